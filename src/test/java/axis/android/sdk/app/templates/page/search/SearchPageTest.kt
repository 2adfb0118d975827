package axis.android.sdk.app.templates.page.search

import android.graphics.Rect
import android.view.View
import androidx.appcompat.widget.SearchView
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
import axis.android.sdk.client.ui.page.State
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.Duration
import kotlin.math.abs

/**
 * Search: the search page sends the typed term to the server, shows its progress over the results area while
 * the search loads, and shows the results by kind, or says it found none; a search one left for a result is listed
 * under Recent searches once the field is cleared, until the history is.
 */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class SearchPageTest {

    @Test
    fun aSearchShowsTheMatchingMoviesAndShowsAndNothingElse() {
        val main = PageHost.main()
        // the bottom bar's Search tab, an icon that says its name
        PageHost.clickIcon(main.findViewById(R.id.bottom_navigation), "Search")
        PageHost.await("the search page") { (main.supportFragmentManager.findFragmentByTag("current_fragment") as? SearchFragment)?.pageViewModel?.state == State.PAGE_LOADED }
        val field = { main.findViewById<SearchView>(R.id.sv_main) }

        // while the search loads (the server holds its reply), its progress shows over the middle of the results area
        val server = AppHost.server()
        synchronized(server) {
            field().setQuery("harbour", true)
            val progress = main.findViewById<View>(R.id.search_progress)
            PageHost.await("the search's progress") { progress.isShown }
            AppHost.frames(main, Duration.ofMillis(200))
            val area = Rect().also { main.findViewById<View>(R.id.content_search_layout).getGlobalVisibleRect(it) }
            val shown = Rect().also { progress.getGlobalVisibleRect(it) }
            assertTrue("the progress $shown, the results area $area", abs(shown.centerX() - area.centerX()) <= 1 && abs(shown.centerY() - area.centerY()) <= 1)
        }
        PageHost.awaitText(main, "The Quiet Harbour")
        // the TV row lies below the screen's edge: scrolled to, as a person would
        main.findViewById<RecyclerView>(R.id.rv_search_results).scrollToPosition(1)
        PageHost.awaitText(main, "Harbour Lane")
        assertFalse(AppHost.visibleTexts(main).contains("Paper Planets"))

        // a result opened and left with the back key: the search is kept as a recent one
        PageHost.click(main, "Harbour Lane")
        PageHost.await("the show's page") { main.supportFragmentManager.findFragmentByTag("current_fragment") is ItemDetailFragment }
        @Suppress("DEPRECATION") // the back key's path into MainActivity, which steps back through its pages
        main.onBackPressed()
        PageHost.awaitText(main, "The Quiet Harbour")

        // a term nothing matches: the no-results words in place of the rows
        field().setQuery("zeppelin", true)
        PageHost.awaitText(main, "No results found")
        assertTrue(AppHost.visibleTexts(main).contains("Search for movies, shows and sports"))
        assertFalse(AppHost.visibleTexts(main).contains("The Quiet Harbour"))

        // the field's clear button: the recent searches in place of the results, until their history is cleared
        PageHost.clickIcon(field(), "Clear query")
        PageHost.awaitText(main, "harbour")
        assertTrue(AppHost.visibleTexts(main).contains("Recent searches"))
        PageHost.click(main, "Clear history")
        PageHost.await("the recent searches to go") { AppHost.visibleTexts(main).none { it == "harbour" || it == "Recent searches" } }
    }
}
