/*
 * Shows one playback control that swaps between a button and a loading spinner, plus a go-live
 * label, driven by the media player state. After the layout is inflated, initialize shows the
 * spinner and applies the current state. It then reruns the same state handler whenever the video
 * metadata or the player state changes. A tap reads the player state, reports the action to
 * analytics or ad tracking, and asks the player to pause, play or go live. dispose drops the state
 * subscription and the click listener.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.metadataextensions.is24_7
import com.renrovo.divacorelib.models.DictionaryClean
import com.renrovo.divacorelib.models.State
import com.renrovo.divamobilelib.DivaEngineMulticam
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.events.subscribeCompletion
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.Tuple

class PlayPauseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : UIView(context, attrs, defStyleAttr) {

    private lateinit var button: ImageButton
    private lateinit var loader: ProgressBar
    private lateinit var dictionary: DictionaryClean
    private lateinit var goLive: TextView

    /**
     * Must run before initialize, because every lateinit view used there is assigned here.
     */
    override fun inflateLayout(context: Context) {
        inflate(getContext(), R.layout.diva_play_pause_view, this)
        
        loader = findViewById(R.id.loader)
        button = findViewById(R.id.play_pause_button)
        goLive = findViewById(R.id.go_live_text)
    }

    override fun initialize(modulesProvider: DivaModulesProvider) {
        super.initialize(modulesProvider)
        // Starting in the spinner state keeps taps ignored until a real state is applied, since
        // onPlayPauseClick returns while the loader is visible.
        showLoader()

        dictionary = modulesProvider.configuration.dictionary
        
        // Metadata changes can change whether the go-live label applies, so the current player
        // state is replayed with NULL as the previous state.
        addDisposable(modulesProvider.videoMetadataService.videoMetadataChange.subscribe(true) { onMediaPlayerStateChanged(Tuple.Tuple2(State.NULL, modulesProvider.mediaPlayerService.state)) })
        onMediaPlayerStateChanged(Tuple.Tuple2(State.NULL, modulesProvider.mediaPlayerService.state))
        // Registered with this as the owner so dispose can remove it with unsubscribe(this).
        modulesProvider.mediaPlayerService.stateChanged.subscribeCompletion(this) { state -> onMediaPlayerStateChanged(state) }
        goLive.text = dictionary.getTranslation("diva_go_live")

        button.setOnClickListener {
            onPlayPauseClick()
        }
        button.requestFocus()
    }

    override fun dispose() {
        modulesProvider?.mediaPlayerService?.stateChanged?.unsubscribe(this)
        button.setOnClickListener(null)
        super.dispose()
    }

    /**
     * Only the new state (second) is read, so for example (PAUSED, PLAYING) hides the loader,
     * shows the pause icon and hides go-live.
     */
    private fun onMediaPlayerStateChanged(state: Tuple.Tuple2<State, State>) {
        when(state.second) {
            State.PLAYING   -> {
                hideLoader()
                button.setImageResource(R.drawable.diva_ic_control_pause)
                // The tag names the action the button now offers: "pause" while playing and "play"
                // from statePause.
                button.tag = "pause"
                goLive.visibility = View.GONE
            }
            State.PAUSED    -> {
                hideLoader()
                statePause()
            }
            State.STOPPED   -> {
                // While stopped the loader stays visible unless an error is being shown
                val isLoading = modulesProvider?.errorService?.error == null

                if (isLoading)
                    showLoader()
                else
                    hideLoader()

                statePause()
            }
            State.BUFFERING -> {
                showLoader()
                goLive.visibility = View.GONE
            }
            // A missing new state is treated like buffering.
            null ->  {
                showLoader()
                goLive.visibility = View.GONE
            }
            else            -> {
                // Other states leave the button and loader as they were and only hide the go-live
                // label.
                goLive.visibility = View.GONE
            }
        }
    }

    /**
     * Shared by PAUSED and STOPPED. If the metadata or the ad services are null, the checks fail
     * and the label stays hidden.
     */
    private fun statePause() {
        button.setImageResource(R.drawable.diva_ic_control_play)
        button.tag = "play"

        // The go-live label is shown only for 24/7 streams outside of ad breaks
        if ((modulesProvider?.videoMetadataService?.videoMetadata?.is24_7() == true)
            && modulesProvider?.advService?.isAdPhase == false
            && modulesProvider?.daiService?.adActive == false)
            goLive.visibility = View.VISIBLE
        else
            goLive.visibility = View.GONE
    }

    private fun onPlayPauseClick() {
        // Taps are ignored while the spinner shows.
        if (loader.visibility == View.VISIBLE || modulesProvider == null) return

        // Copying into a local val keeps a non-null value for the rest of the method.
        val modulesProvider = modulesProvider ?: return

        // A null player service maps to NULL, which reaches the empty else branch, so nothing is
        // tracked or requested.
        when(modulesProvider.mediaPlayerService?.state ?: State.NULL) {
            State.PLAYING -> {
                // A null daiService makes adInactive false, so the tap is tracked as an ad click.
                val adInactive =  modulesProvider.daiService?.adActive == false

                if (adInactive) {
                    modulesProvider.analyticsDispatcher?.trackControlbarPause(
                        modulesProvider.uiService?.playerSize == PlayerSizes.MODALVIDEO,
                        (modulesProvider as? DivaEngineMulticam) != null,
                        modulesProvider.highlightsModule?.isHighlightMode == true);
                } else {
                    modulesProvider.advService?.trackAdPauseClick()
                }

                // The pause request is sent whichever tracking branch ran.
                modulesProvider.mediaPlayerService?.userPauseRequest()
            }
            State.STOPPED, State.PAUSED -> {
                val adInactive =  modulesProvider.daiService?.adActive == false
                if (adInactive) {
                    modulesProvider.analyticsDispatcher?.trackControlbarPlay(
                        modulesProvider.uiService?.playerSize == PlayerSizes.MODALVIDEO,
                        (modulesProvider as? DivaEngineMulticam) != null,
                        modulesProvider.highlightsModule?.isHighlightMode == true);
                } else {
                    modulesProvider.advService?.trackAdPlayClick()
                }

                // For 24/7 streams, play becomes a go-live request, matching the label that
                // statePause shows.
                if (modulesProvider.videoMetadataService?.videoMetadata?.is24_7() == true) {
                    modulesProvider.mediaPlayerService?.goToLiveUserRequest()
                } else {
                    modulesProvider.mediaPlayerService?.userPlayRequest()
                }
            }
            else -> {}
        }
    }

    /**
     * showLoader and hideLoader keep exactly one of the button and the loader visible.
     */
    private fun showLoader() {
        button.visibility = View.GONE
        loader.visibility = View.VISIBLE
    }

    private fun hideLoader() {
        loader.visibility = View.GONE
        button.visibility = View.VISIBLE
    }

}
