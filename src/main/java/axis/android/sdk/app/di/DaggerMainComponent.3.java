package axis.android.sdk.app.di;
import axis.android.sdk.app.downloads.di.DownloadModule;
import axis.android.sdk.app.downloads.di.DownloadModule_ProvidesDownloadDaoFactory;
import axis.android.sdk.app.downloads.di.DownloadModule_ProvidesDownloadDatabaseFactory;
import axis.android.sdk.app.drawer.di.AccountContentModule;
import axis.android.sdk.app.notification.di.NotificationStylingModule;
import axis.android.sdk.app.templates.page.account.di.AccountModule;
import axis.android.sdk.app.templates.page.epg.di.EpgModule;
import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.AccountActions_Factory;
import axis.android.sdk.client.account.AccountContentHelper;
import axis.android.sdk.client.account.AccountContentHelper_Factory;
import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.AccountModel_Factory;
import axis.android.sdk.client.account.EntitlementsService;
import axis.android.sdk.client.account.EntitlementsService_Factory;
import axis.android.sdk.client.account.ResumePointService_Factory;
import axis.android.sdk.client.account.auth.AuthActions;
import axis.android.sdk.client.account.auth.AuthActions_Factory;
import axis.android.sdk.client.account.profile.ProfileModel_Factory;
import axis.android.sdk.client.account.profile.ScaleProfileActions_Factory;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.AnalyticsActions_Factory;
import axis.android.sdk.client.analytics.di.AnalyticsModule;
import axis.android.sdk.client.analytics.di.AnalyticsModule_ProvideEventContextProviderFactory;
import axis.android.sdk.client.analytics.mapper.AnalyticsEventMapper;
import axis.android.sdk.client.analytics.mapper.AnalyticsEventMapper_Factory;
import axis.android.sdk.client.app.di.ApplicationModule;
import axis.android.sdk.client.app.di.ApplicationModule_ProvideAppLifecycleObserverFactory;
import axis.android.sdk.client.app.di.ApplicationModule_ProvideApplicationFactory;
import axis.android.sdk.client.app.di.ApplicationModule_ProvideFeatureFlagManagerFactory;
import axis.android.sdk.client.app.di.ApplicationModule_ProvidePreferenceStoreManagerFactory;
import axis.android.sdk.client.app.di.ApplicationModule_ProvidesContextFactory;
import axis.android.sdk.client.app.di.ApplicationModule_ProvidesSessionManagerFactory;
import axis.android.sdk.client.app.di.AwsModule;
import axis.android.sdk.client.app.di.AwsModule_ProvideAwsConfigurationFactory;
import axis.android.sdk.client.app.di.AwsModule_ProvidePinpointManagerFactory;
import axis.android.sdk.client.base.di.ApiModule;
import axis.android.sdk.client.base.di.ApiModule_ProvidesApiHandlerFactory;
import axis.android.sdk.client.base.di.ApiModule_ProvidesAxisRetrofitFactory;
import axis.android.sdk.client.base.di.ForgeLegalsModule;
import axis.android.sdk.client.base.di.ForgeLegalsModule_ProvideForgeLegalsConfigFactory;
import axis.android.sdk.client.base.di.ForgeLegalsModule_ProvidesForgeLegalsServiceFactory;
import axis.android.sdk.client.base.di.ScaleIdentityModule;
import axis.android.sdk.client.base.di.ScaleIdentityModule_ProvideIdpTenantConfigFactory;
import axis.android.sdk.client.base.di.ScaleIdentityModule_ProvideNightwatchConfigFactory;
import axis.android.sdk.client.base.di.ScaleIdentityModule_ProvideNightwatchServiceFactory;
import axis.android.sdk.client.base.di.ScaleIdentityModule_ProvideNightwatchTokenResolverFactory;
import axis.android.sdk.client.base.di.ScaleIdentityModule_ProvideProfileActionsFactory;
import axis.android.sdk.client.base.di.ScaleIdentityModule_ProvidesScaleIamServiceFactory;
import axis.android.sdk.client.base.network.AxisHttpClient;
import axis.android.sdk.client.base.network.AxisHttpClient_Factory;
import axis.android.sdk.client.base.network.RequestCachePolicyHelper_Factory;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.config.ConfigModel_Factory;
import axis.android.sdk.client.content.di.ContentModule;
import axis.android.sdk.client.enhancedsearch.SearchModule;
import axis.android.sdk.client.item.di.ItemDataModule;
import axis.android.sdk.client.mtribes.di.MtribesModule;
import axis.android.sdk.client.mtribes.di.MtribesModule_ProvidesMtribesServiceFactory;
import axis.android.sdk.client.page.di.ClientFragmentBindingsModule_PageFragment;
import axis.android.sdk.client.scaleidentity.account.ScaleAccountActions_Factory;
import axis.android.sdk.common.network.ConnectivityModel;
import axis.android.sdk.common.network.ConnectivityModel_Factory;
import axis.android.sdk.common.network.di.ConnectivityModule;
import axis.android.sdk.common.network.di.ConnectivityModule_ProvideConnectivityManagerFactory;
import axis.android.sdk.downloads.DownloadModel;
import axis.android.sdk.downloads.DownloadModel_Factory;
import axis.android.sdk.downloads.di.ExoPlayerDownloadModule;
import axis.android.sdk.navigation.di.NavigationModule;
import axis.android.sdk.navigation.di.NavigationModule_ProvidePageModelFactory;
import axis.android.sdk.navigation.di.NavigationModule_ProvidePageNavigatorFactory;
import axis.android.sdk.navigation.di.NavigationModule_ProvideSiteMapLookupFactory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Entry point holding the dependency graph for the app. All wiring sits in the private
 * implementation so that callers only see the component interface.
 */
