/*
 * Downloads bitmaps by URL and keeps one cache entry per URL, so repeated or overlapping requests
 * share a single download. An entry moves from none to pending to complete. Entries are immutable,
 * and each state change puts a copy in the map that keeps the same event, which delivers the
 * result to every waiting callback. reset cancels calls, disposes events and empties the cache.
 */
package com.renrovo.divamobilelib.utils

import android.graphics.Bitmap

import com.renrovo.divacorelib.utils.HttpRequestWrapper
import com.renrovo.divamobilelib.events.Disposable
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.logging.Logger

class BitmapDownloader: Disposable {
    internal enum class BagState { none, pending, complete }
    /**
     * The event object identifies a download: copies made on state changes keep it, so completion
     * code can tell whether its entry is still the current one.
     */
    internal data class Bag(val event: Event<Bitmap?> = Event<Bitmap?>(),
                            val call: okhttp3.Call? = null,
                            val bitmap: Bitmap? = null,
                            val state: BagState = BagState.none
    )

    private val cache: MutableMap<String, Bag> = mutableMapOf()

    private fun getBag(url: String): Bag {
        // getting or creating Bag
        var bag = cache[url]
        if (bag != null) {
            return bag
        }
        bag = Bag()
        cache[url] = bag
        return bag
    }

    fun getImage(url: String, cb: (Bitmap?) -> Unit) {
        val bag = getBag(url)

        when (bag.state) {
            BagState.none -> {
                bag.event.subscribe(this, {cb(it)})
                Logger.debug("Begin downloading $url")
                var call = HttpRequestWrapper.getBitmap(url, { e, response, bitmap ->
                    // The cache read, the cache write and the callbacks all run on the main thread.
                    DivaHandlers.main.post {
                        var current = cache[url]
                        // If reset ran in the meantime, the entry is either gone or a new Bag with
                        // a different event, so the late result is dropped.
                        if (current != null && current.event === bag.event) {
                            current = current.copy(bitmap = bitmap, state = BagState.complete)
                            cache[url] = current
                            Logger.debug("Finished downloading $url")
                            current.event.trigger(bitmap)
                            current.event.unsubscribe(this)
                        }
                    }
                })
                cache[url] = bag.copy(call = call, state = BagState.pending)
            }
            BagState.pending -> {
                Logger.debug("Waiting download $url")
                bag.event.subscribe(this, {cb(it)})
            }
            // A failed download is stored as complete with a null bitmap, so later calls get null
            // without a new request.
            BagState.complete -> {
                Logger.debug("Already present $url")
                cb(bag.bitmap)
            }
        }   
    }

    fun reset() {
        cache.values.map {
            it.event.unsubscribe(this)
            it.event.dispose()
            it.call?.cancel()
        }
        cache.clear()
    }

    override fun dispose() {
        reset()
    }
}
