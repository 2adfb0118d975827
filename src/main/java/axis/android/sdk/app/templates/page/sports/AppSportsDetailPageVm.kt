/*
 * Adapts the sports detail page view model for this app by overriding two actions, while passing
 * every injected dependency straight to SportsDetailPageVm. Sharing opens a share intent built
 * from the page item's title and the navigator's public page path. A missing subscription is
 * reported by posting a dialog request on the global event bus rather than by showing any UI from
 * the view model.
 */
package axis.android.sdk.app.templates.page.sports

import android.content.Context

import androidx.core.util.Pair

import axis.android.sdk.app.R
import axis.android.sdk.app.util.ActivityUtils
import axis.android.sdk.client.account.EntitlementsService
import axis.android.sdk.client.account.profile.ProfileModel
import axis.android.sdk.client.base.largelist.LargeListAdapterFactory
import axis.android.sdk.client.base.largelist.entrymapping.LargeListMapper
import axis.android.sdk.client.base.largelist.entrymapping.analytics.LargeListTrackingHelperFactory
import axis.android.sdk.client.player.PlaybackHelper
import axis.android.sdk.client.rx.RxEventBus
import axis.android.sdk.client.ui.page.sports.OpenDetailsUseCase
import axis.android.sdk.client.ui.page.sports.SportsDetailPageVm
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.common.device.DeviceContext
import axis.android.sdk.common.network.ConnectivityModel

import javax.inject.Inject

class AppSportsDetailPageVm @Inject constructor(resourceProvider: ResourceProvider,
                                                connectivityModel: ConnectivityModel,
                                                deviceContext: DeviceContext,
                                                listMapper: LargeListMapper,
                                                largeListAdapterFactory: LargeListAdapterFactory,
                                                trackingHelperFactory: LargeListTrackingHelperFactory,
                                                playbackHelper: PlaybackHelper,
                                                entitlementsService: EntitlementsService,
                                                profileModel: ProfileModel,
                                                openDetailsUseCase: OpenDetailsUseCase)
    : SportsDetailPageVm(resourceProvider, connectivityModel, deviceContext, listMapper, largeListAdapterFactory, trackingHelperFactory, playbackHelper, entitlementsService, profileModel, openDetailsUseCase) {

    override fun onShareClick(context: Context) {
        // Either link in the chain may be null, so the title is null when no page or item is
        // loaded, and it is passed on unchanged.
        val title = page?.item?.title
        // The path is read from the inherited pageNavigator at the moment of the click.
        val contentUrl = pageNavigator.publicPagePath

        ActivityUtils.openShareIntent(context, title, contentUrl)
    }

    override fun showNoSubscriptionDialog() {
        // The pair holds two string resource ids, the title first and the message second, for a
        // subscriber on the bus to resolve and display.
        RxEventBus.getInstance().postShowErrorMessageResDialogEvent(Pair<Int, Int>(
                R.string.dlg_title_not_available,
                R.string.dlg_message_not_available))
    }
}
