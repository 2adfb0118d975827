/*
 * Loads the HAR items of the selected overlay in two chained HTTP requests and publishes them
 * through dataChange. Assigning a different dataOverlay runs dataFetch, which cancels pending
 * calls and fetches the overlay XML from the data folder URL. It reads the last HTMLUri from that
 * XML, fetches the HAR list from the rendering folder URL and parses each HAR element into a
 * HARItem. The list is assigned to data on the main handler, and any change of data fires
 * dataChange. settings must be set before dataOverlay, because dataFetch returns without a request
 * while settings is null.
 */
package com.renrovo.divamobilelib.services.PushEngine

import com.renrovo.divacorelib.models.SyncDataPanelsClean
import com.renrovo.divacorelib.utils.HttpRequestWrapper
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.parsers.ParserUtils
import com.renrovo.divamobilelib.services.StringResolverService
import com.renrovo.divamobilelib.utils.DivaHandlers
import okhttp3.Call
import java.io.IOException
import kotlin.properties.Delegates

/** 'OverlayTrack' implementation
 */
class OverlayTrackMenu(val resolver: StringResolverService):OverlayTrack {
    /** Panel settings of this track
     */
    override var settings: SyncDataPanelsClean? = null

    /** Current track id or '___TRACK_NOT_PRESENT___' if none
     */
    override val trackId:String get() = settings?.defaultTrack ?: "___TRACK_NOT_PRESENT___"


    /** Current overlay or null if none
     */
    override var dataOverlay: DataOverlay? by Delegates.observable<DataOverlay?>(null) { _, o, n -> if (o != n) { dataFetch() } }


    /** Items of the current overlay's HAR list or null if none
     */
    var data: List<HARItem>? by Delegates.observable<List<HARItem>?>(null) { _, o, n -> if (o != n) { dataChange.trigger(n) }}


    /** Event fired when the collection of HARItem changes
     * */
    var dataChange: Event<List<HARItem>?> = Event()


    /**
     * Aborts first so no late response can refill data; setting dataOverlay to null then runs
     * dataFetch, which keeps data null.
     */
    fun dataClear() {
        abort()
        data = null
        dataOverlay = null
    }

    /**
     * Clearing before disposing lets listeners still receive the null list, if data was non-null.
     */
    override fun dispose() {
        dataClear()
        dataChange.dispose()
    }

    /**
     * Treats an empty attribute like a missing one, so both fall through the ?: chains below.
     */
    fun nonempty(s:String?):String? =
            if (s == null) null else if (s.isEmpty()) null else s

    var overlayXmlCall:Call? = null
    var harCall:Call? = null
    /**
     * Each abort increments this counter. A fetch captures its value at the start and drops its
     * result once the value has moved on, which also covers responses that arrive after cancel.
     */
    @Volatile private var fetchGeneration = 0
    fun abort() {
        fetchGeneration++
        overlayXmlCall?.cancel()
        harCall?.cancel()
        harCall = null
        overlayXmlCall = null
    }

    fun dataFetch() {
        abort()
        // Captured after abort, so this fetch owns the new generation.
        val gen = fetchGeneration

        val o = dataOverlay
        // A null overlay clears data without sending a request.
        if (o == null) {
            data = null
            return
        }
        val s = settings ?: return

        overlayXmlCall =
                HttpRequestWrapper.get(
                        resolver.resolve(s.dataFolderUrl, "OverlayId", o.id), { _, _, text ->
                    if (gen != fetchGeneration || (overlayXmlCall?.isCanceled() ?: false)) return@get

                    // A failed request or a missing body ends the fetch and leaves data as it was.
                    if (text == null) return@get
                    // A parse failure likewise ends the fetch silently.
                    val doc = try { ParserUtils.getDocument(text) } catch (e:Exception) { null } ?: return@get
                    // If several HTMLUri nodes match, the last one is used; if none match, null is
                    // passed to resolve.
                    val htmluri = ParserUtils.findIgnoreCaseAll(doc, "od", "PNGOverlayList", "PNGOverlay", "HTMLUri")
                            .lastOrNull()
                            ?.textContent

                    harCall =
                            HttpRequestWrapper.get(
                                    resolver.resolve(s.renderingFolderUrl, "ResourceURI", htmluri), { _:IOException?, _: okhttp3.Response?, text ->
                                if (gen != fetchGeneration || (harCall?.isCanceled() ?: false)) return@get

                                if (text == null) return@get
                                val harDocument = try { ParserUtils.getDocument(text) } catch (e:Exception) { null } ?: return@get
                                val items =
                                        ParserUtils.findIgnoreCaseAll(harDocument, "HARList", "HAR")
                                                .mapNotNull {
                                                    fun nodeAttr(s: String): String? = ParserUtils.getAttribute(it, s)
                                                    val id = nonempty(nodeAttr("id"))
                                                    val trackingId = nonempty(nodeAttr("trackingId"))
                                                    val title = nonempty(nodeAttr("title"))
                                                    val navigationLink = nonempty(nodeAttr("navigation_link"))
                                                    val mode = nonempty(nodeAttr("mode"))

                                                    // For example, with id empty, trackingId "t1" and
                                                    // title "News", both fixId and fixTrackingId are
                                                    // "t1". If id and trackingId are both missing, both
                                                    // fall back to "News".
                                                    val fixId = id ?: trackingId ?: title
                                                    val fixTrackingId = trackingId ?: title

                                                    // An element that still lacks an id, a title or a
                                                    // navigation link is skipped rather than failing the
                                                    // whole list.
                                                    if (fixId == null) return@mapNotNull null
                                                    if (fixTrackingId == null) return@mapNotNull null
                                                    if (title == null) return@mapNotNull null
                                                    if (navigationLink == null) return@mapNotNull null
                                                    
                                                    HARItem(fixId, fixTrackingId, title, navigationLink, HARItemUtils.parseMode(mode))
                                                }
                                // The assignment runs on the main handler, so dataChange listeners
                                // run there too. The generation is checked again because abort may
                                // run between parsing and this post.
                                DivaHandlers.main.post {
                                    if (gen == fetchGeneration) data = items
                                }
                            }, false)
                }, false)
    }
}
