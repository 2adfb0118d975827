/*
 * Drives a remote Google Cast receiver as a BasicPlayer. Each command goes to the current cast
 * session as a JSON message holding an "action" and optional "params" on a custom namespace.
 * Replies arrive through onMessageReceived and update the observable fields state, currentTime,
 * duration, ccTracks and error, each of which fires its Event only when the value really changes.
 * openUrl copies the local track choices and position into chromecastMetadata and sends them as a
 * load command, so receiveVideoMetadata has to run first for the stream type to be right. dispose
 * releases the events and detaches the message callback.
 */
package com.renrovo.divamobilelib.services

import android.content.Context

import com.renrovo.divacorelib.exceptions.DivaException
import com.renrovo.divacorelib.exceptions.Errors
import com.renrovo.divacorelib.exceptions.VideoException
import com.renrovo.divacorelib.metadataextensions.Format
import com.renrovo.divacorelib.metadataextensions.StreamingType
import com.renrovo.divacorelib.metadataextensions.is24_7
import com.renrovo.divacorelib.metadataextensions.streamingType
import com.renrovo.divacorelib.models.AudioSelectionMethod
import com.renrovo.divacorelib.models.ClosedCaptionSelectionMethod
import com.renrovo.divacorelib.models.State
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.player.DivaDefaultTrackSelector
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.Tuple
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.gson.Gson

import kotlin.properties.Delegates

import org.json.JSONObject

class ChromecastPlayer(var context: Context): BasicPlayer, Cast.MessageReceivedCallback {
    /**
     * Holds a single listener, so addListener replaces whichever one was set before.
     */
    private var callback: ChromecastCallback? = null
    var castSession: CastSession? = null
    /**
     * Stays null until receiveRecommendationState is called, and a close message ends the session
     * only when this is explicitly false.
     */
    var isRecommendationEnabled: Boolean? = null
    private var videoMetadata: VideoMetadataClean? = null
    var chromecastMetadata =  ChromecastMetadata.empty()
    /**
     * Fires stateChanged with the (old, new) pair, and only when the state really differs.
     */
    override var state: State by Delegates.observable(State.NULL){ _, old, new ->
        if (old != new) stateChanged.trigger(Tuple.Tuple2(old, new))
    }
    override val stateChanged = Event<Tuple.Tuple2<State, State>>()

    /**
     * Held in milliseconds, converted from the seconds the receiver reports.
     */
    override var currentTime by Delegates.observable(0L
    ) { _, old, new ->
        if (old != new) currentTimeChanged.trigger(new)
    }
    override val currentTimeChanged = Event<Long>()

    override var duration by Delegates.observable(0L
    ) { _, old, new ->
        if (old != new) durationChanged.trigger(new)
    }
    override val durationChanged = Event<Long>()

    override var error: DivaException? by Delegates.observable<DivaException?>(null
    ) { _, old, new ->
        if (old != new) errorChanged.trigger(new)
    }
    override val errorChanged = Event<DivaException?>()

    /**
     * Ignores duplicate values. While state is NULL the value is only stored, and openUrl later
     * carries it to the receiver inside chromecastMetadata.
     */
    override var audioTrack = ""
        set(value) {
            if (field == value) return
            field = value
            if (state != State.NULL)
                send(ChromeCastCommand.audio, JSONObject(mapOf("audioTrackSelection" to value)))
        }

    override var audioTrackSelectionMethod: AudioSelectionMethod = AudioSelectionMethod.title
        set(value) {
            field = value
            // Also writes the method to DivaDefaultTrackSelector, so the selector follows whatever
            // is set here.
            DivaDefaultTrackSelector.audioTrackSelectionMethod = value
        }

    override var ccTracks by Delegates.observable(listOf<TextTrack>()) { _, old, new ->
        if (old != new)
            ccTracksChange.trigger(new)
    }

    override val ccTracksChange = Event<List<TextTrack>>()

    /**
     * The new value is always stored, but the cc command is sent only on a change while state is
     * not NULL.
     */
    override var ccTrackSelected by Delegates.observable("") { _, old, new ->
        if (old != new && state != State.NULL) {
            send(ChromeCastCommand.cc,JSONObject(mapOf("ccTrackSelection" to new)))
        }
    }

