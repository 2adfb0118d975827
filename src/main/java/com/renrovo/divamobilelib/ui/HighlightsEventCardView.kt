/*
 * Shows the current play-by-play event of a highlight as a card with its game time, text and icon,
 * a translated highlight-type badge, and a button that asks the highlights module for the next
 * event. Flags read from XML attributes decide which of these parts appear. initialize wires flows
 * and event subscriptions from the modules provider, and every update goes through refreshUI,
 * which repositions the card with a ConstraintSet, recomputes visibility and reapplies the flags.
 * While modulesProvider is null, its checks fall back to false or zero, so the card and the next
 * button stay hidden.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.pushengine.PlayByPlay
import com.renrovo.divacorelib.pushengine.PlayByPlayBodyPbpCom
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.components.EventIconImageView
import com.renrovo.divamobilelib.databinding.DivaHighlightsEventCardViewBinding
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.getMeasurements
import kotlinx.coroutines.launch
import java.util.Locale

class HighlightsEventCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : UIView(context, attrs, defStyleAttr),
    ControlMultistreamView.MultistreamScreenListener {

    val binding: DivaHighlightsEventCardViewBinding =
        DivaHighlightsEventCardViewBinding.inflate(LayoutInflater.from(context), this)

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    //region custom properties
    var hasBadge: Boolean = true
    /**
     * When true, evaluatePosition does nothing and the event container is neither shown nor
     * auto-hidden here, leaving layout and that container's visibility to the parent.
     */
    var parentManageVisibility: Boolean = false
    /**
     * Not read from XML; when true it hides the event info container and forces the card itself
     * visible in updateInformationVisibility.
     */
    var parentIsAdditionalInfo: Boolean = false
    var hasEventInfo: Boolean = true
    var hasNextButton : Boolean = true

    init {
        attrs?.let {
            // Attribute defaults match the field initializers, so a view inflated without these
            // attributes behaves like one created in code.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.DivaHighlightsEventCard, 0, 0)

            hasBadge = typedArray.getBoolean(R.styleable.DivaHighlightsEventCard_divaHasBadge, true)
            parentManageVisibility = typedArray.getBoolean(R.styleable.DivaHighlightsEventCard_divaParentManageVisibility, false)
            hasEventInfo = typedArray.getBoolean(R.styleable.DivaHighlightsEventCard_divaHasEventInfo, true)
            hasNextButton = typedArray.getBoolean(R.styleable.DivaHighlightsEventCard_divaHasNextBtn, true)
            typedArray.recycle()
        }

        // Flags changed from code after construction take effect on the next refreshUI, which
        // calls setupUI again.
        setupUI()
    }

    //endregion

    private val hlInfoVisibilityRunnable: Runnable =
        Runnable { binding.highlightEventContainer.visibility = View.GONE }

    internal val isHighlightMode: Boolean
        get() {
            return modulesProvider?.highlightsModule?.isHighlightMode ?: false
        }

    private fun setupUI() {
        updateNextButtonVisibility()
        binding.highlightTypeBadgeFtv.visibility = if (hasBadge) View.VISIBLE else View.GONE
        binding.highlightEventInfoContainer.visibility =
            if (!hasEventInfo || parentIsAdditionalInfo) View.GONE else View.VISIBLE
    }

    private fun evaluatePosition() {
        if (parentManageVisibility) return

        // Finishes any running transition on this view before the new constraints are applied.
        TransitionManager.endTransitions(this)
        val set = ConstraintSet()
        set.clone(this)
        // The event container sits one header height below the top, minus its own height when it
        // is shorter. For example, header 120 and container 40 give a margin of 80, while a
        // container of 150 gets the full 120.
        val headerHeight = modulesProvider?.activityService?.playerWrapper?.binding?.controlsView?.binding?.controlHeader?.getMeasurements()?.second ?: 0
        val eventInfoHeight = binding.highlightEventContainer.height
        
        var spaceValue = headerHeight
        if (eventInfoHeight < headerHeight) {
            spaceValue -= eventInfoHeight
        }
        set.connect(binding.highlightEventContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, spaceValue)

        // ConstraintSet margins are in pixels, so this is 32 px. It is used only while the
        // controls are hidden; otherwise the seek bar wrapper's measured height lifts the next
        // button above it.
        val seekBarPaddingBottom = 32
        var nextButtonMarginBottom = 0
        val isControlVisible = modulesProvider?.uiService?.controlsVisibilityStatus ?: false

        if (isControlVisible) {
            val seekBarWrapper = modulesProvider?.activityService?.playerWrapper?.binding?.controlsView?.binding?.seekBarWrapper
            nextButtonMarginBottom = seekBarWrapper?.getMeasurements()?.second ?: 0
        } else {
            nextButtonMarginBottom = seekBarPaddingBottom
        }
        set.connect(binding.divaNextHighlightBtn.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, nextButtonMarginBottom)
        set.applyTo(this)
    }

    override fun initialize(modulesProvider: DivaModulesProvider) {
        super.initialize(modulesProvider)
        binding.divaHlNextFtv.text = modulesProvider.configuration.dictionary.getTranslation("diva_next_highlights_button_label")
        binding.highlightEventIcon.receiveSettings(modulesProvider.configuration.setting)
        binding.divaNextHighlightBtn.setOnClickListener {
            modulesProvider.highlightsModule.requestNextHlEvent()
        }
        // The collection runs in the fragment's lifecycleScope, so it ends with that scope rather
        // than with dispose.
        modulesProvider.fragment.lifecycleScope.launch {
            modulesProvider.highlightsModule.selectedHighlightFlow.collect { selectedHighlight ->
                if (isHighlightMode) {
                    // The badge is relabelled only in highlight mode; a highlight without a type
                    // sets the text to null.
                    binding.highlightTypeBadgeFtv.text =
                        selectedHighlight?.highlightsType?.getDivaBadgeDictionaryKey()?.let {
                            modulesProvider.configuration.dictionary.getTranslation(it).toUpperCase(
                                Locale.ROOT)
                        }
                }
                // Re-reads the current item so that the event info also follows selection changes,
                // not only item changes.
                loadEventInformation(modulesProvider.highlightsModule.currentHighlightItemFlow.value)
                refreshUI()
            }
        }

        // Refreshes at once and again 1000 ms later, so that positions are measured again after
        // the overlay change has laid out.
        addDisposable(
            modulesProvider.uiService.tabletOverlayActiveChange.subscribe {
                refreshUI()
                DivaHandlers.main.postDelayed({ refreshUI() }, POST_DELAYED_MARGIN)
            }
        )

        addDisposable(
            modulesProvider.uiService.controlsVisibilityStatusChangeEvent.subscribe {
                refreshUI()
                DivaHandlers.main.postDelayed({ refreshUI() }, POST_DELAYED_MARGIN)
            }
        )
        addDisposable(
            modulesProvider.activityService.onOrientationChanged.subscribe {
                // Only visibility is updated at once; the full refresh, including repositioning,
                // waits 500 ms.
                updateInformationVisibility()
                DivaHandlers.main.postDelayed({ refreshUI() }, 500)
            }

        )

        addDisposable(
            modulesProvider.uiService.enhancedTimelineDetailsVisibilityChangeEvent.subscribe {
                refreshUI()
            }
        )

        modulesProvider.fragment.lifecycleScope.launch {
            modulesProvider.highlightsModule.currentHighlightItemFlow.collect{  event ->
                loadEventInformation(event)
                refreshUI()
            }
        }

        modulesProvider.fragment.playerWrapper?.binding?.controlMultistream?.setMultistreamScreenListener(this)
        refreshUI()
    }

    /**
     * evaluatePosition reads the event container height before updateInformationVisibility may
     * change that container's visibility.
     */
    internal fun refreshUI() {
        evaluatePosition()
        updateInformationVisibility()
        setupUI()
    }

    private fun updateNextButtonVisibility() {
        val highlight = modulesProvider?.highlightsModule?.selectedHighlightFlow?.value?.currentHighlight

        // Every condition must hold. The multistream check compares with false, so a missing
        // provider hides the button, as do the last entry and an open multistream.
        binding.divaNextHighlightBtn.visibility =
            if (isHighlightMode &&
                    (modulesProvider?.uiService?.multistreamIsOpen == false) &&
                    highlight != null &&
                    !highlight.isLastEntry &&
                    hasNextButton
            ) View.VISIBLE else View.GONE
    }

    /**
     * Even when asked to show, the card stays GONE outside highlight mode or in
     * picture-in-picture.
     */
    fun setVisibility(isVisible: Boolean) {
        val isInPipMode = modulesProvider?.nativePipService?.isInPipMode ?: false
        visibility = if (isVisible && isHighlightMode && !isInPipMode) View.VISIBLE else View.GONE
    }

    private fun updateInformationVisibility() {

        val isLandscape =
            modulesProvider?.activityService?.getCurrentConfiguration()?.orientation == Configuration.ORIENTATION_LANDSCAPE
        val isTabletOverlayActive =  modulesProvider?.uiService?.tabletOverlayActive ?: false

        val visibilityState = modulesProvider
            ?.fragment
            ?.playerWrapper
            ?.binding
            ?.controlsView
            ?.getVisibilityState()

        val storyboardHasFocus = visibilityState == BaseControlsView.VisibilityState.APPEARING
                || visibilityState == BaseControlsView.VisibilityState.APPEARED

        val timelineDetailsVisibility = modulesProvider?.uiService?.enhancedTimelineDetailsVisibility ?: false
        // In portrait the card is hidden unless parentIsAdditionalInfo is set. In landscape it is
        // shown when its id is diva_header_view_highlights, or, without the tablet overlay,
        // highlight_main_info_overview or diva_controls_highlights_badge, and only while enhanced
        // timeline details are hidden. parentIsAdditionalInfo overrides all of this and shows it.
        val isVisible = !((!isLandscape || ((isTabletOverlayActive || id != R.id.highlight_main_info_overview) //es el landscape:player
                && (isTabletOverlayActive || id != R.id.diva_controls_highlights_badge) // si es el badge en landscape tablet
                && id != R.id.diva_header_view_highlights)
                || timelineDetailsVisibility) && !parentIsAdditionalInfo)

        setVisibility(isVisible)

        if (parentManageVisibility) return

        binding.highlightEventContainer.visibility =
            if (storyboardHasFocus) View.GONE else View.VISIBLE

        // si la info esta visible, en 3 segundos se va a ocultar
        if (!storyboardHasFocus) {
            // Only hlInfoVisibilityRunnable is posted on mainHandler, so clearing it restarts the
            // 3000 ms countdown on each call instead of stacking hides.
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.postDelayed(hlInfoVisibilityRunnable, DISPLAY_HIGHLIGHTS_INFO_DURATION)
        }
    }

    private fun getDescriptionCard(playByPlay: PlayByPlay?): String? {

        // Only PlayByPlayBodyPbpCom bodies produce a description; any other body, or null, yields
        // null.
        val body: PlayByPlayBodyPbpCom = playByPlay?.body as? PlayByPlayBodyPbpCom ?: return null

        return body.gameTime + " " + body.text
    }

    internal fun loadEventInformation(playByPlay: PlayByPlay?) {
        val body: PlayByPlayBodyPbpCom = playByPlay?.body as? PlayByPlayBodyPbpCom ?: return

        // For example, gameTime "12:30" and text "Goal" give the title "12:30 Goal". On any early
        // return, the previous title and icon stay on screen.
        binding.highlightEventTitle.text = getDescriptionCard(playByPlay) ?: return
        binding.highlightEventIcon.load(
            body.type,
            EventIconImageView.IconWeight.big,
            modulesProvider?.stringResolverService
        )
    }

    override fun dispose() {
        super.dispose()
        binding.highlightEventIcon.dispose()
        // The flow collectors are not cancelled here; they stop with the fragment's
        // lifecycleScope.
        modulesProvider?.fragment?.playerWrapper?.binding?.controlMultistream?.removeMultistreamScreenListener(this)
    }

    /**
     * A multistream change affects only the next button, which is hidden while a multistream is
     * open.
     */
    override fun onMultistreamOnScreen(multistreamOnScreen: Boolean) {
        updateNextButtonVisibility()
    }

    companion object {
        /**
         * Both values are in milliseconds: how long the event info stays visible, and the delay
         * before the second refresh.
         */
        const val DISPLAY_HIGHLIGHTS_INFO_DURATION: Long = 3000
        const val POST_DELAYED_MARGIN: Long = 1000
    }
}
