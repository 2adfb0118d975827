package axis.android.sdk.app.di;
import axis.android.sdk.app.chromecast.AppChromecastMediaContext;
import axis.android.sdk.app.downloads.DownloadActions;
import axis.android.sdk.app.downloads.MyDownloadsFragment;
import axis.android.sdk.app.downloads.MyDownloadsFragment_MembersInjector;
import axis.android.sdk.app.downloads.ui.DownloadPanelFragment;
import axis.android.sdk.app.downloads.ui.DownloadPanelFragment_MembersInjector;
import axis.android.sdk.app.home.ui.MainFragment;
import axis.android.sdk.app.home.ui.MainFragment_MembersInjector;
import axis.android.sdk.app.home.viewmodel.MainActivitySharedViewModel;
import axis.android.sdk.app.home.viewmodel.MainActivitySharedViewModel_Factory;
import axis.android.sdk.app.home.viewmodel.MainFragmentViewModel;
import axis.android.sdk.app.player.AppLinearPlayerViewModel;
import axis.android.sdk.app.player.AppLinearPlayerViewModel_Factory;
import axis.android.sdk.app.state.AppStateHelper;
import axis.android.sdk.app.templates.page.AppPageFactory;
import axis.android.sdk.app.templates.page.account.ui.DownloadSettingsFragment;
import axis.android.sdk.app.templates.page.account.ui.DownloadSettingsFragment_MembersInjector;
import axis.android.sdk.app.templates.page.epg.EpgFragment;
import axis.android.sdk.app.templates.page.epg.EpgFragment_MembersInjector;
import axis.android.sdk.app.templates.page.epg.overlay.ItemDetailOverlayDialogFragment;
import axis.android.sdk.app.templates.page.epg.overlay.ItemDetailOverlayDialogFragment_MembersInjector;
import axis.android.sdk.app.templates.page.following.FollowingListFragment;
import axis.android.sdk.app.templates.page.following.FollowingListFragment_MembersInjector;
import axis.android.sdk.app.templates.page.sports.SportsDetailFragment;
import axis.android.sdk.app.templates.page.sports.SportsDetailFragment_MembersInjector;
import axis.android.sdk.app.templates.page.webview.WebViewPageFragment;
import axis.android.sdk.chromecast.ChromecastHelper;
import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.EntitlementsService;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.app.di.ApplicationModule_ProvidesContextFactory;
import axis.android.sdk.client.base.adapter.BasePageRowAdapterFactory;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.following.adapter.FollowingListViewModel;
import axis.android.sdk.client.following.adapter.FollowingListViewModel_Factory;
import axis.android.sdk.client.item.ItemDataHelper;
import axis.android.sdk.client.page.PageFragment_MembersInjector;
import axis.android.sdk.client.ui.page.epg.overlay.ItemDetailOverlayDialogViewModel;
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleRemoteDataSource;
import axis.android.sdk.common.network.ConnectivityModel;
import axis.android.sdk.common.playback.PlayerContext;
import axis.android.sdk.navigation.api.FragmentNavigator;
import axis.android.sdk.navigation.api.PageModel;
import axis.android.sdk.navigation.api.PageNavigator;

import javax.inject.Provider;

