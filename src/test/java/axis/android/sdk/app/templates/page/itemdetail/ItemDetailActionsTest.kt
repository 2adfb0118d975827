/*
 * A Robolectric UI test of a movie's item page, reached from the Movies drawer entry while signed
 * out. It checks the runtime and a same-genre recommendation, the shared text, and that Add to my
 * list starts sign-in. It then checks that Trailer opens the player on the trailer's own item and
 * stream, and that a movie without a trailer hides the button.
 */
package axis.android.sdk.app.templates.page.itemdetail

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.player.AppPlayerFragment
import axis.android.sdk.app.player.PlayerActivity
import axis.android.sdk.app.player.PlayerHost
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import axis.android.sdk.player.viewmodel.PlayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Item detail: a movie's page, its share, bookmark and trailer actions; a movie with no trailer shows no Trailer. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ItemDetailActionsTest {

    @Test
    fun aMoviePageShowsItsDetailsAndSharesItsTitleButBookmarksOnlyForASignedInUserAndPlaysItsTrailer() {
        val main = PlayerHost.withoutPlayerSdk()
        PageHost.drawer(main, "Movies")
        PageHost.click(main, "The Quiet Harbour")
        PageHost.awaitText(main, "104 min")
        PageHost.awaitText(main, "Clockwork Garden") // more like this: the same genre

        PageHost.click(main, "Share")
        // The started activity is a chooser; the send intent itself sits in its EXTRA_INTENT.
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text must end with the title, a newline, then the base URL plus
        // movie/m-harbour; anything before that is not checked.
        assertTrue(text, text.endsWith("The Quiet Harbour\n" + AppHost.baseUrl() + "movie/m-harbour"))

        PageHost.click(main, "Add to my list")
        var next: Intent? = null
        // Signed out, the bookmark tap starts an activity; its class name must end with
        // SignInActivity.
        PageHost.await("the sign-in page") { next = shadowOf(main).nextStartedActivity; next != null }
        assertTrue(next!!.component!!.className, next!!.component!!.className.endsWith("SignInActivity"))

        // the trailer is an item of its own: the player opens on its stream, not the movie's
        PageHost.click(main, "Trailer")
        // The trailer's streams come from the server, so the player's URL can be matched against
        // any of them.
        val trailerStreams = PlayerHost.http("GET", "items/t-harbour/videos?delivery=stream", null).asJsonArray.map { it.asJsonObject["url"].asString }
        val player = PlayerHost.player<PlayerActivity>(main).get()
        val fragment = player.supportFragmentManager.findFragmentByTag("player_fragment") as AppPlayerFragment
        // Until the fragment's view has a player attached, the playback metadata may not be set.
        PlayerHost.until("the player") { fragment.playerView.player != null }
        val meta = ViewModelProvider(player)[PlayerViewModel::class.java].playbackMediaMeta
        assertEquals("t-harbour", meta.itemId)
        // The failure message lists the URL alongside the allowed streams.
        assertTrue("${meta.playbackUrl} not among $trailerStreams", meta.playbackUrl in trailerStreams)
        assertTrue(AppHost.visibleTexts(player).contains("The Quiet Harbour: Trailer"))

        // a movie like it, which has no trailer: no Trailer on its page
        PageHost.click(main, "Clockwork Garden")
        PageHost.awaitText(main, "99 min")
        // GONE rather than INVISIBLE, so the button takes up no space.
        assertEquals(View.GONE, main.findViewById<View>(R.id.btn_trailer).visibility)
    }
}
