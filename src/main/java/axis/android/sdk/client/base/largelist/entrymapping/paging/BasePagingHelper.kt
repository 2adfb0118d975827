package axis.android.sdk.client.base.largelist.entrymapping.paging

import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.account.profile.ProfileActions
import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.content.listentry.ListActions
import axis.android.sdk.client.content.listentry.ListParams
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import io.reactivex.Single

/**
 * Responsible for handling fetch of subsequent pages of items and provide [PagingResult] with a list of requested
 * items and a flag which indicates end of the list.
 *
 * @property listActions list actions that will be used to fetch new items.
 * @property entry [PageEntry] that had returned as a result of the first request.
 * @property page the whole [Page] that is a result of the first request.
 * @property profileActions (optional) profile actions, used to load profile lists.
 * @property sessionManager (optional) session manager used to identify whether a user is authorized.
 */
abstract class BasePagingHelper(
    protected val listActions: ListActions,
    protected val entry: PageEntry,
    protected val page: Page,
    protected val profileActions: ProfileActions? = null,
    protected val sessionManager: SessionManager? = null
) {

    /**
     * Cursor which indicates the number of items already presented in UI.
     */
    protected var cursor: Int = 0

    /**
     * Number of the last server page already held in itemsCache; the next request asks for
     * currentPage + 1.
     */
    protected var currentPage: Int = 0

    /**
     * Lazy, so the open provideInitialItems is not called while the base constructor runs, before
     * subclass state is initialized.
     */
    private val itemsCache: MutableList<ItemSummary> by lazy { provideInitialItems().toMutableList() }

    init {
        currentPage = getInitialPage()
    }

    abstract fun getPageSize(isFirstPage: Boolean): Int
    protected abstract fun convertToEntries(items: List<ItemSummary>): List<LargeListEntry>
    protected abstract fun createLoadMoreEntry(): LargeListEntry

    /**
     * Return total number for items.
     */
    private fun getTotalCount(): Int {
        // A negative size from the list is treated as zero total items.
        return with(entry.list.size) {
            if (this < 0) 0 else entry.list.size
        }
    }

    /**
     * Return initial items for paging.
     */
    protected open fun provideInitialItems(): List<ItemSummary> = entry.list.items

    /**
     * entry.list is replaced first because getInitialPage and provideInitialItems both read it.
     */
    protected fun updateList(list: ItemList) {
        entry.list = list
        cursor = 0
        currentPage = getInitialPage()
        itemsCache.clear()
        itemsCache.addAll(provideInitialItems())
    }

    /**
     * Computes next page items until cursor. If cursor is at the end of the list returned [PagingResult] will have
     * [PagingResult.hasNextPage] == false. Otherwise the result is a [PagingResult.HasNextPage] with a load more entry.
     * Method returns object with requested items and indicator that the last page has been reached.
     * Cached items from the first request will be used at first.
     *
     * @return [PagingResult]
     */
    @Suppress("MemberVisibilityCanBePrivate")
    open fun nextPage(isFirstPage: Boolean = false): Single<PagingResult> = nextPage(getPageSize(isFirstPage))

    /**
     * The cursor moves only when items arrive, so a failed fetch leaves it unchanged. Example:
     * cursor 20, page size 20 and total 30 give nextCursor 30.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    protected fun nextPage(pageSize: Int): Single<PagingResult> {
        val nextCursor = Math.min(cursor + pageSize, getTotalCount())

        return getItems(cursor, nextCursor).map<PagingResult> {
            cursor = nextCursor
            createPagingResult(it, cursor)
        }
    }

    private fun createPagingResult(items: List<ItemSummary>, cursor: Int): PagingResult {
        return if (items.isEmpty()) PagingResult.Empty
        else if (cursor < getTotalCount()) PagingResult.HasNextPage(convertToEntries(items), createLoadMoreEntry())
        else PagingResult.LastPage(convertToEntries(items))
    }

    /**
     * Return up to [count] items from the members cache `itemsCache`.
     */
    fun getCachedItems(count: Int): PagingResult = createPagingResult(itemsCache.take(count), count)

    /**
     * Keeps fetching pages until the cache reaches endPosition. Each response bumps currentPage,
     * appends its items and re-checks. Fetching also stops once currentPage exceeds endPosition
     * or a page returns no items.
     */
    private fun getItems(startPosition: Int, endPosition: Int): Single<List<ItemSummary>> =
        if (endPosition > itemsCache.size && currentPage <= endPosition) {
            val listParams = createNextPageRequestParams()

            listActions.getItemList(listParams)
                .flatMap {
                    // For an authorized session, a profile list is fetched again through
                    // profileActions with the same params.
                    if (isAuthorizedAndProfileList(it))
                        profileActions?.getProfileLists(listParams)
                    else
                        Single.just(it)
                }
                .flatMap {
                    currentPage += 1
                    itemsCache.addAll(it.items)
                    getItems(startPosition, if (it.items.isEmpty()) Math.min(endPosition, itemsCache.size) else endPosition)
                }
        } else {
            // entry.list.items is pointed at the cache before the requested range is returned.
            updateItemList()
            val end = Math.min(endPosition, itemsCache.size)
            Single.just(itemsCache.subList(Math.min(startPosition, end), end))
        }

    private fun isAuthorizedAndProfileList(newList: ItemList): Boolean =
        sessionManager != null && sessionManager.isAccountAuthorized && newList.listMeta?.isProfileList == true

    private fun updateItemList() {
        entry.list.items = itemsCache
    }

    /**
     * Create [ListParams] for next page request.
     */
    protected open fun createNextPageRequestParams(): ListParams =
        ListParams(entry.list.id).apply {
            // With an initial page of 1, the first request asks for page 2; with 0, it asks for
            // page 1.
            page = currentPage + 1
        }

    /**
     * 0 only when the first response held no items but names a next page, so page 1 is still to be
     * fetched.
     */
    private fun getInitialPage(): Int = if (entry.list.items.isEmpty() && entry.list.paging?.next != null) 0 else 1
}
