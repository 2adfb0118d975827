/*
 * Base adapter for episode rows: it holds a replaceable list of EpisodeViewModel and creates
 * holders through the given view factory, passing each one the shared fragment and item width.
 * Each bind calls bindLayout and then bindPageEntry, and each recycle calls unbind. Subclasses
 * override onCreateViewHolder to supply another holder type.
 */
package axis.android.sdk.app.templates.pageentry.itemdetail.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.app.templates.pageentry.itemdetail.viewholder.ListItemEpisodeViewHolder
import axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel.EpisodeViewModel

open class ListEpisodeItemAdapter(
    private val viewFactory: (ViewGroup) -> ListItemEpisodeViewHolder.ViewWrapper,
    protected val fragment: Fragment,
    protected var itemWidth: Int
) : RecyclerView.Adapter<ListItemEpisodeViewHolder>() {

    private var items: List<EpisodeViewModel> = listOf()

    fun setItems(items: List<EpisodeViewModel>) {
        this.items = items
        // The whole list is replaced and fully redrawn, with no diffing of old against new items.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemEpisodeViewHolder {
        return ListItemEpisodeViewHolder(viewFactory(parent), fragment, itemWidth)
    }

    override fun onBindViewHolder(holder: ListItemEpisodeViewHolder, position: Int) {
        holder.bindLayout(items[position])
        holder.bindPageEntry()
    }

    override fun getItemCount() = items.size

    override fun onViewRecycled(holder: ListItemEpisodeViewHolder) {
        super.onViewRecycled(holder)
        // Paired with the bind calls above, so a holder is unbound before it is reused for another
        // position.
        holder.unbind()
    }
}
