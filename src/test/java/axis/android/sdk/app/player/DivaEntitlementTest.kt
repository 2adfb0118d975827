package axis.android.sdk.app.player

import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.player.diva.DivaPlayerActivity
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import com.renrovo.divamobilelib.ui.DivaFragment
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Job 19's entitlement, from Watch on a movie's page: signed out, the server refuses it and the player SDK shows the refusal's words without playing; signed
 * in, it is granted and the SDK's player is given the source (whose media then fails: the server serves no bytes).
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class DivaEntitlementTest {

    @Test
    fun theServerGrantsPlaybackOnlyToASignedInUser() {
        val main = AppHost.start({ it is MainActivity }, Duration.ofSeconds(60)) as MainActivity
        val signedOut = play(main)
        assertEquals("m-garden", signedOut.configuration.videoId)
        PlayerHost.until("the entitlement error") { signedOut.errorService.error != null }
        assertEquals("Sign in to watch this video.", signedOut.errorService.error!!.message) // the dictionary's words for the refusal's code
        assertNull(signedOut.mediaPlayerService.error)

        PlayerHost.signIn("viewer@example.test")
        // the sign-in restarts the app into the signed-in home page
        val signedIn = play(AppHost.follow({ it is MainActivity }, Duration.ofSeconds(60)) as MainActivity)
        PlayerHost.until("the media error of the entitled source") { signedIn.mediaPlayerService.error != null }
    }

    private fun play(main: MainActivity): DivaModulesProvider {
        val activity = PlayerHost.watch<DivaPlayerActivity>(main, "/movie/m-garden").get()
        PlayerHost.until("the player SDK's fragment") { activity.supportFragmentManager.fragments.any { it is DivaFragment } }
        return activity.supportFragmentManager.fragments.filterIsInstance<DivaFragment>().single().modulesProvider!!
    }
}
