package axis.android.sdk.app.di;

import axis.android.sdk.app.MainApplication;
import axis.android.sdk.app.MainApplication_MembersInjector;
import axis.android.sdk.app.common.auth.ui.ConfirmPinDialogFragment;
import axis.android.sdk.app.common.auth.ui.ConfirmPinDialogFragment_MembersInjector;
import axis.android.sdk.app.downloads.DownloadActions;
import axis.android.sdk.app.notification.PushListenerService;
import axis.android.sdk.app.notification.PushListenerService_MembersInjector;
import axis.android.sdk.app.notification.segmentation.PushSegmentationManagerApp;
import axis.android.sdk.app.templates.page.AppPageToolbarExtensions;
import axis.android.sdk.app.templates.page.AppPageToolbarExtensions_MembersInjector;
import axis.android.sdk.app.templates.page.following.FollowingListFragment;
import axis.android.sdk.app.templates.page.scale.ui.ScaleLegalsFragment;
import axis.android.sdk.app.templates.page.scale.ui.ScaleLegalsFragment_MembersInjector;
import axis.android.sdk.app.templates.page.scale.ui.ScaleManageAccountFragment;
import axis.android.sdk.app.templates.page.scale.ui.ScaleManageAccountFragment_MembersInjector;
import axis.android.sdk.app.templates.page.scale.ui.ScalePreferenceFragment;
import axis.android.sdk.app.templates.page.scale.ui.ScalePreferenceFragment_MembersInjector;
import axis.android.sdk.app.templates.page.scale.viewmodel.ScaleLegalsViewModel;
import axis.android.sdk.app.templates.page.scale.viewmodel.ScaleManageAccountViewModel;
import axis.android.sdk.app.templates.pageentry.PageEntryFactory;
import axis.android.sdk.app.templates.pageentry.PageEntryFactory_MembersInjector;
import axis.android.sdk.app.templates.pageentry.hero.fragment.Hx1ItemFragment;
import axis.android.sdk.app.templates.pageentry.hero.fragment.Hx1ItemFragment_MembersInjector;
import axis.android.sdk.chromecast.ChromecastHelper;
import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.ChainplayService;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.app.AppClosedEventService;
import axis.android.sdk.client.app.AppClosedEventService_MembersInjector;
import axis.android.sdk.client.app.AppLifecycleObserver;
import axis.android.sdk.client.app.AxisApplication_MembersInjector;
import axis.android.sdk.client.config.ConfigActions;
import axis.android.sdk.client.config.FeatureFlagManager;
import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.debugpreferences.DebugPreferencesFragment;
import axis.android.sdk.client.debugpreferences.DebugPreferencesFragment_MembersInjector;
import axis.android.sdk.client.following.adapter.FollowingListViewModel;
import axis.android.sdk.client.following.adapter.FollowingListViewModel_Factory;
import axis.android.sdk.client.item.ItemDataHelper;
import axis.android.sdk.client.mtribes.MtribesService;
import axis.android.sdk.client.scaleidentity.preference.viewmodel.ScalePreferenceViewModel;
import axis.android.sdk.client.templates.pageentry.hero.viewmodel.Hx1ItemViewModel;
import axis.android.sdk.client.templates.pageentry.hero.viewmodel.Hx1ItemViewModel_Factory;
import axis.android.sdk.client.ui.page.PageViewModel;
import axis.android.sdk.client.ui.page.PageViewModel_MembersInjector;
import axis.android.sdk.client.ui.pageentry.base.viewmodel.PageEntryViewModelFactoryCreator;
import axis.android.sdk.common.network.ConnectivityManager;
import axis.android.sdk.downloads.provider.exoplayer.ExoPlayerDownloadService;
import axis.android.sdk.downloads.provider.exoplayer.ExoPlayerDownloadService_MembersInjector;
import axis.android.sdk.navigation.api.PageNavigator;
import axis.android.sdk.uicomponents.notification.NotificationStyling;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * This groups the main component implementation with one subcomponent per injected Android type.
 * Each subcomponent keeps a reference to the main implementation so it can reach the parent's
 * providers.
 */
public final class DaggerMainComponent {
  /**
   * This holds the application-wide providers. The subcomponents below read these fields through
   * their mainComponentImpl reference, so a binding used both here and in a subcomponent resolves
   * through the same provider object.
   */
  private static final class MainComponentImpl implements MainComponent {
    private Provider<PageNavigator> providePageNavigatorProvider;

    private Provider<ConfigActions> configActionsProvider;

