/*
 * Builds the app's whole dependency graph. Builder collects 21 module instances, creating nine
 * optional ones with defaults and requiring the other twelve, and build() hands them to
 * MainComponentImpl. Its constructor runs initialize and then initialize2 to create a Provider for
 * each binding; three bindings that depend on one another start as DelegateFactory placeholders
 * and get their real providers later in initialize. MainComponentImpl exposes a few app-wide
 * singletons and injectors. It also builds a class-keyed map of 55 subcomponent factories, which
 * the DispatchingAndroidInjector uses to inject each activity, fragment and service. Each
 * subcomponent borrows cached singletons from that one MainComponentImpl and builds its own view
 * models, helpers and view-model providers new on each injection.
 */
package axis.android.sdk.app.di;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import androidx.lifecycle.ViewModelProvider;
import axis.android.sdk.app.MainApplication;
import axis.android.sdk.app.MainApplication_MembersInjector;
import axis.android.sdk.app.base.BaseAppActivity_MembersInjector;
import axis.android.sdk.app.chromecast.AppChromecastMediaContext;
import axis.android.sdk.app.common.auth.ui.ConfirmPinDialogFragment;
import axis.android.sdk.app.common.auth.ui.ConfirmPinDialogFragment_MembersInjector;
import axis.android.sdk.app.debug.DebugPreferencesActivity;
import axis.android.sdk.app.debug.DebugPreferencesActivity_MembersInjector;
import axis.android.sdk.app.downloads.DownloadActions;
import axis.android.sdk.app.downloads.DownloadActions_Factory;
import axis.android.sdk.app.downloads.DownloadProviderIdMapper;
import axis.android.sdk.app.downloads.MyDownloadsFragment;
import axis.android.sdk.app.downloads.MyDownloadsFragment_MembersInjector;
import axis.android.sdk.app.downloads.di.DownloadModule;
import axis.android.sdk.app.downloads.di.DownloadModule_ProvideRemainingStorageRuleFactory;
import axis.android.sdk.app.downloads.di.DownloadModule_ProvidesDownloadDaoFactory;
import axis.android.sdk.app.downloads.di.DownloadModule_ProvidesDownloadDatabaseFactory;
import axis.android.sdk.app.downloads.di.DownloadModule_ProvidesDownloadProviderMapperFactory;
import axis.android.sdk.app.downloads.di.DownloadModule_ProvidesExoPlayerDownloadContextFactory;
import axis.android.sdk.app.downloads.di.DownloadUiModule;
import axis.android.sdk.app.downloads.di.DownloadUiModule_ProvideDownloadPanelViewModelProviderFactoryFactory;
import axis.android.sdk.app.downloads.ui.DownloadPanelFragment;
import axis.android.sdk.app.downloads.ui.DownloadPanelFragment_MembersInjector;
import axis.android.sdk.app.downloads.viewmodel.DownloadPanelViewModel;
import axis.android.sdk.app.downloads.viewmodel.MyDownloadsViewModel;
import axis.android.sdk.app.drawer.di.AccountContentModule;
import axis.android.sdk.app.drawer.di.AccountContentModule_ProvideAccountContentModelFactory;
import axis.android.sdk.app.drawer.fragment.AccountContentFragment;
import axis.android.sdk.app.drawer.fragment.AccountContentFragment_MembersInjector;
import axis.android.sdk.app.drawer.viewmodel.AccountContentViewModel;
import axis.android.sdk.app.drawer.viewmodel.DrawerHelper;
import axis.android.sdk.app.drawer.viewmodel.DrawerHelper_Factory;
import axis.android.sdk.app.home.ui.MainActivity;
import axis.android.sdk.app.home.ui.MainActivity_MembersInjector;
import axis.android.sdk.app.home.ui.MainFragment;
import axis.android.sdk.app.home.ui.MainFragment_MembersInjector;
import axis.android.sdk.app.home.viewmodel.MainActivitySharedViewModel;
import axis.android.sdk.app.home.viewmodel.MainActivitySharedViewModel_Factory;
import axis.android.sdk.app.home.viewmodel.MainActivityViewModel;
import axis.android.sdk.app.home.viewmodel.MainFragmentViewModel;
import axis.android.sdk.app.multilingual.ui.LanguageSelectorDialogFragment;
import axis.android.sdk.app.notification.PushListenerService;
import axis.android.sdk.app.notification.PushListenerService_MembersInjector;
import axis.android.sdk.app.notification.di.NotificationStylingModule;
import axis.android.sdk.app.notification.di.NotificationStylingModule_ProvideStylingFactory;
import axis.android.sdk.app.notification.segmentation.PushSegmentationManagerApp;
import axis.android.sdk.app.notification.segmentation.PushSegmentationManagerApp_Factory;
import axis.android.sdk.app.player.AppLinearPlayerViewModel;
import axis.android.sdk.app.player.AppLinearPlayerViewModel_Factory;
import axis.android.sdk.app.player.AppPlayerFragment;
import axis.android.sdk.app.player.AppPlayerFragment_MembersInjector;
import axis.android.sdk.app.player.CastObservableFactory;
import axis.android.sdk.app.player.CastObservableFactory_Factory;
import axis.android.sdk.app.player.EmbeddedPlaybackFragment;
import axis.android.sdk.app.player.EmbeddedPlaybackFragment_MembersInjector;
import axis.android.sdk.app.player.LinearPlayerActivity;
import axis.android.sdk.app.player.LinearPlayerActivity_MembersInjector;
import axis.android.sdk.app.player.LinearPlayerFragment;
import axis.android.sdk.app.player.LinearPlayerFragment_MembersInjector;
import axis.android.sdk.app.player.PlayerActivity;
import axis.android.sdk.app.player.PlayerActivity_MembersInjector;
import axis.android.sdk.app.player.dialog.DeregisterDeviceDialogFragment;
import axis.android.sdk.app.player.dialog.DeregisterDeviceDialogFragment_MembersInjector;
import axis.android.sdk.app.player.diva.DivaPlayerActivity;
import axis.android.sdk.app.profile.ui.SwitchProfileActivity;
import axis.android.sdk.app.profile.ui.SwitchProfileActivity_MembersInjector;
import axis.android.sdk.app.profile.ui.SwitchProfileFragment;
import axis.android.sdk.app.profile.ui.SwitchProfileFragment_MembersInjector;
import axis.android.sdk.app.profile.viewmodel.SwitchProfileViewModel;
import axis.android.sdk.app.startup.ui.StartupActivity;
import axis.android.sdk.app.startup.ui.StartupFragment;
import axis.android.sdk.app.startup.ui.StartupFragment_MembersInjector;
import axis.android.sdk.app.startup.viewmodel.StartupViewModel;
import axis.android.sdk.app.state.AppStateHelper;
import axis.android.sdk.app.templates.page.AppPageFactory;
import axis.android.sdk.app.templates.page.AppPageFactory_Factory;
import axis.android.sdk.app.templates.page.AppPageToolbarExtensions;
import axis.android.sdk.app.templates.page.AppPageToolbarExtensions_MembersInjector;
import axis.android.sdk.app.templates.page.PlaceHolderPageFragment;
import axis.android.sdk.app.templates.page.account.di.AccountModule;
import axis.android.sdk.app.templates.page.account.di.AccountModule_ProvideChangePasswordModuleFactory;
import axis.android.sdk.app.templates.page.account.di.AccountModule_ProvideChangePinModuleFactory;
import axis.android.sdk.app.templates.page.account.di.AccountModule_ProvideCreateProfileVmModuleFactory;
import axis.android.sdk.app.templates.page.account.di.AccountModule_ProvideDownloadSettingsModuleFactory;
import axis.android.sdk.app.templates.page.account.di.AccountModule_ProvideManageAccountVmModuleFactory;
import axis.android.sdk.app.templates.page.account.di.AccountModule_ProvideMyDownloadsViewModelFactory;
import axis.android.sdk.app.templates.page.account.di.AccountModule_ProvideRegistrationVmModuleFactory;
import axis.android.sdk.app.templates.page.account.di.AccountModule_ProvideSigninVmModuleFactory;
import axis.android.sdk.app.templates.page.account.ui.AccountFragment;
import axis.android.sdk.app.templates.page.account.ui.AccountFragment_MembersInjector;
import axis.android.sdk.app.templates.page.account.ui.ChangePasswordFragment;
import axis.android.sdk.app.templates.page.account.ui.ChangePasswordFragment_MembersInjector;
import axis.android.sdk.app.templates.page.account.ui.DownloadSettingsFragment;
import axis.android.sdk.app.templates.page.account.ui.DownloadSettingsFragment_MembersInjector;
import axis.android.sdk.app.templates.page.account.ui.ManageAccountFragment;
import axis.android.sdk.app.templates.page.account.ui.ManageAccountFragment_MembersInjector;
import axis.android.sdk.app.templates.page.account.ui.ManagePinFragment;
import axis.android.sdk.app.templates.page.account.ui.ManagePinFragment_MembersInjector;
import axis.android.sdk.app.templates.page.account.ui.ManageProfileFragment;
import axis.android.sdk.app.templates.page.account.ui.ManageProfileFragment_MembersInjector;
import axis.android.sdk.app.templates.page.account.viewmodels.ChangePasswordViewModel;
import axis.android.sdk.app.templates.page.account.viewmodels.DownloadSettingsViewModel;
import axis.android.sdk.app.templates.page.account.viewmodels.ManageAccountViewModel;
import axis.android.sdk.app.templates.page.account.viewmodels.ManagePinViewModel;
import axis.android.sdk.app.templates.page.account.viewmodels.ManageProfileViewModel;
import axis.android.sdk.app.templates.page.base.BaseStaticPageFragment;
import axis.android.sdk.app.templates.page.category.CategoryFragment;
import axis.android.sdk.app.templates.page.category.CategoryFragment_MembersInjector;
import axis.android.sdk.app.templates.page.channeldetail.ChannelDetailFragment;
import axis.android.sdk.app.templates.page.channeldetail.ChannelDetailFragment_MembersInjector;
import axis.android.sdk.app.templates.page.di.PageModule;
import axis.android.sdk.app.templates.page.enhancedsearch.EnhancedSearchFragment;
import axis.android.sdk.app.templates.page.enhancedsearch.EnhancedSearchFragment_MembersInjector;
import axis.android.sdk.app.templates.page.epg.EpgFragment;
import axis.android.sdk.app.templates.page.epg.EpgFragment_MembersInjector;
import axis.android.sdk.app.templates.page.epg.di.EpgModule;
import axis.android.sdk.app.templates.page.epg.di.EpgModule_ProvideEpgContextFactory;
import axis.android.sdk.app.templates.page.epg.di.EpgModule_ProvideEpgFragmentViewModelFactory;
import axis.android.sdk.app.templates.page.epg.overlay.ItemDetailOverlayDialogFragment;
import axis.android.sdk.app.templates.page.epg.overlay.ItemDetailOverlayDialogFragment_MembersInjector;
import axis.android.sdk.app.templates.page.following.FollowingListFragment;
import axis.android.sdk.app.templates.page.following.FollowingListFragment_MembersInjector;
import axis.android.sdk.app.templates.page.forgotpassword.ForgotPasswordActivity;
import axis.android.sdk.app.templates.page.forgotpassword.ForgotPasswordActivity_MembersInjector;
import axis.android.sdk.app.templates.page.forgotpassword.ForgotPasswordFragment;
import axis.android.sdk.app.templates.page.forgotpassword.ForgotPasswordFragment_MembersInjector;
import axis.android.sdk.app.templates.page.forgotpassword.ForgotPasswordViewModel;
import axis.android.sdk.app.templates.page.itemdetail.ItemDetailFragment;
import axis.android.sdk.app.templates.page.itemdetail.ItemDetailFragment_MembersInjector;
import axis.android.sdk.app.templates.page.itemdetail.ItemDetailPageVm;
import axis.android.sdk.app.templates.page.itemdetail.ItemDetailPageVm_Factory;
import axis.android.sdk.app.templates.page.listdetail.ListDetailFragment;
import axis.android.sdk.app.templates.page.listdetail.ListDetailFragment_MembersInjector;
import axis.android.sdk.app.templates.page.listdetail.ListDetailViewModel;
import axis.android.sdk.app.templates.page.listdetail.ListDetailViewModel_Factory;
import axis.android.sdk.app.templates.page.registration.RegistrationActivity;
import axis.android.sdk.app.templates.page.registration.RegistrationActivity_MembersInjector;
import axis.android.sdk.app.templates.page.registration.RegistrationFragment;
import axis.android.sdk.app.templates.page.registration.RegistrationFragment_MembersInjector;
import axis.android.sdk.app.templates.page.registration.RegistrationViewModel;
import axis.android.sdk.app.templates.page.scale.ui.ScaleLegalsFragment;
import axis.android.sdk.app.templates.page.scale.ui.ScaleLegalsFragment_MembersInjector;
import axis.android.sdk.app.templates.page.scale.ui.ScaleManageAccountFragment;
import axis.android.sdk.app.templates.page.scale.ui.ScaleManageAccountFragment_MembersInjector;
import axis.android.sdk.app.templates.page.scale.ui.ScalePreferenceFragment;
import axis.android.sdk.app.templates.page.scale.ui.ScalePreferenceFragment_MembersInjector;
import axis.android.sdk.app.templates.page.scale.ui.ScaleTermsAndPrivacyActivity;
import axis.android.sdk.app.templates.page.scale.ui.ScaleTermsAndPrivacyActivity_MembersInjector;
import axis.android.sdk.app.templates.page.scale.viewmodel.ScaleLegalsViewModel;
import axis.android.sdk.app.templates.page.scale.viewmodel.ScaleManageAccountViewModel;
import axis.android.sdk.app.templates.page.scale.viewmodel.ScaleTermsAndPrivacyViewModel;
import axis.android.sdk.app.templates.page.search.SearchFragment;
import axis.android.sdk.app.templates.page.search.SearchFragment_MembersInjector;
import axis.android.sdk.app.templates.page.signin.SignInActivity;
import axis.android.sdk.app.templates.page.signin.SignInActivity_MembersInjector;
import axis.android.sdk.app.templates.page.signin.SignInFragment;
import axis.android.sdk.app.templates.page.signin.SignInFragment_MembersInjector;
import axis.android.sdk.app.templates.page.signin.SigninViewModel;
import axis.android.sdk.app.templates.page.sports.AppSportsDetailPageVm;
import axis.android.sdk.app.templates.page.sports.AppSportsDetailPageVm_Factory;
import axis.android.sdk.app.templates.page.sports.SportsDetailFragment;
import axis.android.sdk.app.templates.page.sports.SportsDetailFragment_MembersInjector;
import axis.android.sdk.app.templates.page.webview.WebViewPageFragment;
import axis.android.sdk.app.templates.pageentry.AppLargeListHolderFactory;
import axis.android.sdk.app.templates.pageentry.AppLargeListHolderFactory_Factory;
import axis.android.sdk.app.templates.pageentry.AppLargeListOrientationHelper;
import axis.android.sdk.app.templates.pageentry.AppLargeListOrientationHelper_Factory;
import axis.android.sdk.app.templates.pageentry.AppPageRowAdapterFactory;
import axis.android.sdk.app.templates.pageentry.AppPageRowAdapterFactory_Factory;
import axis.android.sdk.app.templates.pageentry.PageEntryFactory;
import axis.android.sdk.app.templates.pageentry.PageEntryFactory_MembersInjector;
import axis.android.sdk.app.templates.pageentry.continuous.AppCsListConfigHelperProvider;
import axis.android.sdk.app.templates.pageentry.continuous.AppCsListConfigHelperProvider_Factory;
import axis.android.sdk.app.templates.pageentry.hero.fragment.Hx1ItemFragment;
import axis.android.sdk.app.templates.pageentry.hero.fragment.Hx1ItemFragment_MembersInjector;
import axis.android.sdk.app.templates.pageentry.itemdetail.fragment.EpisodeInfoDialogFragment;
import axis.android.sdk.app.templates.pageentry.itemdetail.fragment.EpisodeInfoDialogFragment_MembersInjector;
import axis.android.sdk.app.templates.pageentry.sports.c1.C1LegacyViewHolderFactory;
import axis.android.sdk.app.templates.pageentry.sports.c1.C1LegacyViewHolderFactory_Factory;
import axis.android.sdk.app.templates.pageentry.sports.st1.ST1LegacyViewHolderFactory;
import axis.android.sdk.app.templates.pageentry.sports.st1.ST1LegacyViewHolderFactory_Factory;
import axis.android.sdk.bottomnav.BottomNavModel;
import axis.android.sdk.chromecast.ChromecastHelper;
import axis.android.sdk.chromecast.ChromecastHelper_Factory;
import axis.android.sdk.chromecast.ChromecastMediaContext;
import axis.android.sdk.chromecast.ExpandedControllerActivity;
import axis.android.sdk.chromecast.ExpandedControllerActivity_MembersInjector;
import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.AccountActions_Factory;
import axis.android.sdk.client.account.AccountContentHelper;
import axis.android.sdk.client.account.AccountContentHelper_Factory;
import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.AccountModel_Factory;
import axis.android.sdk.client.account.ChainplayService;
import axis.android.sdk.client.account.ChainplayService_Factory;
import axis.android.sdk.client.account.EntitlementsService;
import axis.android.sdk.client.account.EntitlementsService_Factory;
import axis.android.sdk.client.account.PinHelper;
import axis.android.sdk.client.account.PinHelper_Factory;
import axis.android.sdk.client.account.ResumePointService;
import axis.android.sdk.client.account.ResumePointService_Factory;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.account.auth.AuthActions;
import axis.android.sdk.client.account.auth.AuthActions_Factory;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.account.profile.ProfileModel_Factory;
import axis.android.sdk.client.account.profile.ScaleProfileActions;
import axis.android.sdk.client.account.profile.ScaleProfileActions_Factory;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.AnalyticsActions_Factory;
import axis.android.sdk.client.analytics.api.AxisAnalyticsApi;
import axis.android.sdk.client.analytics.di.AnalyticsModule;
import axis.android.sdk.client.analytics.di.AnalyticsModule_ProvideAxisAnalyticsApiFactory;
import axis.android.sdk.client.analytics.di.AnalyticsModule_ProvideEventContextProviderFactory;
import axis.android.sdk.client.analytics.dispatcher.AxisAnalyticsDispatcher;
import axis.android.sdk.client.analytics.mapper.AnalyticsEventMapper;
import axis.android.sdk.client.analytics.mapper.AnalyticsEventMapper_Factory;
import axis.android.sdk.client.analytics.provider.EventContextProvider;
import axis.android.sdk.client.app.AppClosedEventService;
import axis.android.sdk.client.app.AppClosedEventService_MembersInjector;
import axis.android.sdk.client.app.AppLifecycleObserver;
import axis.android.sdk.client.app.AxisApplication_MembersInjector;
import axis.android.sdk.client.app.di.ApplicationModule;
import axis.android.sdk.client.app.di.ApplicationModule_ProvideAppLifecycleObserverFactory;
import axis.android.sdk.client.app.di.ApplicationModule_ProvideApplicationFactory;
import axis.android.sdk.client.app.di.ApplicationModule_ProvideCountDownTimerFactory;
import axis.android.sdk.client.app.di.ApplicationModule_ProvideFeatureFlagManagerFactory;
import axis.android.sdk.client.app.di.ApplicationModule_ProvidePreferenceStoreManagerFactory;
import axis.android.sdk.client.app.di.ApplicationModule_ProvidesContextFactory;
import axis.android.sdk.client.app.di.ApplicationModule_ProvidesSessionManagerFactory;
import axis.android.sdk.client.app.di.AwsModule;
import axis.android.sdk.client.app.di.AwsModule_ProvideAwsConfigurationFactory;
import axis.android.sdk.client.app.di.AwsModule_ProvidePinpointManagerFactory;
import axis.android.sdk.client.base.adapter.BasePageRowAdapterFactory;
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
import axis.android.sdk.client.base.largelist.LargeListAdapterFactory;
import axis.android.sdk.client.base.largelist.LargeListAdapterFactory_Factory;
import axis.android.sdk.client.base.largelist.entrymapping.LargeListMapper;
import axis.android.sdk.client.base.largelist.entrymapping.LargeListMapper_Factory;
import axis.android.sdk.client.base.largelist.entrymapping.analytics.LargeListTrackingHelperFactory;
import axis.android.sdk.client.base.largelist.entrymapping.analytics.LargeListTrackingHelperFactory_Factory;
import axis.android.sdk.client.base.largelist.entrymapping.helpers.SportsEventMapper;
import axis.android.sdk.client.base.largelist.entrymapping.helpers.SportsEventMapper_Factory;
import axis.android.sdk.client.base.largelist.entrymapping.helpers.SportsUiHelper;
import axis.android.sdk.client.base.largelist.entrymapping.helpers.SportsUiHelper_Factory;
import axis.android.sdk.client.base.largelist.entrymapping.paging.ST3PagingHelperFactory;
import axis.android.sdk.client.base.largelist.entrymapping.paging.ST3PagingHelperFactory_Factory;
import axis.android.sdk.client.base.largelist.entrymapping.paging.STV2PagingHelperFactory;
import axis.android.sdk.client.base.largelist.entrymapping.paging.STV2PagingHelperFactory_Factory;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.base.network.AxisHttpClient;
import axis.android.sdk.client.base.network.AxisHttpClient_Factory;
import axis.android.sdk.client.base.network.AxisRetrofit;
import axis.android.sdk.client.base.network.RequestCachePolicyHelper;
import axis.android.sdk.client.base.network.RequestCachePolicyHelper_Factory;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.config.ConfigActions_Factory;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.config.ConfigModel_Factory;
import axis.android.sdk.client.config.FeatureFlagManager;
import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.ContentActions_Factory;
import axis.android.sdk.client.content.di.ContentModule;
import axis.android.sdk.client.content.di.ContentModule_ProvideListModelFactory;
import axis.android.sdk.client.content.itementry.ItemActions;
import axis.android.sdk.client.content.itementry.ItemActions_Factory;
import axis.android.sdk.client.content.itementry.VideoActions;
import axis.android.sdk.client.content.itementry.VideoActions_Factory;
import axis.android.sdk.client.content.listentry.ListActions;
import axis.android.sdk.client.content.listentry.ListActions_Factory;
import axis.android.sdk.client.content.listentry.ListModel;
import axis.android.sdk.client.debugpreferences.DebugPreferencesFragment;
import axis.android.sdk.client.debugpreferences.DebugPreferencesFragment_MembersInjector;
import axis.android.sdk.client.enhancedsearch.EnhancedSearchViewModel;
import axis.android.sdk.client.enhancedsearch.EnhancedSearchViewModel_Factory;
import axis.android.sdk.client.enhancedsearch.RecentSearchesController;
import axis.android.sdk.client.enhancedsearch.RecentSearchesControllerImpl;
import axis.android.sdk.client.enhancedsearch.RecentSearchesControllerImpl_Factory;
import axis.android.sdk.client.enhancedsearch.SearchModule;
import axis.android.sdk.client.enhancedsearch.SearchModule_ProvideRecentSearchControllerFactory;
import axis.android.sdk.client.following.adapter.FollowingListViewModel;
import axis.android.sdk.client.following.adapter.FollowingListViewModel_Factory;
import axis.android.sdk.client.item.ItemDataHelper;
import axis.android.sdk.client.item.di.ItemDataModule;
import axis.android.sdk.client.item.di.ItemDataModule_ProvideItemDataFactory;
import axis.android.sdk.client.legacysearch.SearchViewModel;
import axis.android.sdk.client.legacysearch.SearchViewModel_Factory;
import axis.android.sdk.client.mtribes.MtribesService;
import axis.android.sdk.client.mtribes.di.MtribesModule;
import axis.android.sdk.client.mtribes.di.MtribesModule_ProvidesMtribesServiceFactory;
import axis.android.sdk.client.multilingual.LanguageHelper;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.page.PageActions_Factory;
import axis.android.sdk.client.page.PageFragment;
import axis.android.sdk.client.page.PageFragment_MembersInjector;
import axis.android.sdk.client.page.di.ClientFragmentBindingsModule_PageFragment;
import axis.android.sdk.client.page.di.PageModule_ProvidePageViewModelProviderFactoryFactory;
import axis.android.sdk.client.player.PlaybackAuthorisationService;
import axis.android.sdk.client.player.PlaybackHelper;
import axis.android.sdk.client.player.PlaybackHelper_Factory;
import axis.android.sdk.client.player.adapter.AppPlayerEventAdapter;
import axis.android.sdk.client.player.adapter.AppPlayerEventAdapter_Factory;
import axis.android.sdk.client.player.diva.BaseDivaPlayerActivity_MembersInjector;
import axis.android.sdk.client.player.diva.DivaPlayerViewModel;
import axis.android.sdk.client.player.diva.DivaPlayerViewModel_Factory;
import axis.android.sdk.client.player.diva.DivaPlayerViewModel_MembersInjector;
import axis.android.sdk.client.scaleidentity.ScaleActions;
import axis.android.sdk.client.scaleidentity.ScaleActions_Factory;
import axis.android.sdk.client.scaleidentity.account.ScaleAccountActions;
import axis.android.sdk.client.scaleidentity.account.ScaleAccountActions_Factory;
import axis.android.sdk.client.scaleidentity.preference.viewmodel.ScalePreferenceViewModel;
import axis.android.sdk.client.search.SearchActions;
import axis.android.sdk.client.search.SearchActions_Factory;
import axis.android.sdk.client.templates.pageentry.hero.viewmodel.Hx1ItemViewModel;
import axis.android.sdk.client.templates.pageentry.hero.viewmodel.Hx1ItemViewModel_Factory;
import axis.android.sdk.client.ui.di.ActivityModule;
import axis.android.sdk.client.ui.page.PageViewModel;
import axis.android.sdk.client.ui.page.PageViewModel_Factory;
import axis.android.sdk.client.ui.page.PageViewModel_MembersInjector;
import axis.android.sdk.client.ui.page.epg.EpgContext;
import axis.android.sdk.client.ui.page.epg.EpgFragmentViewModel;
import axis.android.sdk.client.ui.page.epg.overlay.ItemDetailOverlayDialogViewModel;
import axis.android.sdk.client.ui.page.sports.OpenDetailsUseCase;
import axis.android.sdk.client.ui.page.sports.OpenDetailsUseCase_Factory;
import axis.android.sdk.client.ui.pageentry.base.viewmodel.PageEntryViewModelFactoryCreator;
import axis.android.sdk.client.ui.pageentry.base.viewmodel.PageEntryViewModelFactoryCreator_Factory;
import axis.android.sdk.client.ui.pageentry.cs.CsHeaderHelper;
import axis.android.sdk.client.ui.pageentry.cs.CsHeaderHelper_Factory;
import axis.android.sdk.client.ui.pageentry.cs.CsPageEntryViewModelFactory;
import axis.android.sdk.client.ui.pageentry.cs.CsPageEntryViewModelFactory_Factory;
import axis.android.sdk.client.ui.pageentry.linear.LinearActions;
import axis.android.sdk.client.ui.pageentry.linear.LinearActions_Factory;
import axis.android.sdk.client.ui.pageentry.linear.SoundStateStore;
import axis.android.sdk.client.ui.pageentry.linear.SoundStateStore_Factory;
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleInMemoryCache;
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleInMemoryCache_Factory;
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleRemoteDataSource;
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleRemoteDataSource_Factory;
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleRepository;
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleRepository_Factory;
import axis.android.sdk.client.ui.pageentry.sports.st3.St3PageEntryViewModelFactory;
import axis.android.sdk.client.ui.pageentry.sports.st3.St3PageEntryViewModelFactory_Factory;
import axis.android.sdk.client.ui.providers.ResourceProvider;
import axis.android.sdk.client.ui.providers.ResourceProvider_Factory;
import axis.android.sdk.common.device.DeviceContext;
import axis.android.sdk.common.network.ConnectivityManager;
import axis.android.sdk.common.network.ConnectivityModel;
import axis.android.sdk.common.network.ConnectivityModel_Factory;
import axis.android.sdk.common.network.di.ConnectivityModule;
import axis.android.sdk.common.network.di.ConnectivityModule_ProvideConnectivityManagerFactory;
import axis.android.sdk.common.playback.PlayerContext;
import axis.android.sdk.common.util.ViewModelUtil;
import axis.android.sdk.common.util.timer.CountDownTimer;
import axis.android.sdk.downloads.DownloadModel;
import axis.android.sdk.downloads.DownloadModel_Factory;
import axis.android.sdk.downloads.db.DownloadDatabase;
import axis.android.sdk.downloads.db.dao.DownloadDao;
import axis.android.sdk.downloads.di.ExoPlayerDownloadModule;
import axis.android.sdk.downloads.di.ExoPlayerDownloadModule_ProvideAccountAwareCacheKeyFactoryFactory;
import axis.android.sdk.downloads.di.ExoPlayerDownloadModule_ProvidesCacheDataSourceFactoryFactory;
import axis.android.sdk.downloads.di.ExoPlayerDownloadModule_ProvidesDatabaseProviderFactory;
import axis.android.sdk.downloads.di.ExoPlayerDownloadModule_ProvidesDownloadHelperFactoryFactory;
import axis.android.sdk.downloads.di.ExoPlayerDownloadModule_ProvidesDownloadManagerFactory;
import axis.android.sdk.downloads.di.ExoPlayerDownloadModule_ProvidesSimpleCacheFactory;
import axis.android.sdk.downloads.provider.exoplayer.DownloadHelperFactory;
import axis.android.sdk.downloads.provider.exoplayer.ExoPlayerDownloadContext;
import axis.android.sdk.downloads.provider.exoplayer.ExoPlayerDownloadManagerProvider;
import axis.android.sdk.downloads.provider.exoplayer.ExoPlayerDownloadManagerProvider_Factory;
import axis.android.sdk.downloads.provider.exoplayer.ExoPlayerDownloadService;
import axis.android.sdk.downloads.provider.exoplayer.ExoPlayerDownloadService_MembersInjector;
import axis.android.sdk.downloads.provider.exoplayer.RemainingStorageRule;
import axis.android.sdk.navigation.SiteMapLookup;
import axis.android.sdk.navigation.api.FragmentNavigator;
import axis.android.sdk.navigation.api.PageModel;
import axis.android.sdk.navigation.api.PageNavigator;
import axis.android.sdk.navigation.di.NavigationModule;
import axis.android.sdk.navigation.di.NavigationModule_ProvideFragmentNavigatorFactory;
import axis.android.sdk.navigation.di.NavigationModule_ProvidePageModelFactory;
import axis.android.sdk.navigation.di.NavigationModule_ProvidePageNavigatorFactory;
import axis.android.sdk.navigation.di.NavigationModule_ProvideSiteMapLookupFactory;
import axis.android.sdk.player.BasePlayerActivity_MembersInjector;
import axis.android.sdk.player.BasePlayerFragment_MembersInjector;
import axis.android.sdk.player.viewmodel.PlayerViewModel;
import axis.android.sdk.player.viewmodel.PlayerViewModel_Factory;
import axis.android.sdk.uicomponents.notification.NotificationStyling;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.common.collect.ImmutableMap;
import com.renrovo.android.forge.legals.ForgeLegalsService;
import com.renrovo.android.forge.legals.model.LegalsConfig;
import com.renrovo.android.iam.scale.ScaleIAMService;
import com.renrovo.android.iam.scale.models.Config;
import com.renrovo.android.nightwatch.NightwatchApiService;
import com.renrovo.android.nightwatch.models.NwConfig;
import com.renrovo.android.nightwatch.models.TokenResolver;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

