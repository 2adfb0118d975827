/*
 * Holds a width and height pair, both defaulting to zero.
 */
package axis.android.sdk.app.templates.pageentry.hero.viewholder

data class ImageSize(val width: Int = 0, val height: Int = 0)
