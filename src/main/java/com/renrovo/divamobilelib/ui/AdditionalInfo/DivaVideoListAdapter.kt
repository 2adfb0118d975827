/*
 * RecyclerView adapter that shows a header row followed by video entries or highlight packages,
 * plus an extension that turns a highlights collection into adapter items. Position 0 is always
 * the header, so the item at list index i sits at adapter position i + 1. setItems replaces the
 * backing list, and setSelectedItem moves the selection flag and refreshes the affected rows.
 * While binding, the first item row may start an end-of-play countdown through
 * modulesProvider.endOfPlayModule, whose listener drives that row's progress views and calls
 * onItemSelected with isInteractive false when it ends uninterrupted. Touching an item row
 * interrupts the countdown, and clicking it calls onItemSelected with isInteractive true.
 */
package com.renrovo.divamobilelib.ui.AdditionalInfo

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renrovo.divacorelib.highlights.DivaHighlightsCollection
import com.renrovo.divacorelib.highlights.DivaHighlightsList
import com.renrovo.divacorelib.highlights.HighlightType
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.models.VideoListClean
import com.renrovo.divacorelib.utils.formatTime
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.databinding.DivaVideolistHeaderCellBinding
import com.renrovo.divamobilelib.databinding.DivaVideolistItemCellBinding
import com.renrovo.divamobilelib.services.EoPCountDownListener
import com.renrovo.divamobilelib.ui.DivaBadgeView.BadgeType
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Video list adapter
 * @param modulesProvider the modules provider
 * @param videoListFragmentType the video list fragment type
 * @param videolist set videolist
 * @param isHLMenu set if the adapter is for the highlights menu
 * @param canCountDown you can set this to false if you don't want the EoP countdown to be shown
 */
