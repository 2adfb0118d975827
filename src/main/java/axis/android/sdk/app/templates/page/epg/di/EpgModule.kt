/*
 * Dagger module that builds the EPG page's context and view model. The application-scoped Context
 * and LinearActions are wrapped in AppEpgContext and exposed as EpgContext, which Dagger then
 * passes to the view model provider. Neither provider is scoped, so each injection request creates
 * a fresh instance.
 */
package axis.android.sdk.app.templates.page.epg.di

import android.content.Context
import axis.android.sdk.app.templates.page.epg.AppEpgContext
import axis.android.sdk.client.ui.page.epg.EpgContext
import axis.android.sdk.client.ui.page.epg.EpgFragmentViewModel
import axis.android.sdk.client.ui.pageentry.linear.LinearActions
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.common.device.DeviceContext
import axis.android.sdk.common.di.qualifiers.ForApplication
import axis.android.sdk.common.network.ConnectivityModel
import dagger.Module
import dagger.Provides

@Module
class EpgModule {
    @Provides
    fun provideEpgContext(
        @ForApplication context: Context,
        linearActions: LinearActions,
    ): EpgContext = AppEpgContext(context, linearActions)

    /**
     * Receives the EpgContext from provideEpgContext, along with resource, connectivity and device
     * dependencies.
     */
    @Provides
    fun provideEpgFragmentViewModel(
        resourceProvider: ResourceProvider,
        connectivityModel: ConnectivityModel,
        deviceContext: DeviceContext,
        epgContext: EpgContext,
    ): EpgFragmentViewModel = EpgFragmentViewModel(
        resourceProvider,
        connectivityModel,
        deviceContext,
        epgContext,
    )
}
