/*
 * View model for one list entry on a page. Its constructors copy collaborators out of
 * ContentActions, store the list and item config helpers, and install an item click listener that
 * navigates to the item's path and then records an ITEM_CLICKED analytics event. Layout flags and
 * sizes are read straight from listConfigHelper and listItemConfigHelper on each access. Profile,
 * bookmark, rating, resume-point and entitlement queries go to the account and profile actions.
 * Analytics events are built on createAnalyticsUiModel, and playback checks go through an optional
 * PlaybackHelper.
 */
package axis.android.sdk.client.templates.pageentry.base.viewmodel

import androidx.core.util.Pair
import androidx.lifecycle.Lifecycle

import axis.android.sdk.client.account.AccountActions
import axis.android.sdk.client.account.ResumePointService
import axis.android.sdk.client.account.profile.ProfileActions
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.itementry.ItemActions
import axis.android.sdk.client.content.listentry.ListActions
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.content.listentry.ListItemSummaryManager
import axis.android.sdk.client.content.listentry.ListItemType
import axis.android.sdk.client.content.listentry.ListParams
import axis.android.sdk.client.content.listentry.ListUtils
import axis.android.sdk.client.page.PageActions
import axis.android.sdk.client.page.PageParams
import axis.android.sdk.client.player.PlaybackHelper
import axis.android.sdk.client.templates.pageentry.RowType
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.common.objects.functional.Action2
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.service.model.Bookmark
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.MediaFile
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.service.model.UserRating

import com.renrovo.scale.analytics.definition.event.BrowseEvent
import com.renrovo.scale.analytics.definition.event.ItemEvent

import io.reactivex.Completable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

/**
 * Most getters use !! on listConfigHelper, listItemConfigHelper or itemList, so they throw
 * NullPointerException if read while those are null. The three-argument constructor never assigns
 * listConfigHelper.
 */
open class ListEntryViewModel : BaseItemListViewModel {
    val contentActions: ContentActions
    val pageNavigator: PageNavigator
    val listActions: ListActions
    /**
     * Stays null until a caller assigns it. createListManager does not store its result here, and
     * getItemListForAnalytics passes whatever this holds, null included, to ListUtils.
     */
    var listItemSummaryManager: ListItemSummaryManager? = null
    protected val accountActions: AccountActions
    protected val profileActions: ProfileActions
    protected val itemActions: ItemActions
    protected val analyticsActions: AnalyticsActions
    protected val pageActions: PageActions
    /**
     * When null, validatePlaybackContent and therefore playWatched do nothing.
     */
    protected var playbackHelper: PlaybackHelper? = null
    val resourceProvider: ResourceProvider
        get() = contentActions.resourceProvider
    /**
     * Only the six-argument constructor sets this, so every other construction path leaves it
     * false.
     */
    var isSearchResult = false
        private set

    /**
     * Each collaborator is read from contentActions once, so these fields keep the references
     * returned at construction time.
     */
    constructor(
        page: Page,
        pageEntry: PageEntry,
        contentActions: ContentActions
    ) : super(page, pageEntry) {
        this.contentActions = contentActions
        this.pageNavigator = contentActions.pageNavigator
        this.listActions = contentActions.listActions
        this.accountActions = contentActions.accountActions
        this.profileActions = contentActions.profileActions
        this.itemActions = contentActions.itemActions
        this.analyticsActions = contentActions.analyticsActions
        pageActions = contentActions.pageActions
    }

    /**
     * The steps run in this order: listConfigHelper is stored, the click listener is installed,
     * item config properties are added, and playbackHelper is stored last. listItemConfigHelper
     * must already be non-null when the listener line runs, or the !! throws.
     */
    @JvmOverloads
    constructor(
        page: Page,
        pageEntry: PageEntry,
        listConfigHelper: ListConfigHelper?,
        contentActions: ContentActions,
        playbackHelper: PlaybackHelper? = null
    ) : this(
        page,
        pageEntry,
        contentActions
    ) {
        this.listConfigHelper = listConfigHelper
        // listItemImageType is read when the click happens, not at construction. Unlike
        // onItemClick, this listener never switches to the header image type for header rows.
        listItemConfigHelper!!.itemClickListener = Action1 { item ->
            pageNavigator.changePage(Screen.forPath(item.path))
            triggerItemClickEvent(item, listItemImageType)
        }
        addPropertiesToItemConfig()
        this.playbackHelper = playbackHelper
    }

