package axis.android.sdk.app.templates.page.itemdetail

import android.os.Bundle
import axis.android.sdk.client.page.ItemDetailPageHelper
import axis.android.sdk.client.ui.page.PageViewModel
import axis.android.sdk.client.ui.page.State
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.device.DeviceContext
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.service.model.Page
import javax.inject.Inject

/**
 * View model for item detail page.
 */
class ItemDetailPageVm @Inject constructor(
        resourceProvider: ResourceProvider,
        connectivityModel: ConnectivityModel,
        deviceContext: DeviceContext
) : PageViewModel(resourceProvider, connectivityModel, deviceContext) {

    /**
     * Null until onPostPageLoad runs, so before then the hero getters below return an empty map
     * and false.
     */
    private var itemDetailPageHelper: ItemDetailPageHelper? = null
    var isDetailPageTrackedAsViewed: Boolean = false
        private set

    /**
     * Marks the detail page as tracked as viewed.
     */
    fun trackDetailPageAsViewed() {
        isDetailPageTrackedAsViewed = true
    }

    /**
     * Resets the detail page viewed flag.
     */
    fun resetDetailPageAsViewed() {
        isDetailPageTrackedAsViewed = false
    }

    override fun extractArguments(arguments: Bundle?) {
        super.extractArguments(arguments)

        // When the base class has marked preconditions failed, pageParams are left exactly as the
        // base class set them.
        if (state != State.PRE_CONDITIONS_FAILED) {
            // A null pageParams stays null. Otherwise it is replaced by the item detail form,
            // by the page summary's template, which may itself be null.
            pageParams = pageParams?.run {
                // If pageParams are included rewrite them for the item detail page.
                ItemDetailPageHelper.getItemDetailPageParams(this, pageRoute?.pageSummary?.template)
            }
        } else {
            AxisLogger.instance().e("ItemDetail Page params could not be included as state is => ${State.PRE_CONDITIONS_FAILED}")
        }
    }

    override fun onPostPageLoad(page: Page) {
        super.onPostPageLoad(page)
        // Rebuilt on every page load, so the hero values follow the most recently loaded page.
        itemDetailPageHelper = ItemDetailPageHelper(page)
    }

    val heroImages: Map<String, String>
        get() = itemDetailPageHelper?.getHeroImages() ?: emptyMap()

    val heroImageType: ImageType
        get() = ItemDetailPageHelper.heroImageType

    val isHeroComponentAvailable
        get() = itemDetailPageHelper?.isHeroComponentAvailable ?: false
}