    private Provider<PageEntryViewModelFactoryCreator> pageEntryViewModelFactoryCreatorProvider;

    private Provider<ContentActions> contentActionsProvider;

    private Provider<ConnectivityManager> provideConnectivityManagerProvider;

    private Provider<PreferenceStoreManager> providePreferenceStoreManagerProvider;

    private Provider<DownloadActions> downloadActionsProvider;

    private Provider<ChromecastHelper> chromecastHelperProvider;

    private Provider<AnalyticsActions> analyticsActionsProvider;

    private Provider<AppLifecycleObserver> provideAppLifecycleObserverProvider;

    private Provider<AccountModel> accountModelProvider;

    private Provider<MtribesService> providesMtribesServiceProvider;

    private Provider<PushSegmentationManagerApp> pushSegmentationManagerAppProvider;

    private Provider<PinpointManager> providePinpointManagerProvider;

    private Provider<AWSConfiguration> provideAwsConfigurationProvider;

    private Provider<NotificationStyling> provideStylingProvider;

    private Provider<ChainplayService> chainplayServiceProvider;

    private Provider<ItemDataHelper> provideItemDataProvider;

    private Provider<FeatureFlagManager> provideFeatureFlagManagerProvider;

    private Provider<AccountActions> accountActionsProvider;

    /**
     * Each public inject method forwards to a private injector that writes the fields and returns
     * the same instance it was given.
     */
    @Override
    public void inject(MainApplication app) {
      injectMainApplication(app);
    }

    @Override
    public void inject(PageViewModel pageViewModel) {
      injectPageViewModel(pageViewModel);
    }

    @Override
    public void inject(PageEntryFactory pageEntryFactory) {
      injectPageEntryFactory(pageEntryFactory);
    }

    @Override
    public void inject(AppPageToolbarExtensions extensions) {
      injectAppPageToolbarExtensions(extensions);
    }

    @Override
    public void inject(PushListenerService notificationListenerService) {
      injectPushListenerService(notificationListenerService);
    }

    /**
     * Each getter calls get() on its provider every time. Whether callers see one shared object
     * depends on how that provider is scoped.
     */
    @Override
    public ConfigActions getConfigActions() {
      return configActionsProvider.get();
    }

    @Override
    public AccountActions getAccountActions() {
      return accountActionsProvider.get();
    }

    @Override
    public ContentActions getContentActions() {
      return contentActionsProvider.get();
    }

    @Override
    public PageNavigator getPageNavigator() {
      return providePageNavigatorProvider.get();
    }

    @Override
    public AnalyticsActions getAnalyticsActions() {
      return analyticsActionsProvider.get();
    }

    /**
     * This fills the application's fields in layers: first the DaggerApplication field, then the
     * AxisApplication fields, then MainApplication's own. Every provider here except mtribes is
     * resolved immediately, so all of those objects exist once application injection returns.
     */
    private MainApplication injectMainApplication(MainApplication instance) {
      // Each of the two android injector fields gets its own call to
      // dispatchingAndroidInjectorOfObject(), one for DaggerApplication and one for
      // AxisApplication.
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      AxisApplication_MembersInjector.injectAxisAnalyticsDispatcher(instance, axisAnalyticsDispatcher());
      AxisApplication_MembersInjector.injectAppLifecycleObserver(instance, provideAppLifecycleObserverProvider.get());
      AxisApplication_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      AxisApplication_MembersInjector.injectConnectivityManager(instance, provideConnectivityManagerProvider.get());
      AxisApplication_MembersInjector.injectAccountModel(instance, accountModelProvider.get());
      // The mtribes service is handed over as a Lazy built by DoubleCheck around its provider, so
      // it is not created while the application is injected. The first get() on the Lazy builds
      // it, and later calls on the same Lazy return that same object.
      AxisApplication_MembersInjector.injectMtribesService(instance, DoubleCheck.lazy(providesMtribesServiceProvider));
      AxisApplication_MembersInjector.injectAnalyticsActions(instance, analyticsActionsProvider.get());
      AxisApplication_MembersInjector.injectPreferenceStoreManager(instance, providePreferenceStoreManagerProvider.get());
      MainApplication_MembersInjector.injectPushSegmentationManagerApp(instance, pushSegmentationManagerAppProvider.get());
      // The Pinpoint manager comes from the same provider that the push listener service uses. The
      // two only share one instance if that provider returns the same object on every get().
      MainApplication_MembersInjector.injectSetPinpointManager(instance, providePinpointManagerProvider.get());
      MainApplication_MembersInjector.injectSetAwsConfiguration(instance, provideAwsConfigurationProvider.get());
      return instance;
    }

