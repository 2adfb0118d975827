/*
 * Base view model for peeking hero entries. Both constructors forward to ListEntryViewModel, and
 * the class adds checks of the entry's template against the H_2 and H_6 values plus a page margin
 * read from resources.
 */
package axis.android.sdk.client.templates.pageentry.hero.viewmodel.base

import axis.android.sdk.client.R
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.player.PlaybackHelper
import axis.android.sdk.client.templates.pageentry.base.viewmodel.ListEntryViewModel
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

abstract class BaseHeroPeekingViewModel : ListEntryViewModel {

    constructor(page: Page,
                pageEntry: PageEntry,
                listConfigHelper: ListConfigHelper,
                contentActions: ContentActions,
                playbackHelper: PlaybackHelper)
            : super(page, pageEntry, listConfigHelper, contentActions, playbackHelper)

    constructor(page: Page,
                pageEntry: PageEntry,
                listConfigHelper: ListConfigHelper,
                contentActions: ContentActions)
            : super(page, pageEntry, listConfigHelper, contentActions)

    fun isH2(): Boolean {
        // Matches only when the entry's template string equals the H_2 template value exactly.
        return PageEntryTemplate.H_2.templateValue == pageEntry.template
    }

    fun getPageMargin(): Int {
        // toInt truncates the dimension toward zero, so a value of 16.8 pixels becomes 16.
        return resourceProvider.getDimen(R.dimen.h2_page_margin).toInt()
    }

    protected fun isH6(): Boolean {
        return PageEntryTemplate.H_6.templateValue == pageEntry.template
    }
}
