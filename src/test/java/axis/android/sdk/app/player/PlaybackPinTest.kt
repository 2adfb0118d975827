package axis.android.sdk.app.player

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.player.viewmodel.PlayerViewModel
import axis.android.sdk.player.viewmodel.PlayerViewModel.PlaybackLoadState
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import java.time.Duration

/** Job 17's parental guard: a title rated at or above the account's guard gets no stream without the account PIN (403 code 8012), a wrong PIN none either, the right PIN its stream. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class PlaybackPinTest {

    @Test
    fun aGuardedTitlePlaysOnlyWithTheAccountPin() {
        AppHost.start({ it is MainActivity }, Duration.ofSeconds(60))
        PlayerHost.signIn("parent@example.test")
        val settings = PlayerHost.token("parent@example.test", "Settings", "UserAccount")
        PlayerHost.http("PUT", "account/pin", settings, """{"pin":"1234"}""")
        PlayerHost.http("PATCH", "account", settings, """{"minRatingPlaybackGuard":"M"}""")

        val activity = Robolectric.buildActivity(PlayerActivity::class.java,
            Intent(PlayerHost.app, PlayerActivity::class.java).putExtra("video_item", "m-courier")).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("player_fragment") as AppPlayerFragment
        val viewModel = ViewModelProvider(activity)[PlayerViewModel::class.java]
        PlayerHost.until("the item") { viewModel.playbackState == PlaybackLoadState.ITEM_PREPARED }
        assertNull(viewModel.playbackMediaMeta.playbackUrl)
        assertNull(fragment.playerView.player)

        viewModel.load("m-courier", "0000")
        PlayerHost.until("the item after a wrong PIN") { viewModel.playbackState == PlaybackLoadState.ITEM_PREPARED_AFTER_PIN }
        assertFalse(viewModel.isReadyForPlayback)

        val guarded = PlayerHost.http("GET", "account/items/m-courier/videos-guarded?delivery=stream",
            PlayerHost.http("POST", "authorization", null, """{"email":"parent@example.test","pin":"1234","scopes":["Playback"]}""")
                .asJsonArray[0].asJsonObject["value"].asString).asJsonArray.map { it.asJsonObject["url"].asString }
        viewModel.load("m-courier", "1234")
        PlayerHost.until("the player after the PIN") { fragment.playerView.player != null }
        assertTrue(viewModel.playbackMediaMeta.playbackUrl in guarded)
    }
}
