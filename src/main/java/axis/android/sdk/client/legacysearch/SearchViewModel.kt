/*
 * View model for the search page that turns search-box text events into search requests and fills
 * the page rows with the results. Text events are rate-limited, checked by validateSearchQuery,
 * sent through SearchActions and written into the page entries by template. Outcomes go out
 * through LiveData fields: loading, offline, error text, query validity, whether results exist and
 * the recent-search list. searchQuery is the state that links these steps. It also feeds onResume,
 * clearing recents and the page-model subscription that saves the query as a recent search when
 * navigation pushes a page.
 */
package axis.android.sdk.client.legacysearch

import android.content.Intent
import android.speech.RecognizerIntent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.base.network.util.NetworkUtils
import axis.android.sdk.client.enhancedsearch.RecentSearchesController
import axis.android.sdk.client.extension.goToDownloads
import axis.android.sdk.client.search.SearchActions
import axis.android.sdk.client.search.SearchParams
import axis.android.sdk.client.ui.page.PageViewModel
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate.Companion.fromString
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate.SEARCH_COMPETITIONS
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate.SEARCH_CONFEDERATIONS
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate.SEARCH_EVENTS
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate.SEARCH_MOVIES
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate.SEARCH_NEWS_HIGHLIGHTS
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate.SEARCH_PEOPLE
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate.SEARCH_PERSONS
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate.SEARCH_TEAMS
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate.SEARCH_TV
import axis.android.sdk.client.ui.pageentry.PageRow
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.client.util.ErrorUtils
import axis.android.sdk.common.device.DeviceContext
import axis.android.sdk.common.extension.subscribeLogError
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.navigation.api.StackAction
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.service.model.SearchResults

