package com.renrovo.divayouboraplugin.extensions

import com.renrovo.diva.exoplayer2.ExoPlayer
import com.npaw.youbora.lib6.adapter.PlayerAdapter

/**
 * Youbora content adapter of the Diva player. The view events are fired by YouBoraMediaAnalytics;
 * the adapter answers duration and bitrate, collects the player's analytics and keeps content
 * pauses, buffers and seeks quiet while an ad plays.
 */
class YouboraDivaAdapter(player: ExoPlayer) : PlayerAdapter<ExoPlayer>(player) {

    private var customPlayerName: String? = null
    private var customPlayerVersion: String? = null
    private var adPlaying = false
    private var currentBitrate: Long? = null
    private val analyticsListener = YouBoraPlayerAnalyticsListener(this)

    /**
     * Content duration in milliseconds, as reported by the player.
     */
    var duration: Long = 0

    /**
     * Code of the last error fired, null while there was none.
     */
    var error: String? = null
        private set

    init {
        player.addAnalyticsListener(analyticsListener)
    }

    fun setCustomPlayerName(name: String?) {
        customPlayerName = name
    }

    fun setCustomPlayerVersion(version: String?) {
        customPlayerVersion = version
    }

    fun setAdPlaying(adPlaying: Boolean) {
        this.adPlaying = adPlaying
    }

    override val playerName: String?
        get() = customPlayerName ?: super.playerName

    override val version: String
        get() = customPlayerVersion ?: super.version

    override fun getDuration(): Double = duration.toDouble()

    /**
     * The reported bitrate, else the player's bandwidth estimate.
     */
    override fun getBitrate(): Long = currentBitrate ?: analyticsListener.bitrateEstimate

    fun setBitrate(bitrate: Long) {
        currentBitrate = bitrate
    }

    override fun firePause(params: MutableMap<String, String>) {
        if (!adPlaying) super.firePause(params)
    }

    override fun fireBufferBegin(params: MutableMap<String, String>) {
        if (!adPlaying) super.fireBufferBegin(params)
    }

    override fun fireBufferEnd(params: MutableMap<String, String>) {
        if (!adPlaying) super.fireBufferEnd(params)
    }

    override fun fireSeekBegin(params: MutableMap<String, String>) {
        if (!adPlaying) super.fireSeekBegin(params)
    }

    override fun fireSeekEnd(params: MutableMap<String, String>) {
        if (!adPlaying) super.fireSeekEnd(params)
    }

    override fun fireError(code: String?, message: String?, errorMetadata: String?) {
        error = code
        super.fireError(code, message, errorMetadata)
    }

    override fun dispose() {
        player.removeAnalyticsListener(analyticsListener)
        analyticsListener.reset()
        super.dispose()
    }
}
