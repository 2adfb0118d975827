/*
 * Pairs an Android Drawable with a title string in one immutable value.
 */
package axis.android.sdk.client.ui.pageentry.hero.model

import android.graphics.drawable.Drawable

data class BrandedImageData(
    val drawable: Drawable,
    val title: String
)
