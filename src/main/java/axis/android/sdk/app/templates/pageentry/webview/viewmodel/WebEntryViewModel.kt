/*
 * Computes the sizing and link of a web page entry from its configured properties. initDimensions
 * takes the dynamic width and derives the height from the entry's aspect ratio, or from a fixed
 * height property when the ratio is FIXED_HEIGHT. getLink normalises the configured link into an
 * http or https URL, or returns null.
 */
package axis.android.sdk.app.templates.pageentry.webview.viewmodel

import android.webkit.URLUtil
import axis.android.sdk.app.templates.pageentry.base.viewmodels.DynamicContentEntryVm
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.client.ui.pageentry.PropertyValue
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

class WebEntryViewModel(
        page: Page,
        pageEntry: PageEntry,
        contentActions: ContentActions)
    : DynamicContentEntryVm(
        page,
        pageEntry,
        contentActions) {

    var rowPadding: Int = 0
    var isLoaded: Boolean = false

    public override fun init() {
    }

    /**
     * Width must be set before the height is derived, because the height is computed from it.
     */
    override fun initDimensions() {
        width = dynamicWidth
        height = getWebViewHeight(width)
    }

    private fun getAspectRatio() = pageEntryProperties.getCustomPropertyValue(PropertyKey.ASPECT_RATIO, PropertyValue.SIXTEEN_X_NINE)

    override fun getLink(): String? {
        var linkUrl = pageEntryProperties.getStringPropertyValue(PropertyKey.LINK)
        if (linkUrl == null) {
            return null
        }
        if (!URLUtil.isHttpUrl(linkUrl) && !URLUtil.isHttpsUrl(linkUrl)) {
            linkUrl = "http://" + pageEntryProperties.getStringPropertyValue(PropertyKey.LINK)
        }
        if (!URLUtil.isValidUrl(linkUrl)) {
            return null
        }
        return linkUrl
    }

    override fun isRowEntryValid() = true

    /**
     * Gives width divided by height; 0 marks the fixed-height case that getWebViewHeight handles
     * separately.
     */
    private fun calculateAspectRatio(): Float {
        return when (getAspectRatio()) {
            PropertyValue.TWO_X_ONE -> {
                2f
            }
            PropertyValue.THREE_X_ONE -> {
                3f
            }
            PropertyValue.ONE_X_ONE -> {
                1f
            }
            PropertyValue.SEVEN_X_ONE -> {
                7f
            }
            PropertyValue.FIXED_HEIGHT -> {
                0f
            }
            // 16:9 by default
            else -> {
                1.7777778f
            }
        }
    }

    /**
     * For a 2:1 entry and a width of 1000, the height is 1000 / 2 = 500. A ratio of 0 reads the
     * HEIGHT property instead, which also avoids dividing by zero.
     */
    private fun getWebViewHeight(width: Int): Int {
        val ratio = calculateAspectRatio()
        return if (ratio == 0f) {
            pageEntryProperties.getDoublePropertyValue(PropertyKey.HEIGHT).toInt()
        } else {
            (width / calculateAspectRatio()).toInt()
        }
    }
}
