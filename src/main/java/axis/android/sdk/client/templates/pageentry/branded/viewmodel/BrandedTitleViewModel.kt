/*
 * Supplies the branding data that a branded title list entry needs: the brand image taken from the
 * list images, and the primary background and text theme colors. On TV only, it also computes the
 * list container height. That height is the item aspect height multiplied by the grid row count,
 * plus fixed paddings and per-row gutters.
 */
package axis.android.sdk.client.templates.pageentry.branded.viewmodel

import android.content.Context
import axis.android.sdk.client.R
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.player.PlaybackHelper
import axis.android.sdk.client.templates.pageentry.base.viewmodel.ListEntryViewModel
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.client.util.ThemeUtils
import axis.android.sdk.client.util.image.Image
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.service.model.Theme
import axis.android.sdk.service.model.ThemeColor
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.isTv

class BrandedTitleViewModel(page: Page,
                            pageEntry: PageEntry,
                            listConfigHelper: ListConfigHelper,
                            contentActions: ContentActions,
                            playbackHelper: PlaybackHelper) : ListEntryViewModel(page,
        pageEntry,
        listConfigHelper,
        contentActions,
        playbackHelper) {

    /**
     * Both checks use the string form of the BRAND image type as the key into the list image map.
     */
    fun isBrandedImageAvailable(): Boolean
            = getItemListImages() != null && getItemListImages()?.containsKey(brandedTitleImageType.toString()) == true

    /**
     * When the BRAND key is missing, the Image is built around a null value, so callers can check
     * isBrandedImageAvailable first.
     */
    val brandedImage: Image
        get() = Image(brandedTitleImageType, getItemListImages()?.get(brandedTitleImageType.toString()))

    val brandedTitleImageType: ImageType
        get() = ImageType.fromString(ImageType.BRAND)

    val backgroundThemeColor: ThemeColor?
        get() = ThemeUtils.getPrimaryColor(getThemes(), Theme.TypeEnum.BACKGROUND)

    val textThemeColor: ThemeColor?
        get() = ThemeUtils.getPrimaryColor(getThemes(), Theme.TypeEnum.TEXT)

    /**
     * Example: an aspect height of 200 with gridItems 2, paddings of 16 and 24, and a gutter of 8
     * gives 200*2 + 16 + 24 + 8*2 = 456. With gridItems 1 the gutter is 0, so the result is the
     * height plus the paddings.
     */
    fun calculateListContainerHeight(context: Context): Int {
        // On non-TV devices it logs and returns 0 without reading any dimensions.
        if (!context.isTv()) {
            AxisLogger.instance().i("calculateListContainerHeight(context): is only used for TV")
            return 0
        }
        // listItemImageType must be set before this call, because the !! throws a
        // NullPointerException when it is null.
        val imageType: ImageType = listItemImageType!!
        val height = PageUiUtils.getAspectHeight(imageType, listItemWidth)
        val paddingTop = UiUtils.getDimensionRes(context, R.dimen.padding_top_rcv_branded_image).toInt()
        val paddingBottom = UiUtils.getDimensionRes(context, R.dimen.padding_bottom_rcv_branded_image).toInt()
        val gridMargin = if (gridItems > 1) UiUtils.getDimensionRes(context,
                R.dimen.grid_horizontal_gutter_size_double_row).toInt() else 0
        return height * gridItems + paddingTop + paddingBottom + gridMargin * gridItems
    }
}
