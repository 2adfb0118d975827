/*
 * Shows one page entry as a header row followed by grid rows of list items, inside a page-wide row
 * list held in shared LiveData. Reading pageRows builds the header and, when nothing is loaded,
 * inserts a loading row and starts a ListItemSummaryManager. Each loaded page comes back through
 * pageLoadListener, is chunked into CSRow payloads, and replaces this entry's rows on the main
 * thread. Filter and pagination UI events change the list params and either reload the list or
 * append a loading row. reinit copies new grid sizing into the existing config helper and flags
 * the rows to be re-chunked on the next pageRows read.
 */
package axis.android.sdk.client.ui.pageentry.cs

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.content.listentry.ListItemRowElement
import axis.android.sdk.client.content.listentry.ListItemSummaryManager
import axis.android.sdk.client.content.listentry.ListParams
import axis.android.sdk.client.content.listentry.ListUtils
import axis.android.sdk.client.enhancedsearch.EnhancedSearchExtensions
import axis.android.sdk.client.ui.pageentry.PageEntryUiEvent
import axis.android.sdk.client.ui.pageentry.PageEntryUiEvent.CsClearFiltersUiEvent
import axis.android.sdk.client.ui.pageentry.PageEntryUiEvent.CsFilterListUiEvent
import axis.android.sdk.client.ui.pageentry.PageEntryUiEvent.CsPaginationUiEvent
import axis.android.sdk.client.ui.pageentry.PageEntryUiEvent.EsHeaderTitleClickEvent
import axis.android.sdk.client.ui.pageentry.PageRow
import axis.android.sdk.client.ui.pageentry.Payload
import axis.android.sdk.client.ui.pageentry.Payload.CSHeader
import axis.android.sdk.client.ui.pageentry.Payload.CSLoading
import axis.android.sdk.client.ui.pageentry.Payload.CSNoResults
import axis.android.sdk.client.ui.pageentry.Payload.CSRow
import axis.android.sdk.client.ui.pageentry.Payload.ESHeader
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.client.ui.pageentry.base.viewmodel.NewPageEntryViewModel
import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import com.renrovo.scale.analytics.definition.event.ItemEvent

/**
 * pageRowsLiveData holds rows for the whole page, so every edit here touches only rows whose
 * pageEntry id matches this entry.
 */
