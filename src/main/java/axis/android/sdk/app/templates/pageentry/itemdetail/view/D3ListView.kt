/*
 * Shows episodes as a single horizontal row. Each item is inflated from the D3 row layout and
 * wrapped as a ListItemEpisodeViewHolder.ViewWrapper. The companion invoke is the only way to
 * build one, and it calls initView before returning the view.
 */
package axis.android.sdk.app.templates.pageentry.itemdetail.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.D3ListRowItemBinding
import axis.android.sdk.app.templates.pageentry.itemdetail.viewholder.ListItemEpisodeViewHolder
import axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel.EpisodesListEntryViewModel
import axis.android.sdk.client.base.BaseFragment

class D3ListView private constructor(
    viewModel: EpisodesListEntryViewModel,
    fragment: BaseFragment
) : BaseSeasonListView<ListItemEpisodeViewHolder.ViewWrapper>(viewModel, fragment) {

    override fun createItemView(parent: ViewGroup): ListItemEpisodeViewHolder.ViewWrapper {
        val inflater = LayoutInflater.from(parent.context)
        val binding = D3ListRowItemBinding.inflate(inflater, parent, false)
        return ListItemEpisodeViewHolder.ViewWrapper.fromBinding(binding)
    }

    /**
     * Builds a new horizontal manager on each read; the base view reads this property once, in
     * populate.
     */
    override val layoutManager: RecyclerView.LayoutManager
        get() = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        ).apply {
            initialPrefetchItemCount = COUNT_PREFETCH_ITEM
            // Stops the layout manager from caching child measurements, so items in this
            // horizontal row are measured again rather than reusing earlier results.
            isMeasurementCacheEnabled = false
        }

    /**
     * Resource id for the column count, from which the base view derives each item's width.
     */
    override val listItemColumnCount: Int
        get() = R.integer.d3_column_count

    companion object {
        operator fun invoke(viewModel: EpisodesListEntryViewModel, fragment: BaseFragment): D3ListView =
            D3ListView(viewModel, fragment).apply { initView() }
    }
}
