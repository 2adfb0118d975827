/*
 * Keeps a list of MRSS items for the current video by downloading the feed url of its first
 * multistream video list, and downloads it again on a timer when that list gives a positive
 * polling interval. receiveVideoMetadata compares old and new metadata to decide whether to
 * restart polling. startPolling downloads once and then subscribes the timer tick to the same
 * download. Each download cancels the previous call, parses the rss/channel/item nodes and posts
 * the result to the main handler, where the assignment fires videoListModelChange only if the list
 * differs. next and previous walk that list by item id, and dispose stops the timer and cancels
 * the pending call.
 */
package com.renrovo.divamobilelib.services.providers

import com.renrovo.divacorelib.lists.MRSSModel
import com.renrovo.divacorelib.models.VideoListBehaviour
import com.renrovo.divacorelib.models.VideoListClean
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.utils.HttpRequestWrapper
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.parsers.MRSSParser
import com.renrovo.divamobilelib.parsers.ParserUtils
import com.renrovo.divamobilelib.services.DivaService
import com.renrovo.divamobilelib.services.StringResolverService
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.TimerEx

import kotlin.properties.Delegates

import okhttp3.Call

class MultistreamService : DivaService {
    /**
     * Listeners of videoListModelChange hear only real changes, so a poll that returns an equal
     * list raises no event.
     */
    var videoListModel: List<MRSSModel> by Delegates.observable(emptyList<MRSSModel>()) { _, oldValue, newValue ->
        if (oldValue != newValue) videoListModelChange.trigger(videoListModel)
    }
    var videoListModelChange = Event<List<MRSSModel>>()

    private var videoListXmlCall: Call? = null
    private var videoMetadata: VideoMetadataClean? = null
    private var stringResolverService: StringResolverService? = null
    /**
     * Only the constructor that takes a StringResolverService creates a timer; with the empty
     * constructor both stay null, and receiveVideoMetadata and download return early.
     */
    private var timerPolling: TimerEx?

    constructor() {
        timerPolling = null
    }

    constructor(stringResolverService: StringResolverService) : this() {
        this.stringResolverService = stringResolverService
        this.timerPolling = TimerEx(1000)
    }

    override fun dispose() {
        timerPolling?.dispose()
        videoListModelChange.dispose()
        videoListXmlCall?.cancel()
        videoListXmlCall = null

        super.dispose()
    }

    fun receiveVideoMetadata(old: VideoMetadataClean?, videoMetadata: VideoMetadataClean) {
        // Both guards run before the metadata is stored, so metadata without a usable multistream
        // list keeps the previous metadata and leaves polling as it was.
        stringResolverService ?: return
        MultistreamService.videoListFrom(videoMetadata) ?: return

        this.videoMetadata = videoMetadata

        if (!multistreamEnabled(videoMetadata)) {
            stopPolling()
            videoListModel = listOf()
            return
        }

        // Polling restarts on a new video id (compared case-insensitively, so "ABC" and "abc"
        // count as the same video), on multistream turning on, or when checkVideoLists reports
        // changed lists; otherwise a running timer keeps going.
        if (!videoMetadata.videoId.equals(
                other = old?.videoId,
                ignoreCase = true
            ) || (!multistreamEnabled(old)
                    && multistreamEnabled(videoMetadata))
            || checkVideoLists(old, videoMetadata)
        ) {
            startPolling()
        }
    }

    // True when the video lists differ from the previous metadata (missing, other size or a new feed url).
    private fun checkVideoLists(old: VideoMetadataClean?, clean: VideoMetadataClean): Boolean {
        val oldLists = old?.videoLists ?: return true
        if (oldLists.size != clean.videoLists.size) return true
        for (c in clean.videoLists) {
            // Only the new feed urls are looked up in the old lists, so with equal sizes old [a,
            // b] against new [a, a] returns false.
            if (oldLists.none { o -> o.feedUrl == c.feedUrl }) return true
        }
        return false
    }

