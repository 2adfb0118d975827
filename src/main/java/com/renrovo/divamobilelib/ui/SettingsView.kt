/*
 * Runs a settings overlay that sits over the player. Its content is inflated from a view binding,
 * and it is wired to a modules provider in initialize. Metadata and score events rebuild the video
 * title. Service events about visibility, player size, rotation, end of play and back presses lead
 * to updateSettingsVisibility, either directly or through uiService.settingsVisible. That method
 * tells the fragment, tracks open and close analytics, and shows or hides the panel, with or
 * without a slide-and-fade animation. The HDR switch mirrors uiService.hdrEnabled, and dispose
 * unsubscribes and clears the provider.
 */
package com.renrovo.divamobilelib.ui

import android.animation.Animator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.animation.AnimatorListenerAdapter
import androidx.appcompat.widget.SwitchCompat
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.databinding.DivaSettingsViewBinding
import com.renrovo.divamobilelib.events.subscribeCompletion
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.Misc

class SettingsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : UIView(context, attrs, defStyleAttr) {

    /**
     * switchListener sets this flag before it writes hdrEnabled. The next switchSetSilently call
     * clears it and sends one HDR analytics event, so programmatic updates alone log nothing.
     */
    var isManualHdrChange: Boolean = false

    /**
     * Because attachToParent is true, the layout's views become children of this view as soon as
     * it is constructed.
     */
    private val binding: DivaSettingsViewBinding = DivaSettingsViewBinding.inflate(LayoutInflater.from(context), this, true)

    override fun initialize(modulesProvider: DivaModulesProvider) {
        // This must come first, because initText and the helpers read the field rather than the
        // parameter.
        this.modulesProvider = modulesProvider

        with(binding) {
            settingsHeaderCloseContainer.setBackgroundResource(R.drawable.diva_transparent_hilightable)
            settingsHeaderCloseContainer.isClickable = true
        }

        initText()

        // video title
        modulesProvider.videoMetadataService.videoMetadataChange
            .subscribeCompletion(this) {
                // The title is rebuilt only when the pair's two values differ.
                if (it.first != it.second) {
                    updateVideoTitle(Misc.getVideoTitle(modulesProvider.configuration.setting, modulesProvider.videoMetadataService.videoMetadata, modulesProvider.pushService.scoreItem))
                }
            }

        // Sets the title straight away, so it shows before any metadata or score event arrives.
        updateVideoTitle(Misc.getVideoTitle(modulesProvider.configuration.setting, modulesProvider.videoMetadataService.videoMetadata, modulesProvider.pushService.scoreItem))

        // score
        modulesProvider.pushService.scoreChange
            .subscribeCompletion(this) {
                // Uses the emitted score instead of reading pushService.scoreItem.
                updateVideoTitle(Misc.getVideoTitle(modulesProvider.configuration.setting, modulesProvider.videoMetadataService.videoMetadata, it))
            }

        // bindings
        binding.settingsHeaderCloseContainer.setOnClickListener { this@SettingsView.modulesProvider?.uiService?.settingsVisible = false }

        with(modulesProvider) {
            // Applies the current state without animation but with analytics. If settingsVisible
            // is already true while the view is GONE, an open is tracked.
            updateSettingsVisibility(uiService.settingsVisible, false, false)
            addDisposable(uiService.settingsVisibilityChange.subscribe { updateSettingsVisibility(it, true, false) })

            addDisposable(uiService.playerSizeChange.subscribe(this@SettingsView) {
                // Any size other than fullscreen hides the panel at once. It leaves
                // uiService.settingsVisible unchanged.
                if (it != PlayerSizes.FULLSCREEN) {
                    updateSettingsVisibility(false, false, false)
                }
            })

            addDisposable(activityService.onOrientationChanged.subscribe(this@SettingsView) {
                // Reapplies visibility after rotation with analytics disabled, so a rotation logs
                // no open or close.
                updateSettingsVisibility(uiService.settingsVisible, false, true)
            })

            addDisposable(endOfPlayModule.visibilityChange.subscribe(this@SettingsView) {
                if (it) {
                    // Closing goes through the service flag rather than calling
                    // updateSettingsVisibility directly.
                    uiService.settingsVisible = false
                }
            })

            addDisposable(activityService.onBackPressed.subscribe(this@SettingsView) {
                uiService.settingsVisible = false
            })
        }

        updateHdrSwitch()
    }

