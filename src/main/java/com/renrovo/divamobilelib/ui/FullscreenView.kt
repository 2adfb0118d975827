/*
 * Shows a fullscreen toggle button and keeps its icon in step with the activity's orientation.
 * During initialize the button is revealed only when showFullscreenBtn accepts the current player,
 * device and host activity. A click asks the activity service to change orientation and reports
 * the action to analytics. The orientation subscription and a disposable that clears the click
 * listener are both registered with addDisposable, so they are released together with the view.
 */
package com.renrovo.divamobilelib.ui

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible

import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.DivaEngineMulticam
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.events.Disposable
import com.renrovo.divamobilelib.extensions.bindView
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.services.ActivityService
import com.renrovo.divamobilelib.utils.DivaModulesProvider

internal open class FullscreenView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : UIView(context, attrs, defStyleAttr) {
    private val fullscreenBtn by bindView<ImageView>(R.id.fullscreen_btn)

    override fun inflateLayout(context: Context) {
        View.inflate(this.context, R.layout.diva_fullscreen_view, this)
    }

    override fun initialize(modulesProvider: DivaModulesProvider) {
        super.initialize(modulesProvider)

        // Without an activity service, or when the button should not show, the method returns
        // before touching the button, so no listener or subscription is added.
        val activityService = modulesProvider.activityService ?: return
        if (!showFullscreenBtn()) return

        fullscreenBtn?.isVisible = true
        // Sets the icon for the current orientation here because the subscription below only
        // reacts to later changes.
        setIcon()

        @Suppress("CascadeIf")
        addDisposable(activityService.onOrientationChanged.subscribe{ setIcon() })

        fullscreenBtn?.setOnClickListener {
            Logger.debug("Click on fullscreen_btn")
            activityService.changeOrientation()
            // The event records the modal video mode, whether the fragment's engine is a
            // DivaEngineMulticam and whether highlight mode is on.
            modulesProvider.analyticsDispatcher
                    .trackFullscreenWithButton(modulesProvider.modalVideoService.modalVideoMode,
                            modulesProvider?.fragment?.engine is DivaEngineMulticam,
                            modulesProvider.highlightsModule.isHighlightMode)
        }

        addDisposable(object : Disposable {
            override fun dispose() {
                fullscreenBtn?.setOnClickListener(null)
            }
        })

    }

    /**
     * Portrait gets the fullscreen icon and landscape the fullscreen-exit icon; with no activity
     * service the icon is left as it is.
     */
    private fun setIcon() {
        val activityService = modulesProvider?.activityService ?: return
        @Suppress("CascadeIf")
        when(activityService.currentOrientation) {
            ActivityService.DisplayOrientation.PORTRAIT -> {
                fullscreenBtn?.setImageResource(R.drawable.diva_ic_fullscreen)
            }
            ActivityService.DisplayOrientation.LANDSCAPE -> {
                fullscreenBtn?.setImageResource(R.drawable.diva_ic_fullscreen_exit)
            }
        }
    }

    /**
     * All five checks must pass, and the cast requires the view's context to be an Activity. For
     * example, a smartphone host that requested SCREEN_ORIENTATION_SENSOR_LANDSCAPE gives false,
     * so the button stays unrevealed.
     */
    private fun showFullscreenBtn(): Boolean {
        val playerSize = modulesProvider?.uiService?.playerSize == PlayerSizes.EMBEDDED_MULTIVIDEO
        val isVirtualReality = modulesProvider?.uiService?.vrMode ?: false
        val isModalVideo = modulesProvider?.uiService?.playerSize == PlayerSizes.MODALVIDEO
        val isSmartphone = Commons.Android.isSmartPhone(context as Activity)
        // With no activity available, -1 (SCREEN_ORIENTATION_UNSPECIFIED) is passed, which matches
        // no blocked value, so this check passes.
        val lockOrientation = isRequestedOrientationSupported(modulesProvider?.activityService?.activity?.requestedOrientation ?: -1)

        return !playerSize && !isVirtualReality && !isModalVideo && isSmartphone && lockOrientation
    }

    // An orientation fixed by the host activity leaves no room for toggling fullscreen
    private fun isRequestedOrientationSupported(requestedOrientation: Int): Boolean {
        // Values outside the listed ones, such as unspecified, sensor or user, count as supported.
        return !((requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE) ||
                (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) ||
                (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) ||
                (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) ||
                (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LOCKED) ||
                (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) ||
                (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) ||
                (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) ||
                (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT))
    }
}
