/*
 * Assembles the app-wide Dagger graph from app modules and client-library modules. It injects
 * MainApplication and also exposes a few services directly. The component is @Singleton, which
 * lets the @Singleton providers in DeviceModule, ChromecastActionsModule and PlayerModule live
 * once per component instance. Activities and fragments get their injectors through the bindings
 * modules listed here. Objects that Dagger neither creates nor maps, such as the push service, use
 * the explicit inject methods.
 */
package axis.android.sdk.app.di

import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.downloads.di.DownloadModule
import axis.android.sdk.app.downloads.di.DownloadUiModule
import axis.android.sdk.app.drawer.di.AccountContentModule
import axis.android.sdk.app.notification.PushListenerService
import axis.android.sdk.app.notification.di.NotificationStylingModule
import axis.android.sdk.app.templates.page.AppPageToolbarExtensions
import axis.android.sdk.app.templates.page.account.di.AccountModule
import axis.android.sdk.app.templates.page.di.PageEntryModule
import axis.android.sdk.app.templates.page.di.PageModule
import axis.android.sdk.app.templates.page.epg.di.EpgModule
import axis.android.sdk.app.templates.pageentry.PageEntryFactory
import axis.android.sdk.client.account.AccountActions
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.di.AnalyticsModule
import axis.android.sdk.client.app.di.ApplicationModule
import axis.android.sdk.client.app.di.AwsModule
import axis.android.sdk.client.app.di.ClientComponent
import axis.android.sdk.client.base.di.ApiModule
import axis.android.sdk.client.base.di.ForgeLegalsModule
import axis.android.sdk.client.base.di.ScaleIdentityModule
import axis.android.sdk.client.config.ConfigActions
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.di.ContentModule
import axis.android.sdk.client.enhancedsearch.SearchModule
import axis.android.sdk.client.item.di.ItemDataModule
import axis.android.sdk.client.mtribes.di.MtribesModule
import axis.android.sdk.client.page.di.ClientFragmentBindingsModule
import axis.android.sdk.client.ui.di.ActivityModule
import axis.android.sdk.common.network.di.ConnectivityModule
import axis.android.sdk.downloads.di.ExoPlayerDownloadModule
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.di.NavigationModule

import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

/**
 * ChromecastActionsModule and PlayerModule take constructor arguments, so Dagger cannot create
 * them itself. Their instances must be supplied when the component is built. The client-library
 * PageModule is written with its full name because its simple name matches the app's own
 * PageModule.
 */
@Singleton
@Component(modules = [AndroidSupportInjectionModule::class,
    PageFactoryModule::class,
    AccountModule::class,
    PlayerModule::class,
    AccountContentModule::class,
    ActivityBindingsModule::class,
    ClientFragmentBindingsModule::class,
    FragmentBindingsModule::class,
    ServiceBindingsModule::class,
    PageModule::class,
    PageEntryModule::class,
    AndroidSupportInjectionModule::class,
    ApplicationModule::class,
    ApiModule::class,
    axis.android.sdk.client.page.di.PageModule::class,
    AnalyticsModule::class,
    ContentModule::class,
    ActivityModule::class,
    ChromecastActionsModule::class,
    ConnectivityModule::class,
    DownloadModule::class,
    ExoPlayerDownloadModule::class,
    DownloadUiModule::class,
    ItemDataModule::class,
    EpgModule::class,
    DeviceModule::class,
    NavigationModule::class,
    SportsModule::class,
    MtribesModule::class,
    SearchModule::class,
    AwsModule::class,
    NotificationStylingModule::class,
    ScaleIdentityModule::class,
    ForgeLegalsModule::class])
interface MainComponent : AndroidInjector<MainApplication>, ClientComponent {

    /**
     * These read-only properties let code outside the graph fetch these services straight from the
     * component. Each returns whatever binding the modules provide for that type.
     */
    val accountActions: AccountActions
    val configActions: ConfigActions
    val contentActions: ContentActions
    val pageNavigator: PageNavigator
    val analyticsActions: AnalyticsActions

    fun inject(factory: AppPageToolbarExtensions)
    fun inject(pageEntryFactory: PageEntryFactory)
    fun inject(service: PushListenerService)
}
