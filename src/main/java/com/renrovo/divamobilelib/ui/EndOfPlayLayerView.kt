/*
 * Drives the end-of-play overlay by subscribing to orientation, tablet-overlay, end-of-play
 * visibility and video-metadata events, and switching between a complete and a minimal layout.
 * When the enabled end-of-play module reports visible, showEoPRunnable is posted 500 ms later to
 * load the background thumbnail, send video-end analytics and show the layer. Reporting hidden
 * cancels that pending post and hides the layer. Every subscription goes through addDisposable
 * inside initialize, so nothing reacts until initialize has run, and dispose forces the layer
 * gone.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.databinding.DivaEndOfPlayLayerViewBinding
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.Views

class EndOfPlayLayerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): UIView(context, attrs, defStyleAttr) {
    private val binding = DivaEndOfPlayLayerViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Marks the header as belonging to the end-of-play layer.
        binding.divaEopHeader.isEoPView = true
    }

    override fun initialize(modulesProvider: DivaModulesProvider) {
        super.initialize(modulesProvider)

        addDisposable(modulesProvider.activityService.onConfigurationChanged.subscribe {
            // Reads the overlay state from uiService, because a configuration event carries no
            // overlay value.
            evaluateOrientation(modulesProvider.activityService.getCurrentConfiguration(), modulesProvider.uiService.tabletOverlayActive)
        })

        addDisposable(modulesProvider.uiService.tabletOverlayAnimationEnd.subscribe {
            // The header stays hidden while the tablet overlay is active, and the complete view's
            // list margin follows the same flag.
            if (modulesProvider.uiService.tabletOverlayActive)
                Views.Animation.hide(binding.divaEopHeader)
            else
                Views.Animation.show(binding.divaEopHeader)
            binding.divaEopCompleteView.changeRecyclerViewMargin(modulesProvider.uiService.tabletOverlayActive)
        })

        addDisposable(modulesProvider.uiService.tabletOverlayActiveChange.subscribe {
            // Uses the emitted value as the new overlay state rather than reading uiService.
            evaluateOrientation(modulesProvider.activityService.getCurrentConfiguration(), it)
        })

        addDisposable(modulesProvider.endOfPlayModule.visibilityChange.subscribe {
            // Events are ignored entirely while the module is disabled.
            if(modulesProvider.endOfPlayModule.isEnabled) {
                if (it)
                    // Because hiding removes this callback, a visible-then-hidden pair within 500
                    // ms never shows the layer.
                    DivaHandlers.main.postDelayed(showEoPRunnable, 500)
                else {
                    DivaHandlers.main.removeCallbacks(showEoPRunnable)
                    hide()
                }
            }
        })

        addDisposable(modulesProvider.videoMetadataService.videoMetadataChange.subscribe {
            // Redraws only after a video list has loaded and the module reports a change, and only
            // when the old and new metadata images differ.
            if(modulesProvider.endOfPlayModule.videoListModel != null && modulesProvider.endOfPlayModule.isChanged){
                if(it.first?.image != it.second?.image) DivaHandlers.main.post { drawView() }
            }
        })

        // Sets the initial layout so the correct variant shows before any event arrives.
        evaluateOrientation(modulesProvider.activityService.getCurrentConfiguration(), modulesProvider.uiService.tabletOverlayActive)
    }

    private fun drawView(){
        // If any link in the chain is null, Glide receives a null model and shows the fallback
        // drawable; placeholder and error use the same image.
        Glide.with(context).load(modulesProvider?.endOfPlayModule?.getWatchAgain()?.videoThumbnail)
            .fallback(R.drawable.diva_eop_fallback_bg).placeholder(R.drawable.diva_eop_fallback_bg)
            .error(R.drawable.diva_eop_fallback_bg).into(binding.divaEopViewEventBg)
    }

    private fun evaluateOrientation(config: Configuration?, tabletOverlayActive: Boolean) {
        // Without a configuration, the current layout is left unchanged.
        if(config == null) return

        // Only landscape with no tablet overlay gets the complete view. Portrait, or landscape
        // with the overlay active, gets the minimal view with the blur layer.
        if(config.orientation == Configuration.ORIENTATION_LANDSCAPE && !tabletOverlayActive){
            binding.divaEopHeader.forceTitleVisibility(true)
            binding.divaEopCompleteView.visibility = VISIBLE
            binding.divaEopMinimalView.visibility = GONE
            binding.divaEopHeaderGradient.visibility = VISIBLE
            binding.divaEopBlurLayer.visibility = GONE
            // Posted, so the refresh runs on a later main-loop pass after these visibility
            // changes.
            DivaHandlers.main.post { binding.divaEopCompleteView.notifyDataChanged() }
        }else{
            binding.divaEopHeader.forceTitleVisibility(false)
            binding.divaEopCompleteView.visibility = GONE
            binding.divaEopMinimalView.visibility = VISIBLE
            binding.divaEopHeaderGradient.visibility = GONE
            binding.divaEopBlurLayer.visibility = VISIBLE
        }
    }

    fun show(){
        DivaHandlers.main.post {
            // Hides the player controls without animation so they do not overlap the end-of-play
            // layer.
            modulesProvider?.activityService?.playerWrapper?.binding?.controlsView?.hideWithoutAnimation()
        }
        visibility = VISIBLE

        //if videoList not fetched fetch it
        if (modulesProvider?.endOfPlayModule?.videoListModel == null)
            // Does nothing when no modules provider is set.
            modulesProvider?.endOfPlayModule?.readEoPVideoLists()
    }

    fun hide(){
        // Guards against repeated hides.
        if (visibility != VISIBLE) return

        visibility = GONE
    }

    override fun dispose() {
        visibility = GONE
        super.dispose()
    }

    /**
     * True only when the sub-view currently shown reports its replay button visible; the hidden
     * variant's button is ignored.
     */
    val isReplayButtonVisible: Boolean
        get() = (binding.divaEopCompleteView.visibility == View.VISIBLE && binding.divaEopCompleteView.isReplayButtonVisible()) ||
                (binding.divaEopMinimalView.visibility == View.VISIBLE && binding.divaEopMinimalView.isReplayButtonVisible)

    private val showEoPRunnable = Runnable {
        // Does nothing when no modules provider is set, so no drawing, analytics or showing
        // occurs.
        modulesProvider?.let {
            drawView()

            it.analyticsDispatcher.trackVideoEnd(it.mediaPlayerAnalyticsService.collectData())

            show()
        }
    }
}
