/*
 * Computes the width of a peeking hero item by taking a screen-based margin off each side of the
 * inherited list item width, then stores the result on the item config helper.
 */
package axis.android.sdk.app.templates.pageentry.hero.viewmodel

import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.templates.pageentry.hero.viewmodel.base.BaseHeroPeekingViewModel
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.uicomponents.UiUtils

class HeroPeekingViewModel(page: Page,
                           pageEntry: PageEntry,
                           listConfigHelper: ListConfigHelper,
                           contentActions: ContentActions) : BaseHeroPeekingViewModel(page, pageEntry, listConfigHelper, contentActions) {

    companion object {
        private const val MARGIN_PERCENT = 0.06
    }

    fun updateItemWidth(): Int {
        val itemWidth = listItemWidth - getPadding() * 2
        listItemConfigHelper?.calculatedItemWidth = itemWidth

        return itemWidth
    }

    fun getPadding(): Int {
        // Six percent of the screen width, truncated: a 1080 px screen gives 64, so
        // updateItemWidth subtracts 128.
        return (UiUtils.getScreenWidth(resourceProvider.applicationContext) * MARGIN_PERCENT).toInt()
    }
}
