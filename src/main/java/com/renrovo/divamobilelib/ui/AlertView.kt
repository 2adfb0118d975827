/*
 * Shows the alert that the alerts service currently holds as a draggable card over the video.
 * Subscriptions made in initialize to alert, orientation, player-size, end-of-play and modal-video
 * changes all lead into refresh. refresh either hides the card or shows it once and arms an
 * automatic-hide timer. The alertsService.alertIsVisible flag is shared state: it is cleared
 * before a refresh so the card can be shown, and it is set only by open tracking. The open button
 * records a click, requests a deep link and a video switch, then dismisses the card.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.pushengine.PlayByPlay
import com.renrovo.divacorelib.pushengine.PlayByPlayBodyAlert
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.components.FontTextView
import com.renrovo.divamobilelib.services.VideoSwitchType
import com.renrovo.divamobilelib.utils.DivaModulesProvider

/**
 * Draggable card for the alert pushed by the alerts service; it reads all its state from
 * modulesProvider, so initialize must run before refresh can do anything.
 */
class AlertView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : UIDraggableView(context, attrs, defStyleAttr) {

    /**
     * True while highlight mode or the end-of-play screen is active; while set, refresh hides the
     * card and setAutomaticHide posts no timer.
     */
    private var isDisabled: Boolean = false
    /**
     * Target y used by show; nothing in this class reassigns it, so the card always moves to 0.
     */
    private var TOPMARGIN: Float = 0.0f
    private var image: ImageView? = null
    private var title: FontTextView? = null
    private var subtitle: FontTextView? = null
    private var openButton: View? = null

