/*
 * The view model behind a sports detail page builds a large-list adapter for the page, fills it
 * from the list mapper in the background, and turns user actions on list entries into loads,
 * navigation, playback and analytics. Load-more and stage-filter clicks create loaders that write
 * into the same adapter. Bookmark and follow clicks go to use cases, and the subscriptions they
 * return join this view model's disposables. The adapter is lateinit, so providePageEntryAdapter
 * must run before any handler or the tracking helper touches it. Popping back to this page clears
 * the list, reloads it and marks the adapter for rebuilding.
 */
package axis.android.sdk.client.ui.page.sports

import android.content.Context

import axis.android.sdk.client.account.EntitlementsService
import axis.android.sdk.client.account.profile.ProfileModel
import axis.android.sdk.client.base.largelist.LargeListAdapter
import axis.android.sdk.client.base.largelist.LargeListAdapterFactory
import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListEntryContext
import axis.android.sdk.client.base.largelist.LargeListEntryType
import axis.android.sdk.client.base.largelist.LargeListItemSummary
import axis.android.sdk.client.base.largelist.LargeListLoadMore
import axis.android.sdk.client.base.largelist.UiContext
import axis.android.sdk.client.base.largelist.entrymapping.LargeListMapper
import axis.android.sdk.client.base.largelist.entrymapping.analytics.LargeListTrackingHelper
import axis.android.sdk.client.base.largelist.entrymapping.analytics.LargeListTrackingHelperFactory
import axis.android.sdk.client.base.largelist.entrymapping.helpers.SportsEventMapper
import axis.android.sdk.client.player.PlaybackHelper
import axis.android.sdk.client.ui.page.PageViewModel
import axis.android.sdk.client.ui.page.State
import axis.android.sdk.client.ui.page.sports.loader.BaseSportItemsLoader
import axis.android.sdk.client.ui.page.sports.loader.ST3SportItemsLoader
import axis.android.sdk.client.ui.page.sports.loader.ST3StageSportItemsLoader
import axis.android.sdk.client.ui.pageentry.sports.SHE1Entry
import axis.android.sdk.client.ui.pageentry.sports.SHE1Payload
import axis.android.sdk.client.ui.pageentry.sports.SHP1Entry
import axis.android.sdk.client.ui.pageentry.sports.SportsEventState
import axis.android.sdk.client.ui.pageentry.sports.st3.ST3StageSelectorEntry
import axis.android.sdk.client.ui.pageentry.sports.st3.ST3StageSelectorPayload
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.common.device.DeviceContext
import axis.android.sdk.common.extension.applySchedulers
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.navigation.api.StackAction
import axis.android.sdk.service.model.ItemSummary

import com.renrovo.scale.analytics.definition.event.BrowseEvent
import com.renrovo.scale.analytics.definition.event.ItemEvent

import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

