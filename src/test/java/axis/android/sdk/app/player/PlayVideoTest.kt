package axis.android.sdk.app.player

import android.view.View
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import axis.android.sdk.player.viewmodel.PlayerViewModel
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Playback: a viewer plays a free movie from its page (Movies, in the drawer); the player is given the server's stream for it, and the media's failure reaches the player (no tracks to choose); the controls' back closes it. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class PlayVideoTest {

    @Test
    fun aMovieIsGivenTheServersStream() {
        val main = PlayerHost.withoutPlayerSdk()
        val streams = PlayerHost.http("GET", "items/m-harbour/videos?delivery=stream", null).asJsonArray.map { it.asJsonObject["url"].asString }

        PageHost.drawer(main, "Movies")
        PageHost.click(main, "The Quiet Harbour")
        // the page swiped down to what is like it and back up to Watch, which takes the touch below the toolbar
        PageHost.awaitText(main, "Clockwork Garden")
        PageHost.click(main, "Watch")
        val activity = PlayerHost.player<PlayerActivity>(main).get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("player_fragment") as AppPlayerFragment
        PlayerHost.until("the player") { fragment.playerView.player != null }

        val meta = ViewModelProvider(activity)[PlayerViewModel::class.java].playbackMediaMeta
        assertTrue("${meta.playbackUrl} not among $streams", meta.playbackUrl in streams)
        assertTrue(AppHost.visibleTexts(activity).contains("The Quiet Harbour"))
        // the server serves no media bytes: the player reports the failed source
        PlayerHost.until("the media error") { fragment.playerView.player?.playerError != null }
        // with no media there are no audio or subtitle tracks: their buttons open no list
        activity.findViewById<View>(R.id.button_cc).performClick()
        activity.findViewById<View>(R.id.button_audio).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.subtitle_list_layout).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.audio_list_layout).visibility)
        // the controls' back closes the player
        PageHost.click(activity.findViewById<View>(R.id.image_back))
        assertTrue(activity.isFinishing)
    }
}
