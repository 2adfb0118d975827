/*
 * Builds the header state for continuous-scrolling entries and turns a chosen sort and maximum
 * rating into list request parameters. The sort and rating options are computed once, at
 * construction, from string resources and the config's classification map, and every payload
 * reuses them. getFilterListParams maps each SortFilterType to an order-by field and a direction,
 * and sets the page size according to whether the device is a TV.
 */
package axis.android.sdk.client.ui.pageentry.cs

import android.content.Context
import androidx.annotation.StringRes
import axis.android.sdk.client.R
import axis.android.sdk.client.config.ConfigModel
import axis.android.sdk.client.content.listentry.ListOrderByType
import axis.android.sdk.client.content.listentry.ListOrderType
import axis.android.sdk.client.content.listentry.ListParams
import axis.android.sdk.client.ui.pageentry.Payload
import axis.android.sdk.common.di.qualifiers.ForApplication
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.uicomponents.extension.isTv
import java.text.MessageFormat
import javax.inject.Inject

class CsHeaderHelper @Inject constructor(@ForApplication private val context: Context,
                                         private val configModel: ConfigModel) {

    companion object {
        /**
         * The page size used on TV; any other device requests 100 items per page.
         */
        const val TV_PAGE_SIZE = 50
    }

    /**
     * These run at construction, after the injected fields are set. Any change to the config's
     * classification map made after construction is not reflected in the options.
     */
    private val sortOptions = getSortOptions()
    private val maxRatingOptions = getMaxRatingOptions()

    fun createPayload(
        selectedSorting: SortFilterType,
        selectedMaxRating: String,
        isEmpty: Boolean
    ): Payload.CSHeader {
        return Payload.CSHeader(
            sortOptions,
            maxRatingOptions,
            selectedSorting,
            selectedMaxRating,
            isEmpty
        )
    }

    private fun getSortOptions(): List<CsHeaderOption<SortFilterType>> {
        val sortEnumList = SortFilterType.values().toList()
        // Both lists follow enum declaration order, so zip pairs each value with its own label.
        val sortNameResourceList = sortEnumList.map { sortingToString(it) }
        val sortNameList = sortNameResourceList.map { context.getString(it) }
        return sortEnumList.zip(sortNameList).map {
            CsHeaderOption(it.first, it.second)
        }
    }

    @StringRes
    private fun sortingToString(sortingType: SortFilterType): Int {
        // This when is an exhaustive expression over the enum, so adding a SortFilterType will not
        // compile until the new value gets a label here.
        return when (sortingType) {
            SortFilterType.DEFAULT -> R.string.txt_order_by_type_default
            SortFilterType.A_TO_Z -> R.string.txt_order_by_type_a_to_z
            SortFilterType.Z_TO_A -> R.string.txt_order_by_type_z_to_a
            SortFilterType.LATEST_ADDED -> R.string.txt_order_by_type_latest_added
            SortFilterType.OLDEST_ADDED -> R.string.txt_order_by_type_oldest_added
            SortFilterType.LATEST_RELEASE -> R.string.txt_order_by_type_latest_release
            SortFilterType.OLDEST_RELEASE -> R.string.txt_order_by_type_oldest_release
        }
    }

    private fun getMaxRatingOptions(): List<CsHeaderOption<String>> {
        return arrayListOf<CsHeaderOption<String>>().apply {
            // An empty-key option labelled with the any-rating text always comes first, ahead of
            // the classification entries.
            add(
                CsHeaderOption(
                    "",
                    context.getString(R.string.txt_max_rating_any)
                )
            )
            // A null map adds nothing, which leaves only the first option. Entries follow the
            // map's iteration order, each keyed by its map key and labelled with its name.
            configModel.classificationMap.orEmpty().forEach { entry ->
                add(CsHeaderOption(entry.key, entry.value.name))
            }
        }
    }

    fun getFilterListParams(list: ItemList, sorting: SortFilterType, maxRating: String): ListParams {
        return ListParams(list.id).apply {
            this.maxRating = maxRating
            // For example, a TV yields 50, and any other device yields 100.
            pageSize = if (context.isTv()) TV_PAGE_SIZE else 100
            param = list.parameter
            // Sorting is applied last; for DEFAULT, orderBy and order keep whatever ListParams
            // already holds.
            setSorting(this, sorting)
        }
    }

    private fun setSorting(params: ListParams, sortFilterType: SortFilterType) {
        when (sortFilterType) {
            // Each pair of cases shares one order-by field and differs only by direction; for
            // example, Z_TO_A reuses A_TO_Z with descending order.
            SortFilterType.A_TO_Z -> {
                params.orderBy = ListOrderByType.A_TO_Z
                params.order = ListOrderType.ASCENDING
            }
            SortFilterType.Z_TO_A -> {
                params.orderBy = ListOrderByType.A_TO_Z
                params.order = ListOrderType.DESCENDING
            }
            SortFilterType.LATEST_ADDED -> {
                params.orderBy = ListOrderByType.DATE_ADDED
                params.order = ListOrderType.DESCENDING
            }
            SortFilterType.OLDEST_ADDED -> {
                params.orderBy = ListOrderByType.DATE_ADDED
                params.order = ListOrderType.ASCENDING
            }
            SortFilterType.LATEST_RELEASE -> {
                params.orderBy = ListOrderByType.RELEASE_YEAR
                params.order = ListOrderType.DESCENDING
            }
            SortFilterType.OLDEST_RELEASE -> {
                params.orderBy = ListOrderByType.RELEASE_YEAR
                params.order = ListOrderType.ASCENDING
            }
            else -> {
                // Only DEFAULT reaches this branch, since it is the one enum value without a case
                // above. It logs a warning and leaves the ordering untouched.
                AxisLogger.instance().w(MessageFormat.format("SortFilterType : {0} not supported",  sortFilterType))
            }
        }
    }
}
