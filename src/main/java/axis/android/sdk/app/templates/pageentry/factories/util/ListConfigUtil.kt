/*
 * Turns a page entry template into a ListConfigHelper, which tells a row or grid how many items
 * fit across and how each item is laid out and sized. getListConfigHelper picks a builder by
 * RowType: double, branded, hero carousel or standard. createContinuousRowConfig handles
 * continuous-scroll grids, and first resolves CS_5 from the configured image type of the list's
 * first item type. Each builder maps its templates to an image type, item layout and integer
 * resource IDs, which ListItemConfigUtil turns into column counts and pixel widths. Every builder
 * except the hero one throws IllegalStateException for a template outside its own table.
 */
package axis.android.sdk.app.templates.pageentry.factories.util

import android.content.Context

import axis.android.sdk.app.R
import axis.android.sdk.client.config.ConfigActions
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.templates.pageentry.RowType
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.uicomponents.UiUtils

import java.text.MessageFormat

/**
 * Stateless helper: every call builds fresh config objects from the Context's resources, so
 * results can differ with screen size or orientation.
 */
object ListConfigUtil {

    /**
     * Get the ListConfigHelper needed to render the rowType
     *
     * @param context      Context
     * @param rowType      RowType
     * @param template Template
     * @return List Config helper needed
     */
    fun getListConfigHelper(context: Context, rowType: RowType, template: PageEntryTemplate): ListConfigHelper {
        var listConfig: ListConfigHelper

        // The RowType picks the builder, but the template must also belong to that builder's
        // table, or the call throws. For example, RowType.DOUBLE with T_1 fails even though T_1 is
        // valid for a standard row.
        when (rowType) {
            RowType.DOUBLE -> listConfig = createStandardDoubleRowConfig(context, template)
            RowType.BRANDED -> listConfig = createBrandedRowConfig(context, template)
            // Any RowType not named here, including unknown ones, falls through to the standard
            // builder.
            RowType.HERO_CAROUSAL -> listConfig = getHeroCarousalRowConfig(context, template)
            else -> listConfig = createStandardRowConfig(context, template)
        }
        return listConfig
    }

    /**
     * Find the Continuous configuration for the list type and
     *
     * @param context       Context
     * @param pageEntry Page Entry
     * @return ListConfig
     */
    fun createContinuousRowConfig(context: Context, pageEntry: PageEntry, configActions: ConfigActions): ListConfigHelper {
        // The template string comes from the page entry itself, not from the caller's RowType.
        var entryTemplate = PageEntryTemplate.fromString(pageEntry.template)

        // CS_5 has no fixed image type of its own. It is swapped for CS_1 to CS_4 before the
        // lookup below, so the lookup never sees CS_5 and does not throw for it.
        if (entryTemplate === PageEntryTemplate.CS_5) {
            entryTemplate = getCs5RowConfigTemplate(pageEntry, configActions)
        }

        val imageType: ImageType
        val spanCount: Int

        // The span counts here are integer resource IDs, not counts. They are resolved later, in
        // getContinuousRowConfig.
        when (entryTemplate) {

            PageEntryTemplate.CS_1, PageEntryTemplate.SEARCH_RESULTS_CONTINUOUS_SCROLLING_1 -> {
                imageType = ImageType.fromString("poster")
                spanCount = R.integer.cs_1_span_count
            }

            PageEntryTemplate.CS_2, PageEntryTemplate.SEARCH_RESULTS_CONTINUOUS_SCROLLING_2 -> {
                imageType = ImageType.fromString("tile")
                spanCount = R.integer.cs_2_span_count
            }

            PageEntryTemplate.CS_3, PageEntryTemplate.SEARCH_RESULTS_CONTINUOUS_SCROLLING_3 -> {
                imageType = ImageType.fromString("block")
                spanCount = R.integer.cs_3_span_count
            }

            PageEntryTemplate.CS_4, PageEntryTemplate.SEARCH_RESULTS_CONTINUOUS_SCROLLING_4 -> {
                imageType = ImageType.fromString("square")
                spanCount = R.integer.cs_4_span_count
            }

            else -> throw IllegalStateException(MessageFormat.format("{0} Not identified as a continuous list entry template", entryTemplate))
        }
        // Suppose cs_4_span_count resolves to 3 on this device. A CS_4 entry then gets
        // maxItemsAcross 3 and square items whose width is computed for three across.
        return getContinuousRowConfig(context, imageType, spanCount)
    }

