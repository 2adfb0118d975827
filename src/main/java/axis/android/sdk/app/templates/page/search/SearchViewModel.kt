/*
 * Turns search-box text events into throttled, debounced and validated search requests, then
 * writes the returned results into search page entries. updateSearch runs the pipeline: each event
 * passes validateSearchQuery, which compares it with the last seen text and emits a lowercased
 * recent-search term on submit. switchMap then starts a request and drives the loading relay. The
 * host passes each SearchResults and its page entries to onSearchSuccess, which fills the entries
 * and publishes whether results exist. A LoaderManager callback reads recent suggestions from a
 * content provider and republishes up to five rows as a MatrixCursor.
 */
package axis.android.sdk.app.templates.page.search

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.provider.BaseColumns
import android.speech.RecognizerIntent

import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader

import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.extension.goToDownloads
import axis.android.sdk.client.search.SearchActions
import axis.android.sdk.client.search.SearchParams
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.common.di.qualifiers.ForApplication
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.objects.Optional
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.service.model.SearchResults

import com.jakewharton.rxbinding3.appcompat.SearchViewQueryTextEvent
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class SearchViewModel @Inject
constructor(
    private val searchActions: SearchActions,
    private val contentActions: ContentActions,
    @ForApplication context: Context
) {

    // Trimmed text of the last event seen by validateSearchQuery, whether valid or not; reset
    // clears it so the next non-empty query counts as new even if unchanged.
    private var currentSearchQuery: String? = null
    // Result of the latest validation; onSearchSuccess publishes availability only while this is
    // true, so a late response after the box was emptied changes nothing.
    private var isSearchQueryValid: Boolean = false
    // Mirrors the last value sent on searchResultsAvailability.
    var isSearchResultsAvailable = false
        private set

    // Carries trimmed, lowercased terms, and only for submitted queries.
    val saveRecentSearch = PublishRelay.create<String>()
    val searchResultsAvailability = PublishRelay.create<Boolean>()
    val searchQueryValidity = PublishRelay.create<Boolean>()
    val recentSearchCursorUpdated = PublishRelay.create<Optional<MatrixCursor>>()
    val connectivityRelay = PublishRelay.create<Boolean>()
    val searchRequestErrorRelay = PublishRelay.create<Throwable>()

    var latestSearchQuery = ""

    // Set true when a request starts and false on its first result or on error; read through
    // getLoadingStateObservable.
    private val loadingStateRelay = PublishRelay.create<Boolean>()

    private val connectivityModel: ConnectivityModel

    // Only LOADER_ID gets a real query; any other id gets a CursorLoader with no query set.
    val recentSearchCursorLoader = object : LoaderManager.LoaderCallbacks<Cursor> {
        override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
            return when (id) {
                // Queries CONTENT_URI for COLUMNS with no selection or sort order.
                LOADER_ID -> CursorLoader(context, CONTENT_URI, COLUMNS, null, selectionArgs, null)
                else -> CursorLoader(context)
            }
        }

        override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
            if (loader.id == LOADER_ID) {
                // Copy at most MAX_SEARCH_SUGGESTIONS rows into a new cursor
                val cursor = MatrixCursor(COLUMNS)
                var i = 0
                // Rewinds to before the first row so the copy starts at row 0 even if the cursor
                // was read earlier. The loop stops at MAX_SEARCH_SUGGESTIONS, so 8 rows yield 5
                // and 3 rows yield 3.
                data.moveToPosition(-1)
                while (i < MAX_SEARCH_SUGGESTIONS && data.moveToNext()) {
                    cursor.addRow(
                        arrayOf(
                            data.getString(data.getColumnIndex("_id")),
                            data.getString(data.getColumnIndex("suggest_text_1"))
                        )
                    )
                    i++
                }
                recentSearchCursorUpdated.accept(Optional(cursor))
            }
        }

        override fun onLoaderReset(loader: Loader<Cursor>) {
            if (loader.id == LOADER_ID) {
                // Sends an empty Optional so observers know no suggestions are loaded.
                recentSearchCursorUpdated.accept(Optional(null))
            }
        }
    }

    init {
        this.connectivityModel = contentActions.connectivityModel
    }

    fun reset() {
        this.currentSearchQuery = null
    }

    // LATEST keeps only the newest event under backpressure. throttleLast samples every 100 ms and
    // debounce then waits for 100 ms of quiet. Validation runs on the main thread, so its relay
    // emissions and state changes happen there. switchMap drops an earlier request when a newer
    // valid query arrives.
    fun updateSearch(searchEvent: Observable<SearchViewQueryTextEvent>):
            Observable<SearchResults> {
        return searchEvent.toFlowable(BackpressureStrategy.LATEST)
            .throttleLast(TIME_THROTTLE_LAST.toLong(), TimeUnit.MILLISECONDS)
            .debounce(TIME_DEBOUNCE.toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .filter(this::validateSearchQuery)
            .toObservable()
            .switchMap { (_, queryText) ->
                this.loadingStateRelay.accept(true)
                // Errors are reported and then swallowed with an empty stream, so the outer stream
                // survives and later queries still search.
                return@switchMap getSearchResults(queryText.toString().trim())
                    .doOnError(this::handleSearchRequestError)
                    .doOnNext { this.loadingStateRelay.accept(false) }
                    .onErrorResumeNext(Observable.empty<SearchResults>())
            }
    }

    // Asks for grouped results, capped at SEARCH_RESULTS_MAX (20).
    fun getSearchParams(searchQuery: String): SearchParams {
        val searchParams = SearchParams(searchQuery)
        searchParams.group = true
        searchParams.maxResults = SEARCH_RESULTS_MAX
        return searchParams
    }

    fun getVoiceSearchRequestIntent(): Intent {

        val recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        recognizerIntent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, ARG_VOICE_RECOGNISER)
        return recognizerIntent
    }

    // Returns the first recognition result, or null when the list is missing or empty, or when its
    // first entry is empty.
    fun getVoiceSearchResult(data: Intent): String? {

        val result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
        val searchText = if (result != null) result.firstOrNull() else null
        return if (!searchText.isNullOrEmpty()) {
            searchText
        } else null
    }

    fun onSearchSuccess(searchResults: SearchResults, pageEntries: List<PageEntry>) {
        updatePageEntries(searchResults, pageEntries)
        // Only an explicit total of 0 means no results. For example, total=0 publishes false,
        // while total=null or 12 publishes true.
        if (searchResults.total == null || searchResults.total != 0) {
            if (isSearchQueryValid) {
                searchResultsAvailability.accept(true)
                isSearchResultsAvailable = true
            }

        } else {
            if (isSearchQueryValid) {
                searchResultsAvailability.accept(false)
                isSearchResultsAvailable = false
            }
        }
    }

    fun goToDownloads() {
        contentActions.pageNavigator.goToDownloads()
    }

    private fun getSearchResults(searchQuery: String): Observable<SearchResults> {
        return this.searchActions.getSearchResults(getSearchParams(searchQuery))
    }

    // Returns true for non-empty text that differs from the previous event, or that was submitted.
    // For example, "cat" then "cat" again gives true then false, while submitting "Cat " gives
    // true and saves "cat". Empty text publishes false on searchQueryValidity. Because
    // currentSearchQuery is stored even for empty text, retyping the earlier query after clearing
    // counts as new.
    internal fun validateSearchQuery(searchViewQueryTextEvent: SearchViewQueryTextEvent): Boolean {

        val currentQueryText = searchViewQueryTextEvent.queryText.toString().trim()
        val isClicked = searchViewQueryTextEvent.isSubmitted
        isSearchQueryValid = false
        if (StringUtils.isNotNullNorEmpty(currentQueryText)) {
            if (this.currentSearchQuery != currentQueryText || isClicked) {
                isSearchQueryValid = true
                searchQueryValidity.accept(true)
                // query is not same as the current one OR search button is clicked
                // for the same query
                // add recent search here
                val recentSearchText = validateRecentSearch(currentQueryText, isClicked)
                if (StringUtils.isNotNullNorEmpty(recentSearchText)) {
                    saveRecentSearch.accept(recentSearchText!!)
                }
            }
        } else {
            searchQueryValidity.accept(false)
        }

        this.currentSearchQuery = currentQueryText
        return isSearchQueryValid
    }

    private fun validateRecentSearch(term: String, isSubmitted: Boolean): String? {
        // Lowercases with the default locale, so the saved term can differ between locales.
        return if (isSubmitted) term.trim().lowercase(Locale.getDefault()) else null
    }

    // Mutates each entry in place; entries with unknown templates are logged and left unchanged.
    private fun updatePageEntries(searchResults: SearchResults, entries: List<PageEntry>) {
        for (pe in entries) {
            val template = PageEntryTemplate.fromString(pe.template)
            when (template) {
                PageEntryTemplate.SEARCH_MOVIES -> pe.list = searchResults.movies
                PageEntryTemplate.SEARCH_TV -> pe.list = searchResults.tv
                PageEntryTemplate.SEARCH_PEOPLE -> pe.people = searchResults.people
                PageEntryTemplate.SEARCH_COMPETITIONS -> pe.list = searchResults.competitions
                PageEntryTemplate.SEARCH_CONFEDERATIONS -> pe.list = searchResults.confederations
                PageEntryTemplate.SEARCH_EVENTS -> pe.list = searchResults.events
                PageEntryTemplate.SEARCH_TEAMS -> pe.list = searchResults.teams
                PageEntryTemplate.SEARCH_PERSONS -> pe.list = searchResults.persons
                PageEntryTemplate.SEARCH_NEWS_HIGHLIGHTS -> pe.list = searchResults.newsHighlights
                else -> AxisLogger.instance().e(
                    "Search page entry row template not supported : $template"
                )
            }
        }
    }

    internal fun handleSearchRequestError(throwable: Throwable) {
        // When offline, reports lost connectivity instead of the error; in both cases loading is
        // cleared.
        if (connectivityModel.state === ConnectivityModel.State.DISCONNECTED) {
            connectivityRelay.accept(false)
        } else {
            searchRequestErrorRelay.accept(throwable)
        }
        loadingStateRelay.accept(false)
    }

    fun getLoadingStateObservable(): Observable<Boolean> {
        return loadingStateRelay
    }

    companion object {

        const val LOADER_ID = 1

        const val ARG_VOICE_RECOGNISER = "Voice Search"
        /**
         * The provider URI carries a suggestion limit of 5, matching MAX_SEARCH_SUGGESTIONS.
         */
        internal val CONTENT_URI = Uri.parse(
            "content://sa.saffplus.templates.page.search.SearchSuggestionsProvider/search_suggest_query"
        ).buildUpon().appendQueryParameter(SearchManager.SUGGEST_PARAMETER_LIMIT, "5").build()

        internal val COLUMNS = arrayOf(BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1)

        internal val selectionArgs = arrayOf("")

        const val MAX_SEARCH_SUGGESTIONS = 5

        private const val SEARCH_RESULTS_MAX = 20
        /**
         * Both intervals are in milliseconds.
         */
        private const val TIME_THROTTLE_LAST = 100
        private const val TIME_DEBOUNCE = 100
    }
}
