/*
 * Adds a single nullable scroll anchor to the standard page view model, so the list detail
 * fragment can restore its position after its view is rebuilt.
 */
package axis.android.sdk.app.templates.page.listdetail

import axis.android.sdk.client.ui.page.PageViewModel
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.common.device.DeviceContext
import axis.android.sdk.common.network.ConnectivityModel
import javax.inject.Inject

/**
 * ListDetail list page view model.
 * Use [ListDetailFragment] to display corresponding view.
 */
class ListDetailViewModel @Inject constructor(
    resourceProvider: ResourceProvider,
    connectivityModel: ConnectivityModel,
    deviceContext: DeviceContext
) :
    PageViewModel(resourceProvider, connectivityModel, deviceContext) {
    /**
     * Null until a fully visible row is saved on pause.
     */
    var scrollAnchor: Long? = null
}
