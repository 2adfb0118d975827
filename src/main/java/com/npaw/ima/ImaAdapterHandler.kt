/*
 * Presents several ad adapters to callers as a single AdAdapter that follows whichever child was
 * last selected as current. During construction each child gets an AdEventListenerHandler pointing
 * back here, so an event from a child calls setCurrentAdsAdapter and makes that child current.
 * Fire calls and getters are then forwarded to the current child. Before any child is current,
 * getters return null or defaults, the forwarded fire calls only log an error, and monitor, flags
 * and chronos fall back to this object's own fields. fireStop is the exception and goes to every
 * child.
 */
package com.npaw.ima

import com.google.ads.interactivemedia.v3.api.BaseManager
import com.npaw.ima.handler.AdEventListenerHandler
import com.npaw.ima.handler.IOnChangeAdsAdapter
import com.npaw.youbora.lib6.YouboraLog
import com.npaw.youbora.lib6.adapter.AdAdapter
import com.npaw.youbora.lib6.adapter.BaseAdapter
import com.npaw.youbora.lib6.adapter.PlaybackChronos
import com.npaw.youbora.lib6.adapter.PlayheadMonitor
import com.npaw.youbora.lib6.flags.BaseFlags

class ImaAdapterHandler(adAdapterList: List<AdAdapter<*>>) : IOnChangeAdsAdapter, AdAdapter<BaseManager>(null) {

    private val _adAdapterList = adAdapterList.toMutableList()
    /**
     * Stays null until setCurrentAdsAdapter accepts an adapter, which happens when a child raises
     * an event handled by its AdEventListenerHandler.
     */
    private var _currentAdsAdapter: AdAdapter<*>? = null

    val adAdapterList: List<AdAdapter<*>> = _adAdapterList.toList()

    override val playerName = "IMA"

    override val version: String
        get() = "6.8.1" + "-" + this@ImaAdapterHandler.playerName

    /**
     * Reads come from the current child when one is set. Writes go to this object's own backing
     * field, which is seen only while no child is current; flags and chronos below behave the same
     * way.
     */
    override var monitor: PlayheadMonitor? = null
        get() = _currentAdsAdapter?.monitor ?: field

    override var flags: BaseFlags = BaseFlags()
        get() = _currentAdsAdapter?.flags ?: field

    override var chronos: PlaybackChronos = PlaybackChronos()
        get() = _currentAdsAdapter?.chronos ?: field

    /**
     * Registers one AdEventListenerHandler per child so that each child's events can select it.
     * The plugin copied here is whatever this handler holds during construction.
     */
    init {
        adAdapterList.forEach {
            it.plugin = plugin
            it.addEventListener(AdEventListenerHandler(it, this))
        }
    }

    /**
     * Uses contains, so an adapter not passed to the constructor is logged and ignored, and the
     * previous current adapter stays in place.
     */
    override fun setCurrentAdsAdapter(adsAdapter: AdAdapter<*>) {
        if (_adAdapterList.contains(adsAdapter).not()) {
            YouboraLog.error("AdsAdapter not registered.")
            return
        }
        _currentAdsAdapter = adsAdapter
    }

    /**
     * With no current child the request is dropped, not kept for a later adapter.
     */
    override fun monitorPlayhead(monitorBuffers: Boolean, monitorSeeks: Boolean, interval: Int) {
        // Action delegated to the adAdapter
        _currentAdsAdapter?.monitorPlayhead(monitorBuffers, monitorSeeks, interval)
    }

    /**
     * Goes to every child instead of only the current one, so a stop also reaches adapters that
     * never became current.
     */
    override fun fireStop(params: MutableMap<String, String>) {
        adAdapterList.forEach { it.fireStop(params) }
    }

    override fun getPlayhead(): Double? {
        return _currentAdsAdapter?.playhead
    }

    override fun getGivenBreaks(): Int? {
        return _currentAdsAdapter?.givenBreaks
    }

    /**
     * Does not call the base implementation, so the listener is attached to the children only.
     * Each child's plugin is re-synced from this handler at the same time.
     */
    override fun addEventListener(eventListener: BaseAdapter.AdapterEventListener) {
        adAdapterList.forEach {
            it.plugin = plugin
            it.addEventListener(eventListener)
        }
    }

    override fun fireAdInit(params: MutableMap<String, String>) {
        // The safe call gives Unit when a current child exists and null otherwise, so the error is
        // logged only when nothing is current.
        val nonNull = _currentAdsAdapter?.fireAdInit(params)
        if (nonNull == null) YouboraLog.error("fireAdInit has been called in the ImaAdapterHandler before setCurrentAdsAdapter")
    }

    override fun fireClick(params: MutableMap<String, String>) {
        val nonNull = _currentAdsAdapter?.fireClick(params)
        if (nonNull == null) YouboraLog.error("fireClick has been called in the ImaAdapterHandler before setCurrentAdsAdapter")
    }

    override fun fireClick(adUrl: String?) {
        val nonNull = _currentAdsAdapter?.fireClick(adUrl)
        if (nonNull == null) YouboraLog.error("fireClick has been called in the ImaAdapterHandler before setCurrentAdsAdapter")
    }

    override fun fireSkip() {
        val nonNull = _currentAdsAdapter?.fireSkip()
        if (nonNull == null) YouboraLog.error("fireSkip has been called in the ImaAdapterHandler before setCurrentAdsAdapter")
    }

    override fun fireQuartile(quartile: Int) {
        val nonNull = _currentAdsAdapter?.fireQuartile(quartile)
        if (nonNull == null) YouboraLog.error("fireQuartile has been called in the ImaAdapterHandler before setCurrentAdsAdapter")
    }

    override fun fireManifest(params: MutableMap<String, String>) {
        val nonNull = _currentAdsAdapter?.fireManifest(params)
        if (nonNull == null) YouboraLog.error("fireManifest has been called in the ImaAdapterHandler before setCurrentAdsAdapter")
    }

    override fun fireAdBreakStart(params: MutableMap<String, String>) {
        val nonNull = _currentAdsAdapter?.fireAdBreakStart(params)
        if (nonNull == null) YouboraLog.error("fireAdBreakStart has been called in the ImaAdapterHandler before setCurrentAdsAdapter")
    }

    override fun fireAdBreakStop(params: MutableMap<String, String>) {
        val nonNull = _currentAdsAdapter?.fireAdBreakStop(params)
        if (nonNull == null) YouboraLog.error("fireAdBreakStop has been called in the ImaAdapterHandler before setCurrentAdsAdapter")
    }

    override fun getBreaksTime(): MutableList<*>? {
        return _currentAdsAdapter?.breaksTime
    }

    /**
     * Falls back to UNKNOWN because the return type cannot be null.
     */
    override fun getPosition(): AdAdapter.AdPosition {
        return _currentAdsAdapter?.position ?: AdAdapter.AdPosition.UNKNOWN
    }

    override fun getAdInsertionType(): String? {
        return _currentAdsAdapter?.adInsertionType
    }

    override fun getGivenAds(): Int? {
        return _currentAdsAdapter?.givenAds
    }

    override fun getAdProvider(): String? {
        return _currentAdsAdapter?.adProvider
    }

    override fun getTitle(): String? {
        return _currentAdsAdapter?.title
    }

    override fun getDuration(): Double? {
        return _currentAdsAdapter?.duration
    }

    override fun getAdCreativeId(): String? {
        return _currentAdsAdapter?.adCreativeId
    }

    override fun getIsAdSkippable(): Boolean? {
        return _currentAdsAdapter?.isAdSkippable
    }
}
