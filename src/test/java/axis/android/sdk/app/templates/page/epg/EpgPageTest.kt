/*
 * A Robolectric UI test of the programme guide, opened from the drawer. It waits for the play
 * indicator on the programme on now, then taps the second channel's logo. It fetches that
 * channel's schedule for today in UTC straight from the server to pick a programme whose title
 * differs from the one on now. It scrolls the schedule until that title shows, then opens the item
 * overlay twice: Watch now must start the player activity with the programme's id, and More
 * details must open its item page. The overlay helper waits for the overlay dialog fragment's view
 * to show the title.
 */
package axis.android.sdk.app.templates.page.epg

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.player.diva.DivaPlayerActivity
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import axis.android.sdk.app.templates.page.epg.overlay.ItemDetailOverlayDialogFragment
import axis.android.sdk.app.templates.page.itemdetail.ItemDetailFragment
import axis.android.sdk.client.ui.page.epg.controller.channel.EpgChannelAdapter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import java.time.Instant
import java.time.ZoneOffset

/**
 * Programme guide: the programme on now shows its play indicator; a channel's logo shows its day from the server;
 * a programme not on now opens the item overlay, whose Watch now opens the player with it and whose More details leads to its page.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class EpgPageTest {

    @Test
    fun aChannelLogoShowsItsDayAndAProgrammeNotOnNowOpensItsOverlayWhichPlaysItOrLeadsToItsPage() {
        val main = PageHost.main()
        PageHost.drawer(main, "Guide")
        PageHost.await("the guide") { main.supportFragmentManager.findFragmentByTag("current_fragment") is EpgFragment }
        PageHost.awaitText(main, "On now")
        // the channel row: the logo beside the selected channel's, tapped
        val channels = main.findViewById<RecyclerView>(R.id.channelsRecyclerView)
        val schedule = main.findViewById<RecyclerView>(R.id.scheduleRecyclerView)
        var play: View? = null
        // The indicator must both exist and be shown; the found view is kept through also so its
        // picture can be checked next.
        PageHost.await("the programme on now's play indicator") { PageHost.find(schedule) { it.id == R.id.playSchedule && it.isShown }.also { play = it } != null }
        PageHost.assertPictureOnScreen(play as ImageView)
        var logo: View? = null
        // Adapter position 1 is the second channel; its logo counts only once it is shown and has
        // a non-empty visible rectangle on screen.
        PageHost.await("the second channel's logo") {
            logo = channels.findViewHolderForAdapterPosition(1)?.itemView?.findViewById(R.id.channelLogoImage)
            logo?.run { isShown && getGlobalVisibleRect(Rect()) } == true
        }
        // The id comes from the adapter's list at the same position, so it matches the logo that
        // was tapped.
        val channel = (channels.adapter as EpgChannelAdapter).channels[1].id
        PageHost.click(logo!!)

        // that channel's day from the server, and a programme not on now: one with a title the programme on now doesn't have
        val day = JsonParser.parseString(URL(AppHost.baseUrl() + "schedules?channels=$channel&date=" + LocalDate.now(ZoneOffset.UTC)).readText())
            .asJsonArray[0].asJsonObject.getAsJsonArray("schedules").map { it.asJsonObject }
        val now = Instant.now()
        fun title(programme: JsonObject) = programme.getAsJsonObject("item")["title"].asString
        // The programme on now is the first entry whose end lies after the current instant.
        val onNow = title(day.first { Instant.parse(it["endDate"].asString).isAfter(now) })
        // Of the entries starting after now, the first whose title differs from the one on now;
        // null if the day has none.
        val later = day.firstOrNull { Instant.parse(it["startDate"].asString).isAfter(now) && title(it) != onNow }
        // If nothing later qualifies, this falls back to any entry with another title; for
        // example, at the day's end it picks an earlier programme.
        val title = title(later ?: day.first { title(it) != onNow })
        val programme = day.first { title(it) == title }.getAsJsonObject("item")["id"].asString
        // The predicate stays false while scrolling: down 100 px if the programme is later, up 100
        // px if it is earlier, with 100 ms of frames between polls.
        PageHost.await("$title in the schedule") {
            AppHost.visibleTexts(main).contains(title) || false.also { schedule.scrollBy(0, if (later != null) 100 else -100); AppHost.frames(main, Duration.ofMillis(100)) }
        }
        // its overlay: Watch now opens the player with it, More details its page
        PageHost.click(main, title)
        PageHost.click(overlay(main, title).findViewById(R.id.watchNowButton))
        var player: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept in player for the
        // asserts.
        PageHost.await("the player") { shadowOf(main).nextStartedActivity?.also { player = it } != null }
        assertEquals(DivaPlayerActivity::class.java.name, player!!.component!!.className)
        // The player receives the programme's item id, read from the schedule, under the
        // video_item extra.
        assertEquals(programme, player!!.getStringExtra("video_item"))
        PageHost.click(main, title)
        PageHost.click(overlay(main, title).findViewById(R.id.moreDetailsButton))
        PageHost.await("the programme's page") {
            main.supportFragmentManager.findFragmentByTag("current_fragment") is ItemDetailFragment
        }
        PageHost.awaitText(main, title)
    }

    /** The item overlay, once it shows the programme [title]. */
    private fun overlay(main: MainActivity, title: String): View {
        // The overlay is found again on every poll, because the fragment or its view may not exist
        // yet.
        var overlay: View? = null
        PageHost.await("the item overlay showing $title") {
            overlay = (main.supportFragmentManager.findFragmentByTag(ItemDetailOverlayDialogFragment.TAG_ITEM_DETAIL_OVERLAY_DIALOG) as? ItemDetailOverlayDialogFragment)?.view
            overlay?.let { PageHost.find(it) { v -> v is TextView && v.isShown && v.text.toString() == title } } != null
        }
        // The await has succeeded, so overlay holds the view that showed the title.
        return overlay!!
    }
}
