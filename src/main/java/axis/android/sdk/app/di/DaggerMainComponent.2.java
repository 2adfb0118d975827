package axis.android.sdk.app.di;

import androidx.lifecycle.ViewModelProvider;
import axis.android.sdk.app.downloads.DownloadActions;
import axis.android.sdk.app.downloads.di.DownloadUiModule_ProvideDownloadPanelViewModelProviderFactoryFactory;
import axis.android.sdk.app.downloads.viewmodel.DownloadPanelViewModel;
import axis.android.sdk.app.downloads.viewmodel.MyDownloadsViewModel;
import axis.android.sdk.app.drawer.di.AccountContentModule;
import axis.android.sdk.app.drawer.di.AccountContentModule_ProvideAccountContentModelFactory;
import axis.android.sdk.app.drawer.viewmodel.AccountContentViewModel;
import axis.android.sdk.app.startup.viewmodel.StartupViewModel;
import axis.android.sdk.app.templates.page.account.di.AccountModule;
import axis.android.sdk.app.templates.page.account.di.AccountModule_ProvideChangePasswordModuleFactory;
import axis.android.sdk.app.templates.page.account.di.AccountModule_ProvideChangePinModuleFactory;
import axis.android.sdk.app.templates.page.account.di.AccountModule_ProvideCreateProfileVmModuleFactory;
import axis.android.sdk.app.templates.page.account.di.AccountModule_ProvideDownloadSettingsModuleFactory;
import axis.android.sdk.app.templates.page.account.di.AccountModule_ProvideManageAccountVmModuleFactory;
import axis.android.sdk.app.templates.page.account.di.AccountModule_ProvideMyDownloadsViewModelFactory;
import axis.android.sdk.app.templates.page.account.di.AccountModule_ProvideRegistrationVmModuleFactory;
import axis.android.sdk.app.templates.page.account.di.AccountModule_ProvideSigninVmModuleFactory;
import axis.android.sdk.app.templates.page.account.viewmodels.ChangePasswordViewModel;
import axis.android.sdk.app.templates.page.account.viewmodels.DownloadSettingsViewModel;
import axis.android.sdk.app.templates.page.account.viewmodels.ManageAccountViewModel;
import axis.android.sdk.app.templates.page.account.viewmodels.ManagePinViewModel;
import axis.android.sdk.app.templates.page.account.viewmodels.ManageProfileViewModel;
import axis.android.sdk.app.templates.page.registration.RegistrationViewModel;
import axis.android.sdk.app.templates.page.signin.SigninViewModel;
import axis.android.sdk.app.templates.pageentry.sports.c1.C1LegacyViewHolderFactory;
import axis.android.sdk.app.templates.pageentry.sports.st1.ST1LegacyViewHolderFactory;
import axis.android.sdk.bottomnav.BottomNavModel;
import axis.android.sdk.client.account.AccountContentHelper;
import axis.android.sdk.client.account.EntitlementsService;
import axis.android.sdk.client.account.PinHelper;
import axis.android.sdk.client.account.ResumePointService;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.account.auth.AuthActions;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.api.AxisAnalyticsApi;
import axis.android.sdk.client.analytics.di.AnalyticsModule;
import axis.android.sdk.client.analytics.di.AnalyticsModule_ProvideAxisAnalyticsApiFactory;
import axis.android.sdk.client.analytics.dispatcher.AxisAnalyticsDispatcher;
import axis.android.sdk.client.app.di.ApplicationModule;
import axis.android.sdk.client.app.di.ApplicationModule_ProvidesContextFactory;
import axis.android.sdk.client.base.largelist.entrymapping.LargeListMapper;
import axis.android.sdk.client.base.largelist.entrymapping.helpers.SportsEventMapper;
import axis.android.sdk.client.base.largelist.entrymapping.helpers.SportsUiHelper;
import axis.android.sdk.client.base.largelist.entrymapping.paging.ST3PagingHelperFactory;
import axis.android.sdk.client.base.largelist.entrymapping.paging.STV2PagingHelperFactory;
import axis.android.sdk.client.base.network.AxisHttpClient;
import axis.android.sdk.client.base.network.AxisRetrofit;
import axis.android.sdk.client.config.FeatureFlagManager;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.enhancedsearch.RecentSearchesController;
import axis.android.sdk.client.page.di.PageModule_ProvidePageViewModelProviderFactoryFactory;
import axis.android.sdk.client.player.PlaybackAuthorisationService;
import axis.android.sdk.client.player.PlaybackHelper;
import axis.android.sdk.client.ui.page.PageViewModel;
import axis.android.sdk.client.ui.page.PageViewModel_Factory;
import axis.android.sdk.client.ui.page.sports.OpenDetailsUseCase;
import axis.android.sdk.client.ui.providers.ResourceProvider;
import axis.android.sdk.common.device.DeviceContext;
import axis.android.sdk.common.network.ConnectivityModel;
import axis.android.sdk.common.playback.PlayerContext;
import axis.android.sdk.common.util.ViewModelUtil;
import axis.android.sdk.navigation.api.PageNavigator;
import axis.android.sdk.player.viewmodel.PlayerViewModel;
import com.google.common.collect.ImmutableMap;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import javax.inject.Provider;

