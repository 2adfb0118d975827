package axis.android.sdk.app.player

import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.player.diva.DivaPlayerActivity
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divamobilelib.ui.DivaFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.Duration

/** Job 19: Watch on a movie's page opens DivaPlayerActivity with the item's video id; it builds the player SDK from the server's settings and dictionary, and the SDK reads the video's metadata from the server. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class DivaPlaybackTest {

    @Test
    fun thePlayerSdkPlaysTheServersVideoMetadata() {
        val main = AppHost.start({ it is MainActivity }, Duration.ofSeconds(60)) as MainActivity
        val activity = PlayerHost.watch<DivaPlayerActivity>(main, "/movie/m-harbour").get()

        PlayerHost.until("the player SDK's fragment") { activity.supportFragmentManager.fragments.any { it is DivaFragment } }
        val diva = activity.supportFragmentManager.fragments.filterIsInstance<DivaFragment>().single()
        val configuration = diva.modulesProvider!!.configuration
        assertEquals("m-harbour", configuration.videoId)
        assertEquals("Go Live", configuration.dictionary.getTranslation("diva_go_live"))
        assertEquals("#0071F9", configuration.setting.colours.base2)

        val metadata = { diva.modulesProvider?.videoMetadataService?.videoMetadata }
        PlayerHost.until("the video metadata") { metadata() != null }
        val served = PlayerHost.http("GET", "diva5/videodata/v2/m-harbour", null).asJsonObject
        assertEquals(served["title"].asString, metadata()!!.title)
        // the sources of the settings' platform priority (DASH, then HLS), as the server gives them
        assertEquals(served.getAsJsonArray("sources").map { it.asJsonObject["uri"].asString }, metadata()!!.sources.map { it.uri })
    }
}
