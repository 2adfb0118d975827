package com.renrovo.divamobilelib.services

import android.util.Log
import com.renrovo.divacorelib.models.VideoMetadataExtended
import com.renrovo.divacorelib.pushengine.PlayByPlay
import java.util.Date

fun ChaptersService.receiveVideoMetadata(
    oldVideoMetadataExtended: VideoMetadataExtended?,
    newVideoMetadataExtended: VideoMetadataExtended
) {
    videoMetadataExtended = newVideoMetadataExtended

    if (!isFeatureEnabled) return

    if (!videoMetadataUpdateContainsRelevantChanges(oldVideoMetadataExtended, newVideoMetadataExtended)) return
    // Reset only on a switch between two known videos; a first load with no previous ID keeps
    // existing state.
    if (oldVideoMetadataExtended?.videoMetadata?.videoId != null && newVideoMetadataExtended.videoMetadata?.videoId != oldVideoMetadataExtended?.videoMetadata?.videoId) {
        reset()
    }

    // On first metadata or a trim-in change, playback time is pushed forward to trim-in, never
    // moved back.
    if (oldVideoMetadataExtended == null || newVideoMetadataExtended.triminWithOffset != oldVideoMetadataExtended.triminWithOffset) {
        val trimInSanitized = sanitizeTrimIn(newVideoMetadataExtended.triminWithOffset)
        if (trimInSanitized > absoluteMediaPlayerTime) {
            absoluteMediaPlayerTime = trimInSanitized
            evaluateCurrentChapter()
        }
    }

    videoMetadataExtended = newVideoMetadataExtended
    // With Long.MAX_VALUE, maxTimeReach - mostRecentTime stays negative for non-negative times, so
    // the time handler only re-evaluates and never triggers; 0 lets the first tick trigger.
    mostRecentTime = when (isChapterNotSpoiledMode()) {
        true -> 0L
        false -> Long.MAX_VALUE
    }
    Log.d("[ChaptersService]", "spoilerMode: ${videoMetadataExtended?.videoMetadata?.behaviour?.spoilerMode}")
}

fun videoMetadataUpdateContainsRelevantChanges(
    oldVideoMetadataExtended: VideoMetadataExtended?,
    newVideoMetadataExtended: VideoMetadataExtended?
): Boolean {
    // A first metadata (no previous) always counts as relevant; a missing new one never does.
    if (oldVideoMetadataExtended?.videoMetadata === null) return true
    if (newVideoMetadataExtended?.videoMetadata === null) return false

    val hasVideoIdChanged = newVideoMetadataExtended.videoMetadata?.videoId != oldVideoMetadataExtended.videoMetadata?.videoId
    val hasExpectedDurationChanged = newVideoMetadataExtended.videoMetadata?.expectedDuration != oldVideoMetadataExtended.videoMetadata?.expectedDuration
    val hasTrimInChanged = newVideoMetadataExtended.videoMetadata?.trimIn != oldVideoMetadataExtended.videoMetadata?.trimIn
    val hasTrimInWithOffsetChanged = newVideoMetadataExtended.triminWithOffset != oldVideoMetadataExtended.triminWithOffset
    val hasTrimOutChanged = newVideoMetadataExtended.videoMetadata?.trimOut != oldVideoMetadataExtended.videoMetadata?.trimOut
    val hasTimeCodeInWithOffsetChanged = newVideoMetadataExtended.timeCodeInWithOffset != oldVideoMetadataExtended.timeCodeInWithOffset

    return hasVideoIdChanged || hasExpectedDurationChanged || hasTrimInChanged || hasTrimOutChanged || hasTimeCodeInWithOffsetChanged || hasTrimInWithOffsetChanged
}

fun ChaptersService.receiveMediaPlayerDuration(time: Long?) {
    // Null, zero, negative and unchanged durations are ignored.
    if (isFeatureEnabled
        && time != null
        && time > 0L
        && mediaPlayerDuration != time) {
        mediaPlayerDuration = time
    }
}

fun ChaptersService.receiveMediaPlayerTime(date: Date, maxTimeReach: Long) {
    if (!isFeatureEnabled) return

    // E.g. mostRecentTime 4000 and maxTimeReach 4999 give 999, so only re-evaluation runs.
    val elapsedTimeSinceLastItemTrigger = maxTimeReach - mostRecentTime
    // E.g. date 10,500 ms with videoTimeCodeIn 10,000 gives 500 ms.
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
