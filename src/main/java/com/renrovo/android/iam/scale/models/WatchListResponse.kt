/*
 * Pairs a non-null list of watch entries with its paging details.
 */
package com.renrovo.android.iam.scale.models

data class WatchListResponse (
        val items : List<WatchModel>,
        val paging : Paging
)
