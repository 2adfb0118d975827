/*
 * An ad overlay view that hosts the ad player container and a back button during ad phases. During
 * initialize, the view swaps its inflated container for the ad service's existing container view,
 * if there is one, and hands the result back to that service. It then subscribes to player-size,
 * tablet-overlay and ad-state change streams. Ad-state events call refresh, which sets the
 * visibility of the view and container, and size or overlay events redo the back button.
 * initialize relies on inflateLayout having already found container and backButton.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.utils.DivaModulesProvider

class AdvView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : UIView(context, attrs, defStyleAttr) {

    /**
     * Public and replaced in initialize, so after setup it may be the shared ad service view
     * rather than the inflated one.
     */
    var container: FrameLayout? = null
    private var backButton: ImageView? = null

    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.diva_adv_player, this)
        backButton = findViewById(R.id.back_button)
        container = findViewById(R.id.ad_player_container)
    }

    override fun initialize(modulesProvider: DivaModulesProvider) {

        // Reuse the existing IMA container view in place of the inflated one
        val adsView = modulesProvider.advService.advIMAService.containerView
        adsView?.let {
            // Reading the index before removal puts the shared view in the same child slot, which
            // keeps its drawing order relative to the back button.
            val index = this.indexOfChild(container)
            this.removeView(container)
            (it.parent as? ConstraintLayout)?.removeView(it)
            val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
            this.addView(it, index, lp)
            container = it
        }

        // Stored back on the service so a later initialize can reuse this same container view.
        modulesProvider.advService.advIMAService.containerView = container

        backButton?.setOnClickListener {
            // Modal video close clicks are tracked before the back press is triggered.
            if (modulesProvider.uiService.playerSize == PlayerSizes.MODALVIDEO)
                modulesProvider.analyticsDispatcher.trackModalVideoCloseClick()
            modulesProvider.activityService.triggerBackPressed()
        }

        backButtonRefresh()
        addDisposable(modulesProvider.uiService.playerSizeChange.subscribe (
            this, onNext = {
                backButtonRefresh()
                updateState()
            }
        ))

        // This subscription is not registered through addDisposable; it is released by the
        // unsubscribe call in dispose.
        modulesProvider.uiService.tabletOverlayActiveChange.subscribe (
            this, onNext = {
                backButtonRefresh()
            }
        )

        addDisposable(modulesProvider.advService.isAdPhaseChange.subscribe (
            this, onNext = {
                refresh()
            }
        ))
        addDisposable(modulesProvider.advService.adIsPlayingChange.subscribe (
            this, onNext = {
                refresh()
            }
        ))
        addDisposable(modulesProvider.advService.isAdLoadingChange.subscribe (
            this, onNext = {
                refresh()
            }
        ))

        refresh()
    }

    fun refresh() {
        val vModulesProvider = modulesProvider ?: return;
        // The view shows for the whole ad phase, but the container only while an ad plays. For
        // example, an ad phase that is not yet playing gives a visible view with a gone container.
        this.visibility = if (vModulesProvider.advService.isAdPhase) VISIBLE else GONE
        container?.visibility =
            if (!vModulesProvider.advService.isAdPhase || !vModulesProvider.advService.adIsPlaying) GONE else VISIBLE
    }

    private fun backButtonRefresh() {
        val vModulesProvider = modulesProvider ?: return;
        val fullscreen = vModulesProvider.uiService.playerSize.isFullscreen
        val tabletOverlay = vModulesProvider.uiService.tabletOverlayActive
        // For example, a fullscreen player on a phone with no tablet overlay shows the button,
        // while a TV never does.
        val canShowBackButton = fullscreen && !tabletOverlay && !Commons.Android.isTv(context)
        backButton?.visibility = if (canShowBackButton) VISIBLE else GONE
        // EMBEDDED_FULLSCREEN gets the down icon and every other size gets the back icon.
        if(vModulesProvider.uiService.playerSize==PlayerSizes.EMBEDDED_FULLSCREEN) backButton?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diva_down_shadow))
        else backButton?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diva_back_shadow))
    }

    private fun updateState() {
        val vModulesProvider = modulesProvider ?: return;

        // Picks the same icon as backButtonRefresh, clearing the drawable before setting it.
        if(vModulesProvider.uiService.playerSize==PlayerSizes.EMBEDDED_FULLSCREEN) {
            backButton?.setImageDrawable(null)
            backButton?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diva_down_shadow))
        } else {
            backButton?.setImageDrawable(null)
            backButton?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diva_back_shadow))
        }
    }

    override fun dispose() {
        // When no modules provider is set, this returns at once and skips the base dispose too.
        val vModulesProvider = modulesProvider ?: return;

        container = null

        backButton?.setImageDrawable(null)
        backButton?.setOnClickListener(null)
        backButton = null

        vModulesProvider.uiService.playerSizeChange.unsubscribe(this)
        vModulesProvider.uiService.tabletOverlayActiveChange.unsubscribe(this)

        super.dispose()
    }
}
