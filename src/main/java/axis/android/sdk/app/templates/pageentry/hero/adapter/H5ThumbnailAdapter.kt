/*
 * Shows a fixed list of thumbnail UI models in a RecyclerView, with one view holder per position.
 * Every holder gets the same CompositeDisposable, config helper and page-change relay, so the
 * subscriptions the holders make end up in one container. That container is released when the
 * adapter is detached.
 */
package axis.android.sdk.app.templates.pageentry.hero.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.app.databinding.H5ListItemBinding
import axis.android.sdk.app.templates.pageentry.hero.model.ThumbnailUiModel
import axis.android.sdk.app.templates.pageentry.hero.viewholder.ThumbnailItemSummaryViewHolder
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.common.objects.functional.Action2
import axis.android.sdk.service.model.ItemSummary

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.disposables.CompositeDisposable

class H5ThumbnailAdapter
constructor(context: Context,
            private val listItemConfigHelper: ListItemConfigHelper,
            private val thumbnailUiModels: List<ThumbnailUiModel>,
            private val pageChangeListener: PublishRelay<Int>)
    : RecyclerView.Adapter<ThumbnailItemSummaryViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private val disposable = CompositeDisposable()
    // Read from the config helper once, when the adapter is built. It must be non-null by bind
    // time, because onBindViewHolder unwraps it with !!.
    private val thumbnailClickListener: Action2<ItemSummary, Int>? = listItemConfigHelper.thumbnailItemClickListener

    override fun getItemCount(): Int {
        return thumbnailUiModels.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailItemSummaryViewHolder {
        // attachToParent is false because the RecyclerView adds the item view to the parent
        // itself.
        val itemBinding = H5ListItemBinding.inflate(layoutInflater, parent, false)
        return ThumbnailItemSummaryViewHolder(itemBinding, disposable, listItemConfigHelper, pageChangeListener)
    }

    override fun onBindViewHolder(holder: ThumbnailItemSummaryViewHolder, position: Int) {
        val thumbnailUiModel = thumbnailUiModels[position]
        holder.bindListEntry(thumbnailUiModel, position, thumbnailClickListener!!)
    }

    override fun getItemId(position: Int): Long {
        // Each ID equals its position, so position 3 gives ID 3.
        return position.toLong()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Disposing the shared container releases every subscription the holders added to it.
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
