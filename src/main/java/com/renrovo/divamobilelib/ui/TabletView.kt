/*
 * Switches a tablet player layout between a closed and an open overlay arrangement, driven by the
 * UI service's tabletOverlayActive flag and its change event. initialize relies on the views bound
 * in inflateLayout, because it wires the close button, the subscriptions and the first
 * overlayUpdate against them. Each overlayUpdate clones the constraints of the matching layout
 * resource, applies them to the first child, and fires tabletOverlayAnimationEnd either when a
 * fade ends or after a fixed delay when a surface view is used. A blurred overlay thumbnail,
 * reloaded on each metadata change, serves as the fallback background when no current player frame
 * exists.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divacorelib.utils.HttpRequestWrapper
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.components.FontTextView
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import okhttp3.Response
import java.io.IOException

class TabletView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BackAwareConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Bound in inflateLayout; reading any of these lateinit views before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerWrapper: PlayerWrapperFrameLayout
    private lateinit var overlayClose: LinearLayout
    private lateinit var overlayCloseText: FontTextView
    private lateinit var backgroundImage: ImageView
    private lateinit var headerView: HeaderTitleView

    override fun inflateLayout(context: Context) {
        // The closed layout is inflated into this view, and overlayUpdate later casts
        // getChildAt(0) to ConstraintLayout, so that layout's root must be a ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.diva_custom_overlay_close, this)
        playerWrapper = findViewById(R.id.player_wrapper)
        overlayClose = findViewById(R.id.tablet_overlay_close)
        overlayCloseText = findViewById(R.id.tablet_overlay_close_text)
        backgroundImage = findViewById(R.id.background_image)
        headerView = findViewById<HeaderTitleView>(R.id.diva_header_view).also {
            // The safe call skips this when the header has no highlight badge.
            it.highlightBadge?.hasEventInfo = false
        }
    }

    /**
     * Blurred overlay thumbnail. It is null until a download succeeds and again after dispose, and
     * updateBackground shows it even when null, which leaves the image empty.
     */
    private var backgroundBitmapDefault: Bitmap? = null

    override fun initialize(modulesProvider: DivaModulesProvider) {
        super.initialize(modulesProvider)

        // Applies the current state at once so the layout is correct before any change event
        // arrives.
        overlayUpdate(modulesProvider.uiService.tabletOverlayActive)
        modulesProvider.uiService.tabletOverlayActiveChange.subscribe(this) { open -> overlayUpdate(open) }
        overlayClose.setOnClickListener {
            modulesProvider.uiService.tabletOverlayActive = false
            modulesProvider.analyticOverlayService.trackMenuCloseClick()
            modulesProvider.analyticOverlayService.trackMenuClose()
            modulesProvider.analyticOverlayService.closeOverlay()
            // The last contextual overlay close is tracked only when one was recorded.
            if (modulesProvider.analyticOverlayService.contextualOverlayTrackLast != null)
                modulesProvider.analyticOverlayService.trackOverlayClose(modulesProvider.analyticOverlayService.contextualOverlayTrackLast!!)
        }
        overlayCloseText.text = modulesProvider.configuration.dictionary.getTranslation("diva_close_stats_button")

        addDisposable(modulesProvider.videoMetadataService.videoMetadataChange.subscribe(true) {
            // Posted to the main handler so the reload starts on the main thread, whatever thread
            // delivers the change.
            DivaHandlers.main.post {
                loadDefaultBitmapBackground()
            }
        })

        addDisposable(modulesProvider.menuService.itemsChange.subscribe(this) { items ->
            if ((items.isEmpty() && !modulesProvider.uiService.videoSwitch && !modulesProvider.uiService.videoSwitchTypeLast.performDeeplink)) {
                modulesProvider.uiService.tabletOverlayActive = false
            }
        })
        loadDefaultBitmapBackground()
    }

    fun loadDefaultBitmapBackground() {
        modulesProvider?.apply {
            // This is null when there is no metadata or the resolver yields null; then nothing is
            // fetched and the previous bitmap stays.
            val thumbnailUrl = videoMetadataService.videoMetadata?.let { stringResolverService.resolve(videoMetadataService.videoMetadata?.overlayThumbnailUrl) }
            if (thumbnailUrl != null) HttpRequestWrapper.getBitmap(
                thumbnailUrl
            ) { error: IOException?, _: Response?, body: Bitmap? ->
                if (error == null) {
                    // Failed requests are ignored. On success, the blur (radius 5f) and the field
                    // write run on the main looper, where updateBackground reads the field.
                    Handler(Looper.getMainLooper()).post {
                        backgroundBitmapDefault =
                            Commons.Bitmaps.blur(this@TabletView.context, body, 5f)
                    }
                }
            }
        }
    }

    fun updateBackground(open: Boolean) {
        if (open) {
            // When opening, a blurred snapshot of the live frame is preferred, and the stored
            // thumbnail is used only when no frame can be taken.
            val currentFrame = playerWrapper.binding.playerView.getCurrentFrameScreen()
            if (currentFrame != null)
                backgroundImage.setImageBitmap(Commons.Bitmaps.blur(context, currentFrame, 5f))
            else
                backgroundImage.setImageBitmap(backgroundBitmapDefault)
            backgroundImage.alpha = 0.20f
        } else {
            // Closing clears the image. Alpha stays at 0.20 in both branches, so only the bitmap
            // changes.
            backgroundImage.setImageBitmap(null)
            backgroundImage.alpha = 0.20f
        }
    }

    fun overlayUpdate(open: Boolean) {
        modulesProvider?.apply {
            val constraintSet = ConstraintSet()
            // The target constraints come from the open or closed layout resource, which must
            // share view ids with the inflated layout for applyTo to move them.
            if (open) constraintSet.clone(this@TabletView.context, R.layout.diva_custom_overlay_open)
            else constraintSet.clone(this@TabletView.context, R.layout.diva_custom_overlay_close)
            // Fade is used only without a surface view. Its end fires tabletOverlayAnimationEnd
            // and shows the controls unless end-of-play is visible or picture-in-picture is
            // active.
            if (!CustomExoplayerView.useSurfaceView(this.videoMetadataService)) {
                val transition: Transition = Fade()
                transition.addListener(object : Transition.TransitionListener {
                    override fun onTransitionStart(transition: Transition) {}
                    override fun onTransitionEnd(transition: Transition) {
                        modulesProvider!!.uiService.tabletOverlayAnimationEnd.trigger(Unit)
                        if (!modulesProvider!!.endOfPlayModule.isVisible && !modulesProvider!!.nativePipService.isInPipMode) {
                            playerWrapper.binding.controlsView.show()
                        }
                    }

                    override fun onTransitionCancel(transition: Transition) {}
                    override fun onTransitionPause(transition: Transition) {}
                    override fun onTransitionResume(transition: Transition) {}
                })
                // This must be called before applyTo below so the constraint change is captured
                // and animated.
                TransitionManager.beginDelayedTransition(
                    getChildAt(0) as ConstraintLayout, transition
                )
            } else {
                // No transition with a surface view: signal the end after a fixed delay
                postDelayed({
                    modulesProvider!!.uiService.tabletOverlayAnimationEnd.trigger(Unit)
                    // Controls stay hidden while end-of-play is visible or in PiP.
                    if (!modulesProvider!!.endOfPlayModule.isVisible && !modulesProvider!!.nativePipService.isInPipMode) {
                        playerWrapper.binding.controlsView.show()
                    }
                }, 300)
            }

            // Applied after the transition is armed, then the background is switched to match the
            // new state.
            constraintSet.applyTo(getChildAt(0) as ConstraintLayout)
            updateBackground(open)

        }
    }

    /**
     * Unsubscribes each event by the owner token this and drops the close listener and cached
     * bitmap before the base class disposes its own resources.
     */
    override fun dispose() {
        modulesProvider?.uiService?.tabletOverlayActiveChange?.unsubscribe(this)
        modulesProvider?.uiService?.tabletOverlayAnimationEnd?.unsubscribe(this)
        overlayClose.setOnClickListener(null)
        modulesProvider?.pushService?.scoreChange?.unsubscribe(this)
        modulesProvider?.menuService?.itemsChange?.unsubscribe(this)
        backgroundBitmapDefault = null
        super.dispose()
    }
}
