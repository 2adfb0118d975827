/*
 * Turns play-by-play items and video metadata into timed chapters, and tracks which chapter the
 * player is in. Inputs arrive through the receive functions, which write observable properties.
 * The observers on those properties either call onTriggerReceived for a full rebuild (metadata,
 * then chapter list, then current chapter) or call evaluateCurrentChapter when only the player
 * time moved. Times are epoch milliseconds, and relative values are measured from videoTimeCodeIn
 * or realTimeCodeIn. In chapter-not-spoiled mode the chapters getter hides chapters not yet
 * reached and stretches the reached one to the end; rebuilds announce allChaptersChange.
 */
package com.renrovo.divamobilelib.services

import android.util.Log
import com.renrovo.divacorelib.metadataextensions.StreamingType
import com.renrovo.divacorelib.metadataextensions.streamingType
import com.renrovo.divacorelib.models.SpoilerMode
import com.renrovo.divacorelib.models.VideoMetadataExtended
import com.renrovo.divacorelib.pushengine.PlayByPlay
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.extensions.obsEvent
import com.renrovo.divamobilelib.models.AllChaptersUpdate
import com.renrovo.divamobilelib.models.ChapterModel
import java.util.Date
import kotlin.math.min
import kotlin.properties.Delegates

/**
 * Applies new metadata. It clears all state when the video id changes, moves the player time
 * forward to a later trim-in, and resets the spoiler reference time so that reached chapters are
 * counted again.
 */
fun ChaptersService.receiveVideoMetadata(
    oldVideoMetadataExtended: VideoMetadataExtended?,
    newVideoMetadataExtended: VideoMetadataExtended
) {
    // Assigned before the enabled check because the property observer may run onTriggerReceived,
    // which is where isFeatureEnabled is computed.
    videoMetadataExtended = newVideoMetadataExtended

    if (!isFeatureEnabled) return

    if (!videoMetadataUpdateContainsRelevantChanges(oldVideoMetadataExtended, newVideoMetadataExtended)) return
    // Only a change from one known video id to another resets. The first metadata, with the old id
    // null, keeps the current state.
    if (oldVideoMetadataExtended?.videoMetadata?.videoId != null && newVideoMetadataExtended.videoMetadata?.videoId != oldVideoMetadataExtended?.videoMetadata?.videoId) {
        reset()
        onTriggerReceived()
    }

    // The sanitized trim-in is 0 when it exceeds mediaPlayerDuration. For example, with duration
    // 60000 and trim-in 5000, a player time of 0 moves to 5000; a trim-in of 70000 gives 0 and
    // changes nothing.
    if (oldVideoMetadataExtended == null || newVideoMetadataExtended.getTriminWithOffset() != oldVideoMetadataExtended.getTriminWithOffset()) {
        val trimInSanitized = sanitizeTrimIn(newVideoMetadataExtended.getTriminWithOffset())
        if (trimInSanitized > absoluteMediaPlayerTime) {
            absoluteMediaPlayerTime = trimInSanitized
            evaluateCurrentChapter()
        }
    }

    videoMetadataExtended = newVideoMetadataExtended
    // A value of 0 hides every chapter in not-spoiled mode until receiveMediaPlayerTime records a
    // reach time. Long.MAX_VALUE makes the elapsed difference there negative for any non-negative
    // reach, so that function never rebuilds in other modes.
    mostRecentTime = when (isChapterNotSpoiledMode) {
        true -> 0L
        false -> Long.MAX_VALUE
    }
    Log.d("[ChaptersService]", "spoilerMode: ${videoMetadataExtended?.videoMetadata?.behaviour?.spoilerMode}")
}

/**
 * Returns true when there is no previous videoMetadata and false when the new one is missing.
 * Otherwise it returns true if any of the six compared fields differ.
 */
