/*
 * Youbora plugin that lazily binds the player to a YouboraDivaAdapter and switches the ad adapter
 * between IMA-driven and manually reported ad breaks. Without a loader, fireAdBreakStart and
 * fireAdBreakStop report a synthetic ad with placeholder fields and toggle the content adapter's
 * ad-playing flag. With a loader, break events are left to the IMA adapter. Duration, bitrate,
 * live state and playback type come from the content adapter or the options, with defaults when
 * they are missing. dispose stops and detaches both adapters and replaces the options.
 */
package com.renrovo.divayouboraplugin.extensions

import android.content.Context
import com.renrovo.diva.exoplayer2.ExoPlayer
import com.renrovo.divacorelib.mediaanalytics.MediaAnalyticsConfiguration
import com.renrovo.divacorelib.models.AssetState
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.BaseManager
import com.npaw.youbora.lib6.adapter.AdAdapter
import com.npaw.youbora.lib6.adapter.PlayerAdapter
import com.npaw.youbora.lib6.plugin.Options
import com.npaw.youbora.lib6.plugin.Plugin

class YouBoraPlugin(player: ExoPlayer, options: Options, val context: Context, val configuration: MediaAnalyticsConfiguration?) : Plugin(options, context) {
    var player: ExoPlayer = player
    private var adsLoader: AdsLoader? = null
    /**
     * Lazy; used for breaks started without an IMA loader. Each new IMA loader gets its own
     * adapter in setAdLoader.
     */
    private val youboraAdAdapter by lazy {
        if (adsLoader != null) YouboraImaAdapter(adsLoader!!) else YouboraAdAdapter()
    }

    /**
     * Creates and registers the adapter the first time none is present. Player name and version
     * come from the configuration and are null when it is absent. Later calls return the
     * registered adapter.
     */
    override fun getAdapter(): PlayerAdapter<*>? {
        if (super.getAdapter() == null) {
            val playerAdapter = YouboraDivaAdapter(player)
            playerAdapter.setCustomPlayerName(configuration?.playerName)
            playerAdapter.setCustomPlayerVersion(configuration?.divaVersion)
            adapter = playerAdapter
        }
        return super.getAdapter()
    }

    fun setAdLoader(adsLoader: AdsLoader?) {
        // A null loader falls back to the lazy manual adapter. A new IMA adapter is made only when
        // the loader differs by identity or the current adapter is not IMA, so repeated calls with
        // the same loader keep the existing adapter and its state.
        if (adsLoader == null) setAdsAdapter(youboraAdAdapter)
        else if (adsLoader !== this.adsLoader || adsAdapter !is YouboraImaAdapter) setAdsAdapter(YouboraImaAdapter(adsLoader) as AdAdapter<BaseManager>)
        this.adsLoader = adsLoader
    }

    override fun fireInit(params: MutableMap<String, String>?) {
        // When the caller passes a map, that same map is modified. Otherwise a new one is used,
        // and the three keys below always overwrite any caller values.
        val newParams = params ?: mutableMapOf()
        newParams["mediaDuration"] = "0.0"
        newParams["rendition"] = ""
        newParams["playhead"] = "0.0"
        super.fireInit(newParams)
    }

    override fun getIsLive(): Boolean {
        // Defaults to not live when the options carry no live flag.
        return options.contentIsLive ?: false
    }

    fun fireAdBreakStart(adsLoader: AdsLoader?, position: AdAdapter.AdPosition, insertionType: String) {
        if (adsLoader != null) {
            setAdLoader(adsLoader)
        } else {
            (adapter as? YouboraDivaAdapter)?.setAdPlaying(true)
            this.adsLoader = null
            adsAdapter = youboraAdAdapter
            val infoMap = HashMap<String, String>()
            infoMap["breakPosition"] = position.toString()
            infoMap["type"] = insertionType
            infoMap["adResource"] = "-"
            infoMap["adTitle"] = "-"
            adsAdapter?.fireAdBreakStart(infoMap)
            adsAdapter?.fireStart(infoMap)
            adsAdapter?.fireJoin(infoMap)
        }
    }

    fun fireAdBreakStop(position: AdAdapter.AdPosition, insertionType: String) {
        // Breaks driven by an IMA loader are not stopped here.
        if (adsLoader != null) return
        val infoMap = HashMap<String, String>()
        infoMap["breakPosition"] = position.toString()
        infoMap["type"] = insertionType
        // Stop events run in the reverse order of the start events: ad stop, then break stop, then
        // the ad-playing flag is cleared.
        adsAdapter?.fireStop(infoMap)
        adsAdapter?.fireAdBreakStop(infoMap)
        (adapter as? YouboraDivaAdapter)?.setAdPlaying(false)
    }

    override fun getDuration(): Double {
        // Each of these getters falls back to zero when no content adapter is registered.
        return adapter?.duration ?: 0.toDouble()
    }

    override fun getBitrate(): Long {
        return adapter?.bitrate ?: 0
    }

    override fun getContentPlaybackType(): String {
        // Falls back to the vod asset state's string when the options have no content type.
        return options.contentType ?: AssetState.vod.toString()
    }

    /**
     * Stop events are fired before the adapters are disposed and detached. The options are then
     * replaced, so content fields from the last video do not carry over. A later getAdapter call
     * creates a fresh content adapter.
     */
    fun dispose() {
        adapter?.fireStop()
        adsAdapter?.fireStop()
        adapter?.dispose()
        adsAdapter?.dispose()
        removeAdapter()
        removeAdsAdapter()
        adapter = null
        adsAdapter = null
        fireStop()
        options = Options()
    }
}
