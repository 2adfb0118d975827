/*
 * Subclass of the episode list adapter that only changes which holder is created: every row
 * becomes a D2ItemViewHolder, while the item list, binding order and recycling stay with the
 * parent.
 */
package axis.android.sdk.app.templates.pageentry.itemdetail.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment

import axis.android.sdk.app.templates.pageentry.itemdetail.viewholder.D2ItemViewHolder
import axis.android.sdk.app.templates.pageentry.itemdetail.viewholder.ListItemEpisodeViewHolder

class D2ListItemAdapter(
    private val viewFactory: (ViewGroup) -> D2ItemViewHolder.ViewWrapper,
    fragment: Fragment,
    itemWidth: Int
) : ListEpisodeItemAdapter(viewFactory, fragment, itemWidth) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemEpisodeViewHolder {
        // The holder needs a D2ItemViewHolder.ViewWrapper, which is why this class takes its own
        // factory type instead of the parent's.
        return D2ItemViewHolder(viewFactory(parent), fragment, itemWidth)
    }
}