fun videoMetadataUpdateContainsRelevantChanges(
    oldVideoMetadataExtended: VideoMetadataExtended?,
    newVideoMetadataExtended: VideoMetadataExtended?
): Boolean {
    if (oldVideoMetadataExtended?.videoMetadata === null) return true
    if (newVideoMetadataExtended?.videoMetadata === null) return false

    val hasVideoIdChanged = newVideoMetadataExtended.videoMetadata?.videoId != oldVideoMetadataExtended.videoMetadata?.videoId
    val hasExpectedDurationChanged = newVideoMetadataExtended.videoMetadata?.expectedDuration != oldVideoMetadataExtended.videoMetadata?.expectedDuration
    val hasTrimInChanged = newVideoMetadataExtended.videoMetadata?.trimIn != oldVideoMetadataExtended.videoMetadata?.trimIn
    val hasTrimInWithOffsetChanged = newVideoMetadataExtended.getTriminWithOffset() != oldVideoMetadataExtended.getTriminWithOffset()
    val hasTrimOutChanged = newVideoMetadataExtended.videoMetadata?.trimOut != oldVideoMetadataExtended.videoMetadata?.trimOut
    val hasTimeCodeInWithOffsetChanged = newVideoMetadataExtended.getTimeCodeInWithOffset() != oldVideoMetadataExtended.getTimeCodeInWithOffset()

    return hasVideoIdChanged || hasExpectedDurationChanged || hasTrimInChanged || hasTrimOutChanged || hasTimeCodeInWithOffsetChanged || hasTrimInWithOffsetChanged
}

/**
 * Ignores null, zero, negative and unchanged durations. A new value makes the property observer
 * run a full rebuild.
 */
fun ChaptersService.receiveMediaPlayerDuration(time: Long?) {
    if (isFeatureEnabled
        && time != null
        && time > 0L
        && mediaPlayerDuration != time) {
        mediaPlayerDuration = time
    }
}

/**
 * Throttles rebuilds by comparing maxTimeReach with mostRecentTime. For example, with
 * mostRecentTime 0, a reach of 2500 rebuilds and stores 2500; a following reach of 3000 only
 * re-evaluates the current chapter.
 */
fun ChaptersService.receiveMediaPlayerTime(date: Date, maxTimeReach: Long) {
    if (!isFeatureEnabled) return

    val elapsedTimeSinceLastItemTrigger = maxTimeReach - mostRecentTime
    // Player position made relative to videoTimeCodeIn. A changed value also re-evaluates the
    // current chapter through the observer.
    absoluteMediaPlayerTime = date.time - videoTimeCodeIn

    // Trigger at most once per second; otherwise only re-evaluate the current chapter
    if (elapsedTimeSinceLastItemTrigger >= 1000L) {
        mostRecentTime = maxTimeReach
        onTriggerReceived()
    } else {
        evaluateCurrentChapter()
    }
}

fun ChaptersService.receiveChapterItems(items: List<PlayByPlay>) {
    if (!isFeatureEnabled) return
    chapterItems = items
}

const private val LOG_TAG = "[ChaptersService]"

@Suppress("EqualsBetweenInconvertibleTypes")
class ChaptersService : DivaService() {

    /**
     * The getter ignores the stored list. It returns the spoiler-filtered view at mostRecentTime,
     * or every built chapter outside that mode.
     */
    var chapters: List<ChapterModel> = mutableListOf()
        get() {
            return if (isChapterNotSpoiledMode) {
                chaptersAt(mostRecentTime)
            } else {
                allChapters
            }
        }

    var allChaptersChange: Event<AllChaptersUpdate> = Event()
    var currentChapterChange: Event<ChapterModel?> = Event()

    val openerIsVisibleChange: Event<Boolean> = Event()
    var openerIsVisible: Boolean by Delegates.obsEvent(false, openerIsVisibleChange)

    var isChapterNotSpoiledMode: Boolean = false
        get() {
            return videoMetadataExtended?.videoMetadata?.behaviour?.spoilerMode == SpoilerMode.chapterNotSpoiled
        }


    /**
     * Computed on each read as videoTimeCodeIn plus the sanitized trim-in, which is the start of
     * the playable range.
     */
    var realTimeCodeIn: Date = Date(19700101000000000L)
        get() {
            return Date(videoTimeCodeIn + safeVideoMetadataTrimIn())
        }

    private var allChapters: MutableList<ChapterModel> by Delegates.observable(mutableListOf()) { _, _, _ -> }

    /**
     * Recomputed on each rebuild from the metadata's chapters capability and the external disable
     * flag. While it is false, the receive functions drop their input.
     */
    var isFeatureEnabled: Boolean = false

    /**
     * Emits currentChapterChange only when the new value differs by equals from the old one, so
     * repeated evaluation at the same position stays silent.
     */
    var currentChapter: ChapterModel? by Delegates.observable(null) { _, old, new ->
        if (old != new) {
            Log.d(LOG_TAG, "Triggering chapter change (OLD: ${old?.title ?: "N/A"} , NEW: ${new?.title ?: "N/A"})")
            currentChapterChange.trigger(new)
        }
    }