class DivaVideoListAdapter(private val modulesProvider: DivaModulesProvider,
                           private val videoListFragmentType: VideoListFragmentType,
                           private val videolist: VideoListClean?,
                           private val isHLMenu: Boolean = false,
                           val canCountDown: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * The ordinals serve as view type ints; only HEADER gets its own holder, while VIDEO_ITEM and
     * HIGHLIGHT both inflate the same item cell.
     */
    enum class ItemType
    {
        HEADER, VIDEO_ITEM, HIGHLIGHT,
    }

    /**
     * isInteractive is true for a tap on a row and false when a finished countdown picks the item
     * automatically.
     */
    interface ItemListener {
        fun onClickListener(item: VideolistAdapterItem, isInteractive: Boolean)
    }

    /**
     * When null, taps and countdown completions are dropped silently.
     */
    var onItemSelected: ItemListener? = null

    /**
     * Backing list without the header, so index i is shown at adapter position i + 1.
     */
    private val items = mutableListOf<VideolistAdapterItem>()
    private val isHighlightsAdapter by lazy { videoListFragmentType == VideoListFragmentType.HIGHLIGHTS }

    /**
     * An equal list is ignored to avoid a full refresh; otherwise the elements are copied into the
     * adapter's own list, so the caller's list object is not kept.
     */
    fun setItems(items: List<VideolistAdapterItem>) {
        if (this.items == items) {
            return
        }

        this.items.clear()
        this.items.addAll(items)

        notifyDataSetChanged()
    }

    /**
     * Finds the first item flagged selected and the first item whose mrssModel id equals videoId
     * ignoring case. Example: old at index 2, new at index 0 clears index 2 and refreshes position
     * 3, then flags index 0 and refreshes position 1. If nothing matches, the old flag stays; if
     * old and new match the same item, it is only refreshed.
     */
    fun setSelectedItem(videoId: String?) {
        var oldSelectedPosition = -1
        var newSelectedPosition = -1

        var index = 0
        for(item in items) {
            if(item.isSelected) {
                oldSelectedPosition = index
                break
            }
            index++
        }

        index = 0
        for (item in items) {
            if (videoId.equals(item.mrssModel?.id, true)) {
                newSelectedPosition = index
                break
            }
            index++
        }

        if (oldSelectedPosition >= 0 && newSelectedPosition >= 0 && oldSelectedPosition != newSelectedPosition) {
            items[oldSelectedPosition].isSelected = false
            notifyItemChanged(oldSelectedPosition + 1) //added 1 because first position is the header
        }

        if (newSelectedPosition >= 0) {
            items[newSelectedPosition].isSelected = true
            notifyItemChanged(newSelectedPosition + 1) //added 1 because first position is the header
        }
    }

    /**
     * Position 0 is always the header; every other row's type depends only on the fragment type,
     * not on the item.
     */
    override fun getItemViewType(position: Int): Int
    {
        return when
        {
            position == 0 -> ItemType.HEADER.ordinal
            videoListFragmentType == VideoListFragmentType.HIGHLIGHTS -> ItemType.HIGHLIGHT.ordinal
            else -> ItemType.VIDEO_ITEM.ordinal
        }
    }

    /**
     * Any type other than HEADER gets the item cell holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        val holder = when (viewType)
        {
            ItemType.HEADER.ordinal ->
            {
                val itemBinding = DivaVideolistHeaderCellBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                DivaVideoListHeaderViewHolder(itemBinding)
            }
            else ->
            {
                val itemBinding = DivaVideolistItemCellBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                DivaVideoListItemViewHolder(itemBinding)
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        if(holder is DivaVideoListHeaderViewHolder)
        {
            holder.binding.header.apply {

                // The header hides only when there is no message and the adapter is not the
                // highlights list outside the highlights menu, so a highlights adapter with
                // isHLMenu false always shows its translated title.
                visibility = if (videolist?.message.isNullOrEmpty() && (!isHighlightsAdapter || isHLMenu)) View.GONE else View.VISIBLE

                text = if (isHighlightsAdapter) {
                    modulesProvider.configuration.dictionary.getTranslation("diva_highlightsmode_highlights")
                } else {
                    videolist?.message
                }
            }
        }
        else if(holder is DivaVideoListItemViewHolder)
        {
            // Shift by one because adapter position 0 is the header.
            val vlItem = items[position - 1]
            if (isHighlightsAdapter) {
                setupHighlightCell(vlItem, holder)
                // The last row has position equal to items.size, e.g. with 3 items position 3
                // hides its separator.
                holder.binding.separator.visibility = if (items.size == position) View.GONE else View.VISIBLE
            } else {
                setupVideolistItem(vlItem, holder)
            }

            val fallbackImgId = if (vlItem.mrssModel?.live == true) R.drawable.diva_fallback_img_live else R.drawable.diva_fallback_img_vod

            // Countdown views start hidden on every bind because holders are recycled; they are
            // shown only when a countdown is started below.
            holder.binding.divaVideoCountdownProgress.visibility = View.GONE
            holder.binding.divaVideoCountdownText.visibility = View.GONE

            // The countdown runs only when the video metadata supplies autoEoPTime.
            val autoEopTime = modulesProvider.videoMetadataService.videoMetadata?.behaviour?.autoEoPTime

            if (autoEopTime != null) {
                // autoPlayReachedProgress of -1 means no stored progress, so the bar starts at its
                // maximum, autoEoPTime / 1000 with half-even rounding; e.g. 10500 gives 10.
                val progress =
                    if (modulesProvider.endOfPlayModule.autoPlayReachedProgress != -1)
                        modulesProvider.endOfPlayModule.autoPlayReachedProgress
                    else
                        autoEopTime.divide(BigDecimal.valueOf(1000), RoundingMode.HALF_EVEN)
                            .toInt()
                holder.binding.divaVideoCountdownProgress.progress = progress
                holder.binding.divaVideoCountdownProgress.max =
                    autoEopTime.divide(BigDecimal.valueOf(1000), RoundingMode.HALF_EVEN).toInt()
                holder.binding.divaVideoCountdownText.text =
                    holder.binding.divaVideoCountdownProgress.progress.toString()
                // Only the first item row can count down, and only when allowed, end of play is
                // reached and autoplay is not over; the labelled run lets return@countdown leave
                // this block while the rest of the bind still runs.
                if (canCountDown && modulesProvider.endOfPlayModule.hasReachedEoP && position == 1 && !modulesProvider.endOfPlayModule.autoPlayOver) run countdown@{
                    // In the end-of-play list, the countdown is skipped when the latest cached
                    // highlights collection reports it contains highlights.
                    if (videoListFragmentType == VideoListFragmentType.EOP) {
                        val highlightsCollection =
                            modulesProvider.highlightsModule.highlightsFlow.replayCache.lastOrNull()
                        if (highlightsCollection != null && highlightsCollection.getContainsHighlights()) {
                            return@countdown
                        }
                    }
                    // evaluateCountdown decides whether to start; on true the module's single
                    // progressListener is replaced, so only the most recently bound first row
                    // receives updates.
                    if(modulesProvider.endOfPlayModule.evaluateCountdown(
                            autoEopTime.toLong(),
                            vlItem.mrssModel?.id, videolist, vlItem.highlightsList?.highlightsType)
                    ) {
                        holder.binding.divaVideoCountdownProgress.visibility = View.VISIBLE
                        holder.binding.divaVideoCountdownText.visibility = View.VISIBLE
                        modulesProvider.endOfPlayModule.progressListener =
                            object : EoPCountDownListener {
                                override fun onValueChanged(progress: Int) {
                                    // Progress animates while autoplay is running and jumps
                                    // directly once it is over.
                                    if (!modulesProvider.endOfPlayModule.autoPlayOver) {
                                        holder.binding.divaVideoCountdownProgress.setProgress(
                                            progress,
                                            true
                                        )
                                    } else {
                                        holder.binding.divaVideoCountdownProgress.setProgress(
                                            progress
                                        )
                                    }
                                    holder.binding.divaVideoCountdownText.text =
                                        progress.toString()
                                }

                                override fun onMaxChanged(max: Int) {
                                    holder.binding.divaVideoCountdownProgress.max = max
                                }

                                // A countdown that ends uninterrupted selects this item as if
                                // chosen automatically; an interrupted one just hides the
                                // countdown views.
                                override fun onCountDownOver(withoutInterruption: Boolean) {
                                    if (withoutInterruption) {
                                        onItemSelected?.onClickListener(vlItem, false)
                                    } else {
                                        holder.binding.divaVideoCountdownProgress.visibility =
                                            View.GONE
                                        holder.binding.divaVideoCountdownText.visibility =
                                            View.GONE
                                    }
                                }

                            }
                    }
                }
            }

            // Down or move events interrupt the countdown; returning false leaves the event
            // unconsumed so the click listener still fires.
            holder.itemView.setOnTouchListener { _, event ->
                when(event.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        modulesProvider.endOfPlayModule.interruptCountdown()
                    }
                }

                false
            }

            // Highlight rows all show the current video's metadata image instead of a per-item
            // thumbnail.
            val thumbnailImageUrl = if (isHighlightsAdapter) modulesProvider.videoMetadataService.videoMetadata?.image else vlItem.mrssModel?.videoThumbnail

            // The view tag remembers the URL being shown, so rebinding with the same URL starts no
            // new Glide request; the fallback drawable covers a null URL, a failed load and the
            // loading state.
            if(holder.binding.image.tag != thumbnailImageUrl) {
                holder.binding.image.tag = thumbnailImageUrl
                Glide.with(holder.itemView.context)
                    .load(thumbnailImageUrl)
                    .fallback(fallbackImgId)
                    .error(fallbackImgId)
                    .placeholder(fallbackImgId)
                    .into(holder.binding.image)
            }

            holder.itemView.setOnClickListener { onItemSelected?.onClickListener(vlItem, true) }
        }
    }

    /**
     * Badge priority is currently watching, then watched in full, then the plain highlights badge;
     * the badge is always visible here.
     */
    private fun setupHighlightCell(vlItem: VideolistAdapterItem, holder: DivaVideoListItemViewHolder) {
        val badgeType = when {
            vlItem.isSelected -> BadgeType.WATCHING // currently playing
            vlItem.highlightsList?.watchedInFull == true -> BadgeType.WATCHED
            else -> BadgeType.HIGHLIGHTS
        }

        holder.binding.divaBadge.visibility = View.VISIBLE
        holder.binding.divaBadge.setupBadge(badgeType, modulesProvider.configuration.dictionary)

        // A missing highlights type falls back to an empty dictionary key.
        holder.binding.title.text = modulesProvider.configuration.dictionary.getTranslation(
            vlItem.highlightsList?.highlightsType?.getDivaTitleDictionaryKey() ?: "")

        // formatTime appends into the builder, so the description stays empty when no total
        // duration is known.
        val description = StringBuilder()
        vlItem.highlightsList?.totalDuration?.let {
            formatTime(it, description)
        }
        holder.binding.description.text = description.toString()
    }

    /**
     * Badge priority is selected, then live, with the camera variants used in the multistream
     * list; a non-selected, non-live item gets no badge and the badge view is hidden.
     */
    private fun setupVideolistItem(vlItem: VideolistAdapterItem, holder: DivaVideoListItemViewHolder) {
        val badgeType = when {
            vlItem.isSelected -> if (videoListFragmentType == VideoListFragmentType.MULTISTREAM) BadgeType.WATCHING_CAM else BadgeType.WATCHING
            vlItem.mrssModel?.live == true -> if (videoListFragmentType == VideoListFragmentType.MULTISTREAM) BadgeType.LIVE_CAM else BadgeType.LIVE
            else -> null
        }

        badgeType?.let {
            holder.binding.divaBadge.setupBadge(badgeType, modulesProvider.configuration.dictionary)
        }

        holder.binding.divaBadge.visibility = if (badgeType == null) View.GONE else View.VISIBLE
        holder.binding.title.text = vlItem.mrssModel?.title
        holder.binding.description.text = vlItem.mrssModel?.description
    }

    override fun getItemCount(): Int
    {
        // An empty highlights list shows nothing, not even the header; other types always show the
        // header, e.g. 0 items gives 1 row and 3 items give 4.
        return if (items.isEmpty() && videoListFragmentType == VideoListFragmentType.HIGHLIGHTS) 0 else items.size + 1
    }

    override fun getItemId(position: Int): Long
    {
        // The id is the row position, so it follows the row and not the item in it.
        return position.toLong()
    }
}

