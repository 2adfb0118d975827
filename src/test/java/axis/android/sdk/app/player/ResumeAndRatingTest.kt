package axis.android.sdk.app.player

import android.view.View
import androidx.lifecycle.ViewModelProvider
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import axis.android.sdk.player.EndboardStatus
import axis.android.sdk.player.viewmodel.PlayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Playback signed in: playback starts at the profile's resume point from the server; on the end board the viewer rates
 * the movie with its stars (the rating reaches the server, doubled, as the profile keeps it) and replays it from the start.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ResumeAndRatingTest {

    @Test
    fun playbackResumesWhereTheProfileLeftOffAndTheEndBoardRatesAndReplays() {
        PlayerHost.signIn("viewer@example.test")
        val profile = PlayerHost.token("viewer@example.test", "Catalog", "UserProfile")
        PlayerHost.http("PUT", "account/profile/watched/m-harbour?position=30", profile, "{}")
        val main = PlayerHost.withoutPlayerSdk()

        val activity = PlayerHost.watch<PlayerActivity>(main, "/movie/m-harbour", "Resume").get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("player_fragment") as AppPlayerFragment
        PlayerHost.until("the player") { fragment.playerView.player != null }
        val viewModel = ViewModelProvider(activity)[PlayerViewModel::class.java]
        assertEquals(30_000L, viewModel.playbackMediaMeta.resumePoint)
        assertEquals(30_000L, fragment.playerView.player!!.currentPosition)

        // the server serves no media bytes: the test stands in for the player's progress near the end, where the
        // player manager brings up the end board
        fragment.showEndboard()
        val board = fragment.endboardManager!!
        PlayerHost.until("the end board") { board.endboardStatus == EndboardStatus.ENDBOARD_READY }
        PageHost.clickIcon(activity.window.decorView, "Rating")
        // a touch at the middle of the five stars gives three
        PageHost.click(activity.findViewById<View>(R.id.rat_pop_up_item_rating))
        PlayerHost.until("the rating") { viewModel.playbackMediaMeta.itemRating == 3 }
        assertEquals(6, PlayerHost.http("GET", "account/profile/ratings", profile).asJsonObject["m-harbour"].asInt)

        PageHost.click(activity, "Replay")
        PlayerHost.until("the end board gone") { board.endboardStatus == EndboardStatus.NO_ENDBOARD }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.end_board_layout).visibility)
        assertEquals(0L, fragment.playerView.player!!.currentPosition)
    }
}
