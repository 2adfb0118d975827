package axis.android.sdk.app.player

import android.view.View
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.player.diva.DivaPlayerActivity
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.ui.DivaFragment
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Player SDK playback's entitlement, from Watch on a movie's page: signed out, the server refuses it and the player SDK shows the refusal's words without playing; signed
 * in, it is granted and the SDK's player is given the source (whose media then fails: the server serves no bytes). Each message shows over the player; with
 * the media's error, its OK and the player's controls each take a finger's touch.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, qualifiers = "w360dp-h740dp", shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class DivaEntitlementTest {

    @Test
    fun theServerGrantsPlaybackOnlyToASignedInUser() {
        val main = AppHost.start({ it is MainActivity }, Duration.ofSeconds(60)) as MainActivity
        val signedOutPlayer = play(main)
        val signedOut = signedOutPlayer.modules
        assertEquals("m-garden", signedOut.configuration.videoId)
        PlayerHost.until("the entitlement error") { signedOut.errorService.error != null }
        assertEquals("Sign in to watch this video.", signedOut.errorService.error!!.message) // the dictionary's words for the refusal's code
        PageHost.awaitText(signedOutPlayer, "Sign in to watch this video.")
        assertNull(signedOut.mediaPlayerService.error)

        PlayerHost.signIn("viewer@example.test")
        // the sign-in restarts the app into the signed-in home page
        val signedInPlayer = play(AppHost.follow({ it is MainActivity }, Duration.ofSeconds(60)) as MainActivity)
        PlayerHost.until("the media error of the entitled source") { signedInPlayer.modules.mediaPlayerService.error != null }
        PageHost.awaitText(signedInPlayer, "This video is not available.")
        // the player stopped: play / pause in the loader's place
        PlayerHost.until("play / pause") { signedInPlayer.findViewById<View>(R.id.controls_view).findViewById<View>(R.id.play_pause_button).isShown }
        AppHost.frames(signedInPlayer, Duration.ofMillis(300))
        touchControls(signedInPlayer, R.id.seek_prev_button, R.id.seek_next_button, R.id.play_pause_button, R.id.button)
        assertFalse("OK closes the message", "This video is not available." in AppHost.visibleTexts(signedInPlayer))
    }

    private fun play(main: MainActivity): DivaPlayerActivity {
        val activity = PlayerHost.watch<DivaPlayerActivity>(main, "/movie/m-garden").get()
        PlayerHost.until("the player SDK's fragment") { activity.supportFragmentManager.fragments.any { it is DivaFragment } }
        return activity
    }

    private val DivaPlayerActivity.modules: DivaModulesProvider
        get() = supportFragmentManager.fragments.filterIsInstance<DivaFragment>().single().modulesProvider!!
}
