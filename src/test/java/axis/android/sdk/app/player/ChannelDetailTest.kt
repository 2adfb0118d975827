package axis.android.sdk.app.player

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import axis.android.sdk.app.templates.page.channeldetail.ChannelDetailFragment
import axis.android.sdk.app.templates.page.epg.EpgFragment
import axis.android.sdk.app.templates.page.epg.overlay.ItemDetailOverlayDialogFragment
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * Live channels, the channel detail: a channel's tile opens its page, which plays the channel's stream from the server in its embedded
 * player, whose pause, whole on the player, pauses it; once the stream fails, the overlay over the player says so and its Try again
 * fetches the stream again; a tap on the programme on now opens its overlay; Full schedule opens the guide.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ChannelDetailTest {

    @Test
    fun theChannelPagePlaysTheChannelInItsEmbeddedPlayerAndItsFullScheduleOpensTheGuide() {
        val since = ZonedDateTime.now(ZoneOffset.UTC)
        val main = PageHost.main()
        val streams = PlayerHost.http("GET", "items/c-sport/videos?delivery=stream", null).asJsonArray.map { it.asJsonObject["url"].asString }

        // the home's Live channels row, below its other rows, swiped to as a user does
        val home = PageHost.find(main.window.decorView) { it.id == R.id.rv_list && it.isShown } as RecyclerView
        PageHost.await("'Sport One' on screen") {
            AppHost.frames(main, Duration.ofMillis(200))
            ("Sport One" in AppHost.visibleTexts(main)).also { if (!it) home.scrollBy(0, 100) }
        }
        PageHost.click(main, "Sport One")
        var page: ChannelDetailFragment? = null
        PageHost.await("the channel page's embedded player") {
            page = main.supportFragmentManager.findFragmentByTag("current_fragment") as? ChannelDetailFragment
            page?.view?.let(::playerView)?.player != null
        }
        val url = page!!.playerViewModel.playbackMediaMeta.playbackUrl
        assertTrue("$url not among $streams", url in streams)

        // the player's pause, at its full size on the player (the old controls squeezed it at the player's foot), tapped
        val player = playerView(page!!.view!!)!!
        val pause = player.findViewById<View>(R.id.exo_pause)
        PageHost.await("the pause") { pause.isShown || false.also { AppHost.frames(main, Duration.ofMillis(200)) } }
        val onPlayer = Rect().also { pause.getGlobalVisibleRect(it) }
        assertTrue("the pause lies whole on the player: $onPlayer", onPlayer.width() == pause.layoutParams.width && onPlayer.height() == pause.layoutParams.height)
        PageHost.click(pause)
        PageHost.await("the player paused") { player.player?.playWhenReady == false }

        // the stand-in serves no stream bytes: the stream fails and the page's overlay tells so over the player; a touch at
        // its Try again's centre reaches Try again, not the player under it, and the stream is fetched again, in a new player
        PageHost.await("the overlay's 'Try again'") { "Try again" in AppHost.visibleTexts(main) || false.also { AppHost.frames(main, Duration.ofMillis(200)) } }
        val failed = player.player
        PageHost.click(main, "Try again")
        PageHost.await("the channel's stream fetched again") { player.player.let { it != null && it !== failed } }

        // the programme on now (one on at some moment since the test began, from the server's schedule) in the page's first
        // schedule row, which moves on to the next programme at its end: a tap on the row opens the overlay of its programme
        val row = page!!.requireView().findViewById<View>(R.id.scheduleContainer1)
        PageHost.await("a programme on now on the page") {
            row.requestRectangleOnScreen(Rect(0, 0, row.width, row.height), true)
            row.findViewById<TextView>(R.id.titleTextView1).text.toString().trim() in onNow("c-sport", since)
        }
        PageHost.click(row)
        var overlay: ItemDetailOverlayDialogFragment? = null
        PageHost.await("the overlay of a programme on now", Duration.ofSeconds(15)) {
            overlay = main.supportFragmentManager.findFragmentByTag(ItemDetailOverlayDialogFragment.TAG_ITEM_DETAIL_OVERLAY_DIALOG) as? ItemDetailOverlayDialogFragment
            val titles = onNow("c-sport", since)
            overlay?.view?.let { PageHost.find(it) { v -> v is TextView && v.isShown && v.text.toString() in titles } } != null
        }
        PageHost.clickIcon(overlay!!.requireView(), "Close")

        PageHost.click(main, "Full schedule")
        PageHost.await("the guide") { main.supportFragmentManager.findFragmentByTag("current_fragment") is EpgFragment }
    }

    private fun playerView(view: View): PlayerView? = view as? PlayerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { playerView(group.getChildAt(it)) } }
}