    fun startPolling() {
        // Unsubscribing first keeps repeated calls from stacking tick handlers on the one timer.
        stopPolling()

        val clean = videoListFrom(videoMetadata) ?: return

        download(clean.feedUrl)

        // A null or non-positive interval means a single download and no timer.
        val interval = videoListFrom(videoMetadata)?.pollingInterval?.toLong() ?: 0L

        if (interval <= 0) {
            return
        }

        // The closure captures clean.feedUrl, so later ticks keep using this url until
        // startPolling runs again.
        timerPolling?.timerTick?.subscribeCompletion(this) { download(clean.feedUrl) }
        timerPolling?.start(interval, false)
    }

    private fun download(url: String?) {

        url ?: return
        val stringResolverService = stringResolverService ?: return

        // Only the latest call is kept in videoListXmlCall; a response whose own call was
        // cancelled is dropped by the check in the callback.
        videoListXmlCall?.cancel()
        // ownCall is declared before the request so that the callback can read its own call when
        // the response arrives.
        var ownCall: Call? = null
        ownCall = HttpRequestWrapper.get(
                stringResolverService.resolve(url),
                { _, response, s ->
                    val call = ownCall
                    if (call?.isCanceled() == true) return@get
                    s ?: return@get
                    // A missing body, a failed validation or unparsable XML all return without a
                    // change and leave the previous videoListModel in place.
                    if (!HttpRequestWrapper.responseValidate(response)) return@get

                    val rssNode = try {
                        ParserUtils.getDocument(s)
                    } catch (e: Exception) {
                        null
                    } ?: return@get

                    val items = ParserUtils.findIgnoreCaseAll(rssNode, "rss", "channel", "item")
                    val models: ArrayList<MRSSModel> = arrayListOf()
                    for (i in items) {
                        // Items that MRSSParser cannot parse are skipped, and each kept item is
                        // localised to the culture resolved from "{d.culture}".
                        val mrss = MRSSParser(stringResolverService, i).parse()?.withLocale(stringResolverService.resolve("{d.culture}"))
                        if (mrss != null) {
                            models.add(mrss)
                        }
                    }
                    // Posting to the main handler makes the observable setter and the change
                    // listeners run there, not on the thread that runs the HTTP callback.
                    DivaHandlers.main.post { videoListModel = models }
                },
                false
        )
        videoListXmlCall = ownCall
    }

    fun stopPolling() {
        // Unsubscribes by owner this, which matches subscribeCompletion in startPolling.
        timerPolling?.timerTick?.unsubscribe(this)
        if (timerPolling?.isTimerRunning == true) {
            timerPolling?.stop()
        }
    }

    fun next(currentVideoId: String?): MRSSModel? {
        // An unknown current id makes next return the first item, while previous returns null;
        // neither wraps, so with ids [a, b, c], next("c") and previous("a") are both null.
        val cur = videoListModel.indexOfFirst { currentVideoId.equals(it.id, ignoreCase = true) }
        if (cur < 0) return videoListModel.firstOrNull()
        return videoListModel.getOrNull(cur + 1)
    }

    fun previous(currentVideoId: String?): MRSSModel? {
        val cur = videoListModel.indexOfFirst { currentVideoId.equals(it.id, ignoreCase = true) }
        if (cur < 0) return null
        return videoListModel.getOrNull(cur - 1)
    }

    fun resume() {
        multistreamEnabled(videoMetadata)
    }

    companion object {
        /**
         * Picks the first list with switch or multiview behaviour and a non-empty feedUrl, and
         * ignores lists with any other behaviour.
         */
        fun videoListFrom(videoMetadata: VideoMetadataClean?): VideoListClean? = videoMetadata
                ?.videoLists
                ?.firstOrNull { (it.behaviour == VideoListBehaviour.multistreamSwitch || it.behaviour == VideoListBehaviour.multistreamMultiview) && it.feedUrl.isNotEmpty() }

        fun multistreamEnabled(videoMetadata: VideoMetadataClean?): Boolean {
            return true
        }
    }
}
