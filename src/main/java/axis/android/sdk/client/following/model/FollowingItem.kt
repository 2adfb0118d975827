/*
 * Pairs an item summary with its follow flag and, at construction, sets imageType from the first
 * key in IMAGE_TYPES found in the item's images map. imageType stays null when there is no map or
 * neither key exists. Being outside the constructor, imageType takes no part in equals or
 * hashCode.
 */
package axis.android.sdk.client.following.model

import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.service.model.ItemSummary

data class FollowingItem(val item: ItemSummary, val isFollowing: Boolean) : FollowingEntry() {

    val imageType: ImageType?

    init {
        var imageType: ImageType? = null
        if (item.images != null) {
            // First supported image type present on the item
            IMAGE_TYPES.firstOrNull({ item.images!!.containsKey(it) })?.let { imageType = ImageType.fromString(it) }
        }

        this.imageType = imageType
    }

    companion object {

        /**
         * Order matters: square is preferred over logo.
         */
        private val IMAGE_TYPES = listOf("square", "logo")
    }
}