    /**
     * Delegates to the five-argument constructor and only then sets the search flag, so the whole
     * setup above has already run.
     */
    constructor(
        page: Page,
        pageEntry: PageEntry,
        listConfigHelper: ListConfigHelper?,
        contentActions: ContentActions,
        playbackHelper: PlaybackHelper?,
        isSearchResult: Boolean
    ) : this(page, pageEntry, listConfigHelper, contentActions, playbackHelper) {
        this.isSearchResult = isSearchResult
    }

    /**
     * A null or zero size makes the row invalid; itemList itself must be non-null or the !!
     * throws.
     */
    override fun isRowEntryValid(): Boolean {
            return if (itemList!!.size == null || itemList!!.size == 0) {
                false
            } else true
        }

    /**
     * True only for a pre-paginated list with nothing loaded yet. A current size of 0 gives true,
     * and 5 gives false.
     */
    val isPreLoadList: Boolean
        get() = isPrePaginated && getCurrentListSize() <= 0
    val isPrePaginated: Boolean
        get() = listConfigHelper!!.isPrePaginated
    val isHeaderItemAvailable: Boolean
        get() = listItemConfigHelper!!.isHeaderItemAvailable

    /**
     * Writes the flag on listItemConfigHelper, so isHeaderItemAvailable and any other reader of
     * that helper see the change.
     */
    fun setHeaderItemAvailable(availability: Boolean) {
        listItemConfigHelper!!.isHeaderItemAvailable = availability
    }

    val isFeaturedDouble: Boolean
        get() = listItemConfigHelper!!.isFeaturedDouble
    val gridItems: Int
        get() = listConfigHelper!!.gridItems
    val isAdapterUpdatable: Boolean
        get() = listConfigHelper!!.isAdapterUpdatable
    val isSnapped: Boolean
        get() = listConfigHelper!!.isSnapped
    val isHorizontal: Boolean
        get() = listConfigHelper!!.isHorizontal
    /**
     * Throws if the item config has no header image type.
     */
    val headerImageType: ImageType
        get() = listItemConfigHelper!!.headerImageType!!
    var listItemImageType: ImageType?
        get() = listItemConfigHelper!!.imageType
        set(imageType) {
            listItemConfigHelper!!.imageType = imageType
        }

    /**
     * The resume point is stored in seconds and converted to milliseconds, so 42 becomes 42000.
     * With no service or no resume point the result is 0, and a null id throws before the lookup.
     */
    fun getWatchedPositionById(id: String?): Long {
        return TimeUnit.SECONDS.toMillis(
            resumePointService?.getResumePoint(id!!)?.toLong()
                ?: 0
        )
    }

    /**
     * Returns null when there is no list id; otherwise the id is mapped through
     * ListItemType.fromString.
     */
    protected fun getListType(): ListItemType? {
        val listId = getListId()
        return if (listId != null) ListItemType.fromString(listId) else null
    }

    fun getItemRating(id: String?): Int {
        return profileActions.getProfileModel().getRating(id!!)
    }

    override fun init() {}

    //----------------------------------
    // Helpers
    //----------------------------------
    fun getDefaultListParams(page: Int, pageSize: Int): ListParams {
        // Page and size are passed through unchanged, together with the entry's list id and param;
        // for example page 2 with size 20 asks for that slice of the same list.
        val listParams = ListParams(getListId())
        listParams.page = page
        listParams.pageSize = pageSize
        listParams.param = getParam()
        return listParams
    }

    /**
     * Registering the manager as a lifecycle observer lets it receive the lifecycle's callbacks.
     * The caller owns the returned instance, because this method does not assign
     * listItemSummaryManager.
     */
    fun createListManager(lifecycle: Lifecycle): ListItemSummaryManager {
        val listItemSummaryManager =
            ListItemSummaryManager(itemList!!, listItemConfigHelper!!, contentActions)
        lifecycle.addObserver(listItemSummaryManager)
        return listItemSummaryManager
    }

    fun lookupPageRouteWithPath(path: String?): PageRoute? {
        return pageNavigator.lookupPageRouteWithPath(path!!)
    }

