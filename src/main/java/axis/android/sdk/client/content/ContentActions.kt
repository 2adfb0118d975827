package axis.android.sdk.client.content

import axis.android.sdk.client.account.AccountActions
import axis.android.sdk.client.account.profile.ProfileActions
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.config.ConfigActions
import axis.android.sdk.client.content.itementry.ItemActions
import axis.android.sdk.client.content.itementry.VideoActions
import axis.android.sdk.client.content.listentry.ListActions
import axis.android.sdk.client.page.PageActions
import axis.android.sdk.client.scaleidentity.ScaleActions
import axis.android.sdk.client.ui.pageentry.linear.LinearActions
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.navigation.api.PageNavigator

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Main interface to provide content-related actions
 */
@Singleton
class ContentActions @Inject constructor(val pageActions: PageActions,
        val configActions: ConfigActions,
        val accountActions: AccountActions,
        val listActions: ListActions,
        val itemActions: ItemActions,
        val videoActions: VideoActions,
        val analyticsActions: AnalyticsActions,
        val profileActions: ProfileActions,
        val resourceProvider: ResourceProvider,
        val connectivityModel: ConnectivityModel,
        val linearActions: LinearActions,
        val pageNavigator: PageNavigator,
        val scaleActions: ScaleActions)
