/*
 * Holds ten nullable category strings parsed from the metadata JSON, declared here out of numeric
 * order.
 */
package com.renrovo.divaboadapter.feedpublisher.model

data class Categories(
    val category1: String?,
    val category10: String?,
    val category2: String?,
    val category3: String?,
    val category4: String?,
    val category5: String?,
    val category6: String?,
    val category7: String?,
    val category8: String?,
    val category9: String?
)