    override var ccTrackSelectionMethod: ClosedCaptionSelectionMethod = ClosedCaptionSelectionMethod.title
        set(value) {
            field = value
            DivaDefaultTrackSelector.closedCaptionTrackSelectionMethod = value
        }

    override fun openUrl(url: String, format: Format) {
        // With ON_DEMAND the mode is vod. Any other type, including a null videoMetadata, gives
        // live24x7 when is24_7 is true and live otherwise.
        val type = when (videoMetadata?.streamingType) {
            StreamingType.ON_DEMAND -> ChromecastVideoMode.vod.value
            else -> if (videoMetadata?.is24_7() == true) ChromecastVideoMode.live24x7.value else ChromecastVideoMode.live.value
        }
        chromecastMetadata.url = url
        chromecastMetadata.format = format.name
        chromecastMetadata.type = type
        // Start time is sent in whole seconds, with -1 meaning no start position; for example,
        // 90500 ms becomes 90, while a live24x7 stream always gets -1.
        chromecastMetadata.time =  if (currentTime == -1L || type == ChromecastVideoMode.live24x7.value) -1 else currentTime / 1000L
        chromecastMetadata.audioTrackSelection = audioTrack
        chromecastMetadata.audioSelectionMethod = audioTrackSelectionMethod.toString()
        chromecastMetadata.ccTrackSelection = ccTrackSelected
        chromecastMetadata.closedCaptionSelectionMethod = ccTrackSelectionMethod.toString()
        chromecastMetadata.mediaAnalyticsEnabled = mediaAnalyticsEnabled
        // Gson serialises the metadata object and the result is re-parsed so send can embed it as
        // the params object.
        val metadata = JSONObject(Gson().toJson(chromecastMetadata))
        // Clearing the error before loading stops a previous failure from surviving into the new
        // stream, and errorChanged fires with null if an error was set.
        error = null
        send(ChromeCastCommand.load, metadata)
    }

    override fun stop() {
    }

    override var isBackground: Boolean? = false

    override val framerateChanged = Event<Float>()

    override val videoBitrateChanged = Event<Long?>()

    override val audioBitrateChanged = Event<Long?>()

    /**
     * Always reads 0 and ignores any value written to it.
     */
    override var volume: Float
        get() = 0F
        set(value) {
        }

    override var framerate: Float? = null
        private set

    override var audioBitrate: Long? = null
        private set

    override var videoBitrate: Long? = null
        private set

    override var maxBitrateKbps: Int? = null

    override var minBitrateKbps: Int? = null

    override var startingBitrateKbps: Int? = null

    /**
     * Used both for sending commands and for registering this object as the receiver of replies.
     */
    val namespace : String
        get() = "urn:x-cast:com.renrovo.cast.diva"

    override fun play() = send(ChromeCastCommand.play)

    override fun pause() = send(ChromeCastCommand.pause)

    override fun seekToLive() {
        send(ChromeCastCommand.seek, JSONObject(mapOf("time" to "live")))
    }

    override fun seekTo(time: Long) {
        // Converts milliseconds to whole seconds by integer division, so 2999 ms becomes 2.
        send(ChromeCastCommand.seek, JSONObject(mapOf("time" to time / 1000)))
    }

    private var mediaAnalyticsEnabled: Boolean = false

    /**
     * Drops the command silently, with no queuing, when CastContext cannot be obtained or no
     * session is connected.
     */
    private fun send(command: ChromeCastCommand, params: JSONObject? = null) {
        Logger.debug("ChromeCastCommand: ${command.value}, params: ${params?.toString(10)}")
        val castContext: CastContext? = try { CastContext.getSharedInstance(context) }
                                        catch (e: Exception) { null }
        castContext ?: return
        // The session is looked up again on every send, so commands follow whichever session is
        // current at that moment.
        castSession = castContext.sessionManager.currentCastSession
        if(castSession?.isConnected != true) return
        // Replies reach onMessageReceived only after a send has run against a connected session,
        // because that is where the callback gets registered.
        castSession?.setMessageReceivedCallbacks(namespace, this)
        // Without params the message is just {"action": ...}; with params, the compact JSON is
        // embedded under "params".
        val varargs =  if (params == null) "{\"action\": \"${command.value}\"}"
        else "{\"action\": \"${command.value}\", \"params\": ${params.toString(0)}}"
        castSession?.sendMessage(namespace, varargs)
    }