/**
 * Entry point for MainComponent. The implementation is a private nested class, so callers depend
 * only on the MainComponent interface.
 *
 * Entry point holding the dependency graph for the app. All wiring sits in the private
 * implementation so that callers only see the component interface.
 *
 * The unchecked and rawtypes warnings are suppressed because two bindings below are passed through
 * raw Provider casts.
 *
 * This groups the main component implementation with one subcomponent per injected Android type.
 * Each subcomponent keeps a reference to the main implementation so it can reach the parent's
 * providers.
 *
 * The raw (Provider) casts throughout hand typed providers to factory methods whose parameters are
 * declared raw. These suppressions cover the whole class, so the compiler does not check those
 * arguments and a wrong provider fails only at runtime with a ClassCastException.
 *
 * Holds one subcomponent type per fragment class. Each keeps only its own per-fragment providers
 * and reads every other binding from the shared MainComponentImpl, so what a fragment receives
 * depends on what that parent graph hands out.
 *
 * Holds one subcomponent implementation per fragment type. Each borrows every dependency from the
 * shared MainComponentImpl, so anything it hands out as a single instance is the same object
 * across fragments.
 *
 * Holds the injectors for each activity and fragment. Every subcomponent keeps a reference to the
 * shared MainComponentImpl and reads its app-wide providers through it.
 *
 * The parent providers are raw types, so every get() result is cast to its target type. Removing
 * this suppression only brings back warnings; the explicit casts are what fix each type.
 *
 * Holds one factory per fragment type, each with the same shape: keep the parent component, reject
 * a null fragment, and build a new subcomponent bound to that fragment. A new fragment type needs
 * a factory of this same shape, or it has no subcomponent to be built from.
 *
 * Entry point for the application's object graph. Callers set the modules on Builder and call
 * build(). Each subcomponent factory below binds one screen instance to the single
 * MainComponentImpl that created it.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerMainComponent {
    // Private, so the outer class is only a namespace for builder() and the nested types; nothing
    // ever creates an instance of it.
    private DaggerMainComponent() {
    }

    /**
     * Starts a Builder; MainApplication sets the modules on it and calls build().
     */
    public static Builder builder() {
        // A new Builder starts with every module field null. build() later fills the optional ones
        // with defaults and throws for required ones still missing, so settings never carry over
        // from an earlier builder.
        return new Builder();
    }

    /**
     * One instance owns one copy of every singleton it wraps in DoubleCheck. A second instance of
     * this class would build its own ConfigModel, session manager, download database and so on,
     * rather than sharing them.
     */
    // Holds one Provider field per binding. A provider wrapped in DoubleCheck.provider builds its
    // object once, on the first get(), and returns that same object for the life of this component.
    // An unwrapped factory builds a new object on every get().
    private static final class MainComponentImpl implements MainComponent {
        /**
         * Field initializers run before the constructor body, so this self reference is already
         * set when initialize creates the anonymous factory providers that capture it. Each
         * subcomponent factory and subcomponent then receives this same object.
         */
        private final MainComponentImpl mainComponentImpl = this;

        /**
         * Only five modules are kept as fields, because the direct helper methods below call
         * module methods on them at injection time. The other sixteen modules are used only while
         * initialize and initialize2 create providers, and are not referenced afterwards.
         */
        private final AnalyticsModule analyticsModule;

        private final ApplicationModule applicationModule;

        private final PlayerModule playerModule;

        private final AccountContentModule accountContentModule;

        private final AccountModule accountModule;

        /**
         * Each subcomponent factory provider field stays null until initialize assigns it. The
         * injector map only reads these fields, so it is built on demand after construction, when
         * every one of them is set.
         */
        private Provider<ActivityBindingsModule_SwitchProfileActivity.SwitchProfileActivitySubcomponent.Factory> switchProfileActivitySubcomponentFactoryProvider;

        private Provider<ActivityBindingsModule_ExpandedControllerActivity.ExpandedControllerActivitySubcomponent.Factory> expandedControllerActivitySubcomponentFactoryProvider;

        private Provider<ActivityBindingsModule_StartupActivity.StartupActivitySubcomponent.Factory> startupActivitySubcomponentFactoryProvider;

        private Provider<ActivityBindingsModule_DebugPreferencesActivity.DebugPreferencesActivitySubcomponent.Factory> debugPreferencesActivitySubcomponentFactoryProvider;

        private Provider<ActivityBindingsModule_SignInActivity.SignInActivitySubcomponent.Factory> signInActivitySubcomponentFactoryProvider;

        private Provider<ActivityBindingsModule_ForgotPasswordActivity.ForgotPasswordActivitySubcomponent.Factory> forgotPasswordActivitySubcomponentFactoryProvider;

        private Provider<ActivityBindingsModule_DivaPlayerActivity.DivaPlayerActivitySubcomponent.Factory> divaPlayerActivitySubcomponentFactoryProvider;

        private Provider<ActivityBindingsModule_ScaleTermsAndPrivacyActivity.ScaleTermsAndPrivacyActivitySubcomponent.Factory> scaleTermsAndPrivacyActivitySubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_StartupFragment.StartupFragmentSubcomponent.Factory> startupFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_CategoryFragment.CategoryFragmentSubcomponent.Factory> categoryFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_PlaybackEnabledFragment.EmbeddedPlaybackFragmentSubcomponent.Factory> embeddedPlaybackFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_ChannelDetailFragment.ChannelDetailFragmentSubcomponent.Factory> channelDetailFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_ItemDetailFragment.ItemDetailFragmentSubcomponent.Factory> itemDetailFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_AccountContentFragment.AccountContentFragmentSubcomponent.Factory> accountContentFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_SearchFragment.SearchFragmentSubcomponent.Factory> searchFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_EnhancedSearchFragment.EnhancedSearchFragmentSubcomponent.Factory> enhancedSearchFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_SignInFragment.SignInFragmentSubcomponent.Factory> signInFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_DeregisterDeviceDialogFragment.DeregisterDeviceDialogFragmentSubcomponent.Factory> deregisterDeviceDialogFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_AccountFragment.AccountFragmentSubcomponent.Factory> accountFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_ChangePasswordFragment.ChangePasswordFragmentSubcomponent.Factory> changePasswordFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_PlayerFragment.AppPlayerFragmentSubcomponent.Factory> appPlayerFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_ForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Factory> forgotPasswordFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_EpisodeInfoDialogFragment.EpisodeInfoDialogFragmentSubcomponent.Factory> episodeInfoDialogFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_SwitchProfileFragment.SwitchProfileFragmentSubcomponent.Factory> switchProfileFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_BaseStaticPageFragment.BaseStaticPageFragmentSubcomponent.Factory> baseStaticPageFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_WebViewPageFragment.WebViewPageFragmentSubcomponent.Factory> webViewPageFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_DownloadSettingsFragment.DownloadSettingsFragmentSubcomponent.Factory> downloadSettingsFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_DownloadPanelFragment.DownloadPanelFragmentSubcomponent.Factory> downloadPanelFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_EpgFragment.EpgFragmentSubcomponent.Factory> epgFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_SportsDetailFragment.SportsDetailFragmentSubcomponent.Factory> sportsDetailFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_FollowingListFragment.FollowingListFragmentSubcomponent.Factory> followingListFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_DebugPreferencesFragment.DebugPreferencesFragmentSubcomponent.Factory> debugPreferencesFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_Hx1ItemFragment.Hx1ItemFragmentSubcomponent.Factory> hx1ItemFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_ScaleLegalsFragment.ScaleLegalsFragmentSubcomponent.Factory> scaleLegalsFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_ScaleManageAccountFragment.ScaleManageAccountFragmentSubcomponent.Factory> scaleManageAccountFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_ConfirmPinDialogFragment.ConfirmPinDialogFragmentSubcomponent.Factory> confirmPinDialogFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_ScalePreferenceFragment.ScalePreferenceFragmentSubcomponent.Factory> scalePreferenceFragmentSubcomponentFactoryProvider;

        private Provider<ServiceBindingsModule_ExoPlayerDownloadService.ExoPlayerDownloadServiceSubcomponent.Factory> exoPlayerDownloadServiceSubcomponentFactoryProvider;

        private Provider<ServiceBindingsModule_AppClosedEventService.AppClosedEventServiceSubcomponent.Factory> appClosedEventServiceSubcomponentFactoryProvider;

        /**
         * Plain factory without DoubleCheck, so every get() builds a new ScaleAccountActions. Its
         * readers are the cached AccountActions and ScaleActions bindings.
         */
        private Provider<ScaleAccountActions> scaleAccountActionsProvider;

        private Provider<ScaleActions> scaleActionsProvider;

        /**
         * Also a plain factory: each get() builds a new ScaleProfileActions. Both
         * scaleAccountActionsProvider and the cached ScaleActions binding are created from it.
         */
        private Provider<ScaleProfileActions> scaleProfileActionsProvider;

        /**
         * Cached schedule cache built from the config model. ScheduleRepository pairs it with the
         * remote data source, so the repository and anything holding the repository see one cache
         * object.
         */
        private Provider<ScheduleInMemoryCache> scheduleInMemoryCacheProvider;

        /**
         * Cached remote schedule source. Besides the repository, the EPG overlay dialog's view
         * model receives this same instance directly.
         */
        private Provider<ScheduleRemoteDataSource> scheduleRemoteDataSourceProvider;

        private Provider<ScheduleRepository> scheduleRepositoryProvider;

        /**
         * Cached search actions, read only by the legacy SearchViewModel factory created in the
         * search fragment subcomponent.
         */
        private Provider<SearchActions> searchActionsProvider;

        /**
         * Cached once per component, so every fragment that gets a SoundStateStore during
         * embedded-playback injection shares one store object.
         */
        private Provider<SoundStateStore> soundStateStoreProvider;

        /**
         * Unscoped: the STV2 and ST3 paging helper factories are each created with this factory,
         * and LargeListMapper_Factory is handed it too. No single SportsEventMapper object is
         * shared through it.
         */
        private Provider<SportsEventMapper> sportsEventMapperProvider;

        /**
         * Cached ST3 page-entry view-model factory, built once from the unscoped LargeListMapper
         * factory and then reused by the page-entry factory creator.
         */
        private Provider<St3PageEntryViewModelFactory> st3PageEntryViewModelFactoryProvider;

        private Provider<VideoActions> videoActionsProvider;

        /**
         * Subcomponent factory providers that the injector map reads, declared like the ones above.
         */
        private Provider<ActivityBindingsModule_PlayerActivity.PlayerActivitySubcomponent.Factory> playerActivitySubcomponentFactoryProvider;

        private Provider<ActivityBindingsModule_LinearPlayerActivity.LinearPlayerActivitySubcomponent.Factory> linearPlayerActivitySubcomponentFactoryProvider;

        private Provider<ActivityBindingsModule_RegistrationActivity.RegistrationActivitySubcomponent.Factory> registrationActivitySubcomponentFactoryProvider;

        /**
         * PageFragment's subcomponent is bound through ClientFragmentBindingsModule rather than
         * FragmentBindingsModule, but it goes into the same class-keyed injector map as the app's
         * own fragments.
         */
        private Provider<ClientFragmentBindingsModule_PageFragment.PageFragmentSubcomponent.Factory> pageFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_RegistrationFragment.RegistrationFragmentSubcomponent.Factory> registrationFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_LanguageSelectorDialogFragment.LanguageSelectorDialogFragmentSubcomponent.Factory> languageSelectorDialogFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_ManageProfileFragment.ManageProfileFragmentSubcomponent.Factory> manageProfileFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_ManageAccountFragment.ManageAccountFragmentSubcomponent.Factory> manageAccountFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_ManagePinFragment.ManagePinFragmentSubcomponent.Factory> managePinFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_LinearPlayerFragment.LinearPlayerFragmentSubcomponent.Factory> linearPlayerFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_PlaceHolderPageFragment.PlaceHolderPageFragmentSubcomponent.Factory> placeHolderPageFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_ListDetailFragment.ListDetailFragmentSubcomponent.Factory> listDetailFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_MyDownloadsFragment.MyDownloadsFragmentSubcomponent.Factory> myDownloadsFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_ItemDetailOverlayDialogFragment.ItemDetailOverlayDialogFragmentSubcomponent.Factory> itemDetailOverlayDialogFragmentSubcomponentFactoryProvider;

        private Provider<FragmentBindingsModule_MainFragment.MainFragmentSubcomponent.Factory> mainFragmentSubcomponentFactoryProvider;

        /**
         * Providers wired in initialize and initialize2 and read by the bindings that depend on
         * them.
         */
        private Provider<EventContextProvider> provideEventContextProvider;

        /**
         * Cached legals config from ForgeLegalsModule; it is the only input of the cached legals
         * service below.
         */
        private Provider<LegalsConfig> provideForgeLegalsConfigProvider;

        /**
         * Cached tenant config; ScaleIAMService is the only binding built from it.
         */
        private Provider<Config> provideIdpTenantConfigProvider;

        /**
         * Cached Nightwatch config, combined with the token resolver to build the Nightwatch
         * service.
         */
        private Provider<NwConfig> provideNightwatchConfigProvider;

        private Provider<NightwatchApiService> provideNightwatchServiceProvider;

        /**
         * Cached token resolver derived from the IAM service, so the Nightwatch service and the
         * Scale identity bindings rest on the same ScaleIAMService instance.
         */
        private Provider<TokenResolver> provideNightwatchTokenResolverProvider;

        /**
         * Cached site map lookup. It is created with the config-model placeholder, so it cannot
         * get a ConfigModel until initialize sets that placeholder's delegate.
         */
        private Provider<SiteMapLookup> provideSiteMapLookupProvider;

        private Provider<DownloadDao> providesDownloadDaoProvider;

        /**
         * Cached download database built from the application context. The DAO and DownloadModel
         * are layered on it, so all three exist once per component.
         */
        private Provider<DownloadDatabase> providesDownloadDatabaseProvider;

        /**
         * Cached ExoPlayer download context. The cache key factory, the download service and the
         * download manager provider all read this one object.
         */
        private Provider<ExoPlayerDownloadContext> providesExoPlayerDownloadContextProvider;

        private Provider<ForgeLegalsService> providesForgeLegalsServiceProvider;

        /**
         * Plain factory: each get() calls the PlayerModule method again, so every PlaybackHelper
         * built from playbackHelperProvider gets its own authorisation service.
         */
        private Provider<PlaybackAuthorisationService> providesPlaybackAuthorisationServiceProvider;

        private Provider<ScaleIAMService> providesScaleIamServiceProvider;

        /**
         * Cached Cache from ExoPlayerDownloadModule. The DownloadManager and the CacheDataSource
         * factory are both built on this same object, together with the same cache key factory.
         */
        private Provider<Cache> providesSimpleCacheProvider;

        /**
         * Unscoped; its only reader is the cached RecentSearchesController binding created in
         * initialize2.
         */
        private Provider<RecentSearchesControllerImpl> recentSearchesControllerImplProvider;

        /**
         * Unscoped helper built around the page model; the HTTP client's real provider is its only
         * reader.
         */
        private Provider<RequestCachePolicyHelper> requestCachePolicyHelperProvider;

        private Provider<ST1LegacyViewHolderFactory> sT1LegacyViewHolderFactoryProvider;

        /**
         * Receives all 21 modules from Builder.build(), which has already replaced missing
         * optional modules with defaults and thrown for missing required ones, so none of these
         * arguments is null.
         */
        private MainComponentImpl(AccountModule accountModuleParam, PlayerModule playerModuleParam, AccountContentModule accountContentModuleParam, ApplicationModule applicationModuleParam, ApiModule apiModuleParam, AnalyticsModule analyticsModuleParam, ContentModule contentModuleParam, ChromecastActionsModule chromecastActionsModuleParam, ConnectivityModule connectivityModuleParam, DownloadModule downloadModuleParam, ExoPlayerDownloadModule exoPlayerDownloadModuleParam, ItemDataModule itemDataModuleParam, EpgModule epgModuleParam, DeviceModule deviceModuleParam, NavigationModule navigationModuleParam, MtribesModule mtribesModuleParam, SearchModule searchModuleParam, AwsModule awsModuleParam, NotificationStylingModule notificationStylingModuleParam, ScaleIdentityModule scaleIdentityModuleParam, ForgeLegalsModule forgeLegalsModuleParam) {
            // Only these five assignments happen before wiring. The helper methods that read them
            // run later, when something is injected.
            this.analyticsModule = analyticsModuleParam;
            this.applicationModule = applicationModuleParam;
            this.playerModule = playerModuleParam;
            this.accountContentModule = accountContentModuleParam;
            this.accountModule = accountModuleParam;
            // Runs first because it assigns providers that initialize2 reads, among them session
            // manager, account model, page model, pinpoint manager and download model. Swapping
            // the two calls would hand null fields to the factories in initialize2.
            initialize(accountModuleParam, playerModuleParam, accountContentModuleParam, applicationModuleParam, apiModuleParam, analyticsModuleParam, contentModuleParam, chromecastActionsModuleParam, connectivityModuleParam, downloadModuleParam, exoPlayerDownloadModuleParam, itemDataModuleParam, epgModuleParam, deviceModuleParam, navigationModuleParam, mtribesModuleParam, searchModuleParam, awsModuleParam, notificationStylingModuleParam, scaleIdentityModuleParam, forgeLegalsModuleParam);
            // Second stage. It fills contentActionsProvider and the other fields that the
            // subcomponents and the public getters read, so the component is usable only after
            // this returns.
            initialize2(accountModuleParam, playerModuleParam, accountContentModuleParam, applicationModuleParam, apiModuleParam, analyticsModuleParam, contentModuleParam, chromecastActionsModuleParam, connectivityModuleParam, downloadModuleParam, exoPlayerDownloadModuleParam, itemDataModuleParam, epgModuleParam, deviceModuleParam, navigationModuleParam, mtribesModuleParam, searchModuleParam, awsModuleParam, notificationStylingModuleParam, scaleIdentityModuleParam, forgeLegalsModuleParam);

        }

        // Raw Provider casts let each typed subcomponent factory provider enter the injector map.
        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            // Builds a new 55-entry map on every call: 12 activities, 41 fragments and 2 services,
            // each keyed by its class. Guava's builder throws IllegalArgumentException on build()
            // if a class were put twice; the expected size of 55 only presizes it. A class absent
            // here has no injector, so dispatching for it fails at runtime.
            return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(55).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(PlayerActivity.class, (Provider) playerActivitySubcomponentFactoryProvider).put(LinearPlayerActivity.class, (Provider) linearPlayerActivitySubcomponentFactoryProvider).put(SwitchProfileActivity.class, (Provider) switchProfileActivitySubcomponentFactoryProvider).put(ExpandedControllerActivity.class, (Provider) expandedControllerActivitySubcomponentFactoryProvider).put(StartupActivity.class, (Provider) startupActivitySubcomponentFactoryProvider).put(DebugPreferencesActivity.class, (Provider) debugPreferencesActivitySubcomponentFactoryProvider).put(SignInActivity.class, (Provider) signInActivitySubcomponentFactoryProvider).put(RegistrationActivity.class, (Provider) registrationActivitySubcomponentFactoryProvider).put(ForgotPasswordActivity.class, (Provider) forgotPasswordActivitySubcomponentFactoryProvider).put(DivaPlayerActivity.class, (Provider) divaPlayerActivitySubcomponentFactoryProvider).put(ScaleTermsAndPrivacyActivity.class, (Provider) scaleTermsAndPrivacyActivitySubcomponentFactoryProvider).put(PageFragment.class, (Provider) pageFragmentSubcomponentFactoryProvider).put(StartupFragment.class, (Provider) startupFragmentSubcomponentFactoryProvider).put(CategoryFragment.class, (Provider) categoryFragmentSubcomponentFactoryProvider).put(EmbeddedPlaybackFragment.class, (Provider) embeddedPlaybackFragmentSubcomponentFactoryProvider).put(ChannelDetailFragment.class, (Provider) channelDetailFragmentSubcomponentFactoryProvider).put(ItemDetailFragment.class, (Provider) itemDetailFragmentSubcomponentFactoryProvider).put(AccountContentFragment.class, (Provider) accountContentFragmentSubcomponentFactoryProvider).put(SearchFragment.class, (Provider) searchFragmentSubcomponentFactoryProvider).put(EnhancedSearchFragment.class, (Provider) enhancedSearchFragmentSubcomponentFactoryProvider).put(SignInFragment.class, (Provider) signInFragmentSubcomponentFactoryProvider).put(RegistrationFragment.class, (Provider) registrationFragmentSubcomponentFactoryProvider).put(DeregisterDeviceDialogFragment.class, (Provider) deregisterDeviceDialogFragmentSubcomponentFactoryProvider).put(LanguageSelectorDialogFragment.class, (Provider) languageSelectorDialogFragmentSubcomponentFactoryProvider).put(AccountFragment.class, (Provider) accountFragmentSubcomponentFactoryProvider).put(ManageProfileFragment.class, (Provider) manageProfileFragmentSubcomponentFactoryProvider).put(ManageAccountFragment.class, (Provider) manageAccountFragmentSubcomponentFactoryProvider).put(ChangePasswordFragment.class, (Provider) changePasswordFragmentSubcomponentFactoryProvider).put(ManagePinFragment.class, (Provider) managePinFragmentSubcomponentFactoryProvider).put(AppPlayerFragment.class, (Provider) appPlayerFragmentSubcomponentFactoryProvider).put(LinearPlayerFragment.class, (Provider) linearPlayerFragmentSubcomponentFactoryProvider).put(ForgotPasswordFragment.class, (Provider) forgotPasswordFragmentSubcomponentFactoryProvider).put(EpisodeInfoDialogFragment.class, (Provider) episodeInfoDialogFragmentSubcomponentFactoryProvider).put(PlaceHolderPageFragment.class, (Provider) placeHolderPageFragmentSubcomponentFactoryProvider).put(SwitchProfileFragment.class, (Provider) switchProfileFragmentSubcomponentFactoryProvider).put(ListDetailFragment.class, (Provider) listDetailFragmentSubcomponentFactoryProvider).put(BaseStaticPageFragment.class, (Provider) baseStaticPageFragmentSubcomponentFactoryProvider).put(WebViewPageFragment.class, (Provider) webViewPageFragmentSubcomponentFactoryProvider).put(DownloadSettingsFragment.class, (Provider) downloadSettingsFragmentSubcomponentFactoryProvider).put(DownloadPanelFragment.class, (Provider) downloadPanelFragmentSubcomponentFactoryProvider).put(MyDownloadsFragment.class, (Provider) myDownloadsFragmentSubcomponentFactoryProvider).put(EpgFragment.class, (Provider) epgFragmentSubcomponentFactoryProvider).put(ItemDetailOverlayDialogFragment.class, (Provider) itemDetailOverlayDialogFragmentSubcomponentFactoryProvider).put(MainFragment.class, (Provider) mainFragmentSubcomponentFactoryProvider).put(SportsDetailFragment.class, (Provider) sportsDetailFragmentSubcomponentFactoryProvider).put(FollowingListFragment.class, (Provider) followingListFragmentSubcomponentFactoryProvider).put(DebugPreferencesFragment.class, (Provider) debugPreferencesFragmentSubcomponentFactoryProvider).put(Hx1ItemFragment.class, (Provider) hx1ItemFragmentSubcomponentFactoryProvider).put(ScaleLegalsFragment.class, (Provider) scaleLegalsFragmentSubcomponentFactoryProvider).put(ScaleManageAccountFragment.class, (Provider) scaleManageAccountFragmentSubcomponentFactoryProvider).put(ConfirmPinDialogFragment.class, (Provider) confirmPinDialogFragmentSubcomponentFactoryProvider).put(ScalePreferenceFragment.class, (Provider) scalePreferenceFragmentSubcomponentFactoryProvider).put(ExoPlayerDownloadService.class, (Provider) exoPlayerDownloadServiceSubcomponentFactoryProvider).put(AppClosedEventService.class, (Provider) appClosedEventServiceSubcomponentFactoryProvider).build();
        }

        /**
         * Cached analytics entry point. The lifecycle observer, page navigator, config, list, item
         * and video actions and ContentActions are all built around this one instance.
         */
        private Provider<AnalyticsActions> analyticsActionsProvider;

        /**
         * Cached connectivity model with no inputs. ConnectivityManager wraps it and most view
         * models read it, so all of them see one connectivity object.
         */
        private Provider<ConnectivityModel> connectivityModelProvider;

        /**
         * Cached page navigator. ConfigModel's real provider is built from it, which is one edge
         * of the config and page model cycle closed in initialize.
         */
        private Provider<PageNavigator> providePageNavigatorProvider;

        /**
         * Cached ContentActions, the most widely read binding: nearly every view model, several
         * services and the public getter receive this same object.
         */
        private Provider<ContentActions> contentActionsProvider;

        /**
         * Cached DownloadActions built in initialize2 from the download stack. Startup, account,
         * download-panel, EPG and page-entry code all share it.
         */
        private Provider<DownloadActions> downloadActionsProvider;

        private Provider<AccountContentHelper> accountContentHelperProvider;

        private Provider<RecentSearchesController> provideRecentSearchControllerProvider;

        /**
         * Cached feature flags backed by the preference store; the API handler and most action
         * classes read the same instance.
         */
        private Provider<FeatureFlagManager> provideFeatureFlagManagerProvider;

        private Provider<PinHelper> pinHelperProvider;

        private Provider<AuthActions> authActionsProvider;

        /**
         * Holds a DelegateFactory until initialize sets its delegate, because the API handler is
         * wired before the client's own inputs exist.
         */
        private Provider<AxisHttpClient> axisHttpClientProvider;

        private Provider<EntitlementsService> entitlementsServiceProvider;

        /**
         * Cached ProfileModel with no inputs. Account model, profile actions, the mappers and the
         * deregister dialog all share it.
         */
        private Provider<ProfileModel> profileModelProvider;

        private Provider<DeviceContext> provideDeviceContextProvider;

        private Provider<PlayerContext> providesAppPlayerContextProvider;

        private Provider<AxisRetrofit> providesAxisRetrofitProvider;

        /**
         * Cached session manager built from the preference store. It is among the first providers
         * created because most other bindings read it.
         */
        private Provider<SessionManager> providesSessionManagerProvider;

        /**
         * Field form of the resource provider: a plain factory that builds a new ResourceProvider
         * per get(), handed to view-model factories in subcomponents. The method of the same name
         * below builds the same type directly for calls inside this class.
         */
        private Provider<ResourceProvider> resourceProvider;

        private Provider<ResumePointService> resumePointServiceProvider;

        private Provider<ST3PagingHelperFactory> sT3PagingHelperFactoryProvider;

        private Provider<STV2PagingHelperFactory> sTV2PagingHelperFactoryProvider;

        private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
            // Each call builds a new class-keyed map and a new injector, so separate callers never
            // share a DispatchingAndroidInjector. The second, empty map means no injector is
            // registered under a string key; lookups go only through the class map.
            return DispatchingAndroidInjector_Factory.newInstance(
                    mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
                    ImmutableMap.of());
        }

        private AxisAnalyticsApi axisAnalyticsApi() {
            // New per call, built from the cached HTTP client and Retrofit singletons. Its only
            // reader is axisAnalyticsDispatcher, used once when the application is injected.
            return AnalyticsModule_ProvideAxisAnalyticsApiFactory.provideAxisAnalyticsApi(
                    analyticsModule, axisHttpClientProvider.get(), providesAxisRetrofitProvider.get());
        }

        private AxisAnalyticsDispatcher axisAnalyticsDispatcher() {
            // Builds a new dispatcher around the cached session manager and a new
            // AxisAnalyticsApi; only injectMainApplication calls it.
            return new AxisAnalyticsDispatcher(providesSessionManagerProvider.get(), axisAnalyticsApi());
        }

        private ResourceProvider resourceProvider() {
            // Takes the context straight from the stored ApplicationModule instead of going
            // through providesContextProvider. Each call yields a new ResourceProvider.
            return new ResourceProvider(ApplicationModule_ProvidesContextFactory.providesContext(applicationModule));
        }

        private SportsEventMapper sportsEventMapper() {
            // Each call builds a new mapper with a new SportsUiHelper and a new ResourceProvider;
            // entitlements, profile model and resume points are the cached singletons.
            return new SportsEventMapper(entitlementsServiceProvider.get(), profileModelProvider.get(), new SportsUiHelper(), resumePointServiceProvider.get(), resourceProvider());
        }

        private LargeListMapper largeListMapper() {
            // Used by injectPageEntryFactory. Each call creates a fresh mapper and a fresh
            // SportsEventMapper chain, while the two paging helper factories it receives are the
            // cached ones, which hold their own mappers.
            return new LargeListMapper(ApplicationModule_ProvidesContextFactory.providesContext(applicationModule), profileModelProvider.get(), sTV2PagingHelperFactoryProvider.get(), sT3PagingHelperFactoryProvider.get(), new SportsUiHelper(), sportsEventMapper());
        }

        private C1LegacyViewHolderFactory c1LegacyViewHolderFactory() {
            // New view-holder factory per call around the cached ContentActions; each
            // PageEntryFactory injection gets its own.
            return new C1LegacyViewHolderFactory(contentActionsProvider.get());
        }

        private ST1LegacyViewHolderFactory sT1LegacyViewHolderFactory() {
            // Same shape as the C1 helper: a new ST1 factory around the cached ContentActions for
            // each call.
            return new ST1LegacyViewHolderFactory(contentActionsProvider.get());
        }

        private PlaybackAuthorisationService playbackAuthorisationService() {
            // Calls the PlayerModule method on the stored playerModule field with the cached
            // ContentActions, building a new service each time.
            return PlayerModule_ProvidesPlaybackAuthorisationServiceFactory.providesPlaybackAuthorisationService(playerModule, contentActionsProvider.get());
        }

        private PlaybackHelper playbackHelper() {
            // Builds a new PlaybackHelper with a new authorisation service. Both
            // OpenDetailsUseCase and the overlay dialog view model get separate helpers through
            // this.
            return new PlaybackHelper(playbackAuthorisationService(), contentActionsProvider.get());
        }

        private OpenDetailsUseCase openDetailsUseCase() {
            // New use case per call with its own PlaybackHelper. Every page-fragment injection and
            // every PageEntryFactory injection calls it, so each screen holds its own use case.
            return new OpenDetailsUseCase(entitlementsServiceProvider.get(), playbackHelper(), providePageNavigatorProvider.get(), analyticsActionsProvider.get());
        }

        private BottomNavModel bottomNavModel() {
            // New per call, so MainActivity, MainFragment and AppPageToolbarExtensions each
            // receive a separate BottomNavModel built on the same ContentActions and feature
            // flags.
            return new BottomNavModel(contentActionsProvider.get(), provideFeatureFlagManagerProvider.get());
        }

        private PlayerViewModel playerViewModel() {
            // New PlayerViewModel per call; the PlayerContext and connectivity model inside it are
            // the cached singletons.
            return new PlayerViewModel(providesAppPlayerContextProvider.get(), connectivityModelProvider.get());
        }

        private ViewModelProvider.Factory namedViewModelProviderFactory() {
            // The returned factory is created around one PlayerViewModel built during this call.
            // Player activities and player fragments each get a new factory and a new view model.
            return PlayerModule_Companion_ProvidePlayerViewModelProviderFactoryFactory.providePlayerViewModelProviderFactory(new ViewModelUtil(), playerViewModel());
        }

        private PageViewModel pageViewModel() {
            // Constructs the view model, then sets its two injected members through
            // injectPageViewModel, so a PageViewModel never leaves here without ContentActions and
            // the page-entry factory creator.
            return injectPageViewModel(PageViewModel_Factory.newInstance(resourceProvider(), connectivityModelProvider.get(), provideDeviceContextProvider.get()));
        }

        private ViewModelProvider.Factory namedViewModelProviderFactory2() {
            // Called by every page-fragment injection, so each fragment gets its own factory
            // wrapping its own freshly injected PageViewModel.
            return PageModule_ProvidePageViewModelProviderFactoryFactory.providePageViewModelProviderFactory(new ViewModelUtil(), pageViewModel());
        }

        private StartupViewModel startupViewModel() {
            // New startup view model over the cached connectivity, content and download bindings.
            return new StartupViewModel(connectivityModelProvider.get(), contentActionsProvider.get(), downloadActionsProvider.get());
        }

        private ViewModelProvider.Factory namedViewModelProviderFactory3() {
            // Only the startup fragment uses this factory; each injection wraps a new
            // StartupViewModel.
            return PageFactoryModule_ProvideStartupViewModelProviderFactoryFactory.provideStartupViewModelProviderFactory(new ViewModelUtil(), startupViewModel());
        }

        private AccountContentViewModel accountContentViewModel() {
            // Delegates to the stored AccountContentModule with the cached ContentActions and
            // AccountContentHelper; each call returns whatever that module method builds.
            return AccountContentModule_ProvideAccountContentModelFactory.provideAccountContentModel(
                    accountContentModule, contentActionsProvider.get(), accountContentHelperProvider.get());
        }

        private SigninViewModel signinViewModel() {
            // The sign-in view model is the only account view model that also receives the
            // recent-search controller and feature flags, both cached singletons.
            return AccountModule_ProvideSigninVmModuleFactory.provideSigninVmModule(
                    accountModule, contentActionsProvider.get(), connectivityModelProvider.get(), provideRecentSearchControllerProvider.get(), provideFeatureFlagManagerProvider.get());
        }

        private RegistrationViewModel registrationViewModel() {
            // Registration needs only ContentActions and connectivity from the graph;
            // AccountModule builds the instance.
            return AccountModule_ProvideRegistrationVmModuleFactory.provideRegistrationVmModule(
                    accountModule, contentActionsProvider.get(), connectivityModelProvider.get());
        }

        private ManageProfileViewModel manageProfileViewModel() {
            // Same six inputs as the manage-account view model below, including the cached
            // PinHelper and DownloadActions, passed to a different AccountModule method.
            return AccountModule_ProvideCreateProfileVmModuleFactory.provideCreateProfileVmModule(
                    accountModule, contentActionsProvider.get(), pinHelperProvider.get(), accountContentHelperProvider.get(), connectivityModelProvider.get(), downloadActionsProvider.get());
        }

        private ManageAccountViewModel manageAccountViewModel() {
            // Shares its six inputs with the manage-profile view model but is built by
            // AccountModule's manage-account method.
            return AccountModule_ProvideManageAccountVmModuleFactory.provideManageAccountVmModule(
                    accountModule, contentActionsProvider.get(), pinHelperProvider.get(), accountContentHelperProvider.get(), connectivityModelProvider.get(), downloadActionsProvider.get());
        }

        private ChangePasswordViewModel changePasswordViewModel() {
            // Adds the cached AuthActions to ContentActions and connectivity for the password
            // change screen.
            return AccountModule_ProvideChangePasswordModuleFactory.provideChangePasswordModule(
                    accountModule, contentActionsProvider.get(), authActionsProvider.get(), connectivityModelProvider.get());
        }

        private ManagePinViewModel managePinViewModel() {
            // Argument order differs from the profile view models: account-content helper and
            // PinHelper come first here, matching this AccountModule method's parameters.
            return AccountModule_ProvideChangePinModuleFactory.provideChangePinModule(
                    accountModule, accountContentHelperProvider.get(), pinHelperProvider.get(), contentActionsProvider.get(), connectivityModelProvider.get());
        }

        private DownloadSettingsViewModel downloadSettingsViewModel() {
            // New view model per call from ContentActions and DownloadActions via AccountModule.
            return AccountModule_ProvideDownloadSettingsModuleFactory.provideDownloadSettingsModule(
                    accountModule, contentActionsProvider.get(), downloadActionsProvider.get());
        }

        private DownloadPanelViewModel downloadPanelViewModel() {
            // Built directly with its constructor, unlike the account view models, from
            // ContentActions, connectivity and DownloadActions.
            return new DownloadPanelViewModel(contentActionsProvider.get(), connectivityModelProvider.get(), downloadActionsProvider.get());
        }

        private ViewModelProvider.Factory namedViewModelProviderFactory4() {
            // The download panel fragment's factory wraps one DownloadPanelViewModel built during
            // this call.
            return DownloadUiModule_ProvideDownloadPanelViewModelProviderFactoryFactory.provideDownloadPanelViewModelProviderFactory(new ViewModelUtil(), downloadPanelViewModel());
        }

        private MyDownloadsViewModel myDownloadsViewModel() {
            // The my-downloads view model comes from AccountModule with ContentActions and
            // DownloadActions.
            return AccountModule_ProvideMyDownloadsViewModelFactory.provideMyDownloadsViewModel(
                    accountModule, contentActionsProvider.get(), downloadActionsProvider.get());
        }

        private Provider<AccountActions> accountActionsProvider;

        private Provider<AccountModel> accountModelProvider;

        private Provider<AnalyticsEventMapper> analyticsEventMapperProvider;

        private Provider<ConfigModel> configModelProvider;

        private Provider<DownloadModel> downloadModelProvider;

        private Provider<ActivityBindingsModule_MainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

        /**
         * First wiring stage. It only creates Provider objects and never calls get(), which is why
         * placeholders can stand in for bindings whose real providers are assigned later in the
         * same method. It sets the subcomponent factory providers, then preferences and session,
         * the config and page model cycle, HTTP and API handling, identity services, account and
         * analytics, connectivity, messaging and the download database.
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
            // Anonymous providers with no caching: each get() returns a new factory holding only
            // this component, and the injector calls get() per injection, so every injected
            // instance gets a new factory and a new subcomponent.
            this.mainActivitySubcomponentFactoryProvider = new Provider<ActivityBindingsModule_MainActivity.MainActivitySubcomponent.Factory>() {
                @Override
                public ActivityBindingsModule_MainActivity.MainActivitySubcomponent.Factory get() {
                    return new MainActivitySubcomponentFactory(mainComponentImpl);
                }
            };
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
            // Same pattern for PageFragment, whose factory type comes from the client binding
            // module rather than the app's fragment binding module.
            this.pageFragmentSubcomponentFactoryProvider = new Provider<ClientFragmentBindingsModule_PageFragment.PageFragmentSubcomponent.Factory>() {
                @Override
                public ClientFragmentBindingsModule_PageFragment.PageFragmentSubcomponent.Factory get() {
                    return new PageFragmentSubcomponentFactory(mainComponentImpl);
                }
            };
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
            // EmbeddedPlaybackFragment is bound through the binding method named
            // PlaybackEnabledFragment; the map key is still EmbeddedPlaybackFragment.class.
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
            // AppPlayerFragment's subcomponent type lives under the binding method named
            // PlayerFragment; the map entry is keyed by AppPlayerFragment.class.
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
            // Service subcomponents use the same provider pattern as activities and fragments,
            // from ServiceBindingsModule.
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
            // Created first: the session manager and feature flags below are both built from this
            // cached preference store.
            this.providePreferenceStoreManagerProvider = DoubleCheck.provider(ApplicationModule_ProvidePreferenceStoreManagerFactory.create(applicationModuleParam));
            // Cached, so every binding that reads the session manager shares one instance with the
            // preference store above.
            this.providesSessionManagerProvider = DoubleCheck.provider(ApplicationModule_ProvidesSessionManagerFactory.create(applicationModuleParam,
                    this.providePreferenceStoreManagerProvider));
            // Not cached: every get() calls the ApplicationModule method again. The HTTP client,
            // Mtribes service and audio manager read it.
            this.provideApplicationProvider = ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam);
            // Page model, config model and HTTP client depend on each other; their delegates are set further down.
            this.providePageModelProvider = new DelegateFactory<>();
            // ConfigModel needs the PageNavigator, which needs the PageModel, which needs
            // ConfigModel again; the site map lookup also needs ConfigModel. These placeholders
            // let that wiring be written now. A get() on either before setDelegate throws
            // IllegalStateException.
            this.configModelProvider = new DelegateFactory<>();
            // Gets the config placeholder, so it works only after the placeholder's delegate is
            // set further down.
            this.provideSiteMapLookupProvider = DoubleCheck.provider(NavigationModule_ProvideSiteMapLookupFactory.create(navigationModuleParam,
                    this.configModelProvider));
            // The API handler needs the client, and the client needs RequestCachePolicyHelper,
            // which needs the page model that is settled only near the end of this method; hence a
            // third placeholder.
            this.axisHttpClientProvider = new DelegateFactory<>();
            // Cached Retrofit wrapper from ApiModule alone; the API handler and analytics API both
            // read it.
            this.providesAxisRetrofitProvider = DoubleCheck.provider(ApiModule_ProvidesAxisRetrofitFactory.create(apiModuleParam));
            this.provideFeatureFlagManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideFeatureFlagManagerFactory.create(applicationModuleParam,
                    this.providePreferenceStoreManagerProvider));
            // Cached API handler built with the HTTP client placeholder, Retrofit, session manager
            // and feature flags. Most action classes are built on it.
            this.providesApiHandlerProvider = DoubleCheck.provider(ApiModule_ProvidesApiHandlerFactory.create(apiModuleParam,
                    this.axisHttpClientProvider, this.providesAxisRetrofitProvider, this.providesSessionManagerProvider,
                    this.provideFeatureFlagManagerProvider));
            // ProfileModel has no inputs, so it can be created this early and shared by the
            // account model and profile actions.
            this.profileModelProvider = DoubleCheck.provider(ProfileModel_Factory.create());
            // Account model built from the profile model, the config placeholder and the session
            // manager.
            this.accountModelProvider = DoubleCheck.provider(AccountModel_Factory.create(this.profileModelProvider,
                    this.configModelProvider, this.providesSessionManagerProvider));
            // Auth actions use the API handler, session manager and feature flags, all defined
            // above.
            this.authActionsProvider = DoubleCheck.provider(AuthActions_Factory.create(this.providesApiHandlerProvider,
                    this.providesSessionManagerProvider, this.provideFeatureFlagManagerProvider));
            this.provideNightwatchConfigProvider = DoubleCheck.provider(ScaleIdentityModule_ProvideNightwatchConfigFactory.create(scaleIdentityModuleParam));
            this.provideIdpTenantConfigProvider = DoubleCheck.provider(ScaleIdentityModule_ProvideIdpTenantConfigFactory.create(scaleIdentityModuleParam));
            // Scale IAM service built from the tenant config; the token resolver, profile actions
            // and account actions all reach this one instance.
            this.providesScaleIamServiceProvider = DoubleCheck.provider(ScaleIdentityModule_ProvidesScaleIamServiceFactory.create(scaleIdentityModuleParam,
                    this.provideIdpTenantConfigProvider));
            this.provideNightwatchTokenResolverProvider = DoubleCheck.provider(ScaleIdentityModule_ProvideNightwatchTokenResolverFactory.create(scaleIdentityModuleParam,
                    this.providesScaleIamServiceProvider));
            // Nightwatch service built from its config and the token resolver; profile actions and
            // ScaleProfileActions both read it.
            this.provideNightwatchServiceProvider = DoubleCheck.provider(ScaleIdentityModule_ProvideNightwatchServiceFactory.create(scaleIdentityModuleParam,
                    this.provideNightwatchConfigProvider, this.provideNightwatchTokenResolverProvider));
            // Profile actions take nine inputs, among them API handler, session, both models, auth
            // actions, Nightwatch and IAM services, and feature flags. The resume point,
            // entitlements and account bindings are built on it.
            this.provideProfileActionsProvider = DoubleCheck.provider(ScaleIdentityModule_ProvideProfileActionsFactory.create(scaleIdentityModuleParam,
                    this.providesApiHandlerProvider, this.providesSessionManagerProvider, this.profileModelProvider,
                    this.accountModelProvider, this.authActionsProvider, this.provideNightwatchServiceProvider,
                    this.providesScaleIamServiceProvider, this.provideFeatureFlagManagerProvider));
            this.provideForgeLegalsConfigProvider = DoubleCheck.provider(ForgeLegalsModule_ProvideForgeLegalsConfigFactory.create(forgeLegalsModuleParam));
            // Cached legals service from its config; only ScaleAccountActions reads it.
            this.providesForgeLegalsServiceProvider = DoubleCheck.provider(ForgeLegalsModule_ProvidesForgeLegalsServiceFactory.create(forgeLegalsModuleParam,
                    this.provideForgeLegalsConfigProvider));
            // Left unscoped; ScaleAccountActions below and ScaleActions in initialize2 are both
            // created from this factory.
            this.scaleProfileActionsProvider = ScaleProfileActions_Factory.create(this.provideNightwatchServiceProvider,
                    this.providesScaleIamServiceProvider, this.profileModelProvider, this.accountModelProvider,
                    this.providesSessionManagerProvider, this.provideFeatureFlagManagerProvider);
            // Also unscoped, built from IAM, legals, account model, session, the
            // ScaleProfileActions factory and the preference store. AccountActions and
            // ScaleActions read it.
            this.scaleAccountActionsProvider = ScaleAccountActions_Factory.create(this.providesScaleIamServiceProvider,
                    this.providesForgeLegalsServiceProvider, this.accountModelProvider, this.providesSessionManagerProvider,
                    this.scaleProfileActionsProvider, this.providePreferenceStoreManagerProvider);
            // Cached resume point service from profile actions and profile model.
            this.resumePointServiceProvider = DoubleCheck.provider(ResumePointService_Factory.create(this.provideProfileActionsProvider,
                    this.profileModelProvider));
            // Cached entitlements service; it reads the config placeholder, so its first get()
            // must come after construction.
            this.entitlementsServiceProvider = DoubleCheck.provider(EntitlementsService_Factory.create(this.accountModelProvider,
                    this.provideProfileActionsProvider, this.providesSessionManagerProvider, this.configModelProvider));
            // Account actions take nine inputs, including the unscoped ScaleAccountActions
            // factory, the resume point and entitlements services and feature flags.
            this.accountActionsProvider = DoubleCheck.provider(AccountActions_Factory.create(this.providesApiHandlerProvider,
                    this.providesSessionManagerProvider, this.accountModelProvider, this.authActionsProvider,
                    this.provideProfileActionsProvider, this.scaleAccountActionsProvider, this.resumePointServiceProvider,
                    this.entitlementsServiceProvider, this.provideFeatureFlagManagerProvider));
            // Cached helper over account and profile actions; many view models, the download
            // mapper and the event context provider share it.
            this.accountContentHelperProvider = DoubleCheck.provider(AccountContentHelper_Factory.create(this.accountActionsProvider,
                    this.provideProfileActionsProvider));
            // The event context provider is created with the page model placeholder, so it cannot
            // produce a PageModel until that delegate is set.
            this.provideEventContextProvider = DoubleCheck.provider(AnalyticsModule_ProvideEventContextProviderFactory.create(analyticsModuleParam,
                    this.accountContentHelperProvider, this.providesSessionManagerProvider, this.providePageModelProvider));
            // Unscoped mapper from the config placeholder, event context and page model
            // placeholder; the cached AnalyticsActions is its only reader.
            this.analyticsEventMapperProvider = AnalyticsEventMapper_Factory.create(this.configModelProvider,
                    this.provideEventContextProvider, this.providePageModelProvider);
            this.analyticsActionsProvider = DoubleCheck.provider(AnalyticsActions_Factory.create(this.analyticsEventMapperProvider,
                    this.provideFeatureFlagManagerProvider));
            // The cached page navigator takes the page model placeholder, site map lookup and
            // analytics, and is itself the input that ConfigModel's real provider needs next.
            this.providePageNavigatorProvider = DoubleCheck.provider(NavigationModule_ProvidePageNavigatorFactory.create(navigationModuleParam,
                    this.providePageModelProvider, this.provideSiteMapLookupProvider, this.analyticsActionsProvider));
            // Closes one side of the cycle: configModelProvider now resolves to a cached
            // ConfigModel built from session manager and page navigator. setDelegate throws
            // IllegalStateException if the placeholder already has a delegate, so it must run
            // exactly once.
            DelegateFactory.setDelegate(this.configModelProvider,
                    DoubleCheck.provider(ConfigModel_Factory.create(this.providesSessionManagerProvider, this.providePageNavigatorProvider)));
            // PageModel's real provider is set last in the cycle; it depends on
            // configModelProvider, whose delegate was just set.
            DelegateFactory.setDelegate(this.providePageModelProvider,
                    DoubleCheck.provider(NavigationModule_ProvidePageModelFactory.create(navigationModuleParam, this.configModelProvider)));
            // Built here rather than earlier because it needs providePageModelProvider, which is
            // complete only now.
            this.requestCachePolicyHelperProvider = RequestCachePolicyHelper_Factory.create(this.providePageModelProvider);
            // With this delegate set, the client provider that the API handler received resolves
            // to one cached AxisHttpClient built from the application and the cache policy helper.
            DelegateFactory.setDelegate(this.axisHttpClientProvider,
                    DoubleCheck.provider(AxisHttpClient_Factory.create(this.provideApplicationProvider, this.requestCachePolicyHelperProvider)));
            // Cached lifecycle observer fed with the analytics actions; MainApplication receives
            // it at injection.
            this.provideAppLifecycleObserverProvider = DoubleCheck.provider(ApplicationModule_ProvideAppLifecycleObserverFactory.create(applicationModuleParam,
                    this.analyticsActionsProvider));
            this.connectivityModelProvider = DoubleCheck.provider(ConnectivityModel_Factory.create());
            // Cached ConnectivityManager built over the same ConnectivityModel singleton that view
            // models read.
            this.provideConnectivityManagerProvider = DoubleCheck.provider(ConnectivityModule_ProvideConnectivityManagerFactory.create(connectivityModuleParam,
                    this.connectivityModelProvider));
            // Cached Mtribes service from the account model and the unscoped application binding;
            // MainApplication receives it only as a Lazy.
            this.providesMtribesServiceProvider = DoubleCheck.provider(MtribesModule_ProvidesMtribesServiceFactory.create(mtribesModuleParam,
                    this.accountModelProvider, this.provideApplicationProvider));
            this.provideAwsConfigurationProvider = DoubleCheck.provider(AwsModule_ProvideAwsConfigurationFactory.create(awsModuleParam));
            // Cached Pinpoint manager from the AWS configuration; push segmentation,
            // MainApplication and PushListenerService share it.
            this.providePinpointManagerProvider = DoubleCheck.provider(AwsModule_ProvidePinpointManagerFactory.create(awsModuleParam,
                    this.provideAwsConfigurationProvider));
            // Unscoped context binding: each get() calls the ApplicationModule method again. The
            // download database and many later factories read it.
            this.providesContextProvider = ApplicationModule_ProvidesContextFactory.create(applicationModuleParam);
            this.providesDownloadDatabaseProvider = DoubleCheck.provider(DownloadModule_ProvidesDownloadDatabaseFactory.create(downloadModuleParam,
                    this.providesContextProvider));
            this.providesDownloadDaoProvider = DoubleCheck.provider(DownloadModule_ProvidesDownloadDaoFactory.create(downloadModuleParam,
                    this.providesDownloadDatabaseProvider));
            // Cached DownloadModel on the DAO; initialize2 reads it for push segmentation, the
            // ExoPlayer download context and DownloadActions.
            this.downloadModelProvider = DoubleCheck.provider(DownloadModel_Factory.create(this.providesDownloadDaoProvider));
        }

        private Provider<AppCsListConfigHelperProvider> appCsListConfigHelperProvider;

        private Provider<AppLargeListHolderFactory> appLargeListHolderFactoryProvider;

        private Provider<AppLargeListOrientationHelper> appLargeListOrientationHelperProvider;

        private Provider<AppPageFactory> appPageFactoryProvider;

        private Provider<AppPageRowAdapterFactory> appPageRowAdapterFactoryProvider;

        /**
         * Unscoped player event adapter; the cached PlayerContext is its only reader in this
         * class.
         */
        private Provider<AppPlayerEventAdapter> appPlayerEventAdapterProvider;

        private Provider<AppSportsDetailPageVm> appSportsDetailPageVmProvider;

        private Provider<C1LegacyViewHolderFactory> c1LegacyViewHolderFactoryProvider;

        private Provider<CastObservableFactory> castObservableFactoryProvider;

        private Provider<ChainplayService> chainplayServiceProvider;

        private Provider<ChromecastHelper> chromecastHelperProvider;

        private Provider<ConfigActions> configActionsProvider;

        private Provider<CsHeaderHelper> csHeaderHelperProvider;

        private Provider<CsPageEntryViewModelFactory> csPageEntryViewModelFactoryProvider;

        private Provider<DrawerHelper> drawerHelperProvider;

        private Provider<ExoPlayerDownloadManagerProvider> exoPlayerDownloadManagerProvider;

        private Provider<ItemActions> itemActionsProvider;

        private Provider<LargeListAdapterFactory> largeListAdapterFactoryProvider;

        private Provider<LargeListMapper> largeListMapperProvider;

        private Provider<LargeListTrackingHelperFactory> largeListTrackingHelperFactoryProvider;

        private Provider<LinearActions> linearActionsProvider;

        private Provider<ListActions> listActionsProvider;

        private Provider<OpenDetailsUseCase> openDetailsUseCaseProvider;

        private Provider<PageActions> pageActionsProvider;

        private Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider;

        /**
         * Unscoped, so every get() builds a new PlaybackHelper with a new authorisation service.
         * Hx1 view models and sports detail view models read it.
         */
        private Provider<PlaybackHelper> playbackHelperProvider;

        /**
         * Unscoped PlayerViewModel factory that embedded-playback fragments receive as a Provider;
         * each get() yields a new view model over the cached PlayerContext.
         */
        private Provider<PlayerViewModel> playerViewModelProvider;

        private Provider<CacheKeyFactory> provideAccountAwareCacheKeyFactoryProvider;

        private Provider<AppChromecastMediaContext> provideAppChromecastMediaContextProvider;

        private Provider<Application> provideApplicationProvider;

        private Provider<ChromecastMediaContext> provideChromecastMediaContextProvider;

        /**
         * Unscoped: each get() calls the ApplicationModule method again, so Hx1 view models and
         * the large list holder factory do not share one timer object through this binding.
         */
        private Provider<CountDownTimer> provideCountDownTimerProvider;

        /**
         * Unscoped EPG context; each EPG fragment view model built from the factory below gets its
         * own.
         */
        private Provider<EpgContext> provideEpgContextProvider;

        /**
         * Unscoped; the EPG fragment receives this provider itself and every get() builds a new
         * view model with a new EpgContext.
         */
        private Provider<EpgFragmentViewModel> provideEpgFragmentViewModelProvider;

        private Provider<FragmentNavigator> provideFragmentNavigatorProvider;

        private Provider<ItemDataHelper> provideItemDataProvider;

        private Provider<ListModel> provideListModelProvider;

        /**
         * A DelegateFactory whose delegate is set in initialize; subcomponents cast its get()
         * results to PageModel.
         */
        private Provider<PageModel> providePageModelProvider;

        private Provider<PinpointManager> providePinpointManagerProvider;

        private Provider<PreferenceStoreManager> providePreferenceStoreManagerProvider;

        private Provider<ProfileActions> provideProfileActionsProvider;

        private Provider<RemainingStorageRule> provideRemainingStorageRuleProvider;

        private Provider<NotificationStyling> provideStylingProvider;

        private Provider<ApiHandler> providesApiHandlerProvider;

        /**
         * Cached AudioManager from the application; player fragments, embedded playback and the
         * expanded controller share it.
         */
        private Provider<AudioManager> providesAudioManagerProvider;

        private Provider<CacheDataSource.Factory> providesCacheDataSourceFactoryProvider;

        private Provider<Context> providesContextProvider;

        private Provider<DatabaseProvider> providesDatabaseProvider;

        private Provider<DownloadHelperFactory> providesDownloadHelperFactoryProvider;

        private Provider<DownloadManager> providesDownloadManagerProvider;

        private Provider<DownloadProviderIdMapper> providesDownloadProviderMapperProvider;

        // Second stage of the provider wiring: content actions, page entries, downloads, playback and search.
        private void initialize2(final AccountModule accountModuleParam,
                final PlayerModule playerModuleParam,
                final AccountContentModule accountContentModuleParam,
                final ApplicationModule applicationModuleParam, final ApiModule apiModuleParam,
                final AnalyticsModule analyticsModuleParam, final ContentModule contentModuleParam,
                final ChromecastActionsModule chromecastActionsModuleParam,
                final ConnectivityModule connectivityModuleParam,
                final DownloadModule downloadModuleParam,
                final ExoPlayerDownloadModule exoPlayerDownloadModuleParam,
                final ItemDataModule itemDataModuleParam, final EpgModule epgModuleParam,
                final DeviceModule deviceModuleParam, final NavigationModule navigationModuleParam,
                final MtribesModule mtribesModuleParam, final SearchModule searchModuleParam,
                final AwsModule awsModuleParam,
                final NotificationStylingModule notificationStylingModuleParam,
                final ScaleIdentityModule scaleIdentityModuleParam,
                final ForgeLegalsModule forgeLegalsModuleParam) {
            // Cached push segmentation manager from session, account model, Pinpoint, download
            // model and profile model; MainApplication receives it.
            this.pushSegmentationManagerAppProvider = DoubleCheck.provider(PushSegmentationManagerApp_Factory.create(providesSessionManagerProvider, accountModelProvider, providePinpointManagerProvider, downloadModelProvider, profileModelProvider));
            // Unscoped page actions; ContentActions and LinearActions are each created from this
            // factory.
            this.pageActionsProvider = PageActions_Factory.create(providesApiHandlerProvider, providePageModelProvider, accountModelProvider, providesSessionManagerProvider, analyticsActionsProvider, provideFeatureFlagManagerProvider);
            // Cached config actions; ContentActions, LinearActions, AppStateHelper, LanguageHelper
            // and the list config helper all use this one instance.
            this.configActionsProvider = DoubleCheck.provider(ConfigActions_Factory.create(providesApiHandlerProvider, accountModelProvider, configModelProvider, providesSessionManagerProvider, analyticsActionsProvider, provideFeatureFlagManagerProvider));
            // Cached list model from ContentModule, whose default instance comes from
            // Builder.build when none was set.
            this.provideListModelProvider = DoubleCheck.provider(ContentModule_ProvideListModelFactory.create(contentModuleParam));
            // Cached list actions; the paging helper factories, ContentActions and Chainplay build
            // on it.
            this.listActionsProvider = DoubleCheck.provider(ListActions_Factory.create(providesApiHandlerProvider, providesSessionManagerProvider, accountModelProvider, provideListModelProvider, providePageModelProvider, analyticsActionsProvider, provideFeatureFlagManagerProvider));
            // Cached item actions; ContentActions, Chainplay, the episode info dialog and the
            // linear player fragment share it.
            this.itemActionsProvider = DoubleCheck.provider(ItemActions_Factory.create(providesApiHandlerProvider, providesSessionManagerProvider, analyticsActionsProvider, accountModelProvider, providePageModelProvider, provideFeatureFlagManagerProvider));
            this.videoActionsProvider = DoubleCheck.provider(VideoActions_Factory.create(providesApiHandlerProvider, providesSessionManagerProvider, accountModelProvider, providePageModelProvider, analyticsActionsProvider, provideFeatureFlagManagerProvider));
            this.resourceProvider = ResourceProvider_Factory.create(providesContextProvider);
            // The schedule cache is built from the config model, which resolves because its
            // delegate was set in initialize.
            this.scheduleInMemoryCacheProvider = DoubleCheck.provider(ScheduleInMemoryCache_Factory.create(configModelProvider));
            this.scheduleRemoteDataSourceProvider = DoubleCheck.provider(ScheduleRemoteDataSource_Factory.create(providesApiHandlerProvider, accountModelProvider, providesSessionManagerProvider, provideFeatureFlagManagerProvider));
            this.scheduleRepositoryProvider = DoubleCheck.provider(ScheduleRepository_Factory.create(scheduleInMemoryCacheProvider, scheduleRemoteDataSourceProvider));
            // Linear actions combine config actions, page navigator, the schedule repository and
            // their own page actions; ContentActions and the EPG context read them.
            this.linearActionsProvider = DoubleCheck.provider(LinearActions_Factory.create(configActionsProvider, providePageNavigatorProvider, scheduleRepositoryProvider, pageActionsProvider));
            // Cached ScaleActions made from both unscoped Scale factories, so it holds Scale
            // action objects built for it alone.
            this.scaleActionsProvider = DoubleCheck.provider(ScaleActions_Factory.create(scaleProfileActionsProvider, scaleAccountActionsProvider));
            // ContentActions takes 13 inputs, so it must come after all of them; a field still
            // unassigned at this point would be passed as null.
            this.contentActionsProvider = DoubleCheck.provider(ContentActions_Factory.create(pageActionsProvider, configActionsProvider, accountActionsProvider, listActionsProvider, itemActionsProvider, videoActionsProvider, analyticsActionsProvider, provideProfileActionsProvider, resourceProvider, connectivityModelProvider, linearActionsProvider, providePageNavigatorProvider, scaleActionsProvider));
            // Unscoped list config helper around the cached config actions; its only reader is the
            // CS page-entry factory below.
            this.appCsListConfigHelperProvider = AppCsListConfigHelperProvider_Factory.create(configActionsProvider);
            this.csHeaderHelperProvider = CsHeaderHelper_Factory.create(providesContextProvider, configModelProvider);
            // The raw Provider cast hands this factory the unscoped list config helper; the
            // factory itself is cached.
            this.csPageEntryViewModelFactoryProvider = DoubleCheck.provider(CsPageEntryViewModelFactory_Factory.create(contentActionsProvider, (Provider) appCsListConfigHelperProvider, csHeaderHelperProvider, providePageNavigatorProvider, analyticsActionsProvider));
            // Each use of this unscoped binding gets a new SportsEventMapper with a new
            // SportsUiHelper from a fresh SportsUiHelper_Factory.
            this.sportsEventMapperProvider = SportsEventMapper_Factory.create(entitlementsServiceProvider, profileModelProvider, SportsUiHelper_Factory.create(), resumePointServiceProvider, resourceProvider);
            // Cached STV2 paging factory from list actions and the sports event mapper factory.
            this.sTV2PagingHelperFactoryProvider = DoubleCheck.provider(STV2PagingHelperFactory_Factory.create(listActionsProvider, sportsEventMapperProvider));
            // Cached ST3 paging factory; it adds profile actions, session and context to the list
            // actions and mapper factory.
            this.sT3PagingHelperFactoryProvider = DoubleCheck.provider(ST3PagingHelperFactory_Factory.create(provideProfileActionsProvider, providesSessionManagerProvider, listActionsProvider, providesContextProvider, sportsEventMapperProvider));
            // Unscoped mapper factory that receives both cached paging factories; the ST3
            // view-model factory and the sports detail view model are built from it.
            this.largeListMapperProvider = LargeListMapper_Factory.create(providesContextProvider, profileModelProvider, sTV2PagingHelperFactoryProvider, sT3PagingHelperFactoryProvider, SportsUiHelper_Factory.create(), sportsEventMapperProvider);
            this.st3PageEntryViewModelFactoryProvider = DoubleCheck.provider(St3PageEntryViewModelFactory_Factory.create(largeListMapperProvider));
            // One cached creator combines the CS and ST3 page-entry factories; page, list, search,
            // following and detail view models all receive it.
            this.pageEntryViewModelFactoryCreatorProvider = DoubleCheck.provider(PageEntryViewModelFactoryCreator_Factory.create(csPageEntryViewModelFactoryProvider, st3PageEntryViewModelFactoryProvider));
            // Cached database provider; the download Cache and the DownloadManager are both built
            // on it.
            this.providesDatabaseProvider = DoubleCheck.provider(ExoPlayerDownloadModule_ProvidesDatabaseProviderFactory.create(exoPlayerDownloadModuleParam, providesContextProvider));
            this.providesSimpleCacheProvider = DoubleCheck.provider(ExoPlayerDownloadModule_ProvidesSimpleCacheFactory.create(exoPlayerDownloadModuleParam, providesContextProvider, providesDatabaseProvider));
            // Cached mapper from the account content helper, read by the ExoPlayer download
            // context and DownloadActions.
            this.providesDownloadProviderMapperProvider = DoubleCheck.provider(DownloadModule_ProvidesDownloadProviderMapperFactory.create(downloadModuleParam, accountContentHelperProvider));
            this.provideStylingProvider = DoubleCheck.provider(NotificationStylingModule_ProvideStylingFactory.create(notificationStylingModuleParam));
            // The download context collects session, download model, mapper, account helper and
            // notification styling; the cache key factory is built from it next.
            this.providesExoPlayerDownloadContextProvider = DoubleCheck.provider(DownloadModule_ProvidesExoPlayerDownloadContextFactory.create(downloadModuleParam, providesSessionManagerProvider, downloadModelProvider, providesDownloadProviderMapperProvider, accountContentHelperProvider, provideStylingProvider));
            // Cached cache key factory built from the download context; both the DownloadManager
            // and the CacheDataSource factory use it.
            this.provideAccountAwareCacheKeyFactoryProvider = DoubleCheck.provider(ExoPlayerDownloadModule_ProvideAccountAwareCacheKeyFactoryFactory.create(exoPlayerDownloadModuleParam, providesExoPlayerDownloadContextProvider));
            // Cached DownloadManager over context, the shared Cache, the database provider and the
            // key factory; the download service receives this instance.
            this.providesDownloadManagerProvider = DoubleCheck.provider(ExoPlayerDownloadModule_ProvidesDownloadManagerFactory.create(exoPlayerDownloadModuleParam, providesContextProvider, providesSimpleCacheProvider, providesDatabaseProvider, provideAccountAwareCacheKeyFactoryProvider));
            // Cached CacheDataSource factory; the download helper factory and the player context
            // both receive it.
            this.providesCacheDataSourceFactoryProvider = DoubleCheck.provider(ExoPlayerDownloadModule_ProvidesCacheDataSourceFactoryFactory.create(exoPlayerDownloadModuleParam, providesContextProvider, providesSimpleCacheProvider, provideAccountAwareCacheKeyFactoryProvider));
            this.providesDownloadHelperFactoryProvider = DoubleCheck.provider(ExoPlayerDownloadModule_ProvidesDownloadHelperFactoryFactory.create(exoPlayerDownloadModuleParam, providesContextProvider, providesCacheDataSourceFactoryProvider));
            this.provideRemainingStorageRuleProvider = DoubleCheck.provider(DownloadModule_ProvideRemainingStorageRuleFactory.create(downloadModuleParam));
            // Cached manager provider combining context, DownloadManager, download context, helper
            // factory and storage rule; DownloadActions is built on it.
            this.exoPlayerDownloadManagerProvider = DoubleCheck.provider(ExoPlayerDownloadManagerProvider_Factory.create(providesContextProvider, providesDownloadManagerProvider, providesExoPlayerDownloadContextProvider, providesDownloadHelperFactoryProvider, provideRemainingStorageRuleProvider));
            // DownloadActions takes nine inputs, including the HTTP client; its provider resolves
            // because its delegate was set in initialize.
            this.downloadActionsProvider = DoubleCheck.provider(DownloadActions_Factory.create(providesContextProvider, exoPlayerDownloadManagerProvider, downloadModelProvider, accountContentHelperProvider, providesDownloadProviderMapperProvider, providesSessionManagerProvider, connectivityModelProvider, axisHttpClientProvider, provideRemainingStorageRuleProvider));
            // Cached chainplay service from account, profile and item actions; the chromecast
            // media context, player context and PageEntryFactory use it.
            this.chainplayServiceProvider = DoubleCheck.provider(ChainplayService_Factory.create(accountActionsProvider, provideProfileActionsProvider, itemActionsProvider));
            this.provideItemDataProvider = DoubleCheck.provider(ItemDataModule_ProvideItemDataFactory.create(itemDataModuleParam));
            this.chromecastHelperProvider = DoubleCheck.provider(ChromecastHelper_Factory.create(providesContextProvider));
            this.provideFragmentNavigatorProvider = DoubleCheck.provider(NavigationModule_ProvideFragmentNavigatorFactory.create(navigationModuleParam, providePageModelProvider));
            this.appPageFactoryProvider = DoubleCheck.provider(AppPageFactory_Factory.create(provideFeatureFlagManagerProvider));
            this.drawerHelperProvider = DoubleCheck.provider(DrawerHelper_Factory.create(contentActionsProvider));
            // Cached app chromecast context; the generic ChromecastMediaContext below is created
            // from it rather than from its own inputs.
            this.provideAppChromecastMediaContextProvider = DoubleCheck.provider(ChromecastActionsModule_ProvideAppChromecastMediaContextFactory.create(chromecastActionsModuleParam, contentActionsProvider, resumePointServiceProvider, provideItemDataProvider, chainplayServiceProvider));
            this.recentSearchesControllerImplProvider = RecentSearchesControllerImpl_Factory.create(providePreferenceStoreManagerProvider);
            // Cached controller built once from the unscoped implementation factory; sign-in,
            // search, enhanced search and MainActivity share it.
            this.provideRecentSearchControllerProvider = DoubleCheck.provider(SearchModule_ProvideRecentSearchControllerFactory.create(searchModuleParam, recentSearchesControllerImplProvider));
            this.appPlayerEventAdapterProvider = AppPlayerEventAdapter_Factory.create(analyticsActionsProvider, providePageNavigatorProvider, provideFeatureFlagManagerProvider);
            this.castObservableFactoryProvider = DoubleCheck.provider(CastObservableFactory_Factory.create(providesContextProvider));
            // Cached PlayerContext with seven inputs: event adapter, content and download actions,
            // cache data source factory, item data, chainplay and cast observables.
            this.providesAppPlayerContextProvider = DoubleCheck.provider(PlayerModule_ProvidesAppPlayerContextFactory.create(playerModuleParam, appPlayerEventAdapterProvider, contentActionsProvider, downloadActionsProvider, providesCacheDataSourceFactoryProvider, provideItemDataProvider, chainplayServiceProvider, castObservableFactoryProvider));
            // PlayerActivity reads this binding; other screens take the AppChromecastMediaContext
            // directly.
            this.provideChromecastMediaContextProvider = DoubleCheck.provider(ChromecastActionsModule_ProvideChromecastMediaContextFactory.create(chromecastActionsModuleParam, provideAppChromecastMediaContextProvider));
            // Cached AudioManager obtained through PlayerModule from the unscoped application
            // binding.
            this.providesAudioManagerProvider = DoubleCheck.provider(PlayerModule_ProvidesAudioManagerFactory.create(playerModuleParam, provideApplicationProvider));
            this.provideDeviceContextProvider = DoubleCheck.provider(DeviceModule_ProvideDeviceContextFactory.create(deviceModuleParam));
            this.appPageRowAdapterFactoryProvider = DoubleCheck.provider(AppPageRowAdapterFactory_Factory.create());
            // Unscoped, unlike the helper methods' output used once per injection: this provider
            // is handed out so fragments can build view models themselves.
            this.playerViewModelProvider = PlayerViewModel_Factory.create(providesAppPlayerContextProvider, connectivityModelProvider);
            this.soundStateStoreProvider = DoubleCheck.provider(SoundStateStore_Factory.create());
            this.searchActionsProvider = DoubleCheck.provider(SearchActions_Factory.create(providesApiHandlerProvider, providesSessionManagerProvider, accountModelProvider, provideFeatureFlagManagerProvider));
            this.pinHelperProvider = DoubleCheck.provider(PinHelper_Factory.create(accountActionsProvider));
            // Unscoped EPG context from context and linear actions, read by the EPG view-model
            // factory below.
            this.provideEpgContextProvider = EpgModule_ProvideEpgContextFactory.create(epgModuleParam, providesContextProvider, linearActionsProvider);
            this.provideEpgFragmentViewModelProvider = EpgModule_ProvideEpgFragmentViewModelFactory.create(epgModuleParam, resourceProvider, connectivityModelProvider, provideDeviceContextProvider, provideEpgContextProvider);
            this.c1LegacyViewHolderFactoryProvider = C1LegacyViewHolderFactory_Factory.create(contentActionsProvider);
            this.sT1LegacyViewHolderFactoryProvider = ST1LegacyViewHolderFactory_Factory.create(contentActionsProvider);
            // Unscoped timer binding; the large list holder factory and Hx1 view models each get
            // their own from it.
            this.provideCountDownTimerProvider = ApplicationModule_ProvideCountDownTimerFactory.create(applicationModuleParam);
            // Cached holder factory that receives ContentActions, both legacy view-holder
            // factories and the timer binding.
            this.appLargeListHolderFactoryProvider = DoubleCheck.provider(AppLargeListHolderFactory_Factory.create(contentActionsProvider, c1LegacyViewHolderFactoryProvider, sT1LegacyViewHolderFactoryProvider, provideCountDownTimerProvider));
            this.appLargeListOrientationHelperProvider = DoubleCheck.provider(AppLargeListOrientationHelper_Factory.create());
            // Raw casts pass the holder factory and orientation helper providers where the large
            // list adapter factory expects other declared types.
            this.largeListAdapterFactoryProvider = DoubleCheck.provider(LargeListAdapterFactory_Factory.create((Provider) appLargeListHolderFactoryProvider, (Provider) appLargeListOrientationHelperProvider));
            this.largeListTrackingHelperFactoryProvider = DoubleCheck.provider(LargeListTrackingHelperFactory_Factory.create(analyticsActionsProvider));
            // Unscoped authorisation service factory, the input of the playback helper factory
            // below.
            this.providesPlaybackAuthorisationServiceProvider = PlayerModule_ProvidesPlaybackAuthorisationServiceFactory.create(playerModuleParam, contentActionsProvider);
            this.playbackHelperProvider = PlaybackHelper_Factory.create(providesPlaybackAuthorisationServiceProvider, contentActionsProvider);
            this.openDetailsUseCaseProvider = OpenDetailsUseCase_Factory.create(entitlementsServiceProvider, playbackHelperProvider, providePageNavigatorProvider, analyticsActionsProvider);
            // Unscoped, with 12 inputs, so each get() from the sports detail fragment's provider
            // builds a new sports detail view model.
            this.appSportsDetailPageVmProvider = AppSportsDetailPageVm_Factory.create(resourceProvider, connectivityModelProvider, provideDeviceContextProvider, largeListMapperProvider, largeListAdapterFactoryProvider, largeListTrackingHelperFactoryProvider, playbackHelperProvider, entitlementsServiceProvider, profileModelProvider, openDetailsUseCaseProvider, contentActionsProvider, pageEntryViewModelFactoryCreatorProvider);
        }

        private Provider<ConnectivityManager> provideConnectivityManagerProvider;

        private Provider<AppLifecycleObserver> provideAppLifecycleObserverProvider;

        private Provider<MtribesService> providesMtribesServiceProvider;

        private Provider<PushSegmentationManagerApp> pushSegmentationManagerAppProvider;

        private Provider<AWSConfiguration> provideAwsConfigurationProvider;

        @Override
        public void inject(MainApplication app) {
            // Sets all of MainApplication's injected fields; see injectMainApplication for the
            // order.
            injectMainApplication(app);
        }

        @Override
        public void inject(PageViewModel pageViewModel) {
            // Lets a PageViewModel created outside the graph receive the same two members that
            // pageViewModel() sets.
            injectPageViewModel(pageViewModel);
        }

        @Override
        public void inject(PageEntryFactory pageEntryFactory) {
            // Fills a PageEntryFactory built elsewhere; several members are built new for this
            // call.
            injectPageEntryFactory(pageEntryFactory);
        }

        @Override
        public void inject(AppPageToolbarExtensions extensions) {
            // Sets the cached chromecast helper and a new BottomNavModel.
            injectAppPageToolbarExtensions(extensions);
        }

        @Override
        public void inject(PushListenerService notificationListenerService) {
            // Sets notification styling and the Pinpoint manager, both cached.
            injectPushListenerService(notificationListenerService);
        }

        @Override
        public ConfigActions getConfigActions() {
            // Cached, so every call returns the same ConfigActions that the rest of the graph
            // uses.
            return configActionsProvider.get();
        }

        @Override
        public AccountActions getAccountActions() {
            // Returns the cached AccountActions; the first call builds it and its whole dependency
            // chain.
            return accountActionsProvider.get();
        }

        @Override
        public ContentActions getContentActions() {
            // Returns the cached ContentActions; the first call builds all 13 of its inputs.
            return contentActionsProvider.get();
        }

        @Override
        public PageNavigator getPageNavigator() {
            // Returns the cached navigator; its first get() makes the page model and config model
            // providers resolve through their delegates.
            return providePageNavigatorProvider.get();
        }

        @Override
        public AnalyticsActions getAnalyticsActions() {
            // Returns the cached AnalyticsActions shared with the lifecycle observer and the
            // action classes.
            return analyticsActionsProvider.get();
        }

        private MainApplication injectMainApplication(MainApplication instance) {
            // Fields go superclass first: DaggerApplication, then AxisApplication, then
            // MainApplication. This first injector is a new map-backed instance built for this
            // call.
            DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
            AxisApplication_MembersInjector.injectAxisAnalyticsDispatcher(instance, axisAnalyticsDispatcher());
            AxisApplication_MembersInjector.injectAppLifecycleObserver(instance, provideAppLifecycleObserverProvider.get());
            // Builds another injector, so this field and the DaggerApplication field hold separate
            // objects with the same 55 class entries.
            AxisApplication_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
            AxisApplication_MembersInjector.injectConnectivityManager(instance, provideConnectivityManagerProvider.get());
            AxisApplication_MembersInjector.injectAccountModel(instance, accountModelProvider.get());
            // Wraps the cached provider in a Lazy, so the Mtribes service and its account model
            // and application inputs are built only when the app first calls get(); the Lazy then
            // returns that same singleton.
            AxisApplication_MembersInjector.injectMtribesService(instance, DoubleCheck.lazy(providesMtribesServiceProvider));
            AxisApplication_MembersInjector.injectAnalyticsActions(instance, analyticsActionsProvider.get());
            AxisApplication_MembersInjector.injectPreferenceStoreManager(instance, providePreferenceStoreManagerProvider.get());
            // Getting the segmentation manager here builds it and, through it, the Pinpoint
            // manager and download model singletons during application injection.
            MainApplication_MembersInjector.injectPushSegmentationManagerApp(instance, pushSegmentationManagerAppProvider.get());
            MainApplication_MembersInjector.injectSetPinpointManager(instance, providePinpointManagerProvider.get());
            MainApplication_MembersInjector.injectSetAwsConfiguration(instance, provideAwsConfigurationProvider.get());
            return instance;
        }

        private PageViewModel injectPageViewModel(PageViewModel instance) {
            // Sets both members in one call; ContentActions and the creator are the cached
            // instances.
            PageViewModel_MembersInjector.injectInitialiseDependencies(instance, contentActionsProvider.get(), pageEntryViewModelFactoryCreatorProvider.get());
            return instance;
        }

        private PageEntryFactory injectPageEntryFactory(PageEntryFactory instance) {
            PageEntryFactory_MembersInjector.injectContentActions(instance, contentActionsProvider.get());
            PageEntryFactory_MembersInjector.injectDownloadActions(instance, downloadActionsProvider.get());
            PageEntryFactory_MembersInjector.injectChainplayService(instance, chainplayServiceProvider.get());
            PageEntryFactory_MembersInjector.injectItemDataHelper(instance, provideItemDataProvider.get());
            // The mapper, both legacy factories and the use case below are built new here, while
            // content, download, chainplay, item data and feature flags are the cached singletons.
            PageEntryFactory_MembersInjector.injectLargeListMapper(instance, largeListMapper());
            PageEntryFactory_MembersInjector.injectC1Factory(instance, c1LegacyViewHolderFactory());
            PageEntryFactory_MembersInjector.injectSt1Factory(instance, sT1LegacyViewHolderFactory());
            PageEntryFactory_MembersInjector.injectOpenDetailsUseCase(instance, openDetailsUseCase());
            PageEntryFactory_MembersInjector.injectFeatureFlagManager(instance, provideFeatureFlagManagerProvider.get());
            return instance;
        }

        private AppPageToolbarExtensions injectAppPageToolbarExtensions(AppPageToolbarExtensions instance) {
            // The chromecast helper is cached; the BottomNavModel is built new for each extensions
            // object.
            AppPageToolbarExtensions_MembersInjector.injectChromecastHelper(instance, chromecastHelperProvider.get());
            AppPageToolbarExtensions_MembersInjector.injectBottomNavModel(instance, bottomNavModel());
            return instance;
        }

        private PushListenerService injectPushListenerService(PushListenerService instance) {
            // Both members come from cached providers, so the service shares them with the rest of
            // the app.
            PushListenerService_MembersInjector.injectNotificationStyling(instance, provideStylingProvider.get());
            PushListenerService_MembersInjector.injectSetPinpointManager(instance, providePinpointManagerProvider.get());
            return instance;
        }
    }

    private static final class AppClosedEventServiceSubcomponentImpl implements ServiceBindingsModule_AppClosedEventService.AppClosedEventServiceSubcomponent {
        private final AppClosedEventServiceSubcomponentImpl appClosedEventServiceSubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        /**
         * The service argument is accepted but not kept; injection happens in inject(), which
         * receives the instance again.
         */
        private AppClosedEventServiceSubcomponentImpl(MainComponentImpl mainComponentImpl,
                AppClosedEventService service) {
            this.mainComponentImpl = mainComponentImpl;

        }

        @Override
        public void inject(AppClosedEventService service) {
            injectAppClosedEventService(service);
        }

        private AppClosedEventService injectAppClosedEventService(AppClosedEventService instance) {
            // The only member set on this service is the cached ContentActions.
            AppClosedEventService_MembersInjector.injectContentActions(instance, mainComponentImpl.contentActionsProvider.get());
            return instance;
        }

    }

    private static final class ExoPlayerDownloadServiceSubcomponentImpl implements ServiceBindingsModule_ExoPlayerDownloadService.ExoPlayerDownloadServiceSubcomponent {
        private final ExoPlayerDownloadServiceSubcomponentImpl exoPlayerDownloadServiceSubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        /**
         * The service instance is only used by inject(), not stored by this constructor.
         */
        private ExoPlayerDownloadServiceSubcomponentImpl(MainComponentImpl mainComponentImpl,
                ExoPlayerDownloadService service) {
            this.mainComponentImpl = mainComponentImpl;

        }

        @Override
        public void inject(ExoPlayerDownloadService service) {
            injectExoPlayerDownloadService(service);
        }

        private ExoPlayerDownloadService injectExoPlayerDownloadService(ExoPlayerDownloadService instance) {
            // Gives the service the same cached DownloadManager that the ExoPlayer download
            // manager provider was built with, so both see one download queue object.
            ExoPlayerDownloadService_MembersInjector.injectExoDownloadManager(instance, mainComponentImpl.providesDownloadManagerProvider.get());
            // The download context is the cached one also used for the cache key factory.
            ExoPlayerDownloadService_MembersInjector.injectExoPlayerDownloadContext(instance, mainComponentImpl.providesExoPlayerDownloadContextProvider.get());
            return instance;
        }

    }

    private static final class ScalePreferenceFragmentSubcomponentImpl implements FragmentBindingsModule_ScalePreferenceFragment.ScalePreferenceFragmentSubcomponent {
        private final ScalePreferenceFragmentSubcomponentImpl scalePreferenceFragmentSubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        /**
         * Takes the fragment only to match the factory signature; nothing is stored besides the
         * parent component.
         */
        private ScalePreferenceFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl,
                ScalePreferenceFragment fragment) {
            this.mainComponentImpl = mainComponentImpl;

        }

        private ScalePreferenceViewModel scalePreferenceViewModel(
                ) {
            // Each injection builds a new view model from the cached ContentActions and
            // connectivity model.
            return new ScalePreferenceViewModel(mainComponentImpl.contentActionsProvider.get(), mainComponentImpl.connectivityModelProvider.get());
        }

        @Override
        public void inject(ScalePreferenceFragment fragment) {
            injectScalePreferenceFragment(fragment);
        }

        private ScalePreferenceFragment injectScalePreferenceFragment(
                ScalePreferenceFragment instance) {
            // The fragment's only injected member is this newly built view model.
            ScalePreferenceFragment_MembersInjector.injectScalePreferenceViewModel(instance, scalePreferenceViewModel());
            return instance;
        }

    }

    private static final class ConfirmPinDialogFragmentSubcomponentImpl implements FragmentBindingsModule_ConfirmPinDialogFragment.ConfirmPinDialogFragmentSubcomponent {
        private final ConfirmPinDialogFragmentSubcomponentImpl confirmPinDialogFragmentSubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        /**
         * Keeps only the parent component; the dialog is passed again to inject().
         */
        private ConfirmPinDialogFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl,
                ConfirmPinDialogFragment fragment) {
            this.mainComponentImpl = mainComponentImpl;

        }

        @Override
        public void inject(ConfirmPinDialogFragment dialogFragment) {
            injectConfirmPinDialogFragment(dialogFragment);
        }

        private ConfirmPinDialogFragment injectConfirmPinDialogFragment(ConfirmPinDialogFragment instance) {
            // Gives the dialog the cached PinHelper, the same instance the PIN and profile view
            // models receive.
            ConfirmPinDialogFragment_MembersInjector.injectPinHelper(instance, mainComponentImpl.pinHelperProvider.get());
            return instance;
        }

    }

    private static final class ScaleManageAccountFragmentSubcomponentImpl implements FragmentBindingsModule_ScaleManageAccountFragment.ScaleManageAccountFragmentSubcomponent {
        private final ScaleManageAccountFragmentSubcomponentImpl scaleManageAccountFragmentSubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        /**
         * Nothing is built at construction; both members are created when inject() runs.
         */
        private ScaleManageAccountFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl,
                ScaleManageAccountFragment fragment) {
            this.mainComponentImpl = mainComponentImpl;

        }

        private ScaleManageAccountViewModel scaleManageAccountViewModel(
                ) {
            // Argument order here is connectivity first, then ContentActions, unlike the
            // preference view model above.
            return new ScaleManageAccountViewModel(mainComponentImpl.connectivityModelProvider.get(), mainComponentImpl.contentActionsProvider.get());}

        @Override
        public void inject(ScaleManageAccountFragment fragment) {
            injectScaleManageAccountFragment(fragment);
        }

        private ScaleManageAccountFragment injectScaleManageAccountFragment(
                ScaleManageAccountFragment instance) {
            // The view model is built new; the fragment navigator set next is the cached instance.
            ScaleManageAccountFragment_MembersInjector.injectViewModel(instance, scaleManageAccountViewModel());
            // Cached navigator built on the page model, shared with activities and page fragments.
            ScaleManageAccountFragment_MembersInjector.injectFragmentNavigator(instance, mainComponentImpl.provideFragmentNavigatorProvider.get());
            return instance;
        }

    }

    private static final class ScaleLegalsFragmentSubcomponentImpl implements FragmentBindingsModule_ScaleLegalsFragment.ScaleLegalsFragmentSubcomponent {
        private final ScaleLegalsFragmentSubcomponentImpl scaleLegalsFragmentSubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        /**
         * Stores only the parent component; the legals view model is built during inject().
         */
        private ScaleLegalsFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl,
                ScaleLegalsFragment fragment) {
            this.mainComponentImpl = mainComponentImpl;

        }

        private ScaleLegalsViewModel scaleLegalsViewModel() {
            // New legals view model per injection from connectivity and ContentActions.
            return new ScaleLegalsViewModel(mainComponentImpl.connectivityModelProvider.get(), mainComponentImpl.contentActionsProvider.get());
        }

        @Override
        public void inject(ScaleLegalsFragment fragment) {
            injectScaleLegalsFragment(fragment);
        }

        private ScaleLegalsFragment injectScaleLegalsFragment(ScaleLegalsFragment instance) {
            ScaleLegalsFragment_MembersInjector.injectViewModel(instance, scaleLegalsViewModel());
            return instance;
        }

    }

    private static final class Hx1ItemFragmentSubcomponentImpl implements FragmentBindingsModule_Hx1ItemFragment.Hx1ItemFragmentSubcomponent {
        private final Hx1ItemFragmentSubcomponentImpl hx1ItemFragmentSubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        /**
         * Set once by initialize and handed to the fragment as a Provider, so the fragment can
         * build Hx1 view models itself.
         */
        private Provider<Hx1ItemViewModel> hx1ItemViewModelProvider;

        private Hx1ItemFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl,
                Hx1ItemFragment fragment) {
            // Assigns the parent before initialize, because initialize reads the parent's provider
            // fields.
            this.mainComponentImpl = mainComponentImpl;

            initialize(fragment);

        }

        private void initialize(final Hx1ItemFragment fragment) {
            // Unscoped factory: each get() builds a new Hx1 view model with the cached
            // ContentActions and new playback helper and timer objects from the parent's unscoped
            // factories.
            this.hx1ItemViewModelProvider = Hx1ItemViewModel_Factory.create(mainComponentImpl.contentActionsProvider, mainComponentImpl.playbackHelperProvider, mainComponentImpl.provideCountDownTimerProvider);
        }

        @Override
        public void inject(Hx1ItemFragment fragment) {
            injectHx1ItemFragment(fragment);
        }

        private Hx1ItemFragment injectHx1ItemFragment(Hx1ItemFragment instance) {
            // Sets the androidInjector member first with a new DispatchingAndroidInjector from the
            // parent, then the view model factory.
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainComponentImpl.dispatchingAndroidInjectorOfObject());
            // Passes the provider, not a view model; every get() the fragment makes builds a fresh
            // one.
            Hx1ItemFragment_MembersInjector.injectFactory(instance, hx1ItemViewModelProvider);
            return instance;
        }

    }

    private static final class DebugPreferencesFragmentSubcomponentImpl implements FragmentBindingsModule_DebugPreferencesFragment.DebugPreferencesFragmentSubcomponent {
        private final DebugPreferencesFragmentSubcomponentImpl debugPreferencesFragmentSubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        /**
         * Nothing to initialise; both members come straight from parent singletons.
         */
        private DebugPreferencesFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl,
                DebugPreferencesFragment fragment) {
            this.mainComponentImpl = mainComponentImpl;

        }

        @Override
        public void inject(DebugPreferencesFragment fragment) {
            injectDebugPreferencesFragment(fragment);
        }

        private DebugPreferencesFragment injectDebugPreferencesFragment(
                DebugPreferencesFragment instance) {
            // Gives the debug screen the cached preference store and feature flag manager that the
            // rest of the app reads.
            DebugPreferencesFragment_MembersInjector.injectStoreManager(instance, mainComponentImpl.providePreferenceStoreManagerProvider.get());
            DebugPreferencesFragment_MembersInjector.injectFeatureFlagManager(instance, mainComponentImpl.provideFeatureFlagManagerProvider.get());
            return instance;
        }

    }

    private static final class FollowingListFragmentSubcomponentImpl implements FragmentBindingsModule_FollowingListFragment.FollowingListFragmentSubcomponent {
        private final FollowingListFragmentSubcomponentImpl followingListFragmentSubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        /**
         * Per-subcomponent provider set in initialize and passed to the fragment unchanged.
         */
        private Provider<FollowingListViewModel> followingListViewModelProvider;

        private FollowingListFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl,
                FollowingListFragment fragment) {
            // The parent must be assigned before initialize, which reads its providers.
            this.mainComponentImpl = mainComponentImpl;

            initialize(fragment);

        }

        private void initialize(final FollowingListFragment fragment) {
            // Unscoped view-model factory over six parent bindings, including the resource
            // provider factory and the cached page-entry factory creator.
            this.followingListViewModelProvider = FollowingListViewModel_Factory.create(mainComponentImpl.provideProfileActionsProvider, mainComponentImpl.resourceProvider, mainComponentImpl.connectivityModelProvider, mainComponentImpl.provideDeviceContextProvider, mainComponentImpl.contentActionsProvider, mainComponentImpl.pageEntryViewModelFactoryCreatorProvider);
        }

        @Override
        public void inject(FollowingListFragment fragment) {
            injectFollowingListFragment(fragment);
        }

        private FollowingListFragment injectFollowingListFragment(FollowingListFragment instance) {
            // The five PageFragment members are set first, each fragment getting a new
            // PageViewModel factory and OpenDetailsUseCase, then the following-list factory.
            PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
            PageFragment_MembersInjector.injectPageModel(instance, (PageModel) mainComponentImpl.providePageModelProvider.get());
            PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, (BasePageRowAdapterFactory) mainComponentImpl.appPageRowAdapterFactoryProvider.get());
            PageFragment_MembersInjector.injectFragmentNavigator(instance, (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
            PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
            // Passes the provider itself; the fragment asks it for view models.
            FollowingListFragment_MembersInjector.injectViewModelFactory(instance, followingListViewModelProvider);
            return instance;
        }
    }

    private static final class MainFragmentSubcomponentImpl
            implements FragmentBindingsModule_MainFragment.MainFragmentSubcomponent {
        /**
         * Set by initialize; MainActivity's subcomponent creates its own provider of the same
         * kind.
         */
        private Provider<MainActivitySharedViewModel> mainActivitySharedViewModelProvider;

        private final MainFragmentSubcomponentImpl mainFragmentSubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private MainFragmentSubcomponentImpl(
                MainComponentImpl mainComponentImpl, MainFragment fragment) {
            // Assigns the parent before initialize, which reads the parent's ContentActions
            // provider.
            this.mainComponentImpl = mainComponentImpl;

            initialize(fragment);
        }

        private AppStateHelper appStateHelper() {
            // New helper per call from cached config actions, connectivity and fragment navigator.
            return new AppStateHelper((ConfigActions) mainComponentImpl.configActionsProvider.get(), (ConnectivityModel) mainComponentImpl.connectivityModelProvider.get(), (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
        }

        private MainFragmentViewModel mainFragmentViewModel() {
            // New fragment view model per injection with its own AppStateHelper.
            return new MainFragmentViewModel((ContentActions) mainComponentImpl.contentActionsProvider.get(), appStateHelper());
        }

        private void initialize(final MainFragment fragment) {
            // Unscoped factory over ContentActions; each get() yields a new
            // MainActivitySharedViewModel.
            this.mainActivitySharedViewModelProvider = MainActivitySharedViewModel_Factory.create((Provider) mainComponentImpl.contentActionsProvider);
        }

        @Override
        public void inject(MainFragment fragment) {
            injectMainFragment(fragment);
        }

        private MainFragment injectMainFragment(MainFragment instance) {
            // The shared view-model provider goes first, then chromecast members, the fragment
            // view model, a new BottomNavModel and the cached page factory.
            MainFragment_MembersInjector.injectViewModelFactory(instance, mainActivitySharedViewModelProvider);
            MainFragment_MembersInjector.injectChromecastHelper(instance, (ChromecastHelper) mainComponentImpl.chromecastHelperProvider.get());
            // The cached AppChromecastMediaContext, the same one MainActivity and the playback
            // fragments receive.
            MainFragment_MembersInjector.injectAppChromecastMediaContext(instance, (AppChromecastMediaContext) mainComponentImpl.provideAppChromecastMediaContextProvider.get());
            MainFragment_MembersInjector.injectFragmentViewModel(instance, mainFragmentViewModel());
            MainFragment_MembersInjector.injectBottomNavModel(instance, mainComponentImpl.bottomNavModel());
            MainFragment_MembersInjector.injectPageFactory(instance, (AppPageFactory) mainComponentImpl.appPageFactoryProvider.get());
            return instance;
        }
    }

    private static final class EpgFragmentSubcomponentImpl
            implements FragmentBindingsModule_EpgFragment.EpgFragmentSubcomponent {
        private final EpgFragmentSubcomponentImpl epgFragmentSubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private EpgFragmentSubcomponentImpl(
                MainComponentImpl mainComponentImpl, EpgFragment fragment) {
            // Nothing to initialise: the EPG view-model provider is the parent's own field.
            this.mainComponentImpl = mainComponentImpl;


        }

        @Override
        public void inject(EpgFragment fragment) {
            injectEpgFragment(fragment);
        }

        private EpgFragment injectEpgFragment(EpgFragment instance) {
            // Page fragment members first, then the three EPG members below.
            PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
            PageFragment_MembersInjector.injectPageModel(instance, (PageModel) mainComponentImpl.providePageModelProvider.get());
            PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, (BasePageRowAdapterFactory) mainComponentImpl.appPageRowAdapterFactoryProvider.get());
            PageFragment_MembersInjector.injectFragmentNavigator(instance, (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
            PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
            // Hands over the parent's unscoped EPG view-model provider, so each get() builds a new
            // view model and a new EpgContext.
            EpgFragment_MembersInjector.injectEpgViewModelFactory(instance, mainComponentImpl.provideEpgFragmentViewModelProvider);
            EpgFragment_MembersInjector.injectItemDataHelper(instance, (ItemDataHelper) mainComponentImpl.provideItemDataProvider.get());
            // The cached DownloadActions, shared with other screens.
            EpgFragment_MembersInjector.injectDownloadActions(instance, (DownloadActions) mainComponentImpl.downloadActionsProvider.get());
            return instance;
        }
    }

    private static final class ItemDetailOverlayDialogFragmentSubcomponentImpl
            implements FragmentBindingsModule_ItemDetailOverlayDialogFragment.ItemDetailOverlayDialogFragmentSubcomponent {
        private final ItemDetailOverlayDialogFragmentSubcomponentImpl itemDetailOverlayDialogFragmentSubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private ItemDetailOverlayDialogFragmentSubcomponentImpl(
                MainComponentImpl mainComponentImpl, ItemDetailOverlayDialogFragment fragment) {
            // Keeps only the parent; the overlay view model is built during inject().
            this.mainComponentImpl = mainComponentImpl;


        }

        private ItemDetailOverlayDialogViewModel itemDetailOverlayDialogViewModel() {
            // Five inputs: cached entitlements, content, item data and schedule source, plus a new
            // PlaybackHelper from the parent.
            return new ItemDetailOverlayDialogViewModel((EntitlementsService) mainComponentImpl.entitlementsServiceProvider.get(), (ContentActions) mainComponentImpl.contentActionsProvider.get(), mainComponentImpl.playbackHelper(), (ItemDataHelper) mainComponentImpl.provideItemDataProvider.get(), (ScheduleRemoteDataSource) mainComponentImpl.scheduleRemoteDataSourceProvider.get());
        }

        @Override
        public void inject(ItemDetailOverlayDialogFragment fragment) {
            injectItemDetailOverlayDialogFragment(fragment);
        }

        private ItemDetailOverlayDialogFragment injectItemDetailOverlayDialogFragment(
                ItemDetailOverlayDialogFragment instance) {
            // The dialog's only member is this newly built view model.
            ItemDetailOverlayDialogFragment_MembersInjector.injectViewModel(instance, itemDetailOverlayDialogViewModel());
            return instance;
        }
    }

    private static final class MyDownloadsFragmentSubcomponentImpl
            implements FragmentBindingsModule_MyDownloadsFragment.MyDownloadsFragmentSubcomponent {
        private final MyDownloadsFragmentSubcomponentImpl myDownloadsFragmentSubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private MyDownloadsFragmentSubcomponentImpl(
                MainComponentImpl mainComponentImpl, MyDownloadsFragment fragment) {
            // No per-fragment providers; every member comes from the parent during inject().
            this.mainComponentImpl = mainComponentImpl;


        }

        @Override
        public void inject(MyDownloadsFragment fragment) {
            injectMyDownloadsFragment(fragment);
        }

        private MyDownloadsFragment injectMyDownloadsFragment(MyDownloadsFragment instance) {
            // Page fragment members first, then navigator, downloads view model, connectivity and
            // config model.
            PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
            PageFragment_MembersInjector.injectPageModel(instance, (PageModel) mainComponentImpl.providePageModelProvider.get());
            PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, (BasePageRowAdapterFactory) mainComponentImpl.appPageRowAdapterFactoryProvider.get());
            PageFragment_MembersInjector.injectFragmentNavigator(instance, (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
            PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
            MyDownloadsFragment_MembersInjector.injectPageNavigator(instance, (PageNavigator) mainComponentImpl.providePageNavigatorProvider.get());
            // New my-downloads view model from AccountModule for each injection.
            MyDownloadsFragment_MembersInjector.injectMyDownloadsViewModel(instance, mainComponentImpl.myDownloadsViewModel());
            MyDownloadsFragment_MembersInjector.injectConnectivityModel(instance, (ConnectivityModel) mainComponentImpl.connectivityModelProvider.get());
            // The cached ConfigModel, resolved through the placeholder whose delegate initialize
            // set.
            MyDownloadsFragment_MembersInjector.injectConfigModel(instance, (ConfigModel) mainComponentImpl.configModelProvider.get());
            return instance;
        }
    }

    private static final class DownloadPanelFragmentSubcomponentImpl
            implements FragmentBindingsModule_DownloadPanelFragment.DownloadPanelFragmentSubcomponent {
        private final DownloadPanelFragmentSubcomponentImpl downloadPanelFragmentSubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private DownloadPanelFragmentSubcomponentImpl(
                MainComponentImpl mainComponentImpl, DownloadPanelFragment fragment) {
            // Stores only the parent component.
            this.mainComponentImpl = mainComponentImpl;


        }

        @Override
        public void inject(DownloadPanelFragment fragment) {
            injectDownloadPanelFragment(fragment);
        }

        private DownloadPanelFragment injectDownloadPanelFragment(DownloadPanelFragment instance) {
            // The fragment's only member is a factory wrapping a DownloadPanelViewModel built for
            // this injection.
            DownloadPanelFragment_MembersInjector.injectViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory4());
            return instance;
        }
    }

    private static final class DownloadSettingsFragmentSubcomponentImpl
            implements FragmentBindingsModule_DownloadSettingsFragment.DownloadSettingsFragmentSubcomponent {
        private final DownloadSettingsFragmentSubcomponentImpl downloadSettingsFragmentSubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private DownloadSettingsFragmentSubcomponentImpl(
                MainComponentImpl mainComponentImpl, DownloadSettingsFragment fragment) {
            // No initialize step; members are built during inject().
            this.mainComponentImpl = mainComponentImpl;


        }

        @Override
        public void inject(DownloadSettingsFragment fragment) {
            injectDownloadSettingsFragment(fragment);
        }

        private DownloadSettingsFragment injectDownloadSettingsFragment(
                DownloadSettingsFragment instance) {
            // Same five page members as other page fragments, then the settings view model.
            PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
            PageFragment_MembersInjector.injectPageModel(instance, (PageModel) mainComponentImpl.providePageModelProvider.get());
            PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, (BasePageRowAdapterFactory) mainComponentImpl.appPageRowAdapterFactoryProvider.get());
            PageFragment_MembersInjector.injectFragmentNavigator(instance, (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
            PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
            // New download settings view model from AccountModule over ContentActions and
            // DownloadActions.
            DownloadSettingsFragment_MembersInjector.injectSettingsViewModel(instance, mainComponentImpl.downloadSettingsViewModel());
            return instance;
        }
    }

    private static final class SportsDetailFragmentSubcomponentImpl
            implements FragmentBindingsModule_SportsDetailFragment.SportsDetailFragmentSubcomponent {
        private final SportsDetailFragmentSubcomponentImpl sportsDetailFragmentSubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private SportsDetailFragmentSubcomponentImpl(
                MainComponentImpl mainComponentImpl, SportsDetailFragment fragment) {
            // Stores only the parent; the sports detail view-model provider is the parent's field.
            this.mainComponentImpl = mainComponentImpl;


        }

        @Override
        public void inject(SportsDetailFragment fragment) {
            injectSportsDetailFragment(fragment);
        }

        private SportsDetailFragment injectSportsDetailFragment(SportsDetailFragment instance) {
            // Page members first, then the sports detail view-model provider.
            PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
            PageFragment_MembersInjector.injectPageModel(instance, (PageModel) mainComponentImpl.providePageModelProvider.get());
            PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, (BasePageRowAdapterFactory) mainComponentImpl.appPageRowAdapterFactoryProvider.get());
            PageFragment_MembersInjector.injectFragmentNavigator(instance, (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
            PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
            // The raw cast passes the parent's unscoped provider, so each get() builds a new
            // sports detail view model with its 12 inputs.
            SportsDetailFragment_MembersInjector.injectViewModelFactory(instance, (Provider) mainComponentImpl.appSportsDetailPageVmProvider);
            return instance;
        }
    }

    private static final class WebViewPageFragmentSubcomponentImpl
            implements FragmentBindingsModule_WebViewPageFragment.WebViewPageFragmentSubcomponent {
        /**
         * Provider for linear player view models, set by initialize for this subcomponent.
         */
        private Provider<AppLinearPlayerViewModel> appLinearPlayerViewModelProvider;

        private final WebViewPageFragmentSubcomponentImpl webViewPageFragmentSubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private WebViewPageFragmentSubcomponentImpl(
                MainComponentImpl mainComponentImpl, WebViewPageFragment fragment) {
            // Parent is assigned before initialize reads its providers.
            this.mainComponentImpl = mainComponentImpl;

            initialize(fragment);
        }

        private AppLinearPlayerViewModel appLinearPlayerViewModel() {
            // Builds one linear player view model directly for the fragment's instance field; the
            // context comes from the stored ApplicationModule rather than the context provider.
            return new AppLinearPlayerViewModel(ApplicationModule_ProvidesContextFactory.providesContext(mainComponentImpl.applicationModule), (EntitlementsService) mainComponentImpl.entitlementsServiceProvider.get(), (AccountModel) mainComponentImpl.accountModelProvider.get(), (SessionManager) mainComponentImpl.providesSessionManagerProvider.get(), (PageModel) mainComponentImpl.providePageModelProvider.get(), (ContentActions) mainComponentImpl.contentActionsProvider.get(), (AnalyticsActions) mainComponentImpl.analyticsActionsProvider.get(), (PlayerContext) mainComponentImpl.providesAppPlayerContextProvider.get(), (ChromecastHelper) mainComponentImpl.chromecastHelperProvider.get());
        }

        @SuppressWarnings("unchecked")
        private void initialize(final WebViewPageFragment fragment) {
            // Raw casts pass the parent's typed providers to the factory; each get() builds
            // another linear player view model with the same nine inputs.
            this.appLinearPlayerViewModelProvider = AppLinearPlayerViewModel_Factory.create(mainComponentImpl.providesContextProvider, (Provider) mainComponentImpl.entitlementsServiceProvider, (Provider) mainComponentImpl.accountModelProvider, (Provider) mainComponentImpl.providesSessionManagerProvider, (Provider) mainComponentImpl.providePageModelProvider, (Provider) mainComponentImpl.contentActionsProvider, (Provider) mainComponentImpl.analyticsActionsProvider, mainComponentImpl.providesAppPlayerContextProvider, (Provider) mainComponentImpl.chromecastHelperProvider);
        }

        @Override
        public void inject(WebViewPageFragment fragment) {
            injectWebViewPageFragment(fragment);
        }

        private WebViewPageFragment injectWebViewPageFragment(WebViewPageFragment webViewPageFragment) {
            // Fields are set in the order PageFragment, EmbeddedPlaybackFragment,
            // CategoryFragment.
            PageFragment_MembersInjector.injectPageViewModelFactory(
                    webViewPageFragment, mainComponentImpl.namedViewModelProviderFactory2());
            PageFragment_MembersInjector.injectPageModel(
                    webViewPageFragment, (PageModel) mainComponentImpl.providePageModelProvider.get());
            PageFragment_MembersInjector.injectPageRowAdapterFactory(
                    webViewPageFragment,
                    (BasePageRowAdapterFactory) mainComponentImpl.appPageRowAdapterFactoryProvider.get());
            PageFragment_MembersInjector.injectFragmentNavigator(
                    webViewPageFragment,
                    (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
            PageFragment_MembersInjector.injectOpenDetailsUseCase(
                    webViewPageFragment, mainComponentImpl.openDetailsUseCase());
            EmbeddedPlaybackFragment_MembersInjector.injectChromecastMediaContext(
                    webViewPageFragment,
                    (AppChromecastMediaContext) mainComponentImpl.provideAppChromecastMediaContextProvider.get());
            EmbeddedPlaybackFragment_MembersInjector.injectChromecastHelper(
                    webViewPageFragment, (ChromecastHelper) mainComponentImpl.chromecastHelperProvider.get());
            // The cached AudioManager shared by all playback screens.
            EmbeddedPlaybackFragment_MembersInjector.injectAudioManager(
                    webViewPageFragment, (AudioManager) mainComponentImpl.providesAudioManagerProvider.get());
            // The parent's unscoped player view-model provider, passed as a provider for later
            // use.
            EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModelFactory(
                    webViewPageFragment, mainComponentImpl.playerViewModelProvider);
            EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModelFactory(
                    webViewPageFragment, appLinearPlayerViewModelProvider);
            // This direct instance and the provider injected just above are separate sources, so
            // the fragment's field and anything built from the provider are different objects.
            EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModel(
                    webViewPageFragment, appLinearPlayerViewModel());
            EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModel(
                    webViewPageFragment, mainComponentImpl.playerViewModel());
            EmbeddedPlaybackFragment_MembersInjector.injectSoundStateStore(
                    webViewPageFragment, (SoundStateStore) mainComponentImpl.soundStateStoreProvider.get());
            // Category member set last: the cached item data helper.
            CategoryFragment_MembersInjector.injectItemDataHelper(
                    webViewPageFragment, (ItemDataHelper) mainComponentImpl.provideItemDataProvider.get());
            return webViewPageFragment;
        }
    }

    private static final class BaseStaticPageFragmentSubcomponentImpl
            implements FragmentBindingsModule_BaseStaticPageFragment.BaseStaticPageFragmentSubcomponent {
        private final BaseStaticPageFragmentSubcomponentImpl baseStaticPageFragmentSubcomponentImpl =
                this;

        private final MainComponentImpl mainComponentImpl;

        private BaseStaticPageFragmentSubcomponentImpl(
                MainComponentImpl mainComponentImpl, BaseStaticPageFragment fragment) {
            // No per-fragment state; members come from the parent.
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(BaseStaticPageFragment fragment) {
            injectBaseStaticPageFragment(fragment);
        }

        private BaseStaticPageFragment injectBaseStaticPageFragment(
                BaseStaticPageFragment baseStaticPageFragment) {
            // Only the five page fragment members are set; this is the base set shared by all page
            // fragments.
            PageFragment_MembersInjector.injectPageViewModelFactory(
                    baseStaticPageFragment, mainComponentImpl.namedViewModelProviderFactory2());
            PageFragment_MembersInjector.injectPageModel(
                    baseStaticPageFragment, (PageModel) mainComponentImpl.providePageModelProvider.get());
            PageFragment_MembersInjector.injectPageRowAdapterFactory(
                    baseStaticPageFragment,
                    (BasePageRowAdapterFactory) mainComponentImpl.appPageRowAdapterFactoryProvider.get());
            PageFragment_MembersInjector.injectFragmentNavigator(
                    baseStaticPageFragment,
                    (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
            PageFragment_MembersInjector.injectOpenDetailsUseCase(
                    baseStaticPageFragment, mainComponentImpl.openDetailsUseCase());
            return baseStaticPageFragment;
        }
    }

    private static final class PlaceHolderPageFragmentSubcomponentImpl
            implements FragmentBindingsModule_PlaceHolderPageFragment.PlaceHolderPageFragmentSubcomponent {
        private final PlaceHolderPageFragmentSubcomponentImpl
                placeHolderPageFragmentSubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private PlaceHolderPageFragmentSubcomponentImpl(
                MainComponentImpl mainComponentImpl, PlaceHolderPageFragment fragment) {
            // Same shape as the static page subcomponent: parent only.
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(PlaceHolderPageFragment fragment) {
            injectPlaceHolderPageFragment(fragment);
        }

        private PlaceHolderPageFragment injectPlaceHolderPageFragment(
                PlaceHolderPageFragment placeHolderPageFragment) {
            // A placeholder page receives just the five page fragment members.
            PageFragment_MembersInjector.injectPageViewModelFactory(
                    placeHolderPageFragment, mainComponentImpl.namedViewModelProviderFactory2());
            PageFragment_MembersInjector.injectPageModel(
                    placeHolderPageFragment, (PageModel) mainComponentImpl.providePageModelProvider.get());
            PageFragment_MembersInjector.injectPageRowAdapterFactory(
                    placeHolderPageFragment,
                    (BasePageRowAdapterFactory) mainComponentImpl.appPageRowAdapterFactoryProvider.get());
            PageFragment_MembersInjector.injectFragmentNavigator(
                    placeHolderPageFragment,
                    (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
            PageFragment_MembersInjector.injectOpenDetailsUseCase(
                    placeHolderPageFragment, mainComponentImpl.openDetailsUseCase());
            return placeHolderPageFragment;
        }
    }

    private static final class SwitchProfileFragmentSubcomponentImpl
            implements FragmentBindingsModule_SwitchProfileFragment.SwitchProfileFragmentSubcomponent {
        private final SwitchProfileFragmentSubcomponentImpl switchProfileFragmentSubcomponentImpl =
                this;

        private final MainComponentImpl mainComponentImpl;

        private SwitchProfileFragmentSubcomponentImpl(
                MainComponentImpl mainComponentImpl, SwitchProfileFragment fragment) {
            // Keeps only the parent; the view model is built during inject().
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(SwitchProfileFragment fragment) {
            injectSwitchProfileFragment(fragment);
        }

        private SwitchProfileViewModel switchProfileViewModel() {
            // New view model per injection from the cached account helper, ContentActions and
            // connectivity.
            return new SwitchProfileViewModel(
                    (AccountContentHelper) mainComponentImpl.accountContentHelperProvider.get(),
                    (ContentActions) mainComponentImpl.contentActionsProvider.get(),
                    (ConnectivityModel) mainComponentImpl.connectivityModelProvider.get());
        }

        private SwitchProfileFragment injectSwitchProfileFragment(
                SwitchProfileFragment switchProfileFragment) {
            // Sets the view model, then the cached chromecast helper.
            SwitchProfileFragment_MembersInjector.injectSwitchProfileViewModel(
                    switchProfileFragment, switchProfileViewModel());
            SwitchProfileFragment_MembersInjector.injectChromecastHelper(
                    switchProfileFragment, (ChromecastHelper) mainComponentImpl.chromecastHelperProvider.get()
            );
            return switchProfileFragment;
        }
    }

    private static final class ListDetailFragmentSubcomponentImpl
            implements FragmentBindingsModule_ListDetailFragment.ListDetailFragmentSubcomponent {
        /**
         * Two per-subcomponent providers set by initialize and handed to the fragment.
         */
        private Provider<AppLinearPlayerViewModel> appLinearPlayerViewModelProvider;

        private Provider<ListDetailViewModel> listDetailViewModelProvider;

        private final ListDetailFragmentSubcomponentImpl listDetailFragmentSubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private ListDetailFragmentSubcomponentImpl(
                MainComponentImpl mainComponentImpl, ListDetailFragment fragment) {
            // Parent assigned before initialize, which reads its provider fields.
            this.mainComponentImpl = mainComponentImpl;

            initialize(fragment);
        }

        private AppLinearPlayerViewModel appLinearPlayerViewModel() {
            // Direct instance for the fragment's linear player field, built with the context from
            // the stored ApplicationModule.
            return new AppLinearPlayerViewModel(
                    ApplicationModule_ProvidesContextFactory.providesContext(mainComponentImpl.applicationModule),
                    (EntitlementsService) mainComponentImpl.entitlementsServiceProvider.get(),
                    (AccountModel) mainComponentImpl.accountModelProvider.get(),
                    (SessionManager) mainComponentImpl.providesSessionManagerProvider.get(),
                    (PageModel) mainComponentImpl.providePageModelProvider.get(),
                    (ContentActions) mainComponentImpl.contentActionsProvider.get(),
                    (AnalyticsActions) mainComponentImpl.analyticsActionsProvider.get(),
                    (PlayerContext) mainComponentImpl.providesAppPlayerContextProvider.get(),
                    (ChromecastHelper) mainComponentImpl.chromecastHelperProvider.get());
        }

        private void initialize(final ListDetailFragment fragment) {
            // Linear player view-model factory over nine parent providers; each get() builds a new
            // view model.
            this.appLinearPlayerViewModelProvider =
                    AppLinearPlayerViewModel_Factory.create(
                            mainComponentImpl.providesContextProvider,
                            mainComponentImpl.entitlementsServiceProvider,
                            mainComponentImpl.accountModelProvider,
                            mainComponentImpl.providesSessionManagerProvider,
                            mainComponentImpl.providePageModelProvider,
                            mainComponentImpl.contentActionsProvider,
                            mainComponentImpl.analyticsActionsProvider,
                            mainComponentImpl.providesAppPlayerContextProvider,
                            mainComponentImpl.chromecastHelperProvider);
            // List detail view-model factory over resources, connectivity, device, content and the
            // page-entry factory creator.
            this.listDetailViewModelProvider =
                    ListDetailViewModel_Factory.create(
                            mainComponentImpl.resourceProvider,
                            mainComponentImpl.connectivityModelProvider,
                            mainComponentImpl.provideDeviceContextProvider,
                            mainComponentImpl.contentActionsProvider,
                            mainComponentImpl.pageEntryViewModelFactoryCreatorProvider);
        }

        @Override
        public void inject(ListDetailFragment fragment) {
            injectListDetailFragment(fragment);
        }

        private ListDetailFragment injectListDetailFragment(ListDetailFragment listDetailFragment) {
            // Order: page members, embedded-playback members, category item data, then the list
            // detail provider.
            PageFragment_MembersInjector.injectPageViewModelFactory(
                    listDetailFragment, mainComponentImpl.namedViewModelProviderFactory2());
            PageFragment_MembersInjector.injectPageModel(
                    listDetailFragment, (PageModel) mainComponentImpl.providePageModelProvider.get());
            PageFragment_MembersInjector.injectPageRowAdapterFactory(
                    listDetailFragment,
                    (BasePageRowAdapterFactory) mainComponentImpl.appPageRowAdapterFactoryProvider.get());
            PageFragment_MembersInjector.injectFragmentNavigator(
                    listDetailFragment,
                    (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
            PageFragment_MembersInjector.injectOpenDetailsUseCase(
                    listDetailFragment, mainComponentImpl.openDetailsUseCase());
            EmbeddedPlaybackFragment_MembersInjector.injectChromecastMediaContext(
                    listDetailFragment,
                    (AppChromecastMediaContext) mainComponentImpl.provideAppChromecastMediaContextProvider.get());
            EmbeddedPlaybackFragment_MembersInjector.injectChromecastHelper(
                    listDetailFragment, (ChromecastHelper) mainComponentImpl.chromecastHelperProvider.get());
            EmbeddedPlaybackFragment_MembersInjector.injectAudioManager(
                    listDetailFragment, (AudioManager) mainComponentImpl.providesAudioManagerProvider.get());
            EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModelFactory(
                    listDetailFragment, mainComponentImpl.playerViewModelProvider);
            EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModelFactory(
                    listDetailFragment, appLinearPlayerViewModelProvider);
            EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModel(
                    listDetailFragment, appLinearPlayerViewModel());
            EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModel(
                    listDetailFragment, mainComponentImpl.playerViewModel());
            EmbeddedPlaybackFragment_MembersInjector.injectSoundStateStore(
                    listDetailFragment, (SoundStateStore) mainComponentImpl.soundStateStoreProvider.get());
            CategoryFragment_MembersInjector.injectItemDataHelper(
                    listDetailFragment, (ItemDataHelper) mainComponentImpl.provideItemDataProvider.get());
            // Passes the list detail provider itself, so the fragment builds view models through
            // it.
            ListDetailFragment_MembersInjector.injectViewModelProvider(
                    listDetailFragment, listDetailViewModelProvider);
            return listDetailFragment;
        }
    }

    private static final class ForgotPasswordFragmentSubcomponentImpl
            implements FragmentBindingsModule_ForgotPasswordFragment.ForgotPasswordFragmentSubcomponent {
        private final ForgotPasswordFragmentSubcomponentImpl forgotPasswordFragmentSubcomponentImpl =
                this;

        private final MainComponentImpl mainComponentImpl;

        private ForgotPasswordFragmentSubcomponentImpl(
                MainComponentImpl mainComponentImpl, ForgotPasswordFragment fragment) {
            // Stores only the parent component.
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(ForgotPasswordFragment fragment) {
            injectForgotPasswordFragment(fragment);
        }

        private ForgotPasswordViewModel forgotPasswordViewModel() {
            // New view model per injection from ContentActions and connectivity.
            return new ForgotPasswordViewModel(
                    (ContentActions) mainComponentImpl.contentActionsProvider.get(),
                    (ConnectivityModel) mainComponentImpl.connectivityModelProvider.get());
        }

        private ForgotPasswordFragment injectForgotPasswordFragment(
                ForgotPasswordFragment forgotPasswordFragment) {
            ForgotPasswordFragment_MembersInjector.injectForgotPasswordViewModel(
                    forgotPasswordFragment, forgotPasswordViewModel());
            return forgotPasswordFragment;
        }
    }

    private static final class EpisodeInfoDialogFragmentSubcomponentImpl
            implements FragmentBindingsModule_EpisodeInfoDialogFragment.EpisodeInfoDialogFragmentSubcomponent {
        private final EpisodeInfoDialogFragmentSubcomponentImpl
                episodeInfoDialogFragmentSubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private EpisodeInfoDialogFragmentSubcomponentImpl(
                MainComponentImpl mainComponentImpl, EpisodeInfoDialogFragment fragment) {
            // Nothing to build at construction; the dialog's single member is a parent singleton.
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(EpisodeInfoDialogFragment fragment) {
            injectEpisodeInfoDialogFragment(fragment);
        }

        private EpisodeInfoDialogFragment injectEpisodeInfoDialogFragment(
                EpisodeInfoDialogFragment episodeInfoDialogFragment) {
            // The cached ItemActions, shared with ContentActions and the linear player fragment.
            EpisodeInfoDialogFragment_MembersInjector.injectItemActions(
                    episodeInfoDialogFragment, (ItemActions) mainComponentImpl.itemActionsProvider.get());
            return episodeInfoDialogFragment;
        }
    }

    private static final class AppPlayerFragmentSubcomponentImpl
            implements FragmentBindingsModule_PlayerFragment.AppPlayerFragmentSubcomponent {
        private final AppPlayerFragmentSubcomponentImpl appPlayerFragmentSubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private AppPlayerFragmentSubcomponentImpl(
                MainComponentImpl mainComponentImpl, AppPlayerFragment fragment) {
            // Stores only the parent component.
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(AppPlayerFragment fragment) {
            injectAppPlayerFragment(fragment);
        }

        private AppPlayerFragment injectAppPlayerFragment(AppPlayerFragment instance) {
            // A new player factory wrapping a new PlayerViewModel, then the cached audio manager
            // and item data helper.
            BasePlayerFragment_MembersInjector.injectViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory());
            BasePlayerFragment_MembersInjector.injectAudioManager(instance, mainComponentImpl.providesAudioManagerProvider.get());
            AppPlayerFragment_MembersInjector.injectItemDataHelper(instance, mainComponentImpl.provideItemDataProvider.get());
            return instance;
            }
    }

    private static final class LinearPlayerFragmentSubcomponentImpl
            implements FragmentBindingsModule_LinearPlayerFragment.LinearPlayerFragmentSubcomponent {
        /**
         * Provider for linear player view models, set once by initialize.
         */
        private Provider<AppLinearPlayerViewModel> appLinearPlayerViewModelProvider;

        private final LinearPlayerFragmentSubcomponentImpl linearPlayerFragmentSubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private LinearPlayerFragmentSubcomponentImpl(
                MainComponentImpl mainComponentImpl, LinearPlayerFragment fragment) {
            // Parent assigned before initialize reads its providers.
            this.mainComponentImpl = mainComponentImpl;

            initialize(fragment);
        }

        private void initialize(final LinearPlayerFragment fragment) {
            // Same nine-input factory as in the other playback subcomponents; each get() builds a
            // new linear player view model.
            this.appLinearPlayerViewModelProvider =
                    AppLinearPlayerViewModel_Factory.create(
                            mainComponentImpl.providesContextProvider,
                            mainComponentImpl.entitlementsServiceProvider,
                            mainComponentImpl.accountModelProvider,
                            mainComponentImpl.providesSessionManagerProvider,
                            mainComponentImpl.providePageModelProvider,
                            mainComponentImpl.contentActionsProvider,
                            mainComponentImpl.analyticsActionsProvider,
                            mainComponentImpl.providesAppPlayerContextProvider,
                            mainComponentImpl.chromecastHelperProvider);
        }

        @Override
        public void inject(LinearPlayerFragment fragment) {
            injectLinearPlayerFragment(fragment);
        }

        private LinearPlayerFragment injectLinearPlayerFragment(LinearPlayerFragment instance) {
            // Base player members first, then the linear player fragment's own members.
            BasePlayerFragment_MembersInjector.injectViewModelFactory(
                    instance, mainComponentImpl.namedViewModelProviderFactory());
            BasePlayerFragment_MembersInjector.injectAudioManager(
                    instance, (AudioManager) mainComponentImpl.providesAudioManagerProvider.get());
            LinearPlayerFragment_MembersInjector.injectItemDataHelper(
                    instance, (ItemDataHelper) mainComponentImpl.provideItemDataProvider.get());
            LinearPlayerFragment_MembersInjector.injectContentActions(
                    instance, (ContentActions) mainComponentImpl.contentActionsProvider.get());
            LinearPlayerFragment_MembersInjector.injectItemActions(
                    instance, (ItemActions) mainComponentImpl.itemActionsProvider.get());
            LinearPlayerFragment_MembersInjector.injectChromecastHelper(
                    instance, (ChromecastHelper) mainComponentImpl.chromecastHelperProvider.get());
            LinearPlayerFragment_MembersInjector.injectChromecastMediaContext(
                    instance, (AppChromecastMediaContext) mainComponentImpl.provideAppChromecastMediaContextProvider.get());
            // Provider only: this fragment receives no pre-built linear player view model.
            LinearPlayerFragment_MembersInjector.injectLinearPlayerViewModelFactory(
                    instance, appLinearPlayerViewModelProvider);
            return instance;
        }
    }

    private static final class ManagePinFragmentSubcomponentImpl implements FragmentBindingsModule_ManagePinFragment.ManagePinFragmentSubcomponent {
        private final ManagePinFragmentSubcomponentImpl managePinFragmentSubcomponentImpl = this;
        private final MainComponentImpl mainComponentImpl;

        private ManagePinFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl, ManagePinFragment fragment) {
            // Stores only the parent; members are built during inject().
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(ManagePinFragment fragment) {
            injectManagePinFragment(fragment);
        }

        private ManagePinFragment injectManagePinFragment(ManagePinFragment instance) {
            // Five page members, then a new PIN view model.
            PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
            PageFragment_MembersInjector.injectPageModel(instance, mainComponentImpl.providePageModelProvider.get());
            PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, mainComponentImpl.appPageRowAdapterFactoryProvider.get());
            PageFragment_MembersInjector.injectFragmentNavigator(instance, mainComponentImpl.provideFragmentNavigatorProvider.get());
            PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
            // Built by AccountModule from the cached account helper, PinHelper, ContentActions and
            // connectivity.
            ManagePinFragment_MembersInjector.injectManagePinViewModel(instance, mainComponentImpl.managePinViewModel());
            return instance;
            }
    }

    private static final class ChangePasswordFragmentSubcomponentImpl implements FragmentBindingsModule_ChangePasswordFragment.ChangePasswordFragmentSubcomponent {
        private final ChangePasswordFragmentSubcomponentImpl changePasswordFragmentSubcomponentImpl = this;
        private final MainComponentImpl mainComponentImpl;

        private ChangePasswordFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl, ChangePasswordFragment fragment) {
            // Stores only the parent component.
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(ChangePasswordFragment fragment) {
            injectChangePasswordFragment(fragment);
        }

        private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
            // Page members first, then the password view model.
            PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
            PageFragment_MembersInjector.injectPageModel(instance, mainComponentImpl.providePageModelProvider.get());
            PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, mainComponentImpl.appPageRowAdapterFactoryProvider.get());
            PageFragment_MembersInjector.injectFragmentNavigator(instance, mainComponentImpl.provideFragmentNavigatorProvider.get());
            PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
            // New view model that adds the cached AuthActions to ContentActions and connectivity.
            ChangePasswordFragment_MembersInjector.injectChangePasswordViewModel(instance, mainComponentImpl.changePasswordViewModel());
            return instance;
            }
    }

    private static final class ManageAccountFragmentSubcomponentImpl implements FragmentBindingsModule_ManageAccountFragment.ManageAccountFragmentSubcomponent {
        private final ManageAccountFragmentSubcomponentImpl manageAccountFragmentSubcomponentImpl = this;
        private final MainComponentImpl mainComponentImpl;

        private ManageAccountFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl, ManageAccountFragment fragment) {
            // Stores only the parent component.
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(ManageAccountFragment fragment) {
            injectManageAccountFragment(fragment);
        }

        private ManageAccountFragment injectManageAccountFragment(ManageAccountFragment instance) {
            // Page members first, then the account view model.
            PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
            PageFragment_MembersInjector.injectPageModel(instance, mainComponentImpl.providePageModelProvider.get());
            PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, mainComponentImpl.appPageRowAdapterFactoryProvider.get());
            PageFragment_MembersInjector.injectFragmentNavigator(instance, mainComponentImpl.provideFragmentNavigatorProvider.get());
            PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
            // New view model built by AccountModule's manage-account method.
            ManageAccountFragment_MembersInjector.injectManageAccountViewModel(instance, mainComponentImpl.manageAccountViewModel());
            return instance;
            }
    }

    private static final class ManageProfileFragmentSubcomponentImpl implements FragmentBindingsModule_ManageProfileFragment.ManageProfileFragmentSubcomponent {
        private final ManageProfileFragmentSubcomponentImpl manageProfileFragmentSubcomponentImpl = this;
        private final MainComponentImpl mainComponentImpl;

        private ManageProfileFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl, ManageProfileFragment fragment) {
            // Stores only the parent component.
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(ManageProfileFragment fragment) {
            injectManageProfileFragment(fragment);
        }

        private ManageProfileFragment injectManageProfileFragment(ManageProfileFragment instance) {
            // Page members first, then the profile view model.
            PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
            PageFragment_MembersInjector.injectPageModel(instance, mainComponentImpl.providePageModelProvider.get());
            PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, mainComponentImpl.appPageRowAdapterFactoryProvider.get());
            PageFragment_MembersInjector.injectFragmentNavigator(instance, mainComponentImpl.provideFragmentNavigatorProvider.get());
            PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
            // New view model built by AccountModule's create-profile method with six inputs.
            ManageProfileFragment_MembersInjector.injectProfileViewModel(instance, mainComponentImpl.manageProfileViewModel());
            return instance;
            }
    }

    private static final class AccountFragmentSubcomponentImpl implements FragmentBindingsModule_AccountFragment.AccountFragmentSubcomponent {
        /**
         * Provider for linear player view models, set in the constructor through initialize.
         */
        private Provider<AppLinearPlayerViewModel> appLinearPlayerViewModelProvider;
        private final AccountFragmentSubcomponentImpl accountFragmentSubcomponentImpl = this;
        private final MainComponentImpl mainComponentImpl;

        private AccountFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl, AccountFragment accountFragment) {
            // Parent is assigned before initialize reads its provider fields.
            this.mainComponentImpl = mainComponentImpl;
            initialize(accountFragment);
        }

        private AppLinearPlayerViewModel appLinearPlayerViewModel() {
            // Direct linear player view model for this fragment, with the context taken from the
            // stored ApplicationModule.
            return new AppLinearPlayerViewModel(ApplicationModule_ProvidesContextFactory.providesContext(mainComponentImpl.applicationModule), mainComponentImpl.entitlementsServiceProvider.get(), mainComponentImpl.accountModelProvider.get(), mainComponentImpl.providesSessionManagerProvider.get(), mainComponentImpl.providePageModelProvider.get(), mainComponentImpl.contentActionsProvider.get(), mainComponentImpl.analyticsActionsProvider.get(), mainComponentImpl.providesAppPlayerContextProvider.get(), mainComponentImpl.chromecastHelperProvider.get());
        }

        private void initialize(AccountFragment accountFragment) {
                // Nine-input factory; each get() builds another linear player view model.
                this.appLinearPlayerViewModelProvider = AppLinearPlayerViewModel_Factory.create(mainComponentImpl.providesContextProvider, mainComponentImpl.entitlementsServiceProvider, mainComponentImpl.accountModelProvider, mainComponentImpl.providesSessionManagerProvider, mainComponentImpl.providePageModelProvider, mainComponentImpl.contentActionsProvider, mainComponentImpl.analyticsActionsProvider, mainComponentImpl.providesAppPlayerContextProvider, mainComponentImpl.chromecastHelperProvider);
        }

        @Override
        public void inject(AccountFragment fragment) {
            injectAccountFragment(fragment);
        }

        private AccountFragment injectAccountFragment(AccountFragment instance) {
            // Order: page members, embedded-playback members, category item data, then the account
            // content helper.
            PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
            PageFragment_MembersInjector.injectPageModel(instance, mainComponentImpl.providePageModelProvider.get());
            PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, mainComponentImpl.appPageRowAdapterFactoryProvider.get());
            PageFragment_MembersInjector.injectFragmentNavigator(instance, mainComponentImpl.provideFragmentNavigatorProvider.get());
            PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
            EmbeddedPlaybackFragment_MembersInjector.injectChromecastMediaContext(instance, mainComponentImpl.provideAppChromecastMediaContextProvider.get());
            EmbeddedPlaybackFragment_MembersInjector.injectChromecastHelper(instance, mainComponentImpl.chromecastHelperProvider.get());
            EmbeddedPlaybackFragment_MembersInjector.injectAudioManager(instance, mainComponentImpl.providesAudioManagerProvider.get());
            EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModelFactory(instance, mainComponentImpl.playerViewModelProvider);
            EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModelFactory(instance, appLinearPlayerViewModelProvider);
            EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModel(instance, appLinearPlayerViewModel());
            EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModel(instance, mainComponentImpl.playerViewModel());
            EmbeddedPlaybackFragment_MembersInjector.injectSoundStateStore(instance, mainComponentImpl.soundStateStoreProvider.get());
            CategoryFragment_MembersInjector.injectItemDataHelper(instance, mainComponentImpl.provideItemDataProvider.get());
            // The cached AccountContentHelper shared with view models and the download mapper.
            AccountFragment_MembersInjector.injectAccountContentHelper(instance, mainComponentImpl.accountContentHelperProvider.get());
            return instance;
            }
    }

    private static final class LanguageSelectorDialogFragmentSubcomponentImpl implements FragmentBindingsModule_LanguageSelectorDialogFragment.LanguageSelectorDialogFragmentSubcomponent {
        private final LanguageSelectorDialogFragmentSubcomponentImpl languageSelectorDialogFragmentSubcomponentImpl = this;
        private final MainComponentImpl mainComponentImpl;

        private LanguageSelectorDialogFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl, LanguageSelectorDialogFragment fragment) {
            // Stores only the parent component.
            this.mainComponentImpl = mainComponentImpl;
        }

        /**
         * Sets no fields on the dialog. Its map entry still lets a dispatch for this class find a
         * factory.
         */
        @Override
        public void inject(LanguageSelectorDialogFragment fragment) {

            }
    }

    private static final class DeregisterDeviceDialogFragmentSubcomponentImpl implements FragmentBindingsModule_DeregisterDeviceDialogFragment.DeregisterDeviceDialogFragmentSubcomponent {
        private final DeregisterDeviceDialogFragmentSubcomponentImpl deregisterDeviceDialogFragmentSubcomponentImpl = this;
        private final MainComponentImpl mainComponentImpl;

        private DeregisterDeviceDialogFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl, DeregisterDeviceDialogFragment fragment) {
            // Stores only the parent component.
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(DeregisterDeviceDialogFragment fragment) {
            injectDeregisterDeviceDialogFragment(fragment);
        }

        private DeregisterDeviceDialogFragment injectDeregisterDeviceDialogFragment(DeregisterDeviceDialogFragment instance) {
            // Gives the dialog the cached ProfileModel shared with account model and profile
            // actions.
            DeregisterDeviceDialogFragment_MembersInjector.injectProfileModel(instance, mainComponentImpl.profileModelProvider.get());
            return instance;
            }
    }

    private static final class RegistrationFragmentSubcomponentImpl implements FragmentBindingsModule_RegistrationFragment.RegistrationFragmentSubcomponent {
        private final RegistrationFragmentSubcomponentImpl registrationFragmentSubcomponentImpl = this;
        private final MainComponentImpl mainComponentImpl;

        private RegistrationFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl, RegistrationFragment fragment) {
            // Stores only the parent component.
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(RegistrationFragment fragment) {
            injectRegistrationFragment(fragment);
        }

        private RegistrationFragment injectRegistrationFragment(RegistrationFragment instance) {
            // New registration view model from AccountModule per injection.
            RegistrationFragment_MembersInjector.injectRegistrationViewModel(instance, mainComponentImpl.registrationViewModel());
            return instance;
            }
    }

    private static final class SignInFragmentSubcomponentImpl implements FragmentBindingsModule_SignInFragment.SignInFragmentSubcomponent {
        private final SignInFragmentSubcomponentImpl signInFragmentSubcomponentImpl = this;
        private final MainComponentImpl mainComponentImpl;

        private SignInFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl, SignInFragment fragment) {
            // Stores only the parent component.
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(SignInFragment fragment) {
            injectSignInFragment(fragment);
        }

        private SignInFragment injectSignInFragment(SignInFragment instance) {
            // New sign-in view model from AccountModule, including the cached recent-search
            // controller.
            SignInFragment_MembersInjector.injectSignInViewModel(instance, mainComponentImpl.signinViewModel());
            return instance;
            }
    }

    private static final class EnhancedSearchFragmentSubcomponentImpl implements FragmentBindingsModule_EnhancedSearchFragment.EnhancedSearchFragmentSubcomponent {
        /**
         * Provider for enhanced search view models, set by initialize.
         */
        private Provider<EnhancedSearchViewModel> enhancedSearchViewModelProvider;
        private final EnhancedSearchFragmentSubcomponentImpl enhancedSearchFragmentSubcomponentImpl = this;
        private final MainComponentImpl mainComponentImpl;

        private EnhancedSearchFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl, EnhancedSearchFragment enhancedSearchFragment) {
            // Parent assigned before initialize reads its providers.
            this.mainComponentImpl = mainComponentImpl;
            initialize(enhancedSearchFragment);
        }

        private void initialize(EnhancedSearchFragment enhancedSearchFragment) {
                // Six inputs, including the cached recent-search controller and page-entry factory
                // creator; each get() builds a new view model.
                this.enhancedSearchViewModelProvider = EnhancedSearchViewModel_Factory.create(mainComponentImpl.resourceProvider, mainComponentImpl.connectivityModelProvider, mainComponentImpl.provideDeviceContextProvider, mainComponentImpl.provideRecentSearchControllerProvider, mainComponentImpl.contentActionsProvider, mainComponentImpl.pageEntryViewModelFactoryCreatorProvider);
        }

        @Override
        public void inject(EnhancedSearchFragment fragment) {
            injectEnhancedSearchFragment(fragment);
        }

        private EnhancedSearchFragment injectEnhancedSearchFragment(EnhancedSearchFragment instance) {
            // Page members first, then the enhanced search provider.
            PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
            PageFragment_MembersInjector.injectPageModel(instance, mainComponentImpl.providePageModelProvider.get());
            PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, mainComponentImpl.appPageRowAdapterFactoryProvider.get());
            PageFragment_MembersInjector.injectFragmentNavigator(instance, mainComponentImpl.provideFragmentNavigatorProvider.get());
            PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
            // Passes the provider itself to the fragment.
            EnhancedSearchFragment_MembersInjector.injectFactory(instance, enhancedSearchViewModelProvider);
            return instance;
            }
    }

    private static final class SearchFragmentSubcomponentImpl implements FragmentBindingsModule_SearchFragment.SearchFragmentSubcomponent {
        /**
         * Provider for legacy search view models, set by initialize.
         */
        private Provider<SearchViewModel> searchViewModelProvider;

        private final SearchFragmentSubcomponentImpl searchFragmentSubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private SearchFragmentSubcomponentImpl(final MainComponentImpl mainComponentImpl,
                final SearchFragment searchFragmentParam) {

            // Parent assigned first, because initialize reads the parent's providers.
            this.mainComponentImpl = mainComponentImpl;
            this.initialize(searchFragmentParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final SearchFragment searchFragmentParam) {
            // Seven inputs; unlike enhanced search, it also takes the cached SearchActions.
            this.searchViewModelProvider = SearchViewModel_Factory
                    .create(mainComponentImpl.resourceProvider, mainComponentImpl.connectivityModelProvider,
                            mainComponentImpl.provideDeviceContextProvider, mainComponentImpl.searchActionsProvider, mainComponentImpl.provideRecentSearchControllerProvider, mainComponentImpl.contentActionsProvider, mainComponentImpl.pageEntryViewModelFactoryCreatorProvider);
        }

        @Override
        public void inject(final SearchFragment searchFragment) {
            injectSearchFragment(searchFragment);
        }

        private SearchFragment injectSearchFragment(SearchFragment instance) {
            // Page members first, then the legacy search provider.
            PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
            PageFragment_MembersInjector.injectPageModel(instance, (PageModel) mainComponentImpl.providePageModelProvider.get());
            PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, (BasePageRowAdapterFactory) mainComponentImpl.appPageRowAdapterFactoryProvider.get());
            PageFragment_MembersInjector.injectFragmentNavigator(instance, (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
            PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
            SearchFragment_MembersInjector.injectFactory(instance, searchViewModelProvider);
            return instance;
        }
    }

    private static final class AccountContentFragmentSubcomponentImpl implements FragmentBindingsModule_AccountContentFragment.AccountContentFragmentSubcomponent {
        private final MainComponentImpl mainComponentImpl;

        private final AccountContentFragmentSubcomponentImpl accountContentFragmentSubcomponentImpl = this;

        private AccountContentFragmentSubcomponentImpl(final MainComponentImpl mainComponentImpl,
                final AccountContentFragment accountContentFragmentParam) {

            // Stores only the parent; the view model is built during inject().
            this.mainComponentImpl = mainComponentImpl;

        }

        @Override
        public void inject(final AccountContentFragment accountContentFragment) {
            injectAccountContentFragment(accountContentFragment);
        }

        private AccountContentFragment injectAccountContentFragment(AccountContentFragment instance) {
            // New view model from AccountContentModule per injection.
            AccountContentFragment_MembersInjector.injectAccountContentViewModel(instance, mainComponentImpl.accountContentViewModel());
            return instance;
        }
    }

    private static final class ItemDetailFragmentSubcomponentImpl implements FragmentBindingsModule_ItemDetailFragment.ItemDetailFragmentSubcomponent {
        /**
         * Provider for item detail page view models, set by initialize.
         */
        private Provider<ItemDetailPageVm> itemDetailPageVmProvider;

        private final MainComponentImpl mainComponentImpl;

        private final ItemDetailFragmentSubcomponentImpl itemDetailFragmentSubcomponentImpl = this;

        private ItemDetailFragmentSubcomponentImpl(final MainComponentImpl mainComponentImpl,
                final ItemDetailFragment itemDetailFragmentParam) {

            // Parent assigned before initialize reads its providers.
            this.mainComponentImpl = mainComponentImpl;
            this.initialize(itemDetailFragmentParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final ItemDetailFragment itemDetailFragmentParam) {
            // Five-input factory; each get() builds a new item detail page view model.
            this.itemDetailPageVmProvider = ItemDetailPageVm_Factory.create(mainComponentImpl.resourceProvider, mainComponentImpl.connectivityModelProvider, mainComponentImpl.provideDeviceContextProvider, mainComponentImpl.contentActionsProvider, mainComponentImpl.pageEntryViewModelFactoryCreatorProvider);
        }

        @Override
        public void inject(final ItemDetailFragment itemDetailFragment) {
            injectItemDetailFragment(itemDetailFragment);
        }

        private ItemDetailFragment injectItemDetailFragment(ItemDetailFragment instance) {
            // Page members first, then view-model provider, item data helper and chromecast
            // context.
            PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
            PageFragment_MembersInjector.injectPageModel(instance, (PageModel) mainComponentImpl.providePageModelProvider.get());
            PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, (BasePageRowAdapterFactory) mainComponentImpl.appPageRowAdapterFactoryProvider.get());
            PageFragment_MembersInjector.injectFragmentNavigator(instance, (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
            PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
            ItemDetailFragment_MembersInjector.injectViewModelFactory(instance, itemDetailPageVmProvider);
            ItemDetailFragment_MembersInjector.injectItemDataHelper(instance, (ItemDataHelper) mainComponentImpl.provideItemDataProvider.get());
            // The cached AppChromecastMediaContext also given to playback screens.
            ItemDetailFragment_MembersInjector.injectChromecastMediaContext(instance, (AppChromecastMediaContext) mainComponentImpl.provideAppChromecastMediaContextProvider.get());
            return instance;
        }
    }

    private static final class ChannelDetailFragmentSubcomponentImpl implements FragmentBindingsModule_ChannelDetailFragment.ChannelDetailFragmentSubcomponent {
        /**
         * Two per-subcomponent providers, both set by initialize.
         */
        private Provider<AppLinearPlayerViewModel> appLinearPlayerViewModelProvider;

        private Provider<ItemDetailPageVm> itemDetailPageVmProvider;

        private final MainComponentImpl mainComponentImpl;

        private final ChannelDetailFragmentSubcomponentImpl channelDetailFragmentSubcomponentImpl = this;

        private ChannelDetailFragmentSubcomponentImpl(final MainComponentImpl mainComponentImpl,
                final ChannelDetailFragment channelDetailFragmentParam) {

            // Parent assigned before initialize reads its providers.
            this.mainComponentImpl = mainComponentImpl;
            this.initialize(channelDetailFragmentParam);

        }

        private AppLinearPlayerViewModel appLinearPlayerViewModel() {
            // Direct linear player view model for the fragment's field, separate from anything
            // built by the provider.
            return new AppLinearPlayerViewModel(ApplicationModule_ProvidesContextFactory.providesContext(mainComponentImpl.applicationModule), (EntitlementsService) mainComponentImpl.entitlementsServiceProvider.get(), (AccountModel) mainComponentImpl.accountModelProvider.get(), (SessionManager) mainComponentImpl.providesSessionManagerProvider.get(), (PageModel) mainComponentImpl.providePageModelProvider.get(), (ContentActions) mainComponentImpl.contentActionsProvider.get(), (AnalyticsActions) mainComponentImpl.analyticsActionsProvider.get(), (PlayerContext) mainComponentImpl.providesAppPlayerContextProvider.get(), (ChromecastHelper) mainComponentImpl.chromecastHelperProvider.get());
        }

        @SuppressWarnings("unchecked")
        private void initialize(final ChannelDetailFragment channelDetailFragmentParam) {
            // Nine-input factory for linear player view models.
            this.appLinearPlayerViewModelProvider = AppLinearPlayerViewModel_Factory.create(mainComponentImpl.providesContextProvider, mainComponentImpl.entitlementsServiceProvider, mainComponentImpl.accountModelProvider, mainComponentImpl.providesSessionManagerProvider, mainComponentImpl.providePageModelProvider, mainComponentImpl.contentActionsProvider, mainComponentImpl.analyticsActionsProvider, mainComponentImpl.providesAppPlayerContextProvider, mainComponentImpl.chromecastHelperProvider);
            // Same item detail factory as the item detail fragment; here it is the channel page's
            // view-model provider.
            this.itemDetailPageVmProvider = ItemDetailPageVm_Factory.create(mainComponentImpl.resourceProvider, mainComponentImpl.connectivityModelProvider, mainComponentImpl.provideDeviceContextProvider, mainComponentImpl.contentActionsProvider, mainComponentImpl.pageEntryViewModelFactoryCreatorProvider);
        }

        @Override
        public void inject(final ChannelDetailFragment channelDetailFragment) {
            injectChannelDetailFragment(channelDetailFragment);
        }

        private ChannelDetailFragment injectChannelDetailFragment(ChannelDetailFragment instance) {
            // Page and embedded-playback members, then the channel view-model provider; no
            // category item data member is set here.
            PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
            PageFragment_MembersInjector.injectPageModel(instance, (PageModel) mainComponentImpl.providePageModelProvider.get());
            PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, (BasePageRowAdapterFactory) mainComponentImpl.appPageRowAdapterFactoryProvider.get());
            PageFragment_MembersInjector.injectFragmentNavigator(instance, (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
            PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
            EmbeddedPlaybackFragment_MembersInjector.injectChromecastMediaContext(instance, (AppChromecastMediaContext) mainComponentImpl.provideAppChromecastMediaContextProvider.get());
            EmbeddedPlaybackFragment_MembersInjector.injectChromecastHelper(instance, (ChromecastHelper) mainComponentImpl.chromecastHelperProvider.get());
            EmbeddedPlaybackFragment_MembersInjector.injectAudioManager(instance, (AudioManager) mainComponentImpl.providesAudioManagerProvider.get());
            EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModelFactory(instance, mainComponentImpl.playerViewModelProvider);
            EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModelFactory(instance, appLinearPlayerViewModelProvider);
            EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModel(instance, appLinearPlayerViewModel());
            EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModel(instance, mainComponentImpl.playerViewModel());
            EmbeddedPlaybackFragment_MembersInjector.injectSoundStateStore(instance, (SoundStateStore) mainComponentImpl.soundStateStoreProvider.get());
            // Passes the item detail page provider as this fragment's view-model factory.
            ChannelDetailFragment_MembersInjector.injectViewModelFactory(instance, itemDetailPageVmProvider);
            return instance;
        }
    }

    private static final class EmbeddedPlaybackFragmentSubcomponentImpl implements FragmentBindingsModule_PlaybackEnabledFragment.EmbeddedPlaybackFragmentSubcomponent {
        /**
         * Provider for linear player view models, set by initialize.
         */
        private Provider<AppLinearPlayerViewModel> appLinearPlayerViewModelProvider;

        private final MainComponentImpl mainComponentImpl;

        private final EmbeddedPlaybackFragmentSubcomponentImpl embeddedPlaybackFragmentSubcomponentImpl = this;

        private EmbeddedPlaybackFragmentSubcomponentImpl(final MainComponentImpl mainComponentImpl,
                final EmbeddedPlaybackFragment embeddedPlaybackFragmentParam) {

            // Parent assigned before initialize reads its providers.
            this.mainComponentImpl = mainComponentImpl;
            this.initialize(embeddedPlaybackFragmentParam);

        }

        private AppLinearPlayerViewModel appLinearPlayerViewModel() {
            // Direct linear player view model built with the context from the stored
            // ApplicationModule.
            return new AppLinearPlayerViewModel(ApplicationModule_ProvidesContextFactory.providesContext(mainComponentImpl.applicationModule), (EntitlementsService) mainComponentImpl.entitlementsServiceProvider.get(), (AccountModel) mainComponentImpl.accountModelProvider.get(), (SessionManager) mainComponentImpl.providesSessionManagerProvider.get(), (PageModel) mainComponentImpl.providePageModelProvider.get(), (ContentActions) mainComponentImpl.contentActionsProvider.get(), (AnalyticsActions) mainComponentImpl.analyticsActionsProvider.get(), (PlayerContext) mainComponentImpl.providesAppPlayerContextProvider.get(), (ChromecastHelper) mainComponentImpl.chromecastHelperProvider.get());
        }

        @SuppressWarnings("unchecked")
        private void initialize(final EmbeddedPlaybackFragment embeddedPlaybackFragmentParam) {
            // Nine-input factory for linear player view models.
            this.appLinearPlayerViewModelProvider = AppLinearPlayerViewModel_Factory.create(mainComponentImpl.providesContextProvider, mainComponentImpl.entitlementsServiceProvider, mainComponentImpl.accountModelProvider, mainComponentImpl.providesSessionManagerProvider, mainComponentImpl.providePageModelProvider, mainComponentImpl.contentActionsProvider, mainComponentImpl.analyticsActionsProvider, mainComponentImpl.providesAppPlayerContextProvider, mainComponentImpl.chromecastHelperProvider);
        }

        @Override
        public void inject(final EmbeddedPlaybackFragment embeddedPlaybackFragment) {
            injectEmbeddedPlaybackFragment(embeddedPlaybackFragment);
        }

        private EmbeddedPlaybackFragment injectEmbeddedPlaybackFragment(EmbeddedPlaybackFragment instance) {
            // Page members first, then the eight embedded-playback members.
            PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
            PageFragment_MembersInjector.injectPageModel(instance, (PageModel) mainComponentImpl.providePageModelProvider.get());
            PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, (BasePageRowAdapterFactory) mainComponentImpl.appPageRowAdapterFactoryProvider.get());
            PageFragment_MembersInjector.injectFragmentNavigator(instance, (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
            PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
            EmbeddedPlaybackFragment_MembersInjector.injectChromecastMediaContext(instance, (AppChromecastMediaContext) mainComponentImpl.provideAppChromecastMediaContextProvider.get());
            EmbeddedPlaybackFragment_MembersInjector.injectChromecastHelper(instance, (ChromecastHelper) mainComponentImpl.chromecastHelperProvider.get());
            EmbeddedPlaybackFragment_MembersInjector.injectAudioManager(instance, (AudioManager) mainComponentImpl.providesAudioManagerProvider.get());
            EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModelFactory(instance, mainComponentImpl.playerViewModelProvider);
            EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModelFactory(instance, appLinearPlayerViewModelProvider);
            // The direct instance and the provider injected just above are separate sources of
            // linear player view models.
            EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModel(instance, appLinearPlayerViewModel());
            EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModel(instance, mainComponentImpl.playerViewModel());
            EmbeddedPlaybackFragment_MembersInjector.injectSoundStateStore(instance, (SoundStateStore) mainComponentImpl.soundStateStoreProvider.get());
            return instance;
        }
    }

    private static final class CategoryFragmentSubcomponentImpl implements FragmentBindingsModule_CategoryFragment.CategoryFragmentSubcomponent {
        /**
         * Provider for linear player view models, set by initialize.
         */
        private Provider<AppLinearPlayerViewModel> appLinearPlayerViewModelProvider;

        private final MainComponentImpl mainComponentImpl;

        private final CategoryFragmentSubcomponentImpl categoryFragmentSubcomponentImpl = this;

        private CategoryFragmentSubcomponentImpl(final MainComponentImpl mainComponentImpl,
                final CategoryFragment categoryFragmentParam) {

            // Parent assigned before initialize reads its providers.
            this.mainComponentImpl = mainComponentImpl;
            this.initialize(categoryFragmentParam);

        }

        private AppLinearPlayerViewModel appLinearPlayerViewModel() {
            // Direct linear player view model for the category fragment's field.
            return new AppLinearPlayerViewModel(ApplicationModule_ProvidesContextFactory.providesContext(mainComponentImpl.applicationModule), (EntitlementsService) mainComponentImpl.entitlementsServiceProvider.get(), (AccountModel) mainComponentImpl.accountModelProvider.get(), (SessionManager) mainComponentImpl.providesSessionManagerProvider.get(), (PageModel) mainComponentImpl.providePageModelProvider.get(), (ContentActions) mainComponentImpl.contentActionsProvider.get(), (AnalyticsActions) mainComponentImpl.analyticsActionsProvider.get(), (PlayerContext) mainComponentImpl.providesAppPlayerContextProvider.get(), (ChromecastHelper) mainComponentImpl.chromecastHelperProvider.get());
        }

        @SuppressWarnings("unchecked")
        private void initialize(final CategoryFragment categoryFragmentParam) {
            // Nine-input factory; each get() builds a new linear player view model.
            this.appLinearPlayerViewModelProvider = AppLinearPlayerViewModel_Factory.create(mainComponentImpl.providesContextProvider, mainComponentImpl.entitlementsServiceProvider, mainComponentImpl.accountModelProvider, mainComponentImpl.providesSessionManagerProvider, mainComponentImpl.providePageModelProvider, mainComponentImpl.contentActionsProvider, mainComponentImpl.analyticsActionsProvider, mainComponentImpl.providesAppPlayerContextProvider, mainComponentImpl.chromecastHelperProvider);
        }

        @Override
        public void inject(final CategoryFragment categoryFragment) {
            injectCategoryFragment(categoryFragment);
        }

        private CategoryFragment injectCategoryFragment(CategoryFragment instance) {
            // Page members, embedded-playback members, then the category item data helper.
            PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
            PageFragment_MembersInjector.injectPageModel(instance, mainComponentImpl.providePageModelProvider.get());
            PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, mainComponentImpl.appPageRowAdapterFactoryProvider.get());
            PageFragment_MembersInjector.injectFragmentNavigator(instance, mainComponentImpl.provideFragmentNavigatorProvider.get());
            PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
            EmbeddedPlaybackFragment_MembersInjector.injectChromecastMediaContext(instance, mainComponentImpl.provideAppChromecastMediaContextProvider.get());
            EmbeddedPlaybackFragment_MembersInjector.injectChromecastHelper(instance, mainComponentImpl.chromecastHelperProvider.get());
            EmbeddedPlaybackFragment_MembersInjector.injectAudioManager(instance, mainComponentImpl.providesAudioManagerProvider.get());
            EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModelFactory(instance, mainComponentImpl.playerViewModelProvider);
            EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModelFactory(instance, appLinearPlayerViewModelProvider);
            EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModel(instance, appLinearPlayerViewModel());
            EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModel(instance, mainComponentImpl.playerViewModel());
            EmbeddedPlaybackFragment_MembersInjector.injectSoundStateStore(instance, mainComponentImpl.soundStateStoreProvider.get());
            // The cached item data helper, last member set.
            CategoryFragment_MembersInjector.injectItemDataHelper(instance, mainComponentImpl.provideItemDataProvider.get());
            return instance;
        }
    }

    private static final class StartupFragmentSubcomponentImpl implements FragmentBindingsModule_StartupFragment.StartupFragmentSubcomponent {
        private final StartupFragmentSubcomponentImpl startupFragmentSubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private StartupFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl, StartupFragment fragment) {
            // Stores only the parent component.
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(StartupFragment fragment) {
            injectStartupFragment(fragment);
        }

        private StartupFragment injectStartupFragment(StartupFragment instance) {
            // A new factory wrapping a new StartupViewModel for each injection.
            StartupFragment_MembersInjector.injectViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory3());
            return instance;
        }

    }

    private static final class PageFragmentSubcomponentImpl implements ClientFragmentBindingsModule_PageFragment.PageFragmentSubcomponent {
        private final PageFragmentSubcomponentImpl pageFragmentSubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private PageFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl, PageFragment fragment) {
            // Stores only the parent component.
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(PageFragment fragment) {
            injectPageFragment(fragment);
        }

        private PageFragment injectPageFragment(PageFragment instance) {
            // The five base page members: a new page view-model factory, cached page model, row
            // adapter factory and navigator, and a new use case.
            PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
            PageFragment_MembersInjector.injectPageModel(instance, mainComponentImpl.providePageModelProvider.get());
            PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, mainComponentImpl.appPageRowAdapterFactoryProvider.get());
            PageFragment_MembersInjector.injectFragmentNavigator(instance, mainComponentImpl.provideFragmentNavigatorProvider.get());
            PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
            return instance;
        }

    }

    private static final class ScaleTermsAndPrivacyActivitySubcomponentImpl implements ActivityBindingsModule_ScaleTermsAndPrivacyActivity.ScaleTermsAndPrivacyActivitySubcomponent {
        private final ScaleTermsAndPrivacyActivitySubcomponentImpl scaleTermsAndPrivacyActivitySubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private ScaleTermsAndPrivacyActivitySubcomponentImpl(MainComponentImpl mainComponentImpl, ScaleTermsAndPrivacyActivity activity) {
            // Stores only the parent component.
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(ScaleTermsAndPrivacyActivity activity) {
            injectScaleTermsAndPrivacyActivity(activity);
        }

        private ScaleTermsAndPrivacyActivity injectScaleTermsAndPrivacyActivity(ScaleTermsAndPrivacyActivity instance) {
            // Base activity members first (navigator, new AppStateHelper), then the terms view
            // model and the cached page factory.
            BaseAppActivity_MembersInjector.injectFragmentNavigator(instance, mainComponentImpl.provideFragmentNavigatorProvider.get());
            BaseAppActivity_MembersInjector.injectAppStateHelper(instance, appStateHelper());
            ScaleTermsAndPrivacyActivity_MembersInjector.injectViewModel(instance, scaleTermsAndPrivacyViewModel());
            ScaleTermsAndPrivacyActivity_MembersInjector.injectPageFactory(instance, mainComponentImpl.appPageFactoryProvider.get());
            return instance;
        }

        private AppStateHelper appStateHelper() {
            // New helper per call from cached config actions, connectivity and navigator.
            return new AppStateHelper(mainComponentImpl.configActionsProvider.get(), mainComponentImpl.connectivityModelProvider.get(), mainComponentImpl.provideFragmentNavigatorProvider.get());
        }

        private ScaleTermsAndPrivacyViewModel scaleTermsAndPrivacyViewModel() {
            // New view model per injection around the cached ContentActions.
            return new ScaleTermsAndPrivacyViewModel(mainComponentImpl.contentActionsProvider.get());
        }

    }

    private static final class DivaPlayerActivitySubcomponentImpl implements ActivityBindingsModule_DivaPlayerActivity.DivaPlayerActivitySubcomponent {
        private final DivaPlayerActivitySubcomponentImpl divaPlayerActivitySubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private DivaPlayerActivitySubcomponentImpl(MainComponentImpl mainComponentImpl, DivaPlayerActivity activity) {
            // Stores only the parent component.
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(DivaPlayerActivity activity) {
            injectDivaPlayerActivity(activity);
        }

        private DivaPlayerViewModel injectDivaPlayerViewModel(DivaPlayerViewModel instance) {
            // Member-injects the view model after construction with the cached preference store
            // and account helper.
            DivaPlayerViewModel_MembersInjector.injectStoreManager(instance, mainComponentImpl.providePreferenceStoreManagerProvider.get());
            DivaPlayerViewModel_MembersInjector.injectAccountContentHelper(instance, mainComponentImpl.accountContentHelperProvider.get());
            return instance;
        }

        private DivaPlayerActivity injectDivaPlayerActivity(DivaPlayerActivity instance) {
            // The view model set here is already constructed and member-injected by
            // divaPlayerViewModel().
            BaseDivaPlayerActivity_MembersInjector.injectPlayerViewModel(instance, divaPlayerViewModel());
            BaseDivaPlayerActivity_MembersInjector.injectLanguageHelper(instance, languageHelper());
            BaseDivaPlayerActivity_MembersInjector.injectSessionManager(instance, mainComponentImpl.providesSessionManagerProvider.get());
            return instance;
        }

        private DivaPlayerViewModel divaPlayerViewModel() {
            // Constructs the view model with the cached PlayerContext, then sets its two members
            // before returning.
            return injectDivaPlayerViewModel(DivaPlayerViewModel_Factory.newInstance(mainComponentImpl.providesAppPlayerContextProvider.get()));
        }

        private LanguageHelper languageHelper() {
            // New LanguageHelper per call from config actions and session manager.
            return new LanguageHelper(mainComponentImpl.configActionsProvider.get(), mainComponentImpl.providesSessionManagerProvider.get());
        }

    }

    private static final class ForgotPasswordActivitySubcomponentImpl implements ActivityBindingsModule_ForgotPasswordActivity.ForgotPasswordActivitySubcomponent {
        private final ForgotPasswordActivitySubcomponentImpl forgotPasswordActivitySubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private ForgotPasswordActivitySubcomponentImpl(MainComponentImpl mainComponentImpl, ForgotPasswordActivity activity) {
            // Stores only the parent component.
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(ForgotPasswordActivity activity) {
            injectForgotPasswordActivity(activity);
        }

        private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
            // The activity's only member is a new AppStateHelper.
            ForgotPasswordActivity_MembersInjector.injectAppStateHelper(instance, appStateHelper());
            return instance;
        }

        private AppStateHelper appStateHelper() {
            // Same three cached inputs as every other AppStateHelper in this class.
            return new AppStateHelper(mainComponentImpl.configActionsProvider.get(), mainComponentImpl.connectivityModelProvider.get(), mainComponentImpl.provideFragmentNavigatorProvider.get());
        }

    }

    private static final class RegistrationActivitySubcomponentImpl implements ActivityBindingsModule_RegistrationActivity.RegistrationActivitySubcomponent {
        private final RegistrationActivitySubcomponentImpl registrationActivitySubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private RegistrationActivitySubcomponentImpl(MainComponentImpl mainComponentImpl, RegistrationActivity activity) {
            // Stores only the parent component.
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(RegistrationActivity activity) {
            injectRegistrationActivity(activity);
        }

        private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
            // The activity's only member is a new AppStateHelper.
            RegistrationActivity_MembersInjector.injectAppStateHelper(instance, appStateHelper());
            return instance;
        }

        private AppStateHelper appStateHelper() {
            return new AppStateHelper(mainComponentImpl.configActionsProvider.get(), mainComponentImpl.connectivityModelProvider.get(), mainComponentImpl.provideFragmentNavigatorProvider.get());
        }

    }

    private static final class SignInActivitySubcomponentImpl implements ActivityBindingsModule_SignInActivity.SignInActivitySubcomponent {
        private final SignInActivitySubcomponentImpl signInActivitySubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private SignInActivitySubcomponentImpl(MainComponentImpl mainComponentImpl, SignInActivity activity) {
            // Stores only the parent component.
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(SignInActivity activity) {
            injectSignInActivity(activity);
        }

        private SignInActivity injectSignInActivity(SignInActivity instance) {
            // The activity's only member is a new AppStateHelper.
            SignInActivity_MembersInjector.injectAppStateHelper(instance, appStateHelper());
            return instance;
        }

        private AppStateHelper appStateHelper() {
            return new AppStateHelper(mainComponentImpl.configActionsProvider.get(), mainComponentImpl.connectivityModelProvider.get(), mainComponentImpl.provideFragmentNavigatorProvider.get());
        }

    }

    private static final class DebugPreferencesActivitySubcomponentImpl implements ActivityBindingsModule_DebugPreferencesActivity.DebugPreferencesActivitySubcomponent {
        private final DebugPreferencesActivitySubcomponentImpl debugPreferencesActivitySubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private DebugPreferencesActivitySubcomponentImpl(MainComponentImpl mainComponentImpl, DebugPreferencesActivity activity) {
            // Stores only the parent component.
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(DebugPreferencesActivity activity) {
            injectDebugPreferencesActivity(activity);
        }

        private DebugPreferencesActivity injectDebugPreferencesActivity(DebugPreferencesActivity instance) {
            // Gives the debug activity a full MainActivityViewModel, then the cached chromecast
            // helper.
            DebugPreferencesActivity_MembersInjector.injectActivityViewModel(instance, mainActivityViewModel());
            DebugPreferencesActivity_MembersInjector.injectChromecastHelper(instance, mainComponentImpl.chromecastHelperProvider.get());
            return instance;
        }

        private MainActivityViewModel mainActivityViewModel() {
            // Six inputs: content, drawer helper, resume points, downloads, a new LanguageHelper
            // and connectivity.
            return new MainActivityViewModel(mainComponentImpl.contentActionsProvider.get(), mainComponentImpl.drawerHelperProvider.get(), mainComponentImpl.resumePointServiceProvider.get(), mainComponentImpl.downloadActionsProvider.get(), languageHelper(), mainComponentImpl.connectivityModelProvider.get());
        }

        private LanguageHelper languageHelper() {
            return new LanguageHelper(mainComponentImpl.configActionsProvider.get(), mainComponentImpl.providesSessionManagerProvider.get());
        }

    }

    private static final class StartupActivitySubcomponentImpl implements ActivityBindingsModule_StartupActivity.StartupActivitySubcomponent {
        private final StartupActivitySubcomponentImpl startupActivitySubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private StartupActivitySubcomponentImpl(MainComponentImpl mainComponentImpl, StartupActivity activity) {
            // Stores only the parent component.
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(StartupActivity activity) {
            injectStartupActivity(activity);
        }

        private StartupActivity injectStartupActivity(StartupActivity instance) {
            // Only the two base activity members: cached navigator and a new AppStateHelper.
            BaseAppActivity_MembersInjector.injectFragmentNavigator(instance, mainComponentImpl.provideFragmentNavigatorProvider.get());
            BaseAppActivity_MembersInjector.injectAppStateHelper(instance, appStateHelper());
            return instance;
        }

        private AppStateHelper appStateHelper() {
            return new AppStateHelper(mainComponentImpl.configActionsProvider.get(), mainComponentImpl.connectivityModelProvider.get(), mainComponentImpl.provideFragmentNavigatorProvider.get());
        }

    }

    private static final class ExpandedControllerActivitySubcomponentImpl implements ActivityBindingsModule_ExpandedControllerActivity.ExpandedControllerActivitySubcomponent {
        private final ExpandedControllerActivitySubcomponentImpl expandedControllerActivitySubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private ExpandedControllerActivitySubcomponentImpl(MainComponentImpl mainComponentImpl, ExpandedControllerActivity activity) {
            // Stores only the parent component.
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public void inject(ExpandedControllerActivity activity) {
            injectExpandedControllerActivity(activity);
        }

        private ExpandedControllerActivity injectExpandedControllerActivity(ExpandedControllerActivity instance) {
            // Both members are cached: the chromecast helper and the AudioManager.
            ExpandedControllerActivity_MembersInjector.injectChromecastHelper(instance, mainComponentImpl.chromecastHelperProvider.get());
            ExpandedControllerActivity_MembersInjector.injectAudioManager(instance, mainComponentImpl.providesAudioManagerProvider.get());
            return instance;
        }

    }

    /**
     * Builds an AppStateHelper and a SwitchProfileViewModel with a new instance for each call, in
     * the same way as the other activity subcomponents.
     */
    // Subcomponent for SwitchProfileActivity. Shared bindings are resolved through
    // mainComponentImpl, while per-injection objects such as the view model are built here.
    private static final class SwitchProfileActivitySubcomponentImpl implements ActivityBindingsModule_SwitchProfileActivity.SwitchProfileActivitySubcomponent {
        private final SwitchProfileActivitySubcomponentImpl switchProfileActivitySubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private SwitchProfileActivitySubcomponentImpl(MainComponentImpl mainComponentImpl, SwitchProfileActivity activity) {
            // Takes the activity only to match the factory signature; nothing else is kept.
            this.mainComponentImpl = mainComponentImpl;
        }

        private AppStateHelper appStateHelper() {
            return new AppStateHelper(mainComponentImpl.configActionsProvider.get(), mainComponentImpl.connectivityModelProvider.get(), mainComponentImpl.provideFragmentNavigatorProvider.get());
        }

        private SwitchProfileViewModel switchProfileViewModel() {
            return new SwitchProfileViewModel(mainComponentImpl.accountContentHelperProvider.get(), mainComponentImpl.contentActionsProvider.get(), mainComponentImpl.connectivityModelProvider.get());
        }

        @Override
        public void inject(SwitchProfileActivity activity) {
            injectSwitchProfileActivity(activity);
        }

        private SwitchProfileActivity injectSwitchProfileActivity(SwitchProfileActivity instance) {
            // Base activity members first, then the profile view model.
            BaseAppActivity_MembersInjector.injectFragmentNavigator(instance, (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
            BaseAppActivity_MembersInjector.injectAppStateHelper(instance, appStateHelper());
            SwitchProfileActivity_MembersInjector.injectSwitchProfileViewModel(instance, switchProfileViewModel());
            return instance;
        }
    }

    private static final class LinearPlayerActivitySubcomponentImpl implements ActivityBindingsModule_LinearPlayerActivity.LinearPlayerActivitySubcomponent {
        private final LinearPlayerActivitySubcomponentImpl linearPlayerActivitySubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private LinearPlayerActivitySubcomponentImpl(MainComponentImpl mainComponentImpl, LinearPlayerActivity activity) {
            // Stores only the parent component.
            this.mainComponentImpl = mainComponentImpl;

        }

        private AppStateHelper appStateHelper() {
            return new AppStateHelper((ConfigActions) mainComponentImpl.configActionsProvider.get(), (ConnectivityModel) mainComponentImpl.connectivityModelProvider.get(), (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
        }

        @Override
        public void inject(LinearPlayerActivity activity) {
            injectLinearPlayerActivity(activity);
        }

        private LinearPlayerActivity injectLinearPlayerActivity(LinearPlayerActivity instance) {
            // A new player factory wrapping a new PlayerViewModel, then chromecast members and a
            // new AppStateHelper.
            BasePlayerActivity_MembersInjector.injectViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory());
            LinearPlayerActivity_MembersInjector.injectChromecastHelper(instance, (ChromecastHelper) mainComponentImpl.chromecastHelperProvider.get());
            // The cached AppChromecastMediaContext, not the generic ChromecastMediaContext that
            // PlayerActivity gets.
            LinearPlayerActivity_MembersInjector.injectChromecastMediaContext(instance, (AppChromecastMediaContext) mainComponentImpl.provideAppChromecastMediaContextProvider.get());
            LinearPlayerActivity_MembersInjector.injectAppStateHelper(instance, appStateHelper());
            return instance;
        }
    }

    private static final class PlayerActivitySubcomponentImpl implements ActivityBindingsModule_PlayerActivity.PlayerActivitySubcomponent {
        private final PlayerActivitySubcomponentImpl playerActivitySubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        private PlayerActivitySubcomponentImpl(MainComponentImpl mainComponentImpl, PlayerActivity activity) {
            // Stores only the parent component.
            this.mainComponentImpl = mainComponentImpl;

        }

        private AppStateHelper appStateHelper() {
            return new AppStateHelper((ConfigActions) mainComponentImpl.configActionsProvider.get(), (ConnectivityModel) mainComponentImpl.connectivityModelProvider.get(), (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
        }

        @Override
        public void inject(PlayerActivity activity) {
            injectPlayerActivity(activity);
        }

        private PlayerActivity injectPlayerActivity(PlayerActivity instance) {
            // A new player factory, then chromecast helper, media context, page model and a new
            // AppStateHelper.
            BasePlayerActivity_MembersInjector.injectViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory());
            PlayerActivity_MembersInjector.injectChromecastHelper(instance, (ChromecastHelper) mainComponentImpl.chromecastHelperProvider.get());
            // Reads the generic ChromecastMediaContext binding, which is created from the cached
            // app context.
            PlayerActivity_MembersInjector.injectChromecastMediaContext(instance, (ChromecastMediaContext) mainComponentImpl.provideChromecastMediaContextProvider.get());
            PlayerActivity_MembersInjector.injectPageModel(instance, (PageModel) mainComponentImpl.providePageModelProvider.get());
            PlayerActivity_MembersInjector.injectAppStateHelper(instance, appStateHelper());
            return instance;
        }
    }

    private static final class MainActivitySubcomponentImpl implements ActivityBindingsModule_MainActivity.MainActivitySubcomponent {
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl = this;

        private final MainComponentImpl mainComponentImpl;

        /**
         * Set by initialize; separate from the provider MainFragment's subcomponent makes.
         */
        private Provider<MainActivitySharedViewModel> mainActivitySharedViewModelProvider;

        private MainActivitySubcomponentImpl(MainComponentImpl mainComponentImpl, MainActivity activity) {
            // Parent assigned before initialize reads its ContentActions provider.
            this.mainComponentImpl = mainComponentImpl;
            initialize(activity);

        }

        private AppStateHelper appStateHelper() {
            return new AppStateHelper((ConfigActions) mainComponentImpl.configActionsProvider.get(), (ConnectivityModel) mainComponentImpl.connectivityModelProvider.get(), (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
        }

        private LanguageHelper languageHelper() {
            return new LanguageHelper((ConfigActions) mainComponentImpl.configActionsProvider.get(), (SessionManager) mainComponentImpl.providesSessionManagerProvider.get());
        }

        private MainActivityViewModel mainActivityViewModel() {
            // Six inputs; the LanguageHelper is new per call, the rest are cached singletons.
            return new MainActivityViewModel((ContentActions) mainComponentImpl.contentActionsProvider.get(), (DrawerHelper) mainComponentImpl.drawerHelperProvider.get(), (ResumePointService) mainComponentImpl.resumePointServiceProvider.get(), (DownloadActions) mainComponentImpl.downloadActionsProvider.get(), languageHelper(), (ConnectivityModel) mainComponentImpl.connectivityModelProvider.get());
        }

        private void initialize(MainActivity activity) {
            // Unscoped factory; each get() builds a new shared view model over ContentActions.
            this.mainActivitySharedViewModelProvider = MainActivitySharedViewModel_Factory.create(mainComponentImpl.contentActionsProvider);
        }

        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }

        private MainActivity injectMainActivity(MainActivity instance) {
            // Base activity members first, then nine MainActivity members.
            BaseAppActivity_MembersInjector.injectFragmentNavigator(instance, (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
            BaseAppActivity_MembersInjector.injectAppStateHelper(instance, appStateHelper());
            MainActivity_MembersInjector.injectViewModelFactory(instance, mainActivitySharedViewModelProvider);
            MainActivity_MembersInjector.injectPageFactory(instance, (AppPageFactory) mainComponentImpl.appPageFactoryProvider.get());
            MainActivity_MembersInjector.injectActivityViewModel(instance, mainActivityViewModel());
            MainActivity_MembersInjector.injectChromecastHelper(instance, (ChromecastHelper) mainComponentImpl.chromecastHelperProvider.get());
            MainActivity_MembersInjector.injectAppChromecastMediaContext(instance, (AppChromecastMediaContext) mainComponentImpl.provideAppChromecastMediaContextProvider.get());
            // A new BottomNavModel, separate from MainFragment's.
            MainActivity_MembersInjector.injectBottomNavModel(instance, mainComponentImpl.bottomNavModel());
            MainActivity_MembersInjector.injectPreferenceStoreManager(instance, (PreferenceStoreManager) mainComponentImpl.providePreferenceStoreManagerProvider.get());
            MainActivity_MembersInjector.injectFeatureFlagManager(instance, (FeatureFlagManager) mainComponentImpl.provideFeatureFlagManagerProvider.get());
            // The cached recent-search controller also used by the search view models.
            MainActivity_MembersInjector.injectRecentSearchesController(instance, (RecentSearchesController) mainComponentImpl.provideRecentSearchControllerProvider.get());
            return instance;
        }
    }

    private static final class AppClosedEventServiceSubcomponentFactory implements ServiceBindingsModule_AppClosedEventService.AppClosedEventServiceSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private AppClosedEventServiceSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public ServiceBindingsModule_AppClosedEventService.AppClosedEventServiceSubcomponent create(AppClosedEventService service) {
             // Throws NullPointerException for a null service; otherwise returns a new
             // subcomponent that sets ContentActions on the service.
             Preconditions.checkNotNull(service);
            return new AppClosedEventServiceSubcomponentImpl(mainComponentImpl, service);
        }
    }

    private static final class ExoPlayerDownloadServiceSubcomponentFactory implements ServiceBindingsModule_ExoPlayerDownloadService.ExoPlayerDownloadServiceSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private ExoPlayerDownloadServiceSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public ServiceBindingsModule_ExoPlayerDownloadService.ExoPlayerDownloadServiceSubcomponent create(ExoPlayerDownloadService service) {
             // Rejects null with NullPointerException, then builds a subcomponent that gives the
             // service the cached DownloadManager and download context.
             Preconditions.checkNotNull(service);
            return new ExoPlayerDownloadServiceSubcomponentImpl(mainComponentImpl, service);
        }
    }

    private static final class ScalePreferenceFragmentSubcomponentFactory implements FragmentBindingsModule_ScalePreferenceFragment.ScalePreferenceFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private ScalePreferenceFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_ScalePreferenceFragment.ScalePreferenceFragmentSubcomponent create(ScalePreferenceFragment fragment) {
             // Null fragment throws NullPointerException; the subcomponent needs no setup and
             // builds the preference view model at injection.
             Preconditions.checkNotNull(fragment);
            return new ScalePreferenceFragmentSubcomponentImpl(mainComponentImpl, fragment);
        }
    }

    private static final class ConfirmPinDialogFragmentSubcomponentFactory implements FragmentBindingsModule_ConfirmPinDialogFragment.ConfirmPinDialogFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private ConfirmPinDialogFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_ConfirmPinDialogFragment.ConfirmPinDialogFragmentSubcomponent create(ConfirmPinDialogFragment fragment) {
             // Null throws; the new subcomponent only supplies the cached PinHelper.
             Preconditions.checkNotNull(fragment);
            return new ConfirmPinDialogFragmentSubcomponentImpl(mainComponentImpl, fragment);
        }
    }

    private static final class ScaleManageAccountFragmentSubcomponentFactory implements FragmentBindingsModule_ScaleManageAccountFragment.ScaleManageAccountFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private ScaleManageAccountFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_ScaleManageAccountFragment.ScaleManageAccountFragmentSubcomponent create(ScaleManageAccountFragment fragment) {
             // Null throws; the subcomponent builds the account view model and supplies the
             // navigator at injection.
             Preconditions.checkNotNull(fragment);
            return new ScaleManageAccountFragmentSubcomponentImpl(mainComponentImpl, fragment);
        }
    }

    private static final class ScaleLegalsFragmentSubcomponentFactory implements FragmentBindingsModule_ScaleLegalsFragment.ScaleLegalsFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private ScaleLegalsFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_ScaleLegalsFragment.ScaleLegalsFragmentSubcomponent create(ScaleLegalsFragment fragment) {
             // Null throws; the new subcomponent builds the legals view model on inject().
             Preconditions.checkNotNull(fragment);
            return new ScaleLegalsFragmentSubcomponentImpl(mainComponentImpl, fragment);
        }
    }

    private static final class Hx1ItemFragmentSubcomponentFactory implements FragmentBindingsModule_Hx1ItemFragment.Hx1ItemFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private Hx1ItemFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_Hx1ItemFragment.Hx1ItemFragmentSubcomponent create(Hx1ItemFragment fragment) {
             // Null throws; the subcomponent's constructor also creates the Hx1 view-model
             // provider before returning.
             Preconditions.checkNotNull(fragment);
            return new Hx1ItemFragmentSubcomponentImpl(mainComponentImpl, fragment);
        }
    }

    private static final class DebugPreferencesFragmentSubcomponentFactory implements FragmentBindingsModule_DebugPreferencesFragment.DebugPreferencesFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private DebugPreferencesFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_DebugPreferencesFragment.DebugPreferencesFragmentSubcomponent create(DebugPreferencesFragment fragment) {
             // Null throws; the subcomponent supplies preference store and feature flags.
             Preconditions.checkNotNull(fragment);
            return new DebugPreferencesFragmentSubcomponentImpl(mainComponentImpl, fragment);
        }
    }

    private static final class FollowingListFragmentSubcomponentFactory implements FragmentBindingsModule_FollowingListFragment.FollowingListFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private FollowingListFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_FollowingListFragment.FollowingListFragmentSubcomponent create(FollowingListFragment fragment) {
             // Null throws; the constructor also creates the following-list view-model provider.
             Preconditions.checkNotNull(fragment);
            return new FollowingListFragmentSubcomponentImpl(mainComponentImpl, fragment);
        }
    }

    private static final class SportsDetailFragmentSubcomponentFactory implements FragmentBindingsModule_SportsDetailFragment.SportsDetailFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private SportsDetailFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_SportsDetailFragment.SportsDetailFragmentSubcomponent create(SportsDetailFragment fragment) {
             // Null throws; the subcomponent hands over the parent's sports detail provider on
             // inject().
             Preconditions.checkNotNull(fragment);
            return new SportsDetailFragmentSubcomponentImpl(mainComponentImpl, fragment);
        }
    }

    private static final class MainFragmentSubcomponentFactory implements FragmentBindingsModule_MainFragment.MainFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private MainFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_MainFragment.MainFragmentSubcomponent create(MainFragment fragment) {
             // Null throws; the constructor also creates the shared view-model provider.
             Preconditions.checkNotNull(fragment);
            return new MainFragmentSubcomponentImpl(mainComponentImpl, fragment);
        }
    }

    private static final class ItemDetailOverlayDialogFragmentSubcomponentFactory implements FragmentBindingsModule_ItemDetailOverlayDialogFragment.ItemDetailOverlayDialogFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private ItemDetailOverlayDialogFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_ItemDetailOverlayDialogFragment.ItemDetailOverlayDialogFragmentSubcomponent create(ItemDetailOverlayDialogFragment fragment) {
             // Null throws; the subcomponent builds the overlay view model on inject().
             Preconditions.checkNotNull(fragment);
            return new ItemDetailOverlayDialogFragmentSubcomponentImpl(mainComponentImpl, fragment);
        }
    }

    private static final class EpgFragmentSubcomponentFactory implements FragmentBindingsModule_EpgFragment.EpgFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private EpgFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_EpgFragment.EpgFragmentSubcomponent create(EpgFragment fragment) {
             // Null throws; the subcomponent passes the parent's EPG provider on inject().
             Preconditions.checkNotNull(fragment);
            return new EpgFragmentSubcomponentImpl(mainComponentImpl, fragment);
        }
    }

    private static final class MyDownloadsFragmentSubcomponentFactory implements FragmentBindingsModule_MyDownloadsFragment.MyDownloadsFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private MyDownloadsFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_MyDownloadsFragment.MyDownloadsFragmentSubcomponent create(MyDownloadsFragment fragment) {
             // Null throws; the subcomponent builds page members and the downloads view model on
             // inject().
             Preconditions.checkNotNull(fragment);
            return new MyDownloadsFragmentSubcomponentImpl(mainComponentImpl, fragment);
        }
    }

    private static final class DownloadPanelFragmentSubcomponentFactory implements FragmentBindingsModule_DownloadPanelFragment.DownloadPanelFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private DownloadPanelFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_DownloadPanelFragment.DownloadPanelFragmentSubcomponent create(
                DownloadPanelFragment instance) {
            // Null throws NullPointerException before any subcomponent is made.
            Preconditions.checkNotNull(instance);
            // The new subcomponent builds only the download panel factory at injection.
            return new DownloadPanelFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class DownloadSettingsFragmentSubcomponentFactory implements FragmentBindingsModule_DownloadSettingsFragment.DownloadSettingsFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private DownloadSettingsFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_DownloadSettingsFragment.DownloadSettingsFragmentSubcomponent create(
                DownloadSettingsFragment instance) {
            // Null throws before a subcomponent is built.
            Preconditions.checkNotNull(instance);
            // The subcomponent sets page members and the settings view model on inject().
            return new DownloadSettingsFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class WebViewPageFragmentSubcomponentFactory implements FragmentBindingsModule_WebViewPageFragment.WebViewPageFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private WebViewPageFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_WebViewPageFragment.WebViewPageFragmentSubcomponent create(
                WebViewPageFragment instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The constructor of this subcomponent creates its linear player view-model provider.
            return new WebViewPageFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class BaseStaticPageFragmentSubcomponentFactory implements FragmentBindingsModule_BaseStaticPageFragment.BaseStaticPageFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private BaseStaticPageFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_BaseStaticPageFragment.BaseStaticPageFragmentSubcomponent create(
                BaseStaticPageFragment instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The subcomponent sets only the five page members.
            return new BaseStaticPageFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class ListDetailFragmentSubcomponentFactory implements FragmentBindingsModule_ListDetailFragment.ListDetailFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private ListDetailFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_ListDetailFragment.ListDetailFragmentSubcomponent create(
                ListDetailFragment instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The constructor creates both the linear player and list detail providers.
            return new ListDetailFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class SwitchProfileFragmentSubcomponentFactory implements FragmentBindingsModule_SwitchProfileFragment.SwitchProfileFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private SwitchProfileFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_SwitchProfileFragment.SwitchProfileFragmentSubcomponent create(
                SwitchProfileFragment instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The subcomponent builds the profile view model on inject().
            return new SwitchProfileFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class PlaceHolderPageFragmentSubcomponentFactory implements FragmentBindingsModule_PlaceHolderPageFragment.PlaceHolderPageFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private PlaceHolderPageFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_PlaceHolderPageFragment.PlaceHolderPageFragmentSubcomponent create(
                PlaceHolderPageFragment instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The subcomponent sets only the five page members.
            return new PlaceHolderPageFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class EpisodeInfoDialogFragmentSubcomponentFactory implements FragmentBindingsModule_EpisodeInfoDialogFragment.EpisodeInfoDialogFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private EpisodeInfoDialogFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_EpisodeInfoDialogFragment.EpisodeInfoDialogFragmentSubcomponent create(
                EpisodeInfoDialogFragment instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The subcomponent supplies the cached ItemActions.
            return new EpisodeInfoDialogFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class ForgotPasswordFragmentSubcomponentFactory implements FragmentBindingsModule_ForgotPasswordFragment.ForgotPasswordFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private ForgotPasswordFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_ForgotPasswordFragment.ForgotPasswordFragmentSubcomponent create(
                ForgotPasswordFragment instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The subcomponent builds the password reset view model on inject().
            return new ForgotPasswordFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class LinearPlayerFragmentSubcomponentFactory implements FragmentBindingsModule_LinearPlayerFragment.LinearPlayerFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private LinearPlayerFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_LinearPlayerFragment.LinearPlayerFragmentSubcomponent create(
                LinearPlayerFragment instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The constructor creates the linear player view-model provider.
            return new LinearPlayerFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class AppPlayerFragmentSubcomponentFactory implements FragmentBindingsModule_PlayerFragment.AppPlayerFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private AppPlayerFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_PlayerFragment.AppPlayerFragmentSubcomponent create(
                AppPlayerFragment instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The subcomponent supplies the player factory, audio manager and item data helper.
            return new AppPlayerFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class ManagePinFragmentSubcomponentFactory implements FragmentBindingsModule_ManagePinFragment.ManagePinFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private ManagePinFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_ManagePinFragment.ManagePinFragmentSubcomponent create(
                ManagePinFragment instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The subcomponent sets page members and the PIN view model.
            return new ManagePinFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class ChangePasswordFragmentSubcomponentFactory implements FragmentBindingsModule_ChangePasswordFragment.ChangePasswordFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private ChangePasswordFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_ChangePasswordFragment.ChangePasswordFragmentSubcomponent create(
                ChangePasswordFragment instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The subcomponent sets page members and the password view model.
            return new ChangePasswordFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class ManageAccountFragmentSubcomponentFactory implements FragmentBindingsModule_ManageAccountFragment.ManageAccountFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private ManageAccountFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_ManageAccountFragment.ManageAccountFragmentSubcomponent create(
                ManageAccountFragment instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The subcomponent sets page members and the manage-account view model.
            return new ManageAccountFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class ManageProfileFragmentSubcomponentFactory implements FragmentBindingsModule_ManageProfileFragment.ManageProfileFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private ManageProfileFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_ManageProfileFragment.ManageProfileFragmentSubcomponent create(
                ManageProfileFragment instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The subcomponent sets page members and the profile view model.
            return new ManageProfileFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class AccountFragmentSubcomponentFactory implements FragmentBindingsModule_AccountFragment.AccountFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private AccountFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_AccountFragment.AccountFragmentSubcomponent create(
                AccountFragment instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The constructor creates the linear player view-model provider.
            return new AccountFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class LanguageSelectorDialogFragmentSubcomponentFactory implements FragmentBindingsModule_LanguageSelectorDialogFragment.LanguageSelectorDialogFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private LanguageSelectorDialogFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_LanguageSelectorDialogFragment.LanguageSelectorDialogFragmentSubcomponent create(
                LanguageSelectorDialogFragment instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The returned subcomponent's inject() sets nothing.
            return new LanguageSelectorDialogFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class DeregisterDeviceDialogFragmentSubcomponentFactory implements FragmentBindingsModule_DeregisterDeviceDialogFragment.DeregisterDeviceDialogFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private DeregisterDeviceDialogFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_DeregisterDeviceDialogFragment.DeregisterDeviceDialogFragmentSubcomponent create(
                DeregisterDeviceDialogFragment instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The subcomponent supplies the cached ProfileModel.
            return new DeregisterDeviceDialogFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class RegistrationFragmentSubcomponentFactory implements FragmentBindingsModule_RegistrationFragment.RegistrationFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private RegistrationFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_RegistrationFragment.RegistrationFragmentSubcomponent create(
                RegistrationFragment instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The subcomponent builds the registration view model on inject().
            return new RegistrationFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class SignInFragmentSubcomponentFactory implements FragmentBindingsModule_SignInFragment.SignInFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private SignInFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_SignInFragment.SignInFragmentSubcomponent create(
                SignInFragment instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The subcomponent builds the sign-in view model on inject().
            return new SignInFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class EnhancedSearchFragmentSubcomponentFactory implements FragmentBindingsModule_EnhancedSearchFragment.EnhancedSearchFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private EnhancedSearchFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_EnhancedSearchFragment.EnhancedSearchFragmentSubcomponent create(
                EnhancedSearchFragment instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The constructor creates the enhanced search view-model provider.
            return new EnhancedSearchFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class SearchFragmentSubcomponentFactory implements FragmentBindingsModule_SearchFragment.SearchFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private SearchFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_SearchFragment.SearchFragmentSubcomponent create(
                SearchFragment instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The constructor creates the legacy search view-model provider.
            return new SearchFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class AccountContentFragmentSubcomponentFactory implements FragmentBindingsModule_AccountContentFragment.AccountContentFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private AccountContentFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_AccountContentFragment.AccountContentFragmentSubcomponent create(
                AccountContentFragment instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The subcomponent builds the account content view model on inject().
            return new AccountContentFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class ItemDetailFragmentSubcomponentFactory implements FragmentBindingsModule_ItemDetailFragment.ItemDetailFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private ItemDetailFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_ItemDetailFragment.ItemDetailFragmentSubcomponent create(
                ItemDetailFragment instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The constructor creates the item detail page view-model provider.
            return new ItemDetailFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class ChannelDetailFragmentSubcomponentFactory implements FragmentBindingsModule_ChannelDetailFragment.ChannelDetailFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private ChannelDetailFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_ChannelDetailFragment.ChannelDetailFragmentSubcomponent create(
                ChannelDetailFragment instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The constructor creates the linear player and item detail providers.
            return new ChannelDetailFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class EmbeddedPlaybackFragmentSubcomponentFactory implements FragmentBindingsModule_PlaybackEnabledFragment.EmbeddedPlaybackFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private EmbeddedPlaybackFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_PlaybackEnabledFragment.EmbeddedPlaybackFragmentSubcomponent create(
                EmbeddedPlaybackFragment instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The constructor creates the linear player view-model provider.
            return new EmbeddedPlaybackFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class CategoryFragmentSubcomponentFactory implements FragmentBindingsModule_CategoryFragment.CategoryFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private CategoryFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_CategoryFragment.CategoryFragmentSubcomponent create(
                CategoryFragment instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The constructor creates the linear player view-model provider.
            return new CategoryFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class StartupFragmentSubcomponentFactory implements FragmentBindingsModule_StartupFragment.StartupFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private StartupFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public FragmentBindingsModule_StartupFragment.StartupFragmentSubcomponent create(
                StartupFragment instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The subcomponent builds the startup factory on inject().
            return new StartupFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class PageFragmentSubcomponentFactory implements ClientFragmentBindingsModule_PageFragment.PageFragmentSubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private PageFragmentSubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public ClientFragmentBindingsModule_PageFragment.PageFragmentSubcomponent create(
                PageFragment instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The subcomponent sets only the five page members.
            return new PageFragmentSubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class ScaleTermsAndPrivacyActivitySubcomponentFactory implements ActivityBindingsModule_ScaleTermsAndPrivacyActivity.ScaleTermsAndPrivacyActivitySubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private ScaleTermsAndPrivacyActivitySubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public ActivityBindingsModule_ScaleTermsAndPrivacyActivity.ScaleTermsAndPrivacyActivitySubcomponent create(
                ScaleTermsAndPrivacyActivity instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The subcomponent sets base activity members, the terms view model and page factory.
            return new ScaleTermsAndPrivacyActivitySubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class DivaPlayerActivitySubcomponentFactory implements ActivityBindingsModule_DivaPlayerActivity.DivaPlayerActivitySubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private DivaPlayerActivitySubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public ActivityBindingsModule_DivaPlayerActivity.DivaPlayerActivitySubcomponent create(
                DivaPlayerActivity instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The subcomponent builds and member-injects the player view model on inject().
            return new DivaPlayerActivitySubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class ForgotPasswordActivitySubcomponentFactory implements ActivityBindingsModule_ForgotPasswordActivity.ForgotPasswordActivitySubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private ForgotPasswordActivitySubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public ActivityBindingsModule_ForgotPasswordActivity.ForgotPasswordActivitySubcomponent create(
                ForgotPasswordActivity instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The subcomponent sets only a new AppStateHelper.
            return new ForgotPasswordActivitySubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class RegistrationActivitySubcomponentFactory implements ActivityBindingsModule_RegistrationActivity.RegistrationActivitySubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private RegistrationActivitySubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public ActivityBindingsModule_RegistrationActivity.RegistrationActivitySubcomponent create(
                RegistrationActivity instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The subcomponent sets only a new AppStateHelper.
            return new RegistrationActivitySubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class SignInActivitySubcomponentFactory implements ActivityBindingsModule_SignInActivity.SignInActivitySubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private SignInActivitySubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public ActivityBindingsModule_SignInActivity.SignInActivitySubcomponent create(
                SignInActivity instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The subcomponent sets only a new AppStateHelper.
            return new SignInActivitySubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class DebugPreferencesActivitySubcomponentFactory implements ActivityBindingsModule_DebugPreferencesActivity.DebugPreferencesActivitySubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private DebugPreferencesActivitySubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public ActivityBindingsModule_DebugPreferencesActivity.DebugPreferencesActivitySubcomponent create(
                DebugPreferencesActivity instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The subcomponent builds a MainActivityViewModel for the debug screen.
            return new DebugPreferencesActivitySubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class StartupActivitySubcomponentFactory implements ActivityBindingsModule_StartupActivity.StartupActivitySubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private StartupActivitySubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public ActivityBindingsModule_StartupActivity.StartupActivitySubcomponent create(
                StartupActivity instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The subcomponent sets the base navigator and AppStateHelper.
            return new StartupActivitySubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class ExpandedControllerActivitySubcomponentFactory implements ActivityBindingsModule_ExpandedControllerActivity.ExpandedControllerActivitySubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private ExpandedControllerActivitySubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public ActivityBindingsModule_ExpandedControllerActivity.ExpandedControllerActivitySubcomponent create(
                ExpandedControllerActivity instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The subcomponent supplies chromecast helper and audio manager.
            return new ExpandedControllerActivitySubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class SwitchProfileActivitySubcomponentFactory implements ActivityBindingsModule_SwitchProfileActivity.SwitchProfileActivitySubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private SwitchProfileActivitySubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public ActivityBindingsModule_SwitchProfileActivity.SwitchProfileActivitySubcomponent create(
                SwitchProfileActivity instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The subcomponent sets base members and the profile view model.
            return new SwitchProfileActivitySubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class LinearPlayerActivitySubcomponentFactory implements ActivityBindingsModule_LinearPlayerActivity.LinearPlayerActivitySubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private LinearPlayerActivitySubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public ActivityBindingsModule_LinearPlayerActivity.LinearPlayerActivitySubcomponent create(
                LinearPlayerActivity instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The subcomponent sets the player factory, chromecast members and AppStateHelper.
            return new LinearPlayerActivitySubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class PlayerActivitySubcomponentFactory implements ActivityBindingsModule_PlayerActivity.PlayerActivitySubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private PlayerActivitySubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public ActivityBindingsModule_PlayerActivity.PlayerActivitySubcomponent create(
                PlayerActivity instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The subcomponent also supplies the page model and generic chromecast context.
            return new PlayerActivitySubcomponentImpl(mainComponentImpl, instance);
        }
    }

    private static final class MainActivitySubcomponentFactory implements ActivityBindingsModule_MainActivity.MainActivitySubcomponent.Factory {
        private final MainComponentImpl mainComponentImpl;

        private MainActivitySubcomponentFactory(MainComponentImpl mainComponentImpl) {
            this.mainComponentImpl = mainComponentImpl;
        }

        @Override
        public ActivityBindingsModule_MainActivity.MainActivitySubcomponent create(
                MainActivity instance) {
            // Null throws before construction.
            Preconditions.checkNotNull(instance);
            // The constructor creates the shared view-model provider before returning.
            return new MainActivitySubcomponentImpl(mainComponentImpl, instance);
        }
    }

    // Setters return this so calls chain; calling a setter again replaces the earlier module for
    // that slot.
    public static final class Builder {
        /**
         * Each module field stays null until its setter runs; build() then either creates a
         * default or throws, so a null never reaches MainComponentImpl.
         */
        private AccountModule accountModule;

        private PlayerModule playerModule;

        private AccountContentModule accountContentModule;

        private ApplicationModule applicationModule;

        private ApiModule apiModule;

        private AnalyticsModule analyticsModule;

        private ContentModule contentModule;

        private ChromecastActionsModule chromecastActionsModule;

        private ConnectivityModule connectivityModule;

        private DownloadModule downloadModule;

        private ExoPlayerDownloadModule exoPlayerDownloadModule;

        private ItemDataModule itemDataModule;

        private EpgModule epgModule;

        private DeviceModule deviceModule;

        private NavigationModule navigationModule;

        private MtribesModule mtribesModule;

        private SearchModule searchModule;

        private AwsModule awsModule;

        private NotificationStylingModule notificationStylingModule;

        private ScaleIdentityModule scaleIdentityModule;

        private ForgeLegalsModule forgeLegalsModule;

        /**
         * Private, so builder() is the only way to obtain one.
         */
        private Builder() {
        }

        /**
         * @deprecated This method is a no-op; the module instance is not kept.
         */
        @Deprecated
        public Builder pageFactoryModule(PageFactoryModule pageFactoryModule) {
            // Still rejects null with NullPointerException, even though the argument is then
            // discarded.
            Preconditions.checkNotNull(pageFactoryModule);
            return this;
        }

        public Builder accountModule(AccountModule accountModule) {
            // Optional: build() creates new AccountModule() when this was never called.
            this.accountModule = Preconditions.checkNotNull(accountModule);
            return this;
        }

        public Builder playerModule(PlayerModule playerModule) {
            // Required: build() throws IllegalStateException if no PlayerModule was set.
            this.playerModule = Preconditions.checkNotNull(playerModule);
            return this;
        }

        public Builder accountContentModule(AccountContentModule accountContentModule) {
            // Optional: a default AccountContentModule is created when missing.
            this.accountContentModule = Preconditions.checkNotNull(accountContentModule);
            return this;
        }

        /**
         * @deprecated This method is a no-op; the module instance is not kept.
         */
        @Deprecated
        public Builder pageModule(PageModule pageModule) {
            // Null check only; the module is not stored.
            Preconditions.checkNotNull(pageModule);
            return this;
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            // Required: the application module supplies context, preferences, session, feature
            // flags and lifecycle bindings.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public Builder apiModule(ApiModule apiModule) {
            // Required: supplies Retrofit and the API handler.
            this.apiModule = Preconditions.checkNotNull(apiModule);
            return this;
        }

        /**
         * @deprecated This method is a no-op; the module instance is not kept.
         */
        @Deprecated
        public Builder pageModule(axis.android.sdk.client.page.di.PageModule pageModule) {
            // Overload for the client PageModule type; like the other, it keeps nothing after its
            // null check.
            Preconditions.checkNotNull(pageModule);
            return this;
        }

        public Builder analyticsModule(AnalyticsModule analyticsModule) {
            // Required: supplies the analytics API and event context provider.
            this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
            return this;
        }

        public Builder contentModule(ContentModule contentModule) {
            // Optional: defaults to new ContentModule(), the source of the list model.
            this.contentModule = Preconditions.checkNotNull(contentModule);
            return this;
        }

        /**
         * @deprecated This method is a no-op; the module instance is not kept.
         */
        @Deprecated
        public Builder activityModule(ActivityModule activityModule) {
            // Null check only; the activity module is not stored.
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder chromecastActionsModule(ChromecastActionsModule chromecastActionsModule) {
            // Required: supplies both chromecast media contexts.
            this.chromecastActionsModule = Preconditions.checkNotNull(chromecastActionsModule);
            return this;
        }

        public Builder connectivityModule(ConnectivityModule connectivityModule) {
            // Required: supplies the ConnectivityManager.
            this.connectivityModule = Preconditions.checkNotNull(connectivityModule);
            return this;
        }

        public Builder downloadModule(DownloadModule downloadModule) {
            // Required: supplies the download database, mapper, download context and storage rule.
            this.downloadModule = Preconditions.checkNotNull(downloadModule);
            return this;
        }

        public Builder exoPlayerDownloadModule(ExoPlayerDownloadModule exoPlayerDownloadModule) {
            // Required: supplies the ExoPlayer cache, database provider, manager and data source
            // bindings.
            this.exoPlayerDownloadModule = Preconditions.checkNotNull(exoPlayerDownloadModule);
            return this;
        }

        /**
         * @deprecated This method is a no-op; the module instance is not kept.
         */
        @Deprecated
        public Builder downloadUiModule(DownloadUiModule downloadUiModule) {
            // Null check only; the module is not stored.
            Preconditions.checkNotNull(downloadUiModule);
            return this;
        }

        public Builder itemDataModule(ItemDataModule itemDataModule) {
            // Required: supplies the item data helper.
            this.itemDataModule = Preconditions.checkNotNull(itemDataModule);
            return this;
        }

        public Builder epgModule(EpgModule epgModule) {
            // Optional: defaults to new EpgModule().
            this.epgModule = Preconditions.checkNotNull(epgModule);
            return this;
        }

        public Builder deviceModule(DeviceModule deviceModule) {
            // Optional: defaults to new DeviceModule().
            this.deviceModule = Preconditions.checkNotNull(deviceModule);
            return this;
        }

        public Builder navigationModule(NavigationModule navigationModule) {
            // Optional: defaults to new NavigationModule(), which supplies page model, navigators
            // and site map lookup.
            this.navigationModule = Preconditions.checkNotNull(navigationModule);
            return this;
        }

        public Builder mtribesModule(MtribesModule mtribesModule) {
            // Optional: defaults to new MtribesModule().
            this.mtribesModule = Preconditions.checkNotNull(mtribesModule);
            return this;
        }

        public Builder searchModule(SearchModule searchModule) {
            // Optional: defaults to new SearchModule().
            this.searchModule = Preconditions.checkNotNull(searchModule);
            return this;
        }

        public Builder awsModule(AwsModule awsModule) {
            // Required: supplies the AWS configuration and Pinpoint manager.
            this.awsModule = Preconditions.checkNotNull(awsModule);
            return this;
        }

        public Builder notificationStylingModule(
                NotificationStylingModule notificationStylingModule) {
            // Optional: defaults to new NotificationStylingModule().
            this.notificationStylingModule = Preconditions.checkNotNull(notificationStylingModule);
            return this;
        }

        public Builder scaleIdentityModule(ScaleIdentityModule scaleIdentityModule) {
            // Required: supplies the Nightwatch and IAM bindings and profile actions.
            this.scaleIdentityModule = Preconditions.checkNotNull(scaleIdentityModule);
            return this;
        }

        public Builder forgeLegalsModule(ForgeLegalsModule forgeLegalsModule) {
            // Required: supplies the legals config and service.
            this.forgeLegalsModule = Preconditions.checkNotNull(forgeLegalsModule);
            return this;
        }

        public MainComponent build() {
            // Optional modules are created only when missing, so a module passed in always takes
            // precedence over the default.
            if (accountModule == null) {
                this.accountModule = new AccountModule();
            }
            // checkBuilderRequirement throws IllegalStateException naming the missing class.
            // Checks run in this order, so with nothing set the error names PlayerModule, the
            // first required module checked.
            Preconditions.checkBuilderRequirement(playerModule, PlayerModule.class);
            if (accountContentModule == null) {
                this.accountContentModule = new AccountContentModule();
            }
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
            Preconditions.checkBuilderRequirement(analyticsModule, AnalyticsModule.class);
            if (contentModule == null) {
                this.contentModule = new ContentModule();
            }
            Preconditions.checkBuilderRequirement(chromecastActionsModule, ChromecastActionsModule.class);
            Preconditions.checkBuilderRequirement(connectivityModule, ConnectivityModule.class);
            Preconditions.checkBuilderRequirement(downloadModule, DownloadModule.class);
            Preconditions.checkBuilderRequirement(exoPlayerDownloadModule, ExoPlayerDownloadModule.class);
            Preconditions.checkBuilderRequirement(itemDataModule, ItemDataModule.class);
            if (epgModule == null) {
                this.epgModule = new EpgModule();
            }
            if (deviceModule == null) {
                this.deviceModule = new DeviceModule();
            }
            if (navigationModule == null) {
                this.navigationModule = new NavigationModule();
            }
            if (mtribesModule == null) {
                this.mtribesModule = new MtribesModule();
            }
            if (searchModule == null) {
                this.searchModule = new SearchModule();
            }
            Preconditions.checkBuilderRequirement(awsModule, AwsModule.class);
            if (notificationStylingModule == null) {
                this.notificationStylingModule = new NotificationStylingModule();
            }
            Preconditions.checkBuilderRequirement(scaleIdentityModule, ScaleIdentityModule.class);
            Preconditions.checkBuilderRequirement(forgeLegalsModule, ForgeLegalsModule.class);
            // Every module is non-null here. The constructor only wires providers, so build()
            // returns a complete graph but creates no singleton yet; each is made on its first
            // get().
            return new MainComponentImpl(accountModule, playerModule, accountContentModule, applicationModule, apiModule, analyticsModule, contentModule, chromecastActionsModule, connectivityModule, downloadModule, exoPlayerDownloadModule, itemDataModule, epgModule, deviceModule, navigationModule, mtribesModule, searchModule, awsModule, notificationStylingModule, scaleIdentityModule, forgeLegalsModule);
        }
    }
}
