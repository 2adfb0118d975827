/*
 * Holds the query parameters for a list request on top of BaseApiParams, with paging, rating,
 * ordering, item-type and search filters, which callers set before passing the object on.
 */
package axis.android.sdk.client.content.listentry

import axis.android.sdk.client.base.network.BaseApiParams

data class ListParams @JvmOverloads constructor(
        var id: String? = null,
        var page: Int = 1,
        private var _pageSize: Int = 1,
        var maxRating: String? = null,
        var order: ListOrderType? = null,
        var orderBy: ListOrderByType? = null,
        var param: String? = null,
        var itemType: ListItemType? = null,
        var relations: List<String>? = null,
        var searchTerm: String? = null,
        var completed: Boolean? = null
) : BaseApiParams() {
    companion object {

        const val QUERY_RELATIONS_KEY_STAGE = "stage"
    }

    /**
     * Defaults to the string forms of the episode, show and season types.
     */
    var includeListData: List<String> =
            mutableListOf(ShowItemType.EPISODE.toString(), ShowItemType.SHOW.toString(), ShowItemType.SEASON.toString())

    var showItemType: ShowItemType = ShowItemType.EPISODE

    var pageSize: Int
        get() = _pageSize
        set(value) {
            // The setter stores 1 for zero or negative values, so pageSize = 0 or -5 stores 1 and
            // pageSize = 20 stores 20. The constructor writes _pageSize directly, so it skips this
            // check.
            _pageSize = if (value <= 0) 1 else value
        }
}
