/*
 * Fades a player-controls overlay in and out and hides it automatically after a delay. After
 * initialize, player state, error, ad and UI interaction events call show, hide or scheduleHide,
 * and touches run through dispatchTouchEvent and onTouchEvent. visibilityState records the fade
 * phase so repeated calls don't restart animations or fire listeners twice. Auto-hide posts one
 * Runnable that checks canAutoHide before hiding. initialize must run before show or hide, because
 * both use the lateinit handlers it creates.
 */
package com.renrovo.divamobilelib.ui

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import com.renrovo.divacorelib.models.State
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.DivaEngineMulticam
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.events.Event0
import com.renrovo.divamobilelib.events.subscribeCompletion
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.services.ChromecastConnectionState
import com.renrovo.divamobilelib.services.UIService
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.GestureDetectorListener

open class BaseControlsView : UIView {
    private var onVisibilityChangeListener: OnVisibilityChangeListener? = null
    /**
     * Null until the first show or hide; getVisibilityState then falls back to the view's
     * visibility.
     */
    private var visibilityState: VisibilityState? = null
    private var gestureDetector: GestureDetectorCompat? = null
    /**
     * Set to true by dispatchTouchEvent and cleared by onTouchEvent, so after dispatch it is true
     * only when this view's own onTouchEvent was not reached.
     */
    private var touchHandled = false
    /**
     * Set when a fade-out is cancelled, so the end callback that follows the cancel does not set
     * the view to GONE.
     */
    private var hideCanceled = false
    private var scheduledHide: Runnable? = null

    private lateinit var showControlsViewHandler: Event0
    private lateinit var hideControlsViewHandler: Event0

    enum class VisibilityState {
        APPEARING,
        APPEARED,
        DISAPPEARING,
        DISAPPEARED
    }

    companion object {
        /**
         * Mutable and shared by every instance, so changeTimeHide on one view changes the delay
         * for all of them.
         */
        var TIME_DELTA_HIDE = 3000
        const val ALPHA_IN_ANIMATION_DURATION = 300
        const val ALPHA_OUT_ANIMATION_DURATION = 600
    }

