/*
 * Shows episodes in a single vertical column, using D2ListItemAdapter instead of the base adapter.
 * The row layout depends on whether the view model reports a thumbnail image: thumbnail rows when
 * it does, plain rows otherwise. Both are wrapped as D2ItemViewHolder.ViewWrapper. Instances come
 * only from the companion invoke, which calls initView straight away.
 */
package axis.android.sdk.app.templates.pageentry.itemdetail.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.D2ListRowItemBinding
import axis.android.sdk.app.databinding.D2ThumbnailListRowItemBinding
import axis.android.sdk.app.templates.pageentry.itemdetail.adapter.D2ListItemAdapter
import axis.android.sdk.app.templates.pageentry.itemdetail.adapter.ListEpisodeItemAdapter
import axis.android.sdk.app.templates.pageentry.itemdetail.viewholder.D2ItemViewHolder
import axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel.EpisodesListEntryViewModel
import axis.android.sdk.client.base.BaseFragment

class D2ListView private constructor(
    viewModel: EpisodesListEntryViewModel,
    fragment: BaseFragment
) : BaseSeasonListView<D2ItemViewHolder.ViewWrapper>(viewModel, fragment) {

    override fun createItemView(parent: ViewGroup): D2ItemViewHolder.ViewWrapper {
        val inflater = LayoutInflater.from(parent.context)
        // Read each time a row view is created, not once for the whole list.
        return if (viewModel.isImgThumbnailAvailable)
            D2ThumbnailListRowItemBinding.inflate(inflater, parent, false).let {
                D2ItemViewHolder.ViewWrapper.fromBinding(it)
            }
        else
            D2ListRowItemBinding.inflate(inflater, parent, false).let {
                D2ItemViewHolder.ViewWrapper.fromBinding(it)
            }
    }

    /**
     * Builds a new vertical manager on each read; the base view reads this property once, in
     * populate.
     */
    override val layoutManager: RecyclerView.LayoutManager
        get() = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        ).also {
            it.initialPrefetchItemCount = COUNT_PREFETCH_ITEM
        }

    /**
     * Resource id that the base view uses to derive the item width.
     */
    override val listItemColumnCount: Int
        get() = R.integer.d2_column_count

    /**
     * Passes the same item factory, fragment and width that the base adapter would receive; the
     * base view still creates it lazily, on the first loaded season.
     */
    override fun createAdapter(): ListEpisodeItemAdapter =
        D2ListItemAdapter(
            { parent -> createItemView(parent) },
            fragment,
            calculateItemWidth()
        )

    companion object {
        operator fun invoke(viewModel: EpisodesListEntryViewModel, fragment: BaseFragment): D2ListView =
            D2ListView(viewModel, fragment).apply { initView() }
    }
}