    fun getPage(params: PageParams?): Single<Page> {
        return pageActions.getPage(params!!)
    }

    val resumePointService: ResumePointService?
        get() = accountActions.getResumePointService()

    open val isAuthorized: Boolean
        get() = accountActions.isAuthorized()

    fun isItemEntitled(itemSummary: ItemSummary?): Boolean {
        return accountActions.entitlementsService.isItemEntitledToStream(itemSummary!!)
    }

    val listItemWidth: Int
        get() = listItemConfigHelper!!.calculatedItemWidth

    /**
     * Validation always uses STREAM delivery. itemSummary is dereferenced only when a helper
     * exists, and without one the listener is never called.
     */
    fun validatePlaybackContent(
        itemSummary: ItemSummary?,
        contentValidateListener: Action2<Boolean, Pair<Boolean, String?>>?,
        watchPath: String?,
        fallbackPath: String?
    ) {
        if (playbackHelper != null) {
            playbackHelper!!.validateContent(
                itemSummary!!,
                contentValidateListener,
                watchPath,
                fallbackPath,
                MediaFile.DeliveryTypeEnum.STREAM
            )
        }
    }

    //----------------------------------
    // Analytics helper methods
    //----------------------------------
    fun triggerEntryInteractedEvent() {
        analyticsActions.createBrowseEvent(
            BrowseEvent.Type.ENTRY_INTERACTED,
            createAnalyticsUiModel()
        )
    }

    /**
     * Same browse event as the overload above, with the image type added to the UI model.
     */
    fun triggerEntryInteractedEvent(imageType: ImageType?) {
        analyticsActions.createBrowseEvent(
            BrowseEvent.Type.ENTRY_INTERACTED,
            createAnalyticsUiModel().imageType(imageType)
        )
    }

    /**
     * The caller supplies the image type here. The constructor's click listener passes
     * listItemImageType.
     */
    fun triggerItemClickEvent(itemSummary: ItemSummary, imageType: ImageType?) {
        analyticsActions.createItemEvent(
            ItemEvent.Type.ITEM_CLICKED,
            createAnalyticsUiModel().itemList(getItemListForAnalytics(itemSummary))
                .itemSummary(itemSummary).imageType(imageType)
        )
    }

    /**
     * Delegates to ListUtils with the summary manager, which may be null, and this entry's
     * itemList.
     */
    private fun getItemListForAnalytics(item: ItemSummary): ItemList? {
        return ListUtils.getItemListForAnalytics(listItemSummaryManager, item, itemList)
    }

    // Header rows carry their row type as the item id and use the header image type
    private fun getItemImageType(itemSummary: ItemSummary): ImageType? {
        return if (RowType.STANDARD_WITH_HEADER.toString() == itemSummary.id ||
            RowType.DOUBLE_WITH_HEADER.toString() == itemSummary.id
        ) headerImageType else listItemImageType
    }

    /**
     * type must be non-null. Unlike the click and focus events, the image type is always
     * listItemImageType, even for header rows.
     */
    fun triggerItemEvent(type: ItemEvent.Type?, item: ItemSummary) {
        analyticsActions.createItemEvent(
            type!!, createAnalyticsUiModel()
                .itemList(getItemListForAnalytics(item))
                .itemSummary(item)
                .imageType(listItemImageType)
        )
    }

    //--------------------------------------------------------------------------------
    // Useful methods
    //--------------------------------------------------------------------------------
    fun playWatched(item: ItemSummary) {
        // The watch path is the primary target, the item's own path is the fallback, and no result
        // listener is attached.
        validatePlaybackContent(item, null, item.watchPath, item.path)
    }

    fun changePageWithExternal(path: String?) {
        pageNavigator.changePage(Screen.forPath(path))
    }

    /**
     * Navigation happens before the click is recorded. The analytics image type comes from
     * getItemImageType, so header rows report headerImageType.
     */
    fun onItemClick(item: ItemSummary) {
        pageNavigator.changePage(Screen.forPath(item.path))
        triggerItemClickEvent(item)
    }

