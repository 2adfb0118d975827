package axis.android.sdk.app.templates.pageentry.factories.util

import android.content.Context

import axis.android.sdk.app.R
import axis.android.sdk.app.templates.pageentry.standard.StandardListItemConfigHelper
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.uicomponents.UiUtils

/**
 * Builds item-level configs. columnCount and gridItems are integer resource ids, and context and
 * image types are declared nullable but are dereferenced with !!, so null throws
 * NullPointerException.
 */
object ListItemConfigUtil {

    /**
     * @param context Context
     * @param imageType ImageType
     * @param listItemLayout Layout of the list item
     * @param columnCount Number of columns
     * @return Standard configuration for list item
     */
    fun getStandardItemConfig(
            context: Context?,
            imageType: ImageType?,
            listItemLayout: Int,
            columnCount: Int): ListItemConfigHelper {

        // The context!! assertion throws for a null context before any config is built.
        val columns = UiUtils.getIntegerRes(context!!, columnCount)

        val config = StandardListItemConfigHelper(listItemLayout, imageType, columns)

        // The width is taken from config.getItemColumns() after construction, so it follows what
        // the config reports rather than the raw resolved value.
        val calculatedItemWidth = PageUiUtils.getCalculatedItemWidth(
                context,
                R.dimen.margin_grid_offset,
                R.integer.num_of_grid_columns,
                R.dimen.size_grid_gutter,
                config.itemColumns)

        config.calculatedItemWidth = calculatedItemWidth

        return config
    }

    /**
     * @param context Context
     * @param imageType ImageType
     * @param columnCount Number of columns
     * @return Standard configuration for list item
     */
    fun getStandardItemConfig(context: Context?, imageType: ImageType?, columnCount: Int): ListItemConfigHelper {
        return getStandardItemConfig(context, imageType, R.layout.list_item, columnCount)
    }

    /**
     * @param context Context
     * @param imageType ImageType
     * @param columnCount Number of columns
     * @return Standard configuration for user row list item
     */
    fun getUserRowItemConfig(context: Context?, imageType: ImageType?, columnCount: Int): ListItemConfigHelper {
        return getStandardItemConfig(context, imageType, R.layout.list_item_with_progress, columnCount)
    }

    /**
     * @param context Context
     * @param imageType ImageType
     * @param columnCount Number of columns
     * @return Standard configuration for double row list item
     */
    fun getStandardDoubleItemConfig(context: Context?, imageType: ImageType?, columnCount: Int): ListItemConfigHelper {
        return getStandardItemConfig(context, imageType, R.layout.list_item_double_row, columnCount)
    }

    /**
     * @param context Context
     * @param imageType ImageType
     * @param columnCount Number of columns
     * @param headerImageType ImageType for the header item
     * @return Config for item with a header image
     */
    fun getRowWithHeaderItemConfig(
            context: Context?,
            imageType: ImageType?,
            columnCount: Int,
            headerImageType: ImageType?): ListItemConfigHelper {

        // calculatedItemWidth is set inside getStandardItemConfig, so it is ready before the
        // header size is derived from it.
        val listItemConfig = getStandardItemConfig(context, imageType, columnCount)

        listItemConfig.headerImageType = headerImageType
        listItemConfig.isHeaderItemAvailable = true
        // The header is sized to the regular item's height. For example, if the item type gives a
        // height of 450 at width 300, the header width is whatever headerImageType gives at height
        // 450.
        val regularImageNormalisedHeight = ImageType.getAspectHeight(imageType!!, listItemConfig.calculatedItemWidth)
        val headerItemWidth = ImageType.getAspectWidth(headerImageType!!, regularImageNormalisedHeight)
        listItemConfig.calculatedHeaderItemWidth = headerItemWidth

        return listItemConfig
    }

    /**
     * @param context Context
     * @param imageType ImageType
     * @param columnCount Number of columns
     * @param headerImageType ImageType for the header item
     * @param gridItems Resource of the number of rows spanned by the header item
     * @return Config for item with a header image
     */
    fun getRowWithHeaderDoubleItemConfig(
            context: Context?,
            imageType: ImageType?,
            columnCount: Int,
            headerImageType: ImageType?,
            gridItems: Int): ListItemConfigHelper {

        val listItemConfig = getStandardDoubleItemConfig(context, imageType, columnCount)

        listItemConfig.headerImageType = headerImageType
        listItemConfig.isHeaderItemAvailable = true
        val regularImageNormalisedHeight = ImageType.getAspectHeight(imageType!!, listItemConfig.calculatedItemWidth)
        // One stacked row's height is the image height plus the double-row gutter, with the gutter
        // truncated by toInt().
        val itemHeight = regularImageNormalisedHeight + UiUtils.getDimensionRes(context!!, R.dimen.size_grid_gutter_horizontal_double_row).toInt()

        val maxItemsAcross = UiUtils.getIntegerRes(context, gridItems)
        // The header spans maxItemsAcross stacked rows. For example, an image height of 200, a
        // gutter of 16 and a value of 2 give a header height of 432, and its width follows from
        // headerImageType.
        val headerItemWidth = ImageType.getAspectWidth(headerImageType!!, itemHeight * maxItemsAcross)
        listItemConfig.calculatedHeaderItemWidth = headerItemWidth

        listItemConfig.isFeaturedDouble = true

        return listItemConfig
    }

    /**
     * @param context Context
     * @param imageType ImageType to use for the hero item
     * @return a Config for Hero Image
     */
    fun getHeroItemConfig(context: Context?, imageType: ImageType?): ListItemConfigHelper {
        // Hero items always take the full screen width, whatever the image type.
        val width = UiUtils.getScreenWidth(context!!)
        return ListItemConfigHelper(imageType, width)
    }

    /**
     * @param context Context
     * @param imageType ImageType
     * @param gridItems Resource of the number of items across
     * @return Configuration for Continuous List item
     */
    fun getContinuousItemConfig(context: Context, imageType: ImageType, gridItems: Int): ListItemConfigHelper {

        // The column count is 0 here. The width is set directly below from the grid item resource,
        // not from item columns.
        val continuousItemConfig = StandardListItemConfigHelper(R.layout.list_featured_detail_item, imageType, 0)

        continuousItemConfig.calculatedItemWidth = (PageUiUtils.getCalculatedItemWidth(
                context,
                R.dimen.cs_offset,
                R.dimen.cs_item_padding,
                UiUtils.getIntegerRes(context, gridItems)))

        return continuousItemConfig
    }

    fun getLinearRowItemConfig(context: Context?, imageType: ImageType?, columnCount: Int): ListItemConfigHelper {
        return getStandardItemConfig(context, imageType, R.layout.linear_list_item, columnCount)
    }
}
