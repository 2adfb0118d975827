/*
 * Downloads the feed URL of a VideoListClean, parses its rss/channel/item entries into MRSSModel
 * objects and publishes the list through videoListModelChange. pollingStart downloads at once and
 * then again on each timer tick. pollingStop cancels the request in flight and the timer, and
 * dispose also releases the timer and the change event. Parsed results are applied on the main
 * handler.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.divacorelib.lists.MRSSModel
import com.renrovo.divacorelib.models.VideoListClean
import com.renrovo.divacorelib.utils.HttpRequestWrapper
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.events.Event0
import com.renrovo.divamobilelib.parsers.MRSSParser
import com.renrovo.divamobilelib.parsers.ParserUtils
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.TimerEx

import kotlin.properties.Delegates

import okhttp3.Call

class VideoListService(val stringResolverService: StringResolverService, val videoList: VideoListClean) {
    val pollEvent = Event0()

    private val timerPolling = TimerEx(1000)

    /**
     * The change event fires only when the new list is not equal to the old one, so a refetch that
     * yields equal items notifies no one.
     */
    var videoListModel: List<MRSSModel> by Delegates.observable(emptyList<MRSSModel>()) { _, old, new ->
        if (old != new) videoListModelChange.trigger(videoListModel)
    }

    var videoListModelChange: Event<List<MRSSModel>> = Event()

    private var videoListXmlCall: Call? = null

    var pendingRefresh = false

    private fun download(url: String?) {
        if (url == null) return
        videoListXmlCall = HttpRequestWrapper.get(stringResolverService.resolve(url), { _, response, content ->
            // dispose check
            videoListXmlCall?.let {
                // A request cancelled by pollingStop or dispose is dropped here, so a late
                // response cannot overwrite state.
                if (it.isCanceled()) return@get
            }

            videoListXmlCall = null
            // pollEvent completes before any validation, so it signals every finished, uncancelled
            // request, including one that fails or parses to nothing.
            pollEvent.complete()

            if (content == null) return@get

            if (!HttpRequestWrapper.responseValidate(response)) return@get
            val parsed = try {
                ParserUtils.getDocument(content)
            } catch (e: Exception) {
                null
            }

            if (parsed == null) return@get

            // media rss parser
            val all = ParserUtils.findIgnoreCaseAll(parsed, "rss", "channel", "item")
            val models = ArrayList<MRSSModel>()
            for(item in all) {
                // Entries the parser rejects with null are skipped and the loop goes on.
                val buffer = MRSSParser(stringResolverService, item).parse() ?: continue
                models.add(buffer)
            }

            // state modification on main thread
            DivaHandlers.main.post {
                // pendingRefresh is set before the list is assigned, so handlers of
                // videoListModelChange already see it as true.
                pendingRefresh = true
                videoListModel = models
            }
        }, false)
    }

    fun pollingStop() {
        videoListXmlCall?.cancel()
        timerPolling.timerTick?.unsubscribe(this)
        if (timerPolling.isTimerRunning) timerPolling.stop()
    }

    fun pollingStart() {
        // Clearing the old request, subscription and timer first keeps repeated starts from
        // stacking tick handlers.
        pollingStop() // stop only for sure
        download(videoList.feedUrl)
        var refreshTimeout: Long = videoList.pollingInterval.toLong()
        if (refreshTimeout > 0L) {
            // An interval of zero or less means one download and no polling. A positive value
            // below 1000 is raised to 1000, so 250 becomes 1000.
            if (refreshTimeout < 1000L) refreshTimeout = 1000L
            timerPolling.timerTick?.subscribeCompletion(this) {
                download(videoList.feedUrl)
            }
            timerPolling.start(refreshTimeout, false)
        }
    }

    fun dispose() {
        pollingStop()
        timerPolling.dispose()
        videoListModelChange.dispose()
        videoListXmlCall?.cancel()
        videoListXmlCall = null
    }

    companion object
}
