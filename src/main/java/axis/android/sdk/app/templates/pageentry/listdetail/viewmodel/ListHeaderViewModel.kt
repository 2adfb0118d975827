/*
 * Exposes an item list's title, tagline, description and images for a list-detail header, and
 * picks a centred layout from the page entry template. The image properties build on each other:
 * each type getter makes an ImageType from a constant, the availability checks pass that type and
 * the images map to PageUiUtils.isImageAvailable, and the path getters read the map only when that
 * check passes. The init block requires itemList to be present at construction, which the non-null
 * assertion in getTitle relies on.
 */
package axis.android.sdk.app.templates.pageentry.listdetail.viewmodel

import axis.android.sdk.client.templates.pageentry.base.viewmodel.BaseItemListViewModel
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.client.util.image.Image
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

class ListHeaderViewModel(page: Page, pageEntry: PageEntry) : BaseItemListViewModel(page, pageEntry) {

    override fun getTitle(): String
        = itemList!!.title

    override fun getTagLine(): String?
        = itemList?.tagline

    val heroImageType: ImageType
        get() = ImageType.fromString(ImageType.WALLPAPER)

    val brandedTitleImage: Image
        get() = Image(brandedTitleImageType, brandedTitlePath)

    val channelLogoImage: Image
        get() = Image(channelLogoImageType, channelLogoPath)

    /**
     * Short-circuits to false when the item list has no images map at all, before PageUiUtils is
     * asked.
     */
    val isHeaderHeroAvailable: Boolean
        get() = images != null && isImageAvailable(heroImageType)

    val brandedTitleImageType: ImageType
        get() = ImageType.fromString(ImageType.BRAND)

    val channelLogoImageType: ImageType
        get() = ImageType.fromString(ImageType.LOGO)

    val brandedTitlePath: String?
        get() = getImagePath(brandedTitleImageType)

    val channelLogoPath: String?
        get() = getImagePath(channelLogoImageType)

    val isBrandedTitleAvailable: Boolean
        get() = isImageAvailable(brandedTitleImageType)

    val isChannelLogoAvailable: Boolean
        get() = isImageAvailable(channelLogoImageType)

    val images: Map<String, String>?
        get() = itemList?.images

    /**
     * Returns true whatever the item list holds.
     */
    override fun isRowEntryValid(): Boolean
        = true

    override fun getDescription(): String?
        = itemList?.description

    val isContentCentered: Boolean
        get() {
            val pageEntryTemplate = PageEntryTemplate.fromString(template)
            // Only the LH_2 and LFH_2 templates centre the content; any other template gives
            // false.
            return pageEntryTemplate == PageEntryTemplate.LH_2 || pageEntryTemplate == PageEntryTemplate.LFH_2
        }

    init {
        // Throws IllegalStateException during construction when the base class left itemList null.
        checkNotNull(itemList) { "ItemList should not be null" }
    }

    private fun isImageAvailable(imageType: ImageType): Boolean {
        return PageUiUtils.isImageAvailable(imageType, images)
    }

    private fun getImagePath(imageType: ImageType): String? {
        // The map key is imageType.toString(); a type that fails the availability check yields
        // null even if the key exists.
        return if (isImageAvailable(imageType)) images?.get(imageType.toString()) else null
    }

    /**
     * Nothing to set up beyond the null check in the init block.
     */
    override fun init() {}
}
