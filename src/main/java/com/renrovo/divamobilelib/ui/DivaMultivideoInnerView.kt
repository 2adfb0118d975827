/*
 * Binds a modules provider to a player overlay with three parts: a title and score label, a
 * controls layer that taps show and hide, and a mute button. initialize redraws the title on
 * metadata and score changes. It also creates a ControlLayerVisibility whose visibleChange drives
 * both control-bar analytics and the animated visibility of the controls layer. The audio icon
 * follows the forced-mute flag. Each subscription and each listener set here is paired with an
 * addDisposable entry, and anonymous disposables clear the click and tap listeners.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import android.widget.ImageButton
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.components.FontTextView
import com.renrovo.divamobilelib.events.Disposable
import com.renrovo.divamobilelib.extensions.bindView
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.Misc

class DivaMultivideoInnerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BackAwareConstraintLayout(context, attrs, defStyleAttr) {

    // region View properties
    private val divaPlayerView: CustomExoplayerView by bindView(R.id.diva_player_view)
    private val divaControlsLayer: ConstraintLayout by bindView(R.id.diva_controls_layer)
    private val divaAudio: ImageButton by bindView(R.id.diva_audio)
    private val divaVideoTitleScore: FontTextView by bindView(R.id.diva_video_title_score)
    //endregion

    override fun initialize(modulesProvider: DivaModulesProvider) {
        // refreshTitle reads the inherited modulesProvider property rather than this parameter, so
        // it runs only after super.initialize.
        super.initialize(modulesProvider)

        // The title is drawn once right away, then redrawn by the metadata and score subscriptions
        // below.
        refreshTitle()

        addDisposable(modulesProvider.videoMetadataService.videoMetadataChange.subscribe{
            refreshTitle()
        })

        addDisposable(modulesProvider.pushService.scoreChange.subscribe {
            refreshTitle()
        })

        // The visibility tracker is owned by this view and is added to its disposables.
        val visibility = ControlLayerVisibility()
        addDisposable(visibility)
        visibility.bind(modulesProvider)

        // Tapping the view background or the player shows the controls.
        this.setOnClickListener{
            visibility.interactionOn()
        }

        divaPlayerView.onTapListener = {
            visibility.interactionOn()
        }

        // Tapping the controls layer itself hides them.
        divaControlsLayer.setOnClickListener {
            visibility.interactionOff()
        }

        // This applies the starting visibility; later changes arrive through the visibleChange
        // subscription further down.
        BindingAdapters.setAnimatedVisibility(divaControlsLayer, visibility.visible)

        addDisposable(visibility.visibleChange.subscribe {
            if (it) {
                // The flags are computed from playerSize. With EMBEDDED_MULTIVIDEO the call
                // receives (false, true, isHighlightMode), and with MODALVIDEO it receives (true,
                // false, isHighlightMode).
                modulesProvider.analyticsDispatcher.trackControlbarOpen(modulesProvider.uiService.playerSize == PlayerSizes.MODALVIDEO, modulesProvider.uiService.playerSize == PlayerSizes.EMBEDDED_MULTIVIDEO, modulesProvider.highlightsModule.isHighlightMode)
            } else {
                modulesProvider.analyticsDispatcher.trackControlbarClose(modulesProvider.uiService.playerSize == PlayerSizes.MODALVIDEO, modulesProvider.uiService.playerSize == PlayerSizes.EMBEDDED_MULTIVIDEO, modulesProvider.highlightsModule.isHighlightMode)
            }
        })

        addDisposable(visibility.visibleChange.subscribe {
            BindingAdapters.setAnimatedVisibility(divaControlsLayer, visibility.visible)
        })

        // Clears the three listeners set above so their closures, which capture visibility, are
        // released on dispose.
        addDisposable(object : Disposable {
            override fun dispose() {
                setOnClickListener(null)
                divaPlayerView.onTapListener = null
                divaControlsLayer.setOnClickListener(null)
            }
        })

        // The audio icon shows the muted drawable when the flag is true and the volume drawable
        // otherwise.
        addDisposable(modulesProvider.mediaPlayerService.muteForceChange.subscribe(true){
            if (it) {
                divaAudio.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diva_muted))
            } else {
                divaAudio.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diva_volume))
            }
        })

        divaAudio.setOnClickListener {
            // The click only flips mutedForce; the icon is updated by the muteForceChange
            // subscription, not here.
            modulesProvider.mediaPlayerService.mutedForce = !modulesProvider.mediaPlayerService.mutedForce
        }

        addDisposable(object : Disposable {
            override fun dispose() {
                divaAudio.setOnClickListener(null)
            }
        })
    }

    // region helpers
    fun refreshTitle() {
        // Each source is read null-safely, so Misc.getVideoTitle may receive null setting,
        // metadata or score item.
        divaVideoTitleScore.text = Misc.getVideoTitle(modulesProvider?.configuration?.setting, modulesProvider?.videoMetadataService?.videoMetadata, modulesProvider?.pushService?.scoreItem)
    }
    // endregion
}