    /**
     * Create Standard Row Configuration
     */
    private fun createStandardRowConfig(
            context: Context,
            entryTemplate: PageEntryTemplate
    ): ListConfigHelper {

        val standardItemConfig: ListItemConfigHelper

        when (entryTemplate) {
            // The plain overload uses the default list_item layout. Search templates share the
            // table with their editorial counterparts, so their results render the same.
            PageEntryTemplate.P_1, PageEntryTemplate.SEARCH_MOVIES -> standardItemConfig = ListItemConfigUtil.getStandardItemConfig(context, ImageType.fromString("poster"), R.integer.p1_column_count)

            // User rows (U_*, AH_*) use the list_item_with_progress layout but share column counts
            // with the matching standard templates; for example, U_1 uses the P_1 count.
            PageEntryTemplate.U_1, PageEntryTemplate.AH_1 -> standardItemConfig = ListItemConfigUtil.getUserRowItemConfig(context, ImageType.fromString("poster"), R.integer.p1_column_count)

            PageEntryTemplate.P_2 -> standardItemConfig = ListItemConfigUtil.getStandardItemConfig(context, ImageType.fromString("poster"), R.integer.p2_column_count)

            PageEntryTemplate.U_2, PageEntryTemplate.AH_2 -> standardItemConfig = ListItemConfigUtil.getUserRowItemConfig(context, ImageType.fromString("tile"), R.integer.t1_column_count)

            PageEntryTemplate.T_1, PageEntryTemplate.SEARCH_TV, PageEntryTemplate.D_4 -> standardItemConfig = ListItemConfigUtil.getStandardItemConfig(context, ImageType.fromString("tile"), R.integer.t1_column_count)

            PageEntryTemplate.T_2 -> standardItemConfig = ListItemConfigUtil.getStandardItemConfig(context, ImageType.fromString("tile"), R.integer.t2_column_count)

            PageEntryTemplate.U_3 -> standardItemConfig = ListItemConfigUtil.getUserRowItemConfig(context, ImageType.fromString("block"), R.integer.b1_column_count)

            PageEntryTemplate.B_1 -> standardItemConfig = ListItemConfigUtil.getStandardItemConfig(context, ImageType.fromString("block"), R.integer.b1_column_count)

            PageEntryTemplate.B_2 -> standardItemConfig = ListItemConfigUtil.getStandardItemConfig(context, ImageType.fromString("block"), R.integer.b2_column_count)

            PageEntryTemplate.U_4 -> standardItemConfig = ListItemConfigUtil.getUserRowItemConfig(context, ImageType.fromString("square"), R.integer.s1_column_count)

            PageEntryTemplate.S_1 -> standardItemConfig = ListItemConfigUtil.getStandardItemConfig(context, ImageType.fromString("square"), R.integer.s1_column_count)

            PageEntryTemplate.S_2 -> standardItemConfig = ListItemConfigUtil.getStandardItemConfig(context, ImageType.fromString("square"), R.integer.s2_column_count)

            PageEntryTemplate.TL_1 -> standardItemConfig = ListItemConfigUtil.getStandardItemConfig(context, ImageType.fromString("tall"), R.integer.tl1_column_count)

            PageEntryTemplate.TL_2 -> standardItemConfig = ListItemConfigUtil.getStandardItemConfig(context, ImageType.fromString("tall"), R.integer.tl2_column_count)

            PageEntryTemplate.D_5 -> standardItemConfig = ListItemConfigUtil.getStandardItemConfig(context, ImageType.fromString("tile"), R.integer.d5_column_count)

            PageEntryTemplate.D_6 -> standardItemConfig = ListItemConfigUtil.getStandardItemConfig(context, ImageType.fromString("poster"), R.integer.d6_column_count)

            PageEntryTemplate.D_7 -> standardItemConfig = ListItemConfigUtil.getStandardItemConfig(context, ImageType.fromString("square"), R.integer.d7_column_count)

            // H_7 gets a bare ListItemConfigHelper with no image type, column count or computed
            // width.
            PageEntryTemplate.H_7 -> {
                standardItemConfig = ListItemConfigHelper()
            }

            // TX_1 only sets the link item layout, so no image width is computed for it.
            PageEntryTemplate.TX_1 -> {
                standardItemConfig = ListItemConfigHelper(R.layout.tx1_link_item)
            }

            // Linear channel and EPG templates use the linear_list_item layout with tile images
            // and the T_1 column count.
            PageEntryTemplate.EPG3, PageEntryTemplate.CH2, PageEntryTemplate.CHD2 -> standardItemConfig = ListItemConfigUtil.getLinearRowItemConfig(context, ImageType.fromString("tile"), R.integer.t1_column_count)

            // This four-argument overload supplies a template-specific layout in place of
            // list_item.
            PageEntryTemplate.ST1, PageEntryTemplate.SEARCH_NEWS_HIGHLIGHTS, PageEntryTemplate.SEARCH_EVENTS ->
                standardItemConfig = ListItemConfigUtil.getStandardItemConfig(context, ImageType.fromString("tile"), R.layout.st1_list_item, R.integer.t1_column_count)

            PageEntryTemplate.SEARCH_RESULTS_PEOPLE_1, PageEntryTemplate.D_8 -> standardItemConfig = ListItemConfigUtil.getStandardItemConfig(context, ImageType.fromString("square"), R.layout.d8_list_item, R.integer.d8_column_count)

            PageEntryTemplate.C1, PageEntryTemplate.SEARCH_CONFEDERATIONS, PageEntryTemplate.SEARCH_PERSONS, PageEntryTemplate.SEARCH_RESULTS_5, PageEntryTemplate.SEARCH_TEAMS, PageEntryTemplate.SEARCH_COMPETITIONS -> standardItemConfig = ListItemConfigUtil.getStandardItemConfig(context, ImageType.fromString("square"), R.layout.c1_list_item, R.integer.t1_column_count)

            else -> throw IllegalStateException(entryTemplate.toString() + " - Not identified as a standard list entry template")
        }

        // Every standard template shares one span count resource, so templates differ only in
        // their item config and not in how many rows the list spans.
        return getStandardRowConfig(
                context,
                standardItemConfig,
                R.integer.standard_span_count)
    }

