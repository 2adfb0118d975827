package axis.android.sdk.app.player

import android.graphics.Rect
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.player.EndboardStatus
import axis.android.sdk.player.viewmodel.PlayerViewModel
import axis.android.sdk.player.viewmodel.PlayerViewModel.PlaybackLoadState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Playback's end board and chain play: an episode knows the server's next episode, and the end board's countdown to it gives the player that episode's stream. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ChainPlayTest {

    @Test
    fun anEpisodeEndsOnTheEndBoardAndChainsToTheNextEpisode() {
        val main = PlayerHost.withoutPlayerSdk()
        val next = PlayerHost.http("GET", "items/e-lane-101/next", null).asJsonObject.getAsJsonObject("next")["id"].asString
        val nextStreams = PlayerHost.http("GET", "items/$next/videos?delivery=stream", null).asJsonArray.map { it.asJsonObject["url"].asString }

        val activity = PlayerHost.watch<PlayerActivity>(main, "/episode/e-lane-101", "Next episode").get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("player_fragment") as AppPlayerFragment
        val viewModel = ViewModelProvider(activity)[PlayerViewModel::class.java]
        PlayerHost.until("the player") { fragment.playerView.player != null }

        assertEquals(next, viewModel.playbackMediaMeta.nextEpisodeItemId)
        assertTrue(viewModel.chainplayAvailable())
        // the server's config: the end board comes 5 s before the end, with a 10 s countdown to the next episode
        assertTrue(viewModel.shouldShowEndBoard(596_000, 600_000))
        assertFalse(viewModel.shouldShowEndBoard(594_000, 600_000))
        assertEquals(10, viewModel.chainPlayCountdown)

        // the server serves no media bytes: the test stands in for the player's progress near the end, where the
        // player manager brings up the end board; its countdown runs out and plays the next episode
        fragment.showEndboard()
        val board = fragment.endboardManager!!
        PlayerHost.until("the end board") { board.endboardStatus == EndboardStatus.ENDBOARD_READY }
        // the countdown runs: its label "Starting in" reads above the seconds left
        assertTrue(board.chainplayUI.isCountdownRunning)
        for (id in listOf(R.id.starting_in, R.id.chain_play_countdown_timer, R.id.chain_play_episode_title, R.id.nextEpisodeTextView, R.id.end_board_episode_info, R.id.end_board_title)) {
            val view = activity.findViewById<TextView>(id)
            assertTrue("${view.resources.getResourceEntryName(id)} is not on screen with its words", view.isShown && view.getGlobalVisibleRect(Rect()) && view.text.isNotBlank())
        }
        PlayerHost.until("the next episode") { viewModel.playbackState == PlaybackLoadState.NEXT_ITEM_PREPARED }
        PlayerHost.step()
        assertEquals(next, viewModel.playbackMediaMeta.itemId)
        assertTrue(viewModel.playbackMediaMeta.playbackUrl in nextStreams)
        assertTrue(fragment.playerView.player != null)
    }
}
