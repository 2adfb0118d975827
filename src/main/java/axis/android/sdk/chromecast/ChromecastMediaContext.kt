/*
 * Contract that ChromecastHelper relies on. The app answers chain-play requests on
 * mediaEventRelay, supplies the preload time in seconds, and stores resume points as whole seconds
 * per item id.
 */
package axis.android.sdk.chromecast

import androidx.core.util.Pair
import axis.android.sdk.common.playback.model.PlaybackMediaMeta
import com.jakewharton.rxrelay2.PublishRelay

interface ChromecastMediaContext {

    enum class ChromeCastMediaEvent {
        CHAINPLAY_ITEM_READY,
        UNAVAILABLE,
        INVALIDATE
    }

    val mediaEventRelay: PublishRelay<Pair<ChromeCastMediaEvent, PlaybackMediaMeta>>

    val preloadTime: Int

    fun loadChainplayNextItem(itemId: String)

    fun setResumePoint(id: String, position: Int)
}