    /**
     * Create Standard double Row Configuration
     */
    private fun createStandardDoubleRowConfig(
            context: Context,
            entryTemplate: PageEntryTemplate
    ): ListConfigHelper {
        // Only T_3, B_3 and S_3 are accepted as double rows. Each reuses the column count of its
        // single-row tile, block or square counterpart.
        val standardDoubleItemConfig: ListItemConfigHelper

        when (entryTemplate) {
            PageEntryTemplate.T_3 -> standardDoubleItemConfig = ListItemConfigUtil.getStandardDoubleItemConfig(context, ImageType.fromString("tile"), R.integer.t1_column_count)

            PageEntryTemplate.B_3 -> standardDoubleItemConfig = ListItemConfigUtil.getStandardDoubleItemConfig(context, ImageType.fromString("block"), R.integer.b1_column_count)

            PageEntryTemplate.S_3 -> standardDoubleItemConfig = ListItemConfigUtil.getStandardDoubleItemConfig(context, ImageType.fromString("square"), R.integer.s1_column_count)

            else -> throw IllegalStateException(MessageFormat.format("{0} Not identified as a standard double list entry template", entryTemplate))
        }

        // Differs from the standard row only in the span resource, standard_double_span_count.
        return getStandardRowConfig(
                context,
                standardDoubleItemConfig,
                R.integer.standard_double_span_count)
    }

