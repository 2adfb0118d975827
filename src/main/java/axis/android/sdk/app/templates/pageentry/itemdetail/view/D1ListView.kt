/*
 * Shows episodes as a vertical grid with one span on phones and two on tablets. Each item is
 * inflated from the D1 row layout and wrapped as a ListItemEpisodeViewHolder.ViewWrapper. The
 * constructor is private, so the companion invoke is the only way to build one, and it runs
 * initView before returning.
 */
package axis.android.sdk.app.templates.pageentry.itemdetail.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.D1ListRowItemBinding
import axis.android.sdk.app.templates.pageentry.itemdetail.viewholder.ListItemEpisodeViewHolder
import axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel.EpisodesListEntryViewModel
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.uicomponents.UiUtils

class D1ListView private constructor(
    viewModel: EpisodesListEntryViewModel,
    fragment: BaseFragment,
) : BaseSeasonListView<ListItemEpisodeViewHolder.ViewWrapper>(viewModel, fragment) {

    override fun createItemView(parent: ViewGroup): ListItemEpisodeViewHolder.ViewWrapper {
        val inflater = LayoutInflater.from(parent.context)
        val binding = D1ListRowItemBinding.inflate(inflater, parent, false)
        return ListItemEpisodeViewHolder.ViewWrapper.fromBinding(binding)
    }

    override val layoutManager: RecyclerView.LayoutManager
        get() {
            // Builds a new manager on each read; the base view reads this property once, in
            // populate.
            val layoutManager = GridLayoutManager(
                context,
                COUNT_GRID_SPAN_MOBILE,
                RecyclerView.VERTICAL,
                false
            )
            layoutManager.initialPrefetchItemCount = COUNT_PREFETCH_ITEM
            // The span count is changed after construction, so a tablet ends up with 2 spans
            // instead of 1.
            if (UiUtils.isTablet(context)) {
                layoutManager.spanCount = COUNT_GRID_SPAN_COUNT_TABLET
            }
            return layoutManager
        }

    /**
     * Returns a resource id rather than a count; the base view passes it to the helper unchanged.
     */
    override val listItemColumnCount: Int
        get() = R.integer.d1_column_count

    companion object {
        private const val COUNT_GRID_SPAN_MOBILE = 1
        private const val COUNT_GRID_SPAN_COUNT_TABLET = 2

        /**
         * Lets callers write D1ListView(viewModel, fragment) and get a view that is already
         * initialised.
         */
        operator fun invoke(viewModel: EpisodesListEntryViewModel, fragment: BaseFragment): D1ListView =
            D1ListView(viewModel, fragment).apply { initView() }
    }
}
