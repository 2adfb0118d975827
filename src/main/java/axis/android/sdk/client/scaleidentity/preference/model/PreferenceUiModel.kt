/*
 * Holds one account preference for display; enabled is a var so a toggle can flip it in place
 * while the row stays the same object.
 */
package axis.android.sdk.client.scaleidentity.preference.model

data class PreferenceUiModel(
    val bucketId: String,
    val property: String,
    val title: String,
    val description: String,
    val classification: String,
    var enabled: Boolean = false
)
