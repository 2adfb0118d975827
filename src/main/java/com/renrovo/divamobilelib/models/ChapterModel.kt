/*
 * Represents a chapter as a span from timeCodeIn to timeCodeOut, where the end is start plus
 * duration. The play-by-play constructor sets fields only when the body is a chapter with a
 * non-blank title. The other constructor sets every field directly. with() copies a chapter onto a
 * new start, and contains() tests a date against both inclusive ends.
 */
package com.renrovo.divamobilelib.models

import com.renrovo.divacorelib.pushengine.PlayByPlay
import com.renrovo.divacorelib.pushengine.PlayByPlayBodyChp
import java.util.Date

class ChapterModel {
    var timeCodeIn = Date(0);
    var timeCodeOut = Date(0);
    var title: String = ""
    var id: String = ""
    var duration: Long = 0
    var isLive: Boolean = false
    var relativeTimeCodeIn: Long = 0

    constructor(playByPlay :PlayByPlay?, timeCodeIn: Date, duration: Long, isLive: Boolean = false, relativeTimeCodeIn: Long)
    {
        val title = (((playByPlay?.body) as? PlayByPlayBodyChp)?.title)
        // A missing or blank title leaves id and title empty and both time codes at epoch zero.
        if (title != null && title.trim().isNotEmpty())
        {
            this.id = if (playByPlay?.id != null) playByPlay.id!! else ""
            this.title = title
            this.timeCodeIn = timeCodeIn
            this.duration = duration
            this.isLive = isLive
            // For example, a start of 10,000 ms and a duration of 5,000 give an end of 15,000.
            this.timeCodeOut = Date(timeCodeIn.time + duration)
            this.relativeTimeCodeIn = relativeTimeCodeIn
        }
    }

    constructor(id: String, title: String, timeCodeIn: Date, duration: Long, isLive: Boolean = false, relativeTimeCodeIn: Long) {
        this.id = id
        this.timeCodeIn = timeCodeIn
        this.duration = duration
        this.title = title
        this.isLive = isLive
        this.timeCodeOut = Date(timeCodeIn.time + duration)
        this.relativeTimeCodeIn = relativeTimeCodeIn
    }

    /**
     * Keeps the duration, so the end shifts with the new start; relativeTimeCodeIn is copied
     * unchanged.
     */
    fun with(timeCode: Date): ChapterModel {
        return ChapterModel(id, title, timeCode, duration, isLive, relativeTimeCodeIn)
    }

    operator fun contains(date: Date): Boolean {
        // Both ends count: for 10,000 to 15,000, the times 10,000 and 15,000 are inside.
        return ((date.time >= timeCodeIn.time) && (date.time <= timeCodeOut.time))
    }

}
