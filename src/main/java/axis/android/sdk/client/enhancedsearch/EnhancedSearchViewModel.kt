/*
 * Drives a search page whose results come from fetching a page at the base path with "?q=" and the
 * typed text appended. Each valid keystroke cancels any pending fetch and starts a new one after a
 * 500 ms timer, so only the last text typed within that window reaches the network. Loaded pages
 * go to pageLiveData for the screen; initPage then builds per-entry view models in a registry and
 * flattens their rows. The recent searches list and the results flag decide together whether
 * suggestions or results show. extractArguments must run before any query is set, because it
 * captures the base path.
 */
package axis.android.sdk.client.enhancedsearch

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResult
import androidx.annotation.NonNull
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import axis.android.sdk.client.R
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.content.listentry.ListUtils
import axis.android.sdk.client.enhancedsearch.EnhancedSearchExtensions.containsEnhancedSearchRow
import axis.android.sdk.client.enhancedsearch.EnhancedSearchExtensions.containsStaticRows
import axis.android.sdk.client.enhancedsearch.EnhancedSearchExtensions.isSrcsRow
import axis.android.sdk.client.extension.goToDownloads
import axis.android.sdk.client.ui.page.PageViewModel
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.client.ui.pageentry.PageEntryUiEvent
import axis.android.sdk.client.ui.pageentry.PageRow
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.client.ui.pageentry.base.viewmodel.NewPageEntryViewModel
import axis.android.sdk.client.ui.pageentry.base.viewmodel.PageEntryViewModelRegistry
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.common.device.DeviceContext
import axis.android.sdk.common.extension.subscribeLogError
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.navigation.api.PageModel
import axis.android.sdk.navigation.api.StackAction
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.service.model.SearchResults
import com.renrovo.scale.analytics.definition.event.BrowseEvent
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class EnhancedSearchViewModel @Inject constructor(
    resourceProvider: ResourceProvider,
    connectivityModel: ConnectivityModel,
    deviceContext: DeviceContext,
    private val recentSearchesController: RecentSearchesController,
) : PageViewModel(resourceProvider, connectivityModel, deviceContext) {

    /**
     * Set true as soon as a fetch is subscribed, which includes the delay, and false when it
     * succeeds, fails or is cancelled.
     */
    private val _loadingState = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> get() = _loadingState

    private val _isOffline = MutableLiveData<Boolean>()
    val isOffline: LiveData<Boolean> get() = _isOffline

    /**
     * False after every reset or invalid query. It becomes true only in calculateInitialPageRows,
     * and handleRecentSearches and onResume read it.
     */
    private val _searchResultsAvailable = MutableLiveData<Boolean>()
    val searchResultsAvailable: LiveData<Boolean> get() = _searchResultsAvailable

    /**
     * A null value hides the recent searches list, and a list shows it.
     */
    private val _recentSearchResultsAvailable = MutableLiveData<List<String>?>()
    val recentSearchResultsAvailable: LiveData<List<String>?> get() = _recentSearchResultsAvailable

    /**
     * Lets the screen restore the query text on resume, but only when results were showing.
     */
    private val _recoveredLatestSearch = MutableLiveData<String>()
    val recoveredLatestSearch: LiveData<String> get() = _recoveredLatestSearch

    private val _searchInputHint = MutableLiveData<String>()
    val searchInputHint: LiveData<String> get() = _searchInputHint

    private val _voiceSearchResultsAvailable = MutableLiveData<String?>()
    val voiceSearchResultsAvailable: LiveData<String?> get() = _voiceSearchResultsAvailable

    private val _pageLiveData = MutableLiveData<Page?>()
    val pageLiveData: LiveData<Page?> get() = _pageLiveData

    /**
     * Read from pageNavigator on each access, not cached.
     */
    private val pageModel: PageModel get() = pageNavigator.pageModel

    /**
     * The pending delayed fetch, kept so that a newer query can cancel it.
     */
    private var disposableNetwork: Disposable? = null

    /**
     * Holds entry view models keyed by page entry id, so reloads reuse them.
     */
    private val viewModelRegistry = PageEntryViewModelRegistry()

    /**
     * Set only in extractArguments when pageParams exists. Building a query path before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var basePagePath: String

    /**
     * Text after the first "?q=" in the current path: "/search?q=cat" gives "cat". A path without
     * the marker gives CLEAR_QUERY, and a missing pageParams or path gives null.
     */
    private val searchQuery: String? get() = pageParams?.path?.substringAfter(QUERY_URL_PARAM, CLEAR_QUERY)

    companion object {
        // Minimum trimmed length: "ab" searches, while "a" or " x" do not.
        private const val NUMBER_OF_CHARS_TO_BEGIN_SEARCH = 2
        // Works as a debounce, because every new text cancels the timer before it fires.
        private const val EXECUTION_DELAY_MILLIS = 500L
        private const val ROW_ITEMS_TO_RETURN = 15
        private const val QUERY_URL_PARAM = "?q="
        private const val CLEAR_QUERY = ""
    }

    /**
     * Gives observers initial false/null values instead of none.
     */
    init {
        resetObservables()
    }

    override fun extractArguments(arguments: Bundle?) {
        super.extractArguments(arguments)
        // Records the path before any "?q=" is appended, so later queries replace the previous
        // query rather than stacking on it.
        pageParams?.maxListPrefetch = ROW_ITEMS_TO_RETURN
        pageParams?.let { basePagePath = it.path }
    }

    override fun onPageLoad(page: Page) {
        setTextInputHint(page)
        subscribeToNavigationAction()
        super.onPageLoad(page)
    }

    /**
     * Pagination events are forwarded only when the last displayed row is a srcs row with the same
     * template as the event's entry. All other events are always forwarded.
     */
    override fun onPageEntryUiEvent(@NonNull pageEntryUiEvent: PageEntryUiEvent) {
        when (pageEntryUiEvent) {
            is PageEntryUiEvent.CsPaginationUiEvent -> {
                if (pageEntryUiEvent.pageRow.pageEntry.isLastRowSrcs()) {
                    viewModelRegistry.dispatchUiEvent(pageEntryUiEvent)
                }
            }

            else -> viewModelRegistry.dispatchUiEvent(pageEntryUiEvent)
        }
    }

    fun onSearchQueryUpdated(newText: String) {
        // Runs before the reset below, so it sees the results flag of the previous query.
        handleRecentSearches(newText)
        when {
            newText.isInvalid() -> {
                _searchResultsAvailable.value = false
                _pageLiveData.value = null
                setNewPageParamsPath(CLEAR_QUERY)
                cancelOngoingNetworkCall()
            }

            // Skips a refetch when the text equals the query already in the path.
            newText == searchQuery -> {}
            else -> {
                clearPageEntryViewModels()
                setNewPageParamsPath(newText)
                // Loading state is left alone, because cancelling the old fetch and subscribing
                // the new one set it themselves.
                resetObservables(includeLoadingState = false)
                cancelOngoingNetworkCall()
                disposableNetwork = addToDisposables(createGetPageSubscription())
            }
        }
    }

    /**
     * Clearing the path first stops the equality check in onSearchQueryUpdated from skipping the
     * retry of the same query.
     */
    fun onTryAgainClicked() {
        _isOffline.value = false
        searchQuery?.let {
            setNewPageParamsPath(CLEAR_QUERY)
            onSearchQueryUpdated(it)
        }
    }

    fun goToDownloadsClicked() {
        contentActions.pageNavigator.goToDownloads()
    }

    /**
     * Re-evaluates recent searches, because the stored list may have changed while the screen was
     * paused.
     */
    fun onResume() {
        if (searchResultsAvailable.value == true) {
            _recoveredLatestSearch.value = searchQuery
        }

        searchQuery?.let {
            handleRecentSearches(it)
        }
    }

    fun onClearRecentClicked() {
        recentSearchesController.clear()
        searchQuery?.let {
            handleRecentSearches(it)
        }
    }

    /**
     * Only RESULT_OK with at least one recognition candidate updates the value, and the first
     * candidate is used. Cancelled or empty results leave the previous value unchanged.
     */
    fun handleVoiceSearchResult(voiceSearchActivityResult: ActivityResult) {
        if (voiceSearchActivityResult.resultCode == Activity.RESULT_OK) {
            val results = voiceSearchActivityResult.data
                ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            results?.firstOrNull()
                ?.let { text ->
                    _voiceSearchResultsAvailable.value = text
                }
        }
    }

    /**
     * View models must be registered before rows are calculated, since the rows are read from the
     * registry.
     */
    fun initPage(context: Context, page: Page) {
        initViewModels(context, page)
        calculateInitialPageRows(page)
    }

    fun clearPageEntryViewModels() {
        viewModelRegistry.dispose()
    }

    /**
     * Only PUSHED and ROOT_PUSHED store the current query. Other navigation actions and a null
     * query record nothing.
     */
    private fun handleAddRecentSearch(@NonNull pair: Pair<StackAction, String>) {
        with(pair.first) {
            when (this) {
                StackAction.PUSHED,
                StackAction.ROOT_PUSHED -> {
                    searchQuery?.let {
                        recentSearchesController.add(it)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Added to the shared disposables, so the subscription ends when they are cleared.
     */
    private fun subscribeToNavigationAction() {
        addToDisposables(
            pageModel
                .updateAction
                .subscribeLogError {
                    handleAddRecentSearch(it)
                },
        )
    }

    /**
     * pageParams is read after the timer fires, so the fetch uses the path current at that moment.
     */
    private fun createGetPageSubscription(): Disposable =
        Single.timer(EXECUTION_DELAY_MILLIS, TimeUnit.MILLISECONDS)
            .flatMap {
                pageParams?.let {
                    pageActions.getPage(it)
                }
            }
            .doOnSubscribe {
                _loadingState.value = true
            }
            .doFinally {
                _loadingState.value = false
            }
            .subscribe(::onPageLoaded, ::onFetchError)

    /**
     * CompositeDisposable.remove also disposes the fetch, which runs doFinally and resets
     * loadingState.
     */
    private fun cancelOngoingNetworkCall() {
        if (disposableNetwork != null && !disposableNetwork!!.isDisposed) {
            compositeDisposable.remove(disposableNetwork!!)
        }
    }

    /**
     * Builds search analytics in one of two ways. If the page has a custom fields map, its term
     * and total are used, with a total of 12.0 recorded as 12. Otherwise the term comes from the
     * first entry whose list carries one, and the total is the sum of all list sizes: lists of 5,
     * 3 and none give 8.
     */
    @VisibleForTesting
    internal fun onPageLoaded(page: Page) {
        val analyticsUiModel = AnalyticsUiModel().page(page)
        if (page.customFields is Map<*, *>) {
            val customFields = page.customFields as Map<String, Any>

            analyticsUiModel.searchResults(
                SearchResults()
                    .term(
                        customFields["term"] as String?,
                    ).total((customFields["total"] as Double?)?.toInt()),
            )

            analyticsActions.createBrowseEvent(BrowseEvent.Type.SEARCHED, analyticsUiModel)

            _pageLiveData.value = page
            setTextInputHint(page)
        } else {
            page.entries.firstOrNull { it?.list?.listMeta?.searchQuery?.term != null }
                ?.let {
                    analyticsUiModel.searchResults(
                        SearchResults()
                            .term(
                                it.list?.listMeta?.searchQuery?.term,
                            )
                            .total(page.entries.sumOf { entry -> entry?.list?.size ?: 0 }),
                    )
                }

            analyticsActions.createBrowseEvent(BrowseEvent.Type.SEARCHED, analyticsUiModel)
            _pageLiveData.value = page
            setTextInputHint(page)
        }
    }

    /**
     * Being disconnected only raises the offline flag. Any other error goes to generic handling
     * with the page route.
     */
    @VisibleForTesting
    internal fun onFetchError(throwable: Throwable) {
        if (connectivityModel.state == ConnectivityModel.State.DISCONNECTED) {
            _isOffline.value = true
        } else {
            handleError(throwable, AnalyticsUiModel().pageRoute(pageRoute))
        }
    }

    private fun resetObservables(includeLoadingState: Boolean = true) {
        _searchResultsAvailable.value = false
        _isOffline.value = false
        _recoveredLatestSearch.value = null
        _pageLiveData.value = null
        if (includeLoadingState) _loadingState.value = false
    }

    /**
     * With base "/search", "cat" gives "/search?q=cat" and CLEAR_QUERY gives "/search?q=".
     */
    private fun setNewPageParamsPath(searchQuery: String) {
        pageParams?.path = "$basePagePath$QUERY_URL_PARAM$searchQuery"
    }

    /**
     * A valid search needs to have at least [NUMBER_OF_CHARS_TO_BEGIN_SEARCH] characters
     * longer than 1 if it starts with a blank space.
     * i.e. " x", "   a  " will not be executed as valid search queries.
     */
    private fun String.isInvalid() = this.trim().length < NUMBER_OF_CHARS_TO_BEGIN_SEARCH

    /**
     * Starts from the default hint string. Each SIMPLE_SEARCH_BAR_1 entry with a non-empty
     * placeholder overrides it, so the last such entry wins.
     */
    private fun setTextInputHint(page: Page) {
        var placeHolderText: String =
            contentActions.resourceProvider.getString(R.string.hint_message_search)
        page.entries.forEach { entry ->
            if (entry.template == PageEntryTemplate.SIMPLE_SEARCH_BAR_1.templateValue) {
                val customFields = entry.customFields
                val customProperties =
                    ListUtils.getCustomProperties(customFields)
                val placeholder =
                    customProperties.getStringPropertyValue(PropertyKey.SEARCH_INPUT_PLACEHOLDER_TEXT)
                if (StringUtils.isNotNullNorEmpty(placeholder)) {
                    placeHolderText = placeholder!!
                }
            }
        }
        _searchInputHint.value = placeHolderText
    }

    /**
     * The list is hidden only for non-empty text while the results flag is true or unset. Empty
     * text, or text typed after a reset set the flag to false, shows the stored list.
     */
    private fun handleRecentSearches(searchText: String) {
        when {
            searchText.isNotEmpty() && searchResultsAvailable.value != false ->
                _recentSearchResultsAvailable.value = null
            else -> _recentSearchResultsAvailable.value = recentSearchesController.get()
        }
    }

    /**
     * Only entries with enhanced search or static rows get view models. An existing one is
     * reinitialised with the new context, and a new one is created, initialised and registered
     * under the entry id.
     */
    private fun initViewModels(@NonNull context: Context, page: Page) {
        val pageEntryViewModelFactory = createPageEntryViewModelFactory(context, page)
        page.entries.forEach {
            if (it.containsEnhancedSearchRow ||
                it.containsStaticRows
            ) {
                var viewModel: NewPageEntryViewModel? = viewModelRegistry[it.id]

                if (viewModel == null) {
                    viewModel = pageEntryViewModelFactory.createViewModel(it)
                    viewModel!!.init()
                    viewModelRegistry.registerViewModel(viewModel, it.id)
                } else {
                    viewModel.reinit(context)
                }
            }
        }
    }

    private fun calculateInitialPageRows(@NonNull page: Page) {
        val hasEnhancedSearchRows =
            page.entries.any { pageEntry ->
                pageEntry.containsEnhancedSearchRow
            }
        // Rows follow registry order. When no entry has enhanced search rows, a no-results row is
        // put first, and the flag below still becomes true.
        setPageRows(viewModelRegistry.pageEntryViewModels.flatMap { it.pageRows }.toMutableList()
            .apply {
                if (!hasEnhancedSearchRows) {
                    add(0, PageRow.enhancedSearchNoResultsRow)
                }
            })
        _searchResultsAvailable.value = true
    }

    /**
     * False when no rows are set yet. Otherwise it compares only the last displayed row.
     */
    private fun PageEntry.isLastRowSrcs() =
        pageRowsLiveData.value?.let {
            it.last().run {
                pageEntry.isSrcsRow && pageEntry.template == this@isLastRowSrcs.template
            }
        } ?: false
}
