package axis.android.sdk.app.di;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import axis.android.sdk.app.chromecast.AppChromecastMediaContext;
import axis.android.sdk.app.downloads.DownloadActions;
import axis.android.sdk.app.downloads.DownloadActions_Factory;
import axis.android.sdk.app.downloads.DownloadProviderIdMapper;
import axis.android.sdk.app.downloads.di.DownloadModule;
import axis.android.sdk.app.downloads.di.DownloadModule_ProvideRemainingStorageRuleFactory;
import axis.android.sdk.app.downloads.di.DownloadModule_ProvidesDownloadProviderMapperFactory;
import axis.android.sdk.app.downloads.di.DownloadModule_ProvidesExoPlayerDownloadContextFactory;
import axis.android.sdk.app.drawer.di.AccountContentModule;
import axis.android.sdk.app.drawer.viewmodel.DrawerHelper;
import axis.android.sdk.app.drawer.viewmodel.DrawerHelper_Factory;
import axis.android.sdk.app.notification.di.NotificationStylingModule;
import axis.android.sdk.app.notification.di.NotificationStylingModule_ProvideStylingFactory;
import axis.android.sdk.app.notification.segmentation.PushSegmentationManagerApp_Factory;
import axis.android.sdk.app.player.CastObservableFactory;
import axis.android.sdk.app.player.CastObservableFactory_Factory;
import axis.android.sdk.app.templates.page.AppPageFactory;
import axis.android.sdk.app.templates.page.AppPageFactory_Factory;
import axis.android.sdk.app.templates.page.account.di.AccountModule;
import axis.android.sdk.app.templates.page.epg.di.EpgModule;
import axis.android.sdk.app.templates.page.epg.di.EpgModule_ProvideEpgContextFactory;
import axis.android.sdk.app.templates.page.epg.di.EpgModule_ProvideEpgFragmentViewModelFactory;
import axis.android.sdk.app.templates.page.sports.AppSportsDetailPageVm;
import axis.android.sdk.app.templates.page.sports.AppSportsDetailPageVm_Factory;
import axis.android.sdk.app.templates.pageentry.AppLargeListHolderFactory;
import axis.android.sdk.app.templates.pageentry.AppLargeListHolderFactory_Factory;
import axis.android.sdk.app.templates.pageentry.AppLargeListOrientationHelper;
import axis.android.sdk.app.templates.pageentry.AppLargeListOrientationHelper_Factory;
import axis.android.sdk.app.templates.pageentry.AppPageRowAdapterFactory;
import axis.android.sdk.app.templates.pageentry.AppPageRowAdapterFactory_Factory;
import axis.android.sdk.app.templates.pageentry.continuous.AppCsListConfigHelperProvider;
import axis.android.sdk.app.templates.pageentry.continuous.AppCsListConfigHelperProvider_Factory;
import axis.android.sdk.app.templates.pageentry.sports.c1.C1LegacyViewHolderFactory;
import axis.android.sdk.app.templates.pageentry.sports.c1.C1LegacyViewHolderFactory_Factory;
import axis.android.sdk.app.templates.pageentry.sports.st1.ST1LegacyViewHolderFactory_Factory;
import axis.android.sdk.chromecast.ChromecastHelper;
import axis.android.sdk.chromecast.ChromecastHelper_Factory;
import axis.android.sdk.chromecast.ChromecastMediaContext;
import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.AccountContentHelper;
import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.ChainplayService;
import axis.android.sdk.client.account.ChainplayService_Factory;
import axis.android.sdk.client.account.EntitlementsService;
import axis.android.sdk.client.account.PinHelper;
import axis.android.sdk.client.account.PinHelper_Factory;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.di.AnalyticsModule;
import axis.android.sdk.client.app.di.ApplicationModule;
import axis.android.sdk.client.app.di.ApplicationModule_ProvideCountDownTimerFactory;
import axis.android.sdk.client.app.di.AwsModule;
import axis.android.sdk.client.base.di.ApiModule;
import axis.android.sdk.client.base.di.ForgeLegalsModule;
import axis.android.sdk.client.base.di.ScaleIdentityModule;
import axis.android.sdk.client.base.largelist.LargeListAdapterFactory;
import axis.android.sdk.client.base.largelist.LargeListAdapterFactory_Factory;
import axis.android.sdk.client.base.largelist.entrymapping.LargeListMapper;
import axis.android.sdk.client.base.largelist.entrymapping.LargeListMapper_Factory;
import axis.android.sdk.client.base.largelist.entrymapping.analytics.LargeListTrackingHelperFactory;
import axis.android.sdk.client.base.largelist.entrymapping.analytics.LargeListTrackingHelperFactory_Factory;
import axis.android.sdk.client.base.largelist.entrymapping.helpers.SportsEventMapper_Factory;
import axis.android.sdk.client.base.largelist.entrymapping.helpers.SportsUiHelper_Factory;
import axis.android.sdk.client.base.largelist.entrymapping.paging.ST3PagingHelperFactory_Factory;
import axis.android.sdk.client.base.largelist.entrymapping.paging.STV2PagingHelperFactory_Factory;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.base.network.AxisHttpClient;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.config.ConfigActions_Factory;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.config.FeatureFlagManager;
import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.ContentActions_Factory;
import axis.android.sdk.client.content.di.ContentModule;
import axis.android.sdk.client.content.di.ContentModule_ProvideListModelFactory;
import axis.android.sdk.client.content.itementry.ItemActions;
import axis.android.sdk.client.content.itementry.ItemActions_Factory;
import axis.android.sdk.client.content.itementry.VideoActions_Factory;
import axis.android.sdk.client.content.listentry.ListActions;
import axis.android.sdk.client.content.listentry.ListActions_Factory;
import axis.android.sdk.client.content.listentry.ListModel;
import axis.android.sdk.client.enhancedsearch.RecentSearchesController;
import axis.android.sdk.client.enhancedsearch.RecentSearchesControllerImpl_Factory;
import axis.android.sdk.client.enhancedsearch.SearchModule;
import axis.android.sdk.client.enhancedsearch.SearchModule_ProvideRecentSearchControllerFactory;
import axis.android.sdk.client.item.ItemDataHelper;
import axis.android.sdk.client.item.di.ItemDataModule;
import axis.android.sdk.client.item.di.ItemDataModule_ProvideItemDataFactory;
import axis.android.sdk.client.mtribes.di.MtribesModule;
import axis.android.sdk.client.page.PageActions;
import axis.android.sdk.client.page.PageActions_Factory;
import axis.android.sdk.client.player.PlaybackHelper;
import axis.android.sdk.client.player.PlaybackHelper_Factory;
import axis.android.sdk.client.player.adapter.AppPlayerEventAdapter;
import axis.android.sdk.client.player.adapter.AppPlayerEventAdapter_Factory;
import axis.android.sdk.client.scaleidentity.ScaleActions_Factory;
import axis.android.sdk.client.search.SearchActions_Factory;
import axis.android.sdk.client.ui.page.epg.EpgContext;
import axis.android.sdk.client.ui.page.epg.EpgFragmentViewModel;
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
import axis.android.sdk.client.ui.pageentry.linear.SoundStateStore_Factory;
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleInMemoryCache_Factory;
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleRemoteDataSource_Factory;
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleRepository_Factory;
import axis.android.sdk.client.ui.pageentry.sports.st3.St3PageEntryViewModelFactory_Factory;
import axis.android.sdk.client.ui.providers.ResourceProvider_Factory;
import axis.android.sdk.common.device.DeviceContext;
import axis.android.sdk.common.network.ConnectivityModel;
import axis.android.sdk.common.network.di.ConnectivityModule;
import axis.android.sdk.common.playback.PlayerContext;
import axis.android.sdk.common.util.timer.CountDownTimer;
import axis.android.sdk.downloads.DownloadModel;
import axis.android.sdk.downloads.di.ExoPlayerDownloadModule;
import axis.android.sdk.downloads.di.ExoPlayerDownloadModule_ProvideAccountAwareCacheKeyFactoryFactory;
import axis.android.sdk.downloads.di.ExoPlayerDownloadModule_ProvidesCacheDataSourceFactoryFactory;
import axis.android.sdk.downloads.di.ExoPlayerDownloadModule_ProvidesDatabaseProviderFactory;
import axis.android.sdk.downloads.di.ExoPlayerDownloadModule_ProvidesDownloadHelperFactoryFactory;
import axis.android.sdk.downloads.di.ExoPlayerDownloadModule_ProvidesDownloadManagerFactory;
import axis.android.sdk.downloads.di.ExoPlayerDownloadModule_ProvidesSimpleCacheFactory;
import axis.android.sdk.downloads.provider.exoplayer.DownloadHelperFactory;
import axis.android.sdk.downloads.provider.exoplayer.ExoPlayerDownloadManagerProvider;
import axis.android.sdk.downloads.provider.exoplayer.ExoPlayerDownloadManagerProvider_Factory;
import axis.android.sdk.downloads.provider.exoplayer.RemainingStorageRule;
import axis.android.sdk.navigation.api.FragmentNavigator;
import axis.android.sdk.navigation.api.PageModel;
import axis.android.sdk.navigation.api.PageNavigator;
import axis.android.sdk.navigation.di.NavigationModule;
import axis.android.sdk.navigation.di.NavigationModule_ProvideFragmentNavigatorFactory;
import axis.android.sdk.player.viewmodel.PlayerViewModel;
import axis.android.sdk.player.viewmodel.PlayerViewModel_Factory;
import axis.android.sdk.uicomponents.notification.NotificationStyling;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The unchecked and rawtypes warnings are suppressed because two bindings below are passed through
 * raw Provider casts.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerMainComponent {
  // Holds one Provider field per binding. A provider wrapped in DoubleCheck.provider builds its
  // object once, on the first get(), and returns that same object for the life of this component.
  // An unwrapped factory builds a new object on every get().
  private static final class MainComponentImpl implements MainComponent {
    /**
     * These fields are filled in stages. Each Factory.create call stores the Provider reference it
     * is given at that moment. A field that is passed in before it has been assigned stays null
     * inside the dependent factory, even if it is assigned later.
     */
    private Provider<AccountActions> accountActionsProvider;

    private Provider<AccountContentHelper> accountContentHelperProvider;

    private Provider<AccountModel> accountModelProvider;

    private Provider<AnalyticsActions> analyticsActionsProvider;

    private Provider<AppCsListConfigHelperProvider> appCsListConfigHelperProvider;

    private Provider<AppLargeListHolderFactory> appLargeListHolderFactoryProvider;

    private Provider<AppLargeListOrientationHelper> appLargeListOrientationHelperProvider;

    private Provider<AppPageFactory> appPageFactoryProvider;

    private Provider<AppPageRowAdapterFactory> appPageRowAdapterFactoryProvider;

    private Provider<AppPlayerEventAdapter> appPlayerEventAdapterProvider;

    private Provider<AppSportsDetailPageVm> appSportsDetailPageVmProvider;

    private Provider<AxisHttpClient> axisHttpClientProvider;

    private Provider<C1LegacyViewHolderFactory> c1LegacyViewHolderFactoryProvider;

    private Provider<CastObservableFactory> castObservableFactoryProvider;

    private Provider<ChainplayService> chainplayServiceProvider;

    private Provider<ChromecastHelper> chromecastHelperProvider;

    private Provider<ConfigActions> configActionsProvider;

    private Provider<ConfigModel> configModelProvider;

    private Provider<ConnectivityModel> connectivityModelProvider;

    private Provider<ContentActions> contentActionsProvider;

    private Provider<CsHeaderHelper> csHeaderHelperProvider;

    private Provider<CsPageEntryViewModelFactory> csPageEntryViewModelFactoryProvider;

    private Provider<DownloadActions> downloadActionsProvider;

    private Provider<DownloadModel> downloadModelProvider;

    private Provider<DrawerHelper> drawerHelperProvider;

    private Provider<EntitlementsService> entitlementsServiceProvider;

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

    private Provider<PinHelper> pinHelperProvider;

    private Provider<PlaybackHelper> playbackHelperProvider;

    private Provider<PlayerViewModel> playerViewModelProvider;

    private Provider<ProfileModel> profileModelProvider;

    private Provider<CacheKeyFactory> provideAccountAwareCacheKeyFactoryProvider;

    private Provider<AppChromecastMediaContext> provideAppChromecastMediaContextProvider;

    private Provider<Application> provideApplicationProvider;

    private Provider<ChromecastMediaContext> provideChromecastMediaContextProvider;

    private Provider<CountDownTimer> provideCountDownTimerProvider;

    private Provider<DeviceContext> provideDeviceContextProvider;

    private Provider<EpgContext> provideEpgContextProvider;

    private Provider<EpgFragmentViewModel> provideEpgFragmentViewModelProvider;

    private Provider<FeatureFlagManager> provideFeatureFlagManagerProvider;

    private Provider<FragmentNavigator> provideFragmentNavigatorProvider;

    private Provider<ItemDataHelper> provideItemDataProvider;

    private Provider<ListModel> provideListModelProvider;

    private Provider<PageModel> providePageModelProvider;

    private Provider<PageNavigator> providePageNavigatorProvider;

    private Provider<PinpointManager> providePinpointManagerProvider;

    private Provider<PreferenceStoreManager> providePreferenceStoreManagerProvider;

    private Provider<ProfileActions> provideProfileActionsProvider;

    private Provider<RecentSearchesController> provideRecentSearchControllerProvider;

    private Provider<RemainingStorageRule> provideRemainingStorageRuleProvider;

    private Provider<NotificationStyling> provideStylingProvider;

    private Provider<ApiHandler> providesApiHandlerProvider;

    private Provider<PlayerContext> providesAppPlayerContextProvider;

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
      // Every provider passed to create() must already be assigned, either earlier in this method
      // or in an earlier stage. Moving a line above the assignment of one of its arguments leaves
      // that dependency null.
      this.pushSegmentationManagerAppProvider = DoubleCheck.provider(PushSegmentationManagerApp_Factory.create(providesSessionManagerProvider, accountModelProvider, providePinpointManagerProvider, downloadModelProvider, profileModelProvider));
      // PageActions is not scoped, so every get() builds a new one. The instances reached through
      // linearActionsProvider and contentActionsProvider need not be the same object.
      this.pageActionsProvider = PageActions_Factory.create(providesApiHandlerProvider, providePageModelProvider, accountModelProvider, providesSessionManagerProvider, analyticsActionsProvider, provideFeatureFlagManagerProvider);
      // ConfigActions is a single shared instance. It must be assigned before
      // linearActionsProvider and contentActionsProvider, and before the two config helpers at
      // 330.
      this.configActionsProvider = DoubleCheck.provider(ConfigActions_Factory.create(providesApiHandlerProvider, accountModelProvider, configModelProvider, providesSessionManagerProvider, analyticsActionsProvider, provideFeatureFlagManagerProvider));
      // ListModel is assigned here because listActionsProvider on the next line captures it.
      this.provideListModelProvider = DoubleCheck.provider(ContentModule_ProvideListModelFactory.create(contentModuleParam));
      this.listActionsProvider = DoubleCheck.provider(ListActions_Factory.create(providesApiHandlerProvider, providesSessionManagerProvider, accountModelProvider, provideListModelProvider, providePageModelProvider, analyticsActionsProvider, provideFeatureFlagManagerProvider));
      this.itemActionsProvider = DoubleCheck.provider(ItemActions_Factory.create(providesApiHandlerProvider, providesSessionManagerProvider, analyticsActionsProvider, accountModelProvider, providePageModelProvider, provideFeatureFlagManagerProvider));
      this.videoActionsProvider = DoubleCheck.provider(VideoActions_Factory.create(providesApiHandlerProvider, providesSessionManagerProvider, accountModelProvider, providePageModelProvider, analyticsActionsProvider, provideFeatureFlagManagerProvider));
      // ResourceProvider is unscoped, so each consumer below that calls get() receives its own
      // instance.
      this.resourceProvider = ResourceProvider_Factory.create(providesContextProvider);
      this.scheduleInMemoryCacheProvider = DoubleCheck.provider(ScheduleInMemoryCache_Factory.create(configModelProvider));
      this.scheduleRemoteDataSourceProvider = DoubleCheck.provider(ScheduleRemoteDataSource_Factory.create(providesApiHandlerProvider, accountModelProvider, providesSessionManagerProvider, provideFeatureFlagManagerProvider));
      // The repository is a single instance, and so are its in-memory cache and remote source. As
      // a result, every LinearActions user sees the same cached schedule.
      this.scheduleRepositoryProvider = DoubleCheck.provider(ScheduleRepository_Factory.create(scheduleInMemoryCacheProvider, scheduleRemoteDataSourceProvider));
      // LinearActions needs pageActionsProvider and configActionsProvider, which are assigned
      // above.
      this.linearActionsProvider = DoubleCheck.provider(LinearActions_Factory.create(configActionsProvider, providePageNavigatorProvider, scheduleRepositoryProvider, pageActionsProvider));
      // scaleActionsProvider must be assigned before ContentActions on the next line, which
      // captures it.
      this.scaleActionsProvider = DoubleCheck.provider(ScaleActions_Factory.create(scaleProfileActionsProvider, scaleAccountActionsProvider));
      // ContentActions combines thirteen providers, and all of them are assigned above. Many later
      // bindings capture contentActionsProvider, including 332, 356, 357, 362 and 373 to 383. This
      // line must therefore stay ahead of them.
      this.contentActionsProvider = DoubleCheck.provider(ContentActions_Factory.create(pageActionsProvider, configActionsProvider, accountActionsProvider, listActionsProvider, itemActionsProvider, videoActionsProvider, analyticsActionsProvider, provideProfileActionsProvider, resourceProvider, connectivityModelProvider, linearActionsProvider, providePageNavigatorProvider, scaleActionsProvider));
      this.appCsListConfigHelperProvider = AppCsListConfigHelperProvider_Factory.create(configActionsProvider);
      this.csHeaderHelperProvider = CsHeaderHelper_Factory.create(providesContextProvider, configModelProvider);
      // The raw Provider cast bridges the declared type of appCsListConfigHelperProvider to the
      // type the factory parameter expects. The cast is unchecked, so the object it supplies must
      // be compatible at runtime.
      this.csPageEntryViewModelFactoryProvider = DoubleCheck.provider(CsPageEntryViewModelFactory_Factory.create(contentActionsProvider, (Provider) appCsListConfigHelperProvider, csHeaderHelperProvider, providePageNavigatorProvider, analyticsActionsProvider));
      // SportsEventMapper is unscoped, and SportsUiHelper_Factory.create() is built inline rather
      // than kept in a field. Each mapper therefore gets its helper from its own factory.
      this.sportsEventMapperProvider = SportsEventMapper_Factory.create(entitlementsServiceProvider, profileModelProvider, SportsUiHelper_Factory.create(), resumePointServiceProvider, resourceProvider);
      // This paging helper factory and the ST3 one on the next line take the same unscoped mapper
      // provider, so each builds its own mapper instance.
      this.sTV2PagingHelperFactoryProvider = DoubleCheck.provider(STV2PagingHelperFactory_Factory.create(listActionsProvider, sportsEventMapperProvider));
      this.sT3PagingHelperFactoryProvider = DoubleCheck.provider(ST3PagingHelperFactory_Factory.create(provideProfileActionsProvider, providesSessionManagerProvider, listActionsProvider, providesContextProvider, sportsEventMapperProvider));
      // LargeListMapper is unscoped. The ST3 view model factory and the sports detail view model
      // each get separate mapper instances.
      this.largeListMapperProvider = LargeListMapper_Factory.create(providesContextProvider, profileModelProvider, sTV2PagingHelperFactoryProvider, sT3PagingHelperFactoryProvider, SportsUiHelper_Factory.create(), sportsEventMapperProvider);
      this.st3PageEntryViewModelFactoryProvider = DoubleCheck.provider(St3PageEntryViewModelFactory_Factory.create(largeListMapperProvider));
      this.pageEntryViewModelFactoryCreatorProvider = DoubleCheck.provider(PageEntryViewModelFactoryCreator_Factory.create(csPageEntryViewModelFactoryProvider, st3PageEntryViewModelFactoryProvider));
      // The database provider must exist before the cache, because the cache factory on the next
      // line takes it.
      this.providesDatabaseProvider = DoubleCheck.provider(ExoPlayerDownloadModule_ProvidesDatabaseProviderFactory.create(exoPlayerDownloadModuleParam, providesContextProvider));
      this.providesSimpleCacheProvider = DoubleCheck.provider(ExoPlayerDownloadModule_ProvidesSimpleCacheFactory.create(exoPlayerDownloadModuleParam, providesContextProvider, providesDatabaseProvider));
      this.providesDownloadProviderMapperProvider = DoubleCheck.provider(DownloadModule_ProvidesDownloadProviderMapperFactory.create(downloadModuleParam, accountContentHelperProvider));
      this.provideStylingProvider = DoubleCheck.provider(NotificationStylingModule_ProvideStylingFactory.create(notificationStylingModuleParam));
      // The download context depends on the mapper at 341 and the styling at 342, so both must be
      // assigned first.
      this.providesExoPlayerDownloadContextProvider = DoubleCheck.provider(DownloadModule_ProvidesExoPlayerDownloadContextFactory.create(downloadModuleParam, providesSessionManagerProvider, downloadModelProvider, providesDownloadProviderMapperProvider, accountContentHelperProvider, provideStylingProvider));
      // A single cache key factory instance, built from the download context, is shared by the
      // download manager and the cache data source factory. Together with the shared SimpleCache,
      // this means downloads and cached playback receive the same key factory and the same cache.
      this.provideAccountAwareCacheKeyFactoryProvider = DoubleCheck.provider(ExoPlayerDownloadModule_ProvideAccountAwareCacheKeyFactoryFactory.create(exoPlayerDownloadModuleParam, providesExoPlayerDownloadContextProvider));
      // The DownloadManager is built from the same cache, database and key factory that the cache
      // data source factory uses.
      this.providesDownloadManagerProvider = DoubleCheck.provider(ExoPlayerDownloadModule_ProvidesDownloadManagerFactory.create(exoPlayerDownloadModuleParam, providesContextProvider, providesSimpleCacheProvider, providesDatabaseProvider, provideAccountAwareCacheKeyFactoryProvider));
      // This same CacheDataSource.Factory instance also feeds the download helper factory on the
      // next line and the player context at 362.
      this.providesCacheDataSourceFactoryProvider = DoubleCheck.provider(ExoPlayerDownloadModule_ProvidesCacheDataSourceFactoryFactory.create(exoPlayerDownloadModuleParam, providesContextProvider, providesSimpleCacheProvider, provideAccountAwareCacheKeyFactoryProvider));
      this.providesDownloadHelperFactoryProvider = DoubleCheck.provider(ExoPlayerDownloadModule_ProvidesDownloadHelperFactoryFactory.create(exoPlayerDownloadModuleParam, providesContextProvider, providesCacheDataSourceFactoryProvider));
      // A single storage rule instance is shared by the download manager provider and
      // DownloadActions.
      this.provideRemainingStorageRuleProvider = DoubleCheck.provider(DownloadModule_ProvideRemainingStorageRuleFactory.create(downloadModuleParam));
      this.exoPlayerDownloadManagerProvider = DoubleCheck.provider(ExoPlayerDownloadManagerProvider_Factory.create(providesContextProvider, providesDownloadManagerProvider, providesExoPlayerDownloadContextProvider, providesDownloadHelperFactoryProvider, provideRemainingStorageRuleProvider));
      // DownloadActions must come after exoPlayerDownloadManagerProvider and the storage rule. The
      // player context at 362 captures it in turn.
      this.downloadActionsProvider = DoubleCheck.provider(DownloadActions_Factory.create(providesContextProvider, exoPlayerDownloadManagerProvider, downloadModelProvider, accountContentHelperProvider, providesDownloadProviderMapperProvider, providesSessionManagerProvider, connectivityModelProvider, axisHttpClientProvider, provideRemainingStorageRuleProvider));
      // Chainplay depends on itemActionsProvider, which is assigned at 321. It is used by both the
      // cast media context and the player context.
      this.chainplayServiceProvider = DoubleCheck.provider(ChainplayService_Factory.create(accountActionsProvider, provideProfileActionsProvider, itemActionsProvider));
      this.provideItemDataProvider = DoubleCheck.provider(ItemDataModule_ProvideItemDataFactory.create(itemDataModuleParam));
      this.chromecastHelperProvider = DoubleCheck.provider(ChromecastHelper_Factory.create(providesContextProvider));
      this.provideFragmentNavigatorProvider = DoubleCheck.provider(NavigationModule_ProvideFragmentNavigatorFactory.create(navigationModuleParam, providePageModelProvider));
      this.appPageFactoryProvider = DoubleCheck.provider(AppPageFactory_Factory.create(provideFeatureFlagManagerProvider));
      this.drawerHelperProvider = DoubleCheck.provider(DrawerHelper_Factory.create(contentActionsProvider));
      // The app cast media context needs contentActions, itemData and chainplay, which are all
      // assigned above. The generic cast context at 363 is built from it.
      this.provideAppChromecastMediaContextProvider = DoubleCheck.provider(ChromecastActionsModule_ProvideAppChromecastMediaContextFactory.create(chromecastActionsModuleParam, contentActionsProvider, resumePointServiceProvider, provideItemDataProvider, chainplayServiceProvider));
      // The implementation factory is unscoped. It is read only through the scoped controller on
      // the next line, so in this method it yields a single controller.
      this.recentSearchesControllerImplProvider = RecentSearchesControllerImpl_Factory.create(providePreferenceStoreManagerProvider);
      this.provideRecentSearchControllerProvider = DoubleCheck.provider(SearchModule_ProvideRecentSearchControllerFactory.create(searchModuleParam, recentSearchesControllerImplProvider));
      // The event adapter is unscoped. In this method it is passed only to the scoped player
      // context at 362.
      this.appPlayerEventAdapterProvider = AppPlayerEventAdapter_Factory.create(analyticsActionsProvider, providePageNavigatorProvider, provideFeatureFlagManagerProvider);
      this.castObservableFactoryProvider = DoubleCheck.provider(CastObservableFactory_Factory.create(providesContextProvider));
      // The player context ties together the event adapter, content actions, download actions, the
      // cache data source factory, item data, chainplay and cast observables. Each of these must
      // be assigned before this line.
      this.providesAppPlayerContextProvider = DoubleCheck.provider(PlayerModule_ProvidesAppPlayerContextFactory.create(playerModuleParam, appPlayerEventAdapterProvider, contentActionsProvider, downloadActionsProvider, providesCacheDataSourceFactoryProvider, provideItemDataProvider, chainplayServiceProvider, castObservableFactoryProvider));
      this.provideChromecastMediaContextProvider = DoubleCheck.provider(ChromecastActionsModule_ProvideChromecastMediaContextFactory.create(chromecastActionsModuleParam, provideAppChromecastMediaContextProvider));
      // AudioManager is resolved from provideApplicationProvider, so that provider must be
      // assigned in an earlier stage.
      this.providesAudioManagerProvider = DoubleCheck.provider(PlayerModule_ProvidesAudioManagerFactory.create(playerModuleParam, provideApplicationProvider));
      this.provideDeviceContextProvider = DoubleCheck.provider(DeviceModule_ProvideDeviceContextFactory.create(deviceModuleParam));
      this.appPageRowAdapterFactoryProvider = DoubleCheck.provider(AppPageRowAdapterFactory_Factory.create());
      // PlayerViewModel is unscoped, so each get() creates a new view model. Every such view model
      // shares the single player context.
      this.playerViewModelProvider = PlayerViewModel_Factory.create(providesAppPlayerContextProvider, connectivityModelProvider);
      this.soundStateStoreProvider = DoubleCheck.provider(SoundStateStore_Factory.create());
      this.searchActionsProvider = DoubleCheck.provider(SearchActions_Factory.create(providesApiHandlerProvider, providesSessionManagerProvider, accountModelProvider, provideFeatureFlagManagerProvider));
      this.pinHelperProvider = DoubleCheck.provider(PinHelper_Factory.create(accountActionsProvider));
      // The EPG context is unscoped, so every EPG view model built at 372 receives a fresh
      // context. Those contexts share the single LinearActions instance.
      this.provideEpgContextProvider = EpgModule_ProvideEpgContextFactory.create(epgModuleParam, providesContextProvider, linearActionsProvider);
      this.provideEpgFragmentViewModelProvider = EpgModule_ProvideEpgFragmentViewModelFactory.create(epgModuleParam, resourceProvider, connectivityModelProvider, provideDeviceContextProvider, provideEpgContextProvider);
      this.c1LegacyViewHolderFactoryProvider = C1LegacyViewHolderFactory_Factory.create(contentActionsProvider);
      this.sT1LegacyViewHolderFactoryProvider = ST1LegacyViewHolderFactory_Factory.create(contentActionsProvider);
      // CountDownTimer is unscoped, so each get() asks the module for a new timer.
      this.provideCountDownTimerProvider = ApplicationModule_ProvideCountDownTimerFactory.create(applicationModuleParam);
      // The holder factory needs both legacy view holder factories and the timer provider, which
      // are assigned on the lines above.
      this.appLargeListHolderFactoryProvider = DoubleCheck.provider(AppLargeListHolderFactory_Factory.create(contentActionsProvider, c1LegacyViewHolderFactoryProvider, sT1LegacyViewHolderFactoryProvider, provideCountDownTimerProvider));
      this.appLargeListOrientationHelperProvider = DoubleCheck.provider(AppLargeListOrientationHelper_Factory.create());
      // The holder factory provider is passed through a raw Provider cast to match the parameter
      // type. The cast is unchecked, so the supplied object must be compatible at runtime.
      this.largeListAdapterFactoryProvider = DoubleCheck.provider(LargeListAdapterFactory_Factory.create((Provider) appLargeListHolderFactoryProvider, appLargeListOrientationHelperProvider));
      this.largeListTrackingHelperFactoryProvider = DoubleCheck.provider(LargeListTrackingHelperFactory_Factory.create(analyticsActionsProvider));
      // The authorisation service is unscoped and built from contentActionsProvider.
      // PlaybackHelper on the next line captures it.
      this.providesPlaybackAuthorisationServiceProvider = PlayerModule_ProvidesPlaybackAuthorisationServiceFactory.create(playerModuleParam, contentActionsProvider);
      this.playbackHelperProvider = PlaybackHelper_Factory.create(providesPlaybackAuthorisationServiceProvider, contentActionsProvider);
      // OpenDetailsUseCase depends on playbackHelperProvider, so it must follow 381.
      this.openDetailsUseCaseProvider = OpenDetailsUseCase_Factory.create(entitlementsServiceProvider, playbackHelperProvider, providePageNavigatorProvider, analyticsActionsProvider);
      // The sports detail view model is unscoped and captures twelve providers. Any of them that
      // is reassigned or moved below this line would be null here.
      this.appSportsDetailPageVmProvider = AppSportsDetailPageVm_Factory.create(resourceProvider, connectivityModelProvider, provideDeviceContextProvider, largeListMapperProvider, largeListAdapterFactoryProvider, largeListTrackingHelperFactoryProvider, playbackHelperProvider, entitlementsServiceProvider, profileModelProvider, openDetailsUseCaseProvider, contentActionsProvider, pageEntryViewModelFactoryCreatorProvider);
    }
  }
}
