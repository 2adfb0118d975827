package axis.android.sdk.app.player

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.player.dto.FullscreenParams
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.player.viewmodel.PlayerViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime

/** Job 18: a channel opens full screen in LinearPlayerActivity: the player is given the channel's stream and the screen shows what is on now. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class LiveChannelTest {

    @Test
    fun aChannelPlaysItsStreamAndShowsTheProgrammeOnNow() {
        AppHost.start({ it is MainActivity }, Duration.ofSeconds(60))
        val streams = PlayerHost.http("GET", "items/c-news/videos?delivery=stream", null).asJsonArray.map { it.asJsonObject["url"].asString }
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        val onNow = PlayerHost.http("GET", "schedules?channels=c-news&date=${now.toLocalDate()}&hour=${now.hour}&duration=1", null)
            .asJsonArray[0].asJsonObject.getAsJsonArray("schedules")[0].asJsonObject.getAsJsonObject("item")["title"].asString

        val intent = Intent(PlayerHost.app, LinearPlayerActivity::class.java)
            .putExtra("fullscreen_params", FullscreenParams("c-news", true, false, null) as android.os.Parcelable)
        val activity = Robolectric.buildActivity(LinearPlayerActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("player_fragment") as LinearPlayerFragment
        PlayerHost.until("the player") { fragment.playerView?.player != null }

        val meta = ViewModelProvider(fragment)[PlayerViewModel::class.java].playbackMediaMeta
        assertTrue("${meta.playbackUrl} not among $streams", meta.playbackUrl in streams)
        // the controls (shown once the stream plays) carry the programme on now
        val title = activity.findViewById<TextView>(R.id.titleTextView1)
        PlayerHost.until("'$onNow' in the controls") { title.text.toString() == onNow }
    }
}
