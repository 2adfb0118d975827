/*
 * Shows a list detail page in the category page layout, backed by a ListDetailViewModel built from
 * an injected Provider. While binding, it builds a ListDetailPageHelper only for what its
 * constructor does, which is write the page item list into matching rows, and then restores the
 * scroll position. On pause, the first fully visible row becomes a scroll anchor stored in the
 * view model, so it outlives the fragment's view.
 */
package axis.android.sdk.app.templates.page.listdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.app.templates.page.category.CategoryFragment
import axis.android.sdk.client.analytics.entry.PageEntryViewEventSender
import axis.android.sdk.client.ui.page.PageViewModel
import axis.android.sdk.uicomponents.extension.hide
import javax.inject.Inject
import javax.inject.Provider

/**
 * List detail page fragment
 */

class ListDetailFragment : CategoryFragment() {

    @Inject
    lateinit var viewModelProvider: Provider<ListDetailViewModel>

    private lateinit var listDetailViewModel: ListDetailViewModel

    override fun setupLayout() {
        super.setupLayout()

        // Disable item animations on the page list
        binding.contentCategory.rvList.itemAnimator = null
    }

    override fun bindPage() {
        super.bindPage()

        pageProgressBar?.run { hide() }

        // Feed the page item list to the rows
        ListDetailPageHelper(pageViewModel.page!!)

        // Runs last in binding, after super.bindPage and the row feed.
        restoreScrollPosition()
    }

    private fun restoreScrollPosition() {
        listDetailViewModel.run {
            // Nothing scrolls if no anchor was saved or the adapter finds no position for it.
            val position = scrollAnchor?.let { pageEntryAdapter.findPositionForScrollAnchor(it) }
            position?.let {
                binding.contentCategory.rvList.scrollToPosition(it)
            }
        }
    }

    override fun providePageViewModel(): PageViewModel {
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST") // Safe to suppress: 'make sure you have given the factory the correct types'. Provider.get returns an object, forcing TypeCast check.
                return viewModelProvider.get() as T
            }
        }

        // ViewModelProvider keeps one instance per owner and class, so later calls return the same
        // view model and reassign this field with it.
        listDetailViewModel = ViewModelProvider(this, factory).get(ListDetailViewModel::class.java)
        return listDetailViewModel
    }

    override fun createPageEntryViewEventSender(recyclerView: RecyclerView): PageEntryViewEventSender {
        return ListDetailsPageEntryViewEventSender(recyclerView, providePageViewModel())
    }

    override fun onPause() {
        super.onPause()
        saveScrollPosition()
    }

    private fun saveScrollPosition() {
        (binding.contentCategory.rvList.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible. In
            // that case the earlier anchor is kept.
            if (firstCompletelyVisibleItemPosition >= 0) {
                listDetailViewModel.scrollAnchor = pageEntryAdapter.getScrollAnchor(firstCompletelyVisibleItemPosition)
            }
        }
    }
}