    var videoTimeCodeIn: Long = 0

    /**
     * Reach time of the last throttled rebuild. In not-spoiled mode it is the cutoff passed to
     * chaptersAt.
     */
    var mostRecentTime: Long by Delegates.observable(Long.MAX_VALUE) { _, _, _ -> }

    var videoMetadataExtended: VideoMetadataExtended? by Delegates.observable(null) { _, old, new ->
        if (videoMetadataUpdateContainsRelevantChanges(old, new)) onTriggerReceived()
    }

    var mediaPlayerDuration: Long by Delegates.observable(0L) { _, old, new ->
        if (old != new) onTriggerReceived()
    }

    var absoluteMediaPlayerTime: Long by Delegates.observable(0L) { _, old, new ->
        if (old != new) {
            evaluateCurrentChapter()
        }
    }

    var chapterItems: List<PlayByPlay> by Delegates.observable(mutableListOf()) { _, old, new ->
        if (old != new) onTriggerReceived()
    }

    /**
     * Read only in evaluateVideoMetadata, so enable and disable take effect at the next rebuild.
     */
    private var isExternalDisabled: Boolean = false

    /**
     * Offset of the first built chapter from realTimeCodeIn. It is set by evaluateChapterItems,
     * cleared by reset, and subtracted by chaptersAt when stretching durations.
     */
    var trimIn: Long = 0

    /**
     * Allow a module using ChaptersService to trigger its enabling/disabling
     */
    fun enable() {
        isExternalDisabled = false
    }

    /**
     * Allow a module using ChaptersService to trigger its enabling/disabling
     */
    fun disable() {
        isExternalDisabled = true
    }

    /**
     * The order matters. Metadata sets videoTimeCodeIn and isFeatureEnabled, the chapter build
     * reads videoTimeCodeIn, and the current-chapter lookup reads the new chapters.
     */
    fun onTriggerReceived() {
        evaluateVideoMetadata(videoMetadataExtended)
        evaluateChapterItems(chapterItems)
        evaluateCurrentChapter()
    }

    /**
     * Evaluate videoMetadata to extract information used by chapters rendering
     */
    private fun evaluateVideoMetadata(videoMetadataExtended: VideoMetadataExtended?) {
        // Without videoMetadata nothing changes, so the previous timecode and enabled flag stay in
        // effect.
        videoMetadataExtended?.videoMetadata?.let { videoMetadata ->
            videoTimeCodeIn = videoMetadataExtended.getTimeCodeInWithOffset()
            isFeatureEnabled = videoMetadata.capabilities?.chapters == true && !isExternalDisabled
        }
    }

    private fun safeVideoMetadataTrimIn(): Long = sanitizeTrimIn(videoMetadataExtended?.getTriminWithOffset())