    /**
     * A null item is ignored with no event.
     */
    fun triggerItemClickEvent(item: ItemSummary?) {
        if (item != null) {
            analyticsActions.createItemEvent(
                ItemEvent.Type.ITEM_CLICKED,
                createAnalyticsUiModel()
                    .itemList(getItemListForAnalytics(item))
                    .itemSummary(item)
                    .imageType(getItemImageType(item))
            )
        }
    }

    fun triggerItemFocusEvent(item: ItemSummary?) {
        if (item != null) {
            analyticsActions.createItemEvent(
                ItemEvent.Type.ITEM_FOCUSED,
                createAnalyticsUiModel()
                    .itemList(getItemListForAnalytics(item))
                    .itemSummary(item)
                    .imageType(getItemImageType(item))
            )
        }
    }

    /**
     * Sends the raw itemList rather than the ListUtils lookup, together with listItemImageType.
     */
    fun triggerItemWatchedEvent(item: ItemSummary?) {
        if (item != null) {
            analyticsActions.createItemEvent(
                ItemEvent.Type.ITEM_WATCHED,
                createAnalyticsUiModel()
                    .itemList(itemList)
                    .itemSummary(item)
                    .imageType(listItemImageType)
            )
        }
    }

    /**
     * Sends no item list or image type; the detail carries the new bookmark state.
     */
    fun triggerItemBookmarkEvent(item: ItemSummary?, isBookmark: Boolean) {
        if (item != null) {
            analyticsActions.createItemEvent(
                ItemEvent.Type.ITEM_BOOKMARKED,
                createAnalyticsUiModel()
                    .itemSummary(item)
                    .detail(isBookmark)
            )
        }
    }

    /**
     * Sends no item list or image type; the detail carries the rating value.
     */
    fun triggerItemRatedEvent(item: ItemSummary?, rating: Int) {
        if (item != null) {
            analyticsActions.createItemEvent(
                ItemEvent.Type.ITEM_RATED,
                createAnalyticsUiModel()
                    .itemSummary(item)
                    .detail(rating)
            )
        }
    }

    fun getItemBookmark(itemId: String?): Boolean {
        return profileActions.getProfileModel().isBookmarked(itemId!!)
    }

    /**
     * True only for an item that is not a LINK, SHOW or SEASON, sits in a WATCHED or
     * CONTINUE_WATCHING list, and is entitled. For example, a SHOW in a continue-watching list
     * gives false without the entitlement service being asked, because && short-circuits.
     */
    fun shouldPlayItem(itemSummary: ItemSummary): Boolean {
        return (itemSummary.type != ItemSummary.TypeEnum.LINK
                && itemSummary.type != ItemSummary.TypeEnum.SHOW
                && itemSummary.type != ItemSummary.TypeEnum.SEASON && (getListType() === ListItemType.WATCHED || getListType() === ListItemType.CONTINUE_WATCHING)
                && isItemEntitled(itemSummary))
    }

    /**
     * A null itemId or rating throws before the request is made.
     */
    fun rateItem(itemId: String?, rating: Int?): Single<UserRating> {
        return profileActions.rateItem(itemId!!, rating!!)
    }

    fun addBookmark(itemId: String?): Single<Bookmark> {
        return profileActions.addBookmark(itemId!!)
    }

    fun removeBookmark(itemId: String?): Completable {
        return profileActions.removeBookmark(itemId!!)
    }

    /**
     * Read from the entry's MORE_LINK_URL property on each access.
     */
    val customLink: String?
        get() {
            return pageEntryProperties.getStringPropertyValue(PropertyKey.MORE_LINK_URL)
        }

    /**
     * The AUTO_CYCLE value in seconds is truncated to a whole number by toLong before conversion,
     * so 2.5 gives 2000 ms rather than 2500.
     */
    val autoScrollTimeMillis: Int
        get() = TimeUnit.SECONDS.toMillis(
            pageEntryProperties.getDoublePropertyValue(
                PropertyKey.AUTO_CYCLE
            ).toLong()
        ).toInt()

    /**
     * Same conversion for HX_IMAGE_DURATION: 1.9 seconds truncates to 1 and becomes 1000 ms.
     */
    val hxImageDurationMillis: Int
        get() = TimeUnit.SECONDS.toMillis(
            pageEntryProperties.getDoublePropertyValue(
                PropertyKey.HX_IMAGE_DURATION
            ).toLong()
        ).toInt()
}
