/*
 * Page position, page size and total item count for paged results.
 */
package com.renrovo.android.iam.scale.models

data class Paging(val page: Int, val pageSize: Int, val itemsTotalCount: Int)
