package axis.android.sdk.app.templates.page.search

import androidx.appcompat.widget.SearchView
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.R
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.start.AppHost
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import axis.android.sdk.app.templates.page.enhancedsearch.EnhancedSearchFragment
import axis.android.sdk.app.templates.page.itemdetail.ItemDetailFragment
import axis.android.sdk.client.ui.page.State
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.time.Duration

/** Search: the enhanced search page searches as one types; a search one left for a result is offered again, until the history is cleared; a term nothing matches gets the no-results row. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class EnhancedSearchTest {

    /** Opens the enhanced search page from the drawer (toolbar menu) and waits until it is shown and loaded. */
    private fun openSearch(main: MainActivity) {
        PageHost.drawer(main, "Enhanced search")
        PageHost.await("the enhanced search page") {
            (main.supportFragmentManager.findFragmentByTag("current_fragment") as? EnhancedSearchFragment)
                ?.let { it.isResumed && it.pageViewModel.state == State.PAGE_LOADED } == true
        }
    }

    @Test
    fun aSearchLeftForAResultIsListedAsRecentAndChoosingItSearchesAgain() {
        val main = PageHost.main()
        openSearch(main)
        main.findViewById<SearchView>(R.id.search_view).setQuery("harbour", false)
        PageHost.awaitText(main, "The Quiet Harbour")
        assertFalse(AppHost.visibleTexts(main).contains("Paper Planets"))
        PageHost.click(main, "The Quiet Harbour")
        PageHost.await("the movie's page") { main.supportFragmentManager.findFragmentByTag("current_fragment") is ItemDetailFragment }

        openSearch(main)
        assertFalse(AppHost.visibleTexts(main).contains("The Quiet Harbour"))
        PageHost.click(main, "harbour")
        PageHost.awaitText(main, "The Quiet Harbour")

        // a term nothing matches: the no-results row's words in place of the rows
        main.findViewById<SearchView>(R.id.search_view).setQuery("zeppelin", false)
        PageHost.awaitText(main, "No results found")
        assertTrue(AppHost.visibleTexts(main).contains("Search for movies, shows and sports"))
        assertFalse(AppHost.visibleTexts(main).contains("The Quiet Harbour"))

        // the field emptied: the recent searches again, until their history is cleared
        main.findViewById<SearchView>(R.id.search_view).setQuery("", false)
        PageHost.awaitText(main, "harbour")
        assertTrue(AppHost.visibleTexts(main).contains("Recent searches"))
        PageHost.click(main, "Clear history")
        PageHost.await("the recent searches to go") { AppHost.visibleTexts(main).none { it == "harbour" || it == "Recent searches" } }
    }
}
