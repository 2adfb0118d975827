/*
 * Backs a page entry that shows one image. At construction it reads the entry's image map, keeps
 * the first key and value as an image type and URL, and wraps them in an Image. Later sizing asks
 * that Image for the height that matches the dynamic width. Construction throws when no image type
 * can be resolved.
 */
package axis.android.sdk.app.templates.pageentry

import axis.android.sdk.app.templates.pageentry.base.viewmodels.DynamicContentEntryVm
import axis.android.sdk.client.app.ui.image.AppImageType
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.util.image.Image
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

import java.text.MessageFormat

open class ImageEntryViewModel(page: Page, pageEntry: PageEntry, contentActions: ContentActions) :
        DynamicContentEntryVm(page, pageEntry, contentActions) {

    private lateinit var image: Image

    var images: Map<String, String>
    var imageType: ImageType? = null
    var imgUrl: String? = null

    private val pageNavigator: PageNavigator

    init {
        this.pageNavigator = contentActions.pageNavigator
        this.images = pageEntry.images

        // setupImage has to run in the initializer so the lateinit image is assigned before
        // getImgHeight reads it.
        setupImage()
    }

    override fun init() {
        // do nothing
    }

    override fun isRowEntryValid(): Boolean = true

    override fun initDimensions() {
        width = dynamicWidth
        height = getImgHeight(width)
    }

    /**
     * The default getLink() is evaluated on each call, so a null path is passed through to
     * Screen.forPath unchanged.
     */
    fun openPage(path: String? = getLink()) {
        pageNavigator.changePage(Screen.forPath(path))
    }

    private fun setupImage() {
        // Only the first image entry is used
        for ((key, value) in images) {
            imageType = AppImageType.fromString(key)
            imgUrl = value
            break
        }

        // This throws IllegalStateException when the map is empty or when fromString returned null
        // for the first key.
        checkNotNull(imageType) { MessageFormat.format("{0} : Could not retrieve image type", TAG).toString() }

        image = Image(imageType!!, imgUrl)

    }

    /**
     * The height comes from the Image's own calculation, so it scales with whatever width
     * initDimensions supplies.
     */
    private fun getImgHeight(width: Int): Int = image.calculateHeight(width)

    companion object {
        private const val TAG = "ImageEntryViewModel"
    }
}