    /**
     * Content actions and the factory creator are supplied together in a single method-injection
     * call, so PageViewModel receives both at once rather than through separate field setters.
     */
    private PageViewModel injectPageViewModel(PageViewModel instance) {
      PageViewModel_MembersInjector.injectInitialiseDependencies(instance, contentActionsProvider.get(), pageEntryViewModelFactoryCreatorProvider.get());
      return instance;
    }

    /**
     * The providers here are resolved on each call, while the large list mapper, the two legacy
     * view holder factories and the open-details use case are built by local methods each time a
     * factory is injected.
     */
    private PageEntryFactory injectPageEntryFactory(PageEntryFactory instance) {
      PageEntryFactory_MembersInjector.injectContentActions(instance, contentActionsProvider.get());
      PageEntryFactory_MembersInjector.injectDownloadActions(instance, downloadActionsProvider.get());
      PageEntryFactory_MembersInjector.injectChainplayService(instance, chainplayServiceProvider.get());
      PageEntryFactory_MembersInjector.injectItemDataHelper(instance, provideItemDataProvider.get());
      PageEntryFactory_MembersInjector.injectLargeListMapper(instance, largeListMapper());
      PageEntryFactory_MembersInjector.injectC1Factory(instance, c1LegacyViewHolderFactory());
      PageEntryFactory_MembersInjector.injectSt1Factory(instance, sT1LegacyViewHolderFactory());
      PageEntryFactory_MembersInjector.injectOpenDetailsUseCase(instance, openDetailsUseCase());
      PageEntryFactory_MembersInjector.injectFeatureFlagManager(instance, provideFeatureFlagManagerProvider.get());
      return instance;
    }

    /**
     * The toolbar extensions get a bottom nav model built by a local method on every injection,
     * and the Chromecast helper comes from its provider.
     */
    private AppPageToolbarExtensions injectAppPageToolbarExtensions(AppPageToolbarExtensions instance) {
      AppPageToolbarExtensions_MembersInjector.injectChromecastHelper(instance, chromecastHelperProvider.get());
      AppPageToolbarExtensions_MembersInjector.injectBottomNavModel(instance, bottomNavModel());
      return instance;
    }

    private PushListenerService injectPushListenerService(PushListenerService instance) {
      PushListenerService_MembersInjector.injectNotificationStyling(instance, provideStylingProvider.get());
      // This uses the same Pinpoint provider as the application injection, so any scoping of that
      // provider decides whether the service and the application see one manager.
      PushListenerService_MembersInjector.injectSetPinpointManager(instance, providePinpointManagerProvider.get());
      return instance;
    }

  }

  /**
   * This injects AppClosedEventService, which needs only content actions from the parent
   * component.
   */
  private static final class AppClosedEventServiceSubcomponentImpl implements ServiceBindingsModule_AppClosedEventService.AppClosedEventServiceSubcomponent {
    private final AppClosedEventServiceSubcomponentImpl appClosedEventServiceSubcomponentImpl = this;

    private final MainComponentImpl mainComponentImpl;

    private AppClosedEventServiceSubcomponentImpl(MainComponentImpl mainComponentImpl,
        AppClosedEventService service) {
      this.mainComponentImpl = mainComponentImpl;

    }

    @Override
    public void inject(AppClosedEventService service) {
      injectAppClosedEventService(service);
    }

    private AppClosedEventService injectAppClosedEventService(AppClosedEventService instance) {
      AppClosedEventService_MembersInjector.injectContentActions(instance, mainComponentImpl.contentActionsProvider.get());
      return instance;
    }

  }

  /**
   * The download manager and download context both come from parent providers. This subcomponent
   * holds no providers of its own.
   */
  private static final class ExoPlayerDownloadServiceSubcomponentImpl implements ServiceBindingsModule_ExoPlayerDownloadService.ExoPlayerDownloadServiceSubcomponent {
    private final ExoPlayerDownloadServiceSubcomponentImpl exoPlayerDownloadServiceSubcomponentImpl = this;

    private final MainComponentImpl mainComponentImpl;

    private ExoPlayerDownloadServiceSubcomponentImpl(MainComponentImpl mainComponentImpl,
        ExoPlayerDownloadService service) {
      this.mainComponentImpl = mainComponentImpl;

    }

    @Override
    public void inject(ExoPlayerDownloadService service) {
      injectExoPlayerDownloadService(service);
    }