    override fun onMessageReceived(castDevice: CastDevice, namespace: String, message: String) {
        val j = JSONObject(message)
        Logger.debug(message)
        val cmd = j.optString("command")
        // A close command ends the session only when recommendations are explicitly disabled. With
        // null or true the session is kept.
        if (cmd == ChromeCastCommand.close.value) {
            if (isRecommendationEnabled == false)
                CastContext.getSharedInstance(context).sessionManager.endCurrentSession(false)
        }
        else {
            if (j.validParam("duration"))
                // The receiver reports seconds as a double, so 12.345 becomes 12345 ms after
                // truncation.
                duration = (j.getDouble("duration") * 1000).toLong()
            if (j.validParam("currentTime")) {
                currentTime = (j.getDouble("currentTime") * 1000).toLong()
                // The callback is notified on every position message, even when currentTime did
                // not change and no event fired.
                callback?.onPositionReceived(currentTime)
            }
            if (j.validParam("ccTracks")) {
                val tracks = j.getJSONArray("ccTracks")
                val textTracks = mutableListOf<TextTrack>()
                // Entries that are not objects, or that TextTrack.fromJSON turns into null, are
                // skipped.
                for (i in 0 until tracks.length()) TextTrack.fromJSON(tracks.optJSONObject(i))?.let { textTracks.add(it) }
                ccTracks = textTracks
            }
            if (j.validParam("playerState")) {
                val playerState = j.getString("playerState")
                // Seeking maps to BUFFERING just like buffering does. An unknown state string
                // leaves state unchanged but still clears the error below.
                when(playerState){
                    ChromeCastState.buffering.value -> this.state = State.BUFFERING
                    ChromeCastState.playing.value -> this.state = State.PLAYING
                    ChromeCastState.paused.value -> this.state = State.PAUSED
                    ChromeCastState.seeking.value -> this.state = State.BUFFERING
                    ChromeCastState.ended.value -> this.state = State.STOPPED
                    ChromeCastState.error.value -> {
                        this.state = State.NULL
                        val message = j.optString("message", null) ?: "ChromecastPlayer error"
                        // Only the first error is kept, so later error messages do not replace an
                        // error that is already set.
                        if (error == null) error = VideoException(Exception(message), Errors.videoError())
                    }
                }
                if (playerState != ChromeCastState.error.value) error = null
            }
        }
    }

    /**
     * Only the new metadata is used, and it is read by the next openUrl call.
     */
    fun receiveVideoMetadata(old: VideoMetadataClean?, new: VideoMetadataClean) {
        videoMetadata = new
    }

    fun receiveRecommendationState(isEnabled: Boolean) {
        isRecommendationEnabled = isEnabled
    }

    /**
     * There is no way to switch this off again, and the flag only reaches the receiver through the
     * next openUrl.
     */
    fun mediaAnalyticsEnabled(){
        mediaAnalyticsEnabled = true
    }

    fun updateTitle(title: String?) {
        val data = JSONObject(mapOf("title" to title))
        send(ChromeCastCommand.update, data)
    }

    fun updateEopStatus(eop: Boolean, image: String?) {
        val data = JSONObject(mapOf("eop" to eop, "image" to image))
        send(ChromeCastCommand.update, data)
    }

    interface ChromecastCallback {
        fun onPositionReceived(currentPosition: Long)
    }

    /**
     * True only when the key is present and its value is not JSON null.
     */
    private fun JSONObject.validParam(tag: String) = this.has(tag) && !this.isNull(tag)

    fun addListener(listener: ChromecastCallback) {
        callback = listener
    }

    /**
     * Clears the listener only when it is the one currently registered.
     */
    fun removeListener(listener: ChromecastCallback) {
        if (callback == listener)
            callback = null
    }

    fun dispose() {
        audioBitrate = null
        videoBitrate = null
        framerate = null
        audioBitrateChanged.dispose()
        videoBitrateChanged.dispose()
        framerateChanged.dispose()
        // Posted to the main handler, so castSession is read when the task runs rather than when
        // dispose is called.
        DivaHandlers.main.post{
            castSession?.removeMessageReceivedCallbacks(namespace)
        }
        // Resets the metadata so a later openUrl starts from empty fields apart from the ones it
        // sets.
        chromecastMetadata = ChromecastMetadata.empty()
        currentTimeChanged.dispose()
        durationChanged.dispose()
        stateChanged.dispose()
        errorChanged.dispose()
    }
}
