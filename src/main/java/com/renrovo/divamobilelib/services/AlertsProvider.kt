/*
 * Repeatedly fetches a resolved URL, parses the reply into alert play-by-play items and raises
 * dataChange with them on the main thread. start ends any earlier run through stop, then polls.
 * Each reply schedules the next poll after interval, so an interval of zero or less fetches only
 * once. A generation counter, raised by stop, makes callbacks from an older run return without
 * effect.
 */
package com.renrovo.divamobilelib.services

import android.os.Handler
import android.os.Looper

import com.renrovo.divacorelib.pushengine.PlayByPlay
import com.renrovo.divacorelib.pushengine.PlayByPlayBodyAlert
import com.renrovo.divacorelib.pushengine.PlayByPlayParser
import com.renrovo.divacorelib.utils.HttpRequestWrapper
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.extensions.asList

import okhttp3.Call

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AlertsProvider(val stringResolverService: StringResolverService) {
    val dataChange = Event<List<PlayByPlay>>()

    private var active = false
    private var url = ""
    private var interval: Long = -1
    private var call: Call? = null
    private var generation = 0
    /**
     * Throws on first use if no main looper exists.
     */
    val main by lazy {
        Looper.getMainLooper()?.let { Handler(it) } ?: throw Exception()
    }

    fun start(url: String, interval: Long) {
        stop()

        this.url = url
        this.interval = interval

        // A blank url leaves the provider inactive after stop.
        if(url.trim().isEmpty()) return

        active = true
        poll()
    }

    private fun poll() {
        // Captured so that a reply arriving after stop or a new start is ignored.
        val gen = generation
        call = HttpRequestWrapper.get(stringResolverService.resolve(url), { _, _, txt ->
            if (!active || gen != generation) return@get

            // A parse failure is swallowed, but polling still continues.
            try {
                val data = parse(txt)

                // emit
                main.post { dataChange.trigger(data) }
            }
            catch (e: Exception) { } // do nothing

            //continue
            if (interval > 0)
                main.postDelayed({ poll() }, interval)
        }, false
        )
    }

    fun stop() {
        this.active = false
        generation++
        main.removeCallbacksAndMessages(null)
        call?.cancel()
        call = null
    }

    companion object {
        /**
         * Throws JSONException unless txt is an array; non-object items, items that fail to parse
         * and non-alert bodies are dropped.
         */
        @Throws(JSONException::class)
        fun parse(txt: String): List<PlayByPlay> =
                JSONArray(txt)
                        .asList()
                        .filterIsInstance<JSONObject>()
                        .mapNotNull { PlayByPlayParser.parseSafe(it) }
                        .filter { it.body is PlayByPlayBodyAlert }
                        .sortedBy { it.timecode }
    }
}
