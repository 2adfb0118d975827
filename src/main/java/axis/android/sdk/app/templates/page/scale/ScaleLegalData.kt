/*
 * Holds the string resource ids for the terms text and the privacy text.
 */
package axis.android.sdk.app.templates.page.scale

data class ScaleLegalData(
    val termsResId: Int,
    val privacyResId: Int
)