class CsPageEntryViewModel(var context: Context, page: Page, pageEntry: PageEntry,
                           private val contentActions: ContentActions,
                           private var pageRowsLiveData: MutableLiveData<List<PageRow>>,
                           private val listConfigHelperProvider:CsListConfigHelperProvider,
                           private val csHeaderHelper: CsHeaderHelper,
                           private val pageNavigator: PageNavigator,
                           private val analyticsActions: AnalyticsActions) : NewPageEntryViewModel(page, pageEntry) {
    companion object {
        val DEFAULT_SORTING = SortFilterType.DEFAULT
        const val DEFAULT_MAX_RATING = ""
    }

    /**
     * A new manager is created on each loadList and the old one is disposed, so only the latest
     * filter's results reach pageLoadListener.
     */
    private var listItemSummaryManager: ListItemSummaryManager? = null

    /**
     * Set by reinit and cleared on the next pageRows read, so loaded rows are re-chunked once per
     * layout change.
     */
    private var recalculationNeeded = false
    private val itemClickListener = Action1<ItemSummary> { itemSummary ->
        changePage(itemSummary.path)
        triggerItemClickEvent(itemSummary)
    }
    private var listConfigHelper: ListConfigHelper = createListConfigHelper()
    private var selectedSorting = DEFAULT_SORTING
    private var selectedMaxRating = DEFAULT_MAX_RATING

    /**
     * Uses the more-link custom property when it is present and non-empty, otherwise the list's
     * own path.
     */
    private val path: String
        get() {
            val customProperties = ListUtils.getCustomProperties(pageEntry.customFields)
            customProperties.getStringPropertyValue(PropertyKey.MORE_LINK_URL)?.let {
                if (it.isNotEmpty()) {
                    return it
                }
            }
            return pageEntry.list.path
        }
    override val pageRows: List<PageRow>
        get() {
            val rows = arrayListOf(createHeaderRow())
            if (recalculationNeeded) {
                recalculationNeeded = false
                rows.addAll(recalculateRows())
            }
            // Only the header row means nothing was recalculated, so a loading row is shown and a
            // fresh load is started; each such read starts a new load.
            if (rows.size == 1) {
                rows.add(PageRow(pageEntry, CSLoading))
                loadList()
            }
            return rows
        }

    private fun createHeaderRow(): PageRow {
        return if (with(EnhancedSearchExtensions) { pageEntry.isSrcsRow }) {
            PageRow(pageEntry, ESHeader)
        } else {
            // With no loaded CSRow for this entry, the header is built disabled.
            val disabled = getLoadedRows().isEmpty()
            val data = csHeaderHelper.createPayload(selectedSorting, selectedMaxRating, disabled)
            PageRow(pageEntry, data)
        }
    }

    private fun recalculateRows(): List<PageRow> {
        val loadedRows = getLoadedRows()
        // Pulls the elements back out of the existing CSRow payloads so they can be re-chunked
        // with the updated gridItems without fetching again.
        val rowElements = loadedRows.flatMap { it.listRowElements }.filterNotNull()
        return mapToRows(rowElements)
    }

    private fun getLoadedRows(): List<CSRow> {
        return pageRowsLiveData.value
                ?.filter { isFromCurrentPageEntry(it) }
                ?.mapNotNull { it.payload as? Payload.CSRow}
            ?: emptyList()
    }

    override fun init() {}


    public override fun onPageEntryUiEvent(pageEntryUiEvent: PageEntryUiEvent) {
        when (pageEntryUiEvent) {
            is CsFilterListUiEvent -> onFilterChanged(pageEntryUiEvent)
            is CsPaginationUiEvent -> onLastRowVisible()
            is CsClearFiltersUiEvent -> clearFilters()
            is EsHeaderTitleClickEvent -> changePage(path)
            else -> {}
        }
    }

    private fun onFilterChanged(event: CsFilterListUiEvent) {
        onFilterChanged(event.sorting, event.maxRating)
    }

    private fun onFilterChanged(sorting: SortFilterType, maxRating: String) {
        // Unchanged sorting and rating return early, so a repeated event does not restart the
        // load.
        if (sorting == selectedSorting && maxRating == selectedMaxRating) return
        selectedSorting = sorting
        selectedMaxRating = maxRating
        loadList()
    }

    private fun loadList() {
        listConfigHelper.listItemConfigHelper.listParams = createListParams()
        // The loading row is posted to the main thread, while the item clear and manager swap
        // below run at once on the calling thread.
        replaceCSRowContent(PageRow(pageEntry, CSLoading))
        pageEntry.list.items.clear()
        listItemSummaryManager?.dispose()
        listItemSummaryManager = ListItemSummaryManager(pageEntry.list, listConfigHelper.listItemConfigHelper, contentActions, pageLoadListener)
    }

    private fun createListParams(): ListParams = csHeaderHelper.getFilterListParams(pageEntry.list, selectedSorting, selectedMaxRating)

    private fun onLastRowVisible() {
        listItemSummaryManager?.let {
            // Appends a loading row only when the manager reports that it started loading the next
            // page.
            if (it.loadNextIfNeeded(pageEntry.list.paging)) {
                addCSRowContent(PageRow(pageEntry, CSLoading))
            }
        }
    }

    private fun clearFilters() = onFilterChanged(DEFAULT_SORTING, DEFAULT_MAX_RATING)

    private val pageLoadListener = object : ListItemSummaryManager.OnPageLoadedListener {
        override fun onPageLoaded(rowElementList: List<ListItemRowElement>) {

            // An empty list replaces this entry's rows with the header and a no-results row.
            if (pageEntry.list.size == 0) {
                replaceCSRowContent(PageRow(pageEntry, CSNoResults))
                return
            }
            val list = mapToRows(rowElementList)
            // The header is rebuilt here so its disabled flag reflects the rows that were loaded
            // before this update.
            replaceCSRowContent(listOf(createHeaderRow()) + list)
        }
    }

    private fun mapToRows(elements: List<ListItemRowElement>): List<PageRow> {
        // With 7 elements and gridItems 3, the chunks hold 3, 3 and 1 elements, giving three rows.
        val chunked = elements.chunked(listConfigHelper.gridItems)
        return chunked.mapIndexed { index: Int, chunk: List<ListItemRowElement> ->
            val isLast = index == chunked.size - 1
            // Only the final chunk can be flagged, and only while more pages remain; for example
            // page 0 of total 2 gives 0 + 1 < 2, which is true.
            val isLastRowAndHasMore = isLast && pageEntry.list.paging.page + 1 < pageEntry.list.paging.total
            PageRow(pageEntry, Payload.CSRow(generateRowId(index, chunk),
                    listConfigHelper, chunk, isLastRowAndHasMore))
        }
    }

    /**
     * The ID is the row index plus the hash codes of the item ids in the row, with null elements
     * or ids adding 0. For example, index 1 with hashes 10 and 20 gives 31. The sum is taken in
     * Int arithmetic before widening to Long.
     */
    private fun generateRowId(rowIndex: Int, rowElementList: List<ListItemRowElement?>): Long {
        var rowHash = rowIndex
        for (rowElement in rowElementList) {
            rowHash += rowElement?.itemSummary?.id?.hashCode() ?: 0
        }
        return rowHash.toLong()
    }

    private fun replaceCSRowContent(pageRow: PageRow) = replaceCSRowContent(listOf(createHeaderRow(), pageRow))

    private fun replaceCSRowContent(pageRows: List<PageRow>) {
        // Posting to the main looper lets LiveData.value be set from the loader's callback thread.
        // A null list leaves the rows unchanged.
        Handler(Looper.getMainLooper()).post {
            pageRowsLiveData.value?.let { items ->
                val csRowsIndex = items.indexOfFirst { isFromCurrentPageEntry(it) }
                val rows = items.filterNot { isCSRowContent(it) && isFromCurrentPageEntry(it) }.toMutableList()
                rows.addAll(csRowsIndex, pageRows)
                pageRowsLiveData.value = rows
            }
        }
    }

    private fun addCSRowContent(pageRow: PageRow) = Handler(Looper.getMainLooper()).post {
        pageRowsLiveData.value?.let { items ->
            val csRowsIndex = items.indexOfLast { isFromCurrentPageEntry(it) } + 1
            val rows = items.toMutableList()
            rows.add(csRowsIndex, pageRow)
            pageRowsLiveData.value = rows
        }
    }

    private fun isFromCurrentPageEntry(row: PageRow) = row.pageEntry.id == pageEntry.id
    private fun isCSRowContent(pageRow: PageRow): Boolean {
        return pageRow.payload is CSLoading || pageRow.payload is CSNoResults || pageRow.payload is CSRow || pageRow.payload is CSHeader || pageRow.payload is ESHeader
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the active manager so no page callback arrives after the view model is cleared.
        listItemSummaryManager?.dispose()
    }

    override fun reinit(context: Context) {
        this.context = context
        // The new helper is used only for its sizes. They are copied into the existing helper
        // because the current manager and the CSRow payloads already hold references to it.
        val newListConfigHelper = createListConfigHelper()
        listConfigHelper.gridItems = newListConfigHelper.gridItems
        listConfigHelper.listItemConfigHelper.calculatedItemWidth = newListConfigHelper.listItemConfigHelper.calculatedItemWidth
        recalculationNeeded = true
    }

    /**
     * Passes itemClickListener, so a tap on an item opens its path and then reports an
     * ITEM_CLICKED analytics event.
     */
    private fun createListConfigHelper() = listConfigHelperProvider.create(context, pageEntry, itemClickListener)



    private fun triggerItemClickEvent(item: ItemSummary) {
        // Analytics gets the page, the entry, the item list taken from the current manager, the
        // clicked item and the configured image type.
        val uiModel = AnalyticsUiModel()
                .page(page)
                .pageEntry(pageEntry)
                .itemList(ListUtils.getItemListForAnalytics(listItemSummaryManager, item, pageEntry.list))
                .itemSummary(item)
                .imageType(listConfigHelper.listItemConfigHelper.imageType)

        analyticsActions.createItemEvent(ItemEvent.Type.ITEM_CLICKED, uiModel)
    }


    private fun changePage(path:String) = pageNavigator.changePage(Screen.forPath(path))

}
