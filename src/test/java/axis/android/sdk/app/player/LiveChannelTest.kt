package axis.android.sdk.app.player

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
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
import axis.android.sdk.player.viewmodel.PlayerViewModel
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * Live channels: the TV page's linear row shows what is on now on each channel, with its play indicator; a channel's tile opens its page, whose player
 * opens full screen in LinearPlayerActivity: the player is given the channel's stream and the screen shows what is on now.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class LiveChannelTest {

    @Test
    fun aLinearRowOpensAChannelThatPlaysItsStreamAndShowsTheProgrammeOnNow() {
        // each channel's programmes on now: those on at some moment since the test began, as one may end within its run
        val since = ZonedDateTime.now(ZoneOffset.UTC)
        val main = PageHost.main()
        val streams = PlayerHost.http("GET", "items/c-kids/videos?delivery=stream", null).asJsonArray.map { it.asJsonObject["url"].asString }
        val channels = listOf("c-news", "c-sport", "c-kids")

        PageHost.click(main, "TV") // the home's tab
        // the linear row, below the page's other rows, and its tiles: each channel's programme on now, swiped to as a user does
        swipeTo(main, channels[0], since, R.id.rv_list, emptyList()) { it.scrollBy(0, 100) }
        val kids = channels.drop(1).map { swipeTo(main, it, since, R.id.list_view_horizontal, channels) { list -> list.scrollBy(100, 0) } }.last()
        val tile = generateSequence(PageHost.find(main.window.decorView) { it is TextView && it.isShown && it.text.toString() == kids }) { it.parent as? View }
            .first { it.parent is RecyclerView }
        PageHost.assertPictureOnScreen(tile.findViewById<ImageView>(R.id.playSchedule))
        PageHost.click(tile) // the channel's tile, which may move on to the next programme as it is tapped
        var fullScreen: View? = null
        PageHost.await("the channel's page, its player and the player's full-screen button") {
            val page = (main.supportFragmentManager.findFragmentByTag("current_fragment") as? ChannelDetailFragment)?.view
            val player = page?.let { PageHost.find(it) { view -> view is PlayerView } } as PlayerView?
            fullScreen = page?.findViewById(R.id.button_full_screen)
            // a tap on the playing player shows its controls
            if (player?.player != null && fullScreen?.isShown == false) PageHost.click(player)
            fullScreen?.isShown == true
        }
        PageHost.click(fullScreen!!)
        var started: Intent? = null
        PlayerHost.until("the full-screen player") { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(started!!.component!!.className) as Class<Activity>, started).setup().get()
        val fragment = (activity as LinearPlayerActivity).supportFragmentManager.findFragmentByTag("player_fragment") as LinearPlayerFragment
        PlayerHost.until("the player") { fragment.playerView?.player != null }

        val meta = ViewModelProvider(fragment)[PlayerViewModel::class.java].playbackMediaMeta
        assertTrue("${meta.playbackUrl} not among $streams", meta.playbackUrl in streams)
        // the controls (shown once the stream plays) carry the programme on now
        val title = activity.findViewById<TextView>(R.id.titleTextView1)
        PlayerHost.until("a programme on now on c-kids in the controls") { title.text.toString() in onNow("c-kids", since) }
    }

    /**
     * Swipes the shown list [listId] that holds a programme on now on one of the [shows] channels, where there are several, until a
     * programme on now on [channel] is on screen; returns its title.
     */
    private fun swipeTo(main: Activity, channel: String, since: ZonedDateTime, listId: Int, shows: List<String>, swipe: (RecyclerView) -> Unit): String {
        var title: String? = null
        PageHost.await("a programme on now on $channel on screen") {
            AppHost.frames(main, Duration.ofMillis(200))
            val titles = shows.flatMap { onNow(it, since) }
            val list = PageHost.find(main.window.decorView) { list ->
                list.id == listId && list.isShown && (shows.isEmpty() || PageHost.find(list) { it is TextView && it.text.toString() in titles } != null)
            }
            (list as RecyclerView?)?.let(swipe)
            title = onNow(channel, since).firstOrNull { it in AppHost.visibleTexts(main) }
            title != null
        }
        return title!!
    }
}

/** The titles of the programmes on the channel at some moment from [since] to now, from the server's schedule. */
internal fun onNow(channel: String, since: ZonedDateTime): List<String> {
    val now = ZonedDateTime.now(ZoneOffset.UTC)
    val hours = Duration.between(since.truncatedTo(ChronoUnit.HOURS), now).toHours() + 1
    return PlayerHost.http("GET", "schedules?channels=$channel&date=${since.toLocalDate()}&hour=${since.hour}&duration=$hours", null)
        .asJsonArray[0].asJsonObject.getAsJsonArray("schedules").map { it.asJsonObject }
        .filter { ZonedDateTime.parse(it["endDate"].asString).isAfter(since) && !ZonedDateTime.parse(it["startDate"].asString).isAfter(now) }
        .map { it.getAsJsonObject("item")["title"].asString }
}
