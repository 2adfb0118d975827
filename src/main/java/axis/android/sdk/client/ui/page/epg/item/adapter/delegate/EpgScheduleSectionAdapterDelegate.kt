/*
 * Adapter delegate that takes list items of type EpgScheduleSectionType. It inflates the
 * epg_schedule_section layout into an EpgScheduleSectionViewHolder and binds the item to that
 * holder.
 */
package axis.android.sdk.client.ui.page.epg.item.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.client.R
import axis.android.sdk.client.ui.page.epg.item.viewholder.EpgScheduleSectionType
import axis.android.sdk.client.ui.page.epg.item.viewholder.EpgScheduleSectionViewHolder
import axis.android.sdk.uicomponents.adapter.AdapterDelegate

/**
 * The "on now" and "upcoming" headers of the schedule list.
 */
class EpgScheduleSectionAdapterDelegate : AdapterDelegate<Any> {

    override fun isForViewType(item: Any, position: Int): Boolean =
        item is EpgScheduleSectionType

    /**
     * The inflated view takes its layout params from the parent but is not attached to it, because
     * RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        EpgScheduleSectionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.epg_schedule_section,
                parent,
                false
            )
        )

    /**
     * Both casts rely on isForViewType having routed only EpgScheduleSectionType items here. Any
     * other item or holder type would throw ClassCastException.
     */
    override fun onBindViewHolder(item: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as EpgScheduleSectionViewHolder).bind(item as EpgScheduleSectionType)
    }
}
