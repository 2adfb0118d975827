/*
 * Runs Android picture-in-picture for one player activity through a small state machine kept in
 * `state`. Each real change of `state` is published on `stateChange` while `isPipEnabled()` holds.
 * The handlers added in `initialize` turn those transitions into window work: `goToPipMode` on
 * open, and `exitPip` on close, destroy or loss of availability. PiP buttons are `RemoteAction`s
 * that send `ACTION_MEDIA_CONTROL` broadcasts; `mReceiver` turns them into `NativePipAction`
 * values on `actionChange`. Callers must call `togglePipMode(true)` before `start`, because every
 * path is gated by the settings flag, the app-op check and a sticky exception flag.
 */
package com.renrovo.divamobilelib.services

import android.app.Activity
import android.app.AppOpsManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Process
import android.util.Rational

import com.renrovo.diva.exoplayer2.Format
import com.renrovo.divacorelib.metadataextensions.StreamingType
import com.renrovo.divacorelib.models.State
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.services.NativePipService.Companion.NativePipAction
import com.renrovo.divamobilelib.services.NativePipService.Companion.NativePipState
import com.renrovo.divamobilelib.services.NativePipService.Companion.NativePipState.*

import kotlin.properties.Delegates

class NativePipService(private val activity: Activity? = null) : DivaService() {

    /**
     * Compared against `duration - currentTime` in `checkVideoEnded`, in the same unit as those
     * arguments; with duration 60000 and currentTime 59200 the gap is 800, which is below 1000, so
     * the callback fires.
     */
    private val LIMIT_VIDEOEND = 1000L // One second before end

    /**
     * Set by `setVideoEnded` and consumed once by `isVideoEnded`, which reads it and then clears
     * it.
     */
    private var videoEndOnPipMode = false

    companion object {

        // Available PiP action buttons
        private const val CONTROL_TYPE_PLAY = 1
        /**
         * These values travel as the `EXTRA_CONTROL_TYPE` extra of each button's broadcast, and
         * `mReceiver` matches them back to actions.
         */
        private const val CONTROL_TYPE_PAUSE = 2
        private const val CONTROL_TYPE_SEEK_NEXT = 3
        private const val CONTROL_TYPE_SEEK_PREV = 4


        // Request Code of PiP action buttons
        private const val REQUEST_PLAY = 1
        /**
         * PendingIntent matching ignores extras, so each button needs its own request code to keep
         * its own control type instead of sharing one cached PendingIntent.
         */
        private const val REQUEST_PAUSE = 2
        private const val REQUEST_CODE_SEEK_NEXT = 3
        private const val REQUEST_CODE_SEEK_PREV = 4

        /**
         * Used both as the broadcast action of every button and as the filter that `mReceiver` is
         * registered with.
         */
        private const val ACTION_MEDIA_CONTROL = "media_control"
        private const val EXTRA_CONTROL_TYPE = "control_type"


        /**
         * Normal cycle: UNAVAILABLE → READY (enabled) → OPEN (window shown) → READY or CLOSE;
         * DESTROYED and UNAVAILABLE end it until the service is enabled again.
         */
        enum class NativePipState {
            PIP_READY,
            PIP_OPEN,
            PIP_CLOSE,
            PIP_DESTROYED,
            PIP_UNAVAILABLE
        }

        enum class NativePipAction {
            PLAY, PAUSE, SEEK_NEXT, SEEK_PREV
        }
    }

    // Current PiP state; transitions are published on stateChange
    var stateChange = Event<Pair<NativePipState, NativePipState>>()
    /**
     * Every assignment is logged, but only a real change is published, and only while PiP is
     * enabled; assigning UNAVAILABLE after the setting is already off therefore reaches no
     * handler.
     */
    private var state: NativePipState by Delegates.observable(initialValue = NativePipState.PIP_UNAVAILABLE) { _, old, new ->
        Logger.debug("pipState: $old -> $new")
        if (old != new && isPipEnabled()) {
            stateChange.trigger(Pair(old, new))
        }
    }

