/*
 * Extends ImageType so that the key "custom" is accepted as valid and treated as transparent.
 * Every other key is left to the base class rules.
 */
package axis.android.sdk.client.app.ui.image

import axis.android.sdk.client.util.image.ImageType

open class AppImageType(imageKey: String) : ImageType(imageKey) {

    companion object {
        @JvmStatic
        fun fromString(imageKey: String): AppImageType {
            return AppImageType(imageKey)
        }
    }

    override fun isTransparent(): Boolean {
        return this.imageKey == "custom" || super.isTransparent()
    }

    override fun isValid(imageType: String): Boolean {
        return imageType == "custom" || super.isValid(imageType)
    }
}
