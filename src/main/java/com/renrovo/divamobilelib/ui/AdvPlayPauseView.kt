/*
 * Overlays ads with a play/pause button or a loading indicator, and fades its control container in
 * and out. inflateLayout binds the child views, and initialize must run after it. initialize takes
 * services from the modules provider, subscribes to orientation and ad-state events, and calls
 * refresh. refresh reads the ad service's loading, playing and paused flags to choose between the
 * loader and the button. A four-value visibility state guards the animations: show fades in and
 * restarts a 3000 ms auto-hide timer, hide fades out, and hideWithoutAnimation collapses the
 * container to GONE.
 */
package com.renrovo.divamobilelib.ui

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.models.DictionaryClean
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.events.Event0
import com.renrovo.divamobilelib.services.ADVService
import com.renrovo.divamobilelib.services.ActivityService
import com.renrovo.divamobilelib.services.AnalyticsDispatcher
import com.renrovo.divamobilelib.services.ChromecastConnectionState
import com.renrovo.divamobilelib.services.ChromecastService
import com.renrovo.divamobilelib.services.UIService
import com.renrovo.divamobilelib.utils.DivaModulesProvider

class AdvPlayPauseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIView(context, attrs, defStyleAttr) {

    private lateinit var playPauseButton: ImageButton
    private lateinit var adControls: RelativeLayout
    private var loaderWrapper: View? = null
    private var loadingTextView: TextView? = null
    private var advService: ADVService? = null
    private var dictionary: DictionaryClean? = null
    private var chromecastService: ChromecastService? = null
    private var analyticsDispatcher: AnalyticsDispatcher? = null
    private var activityService: ActivityService? = null

    private var uiService: UIService? = null
    private var onVisibilityChangeListener: OnVisibilityChangeListener? = null
    private var scheduledHide: Runnable? = null
    /**
     * canAutoHide returns false while this is true; adTapped resets it to false.
     */
    private var touchHandled: Boolean = false

    /**
     * Null until the first show or hide. adTapped sends null to its else branch, so the first tap
     * shows the controls.
     */
    private var visibilityState: VisibilityState? = null
    /**
     * Set when the fade-out animation is cancelled, so the following onAnimationEnd skips
     * collapsing the container and clears the flag.
     */
    internal var hideCanceled = false

    enum class VisibilityState { APPEARING, APPEARED, DISAPPEARING, DISAPPEARED }

    companion object {
        /**
         * Passed to postDelayed, so this is 3000 ms; the two animation durations below are also
         * milliseconds, given to setDuration.
         */
        const val TIME_DELTA_HIDE = 3000
        const val ALPHA_IN_ANIMATION_DURATION = 300
        const val ALPHA_OUT_ANIMATION_DURATION = 600
    }

    override fun inflateLayout(context: Context) {
        inflate(this.context, R.layout.diva_adv_play_pause_view, this)
        playPauseButton = findViewById(R.id.ad_play_pause_button)
        loadingTextView = findViewById(R.id.ad_loader_text)
        loaderWrapper = findViewById(R.id.ad_loader_wrapper)
        adControls = findViewById(R.id.ad_controls)
    }

    override fun initialize(modulesProvider: DivaModulesProvider) {
        advService = modulesProvider.advService


        dictionary = modulesProvider.configuration.dictionary

        chromecastService = modulesProvider.chromecastService

        analyticsDispatcher = modulesProvider.analyticsDispatcher

        activityService = modulesProvider.activityService

        uiService = modulesProvider.uiService

        // The orientation event only fires on a change, so orientationChange is also called
        // directly below to set the first padding.
        addDisposable(activityService?.onOrientationChanged

            ?.subscribe(this) {
                orientationChange()
            })

        orientationChange()
        initText()

        addDisposable(advService?.adIsTapped

            ?.subscribe(this) {
                adTapped()
            })

        addDisposable(advService?.isAdPhaseChange

            ?.subscribe(this) {
                refresh()
            })

        addDisposable(advService?.isAdLoadingChange

            ?.subscribe(this) {
                refresh()
            })

        addDisposable(advService?.adIsPlayingChange

            ?.subscribe(this) {
                refresh()
            })

        addDisposable(advService?.adIsInSingleChange

            ?.subscribe(this) {
                refresh()
            })

        addDisposable(advService?.adIsPausedChange

            ?.subscribe(this) {
                refresh()
            })


        // A true video switch clears the paused flag, so the button shows pause rather than play
        // for the new content.
        addDisposable(uiService?.videoSwitchEvent

            ?.subscribe(this) {
                if (it) {
                    advService?.adIsPaused = false
                    refresh()
                }
            })
        // Syncs the view with the current ad state before any event has arrived.
        refresh()

        playPauseButton.setOnClickListener {
            onPlayPauseClick()
        }
    }

