/*
 * Shows a single loader row for a page entry, then maps that entry into large-list items in the
 * background and swaps the results into a shared LiveData list of page rows. Reading pageRows
 * starts the mapping and returns the loader row. Success replaces the loader row with the mapped
 * rows, and an error just removes it. Both paths look up the loader by payload type and entry id,
 * so the shared list must already hold that row when the mapping finishes. The subscription is
 * kept in the base class's disposables.
 */
package axis.android.sdk.client.ui.pageentry.sports.st3

import android.content.Context

import androidx.lifecycle.MutableLiveData

import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.UiContext
import axis.android.sdk.client.base.largelist.entrymapping.LargeListMapper
import axis.android.sdk.client.ui.page.sports.LargeListEntryHelper
import axis.android.sdk.client.ui.pageentry.PageEntryUiEvent
import axis.android.sdk.client.ui.pageentry.PageRow
import axis.android.sdk.client.ui.pageentry.Payload
import axis.android.sdk.client.ui.pageentry.base.viewmodel.NewPageEntryViewModel
import axis.android.sdk.common.extension.applySchedulers
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

import io.reactivex.rxkotlin.subscribeBy

class St3PageEntryViewModel(page: Page,
                            pageEntry: PageEntry,
                            private val pageRowsLiveData: MutableLiveData<List<PageRow>>,
                            private val largeListMapper: LargeListMapper,
                            private val uiContext: UiContext) :
        NewPageEntryViewModel(page, pageEntry) {

    override fun init() {
        // Not used.
    }

    override val pageRows: List<PageRow> get() {
        // Position of this entry within its page, or -1 if no entry has the same id; the mapper
        // receives it.
        val pageEntryIndex = page.entries.indexOfFirst { it.id == pageEntry.id }

        // Each read of pageRows starts a new conversion; success and error both edit the shared
        // LiveData rather than the returned list.
        addToDisposables(largeListMapper.convertEntry(pageEntryIndex, pageEntry, page, uiContext)
                .applySchedulers()
                .subscribeBy(onError = {
                    removeSt3Loader()
                }, onSuccess = { onInitialItemsLoad(it) }))
        return listOf(PageRow(pageEntry, Payload.St3Loader))
    }

    /**
     * Replaces the loader row with the mapped rows at the same position; for example, rows [A,
     * Loader, B] and items mapping to [X, Y] give [A, X, Y, B]. Nothing happens while the LiveData
     * holds null.
     */
    fun onInitialItemsLoad(items: List<LargeListEntry>) {
        pageRowsLiveData.value?.let { currentPageRows ->
            val st3LoaderIndex = getSt3LoaderIndex(currentPageRows)

            val modifiedList = currentPageRows.toMutableList().apply {
                removeAt(st3LoaderIndex)
                addAll(st3LoaderIndex, LargeListEntryHelper.run { items.toPageRows() })
            }.toList()
            // A fresh list is assigned rather than the old one mutated, so observers receive a new
            // value; setValue is LiveData's main-thread setter.
            pageRowsLiveData.value = modifiedList
        }
    }

    /**
     * Drops this entry's loader row and adds nothing, leaving the rest of the page intact.
     */
    private fun removeSt3Loader() {
        pageRowsLiveData.value?.let { currentPageRows ->
            val st3LoaderIndex = getSt3LoaderIndex(currentPageRows)

            val modifiedList = currentPageRows.toMutableList().apply {
                removeAt(st3LoaderIndex)
            }.toList()
            pageRowsLiveData.value = modifiedList
        }
    }

    /**
     * Matching on the entry id as well as the payload picks this entry's loader when several
     * entries show one; returns -1 if none matches.
     */
    private fun getSt3LoaderIndex(currentPageRows: List<PageRow>) =
            currentPageRows.indexOfFirst { it.payload is Payload.St3Loader && it.pageEntry.id == pageEntry.id }

    override fun reinit(context: Context) {
        // Not used.
    }

    override fun onPageEntryUiEvent(pageEntryUiEvent: PageEntryUiEvent) {
        // Not used.
    }
}
