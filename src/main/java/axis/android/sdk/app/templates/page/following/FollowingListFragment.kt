/*
 * Shows followed items in a vertical staggered grid, with a column count set by device type and
 * orientation, and switches between a progress bar, an empty message and the list as the view
 * model emits states. In onViewCreated, providePageViewModel is called while the toolbar
 * extensions are built, and that call assigns viewModel. setupList and the state subscription then
 * read viewModel, so this order must hold. The binding is valid only between onViewCreated and
 * onDestroyView.
 */
package axis.android.sdk.app.templates.page.following

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.FragmentFollowingBinding
import axis.android.sdk.app.templates.page.AppPageToolbarExtensions
import axis.android.sdk.app.templates.page.base.BaseStaticPageFragment
import axis.android.sdk.client.following.adapter.FollowingItemAdapter
import axis.android.sdk.client.following.adapter.FollowingListViewModel
import axis.android.sdk.client.ui.page.PageViewModel
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.isPortrait
import axis.android.sdk.uicomponents.extension.isTablet
import axis.android.sdk.uicomponents.extension.show
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import javax.inject.Provider

class FollowingListFragment : BaseStaticPageFragment() {

    private val layoutId = R.layout.fragment_following
    override fun getLayoutId() = layoutId

    private var _binding: FragmentFollowingBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: Provider<FollowingListViewModel>

    private lateinit var viewModel: FollowingListViewModel

    private lateinit var itemsAdapter: FollowingItemAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FragmentFollowingBinding.bind(view)

        // providePageViewModel assigns viewModel here, so this must run before setupList and the
        // subscription below.
        pageToolbarExtensions = (
                AppPageToolbarExtensions(
                        requireContext().applicationContext, binding.toolbar, providePageViewModel()
                )
        )

        // These are set before the base call so they are in place when super.onViewCreated runs.
        pageProgressBar = binding.progressBar
        pageToolBar = binding.toolbar
        super.onViewCreated(view, savedInstanceState)

        setupList()

        // Each emitted state redraws the visibility; the subscription is added to disposables
        // instead of being kept in a field.
        viewModel.state
                .subscribe(::updateState)
                .addTo(disposables)
    }

    private fun setupList() {
        val layoutColumnsCount = getLayoutColumnsCount()
        binding.list.apply {
            layoutManager = StaggeredGridLayoutManager(layoutColumnsCount, StaggeredGridLayoutManager.VERTICAL)
            // Item clicks go straight to the view model; the adapter holds the only reference used
            // by updateState.
            itemsAdapter = FollowingItemAdapter(viewModel::onItemClick)
            adapter = itemsAdapter
        }
    }

    /**
     * A portrait tablet gets 3 columns, a landscape tablet gets 4, and a phone gets 2 in either
     * orientation.
     */
    private fun getLayoutColumnsCount(): Int {
        val context = requireContext()
        return when {
            context.isTablet() && context.isPortrait() -> TABLET_PORTRAIT_COLUMNS_COUNT
            context.isTablet() -> TABLET_LANDSCAPE_COLUMNS_COUNT
            else -> PHONE_COLUMNS_COUNT
        }
    }

    override fun providePageViewModel(): PageViewModel {
        val producer = viewModelFactory
        // A provider scoped to this fragment returns any instance it already holds, so
        // producer.get() runs only when none exists yet, for example not after a configuration
        // change.
        viewModel = ViewModelProvider(this,
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        return producer.get() as T
                    }
                }).get(FollowingListViewModel::class.java)
        return viewModel
    }

    /**
     * Each handled state shows exactly one of the list, the empty message or the progress bar.
     * Loading and NoItems are matched by equality, while Items is matched by type because it
     * carries data. Any other state leaves the views as they are.
     */
    private fun updateState(state: FollowingListViewModel.State) {
        binding.run {
            if (state == FollowingListViewModel.State.Loading) {
                list.hide()
                noItems.hide()
                progressBar.show()
            } else if (state == FollowingListViewModel.State.NoItems) {
                list.hide()
                noItems.show()
                progressBar.hide()
            } else if (state is FollowingListViewModel.State.Items) {
                list.show()
                noItems.hide()
                progressBar.hide()
                itemsAdapter.updateItems(state.items)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the reference to the destroyed view hierarchy.
        _binding = null
    }

    companion object {
        const val PHONE_COLUMNS_COUNT = 2
        const val TABLET_LANDSCAPE_COLUMNS_COUNT = 4
        const val TABLET_PORTRAIT_COLUMNS_COUNT = 3
    }
}
