/*
 * Pairs a PageEntry with a Payload that selects how the row is shown. Each payload class maps to
 * an integer view-type constant, and payloads with no mapping get VIEW_TYPE_UNSUPPORTED (-1).
 * Fixed stable-id constants are declared alongside.
 */
package axis.android.sdk.client.ui.pageentry

import axis.android.sdk.service.model.PageEntry
import kotlin.reflect.KClass

/**
 * Data-class equality compares both pageEntry and payload. JvmOverloads gives Java callers a
 * one-argument constructor that defaults payload to Payload.Empty.
 */
data class PageRow @JvmOverloads constructor(val pageEntry: PageEntry, val payload: Payload = Payload.Empty) {
    companion object {
        /**
         * A single shared instance built from an empty PageEntry paired with EsNoResults; its view
         * type resolves to VIEW_TYPE_ES_NO_RESULTS.
         */
        val enhancedSearchNoResultsRow: PageRow = PageRow(PageEntry(), Payload.EsNoResults)

    }

    /**
     * True when payload equals Payload.Empty, which is the constructor default.
     */
    fun isLegacyViewHolder() = payload == Payload.Empty
}

const val VIEW_TYPE_UNSUPPORTED = -1
const val VIEW_TYPE_CS_ROW = 5000
const val VIEW_TYPE_CS_LOADING = 5001
const val VIEW_TYPE_CS_EMPTY = 5002
const val VIEW_TYPE_CS_HEADER = 5003
const val VIEW_TYPE_ES_NO_RESULTS = 5004
const val VIEW_TYPE_ES_HEADER = 5005
const val VIEW_TYPE_ST3_LOADER = 5006
const val VIEW_TYPE_ST3_TITLE = 5007
const val VIEW_TYPE_ST3_ROW = 5008
const val VIEW_TYPE_ST3_LOAD_MORE = 5009
const val VIEW_TYPE_ST3_STAGE_SELECTOR = 5010

const val STABLE_ID_CS_LOADING = 10000L
const val STABLE_ID_CS_NO_RESULTS = 10001L
const val STABLE_ID_CS_HEADER = 10002L
const val STABLE_ID_ES_NO_RESULTS = 10003L
const val STABLE_ID_ES_HEADER = 10004L
const val STABLE_ID_ST3_LOADER = 10005L
const val STABLE_ID_ST3_TITLE = 10006L

/**
 * Keys are exact runtime classes, so a subclass of a listed payload finds no entry and falls to
 * VIEW_TYPE_UNSUPPORTED.
 */
private val viewTypes: Map<KClass<out Payload>, Int> = mapOf(
    Payload.CSLoading::class to VIEW_TYPE_CS_LOADING,
    Payload.CSRow::class to VIEW_TYPE_CS_ROW,
    Payload.CSNoResults::class to VIEW_TYPE_CS_EMPTY,
    Payload.CSHeader::class to VIEW_TYPE_CS_HEADER,
    Payload.EsNoResults::class to VIEW_TYPE_ES_NO_RESULTS,
    Payload.ESHeader::class to VIEW_TYPE_ES_HEADER,
    Payload.St3Loader::class to VIEW_TYPE_ST3_LOADER,
    Payload.St3Title::class to VIEW_TYPE_ST3_TITLE,
    Payload.St3Row::class to VIEW_TYPE_ST3_ROW,
    Payload.St3LoadMore::class to VIEW_TYPE_ST3_LOAD_MORE,
    Payload.St3StageSelector::class to VIEW_TYPE_ST3_STAGE_SELECTOR
)

/**
 * Computed once when the file loads, this set holds the eleven mapped ids, 5000 through 5010, and
 * never includes VIEW_TYPE_UNSUPPORTED.
 */
private val supportedViewTypes = viewTypes.values.toSet()
fun getSupportedViewTypes(): Set<Int> = supportedViewTypes

fun getViewTypeByPayload(payload: Payload): Int {
    // Looks up payload::class, the runtime class. Payload.Empty has no entry, so it returns -1, as
    // does any other unmapped payload.
    return viewTypes.getOrElse(payload::class) { VIEW_TYPE_UNSUPPORTED }
}
