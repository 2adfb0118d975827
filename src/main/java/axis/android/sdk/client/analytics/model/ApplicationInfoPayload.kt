/*
 * Holds an immutable application description whose nullable fields all default to empty strings.
 */
package axis.android.sdk.client.analytics.model

data class ApplicationInfoPayload (
    val name: String? = "",
    val version: String? = "",
    val build: String? = "",
    val env: String? = ""
)