public final class DaggerMainComponent {

    /**
     * Holds the module instances and the shared providers, and builds each object graph on demand.
     * The private methods keep no cache, so every call returns a new instance; anything shared
     * across calls comes only through a Provider field.
     */
    private static final class MainComponentImpl implements MainComponent {

        /**
         * Module fields are final and are passed to the static provide methods, which build the
         * bound object from these module instances.
         */
        private final PlayerModule playerModule;

        private final ApplicationModule applicationModule;

        private final AnalyticsModule analyticsModule;

        private final AccountModule accountModule;

        private final AccountContentModule accountContentModule;

        /**
         * Provider fields are not final, so each must be assigned before any method below calls
         * get() on it, or that call throws NullPointerException.
         */
        private Provider<AnalyticsActions> analyticsActionsProvider;

        private Provider<ConnectivityModel> connectivityModelProvider;

        private Provider<PageNavigator> providePageNavigatorProvider;

        private Provider<ContentActions> contentActionsProvider;

        private Provider<DownloadActions> downloadActionsProvider;

        private Provider<AccountContentHelper> accountContentHelperProvider;

        private Provider<RecentSearchesController> provideRecentSearchControllerProvider;

        private Provider<FeatureFlagManager> provideFeatureFlagManagerProvider;

        private Provider<PinHelper> pinHelperProvider;

        private Provider<AuthActions> authActionsProvider;

        private Provider<AxisHttpClient> axisHttpClientProvider;

        private Provider<EntitlementsService> entitlementsServiceProvider;

        private Provider<ProfileModel> profileModelProvider;

        private Provider<DeviceContext> provideDeviceContextProvider;

        private Provider<PlayerContext> providesAppPlayerContextProvider;

        private Provider<AxisRetrofit> providesAxisRetrofitProvider;

        private Provider<SessionManager> providesSessionManagerProvider;

        private Provider<ResourceProvider> resourceProvider;

        private Provider<ResumePointService> resumePointServiceProvider;

        private Provider<ST3PagingHelperFactory> sT3PagingHelperFactoryProvider;

        private Provider<STV2PagingHelperFactory> sTV2PagingHelperFactoryProvider;

        /**
         * The second map is empty, so only the class-keyed injector factories can serve an
         * injection request.
         */
        private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(
                    mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                    ImmutableMap.of());
        }

        /**
         * Builds a new analytics API on each call from the shared HTTP client and Retrofit
         * providers.
         */
        private AxisAnalyticsApi axisAnalyticsApi() {
            return AnalyticsModule_ProvideAxisAnalyticsApiFactory.provideAxisAnalyticsApi(
                    analyticsModule, axisHttpClientProvider.get(), providesAxisRetrofitProvider.get());
        }

        /**
         * Each dispatcher gets its own new AxisAnalyticsApi. Only the session manager comes from a
         * provider.
         */
        private AxisAnalyticsDispatcher axisAnalyticsDispatcher() {
            return new AxisAnalyticsDispatcher(providesSessionManagerProvider.get(), axisAnalyticsApi());
        }

