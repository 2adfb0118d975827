/*
 * Turns play-by-play items into playable highlight clips and tracks which clip is current. Each
 * clip starts seekOffset before its item's time, floored at 0, lasts HL_EVENT_DURATION and is cut
 * at the next item's clip start. Seek positions here lie on a trimmed timeline where clips play
 * back to back, so converting between a position and a clip sums clip durations in list order.
 */
package com.renrovo.divacorelib.highlights

import com.renrovo.divacorelib.pushengine.PlayByPlay
import com.renrovo.divacorelib.pushengine.PlayByPlayBodyPbpCom
import kotlin.math.abs
import kotlin.math.max

class DivaHighlightsList(val items: List<PlayByPlay>, val highlightsType: HighlightType) {

    var watchedInFull: Boolean = false
    val highlights = arrayListOf<DivaHighlightEntry>()
    val totalDuration: Long

    var currentHighlight: DivaHighlightEntry? = null

    /**
     * E.g. durations 15000 and 15000 with seek 20000 select the second clip; a seek past the end
     * keeps the last clip, and no clips gives null.
     */
    fun updateHighlightByTrimmedSeekRequest(seek: Long) {
        var trimmedSum = 0L
        var i = 0
        var highlight: DivaHighlightEntry? = null
        while (trimmedSum <= seek && i < highlights.size) {
            highlight = highlights[i]
            trimmedSum += highlight.duration
            i++
        }
        currentHighlight = highlight
    }

    fun updateHighlightByTimelineIndex(index: Int) {
        currentHighlight = highlights.getOrNull(index)
    }

    /**
     * Sums the durations before the current clip, matched by identity; 0 when none is current.
     */
    fun getCurrentHighlightSeekPosition(): Long {
        var seekPos = 0L
        currentHighlight?.let { currentHighlight ->
            for (i in 0 until highlights.size) {
                if (highlights[i] === currentHighlight) break
                seekPos += highlights[i].duration
            }
        }
        return seekPos
    }

    /**
     * Returns false at the last clip or when no clip is current.
     */
    fun nextHighlight(): Boolean {
        val position = highlights.indexOfFirst { it === currentHighlight }
        if (currentHighlight != null && position >= 0 && highlights.size > position + 1) {
            currentHighlight = highlights[position + 1]
            return true
        }
        return false
    }

    /**
     * Sums durations before the clip starting at timeCode and subtracts that clip's seekOffset;
     * with no match, every duration is summed.
     */
    fun getSeekPositionByItemTimecode(timeCode: Long): Long {
        var sum = 0L
        var seekPos = 0L
        for (i in 0 until highlights.size) {
            if (highlights[i].startTimeMillis == timeCode) {
                seekPos = highlights[i].seekOffset
                break
            } else {
                sum += highlights[i].duration
            }
        }
        return sum - seekPos
    }

    /**
     * An entry's index is its position in items, not in highlights, because items whose body is
     * not PbpCom get no entry.
     */
    fun getCurrentPbPItem() = currentHighlight?.let { items.getOrNull(it.index) }

    fun resetCurrentHighlight() {
        currentHighlight = highlights.firstOrNull()
    }

    init {
        val size = items.size
        var totalDuration = 0L
        for (i in 0 until size) {
            (items[i].body as? PlayByPlayBodyPbpCom)?.let { itemBody ->
                val startTime = max(items[i].timecode.time - abs(itemBody.seekOffset), 0)
                var endTime = items[i].timecode.time + HL_EVENT_DURATION
                val text = if (items[i].body is PlayByPlayBodyPbpCom) (items[i].body as? PlayByPlayBodyPbpCom)?.let { "${it.gameTime} ${it.text}" }
                        ?: "" else ""
                // A highlight never runs past the start of the next one
                if (i < items.size - 1) {
                    (items[i + 1].body as? PlayByPlayBodyPbpCom)?.let {
                        val nextEvStartTime = max(items[i + 1].timecode.time - abs(it.seekOffset), 0)
                        if ((endTime > nextEvStartTime)) {
                            endTime = nextEvStartTime
                        }
                    }
                }

                // The gap between this start and the first clip's end, less the lengths of the
                // clips after the first; 0 for the first clip.
                var previousHighlightsOffset: Long = 0
                if (highlights.isNotEmpty()) {
                    previousHighlightsOffset = startTime - highlights[0].endTimeMillis
                    for (j in 1 until highlights.size)
                        previousHighlightsOffset -= highlights[j].duration
                }

                totalDuration += (endTime - startTime)
                highlights.add(DivaHighlightEntry(i, startTime, endTime, itemBody.seekOffset, previousHighlightsOffset, text, i == items.size - 1))
            }
        }
        this.totalDuration = totalDuration
        currentHighlight = if (highlights.isEmpty()) null else highlights[0]
    }

    companion object {
        /**
         * Clip length in milliseconds before the cut at the next clip's start.
         */
        const val HL_EVENT_DURATION = 15000
    }
}
