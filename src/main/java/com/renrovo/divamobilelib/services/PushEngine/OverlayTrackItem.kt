/*
 * Fetches the overlay XML for the current dataOverlay, resolves its HTMLUri against the rendering
 * folder, and stores the URL in data on the main handler, which fires dataChange when it changes.
 * Changing dataOverlay triggers the fetch; settings must already be set or nothing is fetched.
 */
package com.renrovo.divamobilelib.services.PushEngine

import com.renrovo.divacorelib.models.SyncDataPanelsClean
import com.renrovo.divacorelib.utils.HttpRequestWrapper
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.parsers.ParserUtils
import com.renrovo.divamobilelib.services.StringResolverService
import com.renrovo.divamobilelib.utils.DivaHandlers

import kotlin.properties.Delegates

import okhttp3.Call

class OverlayTrackItem(
  override val trackId: String,
  val resolver: StringResolverService
): OverlayTrack {
  override var settings: SyncDataPanelsClean? = null;
  override var dataOverlay: DataOverlay? by Delegates.observable<DataOverlay?>(null) { _, oldVal, newVal ->
    if (oldVal != newVal) dataFetch()
  };
  var data: String? by Delegates.observable<String?>(null){ _, oldVal, newVal ->
    if (newVal != oldVal) dataChange.trigger(newVal)
  };
  var dataChange = Event<String?>();

  var overlayXmlCall: Call? = null;
  /**
   * Incremented by abort; a response whose captured id no longer matches is dropped, so only the
   * latest fetch can set data.
   */
  @Volatile private var fetchId = 0;

  fun abort(){
    overlayXmlCall?.cancel();
    overlayXmlCall = null;
    fetchId++;
  }

  fun dataFetch(){
    abort();
    val requestId = fetchId;
    // With no overlay, data is cleared, firing dataChange with null if it held a value.
    val dataOverlay = dataOverlay ?: run {
      data = null;
      return
    };
    val settings = settings ?: return;

    overlayXmlCall = HttpRequestWrapper.get(
      resolver.resolve(settings.dataFolderUrl, "OverlayId", dataOverlay.id),
      { error, _, data: String? ->
        if (requestId != fetchId) return@get;
        if (error != null) return@get;
        if (data == null) return@get;
        val document = try { ParserUtils.getDocument(data)} catch(ex: Exception){ null } ?: return@get;
        val resourceUri = ParserUtils.findIgnoreCase(document, "od", "PNGOverlayList", "PNGOverlay", "HTMLUri")?.textContent ?: return@get;
        val resourceUrl = resolver.resolve(settings.renderingFolderUrl, "ResourceURI", resourceUri);

        // Rechecked on the main handler because abort may run after the callback's check but
        // before this post executes.
        DivaHandlers.main.post { if (requestId == fetchId) this.data = resourceUrl; }
      },
      false
    )
  }

  override fun dispose() {
    abort();
    data = null;
    dataOverlay = null;
  }
}
