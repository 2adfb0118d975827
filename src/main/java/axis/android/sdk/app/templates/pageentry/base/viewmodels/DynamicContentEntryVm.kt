/*
 * Works out the pixel width of a dynamic content entry from the screen width and the entry's width
 * setting. The content actions supply the resource provider, and its application context gives the
 * screen width.
 */
package axis.android.sdk.app.templates.pageentry.base.viewmodels

import axis.android.sdk.client.base.viewmodel.BaseDynamicContentEntryVm
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.ui.pageentry.PropertyValue
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.uicomponents.UiUtils

abstract class DynamicContentEntryVm(page: Page, pageEntry: PageEntry, private val contentActions: ContentActions) : BaseDynamicContentEntryVm(page, pageEntry) {

    val resourceProvider: ResourceProvider
        get() = contentActions.resourceProvider

    /**
     * Subclasses implement this to compute their own sizes, presumably using dynamicWidth.
     */
    abstract fun initDimensions()
    /**
     * This is recomputed on every read. Take a 1080 px screen with a contentMargin of 16:
     * CONTENT_WIDTH gives 1048. WIDTH_PERCENTAGE at 50 gives 1048 × 0.5 = 524. A percentage of 0
     * gives 0, and any other setting gives the full 1080.
     */
    val dynamicWidth: Int
        get() {
            var width = UiUtils.getScreenWidth(resourceProvider.applicationContext)
            when (getWidthProperty()) {
                PropertyValue.CONTENT_WIDTH -> width -= 2 * contentMargin
                PropertyValue.WIDTH_PERCENTAGE -> if (getWidthPercentage() != 0.0) {
                    width -= 2 * contentMargin
                    // The percentage is taken after the margins are removed, and the cast to Int
                    // truncates the fraction.
                    width = (width.toDouble() * (getWidthPercentage() / 100)).toInt()
                } else {
                    width = 0
                }
                else -> {}
            }
            return width
        }
}
