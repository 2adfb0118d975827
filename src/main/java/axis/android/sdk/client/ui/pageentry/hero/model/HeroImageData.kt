/*
 * Pairs an image URL string with a title in one immutable value.
 */
package axis.android.sdk.client.ui.pageentry.hero.model

data class HeroImageData(
    val url: String,
    val title: String
)
