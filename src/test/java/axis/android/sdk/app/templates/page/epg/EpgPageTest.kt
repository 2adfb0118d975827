package axis.android.sdk.app.templates.page.epg

import android.view.View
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
import axis.android.sdk.app.templates.page.epg.overlay.ItemDetailOverlayDialogFragment
import axis.android.sdk.app.templates.page.itemdetail.ItemDetailFragment
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.net.URL
import java.time.LocalDate
import java.time.Instant
import java.time.ZoneOffset

/** Programme guide (job 20): a channel's day from the server; a programme not on now opens the item overlay, which leads to its page. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class EpgPageTest {

    @Test
    fun aProgrammeNotOnNowOpensItsOverlayWhichLeadsToItsPage() {
        // the first channel's day: a programme that has ended, or when the first is on now, the last (upcoming)
        val day = JsonParser.parseString(URL(AppHost.baseUrl() + "schedules?channels=c-news&date=" + LocalDate.now(ZoneOffset.UTC)).readText())
            .asJsonArray[0].asJsonObject.getAsJsonArray("schedules").map { it.asJsonObject }
        val firstOnNow = Instant.parse(day[0]["endDate"].asString).isAfter(Instant.now())
        val title = day[if (firstOnNow) day.size - 1 else 0].getAsJsonObject("item")["title"].asString

        val main = PageHost.main()
        assertTrue(PageHost.open(main, "/guide") is EpgFragment)
        PageHost.awaitText(main, "On now")
        val schedule = main.findViewById<RecyclerView>(R.id.scheduleRecyclerView)
        PageHost.await("$title in the schedule") {
            schedule.scrollToPosition(if (firstOnNow) schedule.adapter!!.itemCount - 1 else 0)
            AppHost.visibleTexts(main).contains(title)
        }
        PageHost.click(main, title)

        var overlay: ItemDetailOverlayDialogFragment? = null
        PageHost.await("the item overlay showing $title") {
            overlay = main.supportFragmentManager.findFragmentByTag(ItemDetailOverlayDialogFragment.TAG_ITEM_DETAIL_OVERLAY_DIALOG) as? ItemDetailOverlayDialogFragment
            overlay?.view?.let { PageHost.find(it) { v -> v is TextView && v.isShown && v.text.toString() == title } } != null
        }
        overlay!!.requireView().findViewById<View>(R.id.moreDetailsButton).performClick()
        PageHost.await("the programme's page") {
            main.supportFragmentManager.findFragmentByTag("current_fragment") is ItemDetailFragment
        }
        PageHost.awaitText(main, title)
    }
}
