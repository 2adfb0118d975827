/*
 * Keeps a page's view models keyed by page entry id and routes each UI event to the view model
 * that owns the event's row. dispose clears them all, so entries must be registered before their
 * events are dispatched.
 */
package axis.android.sdk.client.ui.pageentry.base.viewmodel

import axis.android.sdk.client.ui.pageentry.PageEntryUiEvent
import axis.android.sdk.service.model.PageEntry

class PageEntryViewModelRegistry {

    private val viewModels = mutableMapOf<String, NewPageEntryViewModel>()

    val pageEntryViewModels: Collection<NewPageEntryViewModel> get() {
        return viewModels.values
    }

    operator fun get(key: String): NewPageEntryViewModel? {
        return viewModels[key]
    }

    fun registerViewModel(pageEntryViewModel: NewPageEntryViewModel, pageEntryId: String?) {
        // A null id passes this check, because no null key is ever stored, and it is then dropped
        // without being registered. A repeated non-null id throws.
        if (viewModels.containsKey(pageEntryId)) {
            throw RuntimeException("Broken assumption: view model for this page entry id already exists")
        }

        pageEntryId?.let {
            viewModels[it] = pageEntryViewModel
        }
    }

    fun dispatchUiEvent(pageEntryUiEvent: PageEntryUiEvent) {
        val pageEntry = pageEntryUiEvent.pageRow.pageEntry

        // Throws if the row's entry id was never registered or has already been removed by
        // dispose.
        val pageEntryViewModel = viewModels[pageEntry.id]
            ?: throw IllegalStateException("View model for page entry not found")

        pageEntryViewModel.onPageEntryUiEvent(pageEntryUiEvent)
    }

    fun dispose() {
        // onCleared runs on every view model before the map is emptied, so the registry holds
        // nothing afterwards.
        viewModels.forEach {
            it.value.onCleared()
        }
        viewModels.clear()
    }
}
