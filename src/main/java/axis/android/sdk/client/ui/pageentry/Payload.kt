/*
 * Models the kinds of rows a page entry can show, each able to be found again in a list through a
 * Long scroll anchor. Every payload gives one representative anchor and a check for whether a
 * given anchor belongs to it. Empty has no anchor, and plain stable rows use their row id for
 * both. CSRow is the exception: it answers for any of its elements, so an anchor saved from one
 * element still finds the row that holds it.
 */
package axis.android.sdk.client.ui.pageentry

import axis.android.sdk.client.base.largelist.LargeListLoadMore
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.content.listentry.ListItemRowElement
import axis.android.sdk.client.ui.pageentry.cs.CsHeaderOption
import axis.android.sdk.client.ui.pageentry.cs.SortFilterType
import axis.android.sdk.client.ui.pageentry.sports.st3.ST3RowEntry
import axis.android.sdk.client.ui.pageentry.sports.st3.ST3StageSelectorEntry
import axis.android.sdk.client.ui.pageentry.sports.st3.ST3TitleEntry

sealed class Payload {
    object Empty : Payload() {
        override fun containsScrollAnchor(scrollAnchor: Long): Boolean = false
        override val scrollAnchor: Long? = null
    }

    /**
     * A row matches only its own rowId. The fixed-id objects and data classes below therefore
     * share one anchor across all instances, whatever their fields hold.
     */
    open class StableRow(open val rowId: Long) : Payload() {
        override val scrollAnchor: Long? get() = rowId
        override fun containsScrollAnchor(scrollAnchor: Long): Boolean =
            this.scrollAnchor == scrollAnchor

    }

    class CSRow(
        override val rowId: Long,
        val listConfigHelper: ListConfigHelper,
        val listRowElements: List<ListItemRowElement>,
        val isLastRowBeforePagination: Boolean
    ) : StableRow(rowId) {
        /**
         * Matches if any element's id hash equals the anchor. For elements with ids "a" and "b",
         * passing "b".hashCode().toLong() returns true. An element with a null id gives a null
         * anchor, which never equals a Long. An empty list never matches.
         */
        override fun containsScrollAnchor(scrollAnchor: Long): Boolean = listRowElements.any {
            scrollAnchorOf(it) == scrollAnchor
        }

        /**
         * @return The scroll anchor of the first element of [listRowElements]
         */
        override val scrollAnchor: Long?
            get() = listRowElements.firstOrNull()?.let { scrollAnchorOf(it) }

        private fun scrollAnchorOf(scrollAnchorSource: ListItemRowElement): Long? =
            scrollAnchorSource.id?.hashCode()?.toLong()
    }

    object CSLoading : StableRow(STABLE_ID_CS_LOADING)
    object CSNoResults : StableRow(STABLE_ID_CS_NO_RESULTS)
    object EsNoResults : StableRow(STABLE_ID_ES_NO_RESULTS)

    data class CSHeader(
        val sortOptions: List<CsHeaderOption<SortFilterType>>,
        val maxRatingOptions: List<CsHeaderOption<String>>,
        val selectedSorting: SortFilterType,
        val selectedMaxRating: String,
        val isEmpty: Boolean
    ) : StableRow(STABLE_ID_CS_HEADER)

    object ESHeader : StableRow(STABLE_ID_ES_HEADER)

    object St3Loader : StableRow(STABLE_ID_ST3_LOADER)

    data class St3Title(val sT3TitleEntry: ST3TitleEntry) : StableRow(STABLE_ID_ST3_TITLE)

    data class St3Row(override val rowId: Long, val st3Entry: ST3RowEntry) : StableRow(rowId)

    data class St3LoadMore(override val rowId: Long, val st3LoadMore: LargeListLoadMore) :
        StableRow(rowId)
    data class St3StageSelector(override val rowId: Long, val st3StageSelector: ST3StageSelectorEntry)
        : StableRow(rowId)

    abstract fun containsScrollAnchor(scrollAnchor: Long): Boolean
    /**
     * A value for this [Payload] that can be used to find it within a list of [Payload]s.
     */
    abstract val scrollAnchor: Long?
}
