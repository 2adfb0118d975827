/*
 * Shows a live-state control that reads "live" when the player is in live sync and otherwise
 * offers a tap that asks the media player to jump back to live. initialize pulls services and
 * dictionary text from the modules provider, applies the current streaming type, and then
 * subscribes to video-mode, metadata and player-state events. Mode changes go through setState,
 * which redraws the icon and label and rebinds the click handler. Metadata and player-state events
 * both funnel into onMediaPlayerStateChanged, which decides visibility from the cached metadata
 * together with the player's current mode and state.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renrovo.divacorelib.metadataextensions.StreamingType
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.metadataextensions.is24_7
import com.renrovo.divacorelib.models.AssetState
import com.renrovo.divacorelib.models.DictionaryClean
import com.renrovo.divacorelib.models.State
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divamobilelib.DivaEngineMulticam
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.services.AnalyticsDispatcher
import com.renrovo.divamobilelib.services.providers.MediaPlayerService
import com.renrovo.divamobilelib.utils.DivaModulesProvider

class ControlSwitchLiveState @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : UIView(context, attrs, defStyleAttr) {
    var switchLiveStateContainer: View? = null
    var switchLiveStateLabel: TextView? = null
    var switchLiveStateIcon: View? = null
    var analyticsDispatcher : AnalyticsDispatcher? = null
    var mediaPlayerService: MediaPlayerService? = null
    /**
     * Cached so player-state events, which carry no metadata, can still judge VOD and 24/7 status.
     */
    private var lastVideoMetadata: VideoMetadataClean? = null
    var dictionary : DictionaryClean? = null
    /**
     * Defaults that initText overwrites on initialize even when no dictionary is present.
     */
    var liveText = "live"
    var goToLiveText = "go live"

    override fun inflateLayout(context: Context) {
        View.inflate(this.context, R.layout.diva_control_switch_state_live, this)
        switchLiveStateLabel = findViewById(R.id.switchLiveStateLabel)
        switchLiveStateContainer = findViewById(R.id.switchLiveState)
        switchLiveStateIcon = findViewById(R.id.switchLiveStateIcon)
    }

    /**
     * initText must run before the first setState, because setState copies liveText or
     * goToLiveText into the label.
     */
    override fun initialize(modulesProvider: DivaModulesProvider) {
        analyticsDispatcher = modulesProvider.analyticsDispatcher
        mediaPlayerService = modulesProvider.mediaPlayerService
        dictionary = modulesProvider.configuration.dictionary
        initText()

        setState(modulesProvider.mediaPlayerService.streamingType)

        addDisposable(modulesProvider.mediaPlayerService.videoModeChanged().subscribe(this){
            setState(it)
            onMediaPlayerStateChanged()
        })

        // Seeds the cache from the current metadata before subscribing, so visibility is correct
        // before any change event arrives.
        onVideoDataModelAvailable(Pair(null, modulesProvider.videoMetadataService.videoMetadata))
        addDisposable(modulesProvider.videoMetadataService.videoMetadataChange.subscribe {
            onVideoDataModelAvailable(it)
        })

        onMediaPlayerStateChanged()
        addDisposable(mediaPlayerService?.stateChanged?.subscribe(this){ _ ->
            onMediaPlayerStateChanged()
        })
    }

    private fun initText(){
        liveText = dictionary?.getTranslation("diva_live") ?: ""
        goToLiveText = dictionary?.getTranslation("diva_go_live") ?: ""
    }

    private fun getGoToLiveDrawable(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.diva_ic_go_live)
    }

    private fun getLiveContainerBackground(state: StreamingType): Drawable? {
        return if (state == StreamingType.LIVE_SYNC) null else ContextCompat.getDrawable(context, R.drawable.diva_bg_go_live_btn)
    }

    private fun getLiveDrawable(): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.diva_ic_is_live)
    }

    private fun onMediaPlayerStateChanged() {
        // Example: with no metadata yet it stays visible; for a 24/7 stream in LIVE_SYNC it is
        // visible while PLAYING and invisible once paused or out of live sync.
        switchLiveStateContainer?.let {
            // Hidden for VOD, and for 24/7 streams unless playing in live sync
            val visibility = if (lastVideoMetadata != null && (lastVideoMetadata?.assetState == AssetState.vod || (lastVideoMetadata?.is24_7() == true && (mediaPlayerService?.streamingType != StreamingType.LIVE_SYNC || mediaPlayerService?.state != State.PLAYING)))) View.INVISIBLE else View.VISIBLE
            // INVISIBLE rather than GONE, so the container keeps its layout space.
            it.visibility = visibility
        }
    }

    private fun onVideoDataModelAvailable(videoDataModel: Pair<VideoMetadataClean?, VideoMetadataClean?>) {
        this.lastVideoMetadata = videoDataModel.second
        // After dispose has nulled the service, late metadata is still cached but no longer
        // changes visibility.
        if (mediaPlayerService == null)
            return
        onMediaPlayerStateChanged()
    }

    private fun setState(state: StreamingType?) {
        switchLiveStateIcon?.let {
            it.background = if (state == StreamingType.LIVE_SYNC) this.getLiveDrawable() else this.getGoToLiveDrawable()
        }
        switchLiveStateLabel?.let {
            it.text = if (state == StreamingType.LIVE_SYNC) this.liveText else this.goToLiveText
        }
        // The listener captures this call's state, so each mode change replaces it with one bound
        // to the new mode.
        switchLiveStateContainer?.setOnClickListener {
            // Already in live sync, a tap does nothing and sends no analytics event.
            if (state == StreamingType.LIVE_SYNC) return@setOnClickListener

            analyticsDispatcher?.let { ad ->
                val mm = modulesProvider?.modalVideoService?.modalVideoMode ?: false
                val m = modulesProvider != null && modulesProvider?.fragment?.engine is DivaEngineMulticam
                val h = modulesProvider?.highlightsModule?.isHighlightMode ?: false
                ad.trackControlbarGoLive(mm, m, h)
            }
            mediaPlayerService?.goToLiveUserRequest()
        }
    }

    override fun dispose() {
        analyticsDispatcher = null
        mediaPlayerService = null
        dictionary = null
        // Removing the listener drops the closure that still refers to this view's services.
        switchLiveStateContainer?.setOnClickListener(null)
        super.dispose()
    }
}
