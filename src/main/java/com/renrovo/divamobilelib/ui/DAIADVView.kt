/*
 * Shows an ad container while the ad service reports an active ad, and hides it otherwise.
 * initialize looks up the child views, hands the container to daiService, and subscribes to three
 * events, registering each subscription with addDisposable. Every touch seen by
 * onInterceptTouchEvent goes to the gesture detector and to onUserInteraction, which reveals the
 * play/pause wrapper. A change of video cancels an ad that is still active.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GestureDetectorCompat
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.GestureDetectorListener

class DAIADVView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : UIView(context, attrs, defStyleAttr) {

    // Looked up in initialize, so it is null before that runs or if the layout lacks the id; every
    // use goes through a safe call.
    private var playPauseWrapper: HidableView? = null
    // Fired for every touch this view intercepts; initialize subscribes to it to show the
    // play/pause wrapper.
    val onUserInteraction = Event<MotionEvent>()
    internal var containerView: ViewGroup? = null
    // The result of onTouchEvent is ignored in onInterceptTouchEvent, so this detector only
    // observes touches and never consumes them.
    val gestureDetector: GestureDetectorCompat =
        GestureDetectorCompat(context, object : GestureDetectorListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return false
            }
        })

    // Must run after the layout is inflated, because both child views are found by id and the
    // container is passed to daiService from here.
    override fun initialize(modulesProvider: DivaModulesProvider) {
        playPauseWrapper = findViewById(R.id.play_pause_wrapper)
        containerView = findViewById(R.id.imacontent)
        val h = DivaHandlers()
        addDisposable(h)
        modulesProvider.daiService.containerView = containerView
        playPauseWrapper?.autohideTimeout = 3000
        // The starting visibility comes from the current adActive value rather than waiting for a
        // change event.
        visibility = if (modulesProvider.daiService.adActive) View.VISIBLE else View.GONE
        addDisposable(
                modulesProvider.daiService.adActiveChange.subscribe {
                    if (modulesProvider.daiService.adActive) {
                        // Clears work pending on h, such as a hide posted when an earlier ad
                        // ended, so it cannot fire after this ad has started and hide it.
                        h.removeCallbacksAndMessages()
                        visibility = View.VISIBLE
                    } else {
                        // Clear the ad content now, hide the view after a short delay
                        containerView?.removeAllViews()
                        h.main.postDelayed( {visibility = View.GONE},800 )
                    }
                }
        )
        addDisposable(
                modulesProvider.videoMetadataService.videoMetadataChange.subscribe {
                    // Cancel a running ad only when the video actually changes
                    if (it.first?.videoId == it.second?.videoId)
                        return@subscribe

                    // Reached only when the two videoIds differ, including when exactly one of
                    // them is null.
                    if (modulesProvider.daiService.adActive)
                        modulesProvider.daiService.cancel()
                }
        )
        addDisposable(
            onUserInteraction.subscribe {
                playPauseWrapper?.desiredState = HidableView.State.visible
            }
        )
    }

    // Hides at once, without the 800 ms delay used when the ad ends, and leaves daiService
    // untouched.
    fun hideControls() {
        containerView?.removeAllViews()
        visibility = View.GONE
    }

    override fun dispose() {
        containerView = null
        playPauseWrapper = null
        super.dispose()
    }

    // Runs for each touch before the children see it, so any touch over the ad reveals the
    // controls; the return value comes from super, so this method only observes.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(ev)
        onUserInteraction.trigger(ev)
        return super.onInterceptTouchEvent(ev)
    }
}
