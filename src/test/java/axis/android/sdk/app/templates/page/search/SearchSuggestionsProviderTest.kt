/*
 * Saves two searches under the provider's authority and mode, then queries the provider's
 * suggestion URI as a SearchView would and reads the first text column of each row. It checks that
 * a partial term returns only the saved search containing it.
 */
package axis.android.sdk.app.templates.page.search

import android.app.SearchManager
import android.net.Uri
import android.provider.SearchRecentSuggestions
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import axis.android.sdk.app.templates.page.PageHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Search: the manifest's suggestions provider answers the saved searches that hold the typed text, as a SearchView asks it. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class SearchSuggestionsProviderTest {

    private fun suggestions(typed: String): List<String> {
        // The limit parameter caps the rows at 5.
        val uri = Uri.parse("content://${SearchSuggestionsProvider.AUTHORITY}/${SearchManager.SUGGEST_URI_PATH_QUERY}?${SearchManager.SUGGEST_PARAMETER_LIMIT}=5")
        // The typed text is the only selection argument; the cursor is closed by use once every
        // row is read.
        return PageHost.app.contentResolver.query(uri, null, " ?", arrayOf(typed), null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)) else null }.toList()
        }
    }

    @Test
    fun theTypedTextFindsOnlyTheSavedSearchesThatHoldIt() {
        SearchRecentSuggestions(PageHost.app, SearchSuggestionsProvider.AUTHORITY, SearchSuggestionsProvider.MODE).apply {
            saveRecentQuery("harbour", null)
            saveRecentQuery("paper planets", null)
        }
        // saveRecentQuery writes on a worker thread, so the test polls until both rows exist; an
        // empty term matches both.
        PageHost.await("both searches saved") { suggestions("").size == 2 }
        // Only "harbour" contains "harb".
        assertEquals(listOf("harbour"), suggestions("harb"))
    }
}