    private ExoPlayerDownloadService injectExoPlayerDownloadService(ExoPlayerDownloadService instance) {
      ExoPlayerDownloadService_MembersInjector.injectExoDownloadManager(instance, mainComponentImpl.providesDownloadManagerProvider.get());
      ExoPlayerDownloadService_MembersInjector.injectExoPlayerDownloadContext(instance, mainComponentImpl.providesExoPlayerDownloadContextProvider.get());
      return instance;
    }

  }

  private static final class ScalePreferenceFragmentSubcomponentImpl implements FragmentBindingsModule_ScalePreferenceFragment.ScalePreferenceFragmentSubcomponent {
    private final ScalePreferenceFragmentSubcomponentImpl scalePreferenceFragmentSubcomponentImpl = this;

    private final MainComponentImpl mainComponentImpl;

    private ScalePreferenceFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl,
        ScalePreferenceFragment fragment) {
      this.mainComponentImpl = mainComponentImpl;

    }

    /**
     * A new ScalePreferenceViewModel is constructed on every call. It is not cached, so each
     * injected fragment gets its own view model, while content actions and connectivity come from
     * the shared parent providers.
     */
    private ScalePreferenceViewModel scalePreferenceViewModel(
        ) {
      return new ScalePreferenceViewModel(mainComponentImpl.contentActionsProvider.get(), mainComponentImpl.connectivityModelProvider.get());
    }

    @Override
    public void inject(ScalePreferenceFragment fragment) {
      injectScalePreferenceFragment(fragment);
    }

