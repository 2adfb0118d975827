package axis.android.sdk.app.player

import androidx.lifecycle.ViewModelProvider
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.player.viewmodel.PlayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Job 17 signed in: playback starts at the profile's resume point from the server, and a rating given in the player reaches the server (doubled, as the profile keeps it). */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ResumeAndRatingTest {

    @Test
    fun playbackResumesWhereTheProfileLeftOffAndTheRatingIsStored() {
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

        viewModel.rateItem(4)
        PlayerHost.until("the rating") { viewModel.playbackMediaMeta.itemRating == 4 }
        assertEquals(8, PlayerHost.http("GET", "account/profile/ratings", profile).asJsonObject["m-harbour"].asInt)
    }
}