/**
 * Non-live builds up to three items in the order short, medium, long; live builds only the live
 * item. Each package is skipped when null or without items and is flagged selected when its type
 * matches selectedHighlightsList. Example: isLive false, short empty, medium and long present,
 * selected LONG gives [medium unselected, long selected].
 */
fun DivaHighlightsCollection.toAdapterItemList(selectedHighlightsList: DivaHighlightsList? = null, isLive: Boolean): List<VideolistAdapterItem> {
    val list = mutableListOf<VideolistAdapterItem>()

    if (isLive.not()) {
        val shortHighlights = this.shortHighlights?.let {
            if (!it.items.isNullOrEmpty()) {VideolistAdapterItem(
                isSelected = selectedHighlightsList?.highlightsType == HighlightType.SHORT,
                highlightsList = it
            )} else null
        }
        shortHighlights?.let { list.add(it) }
    }

    if (isLive.not()) {
        val mediumHighlights = this.mediumHighlights?.let {
            if (!it.items.isNullOrEmpty()) {VideolistAdapterItem(
                isSelected = selectedHighlightsList?.highlightsType == HighlightType.MEDIUM,
                highlightsList = it
            )} else null
        }
        mediumHighlights?.let { list.add(it) }
    }

    if (isLive.not()) {
        val longHighlights = this.longHighlights?.let {
            if (!it.items.isNullOrEmpty()) {VideolistAdapterItem(
                isSelected = selectedHighlightsList?.highlightsType == HighlightType.LONG,
                highlightsList = it
            )} else null
        }
        longHighlights?.let { list.add(it) }
    }

    if (isLive) {
        val liveHighlights = this.liveHighlights?.let {
            if (!it.items.isNullOrEmpty()) {VideolistAdapterItem(
                isSelected = selectedHighlightsList?.highlightsType == HighlightType.LIVE,
                highlightsList = it
            )} else null
        }
        liveHighlights?.let { list.add(it) }
    }

    return list
}
