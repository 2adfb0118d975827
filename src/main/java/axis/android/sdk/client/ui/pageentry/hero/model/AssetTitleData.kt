/*
 * Pairs a title string with the float text size used to show it.
 */
package axis.android.sdk.client.ui.pageentry.hero.model

data class AssetTitleData(
    val title: String,
    val textSize: Float
)
