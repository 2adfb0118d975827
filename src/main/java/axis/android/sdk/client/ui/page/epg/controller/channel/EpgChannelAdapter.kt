/*
 * Supplies the EPG channel rows to a RecyclerView. Each row is an EpgChannelViewHolder. A tap on a
 * row first sets selectedPosition, then passes the item, position and behavior to the optional
 * listener. Replacing channels or selectedPosition rebinds every row, and only the row at
 * selectedPosition is drawn as selected.
 */
package axis.android.sdk.client.ui.page.epg.controller.channel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.client.R
import axis.android.sdk.client.ui.page.epg.ScheduleBehavior
import axis.android.sdk.service.model.ItemSummary

class EpgChannelAdapter(
    private val channelSelectedListener: ((ItemSummary, Int, ScheduleBehavior) -> Unit)? = null
) : RecyclerView.Adapter<EpgChannelViewHolder>() {

    init {
        // Stable ids come from getItemId, which returns the position itself, so row 3 always has
        // id 3.
        setHasStableIds(true)
    }

    var selectedPosition: Int = RecyclerView.NO_POSITION
        set(value) {
            notifyDataSetChanged()
            field = value
        }

    var channels: List<ItemSummary> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Needs a valid selectedPosition; while it is NO_POSITION (-1) the list lookup throws.
     */
    fun getSelectedItem(): ItemSummary {
        return channels[selectedPosition]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpgChannelViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.epg_channel_item, parent, false)
        return EpgChannelViewHolder(itemView, { item: ItemSummary, position: Int, scheduleBehavior: ScheduleBehavior ->
            selectedPosition = position
            channelSelectedListener?.invoke(item, position, scheduleBehavior)
        })
    }

    override fun onBindViewHolder(holder: EpgChannelViewHolder, position: Int) {
        holder.bind(channels[position], position == selectedPosition)
    }

    override fun getItemCount(): Int {
        return channels.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