    // region inflate and init

    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.diva_alert, this)
        image = findViewById(R.id.alert_play)
        openButton = findViewById(R.id.alert_open)
        openButton?.setOnClickListener {
            // If the current body is not an alert, nothing is tracked or requested and only the
            // dismiss below runs.
            var alertBody = modulesProvider?.alertsService?.currentPbp?.body as? PlayByPlayBodyAlert

            alertBody?.let {
                modulesProvider?.let { mp ->
                    val pbp = mp.alertsService?.currentPbp
                    // Analytics.
                    trackAlertClick(pbp)
                    // Both branches deep-link to the alert; they differ only in the video switch
                    // type requested.
                    if (PlayByPlayBodyAlert.isAlertBack(it)) {
                        mp.uiService?.deepLinkToAlertRequest(it)
                        mp.uiService?.videoSwitchRequest(VideoSwitchType.AlertBack(it))
                    } else {
                        mp.uiService?.deepLinkToAlertRequest(it)
                        mp.uiService?.videoSwitchRequest(VideoSwitchType.Alert(it))
                    }
                }
            }
            // Calls the parent dismiss, so the close-click tracking in this class's dismiss
            // override is not sent when the alert is opened.
            super.dismiss()
        }
        title = findViewById(R.id.alert_title)
        subtitle = findViewById(R.id.alert_subtitle)
    }

    override fun initialize(modulesProvider: DivaModulesProvider) = with(modulesProvider) {
        // draggable alerts are displayed over the video
        ViewCompat.setTranslationZ(this@AlertView, 6f)

        // Starts from highlight mode; after this only end-of-play visibility changes update the
        // flag.
        isDisabled = highlightsModule.isHighlightMode
        addDisposable(alertsService.currentPbpChange.subscribe(this@AlertView) { (old, new) -> currentPbpChange(old, new)  })
        addDisposable(activityService.onOrientationChanged.subscribe(this@AlertView) { refresh(immediate = true) })
        addDisposable(uiService.playerSizeChange.subscribe(this@AlertView) { playerSizeChange() })
        // Refreshes only when the event value is true.
        addDisposable(uiService.vrOverTheTopGone.subscribe(this@AlertView) { if (it) refresh(true) })
        addDisposable(endOfPlayModule.visibilityChange.subscribe(this@AlertView) {
            isDisabled = it
            if (it) {
                // Clears the visible flag before hiding, so a later refresh can show the card
                // again.
                alertsService.alertIsVisible = false
                hideDraggable()
            }
        })
        addDisposable(modalVideoService.modalVideoModeChange.subscribe { refresh(true) })
        refresh()
    }

    // endregion

    override fun moveEnded(dismissed: Boolean) {
        // A drag that ends without dismissing restarts the hide timer, because the card stays on
        // screen.
        if (!dismissed) {
            setAutomaticHide()
        }
        super.moveEnded(dismissed)
    }

    override fun dismiss() {
        super.dismiss()
        // Analytics.
        modulesProvider?.alertsService?.currentPbp?.let { trackAlertCloseClick(it) }
    }

    /**
     * Runs when the hide timer fires: instead of hiding the card, it asks the alerts service to
     * invalidate the current alert.
     */
    override fun dismissRunnable() {
        modulesProvider?.alertsService?.currentPbpInvalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // ignore touches while no alert is shown
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Returning false on ACTION_DOWN means this view receives no further events from the
            // gesture, so touches on an empty card are not dragged.
            if (modulesProvider?.alertsService?.currentPbp == null) return false
        }
        return super.onTouchEvent(event)
    }

    private fun currentPbpChange(old: PlayByPlay?, new: PlayByPlay?) {
        val mp = modulesProvider ?: return
        // A changed alert is not visible yet, so the refresh shows it and restarts its timer.
        mp.alertsService.alertIsVisible = false
        refresh()
        // Analytics.
        if (mp.uiService.playerSize.isFullscreen) {
            if (new == null) {
                trackAlertClose(old)
            } else {
                trackAlertOpen(new)
            }
        }
    }

    private fun playerSizeChange() {
        val mp = modulesProvider ?: return
        // Leaving fullscreen is tracked as a close of the current alert, which also clears the
        // visible flag.
        if (!mp.uiService.playerSize.isFullscreen) {
            trackAlertClose(mp.alertsService.currentPbp)
        }
    }

    private fun refresh(immediate: Boolean = false) {
        modulesProvider?.run {
            var pbp = alertsService.currentPbp
            // Without settings nothing changes, not even hiding.
            if (configuration?.setting == null) return
            if (pbp == null || isDisabled || modalVideoService?.modalVideoMode == true) {
                alertsService.alertIsVisible = false
                hideDraggable()
                return
            }

            // In picture-in-picture the card is hidden with hide() rather than hideDraggable(),
            // and the visible flag is left unchanged.
            if (nativePipService?.isInPipMode == true) {
                hide()
                return
            }

            val body =pbp.body as? PlayByPlayBodyAlert ?: return

            // Shows the card only when it is not marked visible. For example, an orientation
            // change while the card is marked visible neither moves it nor restarts its timer.
            if(alertsService?.alertIsVisible?.not() == true){
                show(pbp, immediate)
                setAutomaticHide()
            }
        }
    }

    /**
     * Any pending timer is removed first, so only one timer runs at a time. Example: with
     * displayTime 5000, the alert is invalidated 5 s after the last show or drag. Alert-back cards
     * get no timer and stay until dismissed.
     */
    private fun setAutomaticHide() {
        val mp = modulesProvider ?: return
        mp.configuration?.setting?.let { setting ->
            mp.alertsService.currentPbp?.let {
                if (isDisabled) return@let
                (it.body as? PlayByPlayBodyAlert)?.let { body ->
                    removeCallbacks(dismissRunnable)
                    if (!PlayByPlayBodyAlert.isAlertBack(body)) {
                        val time = setting.alerts.displayTime
                        postDelayed(dismissRunnable, time.toLong())
                    }
                }
            }
        }
    }

    private fun show(pbp: PlayByPlay, immediate: Boolean = false) {
        val alertBody = pbp.body as? PlayByPlayBodyAlert ?: return
        modulesProvider?.let { mp ->
            if (mp.uiService.playerSize == PlayerSizes.EMBEDDED_WINDOWED || mp.uiService.vrOverTheTop) {
                // In the embedded-windowed size or with VR over the top, the alert is invalidated
                // instead of shown.
                mp.alertsService.currentPbpInvalidate()
                return // don't show alert on embedded
            }
            if (PlayByPlayBodyAlert.isAlertBack(alertBody)) {
                image?.setImageResource(R.drawable.diva_back_alert)
            } else {
                image?.setImageResource(R.drawable.diva_play_alert)
            }
            if (PlayByPlayBodyAlert.isAlertBack(alertBody)) {
                title?.text = mp.configuration.dictionary.getTranslation("diva_alert_back")
            } else {
                title?.text = alertBody.text
            }
            // Example: gameTime " 45' " and detail "Goal" give "45' Goal"; a null gameTime gives
            // "Goal" with no leading space.
            val minutes = alertBody.gameTime?.trim() ?: ""
            val space = if (minutes.isNotEmpty()) " " else ""
            subtitle?.text = minutes + space + alertBody.detail
            // The fixed colour is used when the configured colour cannot be parsed and the parser
            // returns null.
            val color: Int = Commons.Colors.parseColor(mp.configuration.setting.colours.alertHighlightFg) ?: Color.parseColor("#EEE60C")
            subtitle?.setTextColor(color)
            // immediate jumps straight to the position, as orientation changes need; otherwise the
            // card animates there.
            if (immediate) y = TOPMARGIN else animateYto(TOPMARGIN)
        }
    }

    override fun dispose() {
        setOnTouchListener(null)
        // Cancels any pending timer, so dismissRunnable cannot fire after the view is torn down.
        removeCallbacks(dismissRunnable)
        modulesProvider?.let { mp ->
            mp.alertsService.currentPbpChange.unsubscribe(this)
            mp.uiService.playerSizeChange.unsubscribe(this)
            mp.uiService.vrModeChanged.unsubscribe(this)
            mp.uiService.vrOverTheTopGone.unsubscribe(this)
        }
        openButton?.setOnTouchListener(null)
        openButton?.setOnClickListener(null)
        openButton = null
        title = null
        subtitle = null
        super.dispose()
    }

    // region [ Analytics ].

    @SuppressWarnings("SameParameterValue")
    private fun trackAlertOpen(pbp: PlayByPlay?) {
        modulesProvider?.run {
            val alertBody = pbp?.body as? PlayByPlayBodyAlert ?: return
            // This is the only place that sets the visible flag to true.
            alertsService.alertIsVisible = true
            analyticsDispatcher.trackAlertOpen(alertBody.videoId, alertBody.type)
        }
    }

    @SuppressWarnings("SameParameterValue")
    private fun trackAlertClose(pbp: PlayByPlay?) {
        modulesProvider?.run {
            val alertBody = pbp?.body as? PlayByPlayBodyAlert ?: return
            alertsService.alertIsVisible = false
            analyticsDispatcher.trackAlertClose(alertBody.videoId, alertBody.type)
        }
    }

    /**
     * Click tracking leaves the visible flag unchanged.
     */
    private fun trackAlertClick(pbp: PlayByPlay?) = modulesProvider?.run {
        pbp?.body?.let {
            if (it is PlayByPlayBodyAlert)
                analyticsDispatcher.trackAlertClick(it.videoId, it.type)
        }
    }

    @SuppressWarnings("SameParameterValue")
    private fun trackAlertCloseClick(pbp: PlayByPlay?) = modulesProvider?.run {
        pbp?.body?.let {
            if (it is PlayByPlayBodyAlert) {
                // A close click also clears the visible flag, so the next alert can be shown.
                alertsService.alertIsVisible = false
                analyticsDispatcher.trackAlertCloseClick(it.videoId, it.type)
            }
        }
    }

    // endregion
}