    /**
     * Branded rows wrap their item config in getBrandedRowConfig, which also marks the list as
     * pre-paginated.
     */
    private fun createBrandedRowConfig(context: Context, entryTemplate: PageEntryTemplate): ListConfigHelper {
        val listConfigHelper: ListConfigHelper
        when (entryTemplate) {
            // PB_1 and SB_1 add a hero4x3 header item. Its width is derived from the normal item's
            // height, so the header lines up with the row.
            PageEntryTemplate.PB_1 -> listConfigHelper = getBrandedRowConfig(context, ListItemConfigUtil.getRowWithHeaderItemConfig(context, ImageType.fromString("poster"), R.integer.p1_column_count, ImageType.fromString("hero4x3")), R.integer.standard_span_count)

            PageEntryTemplate.PB_2, PageEntryTemplate.PB_3, PageEntryTemplate.PB_4 -> listConfigHelper = getBrandedRowConfig(context, ListItemConfigUtil.getStandardItemConfig(context, ImageType.fromString("poster"), R.layout.branded_list_item, R.integer.p1_column_count), R.integer.standard_span_count)

            // TB_1 uses standard_double_span_count twice. It sets the rows spanned when sizing the
            // header, and also maxItemsAcross. If that resolves to 2, the header's height is two
            // item heights plus gutters, and its width follows the hero4x3 aspect.
            PageEntryTemplate.TB_1 -> listConfigHelper = getBrandedRowConfig(context, ListItemConfigUtil.getRowWithHeaderDoubleItemConfig(context, ImageType.fromString("tile"), R.integer.t1_column_count, ImageType.fromString("hero4x3"), R.integer.standard_double_span_count), R.integer.standard_double_span_count)

            // TB_2 to TB_4 and SB_2 to SB_4 use their own branded column counts rather than the
            // tile or square defaults.
            PageEntryTemplate.TB_2, PageEntryTemplate.TB_3, PageEntryTemplate.TB_4 -> listConfigHelper = getBrandedRowConfig(context, ListItemConfigUtil.getStandardItemConfig(context, ImageType.fromString("tile"), R.layout.branded_list_item, R.integer.tile_branded_column_count), R.integer.standard_span_count)

            PageEntryTemplate.SB_1 -> listConfigHelper = getBrandedRowConfig(context, ListItemConfigUtil.getRowWithHeaderItemConfig(context, ImageType.fromString("square"), R.integer.s2_column_count, ImageType.fromString("hero4x3")), R.integer.standard_span_count)

            PageEntryTemplate.SB_2, PageEntryTemplate.SB_3, PageEntryTemplate.SB_4 -> listConfigHelper = getBrandedRowConfig(context, ListItemConfigUtil.getStandardItemConfig(context, ImageType.fromString("square"), R.layout.branded_list_item, R.integer.square_branded_column_count), R.integer.standard_span_count)
            else -> throw IllegalStateException(MessageFormat.format("{0} Not identified as a Branded entry template", entryTemplate))
        }
        return listConfigHelper
    }

    private fun getContinuousRowConfig(
            context: Context,
            imageType: ImageType,
            spanCount: Int
    ): ListConfigHelper {

        // The span resource is resolved twice: once here for the list's maxItemsAcross, and again
        // inside getContinuousItemConfig to size each item. Both come from the same ID, so they
        // stay in step.
        val maxItemsAcross = UiUtils.getIntegerRes(context, spanCount)

        val continuousItemConfig = ListItemConfigUtil.getContinuousItemConfig(context, imageType, spanCount)

        return ListConfigHelper(maxItemsAcross, continuousItemConfig)
    }