    /**
     * Evaluate chapter items to build the [chapters] collection
     */
    private fun evaluateChapterItems(items: List<PlayByPlay>) {
        println("[CHP] evaluateChapterItems")

        // Nothing is rebuilt or announced when there is no videoMetadata.
        videoMetadataExtended?.videoMetadata?.let { videoMetadata ->

            val mediaPlayerDurationImmutable = mediaPlayerDuration

            //step 1: filtering the valid CHP items
            val validCHPItems = items.filter { item -> item.hasValidCHPBody() }

            //*************************//
            //step 2: evaluating trimIn
            val safeTrimIn = safeVideoMetadataTrimIn()
            //*************************//

            //*************************//
            //step 3: evaluating trimOut
            var realtimeOut = videoMetadataExtended?.videoMetadata?.trimOut?.toLong()
            // A trim-out of 0 or less counts as absent.
            realtimeOut = if ((realtimeOut ?: 0) > 0) realtimeOut else null
            //*************************//

            //*************************//
            //step 3.5: evaluating max duration

            val timeMax = if (realtimeOut != null) (realtimeOut - safeTrimIn) else mediaPlayerDurationImmutable
            // For example, trim-out 90000, trim-in 10000 and duration 100000 give timeMax 80000
            // and maxDuration 80000. Without a trim-out, both equal the player duration.
            val maxDuration = min(timeMax, mediaPlayerDurationImmutable)

            //*************************//


            //step 4: evaluating end time (used by last element to set the duration)
            val endTime = (if (realtimeOut != null) realTimeCodeIn.time else videoTimeCodeIn) + maxDuration


            //step 5: evaluating duration for each element ->items.map { "item"@duration  }
            val mappedItems = HashMap<String, Long>()
            // Durations follow list order, so an item followed by an earlier or equal timecode
            // gets 0 or less and is dropped in step 6. Results are keyed by id, so items sharing
            // an id share one entry.
            validCHPItems.forEach { item ->
                println("[CHP] * $item.timeCode)")
                val indexOfCurrentItem = validCHPItems.indexOf(item)
                val nextItem = indexOfCurrentItem + 1

                val duration = if (nextItem < validCHPItems.size) { //not the last item
                    val nextItemTimecode = validCHPItems[nextItem].timecode.time
                    nextItemTimecode - item.timecode.time
                } else { //no next item is present -> last item
                    val itemTime = item.timecode.time
                    (endTime - itemTime)
                }

                mappedItems[item.id] = duration
            }


            //step 6: filtering item with zero/negative duration
            val validChapters = mutableListOf<PlayByPlay>().apply {
                validCHPItems.forEach { item ->
                    mappedItems[item.id]?.let { duration ->
                        if (duration > 0) add(item)
                    }
                }
            }

            //step 7: creating allChapters
            allChapters = mutableListOf()

            validChapters.forEach { item ->
                val displayTime = mappedItems[item.id] ?: 0
                val end = (item.timecode.time + displayTime)

                // Chapters ending at or before realTimeCodeIn are skipped. One that straddles it
                // is clipped to start there, and one running past endTime is cut at endTime. For
                // example, with realTimeCodeIn T, an item at T - 5000 lasting 35000 becomes start
                // T, duration 30000, relative start 0.
                if (end > realTimeCodeIn.time) {
                    var start = item.timecode.time
                    var duration = displayTime
                    if (item.timecode.time <= realTimeCodeIn.time) {
                        start = realTimeCodeIn.time
                        duration -= realTimeCodeIn.time - item.timecode.time
                    }

                    if (end > endTime) {
                        duration -= end - endTime
                    }

                    if (duration > 0) {

                        val withOffsetStart = start - realTimeCodeIn.time

                        // Only the last valid item can be live, and only when the stream is not on
                        // demand. If that item was dropped for a non-positive duration, no chapter
                        // is live.
                        val isChapterLive =
                            item == validCHPItems.last() && videoMetadataExtended?.videoMetadata?.streamingType != StreamingType.ON_DEMAND


                        allChapters.add(
                            ChapterModel(
                                item,
                                Date(start),
                                duration,
                                isChapterLive,
                                withOffsetStart
                            )
                        )
                    }
                }
            }

            var trimOffset = 0L

            // trimOffset measures the first chapter from videoTimeCodeIn, and trimIn measures it
            // from realTimeCodeIn. With no chapters, both are 0.
            if (allChapters.size > 0) {
                val trimOutChapter = allChapters.first()
                trimIn = (trimOutChapter.timeCodeIn.time - realTimeCodeIn.time)
                trimOffset = (trimOutChapter.timeCodeIn.time - videoTimeCodeIn)
            } else {
                trimIn = 0L
            }

            notifyAllChaptersUpdate(trimOffset)

        }
    }
    private fun notifyAllChaptersUpdate(trimOffset : Long) {
        Log.d(LOG_TAG,"ALL CHAPTERS UPDATE READY")
        Log.d(LOG_TAG,".. chapters: ${chapters.size}")
        Log.d(LOG_TAG,".. trimIn: ${trimOffset })")
        Log.d(LOG_TAG,".. trimOut: $this.trimIn)")

        // Sends the chapters getter's view, so in not-spoiled mode listeners receive only the
        // chapters reached so far.
        val allChaptersUpdate = AllChaptersUpdate(chapters, trimOffset, trimIn)
        allChaptersChange.trigger(allChaptersUpdate)

    }

    /**
     * Updates [currentChapter] from the current media player time
     */
    fun evaluateCurrentChapter() {
        // chapter(Long) converts the relative player time back to an absolute date. An empty view
        // clears the current chapter, which emits null to listeners when a chapter was set.
        if (chapters.isEmpty()) {
            currentChapter = null
        } else {
            currentChapter =
                    chapter(absoluteMediaPlayerTime)
        }
    }

