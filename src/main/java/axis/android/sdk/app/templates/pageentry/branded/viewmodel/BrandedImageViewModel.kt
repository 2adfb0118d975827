/*
 * Computes how tall and wide the branded tile's custom image is drawn, based on breakout
 * properties read from the page entry. setupCustomProperties must run before getCustomImageHeight,
 * because that method branches on the top and bottom breakout values, which stay null until then.
 * Heights build on the parent's backgroundImageHeight, which here uses the wallpaper image type,
 * and on tablets updateHeights fills a zero listContainerHeight first. Width then follows from the
 * chosen height and the custom entry in the item's image map.
 */
package axis.android.sdk.app.templates.pageentry.branded.viewmodel

import android.content.Context

import axis.android.sdk.app.R
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.client.ui.pageentry.PropertyValue
import axis.android.sdk.client.util.image.Image
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.uicomponents.UiUtils

/**
 * ViewModel for Branded tile
 */
class BrandedImageViewModel(
    page: Page,
    pageEntry: PageEntry,
    listConfigHelper: ListConfigHelper,
    contentActions: ContentActions
) : BrandedBackgroundViewModel(page, pageEntry, listConfigHelper, contentActions) {

    /**
     * Null until setupCustomProperties runs; getCustomImageHeight reads the top and bottom values.
     */
    var breakoutTop: PropertyValue? = null
        private set

    var breakoutBottom: PropertyValue? = null
        private set

    var breakoutLeft: PropertyValue? = null
        private set

    val imageTypeCustom: ImageType = ImageType.fromString("custom")

    override val imageTypeBackground: ImageType get() {
        return ImageType.fromString("wallpaper")
    }

    fun setupCustomProperties() {
        // INSET is passed as the fallback value for each key.
        breakoutTop = pageEntryProperties.getCustomPropertyValue(PropertyKey.BREAKOUT_TOP, VALUE_INSET)
        breakoutBottom = pageEntryProperties.getCustomPropertyValue(PropertyKey.BREAKOUT_BOTTOM, VALUE_INSET)
        breakoutLeft = pageEntryProperties.getCustomPropertyValue(PropertyKey.BREAKOUT_LEFT, VALUE_INSET)
    }

    /**
     * Starts at 1 plus the overlap dimension plus backgroundImageHeight, then adjusts by the
     * breakout padding p: both outset adds 2p, outset with inset adds nothing, outset with edge
     * adds p, inset with edge subtracts p, edge with edge adds nothing, and any other pair, such
     * as inset with inset, subtracts 2p. With overlap 30, background 400 and p 20, both inset
     * gives 431 minus 40, which is 391.
     */
    fun getCustomImageHeight(rvOverLapDimens: Int, context: Context?): Int {
        var customImageHeight = 1
        // Throws if context is null.
        customImageHeight += UiUtils.getDimensionRes(context!!, rvOverLapDimens).toInt()
        customImageHeight += backgroundImageHeight

        when {
            breakoutTop == VALUE_OUTSET && breakoutBottom == VALUE_OUTSET -> customImageHeight += (
                2 * getBreakOutPadding(context)
                )
            breakoutTop == VALUE_OUTSET && breakoutBottom == VALUE_INSET -> {
            }
            breakoutBottom == VALUE_OUTSET && breakoutTop == VALUE_INSET -> {
            }
            (breakoutTop != VALUE_OUTSET || breakoutBottom != VALUE_EDGE) &&
                    (breakoutBottom != VALUE_OUTSET || breakoutTop != VALUE_EDGE) -> when {
                breakoutTop == VALUE_INSET && breakoutBottom == VALUE_EDGE || breakoutBottom == VALUE_INSET && breakoutTop == VALUE_EDGE -> {
                    customImageHeight -= getInsetHeight(1, context)
                }
                breakoutTop == VALUE_EDGE && breakoutBottom == VALUE_EDGE -> {
                }
                else -> {
                    customImageHeight -= getInsetHeight(2, context)
                }
            }
            // One side breaks out while the other sits on the edge
            else -> customImageHeight += getBreakOutPadding(context)
        }
        return customImageHeight
    }

    private val doHeightCalculation: Boolean
        get() = listContainerHeight == 0 || backgroundImageHeight == 0

    /**
     * Only on tablets, and only while either height is zero, listContainerHeight is set from the
     * item-based calculation; since on tablets backgroundImageHeight reads listContainerHeight,
     * both become nonzero together.
     */
    fun updateHeights(context: Context) {
        if (UiUtils.isTablet(context) && this.doHeightCalculation) {
            listContainerHeight = calculateBackgroundImageHeight()
        }
    }

    fun getCustomImageWidth(customImageHeight: Int): Int {
        return Image(imageTypeCustom, getItemListImages()?.get(imageTypeCustom.toString())).calculateWidth(customImageHeight)
    }

    /**
     * @return true if a custom image or a background image is available
     */
    fun isImageContentAvailable(): Boolean {
        return isCustomImageAvailable() || isBackgroundImageAvailable()
    }

    private fun getInsetHeight(paddingFactor: Int, context: Context): Int {
        return paddingFactor * getBreakOutPadding(context)
    }

    fun getBreakOutPadding(context: Context): Int {
        return UiUtils.getDimensionRes(context, R.dimen.padding_view_breakout_branded_image).toInt()
    }

    fun isCustomImageAvailable(): Boolean {
        // Returns false when there is no image map at all.
        return getItemListImages()?.containsKey(imageTypeCustom.toString()) == true
    }

    companion object {

        private val VALUE_OUTSET = PropertyValue.OUTSET
        private val VALUE_INSET = PropertyValue.INSET
        private val VALUE_EDGE = PropertyValue.EDGE
    }
}