    private val switchListener = CompoundButton.OnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
        this@SettingsView.isManualHdrChange = true
        modulesProvider?.uiService?.hdrEnabled = isChecked
    };

    fun switchSetSilently(hdrSwitch: SwitchCompat?, value: Boolean) {
        // Detaching the listener stops the isChecked write from calling switchListener and writing
        // hdrEnabled back.
        hdrSwitch?.setOnCheckedChangeListener(null)
        hdrSwitch?.isChecked = value
        hdrSwitch?.setOnCheckedChangeListener(switchListener)
        if (isManualHdrChange) {
            isManualHdrChange = false
            if(value) {
                modulesProvider?.analyticsDispatcher?.trackSettingsHDREnable()
            } else {
                modulesProvider?.analyticsDispatcher?.trackSettingsHDRDisable()
            }
        }
    }

    private fun updateHdrSwitch() {
        hdrSwitchVisibility()
        // The current state is applied before subscribing, so the switch is correct even if no
        // change event ever fires.
        addDisposable(modulesProvider?.uiService?.hdrSettingsVisibleChange?.subscribe { hdrSwitchVisibility() })
        // A missing provider or HDR setting leaves the switch off.
        switchSetSilently(binding.settingsHdrSwitch, modulesProvider?.uiService?.hdrEnabled ?: false)
        addDisposable(modulesProvider?.uiService?.hdrEnabledChange?.subscribe { enabled: Boolean -> switchSetSilently(binding.settingsHdrSwitch, enabled) })
    }

    fun hdrSwitchVisibility() {
        // A missing provider counts as hidden, and GONE frees the row's layout space.
        binding.settingsHdrContainer.visibility = if (modulesProvider?.uiService?.hdrSettingsVisible ?: false) View.VISIBLE else View.GONE;
    }

    fun show() {
        // Visibility is set only when it changes, which avoids redundant writes.
        if (visibility != View.VISIBLE) visibility = View.VISIBLE
    }

    fun hide() {
        if (visibility == View.VISIBLE) visibility = View.GONE
    }

    override fun dispose() {
        modulesProvider?.pushService?.scoreChange?.unsubscribe(this)
        modulesProvider?.activityService?.onResume?.unsubscribe(this)
        modulesProvider?.activityService?.onOrientationChanged?.unsubscribe(this)
        // After this, listeners and callbacks that use modulesProvider?. do nothing.
        modulesProvider = null

        super.dispose()
    }

    private fun initText() {
        // The text becomes null if the provider, its configuration or its dictionary is null. The
        // same chain repeats for each label below.
        binding.settingsHeaderTitle.text = modulesProvider
            ?.takeIf { it.configuration != null }
            ?.let { modulesProvider ->
                modulesProvider
                    .takeIf { it.configuration.dictionary != null }
                    ?.let { modulesProvider.configuration.dictionary.getTranslation("diva_settings") }
            }

        binding.settingsHdrTitle.text = modulesProvider
            ?.takeIf { it.configuration != null }
            ?.let { modulesProvider ->
                modulesProvider
                    .takeIf { it.configuration.dictionary != null }
                    ?.let { modulesProvider.configuration.dictionary.getTranslation("diva_settings_hdr_enable") }
            }

        binding.settingsHeaderCloseText.text = modulesProvider
            ?.takeIf { it.configuration != null }
            ?.let { modulesProvider ->
                modulesProvider.configuration
                    .takeIf { it.dictionary != null }
                    ?.let {
                        modulesProvider.configuration.dictionary.getTranslation("diva_settings_close")
                    }
            }
    }

    private fun updateVideoTitle(text: String) {
        // An empty title uses INVISIBLE, so the view keeps its space and the layout does not
        // shift.
        if (TextUtils.isEmpty(text)) {
            if (binding.settingsVideoTitle.visibility != INVISIBLE) binding.settingsVideoTitle.visibility = INVISIBLE
        } else {
            if (binding.settingsVideoTitle.visibility != VISIBLE) binding.settingsVideoTitle.visibility = VISIBLE
        }

        // The text is written only when it differs.
        if (binding.settingsVideoTitle.text != text) binding.settingsVideoTitle.text = text
    }

    /**
     * Reports every click as handled.
     */
    override fun performClick(): Boolean {
        return true
    }

    /**
     * Consumes every touch, so touches on the panel do not reach the player views behind it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return true
    }

    fun updateSettingsVisibility(visible: Boolean, withAnimation: Boolean, disableAnalytics: Boolean) {
        // The fragment is told first, whether or not the change is animated.
        modulesProvider?.fragment?.showSettings(visible)

        if (!disableAnalytics) {
            if (visible) {
                // An open is tracked only when the view is GONE, and a close only when it is
                // VISIBLE, so repeated calls with the same state do not double-count. An INVISIBLE
                // view tracks neither.
                if (getVisibility() == GONE)
                    modulesProvider?.analyticsDispatcher?.trackSettingsOpen()
            } else {
                if (getVisibility() == VISIBLE)
                    modulesProvider?.analyticsDispatcher?.trackSettingsClose()
            }
        }

        if (withAnimation) {
            val startOpacity = 0.88f
            // When showing, alpha goes from 0 to 0.88 while the panel slides up to 0. When hiding,
            // alpha goes from 0.88 to 0 while it slides down by the distance.
            alpha = if (visible) 0f else startOpacity
            if (visible) visibility = VISIBLE

            // slide by a third of the screen height, or a fixed distance when metrics are unavailable
            val dm = context?.resources?.displayMetrics
            // For example, a screen 1920 px high gives a 640 px slide.
            val distance = if (dm != null) dm.heightPixels / 3 else 200

            if (visible)
                // Only showing sets a start offset. Hiding starts from wherever translationY
                // currently is.
                setTranslationY(distance.toFloat());
            animate()
                .translationY(if (visible) 0f else distance.toFloat())
                .alpha(if (visible) startOpacity else 0f)
                .setDuration(200)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The view becomes GONE only after the fade ends, and alpha is restored so
                        // the next show starts from the usual value.
                        if (!visible) {
                            visibility = GONE
                            alpha = startOpacity
                        }
                    }
                })
        } else {
            // The panel switches state instantly, always at the same 0.88 opacity the animations
            // use.
            alpha = 0.88f
            visibility = if (visible) VISIBLE else GONE
        }
    }
}
