/*
 * Builds the row elements for a content list and loads further pages of it on demand. Each
 * ItemSummary is fetched from the search, profile or typed list endpoints. Construction either
 * turns the items already supplied into rows or requests the first page. requestAt binds rows that
 * exist, and for a position not yet loaded it parks the bindable and starts the next page. When a
 * page arrives, updateItemList appends rows, applies watched status, binds parked bindables and
 * notifies the listener; the paging flag keeps requests one at a time.
 */
package axis.android.sdk.client.content.listentry

import android.util.Pair
import android.util.SparseArray
import axis.android.sdk.client.R
import axis.android.sdk.client.base.BaseLifecycleAwareHelper
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.rx.CommonSubscribers
import axis.android.sdk.service.model.ContinueWatchingListDataExpansion
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.ListData
import axis.android.sdk.service.model.Pagination
import axis.android.sdk.service.model.Watched
import io.reactivex.Single

class ListItemSummaryManager @JvmOverloads constructor(
    private var itemList: ItemList,
    val listItemConfigHelper: ListItemConfigHelper,
    contentActions: ContentActions,
    private val pageLoadedListener: OnPageLoadedListener? = null,
    private val elementFactory: ((ItemSummary) -> ListItemRowElement?)? = null
) : BaseLifecycleAwareHelper() {

    /**
     * Zero-based page cursor taken from the list's paging; loadItemList sends page + 1 to the
     * service.
     */
    private var pagination = itemList.paging
    private val rowElementList = mutableListOf<ListItemRowElement>()
    /**
     * Bindables keyed by row position, shown empty until their row is built by a later page.
     */
    private val pendingBindable = SparseArray<RowElementBindable>()
    /**
     * True while a page request is in flight, so only one page loads at a time. It is reset when
     * the request completes or fails.
     */
    private var paging = false
    private val resourceProvider = contentActions.resourceProvider
    private val listActions = contentActions.listActions
    private val profileActions = contentActions.profileActions
    private val accountActions = contentActions.accountActions

    init {
        loadFirst()
    }

    /**
     * With no items but with paging, the cursor is reset to 0 and the first page is fetched;
     * otherwise the supplied items become rows directly and no request is made.
     */
    private fun loadFirst() {
        val pagination = pagination
        if (itemList.items.isEmpty() && pagination != null) {
            pagination.page = 0
            loadNext()
        } else {
            updateRowElements(itemList)
            updateWatchedForItems()
        }
    }

    fun requestAt(position: Int, bindable: RowElementBindable) {

        // An older bindable parked for this position is dropped, so a reused position only
        // receives the latest one.
        if (pendingBindable[position] != null) {
            pendingBindable.remove(position)
        }

        if (position < rowElementList.size) {
            // The header flag is set only on row 0, and only when the config reports a header.
            if (listItemConfigHelper.isHeaderItemAvailable && position == 0) {
                rowElementList[position].setHeaderAvailable(true)
            }
            bindable.bind(rowElementList[position])
        } else {
            // Not loaded yet: bind empty and keep the bindable until its page arrives
            bindable.bind(null)
            pendingBindable.put(position, bindable)
            if (!paging) {
                // Requests the page right after the loaded rows. For example, with size 20 and 40
                // rows loaded, page 2 is requested as page 3.
                pagination!!.let { it.page = rowElementList.size / it.size }
                loadNext()
            }
        }
    }

    /**
     * Returns whether a load was started. For example, paginationData.page 2 sets the cursor to 3,
     * and the request asks for page 4.
     */
    fun loadNextIfNeeded(paginationData: Pagination): Boolean {
        if (!paging) {
            pagination?.page = paginationData.page + 1
            loadNext()
            return true
        }
        return false
    }

    /**
     * Replaces the list and its paging, then clears the rows and reruns loadFirst; pendingBindable
     * and the paging flag keep their values.
     */
    fun refreshItemList(itemList: ItemList) {
        this.itemList = itemList
        pagination = itemList.paging
        rowElementList.clear()
        loadFirst()
    }

    private fun loadNext() {
        // Set before the request so requestAt and loadNextIfNeeded do not start a second load
        // meanwhile.
        paging = true
        loadItemList()
    }

    private fun loadItemList() {
        // With no pagination no request is made.
        val pagination = pagination ?: return
        // Config-supplied params are reused and changed in place; otherwise fresh params are built
        // for this list id.
        var listParams = listItemConfigHelper.listParams ?: ListParams(itemList.id)
        listParams.page = pagination.page + 1
        listParams.pageSize = pagination.size
        listParams.param = itemList.parameter
        listParams.searchTerm = itemList.listMeta?.searchQuery?.term

        // A non-blank search term uses the search endpoint and takes the list of its first result;
        // with no such list the flag is cleared and no rows are added.
        val itemListRequest = if (listParams.searchTerm.isNullOrBlank().not()) {
            listActions.getSearchList(listParams)
                .doOnSuccess { result ->
                    result.data?.getOrNull(0)?.list?.let { itemList -> updateItemList(itemList) } ?: run { paging = false }
                }
                .doOnError { paging = false }
                .subscribeWith(CommonSubscribers.Singles.doNothingOnError())
        } else {
            selectSingleItemList(listParams)
                .doOnSuccess { updateItemList(it) }
                .doOnError { paging = false }
                .subscribeWith(CommonSubscribers.Singles.doNothingOnError())
        }

        // Tracked so that dispose can cancel the request.
        compositeDisposable.add(itemListRequest)
    }

    private fun selectSingleItemList(listParams: ListParams): Single<ItemList> {
        // An authorized user viewing a list marked as a profile list is served from the profile
        // lists endpoint.
        return if (isAuthorizationUserProfile()) profileActions.getProfileLists(listParams) else resolveItemList(listParams)
    }

    private fun isAuthorizationUserProfile(): Boolean {
        return accountActions.isAuthorized() && (itemList.listMeta?.isProfileList ?: false)
    }

    private fun resolveItemList(listParams: ListParams): Single<ItemList> {
        // fromString maps unknown ids to DEFAULT_LIST, so the else branch is reached for a null
        // id, ENTITLEMENTS or LIBRARY; its Single never emits, so that request never completes.
        val listItemType = listParams.id?.let { ListItemType.fromString(it) }
        return when (listItemType) {
            ListItemType.BOOKMARKS -> profileActions.getBookmarksList(listParams)
            ListItemType.WATCHED -> profileActions.getWatchedList(listParams)
            ListItemType.CONTINUE_WATCHING -> profileActions.getContinueWatchingList(listParams)
            ListItemType.RATED -> profileActions.getRatingsList(listParams)
            ListItemType.DEFAULT_LIST -> listActions.getItemList(listParams)
            else -> {
                AxisLogger.instance().e("$listItemType : List item type is not supported")
                Single.never()
            }
        }
    }

    /**
     * Only path and size are copied into the held list; the items live on as rows, and size feeds
     * totalItemsCount.
     */
    private fun updateItemList(itemList: ItemList) {
        this.itemList.path = itemList.path
        this.itemList.size = itemList.size

        updateRowElements(itemList)
        processItems()

        // Cleared only after rows are built and parked bindables served; the listener then gets
        // the whole row list.
        paging = false
        pageLoadedListener?.onPageLoaded(rowElementList)
    }

    fun getRowElementList(): List<ListItemRowElement> = rowElementList

    private fun updateRowElements(list: ItemList) {
        rowElementList.addAll(list.items.map { buildRowElement(it, list) })
    }

    private fun processItems() {
        updateWatchedForItems()

        val pagination = pagination ?: return

        // Scans from the first row of the current page: page 2 with size 20 starts at index 40.
        // Positions beyond the loaded rows stay parked.
        for (index in pagination.page * itemList.paging.size until rowElementList.size) {
            pendingBindable.get(index)?.let {
                it.bind(rowElementList[index])
                pendingBindable.remove(index)
            }
        }
    }

    private fun getItemFromListData(itemId: String, listData: ListData?): ItemSummary? = listActions.getExpansionItem(itemId, listData, ShowItemType.SHOW)

    /**
     * Prefers the images of the show expansion found in listData for this item id, else the item's
     * own images.
     */
    private fun getImagesFromShow(itemSummary: ItemSummary, itemList: ItemList): Map<String, String> {
        val itemSummaryExpansion = getItemFromListData(itemSummary.id, itemList.listData)
        val imagesMap: Map<String, String>

        if (itemSummaryExpansion != null) {
            imagesMap = itemSummaryExpansion.images
        } else {
            imagesMap = itemSummary.images
        }
        return imagesMap
    }

    /**
     * A null result from elementFactory falls back to a plain row element; id, title, images,
     * duration and type come from the original item even when a show summary was substituted.
     */
    private fun buildRowElement(itemSummary: ItemSummary, itemList: ItemList): ListItemRowElement {
        val showSummary = getShowIfNoEntitlement(itemSummary, itemList)
        return (elementFactory?.let {
            it(showSummary)
        } ?: ListItemRowElement(showSummary))
            .id(itemSummary.id)
            .title(getRowElementTitle(itemSummary, itemList))
            .images(getImagesFromShow(itemSummary, itemList))
            .duration(itemSummary.duration)
            .type(itemSummary.type)
    }

    /**
     * The show expansion replaces the item only when one exists and the user is not entitled to
     * stream the item.
     */
    private fun getShowIfNoEntitlement(itemSummary: ItemSummary, itemList: ItemList): ItemSummary {
        val itemSummaryExpansion = getItemFromListData(itemSummary.id, itemList.listData)
        if (itemSummaryExpansion != null && !accountActions.entitlementsService.isItemEntitledToStream(itemSummary)) {
            return itemSummaryExpansion
        }
        return itemSummary
    }

    private fun getRowElementTitle(itemSummary: ItemSummary, itemList: ItemList): String? {
        // Continue-watching episodes get a title formatted from show title, season number and
        // episode number when the inclusion has both show and season; otherwise the item's title
        // is used.
        if (itemSummary.type == ItemSummary.TypeEnum.EPISODE && ListItemType.CONTINUE_WATCHING.toString() == itemList.id) {
            val itemInclusion = getItemInclusion(itemSummary, itemList)
            val show = itemInclusion?.show
            val season = itemInclusion?.season

            if (itemInclusion != null && show != null && season != null) {
                return resourceProvider.getString(R.string.txt_watched_item_title,
                    show.title,
                    season.seasonNumber,
                    itemSummary.episodeNumber)
            }
        }
        return itemSummary.title
    }

    private fun getItemInclusion(itemSummary: ItemSummary, itemList: ItemList): ContinueWatchingListDataExpansion? {
        val listData = itemList.listData
        val continueWatching = listData?.continueWatching
        val inclusions = continueWatching?.itemInclusions

        return if (inclusions != null) inclusions[itemSummary.id] else null
    }

    /**
     * Reflects the size reported by the most recent page.
     */
    val totalItemsCount: Int
        get() = itemList.size

    /**
     * Cancels in-flight requests through the lifecycle helper.
     */
    fun dispose() {
        unbindStreams()
    }

    private fun getWatched(): Map<String, Watched>? = profileActions.getProfileModel().getWatched()

    /**
     * Runs over every row on each page; a row found in the profile's watched map gets (fully
     * watched, position), with the row's full duration as position when fully watched.
     */
    private fun updateWatchedForItems() {
        val watched = getWatched()
        watched?.let {
            for (item in rowElementList) {
                val watchedItem = it[item.id]

                if (watchedItem != null && shouldSetWatched(item)) {
                    item.setWatchedStatus(Pair(watchedItem.isFullyWatched, if (watchedItem.isFullyWatched) item.duration else watchedItem.position))
                }
            }
        }
    }

    private fun shouldSetWatched(item: ListItemRowElement): Boolean {
        // Trailers and channels never receive watched status.
        return item.type !== ItemSummary.TypeEnum.TRAILER && item.type !== ItemSummary.TypeEnum.CHANNEL
    }

    /**
     * Called after each fetched page with the whole row list, not just the new rows.
     */
    interface OnPageLoadedListener {
        fun onPageLoaded(rowElementList: List<ListItemRowElement>)
    }

    /**
     * Receives null while the row is not loaded, then the element once its page arrives.
     */
    interface RowElementBindable {
        fun bind(listItemRowElement: ListItemRowElement?)
    }
}
