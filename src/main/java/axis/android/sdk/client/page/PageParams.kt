/*
 * Holds the query values for a page request: a required path plus optional paging, item-detail,
 * text-format and rating values that default to null. The one-argument constructor gives Java
 * callers a path-only form.
 */
package axis.android.sdk.client.page

import axis.android.sdk.client.base.network.BaseApiParams

/**
 * Class that is used to wrap get pages requests parameters
 *
 */
data class PageParams(
    var path: String,
    var listPageSize: Int? = null,
    var listPageSizeLarge: Int? = null,
    var maxListPrefetch: Int? = null,
    var itemDetailExpand: String? = null,
    var itemDetailSelectSeason: String? = null,
    var textEntryFormat: String? = null,
    var maxRating: String? = null
) : BaseApiParams() {

    constructor(path: String) : this(path, null, null, null, null, null, null, null)
}
