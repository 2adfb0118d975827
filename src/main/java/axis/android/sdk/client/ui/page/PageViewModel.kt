/*
 * Drives one content page screen. extractArguments turns the fragment Bundle into a route and
 * PageParams, and loadPage must come after it. loadPage fetches the page after a short delay,
 * merges the signed-in profile's item lists into its entries, and reports progress through the
 * state passed to messageSuccess and messageError. initPage then builds or reuses one view model
 * per entry in a registry and flattens their rows into LiveData for the adapter. Load-more and
 * stage-filter requests go through sport item loaders that push events to a relay, and sets record
 * which entries and pages were already reported as viewed.
 */
package axis.android.sdk.client.ui.page

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import axis.android.sdk.client.account.AccountActions
import axis.android.sdk.client.account.profile.ProfileActions
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.app.AxisApplication
import axis.android.sdk.client.base.adapter.BasePageRowAdapter
import axis.android.sdk.client.base.largelist.LargeListEntryType
import axis.android.sdk.client.base.largelist.LargeListLoadMore
import axis.android.sdk.client.base.network.NoConnectivityException
import axis.android.sdk.client.base.network.ResponseListener
import axis.android.sdk.client.base.network.ResponseWrapper
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.page.PageActions
import axis.android.sdk.client.page.PageParams
import axis.android.sdk.client.ui.base.BaseServiceViewModel
import axis.android.sdk.client.ui.page.sports.LargeListEntryHelper
import axis.android.sdk.client.ui.page.sports.LargeListVmEvent
import axis.android.sdk.client.ui.page.sports.pagerowloader.BaseSportItemsLoader
import axis.android.sdk.client.ui.page.sports.pagerowloader.ST3SportItemsLoader
import axis.android.sdk.client.ui.page.sports.pagerowloader.ST3StageSportItemsLoader
import axis.android.sdk.client.ui.pageentry.PageEntryUiEvent
import axis.android.sdk.client.ui.pageentry.PageRow
import axis.android.sdk.client.ui.pageentry.base.viewmodel.PageEntryViewModelFactory
import axis.android.sdk.client.ui.pageentry.base.viewmodel.PageEntryViewModelFactoryCreator
import axis.android.sdk.client.ui.pageentry.base.viewmodel.PageEntryViewModelRegistry
import axis.android.sdk.client.ui.pageentry.sports.st3.ST3StageSelectorEntry
import axis.android.sdk.client.ui.pageentry.sports.st3.ST3StageSelectorPayload
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.device.DeviceContext
import axis.android.sdk.common.device.DeviceType
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.network.HttpResponseCode
import axis.android.sdk.navigation.api.PageKey
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import com.renrovo.scale.analytics.definition.event.BrowseEvent
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Single
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The init block calls inject on the application component, and that call is what fills the
 * lateinit fields through initialiseDependencies. If getComponent returns null, those fields stay
 * unset and their first read throws UninitializedPropertyAccessException.
 */
