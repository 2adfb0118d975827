/*
 * Carries one search request's term, include list, grouping flag, result cap and rating cap;
 * grouping defaults to true and the rest to null.
 */
package axis.android.sdk.client.search

import axis.android.sdk.client.base.network.BaseApiParams
import axis.android.sdk.service.CollectionFormats

data class SearchParams(
        val term: String? = null,
        val include: CollectionFormats.CSVParams? = null,
        var group: Boolean = true,
        var maxResults: Int? = null,
        val maxRating: String? = null)
    : BaseApiParams()