    fun orientationChange() {
        // Portrait gets 7dp of padding. Every other case gets 15dp, including a null
        // activityService or orientation.
        if (activityService?.currentOrientation == ActivityService.DisplayOrientation.PORTRAIT) {
            val padding = Commons.Math.dpToPx(context, 7)
            playPauseButton.setPadding(padding, padding, padding, padding)
        } else {
            val padding = Commons.Math.dpToPx(context, 15)
            playPauseButton.setPadding(padding, padding, padding, padding)
        }
    }

    /**
     * The loader runs first: while an ad loads, playPauseVisibility returns early, so the button
     * the loader hid stays hidden.
     */
    fun refresh() {
        loaderVisibility()
        playPauseVisibility()
    }

    fun loaderVisibility() {
        // While loading, the loader replaces the button and show fades the controls in, which also
        // restarts the hide timer.
        if (advService?.isAdLoading == true) {
            showLoader()
            show()
        } else {
            hideLoader()
        }
    }

    fun playPauseVisibility() {
        if (advService?.isAdLoading == true) return

        val isAdPlaying = advService?.adIsPlaying ?: false
        val isPaused = advService?.adIsPaused ?: false

        // Paused takes precedence over playing. When neither flag is set, the button image and the
        // container are left unchanged. A playing ad collapses the controls at once, with no fade.
        when {
            isPaused -> {
                playPauseButton.setImageResource(R.drawable.diva_ic_control_play)
                playPauseButton.tag = "play"
                show()
            }
            isAdPlaying -> {
                playPauseButton.setImageResource(R.drawable.diva_ic_control_pause)
                playPauseButton.tag = "pause"
                hideWithoutAnimation()
            }
        }
    }

    private fun initText() {
        loadingTextView?.text = dictionary?.getTranslation("diva_ad_loading_text")
    }

    private fun onPlayPauseClick() {
        // Taps are ignored while the loader is showing, because the button is GONE behind it.
        if (loaderWrapper?.visibility == VISIBLE) {
            return
        }

        val isAdPlaying = advService?.adIsPlaying ?: false

        // The paused flag is checked before the playing flag, and each action is tracked before
        // the service resumes or pauses.
        if (advService?.adIsPaused == true) {
            advService?.trackAdPlayClick()
            advService?.resume()
        } else if (isAdPlaying) {
            advService?.trackAdPauseClick()
            advService?.pause()
        }

    }

    private fun showLoader() {
        playPauseButton.visibility = GONE
        loaderWrapper?.visibility = VISIBLE
    }

    private fun hideLoader() {
        loaderWrapper?.visibility = GONE
        playPauseButton.visibility = VISIBLE
    }

    fun adTapped() {
        touchHandled = false
        // A tap while fading out routes through autoHideIfNeeded. A tap on fully shown controls
        // tries to hide them only when Chromecast is DISCONNECTED; any other connection state,
        // null included, shows them again. APPEARING, DISAPPEARED and null all show.
        when (visibilityState) {
            VisibilityState.DISAPPEARING -> {
                autoHideIfNeeded()
            }
            VisibilityState.APPEARED -> {
                when (chromecastService?.connectionState) {
                    ChromecastConnectionState.DISCONNECTED -> {
                        autoHideIfNeeded()
                    }
                    else -> {
                        show()
                    }
                }
            }
            else -> {
                show()
            }
        }
    }