/**
 * The raw (Provider) casts throughout hand typed providers to factory methods whose parameters are
 * declared raw. These suppressions cover the whole class, so the compiler does not check those
 * arguments and a wrong provider fails only at runtime with a ClassCastException.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerMainComponent {

  // Subcomponent for one MainFragment. It keeps a reference to the parent and reads the parent's
  // providers directly, so the only state it owns is the shared view model provider.
  private static final class MainFragmentSubcomponentImpl
      implements FragmentBindingsModule_MainFragment.MainFragmentSubcomponent {
    private Provider<MainActivitySharedViewModel> mainActivitySharedViewModelProvider;

    private final MainFragmentSubcomponentImpl mainFragmentSubcomponentImpl = this;

    private final MainComponentImpl mainComponentImpl;

    private MainFragmentSubcomponentImpl(
        MainComponentImpl mainComponentImpl, MainFragment fragment) {
      this.mainComponentImpl = mainComponentImpl;

      // initialize has to run inside the constructor. inject passes
      // mainActivitySharedViewModelProvider to the fragment, and if it were not set first the
      // fragment would receive null.
      initialize(fragment);
    }

    /**
     * Creates a new helper per call. Config actions, connectivity and the navigator are read from
     * the parent's providers at that moment.
     */
    private AppStateHelper appStateHelper() {
      return new AppStateHelper((ConfigActions) mainComponentImpl.configActionsProvider.get(), (ConnectivityModel) mainComponentImpl.connectivityModelProvider.get(), (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
    }

    /**
     * Builds a fresh view model, with a fresh AppStateHelper, on every call. Two MainFragments
     * injected through this path never share one.
     */
    private MainFragmentViewModel mainFragmentViewModel() {
      return new MainFragmentViewModel((ContentActions) mainComponentImpl.contentActionsProvider.get(), appStateHelper());
    }

    private void initialize(final MainFragment fragment) {
      // The fragment receives this provider rather than an instance, so the shared view model is
      // not built until the fragment calls get().
      this.mainActivitySharedViewModelProvider = MainActivitySharedViewModel_Factory.create((Provider) mainComponentImpl.contentActionsProvider);
    }

    @Override
    public void inject(MainFragment fragment) {
      injectMainFragment(fragment);
    }

    private MainFragment injectMainFragment(MainFragment instance) {
      MainFragment_MembersInjector.injectViewModelFactory(instance, mainActivitySharedViewModelProvider);
      MainFragment_MembersInjector.injectChromecastHelper(instance, (ChromecastHelper) mainComponentImpl.chromecastHelperProvider.get());
      MainFragment_MembersInjector.injectAppChromecastMediaContext(instance, (AppChromecastMediaContext) mainComponentImpl.provideAppChromecastMediaContextProvider.get());
      MainFragment_MembersInjector.injectFragmentViewModel(instance, mainFragmentViewModel());
      // bottomNavModel() is a parent method, not a provider field, so it is called again on every
      // injection.
      MainFragment_MembersInjector.injectBottomNavModel(instance, mainComponentImpl.bottomNavModel());
      MainFragment_MembersInjector.injectPageFactory(instance, (AppPageFactory) mainComponentImpl.appPageFactoryProvider.get());
      return instance;
    }
  }

  // Subcomponent for one EpgFragment. It holds no providers of its own and resolves everything
  // through the parent at injection time.
  private static final class EpgFragmentSubcomponentImpl
      implements FragmentBindingsModule_EpgFragment.EpgFragmentSubcomponent {
    private final EpgFragmentSubcomponentImpl epgFragmentSubcomponentImpl = this;

    private final MainComponentImpl mainComponentImpl;

    private EpgFragmentSubcomponentImpl(
        MainComponentImpl mainComponentImpl, EpgFragment fragment) {
      this.mainComponentImpl = mainComponentImpl;


    }

    @Override
    public void inject(EpgFragment fragment) {
      injectEpgFragment(fragment);
    }

    /**
     * PageFragment's base fields are injected before EpgFragment's own. The same five base calls
     * are repeated in every page-fragment subcomponent here, so a field added to PageFragment
     * would need a matching call in each of them.
     */
    private EpgFragment injectEpgFragment(EpgFragment instance) {
      PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
      PageFragment_MembersInjector.injectPageModel(instance, (PageModel) mainComponentImpl.providePageModelProvider.get());
      PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, (BasePageRowAdapterFactory) mainComponentImpl.appPageRowAdapterFactoryProvider.get());
      PageFragment_MembersInjector.injectFragmentNavigator(instance, (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
      PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
      // Passes the parent's provider itself, not a view model, so the EPG view model is built only
      // when the fragment asks for it.
      EpgFragment_MembersInjector.injectEpgViewModelFactory(instance, mainComponentImpl.provideEpgFragmentViewModelProvider);
      EpgFragment_MembersInjector.injectItemDataHelper(instance, (ItemDataHelper) mainComponentImpl.provideItemDataProvider.get());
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
      this.mainComponentImpl = mainComponentImpl;


    }

    /**
     * Builds the view model eagerly from five parent dependencies. Each injection gets its own
     * instance, built from whatever those providers return at that moment.
     */
    private ItemDetailOverlayDialogViewModel itemDetailOverlayDialogViewModel() {
      return new ItemDetailOverlayDialogViewModel((EntitlementsService) mainComponentImpl.entitlementsServiceProvider.get(), (ContentActions) mainComponentImpl.contentActionsProvider.get(), mainComponentImpl.playbackHelper(), (ItemDataHelper) mainComponentImpl.provideItemDataProvider.get(), (ScheduleRemoteDataSource) mainComponentImpl.scheduleRemoteDataSourceProvider.get());
    }

    @Override
    public void inject(ItemDetailOverlayDialogFragment fragment) {
      injectItemDetailOverlayDialogFragment(fragment);
    }

    private ItemDetailOverlayDialogFragment injectItemDetailOverlayDialogFragment(
        ItemDetailOverlayDialogFragment instance) {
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
      this.mainComponentImpl = mainComponentImpl;


    }

    @Override
    public void inject(MyDownloadsFragment fragment) {
      injectMyDownloadsFragment(fragment);
    }

    /**
     * Base PageFragment fields come first, then the download-page fields; the five base calls must
     * match those in the other page subcomponents.
     */
    private MyDownloadsFragment injectMyDownloadsFragment(MyDownloadsFragment instance) {
      PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
      PageFragment_MembersInjector.injectPageModel(instance, (PageModel) mainComponentImpl.providePageModelProvider.get());
      PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, (BasePageRowAdapterFactory) mainComponentImpl.appPageRowAdapterFactoryProvider.get());
      PageFragment_MembersInjector.injectFragmentNavigator(instance, (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
      PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
      MyDownloadsFragment_MembersInjector.injectPageNavigator(instance, (PageNavigator) mainComponentImpl.providePageNavigatorProvider.get());
      // Unlike the EPG and sports pages, this view model is built here and passed in as an
      // instance, not as a provider.
      MyDownloadsFragment_MembersInjector.injectMyDownloadsViewModel(instance, mainComponentImpl.myDownloadsViewModel());
      MyDownloadsFragment_MembersInjector.injectConnectivityModel(instance, (ConnectivityModel) mainComponentImpl.connectivityModelProvider.get());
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
      this.mainComponentImpl = mainComponentImpl;


    }

    @Override
    public void inject(DownloadPanelFragment fragment) {
      injectDownloadPanelFragment(fragment);
    }

    private DownloadPanelFragment injectDownloadPanelFragment(DownloadPanelFragment instance) {
      // Only a view model factory is injected. This fragment receives none of the PageFragment
      // base fields.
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
      this.mainComponentImpl = mainComponentImpl;


    }

    @Override
    public void inject(DownloadSettingsFragment fragment) {
      injectDownloadSettingsFragment(fragment);
    }

    private DownloadSettingsFragment injectDownloadSettingsFragment(
        DownloadSettingsFragment instance) {
      PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
      PageFragment_MembersInjector.injectPageModel(instance, (PageModel) mainComponentImpl.providePageModelProvider.get());
      PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, (BasePageRowAdapterFactory) mainComponentImpl.appPageRowAdapterFactoryProvider.get());
      PageFragment_MembersInjector.injectFragmentNavigator(instance, (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
      PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
      // The settings view model is built by the parent at injection time and passed in as an
      // instance.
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
      this.mainComponentImpl = mainComponentImpl;


    }

    @Override
    public void inject(SportsDetailFragment fragment) {
      injectSportsDetailFragment(fragment);
    }

    private SportsDetailFragment injectSportsDetailFragment(SportsDetailFragment instance) {
      PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
      PageFragment_MembersInjector.injectPageModel(instance, (PageModel) mainComponentImpl.providePageModelProvider.get());
      PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, (BasePageRowAdapterFactory) mainComponentImpl.appPageRowAdapterFactoryProvider.get());
      PageFragment_MembersInjector.injectFragmentNavigator(instance, (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
      PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
      // Hands over the parent's provider without calling get(), so the sports view model is
      // created on the fragment's side.
      SportsDetailFragment_MembersInjector.injectViewModelFactory(instance, mainComponentImpl.appSportsDetailPageVmProvider);
      return instance;
    }
  }

  private static final class FollowingListFragmentSubcomponentImpl
      implements FragmentBindingsModule_FollowingListFragment.FollowingListFragmentSubcomponent {
    private Provider<FollowingListViewModel> followingListViewModelProvider;

    private final MainComponentImpl mainComponentImpl;

    private FollowingListFragmentSubcomponentImpl(
        MainComponentImpl mainComponentImpl, FollowingListFragment fragment) {
      this.mainComponentImpl = mainComponentImpl;

      // Sets followingListViewModelProvider before any inject call can read it.
      initialize(fragment);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FollowingListFragment fragment) {
      // Wraps the parent's subscription manager provider. The manager is looked up no earlier than
      // when this provider builds a view model, not when the subcomponent is created.
      this.followingListViewModelProvider = FollowingListViewModel_Factory.create((Provider) mainComponentImpl.providesUserSubscriptionManagerProvider);
    }

    @Override
    public void inject(FollowingListFragment fragment) {
      injectFollowingListFragment(fragment);
    }

    private FollowingListFragment injectFollowingListFragment(FollowingListFragment instance) {
      PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
      PageFragment_MembersInjector.injectPageModel(instance, (PageModel) mainComponentImpl.providePageModelProvider.get());
      PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, (BasePageRowAdapterFactory) mainComponentImpl.appPageRowAdapterFactoryProvider.get());
      PageFragment_MembersInjector.injectFragmentNavigator(instance, (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
      PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
      // Passes this subcomponent's own provider, so the following-list view model is tied to this
      // subcomponent rather than to the parent.
      FollowingListFragment_MembersInjector.injectViewModelFactory(instance, followingListViewModelProvider);
      return instance;
    }
  }

  private static final class WebViewPageFragmentSubcomponentImpl
      implements FragmentBindingsModule_WebViewPageFragment.WebViewPageFragmentSubcomponent {
    private Provider<AppLinearPlayerViewModel> appLinearPlayerViewModelProvider;

    private final WebViewPageFragmentSubcomponentImpl webViewPageFragmentSubcomponentImpl = this;

    private final MainComponentImpl mainComponentImpl;

    private WebViewPageFragmentSubcomponentImpl(
        MainComponentImpl mainComponentImpl, WebViewPageFragment fragment) {
      this.mainComponentImpl = mainComponentImpl;

      // Sets appLinearPlayerViewModelProvider before inject can be called.
      initialize(fragment);
    }

    private AppLinearPlayerViewModel appLinearPlayerViewModel() {
      // Uses the same dependency order as the factory wiring in initialize; changing one without
      // the other leaves the two construction paths building from different arguments.
      return new AppLinearPlayerViewModel(ApplicationModule_ProvidesContextFactory.providesContext(mainComponentImpl.applicationModule), (EntitlementsService) mainComponentImpl.entitlementsServiceProvider.get(), (AccountModel) mainComponentImpl.accountModelProvider.get(), (SessionManager) mainComponentImpl.providesSessionManagerProvider.get(), (PageModel) mainComponentImpl.providePageModelProvider.get(), (ContentActions) mainComponentImpl.contentActionsProvider.get(), (AnalyticsActions) mainComponentImpl.analyticsActionsProvider.get(), (PlayerContext) mainComponentImpl.providesAppPlayerContextProvider.get(), (ChromecastHelper) mainComponentImpl.chromecastHelperProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final WebViewPageFragment fragment) {
      // Arguments are positional and must follow AppLinearPlayerViewModel's constructor order:
      // context, entitlements, account, session, page, content, analytics, player context,
      // chromecast. The raw casts let two swapped providers compile, so any reordering has to be
      // checked by hand.
      this.appLinearPlayerViewModelProvider = AppLinearPlayerViewModel_Factory.create(mainComponentImpl.providesContextProvider, (Provider) mainComponentImpl.entitlementsServiceProvider, (Provider) mainComponentImpl.accountModelProvider, (Provider) mainComponentImpl.providesSessionManagerProvider, (Provider) mainComponentImpl.providePageModelProvider, (Provider) mainComponentImpl.contentActionsProvider, (Provider) mainComponentImpl.analyticsActionsProvider, mainComponentImpl.providesAppPlayerContextProvider, (Provider) mainComponentImpl.chromecastHelperProvider);
    }

    @Override
    public void inject(WebViewPageFragment fragment) {
      injectWebViewPageFragment(fragment);
    }
  }
}