public final class DaggerMainComponent {
    /**
     * One instance owns one copy of every singleton it wraps in DoubleCheck. A second instance of
     * this class would build its own ConfigModel, session manager, download database and so on,
     * rather than sharing them.
     */
    private static final class MainComponentImpl implements MainComponent {
        /**
         * Each field stores a provider, not a built object. Nothing is constructed until some
         * consumer calls get(), so declaring or assigning a field has no side effects.
         */
        private Provider<AccountActions> accountActionsProvider;
        private Provider<FragmentBindingsModule_AccountContentFragment.AccountContentFragmentSubcomponent.Factory> accountContentFragmentSubcomponentFactoryProvider;
        private Provider<AccountContentHelper> accountContentHelperProvider;
        private Provider<FragmentBindingsModule_AccountFragment.AccountFragmentSubcomponent.Factory> accountFragmentSubcomponentFactoryProvider;
        private Provider<AccountModel> accountModelProvider;
        private Provider<AnalyticsActions> analyticsActionsProvider;
        private Provider<AnalyticsEventMapper> analyticsEventMapperProvider;
        private Provider<ServiceBindingsModule_AppClosedEventService.AppClosedEventServiceSubcomponent.Factory> appClosedEventServiceSubcomponentFactoryProvider;
        private Provider<FragmentBindingsModule_PlayerFragment.AppPlayerFragmentSubcomponent.Factory> appPlayerFragmentSubcomponentFactoryProvider;
        private Provider<AuthActions> authActionsProvider;
        private Provider<AxisHttpClient> axisHttpClientProvider;
        private Provider<FragmentBindingsModule_BaseStaticPageFragment.BaseStaticPageFragmentSubcomponent.Factory> baseStaticPageFragmentSubcomponentFactoryProvider;
        private Provider<FragmentBindingsModule_CategoryFragment.CategoryFragmentSubcomponent.Factory> categoryFragmentSubcomponentFactoryProvider;
        private Provider<FragmentBindingsModule_ChangePasswordFragment.ChangePasswordFragmentSubcomponent.Factory> changePasswordFragmentSubcomponentFactoryProvider;
        private Provider<FragmentBindingsModule_ChannelDetailFragment.ChannelDetailFragmentSubcomponent.Factory> channelDetailFragmentSubcomponentFactoryProvider;
        private Provider<ConfigModel> configModelProvider;
        private Provider<FragmentBindingsModule_ConfirmPinDialogFragment.ConfirmPinDialogFragmentSubcomponent.Factory> confirmPinDialogFragmentSubcomponentFactoryProvider;
        private Provider<ConnectivityModel> connectivityModelProvider;
        private Provider<ActivityBindingsModule_DebugPreferencesActivity.DebugPreferencesActivitySubcomponent.Factory> debugPreferencesActivitySubcomponentFactoryProvider;
        private Provider<FragmentBindingsModule_DebugPreferencesFragment.DebugPreferencesFragmentSubcomponent.Factory> debugPreferencesFragmentSubcomponentFactoryProvider;
        private Provider<FragmentBindingsModule_DeregisterDeviceDialogFragment.DeregisterDeviceDialogFragmentSubcomponent.Factory> deregisterDeviceDialogFragmentSubcomponentFactoryProvider;
        private Provider<ActivityBindingsModule_DivaPlayerActivity.DivaPlayerActivitySubcomponent.Factory> divaPlayerActivitySubcomponentFactoryProvider;
        private Provider<DownloadModel> downloadModelProvider;
        private Provider<FragmentBindingsModule_DownloadPanelFragment.DownloadPanelFragmentSubcomponent.Factory> downloadPanelFragmentSubcomponentFactoryProvider;
        private Provider<FragmentBindingsModule_DownloadSettingsFragment.DownloadSettingsFragmentSubcomponent.Factory> downloadSettingsFragmentSubcomponentFactoryProvider;
        private Provider<FragmentBindingsModule_PlaybackEnabledFragment.EmbeddedPlaybackFragmentSubcomponent.Factory> embeddedPlaybackFragmentSubcomponentFactoryProvider;
        private Provider<FragmentBindingsModule_EnhancedSearchFragment.EnhancedSearchFragmentSubcomponent.Factory> enhancedSearchFragmentSubcomponentFactoryProvider;
        private Provider<EntitlementsService> entitlementsServiceProvider;
        private Provider<FragmentBindingsModule_EpgFragment.EpgFragmentSubcomponent.Factory> epgFragmentSubcomponentFactoryProvider;
        private Provider<FragmentBindingsModule_EpisodeInfoDialogFragment.EpisodeInfoDialogFragmentSubcomponent.Factory> episodeInfoDialogFragmentSubcomponentFactoryProvider;
        private Provider<ServiceBindingsModule_ExoPlayerDownloadService.ExoPlayerDownloadServiceSubcomponent.Factory> exoPlayerDownloadServiceSubcomponentFactoryProvider;
        private Provider<ActivityBindingsModule_ExpandedControllerActivity.ExpandedControllerActivitySubcomponent.Factory> expandedControllerActivitySubcomponentFactoryProvider;
        private Provider<FragmentBindingsModule_FollowingListFragment.FollowingListFragmentSubcomponent.Factory> followingListFragmentSubcomponentFactoryProvider;
        private Provider<ActivityBindingsModule_MainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

