/*
 * Plain holder that pairs a policy string with a terms string.
 */
package axis.android.sdk.service.model

data class Field(
    val policy: String,
    val terms: String
)
