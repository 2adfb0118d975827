/*
 * Picks which artwork from a cast item's metadata the Cast framework shows in each UI slot.
 * CastOptionsProvider registers it through CastMediaOptions, and the framework calls onPickImage
 * with hints naming the slot.
 */
package axis.android.sdk.chromecast

import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.common.images.WebImage

class AxisImagePicker : ImagePicker() {
    // Type 4 prefers the second image, types 1 and 2 the third; otherwise the first image is used
    override fun onPickImage(mediaMetadata: MediaMetadata?, imageHints: ImageHints): WebImage {
        var image: WebImage? = null

        if (mediaMetadata != null) {
            // With only one image there is nothing to choose, so index 0 is used whatever the
            // hint.
            if (mediaMetadata.images.size > 1) {
                // The size check above guarantees that index 1 exists here.
                if (imageHints.type == ImagePicker.IMAGE_TYPE_EXPANDED_CONTROLLER_BACKGROUND) {
                    image = mediaMetadata.images[1] ?: mediaMetadata.images[0]
                } else if (imageHints.type == ImagePicker.IMAGE_TYPE_NOTIFICATION_THUMBNAIL || imageHints.type == ImagePicker.IMAGE_TYPE_MINI_CONTROLLER_THUMBNAIL) {
                    // Example: with exactly two images, a thumbnail request gets index 0, because
                    // index 2 would be out of range.
                    image = if (mediaMetadata.images.size > 2) {
                        mediaMetadata.images[2] ?: mediaMetadata.images[0]
                    } else {
                        mediaMetadata.images[0]
                    }
                } else {
                    image = mediaMetadata.images[0]
                }
            } else if (mediaMetadata.images.isNotEmpty()) {
                image = mediaMetadata.images[0]
            }
        }

        return image!!
    }
}
