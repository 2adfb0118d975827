/*
 * Groups six Int settings: a margin, a pager height, three text sizes and a duration.
 */
package axis.android.sdk.client.ui.pageentry.hero.model

data class Hx1ConfigData(
    val hxMargin: Int,
    val pagerHeight: Int,
    val textSizeShort: Int,
    val textSizeLong: Int,
    val textSizeExtraLong: Int,
    val duration: Int
)