    private ScalePreferenceFragment injectScalePreferenceFragment(
        ScalePreferenceFragment instance) {
      ScalePreferenceFragment_MembersInjector.injectScalePreferenceViewModel(instance, scalePreferenceViewModel());
      return instance;
    }

  }

  private static final class ConfirmPinDialogFragmentSubcomponentImpl implements FragmentBindingsModule_ConfirmPinDialogFragment.ConfirmPinDialogFragmentSubcomponent {
    private final ConfirmPinDialogFragmentSubcomponentImpl confirmPinDialogFragmentSubcomponentImpl = this;

    private final MainComponentImpl mainComponentImpl;

    private ConfirmPinDialogFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl,
        ConfirmPinDialogFragment fragment) {
      this.mainComponentImpl = mainComponentImpl;

    }

    @Override
    public void inject(ConfirmPinDialogFragment dialogFragment) {
      injectConfirmPinDialogFragment(dialogFragment);
    }

    /**
     * The PIN helper is fetched from the parent provider on every injection, so each dialog gets
     * whatever that provider returns at that moment.
     */
    private ConfirmPinDialogFragment injectConfirmPinDialogFragment(ConfirmPinDialogFragment instance) {
      ConfirmPinDialogFragment_MembersInjector.injectPinHelper(instance, mainComponentImpl.pinHelperProvider.get());
      return instance;
    }

  }

  private static final class ScaleManageAccountFragmentSubcomponentImpl implements FragmentBindingsModule_ScaleManageAccountFragment.ScaleManageAccountFragmentSubcomponent {
    private final ScaleManageAccountFragmentSubcomponentImpl scaleManageAccountFragmentSubcomponentImpl = this;

    private final MainComponentImpl mainComponentImpl;

    private ScaleManageAccountFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl,
        ScaleManageAccountFragment fragment) {
      this.mainComponentImpl = mainComponentImpl;

    }

    /**
     * A fresh view model is built on every call. Connectivity is passed first and content actions
     * second, the reverse of the order used for the preference view model.
     */
    private ScaleManageAccountViewModel scaleManageAccountViewModel(
        ) {
      return new ScaleManageAccountViewModel(mainComponentImpl.connectivityModelProvider.get(), mainComponentImpl.contentActionsProvider.get());}

    @Override
    public void inject(ScaleManageAccountFragment fragment) {
      injectScaleManageAccountFragment(fragment);
    }

    private ScaleManageAccountFragment injectScaleManageAccountFragment(
        ScaleManageAccountFragment instance) {
      ScaleManageAccountFragment_MembersInjector.injectViewModel(instance, scaleManageAccountViewModel());
      ScaleManageAccountFragment_MembersInjector.injectFragmentNavigator(instance, mainComponentImpl.provideFragmentNavigatorProvider.get());
      return instance;
    }

  }

  private static final class ScaleLegalsFragmentSubcomponentImpl implements FragmentBindingsModule_ScaleLegalsFragment.ScaleLegalsFragmentSubcomponent {
    private final ScaleLegalsFragmentSubcomponentImpl scaleLegalsFragmentSubcomponentImpl = this;

    private final MainComponentImpl mainComponentImpl;

    private ScaleLegalsFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl,
        ScaleLegalsFragment fragment) {
      this.mainComponentImpl = mainComponentImpl;

    }

    /**
     * A new view model is built on each injection, with the same argument order as the
     * manage-account one: connectivity, then content actions.
     */
    private ScaleLegalsViewModel scaleLegalsViewModel() {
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

    private Provider<Hx1ItemViewModel> hx1ItemViewModelProvider;

    private Hx1ItemFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl,
        Hx1ItemFragment fragment) {
      this.mainComponentImpl = mainComponentImpl;

      initialize(fragment);

    }

    private void initialize(final Hx1ItemFragment fragment) {
      // The view model factory is given the parent's providers, not resolved objects. Content
      // actions, playback helper and countdown timer are therefore only looked up when a view
      // model is actually created, not when this subcomponent is built.
      this.hx1ItemViewModelProvider = Hx1ItemViewModel_Factory.create(mainComponentImpl.contentActionsProvider, mainComponentImpl.playbackHelperProvider, mainComponentImpl.provideCountDownTimerProvider);
    }

    @Override
    public void inject(Hx1ItemFragment fragment) {
      injectHx1ItemFragment(fragment);
    }

    private Hx1ItemFragment injectHx1ItemFragment(Hx1ItemFragment instance) {
      // The fragment gets the parent's dispatching android injector so it can inject child
      // fragments through the same bindings.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, mainComponentImpl.dispatchingAndroidInjectorOfObject());
      // The fragment receives the provider itself rather than a view model. Each get() on it goes
      // through Hx1ItemViewModel_Factory, so the fragment decides when, and how often, a view
      // model is made.
      Hx1ItemFragment_MembersInjector.injectFactory(instance, hx1ItemViewModelProvider);
      return instance;
    }

  }

  private static final class DebugPreferencesFragmentSubcomponentImpl implements FragmentBindingsModule_DebugPreferencesFragment.DebugPreferencesFragmentSubcomponent {
    private final DebugPreferencesFragmentSubcomponentImpl debugPreferencesFragmentSubcomponentImpl = this;

    private final MainComponentImpl mainComponentImpl;

    private DebugPreferencesFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl,
        DebugPreferencesFragment fragment) {
      this.mainComponentImpl = mainComponentImpl;

    }

    @Override
    public void inject(DebugPreferencesFragment fragment) {
      injectDebugPreferencesFragment(fragment);
    }

    /**
     * The debug screen gets the same preference store and feature flag providers that the
     * application and the page entry factory use.
     */
    private DebugPreferencesFragment injectDebugPreferencesFragment(
        DebugPreferencesFragment instance) {
      DebugPreferencesFragment_MembersInjector.injectStoreManager(instance, mainComponentImpl.providePreferenceStoreManagerProvider.get());
      DebugPreferencesFragment_MembersInjector.injectFeatureFlagManager(instance, mainComponentImpl.provideFeatureFlagManagerProvider.get());
      return instance;
    }

  }

  private static final class FollowingListFragmentSubcomponentImpl implements FragmentBindingsModule_FollowingListFragment.FollowingListFragmentSubcomponent {
    private final FollowingListFragmentSubcomponentImpl followingListFragmentSubcomponentImpl = this;

    private final MainComponentImpl mainComponentImpl;

    private Provider<FollowingListViewModel> followingListViewModelProvider;

    private FollowingListFragmentSubcomponentImpl(MainComponentImpl mainComponentImpl,
        FollowingListFragment fragment) {
      this.mainComponentImpl = mainComponentImpl;

      initialize(fragment);

    }

    private void initialize(final FollowingListFragment fragment) {
      // Six parent providers are passed straight through, in the order the FollowingListViewModel
      // factory expects. Nothing is resolved here; every dependency is fetched from the parent
      // only when the factory's get() runs.
      this.followingListViewModelProvider = FollowingListViewModel_Factory.create(mainComponentImpl.provideProfileActionsProvider, mainComponentImpl.resourceProvider, mainComponentImpl.connectivityModelProvider, mainComponentImpl.provideDeviceContextProvider, mainComponentImpl.contentActionsProvider, mainComponentImpl.pageEntryViewModelFactoryCreatorProvider);
    }

    @Override
    public void inject(FollowingListFragment fragment) {
      injectFollowingListFragment(fragment);
    }
  }
}