open class SportsDetailPageVm @Inject constructor(resourceProvider: ResourceProvider,
                                                  connectivityModel: ConnectivityModel,
                                                  deviceContext: DeviceContext,
                                                  private val listMapper: LargeListMapper,
                                                  private val largeListAdapterFactory: LargeListAdapterFactory,
                                                  private val trackingHelperFactory: LargeListTrackingHelperFactory,
                                                  private val playbackHelper: PlaybackHelper,
                                                  private val entitlementsService: EntitlementsService,
                                                  private val profileModel: ProfileModel,
                                                  private val openDetailsUseCase: OpenDetailsUseCase)
    : PageViewModel(resourceProvider, connectivityModel, deviceContext), LargeListEntryContext {

    /**
     * Set by reloadPage so that the next providePageEntryAdapter call builds a new adapter and
     * maps the page again, instead of only recalculating orientation.
     */
    private var needRecreateAdapter = false

    /**
     * Lets subscribeToWatchedActions subscribe only once, even though onInitialItemsLoad runs
     * again after every reload.
     */
    private var watchedActionsSubscribed = false

    /**
     * Assigned only in providePageEntryAdapter; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var pageEntryAdapter: LargeListAdapter

    /**
     * Built once, on first access, from the page and whichever adapter exists at that moment. It
     * is not rebuilt when reloadPage causes the adapter to be recreated. Reaching it before the
     * adapter exists throws.
     */
    val trackingHelper: LargeListTrackingHelper by lazy {
        trackingHelperFactory.create(page, pageEntryAdapter)
    }

    /**
     * Created without synchronization, so this use case, like the follow one below, must only be
     * reached from a single thread.
     */
    private val bookmarkClickUseCase by lazy(LazyThreadSafetyMode.NONE) { BookmarkClickUseCase(this) }

    private val followClickUseCase by lazy(LazyThreadSafetyMode.NONE) { FollowClickUseCase(this) }

    /**
     * Only pops that land back on this page's path trigger a reload; other back-stack changes are
     * ignored.
     */
    init {
        // Reload when navigating back to this page
        addToDisposables(pageNavigator.pageModel
                .updateAction
                .filter { it.first == StackAction.POPPED && isCurrentPageActive() }
                .subscribe { reloadPage() })
    }

    /**
     * Returns true when both paths are null, as well as when they match.
     */
    private fun isCurrentPageActive() =
            pageNavigator.pageModel.pageRoute?.path == page?.path

    /**
     * Does nothing unless the page has finished loading. Emptying the adapter first keeps stale
     * entries off screen while loadPage runs.
     */
    private fun reloadPage() {
        if (state == State.PAGE_LOADED) {
            pageEntryAdapter.updateItems(listOf())
            loadPage()

            needRecreateAdapter = true
        }
    }

    /**
     * The next page comes from the entry's own pagination helper, and the loader places the result
     * relative to position. The SHOW_MORE browse event fires as soon as the load starts, whether
     * or not the load succeeds.
     */
    override fun onLoadMoreClick(position: Int, largeListLoadMore: LargeListLoadMore) {
        addToDisposables(getLoader(largeListLoadMore.type)
                .handleLoad(largeListLoadMore.paginationHelper.nextPage(), position))
        trackingHelper.triggerBrowseEvent(BrowseEvent.Type.CTA_ACTIONED,
                BrowseEvent.Action.SHOW_MORE, largeListLoadMore.pageEntry)
    }

    /**
     * A new loader is made for every click. Every type except the two load-more types throws, so a
     * new load-more type needs a branch here.
     */
    private fun getLoader(type: LargeListEntryType): BaseSportItemsLoader {
        return when (type) {
            LargeListEntryType.STV2_LOAD_MORE -> BaseSportItemsLoader(pageEntryAdapter, events, this::handleError, deviceContext)
            LargeListEntryType.ST3_LOAD_MORE -> ST3SportItemsLoader(pageEntryAdapter, events, this::handleError, deviceContext)
            else -> throw RuntimeException("Unknown loader for type $type")
        }
    }

    override fun onItemClick(item: LargeListItemSummary) {
        openDetailsUseCase.execute(item)
    }

    override fun onItemFocus(entry: LargeListEntry, item: ItemSummary) {
        trackingHelper.triggerItemEvent(ItemEvent.Type.ITEM_FOCUSED, entry, item)
    }

    /**
     * Only clicked and focused events are forwarded; every other type is dropped silently.
     */
    override fun triggerItemEvent(eventType: ItemEvent.Type,
                                  largeListItemSummary: LargeListItemSummary) {
        when (eventType) {
            ItemEvent.Type.ITEM_CLICKED,
            ItemEvent.Type.ITEM_FOCUSED -> trackingHelper.triggerItemEvent(eventType, largeListItemSummary)
            else -> {
            }
        }
    }

    override fun onShareClick(context: Context) {
        //nothing to do. might be implemented in sub classes
    }

    /**
     * Null or empty links are ignored, and a non-empty link opens the screen for that path.
     */
    override fun onTitleClick(link: String?) {
        if (!link.isNullOrEmpty()) {
            pageNavigator.changePage(Screen.forPath(link!!))
        }
    }

    /**
     * A null result means there is no subscription to keep. Otherwise the disposable is cleared
     * along with this view model.
     */
    override fun onBookmarkClick(entry: SHE1Entry, position: Int) {
        bookmarkClickUseCase.execute(entry, position)?.let {
            addToDisposables(it)
        }
    }

    override fun onFollowClicked(entry: SHP1Entry, onErrorAction: Action1<Throwable>, position: Int) {
        followClickUseCase.execute(entry, onErrorAction, position)?.let {
            addToDisposables(it)
        }
    }

    fun isAuthorized(): Boolean = contentActions.accountActions.isAuthorized()

    internal fun requestSignIn() = contentActions.accountActions.requestSignIn()

    /**
     * The cast throws if the entry's page item is not an ItemSummary. Only an SHE1Entry whose
     * state provider reports Live uses live validation; every other entitled entry uses ordinary
     * validation. For an unentitled item, an offer event is logged, then signed-in users get the
     * no-subscription dialog and everyone else is asked to sign in.
     */
    override fun onWatchClick(entry: LargeListEntry) {
        val item = entry.page.item as ItemSummary

        if (entitlementsService.isItemEntitledToStream(item)) {
            if ((entry as? SHE1Entry)?.eventStateProvider?.getEventState() is SportsEventState.Live) {
                playbackHelper.validateLiveContent(item)
            } else {
                playbackHelper.validateContent(item)
            }

            trackingHelper.triggerAnalyticsEvent(ItemEvent.Type.ITEM_WATCHED, entry)
        } else {
            trackingHelper.triggerItemsOfferedEvent(entry)
            if (isAuthorized()) {
                showNoSubscriptionDialog()
            } else {
                requestSignIn()
            }
        }
    }

    /**
     * Empty here, so unentitled signed-in users see nothing unless a subclass overrides it.
     */
    protected open fun showNoSubscriptionDialog() {
    }

    /**
     * The selector row is updated before the load starts, so the chosen stage shows at once. For
     * example, filterPosition 2 marks stage 2 as selected and then loads the stage with
     * entry.stages[2].id.
     */
    override fun onFilterChange(position: Int, entry: ST3StageSelectorEntry, filterPosition: Int) {
        if (position < 0) return
        pageEntryAdapter.updateItem(position,
                entry.copy(selectedStage = filterPosition),
                ST3StageSelectorPayload(filterPosition))
        val loader = ST3StageSportItemsLoader(pageEntryAdapter,
                events, this::handleError, deviceContext, entry)
        // A filterPosition outside stages throws here.
        addToDisposables(loader.handleLoad(entry.pagingHelper.changeStage(entry.stages[filterPosition].id),
                position))
    }

    /**
     * On the first call, or after a reload, the adapter is returned empty, and items arrive later
     * through onInitialItemsLoad or onError. The flag is cleared before the adapter is rebuilt. On
     * later calls the existing items are kept and only the layout orientation follows the new UI
     * context.
     */
    fun providePageEntryAdapter(uiContext: UiContext): LargeListAdapter {
        if (!::pageEntryAdapter.isInitialized || needRecreateAdapter) {
            needRecreateAdapter = false
            pageEntryAdapter = largeListAdapterFactory.create(page, this)

            addToDisposables(listMapper.convert(page, uiContext)
                    .applySchedulers()
                    .subscribeBy(
                            onError = ::onError,
                            onSuccess = ::onInitialItemsLoad
                    ))
        } else {
            pageEntryAdapter.recalculateOrientation(uiContext)
        }

        return pageEntryAdapter
    }

    /**
     * Passed to loaders as their error callback; the view gets PageLoadedError before the shared
     * error handling runs.
     */
    fun handleError(throwable: Throwable) {
        events.accept(LargeListVmEvent.PageLoadedError)
        onError(throwable)
    }

    /**
     * The items are set before InitialItemsLoaded fires, so listeners see a filled adapter.
     */
    fun onInitialItemsLoad(items: List<LargeListEntry>) {
        pageEntryAdapter.updateItems(items)
        fireEvent(LargeListVmEvent.InitialItemsLoaded)

        subscribeToWatchedActions()
    }

    private fun subscribeToWatchedActions() {
        if (watchedActionsSubscribed) return
        watchedActionsSubscribed = true
        addToDisposables(profileModel.updateAction
                .filter { it == ProfileModel.Action.WATCHED }
                .subscribe { updateWatched() })
    }

    /**
     * Every SHE1 entry is checked against the resume point of the page's item, not the entry's own
     * item. Only rows whose stored position differs are replaced, and the Watched payload lets
     * just that part of the row rebind. Nothing changes when the page has no item.
     */
    private fun updateWatched() {
        pageEntryAdapter.items
                .forEachIndexed { index, entry ->
                    val shE1Entry = entry as? SHE1Entry
                    val item = page?.item
                    if (shE1Entry != null && item != null) {
                        val id = item.id
                        val resumePoint = profileModel.getResumePoint(id)
                        if (shE1Entry.watchedPosition?.position != resumePoint) {
                            val eventResumePosition = SportsEventMapper.calculateWatchedPosition(resumePoint, item as ItemSummary)
                            val newEntry = shE1Entry.copy(watchedPosition = eventResumePosition)
                            val payload = SHE1Payload.Watched(eventResumePosition)

                            pageEntryAdapter.updateItem(index, newEntry, payload)
                        }
                    }
                }
    }

    private fun fireEvent(event: LargeListVmEvent) {
        events.accept(event)
    }
}
