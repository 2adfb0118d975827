/*
 * Extends the branded base view model with two ways to size the background image: a property that
 * takes the list container height on tablets and an aspect height from screen width elsewhere, and
 * a method that sizes from the list item image plus vertical padding.
 */
package axis.android.sdk.app.templates.pageentry.branded.viewmodel

import axis.android.sdk.app.R
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.templates.pageentry.branded.viewmodel.base.BaseBrandedBackgroundViewModel
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.uicomponents.UiUtils

/**
 * Extended class of BaseBrandedBackgroundViewModel
 */
open class BrandedBackgroundViewModel(page: Page,
                                      pageEntry: PageEntry,
                                      listConfigHelper: ListConfigHelper,
                                      contentActions: ContentActions
) : BaseBrandedBackgroundViewModel(page, pageEntry, listConfigHelper, contentActions) {

    /**
     * Gets background image height.
     * It will be list container height for tablets, otherwise it will be calculated
     */
    val backgroundImageHeight: Int
        get() = if (resourceProvider.isTablet()) {
            // On tablets this is whatever listContainerHeight holds, including zero; on phones a
            // subclass that overrides imageTypeBackground changes the aspect used.
            listContainerHeight
        } else PageUiUtils.getAspectHeight(
                imageTypeBackground, UiUtils.getScreenWidth(resourceProvider.applicationContext))

    /**
     * Calculates background image height in normal aspect
     */
    fun calculateBackgroundImageHeight(): Int {
        // Throws if listItemImageType is null; the padding is added twice, one per side, so an
        // aspect height of 300 with a 16 px dimen gives 332.
        return PageUiUtils.getAspectHeight(listItemImageType!!, listItemWidth) +
                2 * resourceProvider.getDimen(R.dimen.padding_top_rcv_branded_image).toInt()
    }
}