    /**
     * Filters and calculates chapters length, such that all chapters fit all the space of
     * the channel while fitting their original timecode on the channel
     */
    fun chaptersAt(videoTime: Long): MutableList<ChapterModel> {
        // Outside not-spoiled mode the built list itself is returned, not a copy.
        if (!isChapterNotSpoiledMode) {
            return allChapters
        }


        // Keeps chapters that start before videoTime. A chapter whose timeCodeOut has passed keeps
        // its length, while the one still playing is stretched to where all chapters end. Example
        // with trimIn 0, chapters at relative 0 (timeCodeOut at 30000) and 30000, and a total of
        // 100000: at 10000 only the first shows, lasting 100000. At 50000 the first shows 30000
        // and the second 100000 - 30000 = 70000.
        return allChapters
            .filter { videoTime > it.relativeTimeCodeIn }
            .map {
                val totalChaptersDurationConst = totalChaptersDuration


                val duration = if (realTimeCodeIn.time + videoTime - it.timeCodeOut.time > 0) {
                    it.duration
                } else {
                    totalChaptersDurationConst - (it.relativeTimeCodeIn - trimIn)
                }


                ChapterModel(
                    id = it.id,
                    title = it.title,
                    timeCodeIn = it.timeCodeIn,
                    duration = duration,
                    isLive = it.isLive,
                    relativeTimeCodeIn = it.relativeTimeCodeIn
                )
            }.toMutableList()
    }

    /**
     * Sums the durations of built chapters that start at or before the given one, excluding any
     * chapter with its id.
     */
    fun timeElapsedBefore(chapter: ChapterModel): Long = allChapters.filter {
        it.timeCodeIn.time <= chapter.timeCodeIn.time && chapter.id != it.id
    }.map {
        it.duration
    }.sum()

    /**
     * The observer rebuilds on null only when the previous value also lacked videoMetadata.
     * Afterwards, any incoming metadata counts as a relevant change.
     */
    fun videoSwitch() {
        videoMetadataExtended = null
    }

    /**
     * Gives the chapter that spans the given millis taking into account the situation when streaming
     */
    fun chapter(time: Long): ChapterModel? {
        if (chapters.size == 0) return null

        // time is relative to videoTimeCodeIn, as absoluteMediaPlayerTime is.
        val absoluteTime = videoTimeCodeIn + time

        return chapter(Date(absoluteTime))
    }

    /**
     * Setting absoluteMediaPlayerTime first re-evaluates against the old chapters. The final
     * currentChapter = null then emits null if a chapter was set.
     */
    fun reset() {
        trimIn = 0L
        videoTimeCodeIn = 0
        absoluteMediaPlayerTime = 0
        allChapters = mutableListOf()
        currentChapter = null
    }


    /**
     * Gives the chapter that spans the given [Date]
     */
    fun chapter(date: Date): ChapterModel? {
        /*  If the seek cursor is moved outside a chapter,
            select the first before the start point, otherwise the last one */


        var theDate = date

        if (chapters.isEmpty()) return null
        // Dates before the first chapter or after the last are clamped to that edge. The result is
        // the last chapter in list order whose contains accepts the clamped date, or null if none
        // does.
        if (theDate < chapters.first().timeCodeIn) {
            theDate = chapters.first().timeCodeIn
        } else if (theDate > chapters.last().timeCodeOut) {
            theDate = chapters.last().timeCodeOut
        }
        return chapters.lastOrNull { (it.contains(theDate)) }
    }

    /**
     * Accepts only a non-null trim-in within mediaPlayerDuration. While the duration is still 0,
     * any positive trim-in becomes 0.
     */
    fun sanitizeTrimIn(value: Long?): Long = if (value != null && value <= mediaPlayerDuration) value else 0

    override fun dispose() {

        // State is cleared before the events are disposed, so listeners still receive the
        // resulting changes. Clearing chapterItems and the metadata can run one more rebuild
        // through their observers.
        chapters = mutableListOf()
        allChapters = mutableListOf()
        chapterItems = mutableListOf()
        videoMetadataExtended = null
        currentChapter = null

        reset()


        listOf(
                allChaptersChange,
                currentChapterChange,
                openerIsVisibleChange)
                .forEach { event -> event.dispose() }

        super.dispose()
    }

    var hasChapters: Boolean = false
        get() = isFeatureEnabled && !chapters.isNullOrEmpty() && currentChapter != null

    var totalChaptersDuration: Long = 0
        get() = allChapters.map { it.duration }.sum()

    var currentChapterDuration: Long = 0
        get() = currentChapter?.duration ?: 0L
}
