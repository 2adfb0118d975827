/*
 * A header view that is visible only while the player is fullscreen in portrait orientation.
 * initialize subscribes to configuration changes, player size changes and watch-together state
 * changes, and each one recomputes visibility through updateVisibility. It then sets the first
 * visibility right away. dispose removes the listeners registered with this view as key and
 * cancels the collector coroutine before calling super.dispose.
 */
package com.renrovo.divamobilelib.ui.AdditionalInfo

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.renrovo.divamobilelib.databinding.DivaAdditionalInfoBinding
import com.renrovo.divamobilelib.ui.PlayerSizes
import com.renrovo.divamobilelib.ui.UIView
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AdditionalInfo : UIView {

    /**
     * Inflated at construction with this view as parent, so the header view exists before
     * initialize runs.
     */
    val binding = DivaAdditionalInfoBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Kept so that a second initialize or a dispose can cancel the running collector.
     */
    private var watchTogetherJob: Job? = null

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initialize(modulesProvider: DivaModulesProvider) {
        super.initialize(modulesProvider)

        // Subscribed with this as key, which lets dispose unsubscribe by the same key.
        modulesProvider.activityService.onConfigurationChanged.subscribe(this) {
            updateVisibility(it, modulesProvider.uiService.playerSize,
                modulesProvider.fragment.api.watchTogether.isCompanion)
        }
        modulesProvider.uiService.playerSizeChange.subscribe(this) {
            updateVisibility(modulesProvider.activityService.getCurrentConfiguration(), it,
                modulesProvider.fragment.api.watchTogether.isCompanion)
        }

        // lifecycleScope belongs to the fragment, so this collector runs until the fragment's
        // lifecycle is destroyed or dispose cancels it.
        watchTogetherJob?.cancel()
        watchTogetherJob = modulesProvider.fragment.lifecycleScope.launch {
            // The emitted state is not used, and each emission only triggers a fresh visibility
            // check from current values.
            modulesProvider.fragment.api.watchTogether.stateChanged.collect { watchTogetherState ->
                updateVisibility(modulesProvider.activityService.getCurrentConfiguration(),
                    modulesProvider.uiService.playerSize,
                    modulesProvider.activityService.divaFragment.api.watchTogether.isCompanion)
            }
        }

        // Runs once here so visibility is correct before any event arrives.
        updateVisibility(
            modulesProvider.activityService.getCurrentConfiguration(),
            modulesProvider.uiService.playerSize,
            modulesProvider.fragment.api.watchTogether.isCompanion
        )
        binding.divaHeaderView.highlightBadge?.parentIsAdditionalInfo = true
        binding.divaHeaderView.highlightBadge?.parentManageVisibility = true
    }

    override fun dispose() {
        modulesProvider?.pushService?.scoreChange?.unsubscribe(this)
        modulesProvider?.videoMetadataService?.videoMetadataChange?.unsubscribe(this)
        modulesProvider?.activityService?.onConfigurationChanged?.unsubscribe(this)
        modulesProvider?.uiService?.playerSizeChange?.unsubscribe(this)
        // Cleared after cancelling, so a later initialize starts with no stale job.
        watchTogetherJob?.cancel()
        watchTogetherJob = null
        super.dispose()
    }

    // Shown only when the player is fullscreen in portrait orientation
    private fun updateVisibility(configuration: Configuration?, playerSize: PlayerSizes, isCompanion: Boolean) {
        // A null configuration throws here.
        val isPortrait = configuration!!.orientation == Configuration.ORIENTATION_PORTRAIT
        val isFullscreen = playerSize.isFullscreen
        // Example: fullscreen in landscape gives GONE, and non-fullscreen in portrait also gives
        // GONE.
        visibility = if (isFullscreen && isPortrait) VISIBLE else GONE
    }
}