    // PiP is enabled/disabled from settings through togglePipMode()
    internal val enabledFromSettingsChanged = Event<Boolean>()
    /**
     * isPipEnabled() already reads the new value, so a change to true is published only when it
     * passes the check; switching off is always sent.
     */
    private var enabledFromSettings: Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new && (!new || isPipEnabled())) {
            Logger.debug("pipEnabledFromSettings: $old -> $new")
            enabledFromSettingsChanged.trigger(new)
        }
    }

    // Action pressed on PiP window: play/pause/...
    var actionChange = Event<NativePipAction>()

    /**
     * Registered only in `goToPipMode` and removed in `exitPip` and `dispose`, so button presses
     * are delivered only while the window is up.
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            Logger.debug("onReceive: $intent")

            intent?.apply {

                // `return` here leaves `onReceive` itself, not just the `apply` block.
                if (intent.action != ACTION_MEDIA_CONTROL) return

                // A missing extra reads as 0, which matches no control type and falls through to
                // the unsupported branch.
                val requestCode = intent.getIntExtra(EXTRA_CONTROL_TYPE, 0)
                Logger.debug("RequestCode: $requestCode")
                when (requestCode) {
                    CONTROL_TYPE_PLAY -> {
                        Logger.debug("Play video")
                        actionChange.trigger(NativePipAction.PLAY)
                    }
                    CONTROL_TYPE_PAUSE -> {
                        Logger.debug("Pause video")
                        actionChange.trigger(NativePipAction.PAUSE)
                    }
                    CONTROL_TYPE_SEEK_NEXT -> {
                        Logger.debug("Seek Next")
                        actionChange.trigger(NativePipAction.SEEK_NEXT)
                    }
                    CONTROL_TYPE_SEEK_PREV -> {
                        Logger.debug("Seek Prev")
                        actionChange.trigger(NativePipAction.SEEK_PREV)
                    }
                    else -> Logger.debug("Code not supported")
                }
            }
        }
    }

    // Width of video
    var playerWidth = 0

    // Height of video
    var playerHeight = 0

    // The params for PiP
    private var mPictureInPictureParamsBuilder = PictureInPictureParams.Builder()

    /**
     * Sticky: once any PiP call throws, `isPipEnabled` returns false; no code in this class resets
     * it.
     */
    private var pipException = false
    /**
     * Set only when auto-enter params are applied on Android 12+; cleared by `dismissAutoEnter`.
     */
    private var pipIsAutoEnter = false
    /**
     * `togglePipMode(true)` may run `initialize` many times, and this flag keeps the two
     * subscriptions from being added more than once.
     */
    private var subscribed = false

    // region Actions
    private val labelPlay: String by lazy {
        "Play"
    }

    /**
     * Used as both the title and the content description of the button.
     */
    private val labelPause: String by lazy {
        "Pause"
    }

    private val seekNextTitle: String by lazy {
        "Seek Next"
    }

    private val seekPrevTitle: String by lazy {
        "Seek Prev"
    }

    private var playAction: RemoteAction? = null

    /**
     * Returns `playAction` when it is set; otherwise builds a new action that broadcasts
     * `CONTROL_TYPE_PLAY`.
     */
    private fun getPlayAction(): RemoteAction {
        val actInst = playAction
        if (actInst != null) {
            return actInst
        }

        return CustomRemoteAction.build(
            activity,
            REQUEST_PLAY,
            CONTROL_TYPE_PLAY,
            R.drawable.diva_ic_control_play,
            labelPlay
        )
    }

    private var pauseAction: RemoteAction? = null

    private fun getPauseAction(): RemoteAction {
        val actInst = pauseAction
        if (actInst != null) {
            return actInst
        }

        return CustomRemoteAction.build(
            activity,
            REQUEST_PAUSE,
            CONTROL_TYPE_PAUSE,
            R.drawable.diva_ic_control_pause,
            labelPause
        )
    }

    private var seekNextAction: RemoteAction? = null

    private fun getSeekNextAction(): RemoteAction {
        val actInst = seekNextAction
        if (actInst != null) {
            return actInst
        }

        return CustomRemoteAction.build(
            activity,
            REQUEST_CODE_SEEK_NEXT,
            CONTROL_TYPE_SEEK_NEXT,
            R.drawable.diva_ic_control_skip_forward,
            seekNextTitle
        )
    }

    private var seekPrevAction: RemoteAction? = null

    private fun getSeekPrevAction(): RemoteAction {
        val actInst = seekPrevAction
        if (actInst != null) {
            return actInst
        }

        return CustomRemoteAction.build(
            activity,
            REQUEST_CODE_SEEK_PREV,
            CONTROL_TYPE_SEEK_PREV,
            R.drawable.diva_ic_control_skip_back,
            seekPrevTitle
        )
    }


    /**
     * Wraps a broadcast PendingIntent carrying the control type, together with a resource icon,
     * into a `RemoteAction` the PiP window can show.
     */
    object CustomRemoteAction {

        /**
         * Android 11+ gets `FLAG_IMMUTABLE`; older versions get no flags.
         */
        private val INTENT_FLAG =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                0
            }

        fun build(activity: Activity?, requestCode: Int, controlType: Int, resource: Int, label: String): RemoteAction {
            val pi = PendingIntent.getBroadcast(activity,
                requestCode,
                Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, controlType),
                INTENT_FLAG)

            val icon = Icon.createWithResource(activity, resource)
            return RemoteAction(icon, label, label, pi)
        }

    }
    //endregion

    init {
        Logger.debug("init")
    }

    /**
     * Does nothing below Android O. When PiP is enabled it first moves to READY, then subscribes
     * once. The settings handler maps enabled to READY and disabled to UNAVAILABLE, dropping
     * auto-enter on Android 12+. The state handler drives the window.
     */
    private fun initialize() {
        Logger.debug("enable pip service")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            if (isPipEnabled()) {
                state = PIP_READY
            }

            if (subscribed) return
            subscribed = true

            addDisposable(enabledFromSettingsChanged.subscribe { enabled ->
                state = if (enabled) PIP_READY else PIP_UNAVAILABLE
                if (!enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    dismissAutoEnter()
                }
            })

            addDisposable(stateChange.subscribe { (old, new) ->
                when (new) {
                    PIP_OPEN -> {
                        // A jump straight from DESTROYED to OPEN does not request the window
                        // again.
                        if (old != PIP_DESTROYED) {
                            goToPipMode()
                        }
                    }
                    PIP_CLOSE -> {
                        exitPip()
                    }
                    PIP_DESTROYED -> {
                        exitPip()
                    }
                    PIP_UNAVAILABLE -> {
                        // Losing availability only closes the window when it was actually open.
                        if (old == PIP_OPEN) {
                            exitPip()
                        }
                    }
                    PIP_READY -> {
                        isPipEnabled()
                    }
                }
            })

        } else {
            Logger.debug("Feature not supported, min SDK version: Android O")
        }
    }

    /**
     * Reports auto-enter only while PiP is still enabled, so a later exception or permission
     * change hides the stale flag.
     */
    fun pipIsAutoEnter(): Boolean{
        return isPipEnabled() && pipIsAutoEnter
    }

    /**
     * The flag is set before `initialize` so that `isPipEnabled` inside it already sees the new
     * value; turning it off relies on the settings subscription added earlier.
     */
    fun togglePipMode(pipMode: Boolean) {
        Logger.debug(pipMode.toString())
        enabledFromSettings = pipMode

        if (pipMode) {
            initialize()
        }
    }

    /**
     * While playing, the window offers Pause, optionally between the seek buttons.
     */
    private fun setPauseButton(showSeekButton: Boolean) {
        val actionPause = getPauseAction()
        actionPause?.run {
            updateActions(actionPause, showSeekButton)
        }
    }

    private fun setPlayButton(showSeekButton: Boolean) {
        val actionPlay = getPlayAction()
        actionPlay?.run {
            updateActions(actionPlay, showSeekButton)
        }
    }

    /**
     * Clears every button from the window; any failure marks PiP unavailable for the rest of this
     * instance's life.
     */
    private fun updateActions(){
        if (activity == null) return

        Logger.debug("updatePipActions -> no actions")

        try {
            val actions: MutableList<RemoteAction?> = ArrayList()

            mPictureInPictureParamsBuilder.setActions(actions)
            activity.setPictureInPictureParams(mPictureInPictureParamsBuilder.build())
        } catch (e: Exception) {
            state = PIP_UNAVAILABLE
            pipException = true
        }
    }

    /**
     * Resets to READY before configuring, because `configureAndSetAutoEnter` only acts in READY;
     * `is24_7` hides the seek buttons.
     */
    fun start(is24_7:Boolean) {
        if (activity == null || !isPipEnabled()) return
        state = PIP_READY
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            configureAndSetAutoEnter(is24_7)
        }
    }

    /**
     * On Android 12+ also turns auto-enter off so that leaving the app no longer opens the window.
     */
    fun stop() {
        if (activity == null) return
        state = PIP_UNAVAILABLE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            dismissAutoEnter()
        }
    }

    /**
     * The published DESTROYED transition makes the handler call `exitPip`.
     */
    fun destroy() {
        if (activity == null) return
        state = PIP_DESTROYED
    }

    /**
     * Only an open window can be stopped: OPEN becomes CLOSE, whose handler exits PiP, and the
     * method returns true; any other state is left unchanged and false is returned.
     */
    fun canBeStopped(): Boolean {
        Logger.debug("isStopped, pipState: $state")
        return if (state == PIP_OPEN) {
            state = PIP_CLOSE
            true
        } else {
            false
        }
    }

    /**
     * Only READY can open. A positive size replaces the stored one: (1920, 1080) is stored, while
     * (0, 0) keeps the previous values. Setting OPEN makes the handler call `goToPipMode`.
     */
    fun pipCanBeOpened(playerWidth: Int, playerHeight: Int): Boolean {
        Logger.debug("isPaused, pipState: $state")

        return if (state == PIP_READY) {
            if (playerWidth > 0) {
                this.playerWidth = playerWidth
            }
            if (playerHeight > 0) {
                this.playerHeight = playerHeight
            }
            state = PIP_OPEN
            true
        } else {
            false
        }
    }

    /**
     * OPEN → READY returns true (the user left PiP); CLOSE → READY returns false, because the
     * close was already started by `canBeStopped`; other states stay unchanged.
     */
    fun pipCanBeClosed(): Boolean {
        Logger.debug("isResumed, state: $state")

        return when (state) {
            PIP_OPEN -> {
                state = PIP_READY
                true
            }
            PIP_CLOSE -> {
                state = PIP_READY
                false
            }
            else -> {
                false
            }
        }
    }

    val isInPipMode: Boolean get() {
        return state == PIP_OPEN
    }

    fun isDisabled(): Boolean {
        return state == PIP_UNAVAILABLE
    }

    fun isReady(): Boolean {
        return state == PIP_READY
    }

    fun isClosed(): Boolean {
        return state == PIP_CLOSE
    }

    /**
     * The receiver is unregistered first so a repeated open never registers it twice; failures
     * from an unregistered receiver are swallowed.
     */
    private fun goToPipMode() {
        Logger.debug("going to pip mode")
        unregisterReceiver()
        activity?.registerReceiver(mReceiver, IntentFilter(ACTION_MEDIA_CONTROL))

        // Below Android 12 the window must be requested explicitly; from Android 12 the system
        // opens it through the auto-enter params.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {

            try {
                activity?.enterPictureInPictureMode()
            } catch (e: Exception) {

                // State is set before the flag so this transition is still published and the
                // handler can react to it.
                state = PIP_UNAVAILABLE
                pipException = true
            }
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // PiP is entered through the auto-enter params
            Logger.debug("Picture in Picture for Android 12+ devices")
        }
        else {
            Logger.debug("Picture in Picture feature not supported")
        }
    }

    /**
     * Only in READY: aspect ratio and buttons are applied on all supported versions, auto-enter
     * only on Android 12+.
     */
    private fun configureAndSetAutoEnter(is24_7: Boolean) {
        if (!isReady()) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            actionsBasicConfiguration(!is24_7)
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return

        pipIsAutoEnter = true
        activity?.setPictureInPictureParams(
            mPictureInPictureParamsBuilder
                .setAutoEnterEnabled(true)
                .build()
        )
    }

    private fun dismissAutoEnter() {
        pipIsAutoEnter = false


        activity?.setPictureInPictureParams(
            mPictureInPictureParamsBuilder
                .setAutoEnterEnabled(false)
                .build()
        )
    }

    /**
     * On Android 12+ with a known video format, system-driven PiP changes feed the same state
     * machine: entering uses the video size, leaving returns to READY. Below Android 12, or
     * without a format, nothing happens.
     */
    fun onPictureInPictureModeChange(isPictureInPictureMode:Boolean, videoFormat: Format?) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && videoFormat != null && isPictureInPictureMode) {
            pipCanBeOpened(videoFormat.width, videoFormat.height)

        }else {

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && videoFormat != null && !isPictureInPictureMode) {
                pipCanBeClosed()
            }
        }
    }

    /**
     * Builds the button list in the order previous, main action, next, so the main action sits
     * between the seeks; with seeks hidden it is the only button.
     */
    private fun updateActions(action: RemoteAction, showSeekButton: Boolean) {
        if (activity == null) return
        Logger.debug("updatePipActions, action: $action")

        val actions: MutableList<RemoteAction?> = ArrayList()

        try {
            if (showSeekButton) {
                getSeekPrevAction()?.run {
                    actions.add(this)
                }


                actions.add(action)

                getSeekNextAction()?.run {
                    actions.add(this)
                }
            } else {
                actions.add(action)
            }

            mPictureInPictureParamsBuilder.setActions(actions)
            activity.apply {
                setPictureInPictureParams(mPictureInPictureParamsBuilder.build())
            }
        }
        catch (e: Exception) {
            state = PIP_UNAVAILABLE
            pipException = true
        }
    }

    /**
     * With a known size, for example 1920×1080, sets source hint Rect(0, 0, 1920, 1080) and ratio
     * 1920:1080; otherwise it falls back to 16:9. Pause starts as the main button. Any exception
     * marks PiP unavailable.
     */
    fun actionsBasicConfiguration(showSeekButton: Boolean) {
        val actions: MutableList<RemoteAction?> = ArrayList()

        try {
            if (playerHeight > 0 && playerWidth > 0) {
                mPictureInPictureParamsBuilder.setSourceRectHint(Rect(0, 0, playerWidth, playerHeight))
                mPictureInPictureParamsBuilder.setAspectRatio(Rational(playerWidth, playerHeight))
            } else {
                mPictureInPictureParamsBuilder.setAspectRatio(Rational(16, 9))
            }

            if (showSeekButton) {
                getSeekPrevAction()?.run {
                    actions.add(this)
                }


                getPauseAction()?.run {
                    actions.add(this)
                }

                getSeekNextAction()?.run {
                    actions.add(this)
                }
            } else {
                getPauseAction()?.run {
                    actions.add(this)
                }
            }

            mPictureInPictureParamsBuilder.setActions(actions)
            activity?.setPictureInPictureParams(mPictureInPictureParamsBuilder.build())
        } catch (e: Exception) {
            state = PIP_UNAVAILABLE
            pipException = true
        }

    }

    /**
     * Acts only while the activity is really in PiP: drops auto-enter on Android 12+ and the
     * receiver, then moves the task to the back instead of finishing the activity.
     */
    private fun exitPip() {
        Logger.debug("exitPip")

        if (activity?.isInPictureInPictureMode == true) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                dismissAutoEnter()
            }
            unregisterReceiver()
            activity.moveTaskToBack(false)
        }
    }

    /**
     * Only needs the activity; the exception thrown when the receiver was never registered is
     * logged and ignored.
     */
    private fun unregisterReceiver() {
        // Unregistering BroadcastReceiver; it may not be registered
        if (activity == null) return

        try {
            activity.unregisterReceiver(mReceiver)
        } catch (e: Exception) {
            Logger.debug("Error during unregister receiver: ${e.localizedMessage}")
        }
    }


    /**
     * All four must hold: the device supports PiP, settings enabled it, the app-op is allowed for
     * this app, and no earlier PiP call threw. Below Android O the permission stays false, so the
     * result is false.
     */
    fun isPipEnabled(): Boolean {

        var isPermissionEnabled = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appOps = activity?.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager
            if (appOps != null) {
                isPermissionEnabled =
                    appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                        Process.myUid(),
                        activity?.packageName!!) == AppOpsManager.MODE_ALLOWED
            }
        }

        return activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) == true &&
                enabledFromSettings &&
                isPermissionEnabled &&
                !pipException
    }

    /**
     * Fires only for on-demand streams while the window is open, with a known positive duration
     * and less than `LIMIT_VIDEOEND` left.
     */
    fun checkVideoEnded(
        currentTime: Long,
        duration: Long,
        streamingType: StreamingType?,
        callback: () -> Unit
    ) {
        if (streamingType == StreamingType.ON_DEMAND && isInPipMode &&
            duration > 0 && duration - currentTime < LIMIT_VIDEOEND
        ) {
            callback()
        }
    }
    /**
     * Read-once: a true result also clears the flag, so a second call returns false.
     */
    fun isVideoEnded(): Boolean{
        if(!videoEndOnPipMode) return false
        videoEndOnPipMode = false
        return true
    }

    fun setVideoEnded(){
        videoEndOnPipMode = true
    }

    /**
     * The receiver is removed before the events are disposed, so no late broadcast triggers a
     * disposed event.
     */
    override fun dispose() {
        Logger.debug("dispose")
        unregisterReceiver()

        actionChange.dispose()
        enabledFromSettingsChanged.dispose()
        stateChange.dispose()
        super.dispose()
    }

    /**
     * Runs only above Android O and only while the window is open. PLAYING offers Pause and PAUSED
     * offers Play, each with seeks unless 24/7; any other state clears the buttons.
     */
    fun receiveMediaPlayerStateDuringPipMode(mediaPlayerState: State?, is24_7: Boolean, isModalVideo: Boolean){
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) return

        if (isPipEnabled() && isInPipMode) {

            when (mediaPlayerState) {
                State.PLAYING -> {
                    setPauseButton(showSeekButton = !is24_7)
                }

                State.PAUSED -> {
                    // A paused modal video keeps whatever buttons the window already shows.
                    if(!isModalVideo) {
                        setPlayButton(showSeekButton = !is24_7)
                    }
                }

                else -> {

                    updateActions()
                }
            }
        }
    }
}
