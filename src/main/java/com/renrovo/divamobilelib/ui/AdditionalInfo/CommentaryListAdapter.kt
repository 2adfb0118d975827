/*
 * Feeds a RecyclerView with play-by-play commentary rows drawn as a vertical timeline. Callers
 * push a new list through setItems, which diffs it against the current rows by id and by the state
 * flags of each row and its neighbours, or they swap in a single placeholder row through
 * setEmptyCommentaryItem. Binding reads the shared items list and lets reviewStyle pick the
 * timeline lines, action icon and next label from the flags of the row and the rows beside it; it
 * then fills the text, badge and image. Row taps are published through an Event that callers reach
 * via onItemSelected, and dispose releases both events.
 */
package com.renrovo.divamobilelib.ui.AdditionalInfo

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.metadataextensions.getValue
import com.renrovo.divacorelib.pushengine.PlayByPlay
import com.renrovo.divacorelib.pushengine.PlayByPlayBodyPbpCom
import com.renrovo.divacorelib.pushengine.PlayByPlayItemType
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.databinding.DivaCommentaryListCellBinding
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.ui.DivaBadgeView.BadgeType
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import java.util.Date

/**
 * The context is kept for resolving drawables in reviewStyle and for Glide loads during binding.
 */
class CommentaryListAdapter(private val modulesProvider: DivaModulesProvider,
                            private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read from the highlights module on each access, so it is never cached here.
     */
    private val isHighlightMode: Boolean
        get() = modulesProvider.highlightsModule.isHighlightMode

    /**
     * The single backing list that onBindViewHolder and reviewStyle index, neighbours included; it
     * is only replaced in place by setItems or setEmptyCommentaryItem.
     */
    private val items = mutableListOf<EventAdapterItem>()

    private val itemSelectedEvent: Event<PlayByPlay> = Event()

    private val itemMulticamEvent: Event<PlayByPlay> = Event()

    fun dispose(){
        itemSelectedEvent.dispose()
        itemMulticamEvent.dispose()
    }

    /**
     * Replaces every row with one placeholder and refreshes the whole list rather than diffing.
     * onBindViewHolder and reviewStyle recognise the placeholder by its fixed id.
     */
    fun setEmptyCommentaryItem(){
        items.clear()
        val emptyTextItem = PlayByPlay(
            id = "diva_commentary_empty_item",
            timecode = Date(),
            type = PlayByPlayItemType.COM,
            refbody = "",
            PlayByPlayBodyPbpCom(
                mode = "M",
                type = "diva_noplaybyplay",
                seekOffset = 0,
                gameTime = "0",
                text = "M",
                opponent = "",
                priority = 0,
                videoRef = "",
                videoRefVersion = "",
                videoRefPlatforms = ArrayList(),
                video360Platforms = ArrayList()
            )
        )
        items.addAll(listOf(EventAdapterItem(emptyTextItem)))
        // The full refresh rebinds every visible holder.
        notifyDataSetChanged()
    }

    fun onItemSelected(): Event<PlayByPlay> = itemSelectedEvent

    fun onMulticamSelected(): Event<PlayByPlay> = itemMulticamEvent

    /**
     * calculateDiff runs synchronously against the current list before it is cleared, because the
     * callback holds a reference to this.items itself. Clearing first would make the diff see an
     * empty old list.
     */
    fun setItems(items: List<EventAdapterItem>) {
        val diffCallback = DiffCallback(this.items, items)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        this.items.clear()
        this.items.addAll(items)
        diffResult.dispatchUpdatesTo(this)
    }

    private class DiffCallback(
        private val oldList: List<EventAdapterItem>,
        private val newList: List<EventAdapterItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Two rows that both lack a pbp share a null id and count as the same item.
            return oldItem.pbp?.id == newItem.pbp?.id
        }

        /**
         * Only the state flags of the row and of its neighbours are compared. A row with the same
         * id and flags but changed text is not rebound by the diff.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Neighbours are compared because reviewStyle draws a row's lines and next label from
            // the rows above and below it. At position 0 both lists return null for index -1,
            // which counts as equal.
            return sameFlags(oldList.getOrNull(oldItemPosition), newList.getOrNull(newItemPosition)) &&
                    sameFlags(oldList.getOrNull(oldItemPosition - 1), newList.getOrNull(newItemPosition - 1)) &&
                    sameFlags(oldList.getOrNull(oldItemPosition + 1), newList.getOrNull(newItemPosition + 1))
        }

        private fun sameFlags(a: EventAdapterItem?, b: EventAdapterItem?): Boolean {
            // Null on only one side, as when a list grows or shrinks at that neighbour, counts as
            // a change.
            if (a == null || b == null) return a == null && b == null
            return a.isPastEvent == b.isPastEvent &&
                    a.isPinnedEvent == b.isPinnedEvent &&
                    a.isNextEvent == b.isNextEvent &&
                    a.isCurrentEvent == b.isCurrentEvent &&
                    a.isInTimeline == b.isInTimeline
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself; every row uses
        // this one layout whatever the view type.
        val binding = DivaCommentaryListCellBinding.inflate(LayoutInflater.from(parent.context),  parent, false)
        return DivaCommentaryListCellViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is DivaCommentaryListCellViewHolder)
            return

        val commentaryItem = items[position]
        val item = commentaryItem.pbp
        // Rows whose body is not commentary are left unbound; past this check pbp is known to be
        // non-null.
        if (item?.body !is PlayByPlayBodyPbpCom)
            return

        val pbpBody = item.body
        // Set on every bind, since reviewStyle only toggles this label's visibility.
        holder.binding.commentaryNextLabel.text = modulesProvider.configuration.dictionary.getTranslation("diva_next_highlights_button_label")

        // Styling runs before the branch below, so the placeholder branch can still hide the next
        // label that reviewStyle may have shown.
        reviewStyle(holder, commentaryItem, position)

        val isEmptyItem: Boolean = commentaryItem.pbp?.id.equals("diva_commentary_empty_item", ignoreCase = true)

        if (isEmptyItem) {
            holder.binding.commentaryTimelineContainer.visibility = View.GONE
            holder.binding.time.visibility = View.GONE
            holder.binding.commentaryMediaActionIcon.visibility = View.GONE
            holder.binding.commentaryNextLabel.visibility = View.GONE

            // For the placeholder, the body's type is the dictionary key of the words to show.
            holder.binding.description.text = modulesProvider.configuration.dictionary.getTranslation(pbpBody.type)
            holder.binding.description.setCustomFont("Roboto-Italic.ttf")
            // The listener is cleared so a recycled holder does not keep a tap handler from an
            // earlier row.
            holder.binding.root.setOnClickListener(null)
        } else {
            holder.binding.commentaryTimelineContainer.visibility = View.VISIBLE
            // TextUtils.isEmpty treats both null and an empty string as empty, which hides the
            // time.
            holder.binding.time.visibility = if (TextUtils.isEmpty(pbpBody.gameTime)) View.GONE else View.VISIBLE
            holder.binding.commentaryMediaActionIcon.visibility = View.VISIBLE
            // Rows inside the timeline get the short badge variant; the badge is only shown for
            // pinned rows.
            holder.binding.commentaryBadgePinned.setupBadge(if (commentaryItem.isInTimeline) BadgeType.PINNED_SHORT else BadgeType.PINNED, modulesProvider.configuration.dictionary, null)
            holder.binding.commentaryBadgePinned.visibility = if (commentaryItem.isPinnedEvent) View.VISIBLE else View.GONE
            holder.binding.description.text = pbpBody.text
            holder.binding.description.setCustomFont("Roboto-Regular.ttf")
            holder.binding.time.text = pbpBody.gameTime
            holder.binding.commentaryBadgePinned.setOnClickListener(null)

            //bottom image
            val iconName = modulesProvider.configuration.setting.customPlayByPlay.getValue(pbpBody.type + "_big")
            val iconUrl = modulesProvider.stringResolverService.resolve(iconName)

            val fallbackResource = R.drawable.diva_commentary_inner_circle
            // The same drawable covers a null URL (fallback), a failed load (error) and the wait
            // while loading (placeholder).
            Glide.with(context)
                    .load(iconUrl)
                    .fallback(fallbackResource)
                    .error(fallbackResource)
                    .placeholder(fallbackResource)
                    .into(holder.binding.extraImage)

            //click on event
            holder.binding.root.setOnClickListener{
                // pbp is non-null here because the body check above passed. The event fires before
                // analytics, which gets the timecode in milliseconds as a string.
                itemSelectedEvent.trigger(commentaryItem.pbp!!)
                modulesProvider.analyticsDispatcher.trackCommentaryClick(pbpBody.type, commentaryItem.pbp!!.timecode.time.toString())
            }
        }
    }

    private fun trackMulticamClick(
        commentaryItem: EventAdapterItem,
        hasMulticam360: Boolean,
        pbpBody: PlayByPlayBodyPbpCom,
        hasMulticam: Boolean,
        it: View?
    ){
        // ignore clicks while an ad is active
        if(modulesProvider.advService.isAdPhase || modulesProvider.daiService.adActive || modulesProvider.advService.advIMAService.adBreakReady)
            // Nothing is triggered or tracked if any of the three ad flags is set.
            return

        itemMulticamEvent.trigger(commentaryItem.pbp!!)

        // A 360 multicam click wins over a plain one; when neither flag is set only the event
        // fires.
        if (hasMulticam360)
            modulesProvider.analyticsDispatcher.trackCommentaryMulticam360Click(pbpBody.type, commentaryItem.pbp!!.timecode.time.toString())
        else if(hasMulticam) {
            modulesProvider.analyticsDispatcher.trackCommentaryMulticamClick(pbpBody.type, commentaryItem.pbp!!.timecode.time.toString())
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Flags are mutable and isInTimeline defaults to true; DiffCallback compares only these flags,
     * never pbp contents.
     */
    class EventAdapterItem (
        var pbp : PlayByPlay? = null,
        var isPinnedEvent: Boolean = false,
        var isPastEvent: Boolean = false,
        var isCurrentEvent: Boolean = false,
        var isNextEvent: Boolean = false,
        var isInTimeline: Boolean = true
    )

    class DivaCommentaryListCellViewHolder(val binding: DivaCommentaryListCellBinding) : RecyclerView.ViewHolder(binding.root){

    }


    private fun reviewStyle(holder: DivaCommentaryListCellViewHolder, item: EventAdapterItem, position: Int) {

        val previousItem = items.getOrNull(position - 1)
        // A pinned row shown outside the timeline breaks the line, so the row below it gets no top
        // line.
        val previousPinned = previousItem?.isPinnedEvent == true && previousItem?.isInTimeline == false
        val previousIsCurrent = previousItem?.isCurrentEvent == true
        val previousIsNext = previousItem?.isNextEvent == true

        val myIsCurrent = item.isCurrentEvent

        // No top line for the first row or for a pinned row outside the timeline. Otherwise a
        // current row gets a solid line only under another current row, and a past row is dotted
        // only under the next row. For example, a past row at position 3 below a row flagged next
        // gets a dotted top line.
        val drawableTop = when {
            (position != 0 && (!item.isPinnedEvent || item.isInTimeline) && !previousPinned) -> when {
                myIsCurrent -> if (previousIsCurrent) ResourcesCompat.getDrawable(context.resources, R.drawable.diva_commentary_line_fill, null)
                    else ResourcesCompat.getDrawable(context.resources, R.drawable.diva_commentary_line_dotted, null)
                item.isPastEvent -> if (previousIsNext) ResourcesCompat.getDrawable(context.resources, R.drawable.diva_commentary_line_dotted, null)
                    else ResourcesCompat.getDrawable(context.resources, R.drawable.diva_commentary_line_fill, null)
                else -> ResourcesCompat.getDrawable(context.resources, R.drawable.diva_commentary_line_dotted, null)
            }
            else -> null
        }

        val drawableBottom: Drawable?
        when {
            myIsCurrent -> {
                holder.binding.commentaryNextLabel.visibility = View.GONE

                holder.binding.commentaryMediaActionIcon.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.diva_ic_commentary_play, null))

                // The last row and pinned rows outside the timeline get no bottom line.
                drawableBottom = if((position != itemCount-1) && (!item.isPinnedEvent || item.isInTimeline))ResourcesCompat.getDrawable(context.resources, R.drawable.diva_commentary_line_fill, null) else null
            }
            item.isPastEvent -> {
                holder.binding.commentaryNextLabel.visibility = View.GONE
                holder.binding.commentaryMediaActionIcon.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.diva_ic_commentary_skip_back, null))

                drawableBottom = if((position != itemCount-1) && (!item.isPinnedEvent || item.isInTimeline))ResourcesCompat.getDrawable(context.resources, R.drawable.diva_commentary_line_fill, null) else null
            }
            else -> {
                // The label shows for the next row, for a row directly above a past row, or for
                // the last row when the list does not start with the placeholder. For example, in
                // a list of future, future, past, the label appears on the second row.
                holder.binding.commentaryNextLabel.visibility = if (item.isNextEvent || (items.getOrNull(position + 1)?.isPastEvent == true) || (position == items.size-1 && items.getOrNull(0)?.pbp?.id !=  "diva_commentary_empty_item")) View.VISIBLE else View.GONE

                holder.binding.commentaryMediaActionIcon.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.diva_ic_commentary_skip_next, null))

                drawableBottom = when {
                    (position != itemCount-1) && (!item.isPinnedEvent || item.isInTimeline) -> ResourcesCompat.getDrawable(context.resources, R.drawable.diva_commentary_line_dotted, null)
                    else -> null
                }
            }
        }

        // Enabled, activated and selected mirror the past, current and pinned flags on both the
        // circle and the card.
        holder.binding.circle.isEnabled = !item.isPastEvent
        holder.binding.circle.isActivated = item.isCurrentEvent
        holder.binding.circle.isSelected = item.isPinnedEvent

        holder.binding.eventCommentaryCard.isActivated = item.isCurrentEvent
        holder.binding.eventCommentaryCard.isEnabled = !item.isPastEvent
        holder.binding.eventCommentaryCard.isSelected = item.isPinnedEvent

        holder.binding.timelineTopLine.setImageDrawable(drawableTop)
        holder.binding.timelineBottomLine.setImageDrawable(drawableBottom)
    }
}
