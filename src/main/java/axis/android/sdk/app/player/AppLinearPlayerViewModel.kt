/*
 * Extends the linear TV player view model with Chromecast hand-off and an auto-play toggle. Each
 * start request goes through startPlayback, which either defers to the base class or, when
 * autoPlay is false, emits an AutoPlayPause event for the channel and switches autoPlay back on.
 * After a PIN-gated start while a cast device is connected but idle, casting begins on its own.
 * The UI learns of CastingStarted and AutoPlayPause through appLinearEventsLiveData.
 */
package axis.android.sdk.app.player

import android.content.Context

import axis.android.sdk.chromecast.ChromecastHelper
import axis.android.sdk.client.account.AccountModel
import axis.android.sdk.client.account.EntitlementsService
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.ui.pageentry.linear.LinearPlayerViewModel
import axis.android.sdk.common.di.qualifiers.ForApplication
import axis.android.sdk.common.playback.CastingStatus
import axis.android.sdk.common.playback.PlayerContext
import axis.android.sdk.common.playback.model.PlaybackMediaMeta
import axis.android.sdk.navigation.api.PageModel
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.uicomponents.SingleLiveEvent

import javax.inject.Inject

/**
 * View model for linear TV player
 */
class AppLinearPlayerViewModel @Inject constructor(
        @ForApplication context: Context,
        entitlementsService: EntitlementsService,
        accountModel: AccountModel,
        sessionManager: SessionManager,
        pageModel: PageModel,
        contentActions: ContentActions,
        analyticsActions: AnalyticsActions,
        playerContext: PlayerContext,
        private val chromecastHelper: ChromecastHelper
) : LinearPlayerViewModel(context, entitlementsService, accountModel, sessionManager, pageModel, contentActions, analyticsActions, playerContext) {

    val appLinearEventsLiveData = SingleLiveEvent<AppLinearEvent>()
    /**
     * Setting this to false skips exactly one start request, because startPlayback turns it back
     * on.
     */
    public var autoPlay: Boolean = true

    fun onCastButtonClicked(context: Context) {
        // The inherited property is copied into a local so the null check can smart-cast it for
        // the cast call; with no metadata nothing is cast and no event is sent.
        val playbackMediaMeta = playbackMediaMeta
        if (playbackMediaMeta != null) {
            chromecastHelper.castLinear(context, playbackMediaMeta)
            appLinearEventsLiveData.value = AppLinearEvent.CastingStarted
        }
    }

    override fun onPlaybackStarted(playbackMediaMeta: PlaybackMediaMeta, isAfterPin: Boolean, context: Context) {
        super.onPlaybackStarted(playbackMediaMeta, isAfterPin, context)
        // Only the start that follows PIN entry is handed to the cast device; ordinary starts keep
        // playing locally.
        if (isAfterPin && viewState.castingStatus == CastingStatus.ConnectedNotCasting) {
            onCastButtonClicked(context)
        }
    }

    override fun startPlayback(itemSchedule: ItemScheduleSummary) {
        if (autoPlay) {
            super.startPlayback(itemSchedule)
        } else {
            // The channel id must be non-null here, or the call throws before autoPlay is reset.
            appLinearEventsLiveData.value = AppLinearEvent.AutoPlayPause(itemSchedule.channelId!!)
            autoPlay = true
        }
    }
}
