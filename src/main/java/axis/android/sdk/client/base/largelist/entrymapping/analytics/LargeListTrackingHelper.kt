/*
 * Turns large-list interactions into analytics events. Each public trigger builds an
 * AnalyticsUiModel from the page, page entry, item, image type, action or offer, then hands it to
 * AnalyticsActions as a browse or item event. Entry-viewed events look up the entry in the adapter
 * by position and are reported once per entry id. The entry-viewed, item and browse models use the
 * page given at construction, which may be null. triggerAnalyticsEvent and
 * triggerItemsOfferedEvent use the page carried by the LargeListEntry.
 */
package axis.android.sdk.client.base.largelist.entrymapping.analytics

import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.base.largelist.LargeListAdapter
import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListItemSummary
import axis.android.sdk.client.ui.pageentry.sports.C1Entry
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

import com.renrovo.scale.analytics.definition.event.BrowseEvent
import com.renrovo.scale.analytics.definition.event.ItemEvent

class LargeListTrackingHelper(
    private val analyticsActions: AnalyticsActions,
    private val page: Page?,
    private val adapter: LargeListAdapter
) {

    /**
     * Ids of entries already reported as viewed. Nothing in this class removes them, so each entry
     * id sends at most one ENTRY_VIEWED event for the life of this helper, even if the entry
     * scrolls out and back in.
     */
    private val trackedEntriesIds = mutableSetOf<String>()

    fun triggerEntryViewedEvent(position: Int) {
        // Only indexes inside the adapter are accepted: with itemCount 5, positions 0 to 4 are
        // tracked and 5 or -1 are ignored. An empty adapter ignores every position.
        if (position <= adapter.itemCount - 1 && position >= 0) {
            val pageEntry = adapter[position].pageEntry
            val id = pageEntry.id
            if (id !in trackedEntriesIds) {
                trackedEntriesIds.add(id)
                analyticsActions.createBrowseEvent(
                    BrowseEvent.Type.ENTRY_VIEWED,
                    createAnalyticsModel(pageEntry)
                )
            }
        }
    }

    fun triggerItemEvent(eventType: ItemEvent.Type, item: LargeListItemSummary) {
        // Items passed as LargeListItemSummary always report the tile image type, whatever entry
        // they belong to.
        val imageType = ImageType.fromString("tile")
        val analyticsUiModel = createItemAnalyticsModel(item.pageEntry, item.itemSummary, imageType)
        analyticsActions.createItemEvent(eventType, analyticsUiModel)
    }

    fun triggerItemEvent(eventType: ItemEvent.Type,
                         entry: LargeListEntry,
                         item: ItemSummary) {
        val imageType = getImageType(entry, item)
        val analyticsUiModel = createItemAnalyticsModel(entry.pageEntry, item, imageType)
        analyticsActions.createItemEvent(eventType, analyticsUiModel)
    }

    /**
     * A C1Entry picks the image type from the item's own images and yields null when pickImageType
     * returns null; every other entry reports tile.
     */
    private fun getImageType(entry: LargeListEntry, item: ItemSummary): ImageType? =
        if (entry is C1Entry) {
            entry.pickImageType(item.images)?.let { ImageType.fromString(it) }
        } else {
            ImageType.fromString("tile")
        }

    fun triggerBrowseEvent(
        eventType: BrowseEvent.Type,
        action: BrowseEvent.Action,
        pageEntry: PageEntry
    ) {
        analyticsActions.createBrowseEvent(eventType, createBrowseAnalyticsModel(pageEntry, action))
    }

    /**
     * Reports an event for the entry's page item and attaches the optional detail, which defaults
     * to null.
     */
    fun triggerAnalyticsEvent(type: ItemEvent.Type, entry: LargeListEntry, detail: Any? = null) {
        analyticsActions.createItemEvent(
            type,
            createAnalyticsModel(entry)
                .itemSummary(entry.page.item).detail(detail)
        )
    }

    fun triggerItemsOfferedEvent(entry: LargeListEntry) {
        entry.page.item.let { item ->
            item.offers.firstOrNull()?.let {
                analyticsActions.createItemEvent(
                    ItemEvent.Type.ITEM_OFFERED, createAnalyticsModel(entry)
                        .itemSummary(item)
                        .action(BrowseEvent.Action.SUBSCRIBE.toString())
                        .offer(it)
                )
            }
        }
    }

    private fun createAnalyticsModel(entry: LargeListEntry): AnalyticsUiModel =
        AnalyticsUiModel()
            .page(entry.page)
            .pageEntry(entry.pageEntry)

    private fun createAnalyticsModel(pageEntry: PageEntry): AnalyticsUiModel =
        AnalyticsUiModel()
            .page(page)
            .pageEntry(pageEntry)

    /**
     * Also attaches the page entry's list as the item list.
     */
    private fun createItemAnalyticsModel(pageEntry: PageEntry,
                                         item: ItemSummary,
                                         imageType: ImageType?): AnalyticsUiModel =
        AnalyticsUiModel()
            .page(page)
            .pageEntry(pageEntry)
            .itemSummary(item)
            .imageType(imageType)
            .itemList(pageEntry.list)

    private fun createBrowseAnalyticsModel(
        pageEntry: PageEntry,
        action: BrowseEvent.Action
    ): AnalyticsUiModel =
        AnalyticsUiModel()
            .page(page)
            .pageEntry(pageEntry)
            .action(action.toString())
}