        /**
         * Wires every binding of the main graph. Fields are read at the moment each create call
         * runs, so a provider must be assigned before any later line passes it along. The only
         * exceptions are the DelegateFactory placeholders. No get() call may happen on this graph
         * until the method returns, because some placeholders only receive their real provider
         * near the end.
         */
        private void initialize(
                final AccountModule accountModuleParam,
                final PlayerModule playerModuleParam,
                final AccountContentModule accountContentModuleParam,
                final ApplicationModule applicationModuleParam,
                final ApiModule apiModuleParam,
                final AnalyticsModule analyticsModuleParam,
                final ContentModule contentModuleParam,
                final ChromecastActionsModule chromecastActionsModuleParam,
                final ConnectivityModule connectivityModuleParam,
                final DownloadModule downloadModuleParam,
                final ExoPlayerDownloadModule exoPlayerDownloadModuleParam,
                final ItemDataModule itemDataModuleParam,
                final EpgModule epgModuleParam,
                final DeviceModule deviceModuleParam,
                final NavigationModule navigationModuleParam,
                final MtribesModule mtribesModuleParam,
                final SearchModule searchModuleParam,
                final AwsModule awsModuleParam,
                final NotificationStylingModule notificationStylingModuleParam,
                final ScaleIdentityModule scaleIdentityModuleParam,
                final ForgeLegalsModule forgeLegalsModuleParam) {
            // Each Android-injected activity, fragment and service gets a provider of its
            // subcomponent factory. The provider builds a new factory object on every get() and
            // keeps no cache. These need nothing from the rest of the graph while being assigned,
            // so they come first. They only dereference mainComponentImpl when a screen is
            // injected.
            this.mainActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_MainActivity.MainActivitySubcomponent.Factory>() {
                @Override
                public ActivityBindingsModule_MainActivity.MainActivitySubcomponent.Factory get() {
                    return new MainActivitySubcomponentFactory(mainComponentImpl);
                }
            };
            // Player, linear player, profile switching and the remaining activity factories follow
            // the same pattern. Each factory only holds mainComponentImpl, so activities injected
            // later share the singletons built below.
            this.playerActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_PlayerActivity.PlayerActivitySubcomponent.Factory>() {
                @Override
                public ActivityBindingsModule_PlayerActivity.PlayerActivitySubcomponent.Factory get() {
                    return new PlayerActivitySubcomponentFactory(mainComponentImpl);
                }
            };
            this.linearPlayerActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_LinearPlayerActivity.LinearPlayerActivitySubcomponent.Factory>() {
                @Override
                public ActivityBindingsModule_LinearPlayerActivity.LinearPlayerActivitySubcomponent.Factory get() {
                    return new LinearPlayerActivitySubcomponentFactory(mainComponentImpl);
                }
            };
            this.switchProfileActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_SwitchProfileActivity.SwitchProfileActivitySubcomponent.Factory>() {
                @Override
                public ActivityBindingsModule_SwitchProfileActivity.SwitchProfileActivitySubcomponent.Factory get() {
                    return new SwitchProfileActivitySubcomponentFactory(mainComponentImpl);
                }
            };
            this.expandedControllerActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_ExpandedControllerActivity.ExpandedControllerActivitySubcomponent.Factory>() {
                @Override
                public ActivityBindingsModule_ExpandedControllerActivity.ExpandedControllerActivitySubcomponent.Factory get() {
                    return new ExpandedControllerActivitySubcomponentFactory(mainComponentImpl);
                }
            };
            this.startupActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_StartupActivity.StartupActivitySubcomponent.Factory>() {
                @Override
                public ActivityBindingsModule_StartupActivity.StartupActivitySubcomponent.Factory get() {
                    return new StartupActivitySubcomponentFactory(mainComponentImpl);
                }
            };
            this.debugPreferencesActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_DebugPreferencesActivity.DebugPreferencesActivitySubcomponent.Factory>() {
                @Override
                public ActivityBindingsModule_DebugPreferencesActivity.DebugPreferencesActivitySubcomponent.Factory get() {
                    return new DebugPreferencesActivitySubcomponentFactory(mainComponentImpl);
                }
            };
            this.signInActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_SignInActivity.SignInActivitySubcomponent.Factory>() {
                @Override
                public ActivityBindingsModule_SignInActivity.SignInActivitySubcomponent.Factory get() {
                    return new SignInActivitySubcomponentFactory(mainComponentImpl);
                }
            };
            this.registrationActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_RegistrationActivity.RegistrationActivitySubcomponent.Factory>() {
                @Override
                public ActivityBindingsModule_RegistrationActivity.RegistrationActivitySubcomponent.Factory get() {
                    return new RegistrationActivitySubcomponentFactory(mainComponentImpl);
                }
            };
            this.forgotPasswordActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_ForgotPasswordActivity.ForgotPasswordActivitySubcomponent.Factory>() {
                @Override
                public ActivityBindingsModule_ForgotPasswordActivity.ForgotPasswordActivitySubcomponent.Factory get() {
                    return new ForgotPasswordActivitySubcomponentFactory(mainComponentImpl);
                }
            };
            this.divaPlayerActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_DivaPlayerActivity.DivaPlayerActivitySubcomponent.Factory>() {
                @Override
                public ActivityBindingsModule_DivaPlayerActivity.DivaPlayerActivitySubcomponent.Factory get() {
                    return new DivaPlayerActivitySubcomponentFactory(mainComponentImpl);
                }
            };
            this.scaleTermsAndPrivacyActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_ScaleTermsAndPrivacyActivity.ScaleTermsAndPrivacyActivitySubcomponent.Factory>() {
                @Override
                public ActivityBindingsModule_ScaleTermsAndPrivacyActivity.ScaleTermsAndPrivacyActivitySubcomponent.Factory get() {
                    return new ScaleTermsAndPrivacyActivitySubcomponentFactory(mainComponentImpl);
                }
            };
            // This factory belongs to ClientFragmentBindingsModule rather than
            // FragmentBindingsModule. Its key type differs from the app fragment bindings that
            // follow.
            this.pageFragmentSubcomponentFactoryProvider = new Provider<ClientFragmentBindingsModule_PageFragment.PageFragmentSubcomponent.Factory>() {
                @Override
                public ClientFragmentBindingsModule_PageFragment.PageFragmentSubcomponent.Factory get() {
                    return new PageFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            // Fragment subcomponent factories start here. They are equally lazy and
            // order-independent among themselves. Reordering them affects nothing, as long as they
            // stay assigned before the map of injectors is built from these fields.
            this.startupFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_StartupFragment.StartupFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_StartupFragment.StartupFragmentSubcomponent.Factory get() {
                    return new StartupFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.categoryFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_CategoryFragment.CategoryFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_CategoryFragment.CategoryFragmentSubcomponent.Factory get() {
                    return new CategoryFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.embeddedPlaybackFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_PlaybackEnabledFragment.EmbeddedPlaybackFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_PlaybackEnabledFragment.EmbeddedPlaybackFragmentSubcomponent.Factory get() {
                    return new EmbeddedPlaybackFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.channelDetailFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_ChannelDetailFragment.ChannelDetailFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_ChannelDetailFragment.ChannelDetailFragmentSubcomponent.Factory get() {
                    return new ChannelDetailFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.itemDetailFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_ItemDetailFragment.ItemDetailFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_ItemDetailFragment.ItemDetailFragmentSubcomponent.Factory get() {
                    return new ItemDetailFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.accountContentFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_AccountContentFragment.AccountContentFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_AccountContentFragment.AccountContentFragmentSubcomponent.Factory get() {
                    return new AccountContentFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.searchFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_SearchFragment.SearchFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_SearchFragment.SearchFragmentSubcomponent.Factory get() {
                    return new SearchFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.enhancedSearchFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_EnhancedSearchFragment.EnhancedSearchFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_EnhancedSearchFragment.EnhancedSearchFragmentSubcomponent.Factory get() {
                    return new EnhancedSearchFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.signInFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_SignInFragment.SignInFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_SignInFragment.SignInFragmentSubcomponent.Factory get() {
                    return new SignInFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.registrationFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_RegistrationFragment.RegistrationFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_RegistrationFragment.RegistrationFragmentSubcomponent.Factory get() {
                    return new RegistrationFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.deregisterDeviceDialogFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_DeregisterDeviceDialogFragment.DeregisterDeviceDialogFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_DeregisterDeviceDialogFragment.DeregisterDeviceDialogFragmentSubcomponent.Factory get() {
                    return new DeregisterDeviceDialogFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.languageSelectorDialogFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_LanguageSelectorDialogFragment.LanguageSelectorDialogFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_LanguageSelectorDialogFragment.LanguageSelectorDialogFragmentSubcomponent.Factory get() {
                    return new LanguageSelectorDialogFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.accountFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_AccountFragment.AccountFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_AccountFragment.AccountFragmentSubcomponent.Factory get() {
                    return new AccountFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.manageProfileFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_ManageProfileFragment.ManageProfileFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_ManageProfileFragment.ManageProfileFragmentSubcomponent.Factory get() {
                    return new ManageProfileFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.manageAccountFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_ManageAccountFragment.ManageAccountFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_ManageAccountFragment.ManageAccountFragmentSubcomponent.Factory get() {
                    return new ManageAccountFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.changePasswordFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_ChangePasswordFragment.ChangePasswordFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_ChangePasswordFragment.ChangePasswordFragmentSubcomponent.Factory get() {
                    return new ChangePasswordFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.managePinFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_ManagePinFragment.ManagePinFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_ManagePinFragment.ManagePinFragmentSubcomponent.Factory get() {
                    return new ManagePinFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.appPlayerFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_PlayerFragment.AppPlayerFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_PlayerFragment.AppPlayerFragmentSubcomponent.Factory get() {
                    return new AppPlayerFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.linearPlayerFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_LinearPlayerFragment.LinearPlayerFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_LinearPlayerFragment.LinearPlayerFragmentSubcomponent.Factory get() {
                    return new LinearPlayerFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.forgotPasswordFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_ForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_ForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Factory get() {
                    return new ForgotPasswordFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.episodeInfoDialogFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_EpisodeInfoDialogFragment.EpisodeInfoDialogFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_EpisodeInfoDialogFragment.EpisodeInfoDialogFragmentSubcomponent.Factory get() {
                    return new EpisodeInfoDialogFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.placeHolderPageFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_PlaceHolderPageFragment.PlaceHolderPageFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_PlaceHolderPageFragment.PlaceHolderPageFragmentSubcomponent.Factory get() {
                    return new PlaceHolderPageFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.switchProfileFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_SwitchProfileFragment.SwitchProfileFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_SwitchProfileFragment.SwitchProfileFragmentSubcomponent.Factory get() {
                    return new SwitchProfileFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.listDetailFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_ListDetailFragment.ListDetailFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_ListDetailFragment.ListDetailFragmentSubcomponent.Factory get() {
                    return new ListDetailFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.baseStaticPageFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_BaseStaticPageFragment.BaseStaticPageFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_BaseStaticPageFragment.BaseStaticPageFragmentSubcomponent.Factory get() {
                    return new BaseStaticPageFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.webViewPageFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_WebViewPageFragment.WebViewPageFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_WebViewPageFragment.WebViewPageFragmentSubcomponent.Factory get() {
                    return new WebViewPageFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.downloadSettingsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_DownloadSettingsFragment.DownloadSettingsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_DownloadSettingsFragment.DownloadSettingsFragmentSubcomponent.Factory get() {
                    return new DownloadSettingsFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.downloadPanelFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_DownloadPanelFragment.DownloadPanelFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_DownloadPanelFragment.DownloadPanelFragmentSubcomponent.Factory get() {
                    return new DownloadPanelFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.myDownloadsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_MyDownloadsFragment.MyDownloadsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_MyDownloadsFragment.MyDownloadsFragmentSubcomponent.Factory get() {
                    return new MyDownloadsFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.epgFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_EpgFragment.EpgFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_EpgFragment.EpgFragmentSubcomponent.Factory get() {
                    return new EpgFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.itemDetailOverlayDialogFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_ItemDetailOverlayDialogFragment.ItemDetailOverlayDialogFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_ItemDetailOverlayDialogFragment.ItemDetailOverlayDialogFragmentSubcomponent.Factory get() {
                    return new ItemDetailOverlayDialogFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.mainFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_MainFragment.MainFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_MainFragment.MainFragmentSubcomponent.Factory get() {
                    return new MainFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.sportsDetailFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_SportsDetailFragment.SportsDetailFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_SportsDetailFragment.SportsDetailFragmentSubcomponent.Factory get() {
                    return new SportsDetailFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.followingListFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_FollowingListFragment.FollowingListFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_FollowingListFragment.FollowingListFragmentSubcomponent.Factory get() {
                    return new FollowingListFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.debugPreferencesFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_DebugPreferencesFragment.DebugPreferencesFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_DebugPreferencesFragment.DebugPreferencesFragmentSubcomponent.Factory get() {
                    return new DebugPreferencesFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.hx1ItemFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_Hx1ItemFragment.Hx1ItemFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_Hx1ItemFragment.Hx1ItemFragmentSubcomponent.Factory get() {
                    return new Hx1ItemFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.scaleLegalsFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_ScaleLegalsFragment.ScaleLegalsFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_ScaleLegalsFragment.ScaleLegalsFragmentSubcomponent.Factory get() {
                    return new ScaleLegalsFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.scaleManageAccountFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_ScaleManageAccountFragment.ScaleManageAccountFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_ScaleManageAccountFragment.ScaleManageAccountFragmentSubcomponent.Factory get() {
                    return new ScaleManageAccountFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.confirmPinDialogFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_ConfirmPinDialogFragment.ConfirmPinDialogFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_ConfirmPinDialogFragment.ConfirmPinDialogFragmentSubcomponent.Factory get() {
                    return new ConfirmPinDialogFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            this.scalePreferenceFragmentSubcomponentFactoryProvider = new Provider<FragmentBindingsModule_ScalePreferenceFragment.ScalePreferenceFragmentSubcomponent.Factory>() {
                @Override
                public FragmentBindingsModule_ScalePreferenceFragment.ScalePreferenceFragmentSubcomponent.Factory get() {
                    return new ScalePreferenceFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
            // Android services are injected the same way as activities and fragments. A download
            // service or app-closed service created by the system asks its factory for a
            // subcomponent at that point.
            this.exoPlayerDownloadServiceSubcomponentFactoryProvider = new Provider<ServiceBindingsModule_ExoPlayerDownloadService.ExoPlayerDownloadServiceSubcomponent.Factory>() {
                @Override
                public ServiceBindingsModule_ExoPlayerDownloadService.ExoPlayerDownloadServiceSubcomponent.Factory get() {
                    return new ExoPlayerDownloadServiceSubcomponentFactory(mainComponentImpl);
                }
            };
            this.appClosedEventServiceSubcomponentFactoryProvider = new Provider<ServiceBindingsModule_AppClosedEventService.AppClosedEventServiceSubcomponent.Factory>() {
                @Override
                public ServiceBindingsModule_AppClosedEventService.AppClosedEventServiceSubcomponent.Factory get() {
                    return new AppClosedEventServiceSubcomponentFactory(mainComponentImpl);
                }
            };
            // The preference store comes first. The session manager, the feature flag manager and
            // ScaleAccountActions all read this field when their factories are created.
            this.providePreferenceStoreManagerProvider = DoubleCheck.provider(ApplicationModule_ProvidePreferenceStoreManagerFactory.create(applicationModuleParam));
            // Scoped, so every consumer sees the same session state. Because the preference store
            // is also scoped, the session manager and the feature flags share one store instance.
            this.providesSessionManagerProvider = DoubleCheck.provider(ApplicationModule_ProvidesSessionManagerFactory.create(applicationModuleParam,
                    this.providePreferenceStoreManagerProvider));
            // Not wrapped in DoubleCheck, so each get() goes back to the module factory. Any
            // single-instance guarantee comes from what the module returns, not from this
            // provider.
            this.provideApplicationProvider = ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam);
            // Page model, config model and HTTP client depend on each other; their delegates are set further down.
            this.providePageModelProvider = new DelegateFactory<>();
            // Placeholder for ConfigModel. The site map lookup, account model, entitlements and
            // analytics mapper all need it before the real provider can be built. The real
            // provider is attached at the first setDelegate call further down. Calling get() on it
            // before then fails.
            this.configModelProvider = new DelegateFactory<>();
            // Holds the config placeholder rather than a ConfigModel. This is acceptable only
            // because DoubleCheck does not build anything here.
            this.provideSiteMapLookupProvider = DoubleCheck.provider(NavigationModule_ProvideSiteMapLookupFactory.create(navigationModuleParam,
                    this.configModelProvider));
            // Placeholder for the HTTP client. The API handler below needs it now. The real client
            // depends on the request cache policy helper, which needs the page model, which in
            // turn sits behind the config cycle.
            this.axisHttpClientProvider = new DelegateFactory<>();
            // Built only from the module, with no other graph dependency, so its position is free.
            this.providesAxisRetrofitProvider = DoubleCheck.provider(ApiModule_ProvidesAxisRetrofitFactory.create(apiModuleParam));
            this.provideFeatureFlagManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideFeatureFlagManagerFactory.create(applicationModuleParam,
                    this.providePreferenceStoreManagerProvider));
            // Receives the HTTP client placeholder, not a client. The handler gets a working
            // client only after the HTTP client delegate is set at the end of this method.
            this.providesApiHandlerProvider = DoubleCheck.provider(ApiModule_ProvidesApiHandlerFactory.create(apiModuleParam,
                    this.axisHttpClientProvider, this.providesAxisRetrofitProvider, this.providesSessionManagerProvider,
                    this.provideFeatureFlagManagerProvider));
            // A single ProfileModel is shared by the account model, both profile action classes
            // and the resume point service. Wrapping it in DoubleCheck is what keeps their view of
            // the current profile in sync.
            this.profileModelProvider = DoubleCheck.provider(ProfileModel_Factory.create());
            // Captures the config placeholder, so AccountModel cannot be instantiated before
            // ConfigModel's delegate is in place.
            this.accountModelProvider = DoubleCheck.provider(AccountModel_Factory.create(this.profileModelProvider,
                    this.configModelProvider, this.providesSessionManagerProvider));
            // Login and token actions depend on the API handler, so they also inherit its wait on
            // the HTTP client delegate.
            this.authActionsProvider = DoubleCheck.provider(AuthActions_Factory.create(this.providesApiHandlerProvider,
                    this.providesSessionManagerProvider, this.provideFeatureFlagManagerProvider));
            // Identity wiring must run in dependency order: Nightwatch config, IdP tenant config,
            // IAM service, token resolver, then Nightwatch service. Swapping two of these lines
            // would pass a null field into a create call.
            this.provideNightwatchConfigProvider = DoubleCheck.provider(ScaleIdentityModule_ProvideNightwatchConfigFactory.create(scaleIdentityModuleParam));
            this.provideIdpTenantConfigProvider = DoubleCheck.provider(ScaleIdentityModule_ProvideIdpTenantConfigFactory.create(scaleIdentityModuleParam));
            // The IAM service needs the tenant config assigned on the previous line.
            this.providesScaleIamServiceProvider = DoubleCheck.provider(ScaleIdentityModule_ProvidesScaleIamServiceFactory.create(scaleIdentityModuleParam,
                    this.provideIdpTenantConfigProvider));
            // The token resolver is built on the IAM service, so the IAM service must be assigned
            // first.
            this.provideNightwatchTokenResolverProvider = DoubleCheck.provider(ScaleIdentityModule_ProvideNightwatchTokenResolverFactory.create(scaleIdentityModuleParam,
                    this.providesScaleIamServiceProvider));
            // Combines the Nightwatch config with the token resolver, so both must already be set.
            this.provideNightwatchServiceProvider = DoubleCheck.provider(ScaleIdentityModule_ProvideNightwatchServiceFactory.create(scaleIdentityModuleParam,
                    this.provideNightwatchConfigProvider, this.provideNightwatchTokenResolverProvider));
            // Profile actions pull in nearly every account-related singleton. Every provider
            // listed here must be assigned before this line. The authActions and API handler
            // fields are the ones most easily moved below it by mistake.
            this.provideProfileActionsProvider = DoubleCheck.provider(ScaleIdentityModule_ProvideProfileActionsFactory.create(scaleIdentityModuleParam,
                    this.providesApiHandlerProvider, this.providesSessionManagerProvider, this.profileModelProvider,
                    this.accountModelProvider, this.authActionsProvider, this.provideNightwatchServiceProvider,
                    this.providesScaleIamServiceProvider, this.provideFeatureFlagManagerProvider));
            // The legals config and service are independent of the account graph.
            // ScaleAccountActions needs the service, so they must come before it.
            this.provideForgeLegalsConfigProvider = DoubleCheck.provider(ForgeLegalsModule_ProvideForgeLegalsConfigFactory.create(forgeLegalsModuleParam));
            this.providesForgeLegalsServiceProvider = DoubleCheck.provider(ForgeLegalsModule_ProvidesForgeLegalsServiceFactory.create(forgeLegalsModuleParam,
                    this.provideForgeLegalsConfigProvider));
            // Not scoped. Each get() builds a new ScaleProfileActions that shares the scoped
            // models underneath but carries its own state.
            this.scaleProfileActionsProvider = ScaleProfileActions_Factory.create(this.provideNightwatchServiceProvider,
                    this.providesScaleIamServiceProvider, this.profileModelProvider, this.accountModelProvider,
                    this.providesSessionManagerProvider, this.provideFeatureFlagManagerProvider);
            // Also unscoped, and it wraps the unscoped ScaleProfileActions provider. Every new
            // ScaleAccountActions therefore gets its own new ScaleProfileActions. AccountActions
            // is scoped and only asks once, so it holds a single pair.
            this.scaleAccountActionsProvider = ScaleAccountActions_Factory.create(this.providesScaleIamServiceProvider,
                    this.providesForgeLegalsServiceProvider, this.accountModelProvider, this.providesSessionManagerProvider,
                    this.scaleProfileActionsProvider, this.providePreferenceStoreManagerProvider);
            // Needs profile actions and the shared ProfileModel, so it must come after both.
            this.resumePointServiceProvider = DoubleCheck.provider(ResumePointService_Factory.create(this.provideProfileActionsProvider,
                    this.profileModelProvider));
            // Captures the config placeholder as well. Entitlements cannot be resolved until
            // ConfigModel's delegate is set.
            this.entitlementsServiceProvider = DoubleCheck.provider(EntitlementsService_Factory.create(this.accountModelProvider,
                    this.provideProfileActionsProvider, this.providesSessionManagerProvider, this.configModelProvider));
            // AccountActions aggregates auth, both profile action types, account actions, resume
            // points and entitlements. It has to follow all of them, so it is among the last
            // account bindings.
            this.accountActionsProvider = DoubleCheck.provider(AccountActions_Factory.create(this.providesApiHandlerProvider,
                    this.providesSessionManagerProvider, this.accountModelProvider, this.authActionsProvider,
                    this.provideProfileActionsProvider, this.scaleAccountActionsProvider, this.resumePointServiceProvider,
                    this.entitlementsServiceProvider, this.provideFeatureFlagManagerProvider));
            // Built on AccountActions. It is the link that pulls the whole account graph into
            // analytics through the event context below.
            this.accountContentHelperProvider = DoubleCheck.provider(AccountContentHelper_Factory.create(this.accountActionsProvider,
                    this.provideProfileActionsProvider));
            // Captures the page model placeholder. Analytics events cannot be mapped until the
            // page model delegate is set.
            this.provideEventContextProvider = DoubleCheck.provider(AnalyticsModule_ProvideEventContextProviderFactory.create(analyticsModuleParam,
                    this.accountContentHelperProvider, this.providesSessionManagerProvider, this.providePageModelProvider));
            // Unscoped, so every get() makes a new mapper. AnalyticsActions is scoped and calls it
            // only once, so in practice one mapper serves analytics.
            this.analyticsEventMapperProvider = AnalyticsEventMapper_Factory.create(this.configModelProvider,
                    this.provideEventContextProvider, this.providePageModelProvider);
            this.analyticsActionsProvider = DoubleCheck.provider(AnalyticsActions_Factory.create(this.analyticsEventMapperProvider,
                    this.provideFeatureFlagManagerProvider));
            // The page navigator is the last piece ConfigModel needs. It reaches config back
            // through the site map lookup and analytics, which closes the cycle the placeholders
            // exist for.
            this.providePageNavigatorProvider = DoubleCheck.provider(NavigationModule_ProvidePageNavigatorFactory.create(navigationModuleParam,
                    this.providePageModelProvider, this.provideSiteMapLookupProvider, this.analyticsActionsProvider));
            // Closes the config cycle. setDelegate accepts one delegate per DelegateFactory, so
            // calling it again for this field fails. It must run before anything calls get() on
            // configModelProvider.
            DelegateFactory.setDelegate(this.configModelProvider,
                    DoubleCheck.provider(ConfigModel_Factory.create(this.providesSessionManagerProvider, this.providePageNavigatorProvider)));
            // The page model delegate is set after config. Its factory captures
            // configModelProvider itself, which is now fully wired, so resolving the page model
            // can reach a real ConfigModel.
            DelegateFactory.setDelegate(this.providePageModelProvider,
                    DoubleCheck.provider(NavigationModule_ProvidePageModelFactory.create(navigationModuleParam, this.configModelProvider)));
            // Must be assigned before the next statement reads it. Otherwise
            // AxisHttpClient_Factory would capture null.
            this.requestCachePolicyHelperProvider = RequestCachePolicyHelper_Factory.create(this.providePageModelProvider);
            // Closes the HTTP client cycle last, because its chain runs through the request cache
            // helper and page model set just above. After this, all three placeholders are live
            // and the graph can be used.
            DelegateFactory.setDelegate(this.axisHttpClientProvider,
                    DoubleCheck.provider(AxisHttpClient_Factory.create(this.provideApplicationProvider, this.requestCachePolicyHelperProvider)));
            // The lifecycle observer shares the scoped AnalyticsActions, so app foreground and
            // background events pass through the same mapper and feature flags as other analytics.
            this.provideAppLifecycleObserverProvider = DoubleCheck.provider(ApplicationModule_ProvideAppLifecycleObserverFactory.create(applicationModuleParam,
                    this.analyticsActionsProvider));
            // ConnectivityModel is scoped so the connectivity manager and any other reader share a
            // single network state.
            this.connectivityModelProvider = DoubleCheck.provider(ConnectivityModel_Factory.create());
            this.provideConnectivityManagerProvider = DoubleCheck.provider(ConnectivityModule_ProvideConnectivityManagerFactory.create(connectivityModuleParam,
                    this.connectivityModelProvider));
            // Depends on the account model and the application. It is placed after both are
            // assigned and has no part in the cycles above.
            this.providesMtribesServiceProvider = DoubleCheck.provider(MtribesModule_ProvidesMtribesServiceFactory.create(mtribesModuleParam,
                    this.accountModelProvider, this.provideApplicationProvider));
            // The AWS configuration must exist before the Pinpoint manager, which reads it on the
            // next line.
            this.provideAwsConfigurationProvider = DoubleCheck.provider(AwsModule_ProvideAwsConfigurationFactory.create(awsModuleParam));
            this.providePinpointManagerProvider = DoubleCheck.provider(AwsModule_ProvidePinpointManagerFactory.create(awsModuleParam,
                    this.provideAwsConfigurationProvider));
            // Unscoped context provider. Each get() asks the module again, and the database below
            // only asks once because it is scoped.
            this.providesContextProvider = ApplicationModule_ProvidesContextFactory.create(applicationModuleParam);
            // Scoped so the app opens a single download database. A second instance would mean two
            // handles on the same store.
            this.providesDownloadDatabaseProvider = DoubleCheck.provider(DownloadModule_ProvidesDownloadDatabaseFactory.create(downloadModuleParam,
                    this.providesContextProvider));
            // The DAO is scoped and taken from the single database, so every download consumer
            // shares it.
            this.providesDownloadDaoProvider = DoubleCheck.provider(DownloadModule_ProvidesDownloadDaoFactory.create(downloadModuleParam,
                    this.providesDownloadDatabaseProvider));
            // The download model sits at the end of the download chain. It only needs the DAO, so
            // it can stay last without touching the cycles above.
            this.downloadModelProvider = DoubleCheck.provider(DownloadModel_Factory.create(this.providesDownloadDaoProvider));
        }
    }
}
