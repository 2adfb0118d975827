/*
 * Shows, hides or keeps the wallpaper image of a schedule item inside the overlay. bindImage hides
 * the image for a null or blackout schedule, or when no wallpaper is available. Otherwise it shows
 * the image, and it loads only when the URL differs from the last one recorded, so binding the
 * same schedule again does not reload it. resetUrl clears that record, which forces the next bind
 * to load.
 */
package axis.android.sdk.client.ui.pageentry.linear.widget

import axis.android.sdk.client.ui.pageentry.linear.isBlackoutSchedule
import axis.android.sdk.client.ui.widget.ImageContainer
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.fadeOut
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show

class OverlayImageController(val overlayImage: ImageContainer) {

    private var currentWallpaperImageUrl: String? = null

    fun bindImage(itemSchedule: ItemScheduleSummary?) {
        if (itemSchedule != null && !itemSchedule.isBlackoutSchedule()) {
            val itemImages = itemSchedule.item.images
            val imageType = ImageType.fromString("wallpaper")
            if (PageUiUtils.isImageAvailable(imageType, itemImages)) {
                overlayImage.show()
                val newImageUrl = itemImages[imageType.toString()]
                // Reload only when the wallpaper URL has changed
                if (currentWallpaperImageUrl != newImageUrl) {
                    // The load is sized to the full screen width.
                    overlayImage.loadImage(itemImages, imageType, UiUtils.getScreenWidth(overlayImage.context))
                    currentWallpaperImageUrl = newImageUrl
                }
            } else {
                hideImage()
            }
        } else {
            hideImage()
        }
    }

    fun resetUrl() {
        currentWallpaperImageUrl = null
    }

    /**
     * resetActionOverlay uses the default of false, which hides the image at once; passing true
     * fades it out instead.
     */
    fun hideImage(animated: Boolean = false) = if (animated) overlayImage.fadeOut() else overlayImage.hide()
}
