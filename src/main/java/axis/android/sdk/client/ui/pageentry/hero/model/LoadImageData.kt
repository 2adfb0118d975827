/*
 * Bundles a string-to-string image map with an ImageType and an optional Size, which is null
 * unless given.
 */
package axis.android.sdk.client.ui.pageentry.hero.model

import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.model.Size

data class LoadImageData(
    val images: Map<String, String>,
    val imageType: ImageType,
    val size: Size? = null
)