    /**
     * Check the first item in the list to find out which continuous template to avail
     */
    private fun getCs5RowConfigTemplate(pageEntry: PageEntry, configActions: ConfigActions): PageEntryTemplate {
        var entryTemplate: PageEntryTemplate
        // Only the first item type is checked, so a list with mixed item types takes its layout
        // from whichever type comes first.
        val itemTypes = pageEntry.list.itemTypes
        if (itemTypes != null && !itemTypes.isEmpty()) {
            val itemType = itemTypes[0]

            // The image type comes from app config for that item type, so CS_5 rows can change
            // layout without any change here.
            val imageType = configActions.getImageTypeFromConfig(itemType)
            if (StringUtils.isNotNullNorEmpty(imageType)) {

                // "link" maps to the block layout (CS_3). Any unrecognised image type falls back
                // to poster (CS_1).
                when (imageType) {
                    "poster" -> entryTemplate = PageEntryTemplate.CS_1
                    "tile" -> entryTemplate = PageEntryTemplate.CS_2
                    "block" -> entryTemplate = PageEntryTemplate.CS_3
                    "square" -> entryTemplate = PageEntryTemplate.CS_4
                    "link" -> entryTemplate = PageEntryTemplate.CS_3
                    else -> entryTemplate = PageEntryTemplate.CS_1
                }
            } else {
                // A null or empty configured image type also falls back to CS_1, so this method
                // always returns a continuous template.
                entryTemplate = PageEntryTemplate.CS_1
            }
        } else {
            entryTemplate = PageEntryTemplate.CS_1
        }
        return entryTemplate
    }

    private fun getHeroCarousalRowConfig(context: Context, entryTemplate: PageEntryTemplate): ListConfigHelper {

        val heroItemConfig: ListItemConfigHelper

        // Tablets get the wider hero3x1 image for default hero templates, and phones the hero4x3
        // one.
        val standardLandscapeImageType = if (UiUtils.isTablet(context)) "hero3x1" else "hero4x3"

        when (entryTemplate) {
            PageEntryTemplate.H_5, PageEntryTemplate.CH_1 -> heroItemConfig = ListItemConfigUtil.getHeroItemConfig(context, ImageType.fromString("wallpaper"))

            PageEntryTemplate.H_6 -> heroItemConfig = ListItemConfigUtil.getHeroItemConfig(context, ImageType.fromString("tile"))

            // HX_1 switches image shape by device: wallpaper on tablets, poster on phones.
            PageEntryTemplate.HX_1 -> heroItemConfig = ListItemConfigUtil.getHeroItemConfig(context, ImageType.fromString(if (UiUtils.isTablet(context)) "wallpaper" else "poster"))

            else -> heroItemConfig = ListItemConfigUtil.getHeroItemConfig(context, ImageType.fromString(standardLandscapeImageType))
        }
        // Only the item config is passed; maxItemsAcross keeps the ListConfigHelper default. Hero
        // items are sized to the full screen width in getHeroItemConfig.
        return ListConfigHelper(
                listItemConfigHelper = heroItemConfig)
    }

    private fun getStandardRowConfig(context: Context,
                                     listItemConfigHelper: ListItemConfigHelper,
                                     gridItems: Int): ListConfigHelper {
        // gridItems is an integer resource ID, and this turns it into the device-specific count
        // used as maxItemsAcross.
        val maxItemsAcross = UiUtils.getIntegerRes(context, gridItems)
        return ListConfigHelper(
                maxItemsAcross,
                listItemConfigHelper)
    }

    private fun getBrandedRowConfig(context: Context,
                                    listItemConfigHelper: ListItemConfigHelper,
                                    gridItems: Int): ListConfigHelper {
        val listConfig = getStandardRowConfig(context, listItemConfigHelper, gridItems)
        // Branded rows are the only ones here marked pre-paginated. The flag is set after the
        // standard config is built, so both share the same sizing.
        listConfig.isPrePaginated = true
        return listConfig
    }
}