open class PageViewModel @Inject constructor(val resourceProvider: ResourceProvider, connectivityModel: ConnectivityModel,
                                             val deviceContext: DeviceContext)
    : BaseServiceViewModel<State>(connectivityModel), ResponseListener {

    lateinit var contentActions: ContentActions
    private lateinit var profileActions: ProfileActions
    lateinit var pageActions: PageActions
    lateinit var pageNavigator: PageNavigator
    lateinit var analyticsActions: AnalyticsActions
    private lateinit var accountActions: AccountActions
    private lateinit var pageEntryViewModelFactoryCreator: PageEntryViewModelFactoryCreator
    var page: Page? = null
    var pageParams: PageParams? = null
    var pageRoute: PageRoute? = null
    var isFeatured: Boolean = false
    var homePageFragment: Boolean = false
    var isPageHasLoaded: Boolean = false
    /**
     * These sets and the flag let callers send each viewed analytics event once. Because sets are
     * used, tracking the same id or template twice has no further effect.
     */
    private val rowEntryIdsTrackedAsViewed = mutableSetOf<String>()
    private val rowEntryTemplatesTrackedAsViewed = mutableSetOf<String>()
    private var isPageTrackedAsViewed = false
    /**
     * Entry view models are keyed by entry id and outlive repeated initPage calls, so an entry
     * seen before is reinitialised rather than recreated.
     */
    private val viewModelRegistry = PageEntryViewModelRegistry(
    )
    private val _pageRowsLiveData: MutableLiveData<List<PageRow>> = MutableLiveData()
    /**
     * The init block casts this context to AxisApplication, so an application context of any other
     * type throws ClassCastException during construction.
     */
    private val context: WeakReference<Context> = WeakReference(resourceProvider.applicationContext)
    val store: MutableMap<Any, Any> = HashMap()
    var pageRowsLiveData: LiveData<List<PageRow>> = _pageRowsLiveData
    val events: PublishRelay<LargeListVmEvent> = PublishRelay.create()

    /**
     * Returns an empty list when there is no page yet or the page has no entries, so callers never
     * see null.
     */
    val entries: List<PageEntry>
        get() {
            val entries = page?.entries
            return entries ?: emptyList()
        }

    init {
        (this.context.get() as AxisApplication).getComponent()?.inject(this)
        state = State.PRE_POPULATE
    }

    /**
     * Treats a missing page, a null entry list and an empty entry list alike.
     */
    fun isEntryListEmpty(): Boolean {
        return page == null || page!!.entries == null || page!!.entries.isEmpty()
    }

    fun isSessionAuthorized(): Boolean = contentActions.accountActions.isSessionAuthorized()

    fun isTablet(): Boolean = resourceProvider.isTablet()

    @Inject
    fun initialiseDependencies(contentActions: ContentActions, pageEntryViewModelFactoryCreator: PageEntryViewModelFactoryCreator) {
        this.contentActions = contentActions
        pageActions = contentActions.pageActions
        profileActions = contentActions.profileActions
        pageNavigator = contentActions.pageNavigator
        analyticsActions = contentActions.analyticsActions
        accountActions = contentActions.accountActions
        this.pageEntryViewModelFactoryCreator = pageEntryViewModelFactoryCreator
    }

    /**
     * View models must exist before the rows are computed, because the rows are read from the
     * registry.
     */
    fun initPage(context: Context) {
        initViewModels(context)
        calculateInitialPageRows()
    }

    private fun initViewModels(context: Context) {

        page?.let { page ->
            val factory = createPageEntryViewModelFactory(context, page)

            // An entry whose id is already registered keeps its view model; only new ids get a
            // freshly created and initialised one.
            page.entries?.forEach { entry ->
                viewModelRegistry.get(entry.id)?.let {
                    it.reinit(context)
                } ?: run {
                    val viewModel = factory.createViewModel(entry)
                    viewModel.init()
                    viewModelRegistry.registerViewModel(viewModel, entry.id)
                }
            }
        }
    }

    private fun calculateInitialPageRows() {
        // Concatenates every registered view model's rows in registry order. For example, an entry
        // with two rows followed by one with a single row gives three rows.
        _pageRowsLiveData.value = viewModelRegistry.pageEntryViewModels
            .fold(mutableListOf<PageRow>()) { acc, viewModel -> acc.apply { addAll(viewModel.pageRows) } }
            .toMutableList()
    }


    protected fun createPageEntryViewModelFactory(context: Context, page: Page): PageEntryViewModelFactory {
        // The factory gets the same LiveData the adapter observes, so entry view models built from
        // it can publish rows into it.
        return pageEntryViewModelFactoryCreator.create(context, page, _pageRowsLiveData)
    }

    override fun init() {
        state = State.PRE_POPULATE
    }

    override fun provideResponseHandler(): ResponseWrapper =
        ResponseWrapper(this, analyticsActions)

    /**
     * Every HTTP error response maps to SERVICE_ERROR, whatever its code.
     */
    override fun onError(errorMsg: String, code: Int, responseCode: HttpResponseCode) =
        messageError(errorMsg, State.SERVICE_ERROR)

    /**
     * On Android TV every throwable becomes LOAD_ERROR. Elsewhere, UNKNOWN_ERROR needs both a
     * non-disconnected state and a throwable that is not NoConnectivityException; otherwise the
     * state is OFFLINE_NO_CACHE. For example, a phone that reports as connected but throws
     * NoConnectivityException ends in OFFLINE_NO_CACHE.
     */
    override fun onError(throwable: Throwable) {
        if (deviceContext.deviceType === DeviceType.ANDROID_TV) {
            messageError(throwable.message, State.LOAD_ERROR)
        } else if (connectivityModel.state !== ConnectivityModel.State.DISCONNECTED
                && throwable !is NoConnectivityException) {
            messageError(throwable.message, State.UNKNOWN_ERROR)
        } else {
            messageError(throwable.message, State.OFFLINE_NO_CACHE)
        }
    }

    open fun loadPage() {

        // Set by extractArguments when the route or params are missing; the error is sent again
        // and no request is made.
        if (state == State.PRE_CONDITIONS_FAILED) {
            errorMessagePreConditionsFailed()
            return
        }

        // With null pageParams nothing is requested and the state stays PRE_POPULATE.
        messageSuccess(State.PRE_POPULATE)
        pageParams?.let {
            requestPage(it)
        }

    }

    fun triggerEntryViewedEvent(entry: PageEntry?, imageType: ImageType?) {
        page?.let { page ->
            analyticsActions.createBrowseEvent(BrowseEvent.Type.ENTRY_VIEWED,
                    AnalyticsUiModel()
                            .page(page)
                            .pageEntry(entry)
                            .imageType(imageType)
            )
        }
    }

    /**
     * A null Bundle leaves the earlier values in place. PageParams exists only when the route has
     * a path, so a route without a path also fails the precondition.
     */
    open fun extractArguments(arguments: Bundle?) {
        arguments?.let { args ->
            pageRoute = args.getParcelable("page_route")
            isFeatured = args.getBoolean("is_featured", false)
            homePageFragment = args.getBoolean("is_home_page_fragment", false)
            pageParams = pageRoute?.path?.let { path -> PageParams(path) }
        }
        if (pageParams == null || pageRoute == null) {
            errorMessagePreConditionsFailed()
        }
    }

    fun navigateToSearch() {
        pageNavigator.changePage(Screen.forPageKey(PageKey.SEARCH))
    }

    protected open fun onPostPageLoad(page: Page) {
        this.page = page
    }

    /**
     * Stores the page, then reports the load through refreshWatched.
     */
    open fun onPageLoad(page: Page) {
        onPostPageLoad(page)
        refreshWatched(true)
    }

    fun refreshWatched(isPageLoad: Boolean) {
        // Resume points are fetched only for a signed-in session on a page with a USERENTRY entry.
        // Errors are swallowed, so PAGE_LOADED follows in every case, even when isPageLoad is
        // false.
        if (isSessionAuthorized() && hasUserEntry()) {
            addToDisposables(updateResumePoints()
                    .onErrorComplete()
                    .subscribe {
                        messageSuccess(State.PAGE_LOADED)
                    })
        } else {
            // Without a resume point refresh, PAGE_LOADED is sent only for a page load, not for a
            // plain refresh.
            if (isPageLoad) {
                messageSuccess(State.PAGE_LOADED)
            }
        }
    }

    /**
     * Returns null for a position outside the current rows or before any rows are set.
     */
    fun getPageEntryFromRows(position: Int): PageEntry? = _pageRowsLiveData.value?.getOrNull(position)?.pageEntry

    private fun hasUserEntry(): Boolean =
            page?.entries?.any { it.type == PageEntry.TypeEnum.USERENTRY } ?: false

    fun onLoadMore(position: Int, largeListLoadMore: LargeListLoadMore, adapter: BasePageRowAdapter) {
        // Types other than the two supported load-more types throw in getLoader.
        val loader = getLoader(largeListLoadMore.type, adapter)

        addToDisposables(
                loader.handleLoad(largeListLoadMore.paginationHelper.nextPage(), position)
        )
    }

    fun navigateTo(link: String?) {
        if (!link.isNullOrEmpty()) {
            pageNavigator.changePage(Screen.forPath(link))
        }
    }

    private fun requestPage(pageParams: PageParams) {
        // Subscription waits ANIM_PAGE_LOAD_SYNC_DELAY ms before fetching. The map step reads the
        // page field, which retrieveProfileListItems has already set through onPostPageLoad, so
        // the merged lists land on the fetched page. Failures go to handleError together with the
        // navigator's current route.
        addToDisposables(pageActions
                .getPage(pageParams)
                .delaySubscription(ANIM_PAGE_LOAD_SYNC_DELAY.toLong(), TimeUnit.MILLISECONDS)
                .flatMap { page ->
                    run {
                        retrieveProfileListItems(pageParams, page)
                    }
                }
                .map { itemLists -> page?.let { PageViewModelHelper.reformatItemsListIntoPageEntries(itemLists, it) } }
                .subscribe({ page -> page?.let { onPageLoad(it) } }
                ) { throwable ->
                    handleError(
                            throwable,
                            AnalyticsUiModel().pageRoute(pageNavigator.pageModel.pageRoute))
                })
    }

    /**
     * The page is stored before any profile request, so it is set even when the result is an empty
     * list.
     */
    private fun retrieveProfileListItems(pageParams: PageParams, page: Page): Single<List<ItemList>> {
        onPostPageLoad(page)
        // Unauthorized users, and pages without item ids, get an empty list with no network call.
        if (!accountActions.isAuthorized()) {
            return Single.just(emptyList())
        }
        val itemIdList = PageViewModelHelper.getIds(page)
        return if (itemIdList.isEmpty()) {
            Single.just(emptyList())
        } else {
            profileActions.getProfileLists(pageParams, itemIdList)

        }
    }

    private fun errorMessagePreConditionsFailed() {
        messageError("Pre conditions not completed : hint : Check whether extractArguments() is invoked from the View",
                State.PRE_CONDITIONS_FAILED)
    }

    private fun getLoader(type: LargeListEntryType, adapter: BasePageRowAdapter): BaseSportItemsLoader {
        // Each call builds a new loader sharing this view model's event relay and error handler.
        return when (type) {
            LargeListEntryType.STV2_LOAD_MORE -> BaseSportItemsLoader(adapter, events, this::handleError, deviceContext)
            LargeListEntryType.ST3_LOAD_MORE -> ST3SportItemsLoader(adapter, events, this::handleError, deviceContext)
            else -> throw RuntimeException("Unknown loader for type $type")
        }
    }

    /**
     * The selector row is redrawn with the new filter position before the items for the chosen
     * stage are loaded.
     */
    fun onFilterChange(position: Int, entry: ST3StageSelectorEntry, filterPosition: Int, adapter: BasePageRowAdapter) {
        adapter.updateItem(position,
                PageRow(entry.pageEntry, LargeListEntryHelper.run { entry.copy(selectedStage = filterPosition).toSt3StageSelectorPayload(position) }),
                ST3StageSelectorPayload(filterPosition))


        // The stage id comes from entry.stages at filterPosition, so a position outside that list
        // throws IndexOutOfBoundsException before any load starts.
        val loader = ST3StageSportItemsLoader(adapter, events, this::handleError, deviceContext, entry)

        addToDisposables(loader.handleLoad(entry.pagingHelper
                .changeStage(entry.stages[filterPosition].id), position))
    }

    /**
     * The event goes out first, so large-list observers learn of the failure before the error
     * state changes.
     */
    private fun handleError(t: Throwable) {
        events.accept(LargeListVmEvent.PageLoadedError)
        onError(t)
    }

    fun setPageRows(pageRows: List<PageRow>) {
        _pageRowsLiveData.value = pageRows
    }

    fun trackEntryAsViewed(entry: PageEntry) {
        // Both keys are recorded, so isEntryTrackedAsViewedByTemplate is true for any later entry
        // that shares this entry's template.
        rowEntryIdsTrackedAsViewed.add(entry.id)
        rowEntryTemplatesTrackedAsViewed.add(entry.template)
    }

    fun isEntryTrackedAsViewedById(id: String) =
            rowEntryIdsTrackedAsViewed.contains(id)

    fun isEntryTrackedAsViewedByTemplate(entryTemplate: String) =
            rowEntryTemplatesTrackedAsViewed.contains(entryTemplate)

    fun resetPageEntryViewedItems() {
        rowEntryIdsTrackedAsViewed.clear()
        rowEntryTemplatesTrackedAsViewed.clear()
    }

    fun trackPageAsViewed() {
        isPageTrackedAsViewed = true
    }

    fun resetPageAsViewed() {
        isPageTrackedAsViewed = false
    }

    fun isPageTrackedAsViewed() = isPageTrackedAsViewed

    /**
     * With no resume point service this completes at once; any value the online fetch emits is
     * discarded, and only completion or error matters.
     */
    fun updateResumePoints() = contentActions.accountActions
            .getResumePointService()?.getOnlineResumePoints()?.ignoreElement() ?: Completable.complete()

    override fun onCleared() {
        // Entry view models are disposed before the base class clears its own state.
        viewModelRegistry.dispose()
        super.onCleared()
    }

    /**
     * No routing happens here; the registry gets every UI event.
     */
    open fun onPageEntryUiEvent(pageEntryUiEvent: PageEntryUiEvent) {
        viewModelRegistry.dispatchUiEvent(pageEntryUiEvent)
    }

    companion object {

        /**
         * Milliseconds requestPage waits before subscribing to the page request.
         */
        private const val ANIM_PAGE_LOAD_SYNC_DELAY = 400
    }
}