    interface OnVisibilityChangeListener {
        fun onVisibilityChange(visible: Boolean)
    }

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun initialize(modulesProvider: DivaModulesProvider) {
        super.initialize(modulesProvider)
        showControlsViewHandler = Event0()
        hideControlsViewHandler = Event0()
        // This subscription is removed explicitly in dispose; the others below are released
        // through addDisposable.
        modulesProvider.mediaPlayerService.stateChanged.subscribeCompletion(this) {
            onMediaPlayerStateChanged()
        }
        addDisposable(modulesProvider.errorService.onError.subscribe {
            onMediaPlayerStateChanged()
        })
        addDisposable(modulesProvider.daiService.adActiveChange.subscribe {
            if (it) {
                hide()
            }
        })
        addDisposable(modulesProvider.uiService.controlsInteractionChangeEvent.subscribe {
            // While an ad is active, every interaction, including SHOW, hides the controls.
            if (modulesProvider.daiService.adActive) {
                hide()
            } else if (it == UIService.ControlsInteraction.SHOW) {
                if (modulesProvider.activityService.canShowControls()) {
                    show()
                }
            } else if (it == UIService.ControlsInteraction.HIDE) {
                hide()
            } else if (it == UIService.ControlsInteraction.SCHEDULE_HIDE) {
                refreshHide()
            }
        })
        gestureDetector = GestureDetectorCompat(context, object : GestureDetectorListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // This runs only when the tap reached onTouchEvent, which clears touchHandled
                // first, and timeline details are not open.
                if (!touchHandled && !modulesProvider.uiService.enhancedTimelineDetailsVisibility) {
                    hide()
                }
                return false
            }
        })

        // On TV the delay becomes 5000 ms for all instances, because TIME_DELTA_HIDE is shared.
        if (Commons.Android.isTv(context)) {
            this.changeTimeHide(5_000)
        }

        // Applies the current player state once the gesture detector exists, since stateChanged
        // reports only later changes.
        onMediaPlayerStateChanged()
    }

    override fun dispose() {
        removeCallbacks(scheduledHide)
        scheduledHide = null

        // A null detector turns later scheduleHide calls into no-ops.
        gestureDetector = null

        modulesProvider?.mediaPlayerService?.stateChanged?.unsubscribe(this)
        onVisibilityChangeListener = null

        showControlsViewHandler.dispose()
        hideControlsViewHandler.dispose()

        super.dispose()
    }

    fun showControlsViewLoaded(): Event<Unit> {
        return showControlsViewHandler
    }

    fun hideControlsViewLoaded() = hideControlsViewHandler

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        touchHandled = true
        val dispatchTouchEvent = super.dispatchTouchEvent(ev)
        // If the touch did not reach this view's onTouchEvent, the controls are shown and the hide
        // countdown restarts.
        if (touchHandled) {
            show()
            refreshHide()
        }
        // Clearing the flag on ACTION_UP keeps canAutoHide from being blocked after the gesture
        // ends.
        if (ev.action == MotionEvent.ACTION_UP) {
            touchHandled = false
        }
        return dispatchTouchEvent
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        touchHandled = false

        gestureDetector?.onTouchEvent(event)

        val visibilityState = getVisibilityState()
        // Claiming the touch while visible lets this view keep getting the gesture, so the
        // single-tap hide can fire; while hidden or fading out, touches pass through.
        return touchHandled || visibilityState == VisibilityState.APPEARING || visibilityState == VisibilityState.APPEARED
    }

    fun getVisibilityState() = visibilityState
        ?: if (visibility == View.VISIBLE) VisibilityState.APPEARED else VisibilityState.DISAPPEARED

    fun changeTimeHide(milliseconds: Int) {
        // Values of 1000 ms or less are ignored, so changeTimeHide(800) keeps the current delay.
        if (milliseconds > 1_000)
            TIME_DELTA_HIDE = milliseconds
    }

    fun show() {
        // Runs before the early return, so a touch on visible controls still restarts the
        // countdown.
        refreshHide()

        // An early return here prevents a second listener call, analytics event and completion
        // while the controls are already shown.
        if (visibilityState == VisibilityState.APPEARING || visibilityState == VisibilityState.APPEARED) {
            return
        }

        visibilityState = VisibilityState.APPEARING
        visibility = View.VISIBLE
        onVisibilityChangeListener?.onVisibilityChange(true)
        val animator = animate()
        // View.animate() returns the same animator every time, so the listener set below replaces
        // any listener left by hide.
        animator.alpha(1f).duration = ALPHA_IN_ANIMATION_DURATION.toLong()

        // Track control bar open
        modulesProvider?.analyticsDispatcher?.trackControlbarOpen(
            modulesProvider?.uiService?.playerSize == PlayerSizes.MODALVIDEO,
            modulesProvider?.fragment?.engine is DivaEngineMulticam,
            modulesProvider?.highlightsModule?.isHighlightMode == true
        )

        showControlsViewHandler.complete()
        modulesProvider?.uiService?.controlsVisibilityStatus = true

        animator.setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // If a hide started during the fade-in, the state stays DISAPPEARING.
                if (visibilityState == VisibilityState.APPEARING) {
                    visibilityState = VisibilityState.APPEARED
                }
                // Removing the listener keeps it from firing for later animations on the shared
                // animator.
                animator.setListener(null)
            }

            override fun onAnimationCancel(animation: Animator) {
                Logger.debug("anim canceled")
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }

    fun hide() {

        // Hide returns while a fade-out is running, so repeated hides don't restart it or track
        // analytics twice.
        if (visibilityState == VisibilityState.DISAPPEARING) {
            return
        }

        if (visibilityState == VisibilityState.DISAPPEARED) {
            // The hidden state is applied again with no fade or analytics.
            hideWithoutAnimation()
            return
        }


        // Track control bar close
        modulesProvider?.analyticsDispatcher?.trackControlbarClose(
            modulesProvider?.uiService?.playerSize == PlayerSizes.MODALVIDEO,
            modulesProvider?.fragment?.engine is DivaEngineMulticam,
            modulesProvider?.highlightsModule?.isHighlightMode == true
        )

        visibilityState = VisibilityState.DISAPPEARING
        val animator = animate()
        animator.alpha(0f).duration = ALPHA_OUT_ANIMATION_DURATION.toLong()

        hideControlsViewHandler.complete()
        modulesProvider?.uiService?.controlsVisibilityStatus = false

        animator.setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                animator.setListener(null)
                // The Animator contract calls onAnimationEnd after onAnimationCancel. Without this
                // check, a fade-out interrupted by show would still leave the view GONE.
                if (hideCanceled) {
                    hideCanceled = false
                    return
                }
                hideWithoutAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {
                hideCanceled = true
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }

    fun refreshHide() {
        scheduleHide()
    }

    fun hideWithoutAnimation() {
        visibility = View.GONE
        // Alpha is reset to 0 so the next show fades in from fully transparent.
        alpha = 0f
        visibilityState = VisibilityState.DISAPPEARED
        onVisibilityChangeListener?.onVisibilityChange(false)
    }

    fun scheduleHide() {
        // Nothing to schedule before initialize() or after dispose().
        if (gestureDetector == null) {
            return
        }

        // Only one hide stays pending. With a 3000 ms delay, touches at 0 s and 2 s move the hide
        // to 5 s.
        removeCallbacks(scheduledHide)
        scheduledHide = Runnable { autoHideIfNeeded() }

        postDelayed(scheduledHide, TIME_DELTA_HIDE.toLong())
    }

    private fun autoHideIfNeeded() {
        if (canAutoHide()) {
            hide()
        }
    }

    protected open fun canAutoHide(): Boolean {
        // Alpha must be fully 1, so no auto-hide happens during a fade-in. Subclasses can override
        // this to add their own conditions.
        return alpha >= 1f
                && modulesProvider?.mediaPlayerService?.state == State.PLAYING
                && modulesProvider?.chromecastService?.connectionState == ChromecastConnectionState.DISCONNECTED
                && modulesProvider?.uiService?.enhancedTimelineDetailsVisibility != true
                && modulesProvider?.endOfPlayModule?.isVisible != true
                && !touchHandled
                && modulesProvider?.uiService?.tvSeekarFocused != true
                && modulesProvider?.audioCCModule?.atCCPopupVisible != true
    }

    private fun onMediaPlayerStateChanged() {
        val state = modulesProvider?.mediaPlayerService?.state
        val error = modulesProvider?.errorService?.error
        // With multistream open and no error, the controls hide. If the state is PAUSED, the when
        // below may show them again right away.
        if (modulesProvider?.uiService?.multistreamIsOpen == true && error == null) {
            hide()
        }

        when (state) {
            // Playing only starts the countdown; canAutoHide decides later whether the hide
            // happens.
            State.PLAYING -> scheduleHide()

            State.PAUSED, State.STOPPED,
            State.BUFFERING ->
                if (modulesProvider?.activityService?.canShowControls() == true && modulesProvider?.highlightsModule?.isHighlightMode == false) show()

            else -> {
            }
        }
    }
}
