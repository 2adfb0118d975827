/*
 * Player-controls overlay that, once initialized with a modules provider, ties its child views to
 * the player services and keeps three controls in step: the X-ray web overlay, the tablet
 * full-stats button and the highlight full-match button. Service change events and coroutine flows
 * arrive as triggers, and each handler recomputes visibility through updateXRay or
 * tabletOverlayOpenButtonUpdateVisibility from current service state. lastTrackName and
 * videoMetadata cache the latest event values that updateXRay reads. The recompute methods do
 * nothing until initialize has set the modules provider, and dispose drops the listeners keyed on
 * this view.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.metadataextensions.notEquals
import com.renrovo.divacorelib.models.DictionaryClean
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.databinding.DivaControlsViewBinding
import com.renrovo.divamobilelib.events.subscribeCompletion
import com.renrovo.divamobilelib.services.NativePipService
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.Views
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ControlsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseControlsView(context, attrs, defStyleAttr) {
    /**
     * Fired when the multistream icon is tapped; a listener is registered through
     * setOnMultistreamRequestListener and cleared in dispose.
     */
    interface OnMultistreamRequestListener {
        fun onMultistreamRequest()
    }

    /**
     * Holds the newer metadata from each videoMetadataChange event; while null, updateXRay treats
     * X-ray tags as unavailable.
     */
    private var videoMetadata: VideoMetadataClean? = null

    /**
     * Inflated with attachToParent true, so the child views belong to this layout from
     * construction on.
     */
    val binding = DivaControlsViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Track that the X-ray overlay polls; while null the overlay stays hidden.
     */
    private var lastTrackName: String? = null
    private var onMultistreamRequestListener: OnMultistreamRequestListener? = null

    /**
     * False when the provider or highlights module is missing.
     */
    internal val isHighlightMode: Boolean
        get() = modulesProvider?.highlightsModule?.isHighlightMode == true

    val dictionary: DictionaryClean?
        get() = modulesProvider?.configuration?.dictionary

    override fun initialize(modulesProvider: DivaModulesProvider)
    {
        super.initialize(modulesProvider)

        binding.xRayWebview.isContestual = true
        binding.xRayWebview.webView?.let {
            it.webViewClient = WebViewClientCustom(null)
        }
        binding.xRayWebview.progressBar?.let {
            it.visibility = View.GONE
        }

        // Each completed seeking event moves the seek bar to the emitted position.
        binding.controlAction.seeking?.let {
            it.subscribeCompletion(this) {
                 binding.seekBarWrapper.moveSeekTo(it)
            }
        }

        binding.multistreamOpenIcon.setOnClickListener {
            onMultistreamRequestListener?.onMultistreamRequest()
        }

        // Opening the tablet overlay also records menu analytics and, if a menu item is selected,
        // opens the analytic overlay for it.
        binding.tabletOverlayOpenButton.setOnClickListener {
            modulesProvider.uiService.tabletOverlayActive = true
            modulesProvider.analyticOverlayService.trackMenuClick()
            modulesProvider.analyticOverlayService.trackMenuOpen()
            modulesProvider.menuService.getMenuItemSelected()?.let { item -> modulesProvider.analyticOverlayService.openOverlay(item, false) }
        }
        tabletOverlayOpenButtonUpdateVisibility()
        binding.tabletOverlayOpenButtonText.text = dictionary?.getTranslation("diva_menu_full_stats_button")

        // On close, the recompute waits 700 ms via postDelayed; on open it runs at once, so the
        // X-ray and the button are hidden immediately.
        modulesProvider.uiService.tabletOverlayActiveChange.subscribe(this) {
            if (!it) {
                postDelayed({
                    updateXRay()
                    tabletOverlayOpenButtonUpdateVisibility()
                }, 700)
            } else {
                updateXRay()
                tabletOverlayOpenButtonUpdateVisibility()
            }
        }
        modulesProvider.menuService.itemsChange.subscribe(this) {
            tabletOverlayOpenButtonUpdateVisibility()
        }
        modulesProvider.uiService.playerSizeChange.subscribe(this) {
            tabletOverlayOpenButtonUpdateVisibility()
        }
        // Only the PIP_READY state is acted on, and the update is posted to DivaHandlers.main
        // instead of running inside the callback; this subscription is kept through addDisposable
        // and is not among the unsubscribe calls in dispose.
        addDisposable(modulesProvider.nativePipService.stateChange.subscribe	{
            if (it.second == NativePipService.Companion.NativePipState.PIP_READY) {
                DivaHandlers.main.post {
                    tabletOverlayOpenButtonUpdateVisibility()
                }
            }
        })
        // Seeds the track name so the first updateXRay can show the overlay without waiting for a
        // change event.
        lastTrackName = modulesProvider.menuService.xrayTrackName
        updateXRay()
        addDisposable(modulesProvider.activityService.onConfigurationChanged.subscribe(this) {
            updateXRay()

        })
        addDisposable(modulesProvider.menuService.xrayTrackNameChange.subscribe(this){
            lastTrackName = it
            updateXRay()
        })

        modulesProvider.videoMetadataService.videoMetadataChange.subscribe(this) {
            videoMetadata = it.second
            // The cache is written before the check, so updateXRay sees the new metadata.
            // notEquals returning true or null triggers a recompute; for example, a first event
            // with no previous metadata yields null and so recomputes.
            if (it.first?.capabilities?.notEquals(it.second?.capabilities) != false) {
                updateXRay()
            }
        }

        addDisposable(modulesProvider.uiService.enhancedTimelineDetailsVisibilityChangeEvent.subscribe(this) {
            if (it) showTimelineDetails() else hideTimelineDetails()
        })


        // Both flows are collected in the fragment's lifecycleScope, so their collection follows
        // the fragment's lifecycle rather than dispose.
        modulesProvider.fragment.lifecycleScope.launch {
            modulesProvider.fragment.api.watchTogether.stateChanged.collect {
                evaluateWTLogic()
            }
        }

        modulesProvider.fragment.lifecycleScope.launch {
            modulesProvider.highlightsModule.selectedHighlightFlow.collect {
                updateXRay()
            }
        }
        // Runs once on start so the views reflect the current state before any event arrives.
        evaluateWTLogic()

        binding.divaHlFullMatchFtv.text = dictionary?.getTranslation("diva_fullmatch_highlights_button_label")
        binding.divaHighlightFullMatchBtn.setOnClickListener {
            modulesProvider.highlightsModule.requestFullMatch(true)
        }
        modulesProvider.fragment.lifecycleScope.launch {
            // Set once before collecting, so the button is correct even before
            // selectedHighlightFlow emits.
            binding.divaHighlightFullMatchBtn.visibility = if (isHighlightMode) View.VISIBLE else View.GONE
            modulesProvider.highlightsModule.selectedHighlightFlow.collect {
                binding.divaHighlightFullMatchBtn.visibility = if (isHighlightMode) View.VISIBLE else View.GONE
            }
        }
    }

    internal fun evaluateWTLogic() {
        updateXRay()
        tabletOverlayOpenButtonUpdateVisibility()
    }

    /**
     * Showing the enhanced timeline details means fading out every other control;
     * hideTimelineDetails reverses it for the same seven views.
     */
    private fun showTimelineDetails() {
        Views.Animation.hide(binding.controlHeader)
        Views.Animation.hide(binding.controlAction)
        Views.Animation.hide(binding.xRayWebview)
        Views.Animation.hide(binding.chaptersOpener)
        Views.Animation.hide(binding.tabletOverlayOpenButton)
        Views.Animation.hide(binding.multistreamOpenIcon)
        Views.Animation.hide(binding.divaHighlightFullMatchBtn)
    }

    private fun hideTimelineDetails() {
        Views.Animation.show(binding.controlHeader)
        Views.Animation.show(binding.controlAction)
        Views.Animation.show(binding.xRayWebview)
        Views.Animation.show(binding.chaptersOpener)
        Views.Animation.show(binding.tabletOverlayOpenButton)
        Views.Animation.show(binding.multistreamOpenIcon)
        Views.Animation.show(binding.divaHighlightFullMatchBtn)
    }

    /**
     * Removes the subscriptions keyed on this view and the click listeners before the base class
     * releases its own state.
     */
    override fun dispose() {
        binding.controlAction.seeking?.unsubscribe(this)
        binding.multistreamOpenIcon.setOnClickListener(null)
        binding.tabletOverlayOpenButton.setOnClickListener(null)

        modulesProvider?.uiService?.tabletOverlayActiveChange?.unsubscribe(this)
        modulesProvider?.uiService?.playerSizeChange?.unsubscribe(this)
        modulesProvider?.menuService?.xrayTrackNameChange?.unsubscribe(this)
        modulesProvider?.menuService?.itemsChange?.unsubscribe(this)
        modulesProvider?.videoMetadataService?.videoMetadataChange?.unsubscribe(this)

        lastTrackName = null
        onMultistreamRequestListener = null

        super.dispose()
    }

    fun updateXRay() {

        // Polling stops on every call, so a visible overlay restarts polling with the current
        // track, and a hidden or returned-early one stays stopped.
        binding.xRayWebview.dataOverlayStopPolling()

        modulesProvider ?: return
        modulesProvider?.uiService ?: return

        val playerSize = modulesProvider?.uiService?.playerSize
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val isFullscreen = playerSize == PlayerSizes.EMBEDDED_FULLSCREEN || playerSize == PlayerSizes.FULLSCREEN
        val isWatchTogetherEnabled = modulesProvider?.fragment?.api?.watchTogether?.isActive() == true
        // Together these two lines make xrayTagsIsAvailable true only when snapStats is explicitly
        // true: null metadata gives false && true, false gives false, true gives true.
        val snapStats = videoMetadata?.capabilities?.snapStats ?: true
        val xrayTagsIsAvailable = (videoMetadata?.capabilities?.snapStats ?: false) && snapStats
        // All seven conditions must hold: a track name, no tablet overlay, fullscreen or embedded
        // fullscreen, snap stats, landscape, no highlight mode and no watch-together. A portrait
        // fullscreen player therefore hides the overlay.
        if (lastTrackName != null &&
            modulesProvider?.uiService?.tabletOverlayActive != true &&
            isFullscreen &&
            xrayTagsIsAvailable &&
            isLandscape &&
            !isHighlightMode &&
            !isWatchTogetherEnabled) {
            binding.xRayWebview.visibility = View.VISIBLE
            binding.xRayWebview.dataOverlayStartPolling(lastTrackName ?: return)
            // Contextual analytics data is stored only when the push service has an overlay track
            // menu.
            if (modulesProvider?.pushService?.overlayTrackMenu != null) {
                modulesProvider?.analyticOverlayService?.storeContextualData(modulesProvider?.pushService?.overlayTrackMenu!!)
            }
            modulesProvider?.uiService?.contextualOverlayVisibility = true
        } else {
            binding.xRayWebview.visibility = View.GONE
            modulesProvider?.uiService?.contextualOverlayVisibility = false
        }
    }

    /**
     * Adds nothing to the base class decision.
     */
    override fun canAutoHide(): Boolean {
        return super.canAutoHide()
    }

    fun dismissError() {
        binding.errorPopup.dismiss()
    }

    private fun tabletOverlayOpenButtonUpdateVisibility() {
        // Without an activity the button keeps its current visibility.
        val activity = modulesProvider?.activityService?.activity ?: return
        val isTablet = !Commons.Android.isSmartPhone(activity)
        val activeMenuItems = (modulesProvider?.menuService?.items?.size ?: 0) > 0
        val alreadyVisibleTabletOverlay = modulesProvider?.uiService?.tabletOverlayActive == true
        val isWT = modulesProvider?.fragment?.api?.watchTogether?.isActive() == true

        // Example: on a tablet with two menu items, overlay closed, player FULLSCREEN and
        // watch-together off, the button shows; a phone, an empty menu or an embedded player hides
        // it.
        val showButton = isTablet && activeMenuItems && !alreadyVisibleTabletOverlay && (modulesProvider?.uiService?.playerSize in listOf(PlayerSizes.EMBEDDED_FULLSCREEN, PlayerSizes.FULLSCREEN) && !isWT)
        binding.tabletOverlayOpenButton.visibility = if (showButton) View.VISIBLE else View.GONE
    }

    fun setMultistreamOpenerEnable(shouldEnable: Boolean) {
        // Only toggles the icon; taps still go to whatever listener is set.
        binding.multistreamOpenIcon.visibility = if (shouldEnable) View.VISIBLE else View.GONE
    }

    fun setOnMultistreamRequestListener(listener : OnMultistreamRequestListener?) {
        onMultistreamRequestListener = listener
    }
}