    fun show() {
        // The timer restarts on every call, even if the controls are already visible, so each tap
        // pushes the hide back another 3000 ms.
        refreshHide()

        if (visibilityState != VisibilityState.APPEARING &&
            visibilityState != VisibilityState.APPEARED
        ) {
            visibilityState = VisibilityState.APPEARING

            // hideWithoutAnimation left the container GONE at alpha 0, so it must be made VISIBLE
            // before the alpha can fade from 0 to 1.
            adControls.visibility = View.VISIBLE

            onVisibilityChangeListener?.onVisibilityChange(true)

            val adControlsAnimation = adControls.animate()
            adControlsAnimation.setListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) { }
                override fun onAnimationRepeat(animation: Animator) { }
                override fun onAnimationStart(animation: Animator) { }
                override fun onAnimationEnd(animation: Animator) {
                    visibilityState = VisibilityState.APPEARED
                    // adControls.animate() returns the view's shared animator, so the listener is
                    // removed to keep it from firing on later animations.
                    adControlsAnimation.setListener(null)
                }
            })
            adControlsAnimation
                .alpha(1f)
                .setDuration(ALPHA_IN_ANIMATION_DURATION.toLong())

            showControlsViewHandler.complete()
        }
    }

    fun hide() {
        // A second hide during a fade-out is ignored. When already DISAPPEARED, the GONE state is
        // applied again without animating.
        if (visibilityState == VisibilityState.DISAPPEARING) {
            return
        }
        if (visibilityState == VisibilityState.DISAPPEARED) {
            hideWithoutAnimation()
            return
        }

        visibilityState = VisibilityState.DISAPPEARING

        val adControlsAnimation = adControls.animate()

        adControlsAnimation.setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                adControlsAnimation.setListener(null)
                // A cancelled fade-out must not collapse the container, so the flag is consumed
                // here and the controls stay as they are.
                if (hideCanceled) {
                    hideCanceled = false
                    return
                }
                hideWithoutAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {
                hideCanceled = true
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        adControlsAnimation.alpha(0f)?.setDuration(ALPHA_OUT_ANIMATION_DURATION.toLong())

        hideControlsViewHandler.complete()
    }

    fun refreshHide() {
        scheduleHide()
    }

    fun hideWithoutAnimation() {
        // Alpha is reset to 0 so the next show fades in from transparent, and so canAutoHide
        // treats the hidden container as not fully shown.
        adControls.visibility = View.GONE
        adControls.alpha = 0f
        visibilityState = VisibilityState.DISAPPEARED

        onVisibilityChangeListener?.onVisibilityChange(false)
    }

    fun scheduleHide() {
        // The pending runnable is removed first, so at most one delayed hide is queued at a time.
        removeCallbacks(scheduledHide)
        scheduledHide = Runnable {
            autoHideIfNeeded()
        }
        postDelayed(scheduledHide, TIME_DELTA_HIDE.toLong())
    }

    private fun autoHideIfNeeded() {
        if (canAutoHide()) {
            hide()
        }
    }

    protected fun canAutoHide(): Boolean {
        return when {
            // Auto-hide applies only to fully opaque controls. At alpha 0.5, partway through a
            // fade, this returns false. A paused ad also keeps its controls on screen.
            adControls.alpha < 1f          -> false
            advService?.adIsPaused == true -> false
            touchHandled                   -> false
            else                           -> true
        }
    }

    /**
     * Drops the service and dictionary references and the button's click listener before the base
     * class disposes.
     */
    override fun dispose() {
        dictionary = null
        advService = null
        activityService = null
        playPauseButton.setOnClickListener(null)
        uiService = null
        advService = null
        dictionary = null
        chromecastService = null
        analyticsDispatcher = null
        activityService = null

        super.dispose()
    }


    /**
     * complete() is called on this event each time show starts a fade-in; hideControlsViewHandler
     * below gets the same call from hide.
     */
    private val showControlsViewHandler = Event0()

    private val hideControlsViewHandler = Event0()

    /**
     * Interfaces
     */
    interface OnVisibilityChangeListener {
        // show passes true when the controls begin appearing, and hideWithoutAnimation passes
        // false once they are GONE.
        fun onVisibilityChange(visible: Boolean)
    }
}