import com.renrovo.scale.analytics.definition.event.BrowseEvent
import com.jakewharton.rxbinding3.appcompat.SearchViewQueryTextEvent

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class SearchViewModel @Inject constructor(resourceProvider: ResourceProvider,
                                          connectivityModel: ConnectivityModel,
                                          deviceContext: DeviceContext,
                                          private val searchActions: SearchActions,
                                          private val recentSearchesController: RecentSearchesController)
    : PageViewModel(resourceProvider, connectivityModel, deviceContext) {

    companion object {
        /**
         * Minimum trimmed length: "a" is rejected, "ab" starts a search.
         */
        private const val NUMBER_OF_CHARS_TO_BEGIN_SEARCH = 2
        /**
         * Milliseconds for throttleLast in updateSearch, applied before the debounce below.
         */
        private const val TIME_THROTTLE_LAST = 100
        private const val TIME_DEBOUNCE = 100
        /**
         * Sent as maxResults on every request built by getSearchParams.
         */
        private const val SEARCH_RESULTS_MAX = 20
        const val ARG_VOICE_RECOGNISER = "Voice Search"
    }

    /**
     * Last trimmed query from validateSearchQuery, kept even when it is too short. onResume,
     * onClearRecentClicked and handleAddRecentSearch read it.
     */
    private var searchQuery: String? = null

    private val _loadingState = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean>
        get() = _loadingState

    private val _isOffline = MutableLiveData<Boolean>()
    val isOffline: LiveData<Boolean>
        get() = _isOffline

    private val _searchResultsAvailable = MutableLiveData<Boolean>()
    val searchResultsAvailable: LiveData<Boolean>
        get() = _searchResultsAvailable

    private val _recentSearchResultsAvailable = MutableLiveData<List<String>?>()
    val recentSearchResultsAvailable: LiveData<List<String>?>
        get() = _recentSearchResultsAvailable

    private val _recoveredLatestSearch = MutableLiveData<String?>()
    val recoveredLatestSearch: LiveData<String?>
        get() = _recoveredLatestSearch

    private val _searchRequestError = MutableLiveData<String?>()
    val searchRequestError: LiveData<String?>
        get() = _searchRequestError

    private val _isSearchQueryValid = MutableLiveData<Boolean>()
    val isSearchQueryValid: LiveData<Boolean>
        get() = _isSearchQueryValid

    init {
        init()
    }

    /**
     * Read through pageNavigator on each access rather than cached.
     */
    private val pageModel
        get() = pageNavigator.pageModel

    override fun init() {
        // do nothing
    }

    override fun onPageLoad(page: Page) {
        // Each PUSHED or ROOT_PUSHED navigation action then saves the current query as a recent
        // search.
        addToDisposables(pageModel.updateAction.subscribeLogError(this::handleAddRecentSearch))

        super.onPageLoad(page)
    }

    fun onResume() {
        // Re-emits the last query only when the last result set was non-empty, so the view can
        // restore it.
        if (_searchResultsAvailable.value == true)
            _recoveredLatestSearch.value = searchQuery
        searchQuery?.let {
            handleRecentSearches(it)
        }
    }

    fun updateSearch(searchEvent: Observable<SearchViewQueryTextEvent>) {
        // LATEST keeps only the newest event under backpressure. After throttleLast and debounce,
        // a value passes only after 100 ms without a new one. The filter runs on the main thread
        // because validateSearchQuery sets LiveData values.
        searchEvent.toFlowable(BackpressureStrategy.LATEST)
                .throttleLast(TIME_THROTTLE_LAST.toLong(), TimeUnit.MILLISECONDS)
                .debounce(TIME_DEBOUNCE.toLong(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter { validateSearchQuery(it) }
                .toObservable()
                .switchMap { (_, query) ->
                    _loadingState.value = true

                    // switchMap drops the previous request when a newer query passes. An error is
                    // handled here and replaced with an empty stream, so one failed request does
                    // not end the subscription.
                    getSearchResults(query.toString().trim())
                            .doOnError { error -> handleSearchRequestError(error) }
                            .doOnNext { _loadingState.value = false }
                            .onErrorResumeNext(Observable.empty())
                }
                .subscribe(
                        { results ->
                            onSearchSuccess(results, entries)
                            // Runs after the rows are set, so one browse event is sent for each
                            // successful result set.
                            triggerSearchEvent(results)
                        },
                        { error -> handleSearchRequestError(error) })
                .apply { addToDisposables(this) }
    }

    fun onClearRecentClicked() {
        // Clears first so that handleRecentSearches reads the emptied list.
        recentSearchesController.clear()
        searchQuery?.let {
            handleRecentSearches(it)
        }
    }

    private fun getSearchParams(constraintQuery: String): SearchParams {
        val params = SearchParams(constraintQuery)
        params.group = true
        params.maxResults = SEARCH_RESULTS_MAX
        return params
    }

    fun getVoiceSearchRequestIntent(): Intent {
        val recognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .apply {
                    putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    putExtra(RecognizerIntent.EXTRA_PROMPT, ARG_VOICE_RECOGNISER)
                }

        return recognizerIntent
    }

    fun getVoiceSearchResult(data: Intent): String? {
        // Yields null when the extra is missing, the list is empty or the first match is empty.
        val matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
        val dataAsText = matches?.firstOrNull()
        return if (dataAsText.isNullOrEmpty()) null else dataAsText
    }

    private fun onSearchSuccess(searchResults: SearchResults, pageEntries: List<PageEntry>) {
        updatePageEntries(searchResults, pageEntries)
        // Null total counts as available: total 0 gives false, null or 5 gives true.
        _searchResultsAvailable.value = searchResults.total == null || searchResults.total != 0

        // Only entries that have content after the update become rows.
        setPageRows(pageEntries.filter { pageEntryHasContent(it) }.map { pageEntry ->
            PageRow(pageEntry)
        })
    }

    fun goToDownloads() {
        contentActions.pageNavigator.goToDownloads()
    }

    private fun getSearchResults(searchQuery: String): Observable<SearchResults> {
        return searchActions.getSearchResults(getSearchParams(searchQuery))
    }

    /**
     * Recents are refreshed for every event before the check. Example: "ab" (new) returns true and
     * stores "ab". The same "ab" again returns false unless it was submitted, which forces a
     * refresh without changing searchQuery. " a " sets validity false and stores "a".
     */
    internal fun validateSearchQuery(searchViewQueryTextEvent: SearchViewQueryTextEvent): Boolean {
        val query = searchViewQueryTextEvent.queryText.toString().trim()
        val forceRefresh = searchViewQueryTextEvent.isSubmitted
        handleRecentSearches(query)
        return if (StringUtils.isNotNullNorEmpty(query) && query.length >= NUMBER_OF_CHARS_TO_BEGIN_SEARCH) {
            val isNewQuery = searchQuery != query
            if (isNewQuery || forceRefresh) {
                _isSearchQueryValid.value = true
                if (isNewQuery) {
                    searchQuery = query
                }

                true
            } else {
                false
            }
        } else {
            _isSearchQueryValid.value = false
            searchQuery = query
            false
        }
    }

    private fun updatePageEntries(searchResults: SearchResults, pageEntries: List<PageEntry>) {
        // Fills each entry in place from the result field that matches its template; unknown
        // templates are logged and left unchanged.
        for (pageEntry in pageEntries) {
            when (val tempTemplate = fromString(pageEntry.template)) {
                SEARCH_MOVIES -> pageEntry.list = searchResults.movies
                SEARCH_TV -> pageEntry.list = searchResults.tv
                SEARCH_PEOPLE -> pageEntry.people = searchResults.people
                SEARCH_COMPETITIONS -> pageEntry.list = searchResults.competitions
                SEARCH_CONFEDERATIONS -> pageEntry.list = searchResults.confederations
                SEARCH_EVENTS -> pageEntry.list = searchResults.events
                SEARCH_TEAMS -> pageEntry.list = searchResults.teams
                SEARCH_PERSONS -> pageEntry.list = searchResults.persons
                SEARCH_NEWS_HIGHLIGHTS -> pageEntry.list = searchResults.newsHighlights
                else -> AxisLogger.instance().e("Search page entry row template not supported : $tempTemplate")
            }
        }
    }

    internal fun handleSearchRequestError(throwable: Throwable) {
        // When disconnected, only the offline flag is set; otherwise the service error message is
        // preferred over a generic one.
        if (connectivityModel.state == ConnectivityModel.State.DISCONNECTED) {
            _isOffline.value = true
        } else {
            val serviceError = NetworkUtils.getAxisServiceError(throwable)
            _searchRequestError.value = if (serviceError != null) serviceError.serviceError.message
                    else ErrorUtils.getErrorMessage(throwable)
        }

        // Runs in both branches, so a failed request always ends the loading state.
        _loadingState.value = false
    }

    private fun handleRecentSearches(searchText: String) {
        // Shows stored recents when the text is empty or the last search explicitly had no
        // results. Before any search (value null), non-empty text hides them.
        if (searchText.isEmpty() || _searchResultsAvailable.value == false) {
            _recentSearchResultsAvailable.value = recentSearchesController.get()
        } else {
            _recentSearchResultsAvailable.value = null
        }
    }

    private fun handleAddRecentSearch(pageModelAction: Pair<StackAction, String>) {
        when (pageModelAction.first) {
            // Other stack actions leave the recent list untouched.
            StackAction.PUSHED, StackAction.ROOT_PUSHED -> {
                searchQuery?.let { recentSearchesController.add(it) }
            }
            else -> {
            }
        }
    }

    private fun triggerSearchEvent(searchResults: SearchResults) {
        // Records a SEARCHED browse event built from the current page and the result set.
        analyticsActions
                .createBrowseEvent(
                        BrowseEvent.Type.SEARCHED,
                        AnalyticsUiModel()
                                .page(page)
                                .searchResults(searchResults)
                )
    }

    private fun pageEntryHasContent(pageEntry: PageEntry): Boolean {
        // An entry counts as having content if its item list or its people list is non-empty.
        return pageEntry.list?.items?.isNotEmpty() == true || pageEntry.people.isNotEmpty()
    }
}
