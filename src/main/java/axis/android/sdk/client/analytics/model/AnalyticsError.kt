/*
 * Holds one immutable error record whose text fields default to empty strings, while type and code
 * default to null.
 */
package axis.android.sdk.client.analytics.model

data class AnalyticsError (
    val path: String? = "",
    val message: String? = "",
    val status: String? = "",
    val isFatal: Boolean? = false,
    val type: String? = null,
    val code: Int? = null,
    val data: String? = "")
