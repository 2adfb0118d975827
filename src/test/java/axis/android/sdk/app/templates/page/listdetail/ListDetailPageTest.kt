package axis.android.sdk.app.templates.page.listdetail

import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import axis.android.sdk.app.templates.page.itemdetail.ItemDetailFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** List detail: a genre row's title opens the genre's list page with its items from the server; an item opens its detail page; signed out, the drawer's Bookmarks opens its list page. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class ListDetailPageTest {

    @Test
    fun aGenreRowsTitleOpensTheGenresListAndAnItemOpensItsDetailPage() {
        val main = PageHost.main()
        PageHost.click(main, "Movies") // the home's tab
        PageHost.click(main, "Drama") // the genre row's title: its list, /list/genre?param=drama
        PageHost.await("the genre's list page") { main.supportFragmentManager.findFragmentByTag("current_fragment") is ListDetailFragment }
        PageHost.awaitText(main, "Clockwork Garden") // the newest first
        PageHost.awaitText(main, "Salt and Stone")
        assertFalse(AppHost.visibleTexts(main).contains("Northern Lights Run")) // an adventure

        PageHost.click(main, "Clockwork Garden")
        PageHost.await("the item's page") { main.supportFragmentManager.findFragmentByTag("current_fragment") is ItemDetailFragment }
        PageHost.awaitText(main, "Clockwork Garden")

        PageHost.drawer(main, "Bookmarks") // signed out: the profile's list page, its row left empty
        PageHost.await("the bookmarks list page, loaded") {
            val page = (main.supportFragmentManager.findFragmentByTag("current_fragment") as? ListDetailFragment)?.view
            page?.findViewById<android.view.View>(R.id.pb_page_load)?.isShown == false && page.findViewById<RecyclerView>(R.id.rv_list).adapter != null
        }
    }
}
