/*
 * Turns control-bar actions into player commands and tracking calls. play and pause send tracking
 * to the analytics dispatcher outside ads and to the ADV service during ads, then drive the media
 * player. Seeks reread the interval from the video metadata each time, move from the player's
 * current time, and clamp to the first chapter's start when chapters exist. Every service is
 * optional, and a missing media player makes both seeks return early.
 */
package com.renrovo.divamobilelib.utils

import com.renrovo.divacorelib.metadataextensions.is24_7
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.services.ADVService
import com.renrovo.divamobilelib.services.AnalyticsDispatcher
import com.renrovo.divamobilelib.services.ChaptersService
import com.renrovo.divamobilelib.services.DAIService
import com.renrovo.divamobilelib.services.VideoMetadataService
import com.renrovo.divamobilelib.services.providers.MediaPlayerService

import java.math.BigDecimal

import kotlin.math.max

class Control(
        private val mediaPlayerService: MediaPlayerService?,
        private val analyticsDispatcher: AnalyticsDispatcher?,
        private val daiService: DAIService?,
        private val videoDataService: VideoMetadataService?,
        private val advService: ADVService?,
        private val chaptersService: ChaptersService?
)
{
    private var seekNext: Int = DEFAULT_SEEK_TIME
    private var seekPrev: Int = DEFAULT_SEEK_TIME


    companion object {
        const val DEFAULT_SEEK_TIME = 10
    }

    fun play()
    {
        // An ad is assumed when daiService or adActive is null. Play is tracked only outside ads,
        // and only if the player is not already playing.
        if (daiService?.adActive?.not() ?: false)
        {
            if (mediaPlayerService?.isPlaying?.not() ?: false)
                analyticsDispatcher?.trackControlbarPlay(false, false, false)
        }
        else // we are playing Ad
            advService?.trackAdPlayClick()

        // For 24/7 metadata, goToLive is called in place of play.
        if (this.videoDataService?.videoMetadata?.is24_7() ?: false)
            mediaPlayerService?.goToLive()
        else
            mediaPlayerService?.play()
    }

    fun pause()
    {
        if (daiService?.adActive?.not() ?: false)
            analyticsDispatcher?.trackControlbarPause(false, false, false)
        else // we are playing Ad
            advService?.trackAdPauseClick()

        mediaPlayerService?.pause()
    }

    fun seekNext() {

        setSeekTime()

        val mp = mediaPlayerService ?: return
        val now = mp.currentTime
        analyticsDispatcher?.trackControlbarSeekClick(false, false, false)
        // The interval is multiplied by 1000, so with the default of 10 the target is now plus
        // 10000.
        var nextSeek = now + (seekNext * 1000)

        // Forward seeks are clamped as well: from now 0 with a 10000 offset and a first chapter at
        // 30000, the seek goes to 30000.
        if (chaptersService?.hasChapters ?: false) {
            val firstChapterStart = chaptersService!!.chapters[0].relativeTimeCodeIn
            nextSeek = max(nextSeek, firstChapterStart)
        }

        mp.userSeekRequest(nextSeek)
    }

    fun seekPrev() {

        setSeekTime()

        val mp = mediaPlayerService ?: return
        val now = mp.currentTime
        analyticsDispatcher?.trackControlbarSeekClick(false, false, false)
        var previousSeek = now - (seekPrev * 1000)

        if (chaptersService?.hasChapters ?: false) {
            val firstChapterStart = chaptersService!!.chapters[0].relativeTimeCodeIn
            previousSeek = max(previousSeek, firstChapterStart)
        }
        mp.userSeekRequest(previousSeek)
    }

    private fun setSeekTime() {
        // seekInterval is divided by 1000 and truncated: 15000 gives 15, 2500 gives 2, and a null
        // at any step gives 10.
        seekNext = videoDataService?.videoMetadata?.behaviour?.seekInterval?.divide(BigDecimal.valueOf(1000))?.toInt() ?: DEFAULT_SEEK_TIME
        seekPrev = seekNext
        Logger.debug("seekNext: $seekNext, seekPrev: $seekPrev")
    }
}
