/*
 * Provides stored recent search queries to the platform's search suggestions through the
 * SearchRecentSuggestionsProvider base class. The constructor registers the authority and mode,
 * and the base class stores and returns the queries. query delegates every request to the base
 * implementation, which builds the result.
 */
package axis.android.sdk.app.templates.page.search

import android.app.SearchManager
import android.content.SearchRecentSuggestionsProvider
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri

import java.text.MessageFormat

open class SearchSuggestionsProvider : SearchRecentSuggestionsProvider() {

    companion object {
        const val AUTHORITY = "sa.saffplus.templates.page.search.SearchSuggestionsProvider"
        /**
         * DATABASE_MODE_QUERIES makes the base provider store only the query text, one line per
         * suggestion.
         */
        const val MODE = DATABASE_MODE_QUERIES
        private const val SEARCH_SUGGEST = 0
        protected val COLUMNS = arrayOf(
            "_id",
            SearchManager.SUGGEST_COLUMN_TEXT_1
        )
    }

    init {
        // The base class needs setupSuggestions before it serves any request, and the authority
        // must match the provider's declared authority.
        setupSuggestions(AUTHORITY, MODE)
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        uriMatcher.match(uri)
        return super.query(uri, projection, selection, selectionArgs, sortOrder)
    }

    private fun buildUriMatcher(authority: String): UriMatcher {
        // Unknown URIs map to NO_MATCH. The bare suggest path and the suggest path with one more
        // segment both map to SEARCH_SUGGEST.
        val URI_MATCHER = UriMatcher(UriMatcher.NO_MATCH)
        URI_MATCHER.addURI(authority, SearchManager.SUGGEST_URI_PATH_QUERY, SEARCH_SUGGEST)
        URI_MATCHER.addURI(authority, MessageFormat.format("{0}/*", SearchManager.SUGGEST_URI_PATH_QUERY), SEARCH_SUGGEST)

        return URI_MATCHER
    }

    /**
     * Kotlin runs initializers in declaration order, so this is set after the init block, still
     * during construction.
     */
    private val uriMatcher = buildUriMatcher(AUTHORITY)

}
