/*
 * Turns play-by-play events into timeline markers. Each event whose position lands too close to
 * the previous marker is merged into that marker's cluster.
 */
package com.renrovo.divamobilelib.utils

import android.util.Log
import com.renrovo.divacorelib.pushengine.PlayByPlay

fun List<PlayByPlay>.toExt(input: GetClusteredTimelineEventsIn): List<PlayByPlayExt> {
    val timelineItems = ArrayList<PlayByPlayExt>()
    // Zero or negative duration, or an empty list, only logs and returns an empty list.
    if (input.duration > 0 && this.isNotEmpty()) {
        this.forEach { item ->
                val leftPerc = (item.timecode.time - input.programDateTime).toDouble() / input.duration.toDouble() * 100.0
                val left = input.timelineSize * (leftPerc / 100.0)
                val newItem = PlayByPlayExt(leftPerc, left, ArrayList<PlayByPlay>())

                // Only the last marker is compared. With the last marker at 100, iconSize 20 and
                // threshold 10, an event at 125 gives a gap of 5 and joins that marker, while one
                // at 130 gives 10 and starts a new marker.
                if (timelineItems.isEmpty() || input.iconThreshold == 0 || (left - input.iconSize - timelineItems.last().leftPx >= input.iconThreshold)) {
                    timelineItems.add(newItem);
                }
                timelineItems.last().cluster.add(item)
        }


        Log.d("TimelineIconsGrouping", mapOf("size filtered" to timelineItems.size, "size total items" to this.size, "input" to input).toString())
    }
    else {
        Log.d("TimelineIconsGrouping", mapOf("duration" to input.duration, "size" to this.size, "timelineItems" to this, "programDateTime" to input.programDateTime, "iconThreshold" to input.iconThreshold, "isMatchMode" to input.isMatchMode).toString())
    }

    return timelineItems;
}