        /**
         * Shares its name with the resourceProvider field, but does not read it: this builds a new
         * ResourceProvider around the application context on every call.
         */
        private ResourceProvider resourceProvider() {
            return new ResourceProvider(ApplicationModule_ProvidesContextFactory.providesContext(applicationModule));
        }

        /**
         * Takes a fresh ResourceProvider and its own SportsUiHelper, so two mappers never share
         * those two objects.
         */
        private SportsEventMapper sportsEventMapper() {
            return new SportsEventMapper(entitlementsServiceProvider.get(), profileModelProvider.get(), new SportsUiHelper(), resumePointServiceProvider.get(), resourceProvider());
        }

        /**
         * Ends up with two separate SportsUiHelper instances: one passed here directly and one
         * inside the new SportsEventMapper.
         */
        private LargeListMapper largeListMapper() {
            return new LargeListMapper(ApplicationModule_ProvidesContextFactory.providesContext(applicationModule), profileModelProvider.get(), sTV2PagingHelperFactoryProvider.get(), sT3PagingHelperFactoryProvider.get(), new SportsUiHelper(), sportsEventMapper());
        }

        private C1LegacyViewHolderFactory c1LegacyViewHolderFactory() {
            return new C1LegacyViewHolderFactory(contentActionsProvider.get());
        }

        private ST1LegacyViewHolderFactory sT1LegacyViewHolderFactory() {
            return new ST1LegacyViewHolderFactory(contentActionsProvider.get());
        }

        /**
         * The authorisation service and the PlaybackHelper that wraps it both take
         * contentActionsProvider.get(), so both see whatever instance that provider hands out.
         */
        private PlaybackAuthorisationService playbackAuthorisationService() {
            return PlayerModule_ProvidesPlaybackAuthorisationServiceFactory.providesPlaybackAuthorisationService(playerModule, contentActionsProvider.get());
        }

        private PlaybackHelper playbackHelper() {
            return new PlaybackHelper(playbackAuthorisationService(), contentActionsProvider.get());
        }

        /**
         * Builds a new PlaybackHelper and authorisation service chain on each call. The other
         * three dependencies come from providers.
         */
        private OpenDetailsUseCase openDetailsUseCase() {
            return new OpenDetailsUseCase(entitlementsServiceProvider.get(), playbackHelper(), providePageNavigatorProvider.get(), analyticsActionsProvider.get());
        }

        private BottomNavModel bottomNavModel() {
            return new BottomNavModel(contentActionsProvider.get(), provideFeatureFlagManagerProvider.get());
        }

        private PlayerViewModel playerViewModel() {
            return new PlayerViewModel(providesAppPlayerContextProvider.get(), connectivityModelProvider.get());
        }

        /**
         * The PlayerViewModel is built here, when the factory is created, not later when a
         * ViewModelProvider asks for it. A second call yields a second view model.
         */
        private ViewModelProvider.Factory namedViewModelProviderFactory() {
            return PlayerModule_Companion_ProvidePlayerViewModelProviderFactoryFactory.providePlayerViewModelProviderFactory(new ViewModelUtil(), playerViewModel());
        }

        /**
         * Constructor arguments are supplied first, then member injection runs on the new
         * instance. Code in the constructor therefore cannot rely on injected members.
         */
        private PageViewModel pageViewModel() {
            return injectPageViewModel(PageViewModel_Factory.newInstance(resourceProvider(), connectivityModelProvider.get(), provideDeviceContextProvider.get()));
        }

        /**
         * Like the player factory, this builds its PageViewModel immediately, with its own new
         * ResourceProvider.
         */
        private ViewModelProvider.Factory namedViewModelProviderFactory2() {
            return PageModule_ProvidePageViewModelProviderFactoryFactory.providePageViewModelProviderFactory(new ViewModelUtil(), pageViewModel());
        }

        private StartupViewModel startupViewModel() {
            return new StartupViewModel(connectivityModelProvider.get(), contentActionsProvider.get(), downloadActionsProvider.get());
        }

