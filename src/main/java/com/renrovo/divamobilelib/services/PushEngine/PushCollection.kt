/*
 * Polls a push endpoint. It repeatedly fetches a sentinel and fetches the full collection only
 * when the sentinel's p differs from the previous one. It parses the items on the background
 * handler and passes them to callback on the main handler. startPolling resets state and sends the
 * first sentinel request. After that, each sentinel or full response calls reschedule, which posts
 * the next sentinel request after the collection's timeout. Polling ends when stopPolling sets
 * stopped, or when a sentinel with s equal to 0 marks the collection closed.
 */
package com.renrovo.divamobilelib.services.PushEngine

import android.os.Handler
import android.os.Looper
import com.renrovo.divacorelib.pushengine.PushConfig
import com.renrovo.divacorelib.pushengine.PushConfigUtils
import com.renrovo.divacorelib.pushengine.PushSentinel
import com.renrovo.divacorelib.pushengine.PushSentinelParser
import com.renrovo.divacorelib.pushengine.PushTransportItemParser
import com.renrovo.divacorelib.utils.HttpRequestWrapper
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.services.StringResolverService
import com.renrovo.divamobilelib.utils.DivaHandlers
import okhttp3.Call
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

class PushCollection(val handlers:DivaHandlers, val collectionName:String, val scope:String,
                              val configUrl:String, val config:PushConfig,
                              val resolver:StringResolverService) {
    var callback:((List<JSONObject>) -> Unit)? = null

    /**
     * Resolves the collection name, scope and config URL, passes them with the last sentinel's g
     * to computeUrl, and resolves the result once more.
     */
    fun getResolvedUrl(type:PushConfigUtils.PathType):String {
        val feature = resolver.resolve(collectionName)
        val userId =  resolver.resolve(scope)

        val url = PushConfigUtils.computeUrl(
                feature,
                userId,
                type,
                config,
                resolver.resolve(configUrl),
                sentinel?.g ?: "")
        return resolver.resolve(url)
    }


    /**
     * Only the delayed sentinel polls are posted here, so removeCallbacksAndMessages(null) cancels
     * exactly those.
     */
    var handler = Handler(Looper.getMainLooper())
    /**
     * Returns 5000 unless a timeouts key equals the name, ignoring case; if several keys match,
     * the last one iterated wins. For example, a key "News" with value 2000 gives 2000 for "news".
     */
    fun getTimeout(collectionName:String):Int {
        var t = 5000
        for (x in config.timeouts.entries) {
            if (x.key.equals(collectionName, true)) {
                t = x.value.toInt()
            }
        }
        return t
    }
    /**
     * stopped is set before cancelling, so the error callbacks of the cancelled calls reach
     * reschedule and return without queuing another poll.
     */
    fun stopPolling() {
        stopped.set(true)
        sentinelCall?.cancel()
        fullCall?.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Calling stopPolling first stops any loop already running, so a restart never leaves two
     * loops polling.
     */
    fun startPolling() {
        stopPolling()
        stopped.set(false)
        closed = false
        requestSentinel()
    }

    var stopped = AtomicBoolean(false)
    var sentinelCall: Call? = null
    var fullCall: Call? = null
    var sentinel:PushSentinel? = null
    private var closed = false

    fun reschedule() {
        if (stopped.get()) {
            Logger.debug("sentinel background stop")
            return
        }
        // closed comes from the last sentinel having s equal to 0, and polling stays paused until
        // startPolling.
        if (closed) {
            Logger.debug("sentinel closed")
            return
        }
        // Clears earlier posts so that only one poll is ever queued.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ if (!stopped.get()) { requestSentinel() } }, getTimeout(collectionName).toLong())
    }

    fun requestSentinel() {
        // An error, a missing response or a missing body only schedules the next attempt.
        sentinelCall = HttpRequestWrapper.get(getResolvedUrl(PushConfigUtils.PathType.SENTINEL), { e, response, text ->
            sentinelCall = null
            if (e == null && response != null && text != null) {
                onSentinel(text)
            }
            else {
                reschedule()
            }
        })
    }

    fun onSentinel(text:String) {
        try {
            val json = JSONObject(text)
            val newSentinel = PushSentinelParser.parse(json)

            // For the first sentinel the previous value is null, so it normally triggers a full
            // fetch.
            val same = (sentinel?.p == newSentinel.p)
            sentinel = newSentinel
            // closed is set before the branch, so a closing sentinel with a new p still fetches
            // the full data once but schedules nothing after it.
            closed = newSentinel.s == 0

            if (!same) {
                getFull()
            }
            else {
                reschedule()
            }
        }
        catch (e:JSONException) {
            Logger.error("json parse exception")
            reschedule()
        }
    }

    fun getFull() {
        fullCall = HttpRequestWrapper.get(getResolvedUrl(PushConfigUtils.PathType.FULL), { e, response, text ->
            fullCall = null
            // Schedules the next poll before parsing, so a bad body cannot stop polling.
            reschedule()
            if (e == null && response != null && text != null) {
                onFull(text)
            }
        })
    }

    fun onFull(text:String) {
        // A JSON error drops the whole batch without calling callback, and an exception thrown by
        // callback is printed and swallowed.
        handlers.background.post() {
            try {
                // TODO sempre array?
                val array = JSONObject(text).getJSONArray("c")
                val json = ArrayList<JSONObject>()
                // For an empty array the range is empty, so callback receives an empty list.
                for (i in 0..array.length()-1) {
                    json.add(i, PushTransportItemParser.parse(array.getJSONObject(i)).i)
                }

                handlers.main.post() {
                    try {
                        callback?.invoke(json)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            catch (e: JSONException) {
            }
        }
    }

}