        /**
         * StartupViewModel is built eagerly from connectivity, content and download actions before
         * the factory exists.
         */
        private ViewModelProvider.Factory namedViewModelProviderFactory3() {
            return PageFactoryModule_ProvideStartupViewModelProviderFactoryFactory.provideStartupViewModelProviderFactory(new ViewModelUtil(), startupViewModel());
        }

        /**
         * The module decides the concrete view model type. This method only passes the content
         * actions and account content helper through.
         */
        private AccountContentViewModel accountContentViewModel() {
            return AccountContentModule_ProvideAccountContentModelFactory.provideAccountContentModel(
                    accountContentModule, contentActionsProvider.get(), accountContentHelperProvider.get());
        }

        /**
         * The argument order must match the module's provide method: content actions,
         * connectivity, recent searches, then feature flags.
         */
        private SigninViewModel signinViewModel() {
            return AccountModule_ProvideSigninVmModuleFactory.provideSigninVmModule(
                    accountModule, contentActionsProvider.get(), connectivityModelProvider.get(), provideRecentSearchControllerProvider.get(), provideFeatureFlagManagerProvider.get());
        }

        private RegistrationViewModel registrationViewModel() {
            return AccountModule_ProvideRegistrationVmModuleFactory.provideRegistrationVmModule(
                    accountModule, contentActionsProvider.get(), connectivityModelProvider.get());
        }

        /**
         * Profile and account management take the same six arguments in the same order and differ
         * only in which module method builds the result.
         */
        private ManageProfileViewModel manageProfileViewModel() {
            return AccountModule_ProvideCreateProfileVmModuleFactory.provideCreateProfileVmModule(
                    accountModule, contentActionsProvider.get(), pinHelperProvider.get(), accountContentHelperProvider.get(), connectivityModelProvider.get(), downloadActionsProvider.get());
        }

        private ManageAccountViewModel manageAccountViewModel() {
            return AccountModule_ProvideManageAccountVmModuleFactory.provideManageAccountVmModule(
                    accountModule, contentActionsProvider.get(), pinHelperProvider.get(), accountContentHelperProvider.get(), connectivityModelProvider.get(), downloadActionsProvider.get());
        }

        private ChangePasswordViewModel changePasswordViewModel() {
            return AccountModule_ProvideChangePasswordModuleFactory.provideChangePasswordModule(
                    accountModule, contentActionsProvider.get(), authActionsProvider.get(), connectivityModelProvider.get());
        }

        /**
         * The first two arguments here are the account content helper and then the pin helper,
         * unlike the other account methods, which pass content actions first.
         */
        private ManagePinViewModel managePinViewModel() {
            return AccountModule_ProvideChangePinModuleFactory.provideChangePinModule(
                    accountModule, accountContentHelperProvider.get(), pinHelperProvider.get(), contentActionsProvider.get(), connectivityModelProvider.get());
        }

        private DownloadSettingsViewModel downloadSettingsViewModel() {
            return AccountModule_ProvideDownloadSettingsModuleFactory.provideDownloadSettingsModule(
                    accountModule, contentActionsProvider.get(), downloadActionsProvider.get());
        }

        private DownloadPanelViewModel downloadPanelViewModel() {
            return new DownloadPanelViewModel(contentActionsProvider.get(), connectivityModelProvider.get(), downloadActionsProvider.get());
        }

        /**
         * Wraps a DownloadPanelViewModel that is created at factory construction time, like the
         * other view model factories.
         */
        private ViewModelProvider.Factory namedViewModelProviderFactory4() {
            return DownloadUiModule_ProvideDownloadPanelViewModelProviderFactoryFactory.provideDownloadPanelViewModelProviderFactory(new ViewModelUtil(), downloadPanelViewModel());
        }

        /**
         * Built through AccountModule rather than a factory wrapper, so callers receive the view
         * model itself.
         */
        private MyDownloadsViewModel myDownloadsViewModel() {
            return AccountModule_ProvideMyDownloadsViewModelFactory.provideMyDownloadsViewModel(
                    accountModule, contentActionsProvider.get(), downloadActionsProvider.get());
        }

    }
}
