package axis.android.sdk.app.di;

import android.media.AudioManager;
import axis.android.sdk.app.chromecast.AppChromecastMediaContext;
import axis.android.sdk.app.player.AppLinearPlayerViewModel;
import axis.android.sdk.app.player.AppLinearPlayerViewModel_Factory;
import axis.android.sdk.app.player.AppPlayerFragment;
import axis.android.sdk.app.player.EmbeddedPlaybackFragment_MembersInjector;
import axis.android.sdk.app.player.LinearPlayerFragment;
import axis.android.sdk.app.player.LinearPlayerFragment_MembersInjector;
import axis.android.sdk.app.profile.ui.SwitchProfileFragment;
import axis.android.sdk.app.profile.ui.SwitchProfileFragment_MembersInjector;
import axis.android.sdk.app.profile.viewmodel.SwitchProfileViewModel;
import axis.android.sdk.app.templates.page.PlaceHolderPageFragment;
import axis.android.sdk.app.templates.page.base.BaseStaticPageFragment;
import axis.android.sdk.app.templates.page.category.CategoryFragment_MembersInjector;
import axis.android.sdk.app.templates.page.forgotpassword.ForgotPasswordFragment;
import axis.android.sdk.app.templates.page.forgotpassword.ForgotPasswordFragment_MembersInjector;
import axis.android.sdk.app.templates.page.forgotpassword.ForgotPasswordViewModel;
import axis.android.sdk.app.templates.page.listdetail.ListDetailFragment;
import axis.android.sdk.app.templates.page.listdetail.ListDetailFragment_MembersInjector;
import axis.android.sdk.app.templates.page.listdetail.ListDetailViewModel;
import axis.android.sdk.app.templates.page.listdetail.ListDetailViewModel_Factory;
import axis.android.sdk.app.templates.page.webview.WebViewPageFragment;
import axis.android.sdk.app.templates.pageentry.itemdetail.fragment.EpisodeInfoDialogFragment;
import axis.android.sdk.app.templates.pageentry.itemdetail.fragment.EpisodeInfoDialogFragment_MembersInjector;
import axis.android.sdk.chromecast.ChromecastHelper;
import axis.android.sdk.client.account.AccountContentHelper;
import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.EntitlementsService;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.app.di.ApplicationModule_ProvidesContextFactory;
import axis.android.sdk.client.base.adapter.BasePageRowAdapterFactory;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.itementry.ItemActions;
import axis.android.sdk.client.item.ItemDataHelper;
import axis.android.sdk.client.page.PageFragment_MembersInjector;
import axis.android.sdk.client.ui.pageentry.linear.SoundStateStore;
import axis.android.sdk.common.network.ConnectivityModel;
import axis.android.sdk.common.playback.PlayerContext;
import axis.android.sdk.navigation.api.FragmentNavigator;
import axis.android.sdk.navigation.api.PageModel;
import axis.android.sdk.player.BasePlayerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Holds one subcomponent type per fragment class. Each keeps only its own per-fragment providers
 * and reads every other binding from the shared MainComponentImpl, so what a fragment receives
 * depends on what that parent graph hands out.
 */
public final class DaggerMainComponent {
  /**
   * Injects the five PageFragment members only. There are no playback or category members here,
   * unlike WebViewPageFragment and ListDetailFragment.
   */
  private static final class BaseStaticPageFragmentSubcomponentImpl
      implements FragmentBindingsModule_BaseStaticPageFragment.BaseStaticPageFragmentSubcomponent {
    private final BaseStaticPageFragmentSubcomponentImpl baseStaticPageFragmentSubcomponentImpl =
        this;

    /**
     * Parent graph that every lookup in this class goes through. It is set once in the constructor
     * and never replaced.
     */
    private final MainComponentImpl mainComponentImpl;

    /**
     * The fragment argument is neither stored nor read here. Injection takes its target from
     * inject().
     */
    private BaseStaticPageFragmentSubcomponentImpl(
        MainComponentImpl mainComponentImpl, BaseStaticPageFragment fragment) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public void inject(BaseStaticPageFragment fragment) {
      injectBaseStaticPageFragment(fragment);
    }

    /**
     * Returns the same fragment it received, and inject() discards the result.
     */
    private BaseStaticPageFragment injectBaseStaticPageFragment(
        BaseStaticPageFragment baseStaticPageFragment) {
      // Page fragments get namedViewModelProviderFactory2(), while LinearPlayerFragment gets
      // namedViewModelProviderFactory(). Keep these pairings when adding a fragment that shares
      // either base.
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

  /**
   * Sets the page members, then the embedded-playback members, then the category item helper, in
   * the same order as ListDetailFragment.
   */
  private static final class WebViewPageFragmentSubcomponentImpl
      implements FragmentBindingsModule_WebViewPageFragment.WebViewPageFragmentSubcomponent {
    private Provider<AppLinearPlayerViewModel> appLinearPlayerViewModelProvider;

    private final MainComponentImpl mainComponentImpl;

    private WebViewPageFragment injectWebViewPageFragment(WebViewPageFragment webViewPageFragment) {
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
      EmbeddedPlaybackFragment_MembersInjector.injectAudioManager(
          webViewPageFragment, (AudioManager) mainComponentImpl.providesAudioManagerProvider.get());
      // The main player view model is supplied both as a provider and as a ready instance from
      // playerViewModel(), so the fragment can create further ones beside the injected one.
      EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModelFactory(
          webViewPageFragment, mainComponentImpl.playerViewModelProvider);
      EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModelFactory(
          webViewPageFragment, appLinearPlayerViewModelProvider);
      EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModel(
          webViewPageFragment, appLinearPlayerViewModel());
      EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModel(
          webViewPageFragment, mainComponentImpl.playerViewModel());
      EmbeddedPlaybackFragment_MembersInjector.injectSoundStateStore(
          webViewPageFragment, (SoundStateStore) mainComponentImpl.soundStateStoreProvider.get());
      CategoryFragment_MembersInjector.injectItemDataHelper(
          webViewPageFragment, (ItemDataHelper) mainComponentImpl.provideItemDataProvider.get());
      return webViewPageFragment;
    }
  }

  private static final class PlaceHolderPageFragmentSubcomponentImpl
      implements FragmentBindingsModule_PlaceHolderPageFragment.PlaceHolderPageFragmentSubcomponent {
    private final PlaceHolderPageFragmentSubcomponentImpl
        placeHolderPageFragmentSubcomponentImpl = this;

    private final MainComponentImpl mainComponentImpl;

    private PlaceHolderPageFragmentSubcomponentImpl(
        MainComponentImpl mainComponentImpl, PlaceHolderPageFragment fragment) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public void inject(PlaceHolderPageFragment fragment) {
      injectPlaceHolderPageFragment(fragment);
    }

    private PlaceHolderPageFragment injectPlaceHolderPageFragment(
        PlaceHolderPageFragment placeHolderPageFragment) {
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
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public void inject(SwitchProfileFragment fragment) {
      injectSwitchProfileFragment(fragment);
    }

    /**
     * Builds a new SwitchProfileViewModel on every call. Each injection of the fragment, including
     * after recreation, gets a fresh instance that shares state with earlier ones only through the
     * three objects taken from the parent graph.
     */
    private SwitchProfileViewModel switchProfileViewModel() {
      return new SwitchProfileViewModel(
          (AccountContentHelper) mainComponentImpl.accountContentHelperProvider.get(),
          (ContentActions) mainComponentImpl.contentActionsProvider.get(),
          (ConnectivityModel) mainComponentImpl.connectivityModelProvider.get());
    }

    private SwitchProfileFragment injectSwitchProfileFragment(
        SwitchProfileFragment switchProfileFragment) {
      SwitchProfileFragment_MembersInjector.injectSwitchProfileViewModel(
          switchProfileFragment, switchProfileViewModel());
      SwitchProfileFragment_MembersInjector.injectChromecastHelper(
          switchProfileFragment, (ChromecastHelper) mainComponentImpl.chromecastHelperProvider.get()
      );
      return switchProfileFragment;
    }
  }

  /**
   * Injects the same members as WebViewPageFragment, in the same order, and adds the list-detail
   * view model provider last.
   */
  private static final class ListDetailFragmentSubcomponentImpl
      implements FragmentBindingsModule_ListDetailFragment.ListDetailFragmentSubcomponent {
    /**
     * Assigned once in initialize(). inject() passes this same provider object to every fragment
     * this subcomponent injects.
     */
    private Provider<AppLinearPlayerViewModel> appLinearPlayerViewModelProvider;

    private Provider<ListDetailViewModel> listDetailViewModelProvider;

    private final ListDetailFragmentSubcomponentImpl listDetailFragmentSubcomponentImpl = this;

    private final MainComponentImpl mainComponentImpl;

    /**
     * initialize() must run inside the constructor: inject() reads both provider fields, which
     * would still be null if injection came first.
     */
    private ListDetailFragmentSubcomponentImpl(
        MainComponentImpl mainComponentImpl, ListDetailFragment fragment) {
      this.mainComponentImpl = mainComponentImpl;

      initialize(fragment);
    }

    /**
     * Builds a new linear player view model on every call. It uses the same nine dependencies, in
     * the same order, as the provider set up in initialize(), so a change to the view model's
     * constructor must be made in both places.
     */
    private AppLinearPlayerViewModel appLinearPlayerViewModel() {
      // Takes the context directly from the application module, whereas initialize() goes through
      // providesContextProvider.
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
      // A Dagger _Factory is unscoped, so each get() constructs a new AppLinearPlayerViewModel.
      // Instances the fragment creates through it are separate from the one injected in
      // injectListDetailFragment().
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
      // Handed to the fragment as a provider, not an instance. The list-detail view model is built
      // only when the fragment calls get(), and is built again on each call.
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
      // This instance comes fresh from appLinearPlayerViewModel() and is a different object from
      // anything appLinearPlayerViewModelProvider later yields.
      EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModel(
          listDetailFragment, appLinearPlayerViewModel());
      EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModel(
          listDetailFragment, mainComponentImpl.playerViewModel());
      EmbeddedPlaybackFragment_MembersInjector.injectSoundStateStore(
          listDetailFragment, (SoundStateStore) mainComponentImpl.soundStateStoreProvider.get());
      CategoryFragment_MembersInjector.injectItemDataHelper(
          listDetailFragment, (ItemDataHelper) mainComponentImpl.provideItemDataProvider.get());
      // The only ListDetailFragment-specific member. Everything above it is shared with the other
      // page fragments.
      ListDetailFragment_MembersInjector.injectViewModelProvider(
          listDetailFragment, listDetailViewModelProvider);
      return listDetailFragment;
    }
  }

  /**
   * Injects only the view model, which is built anew on each injection from content actions and
   * connectivity.
   */
  private static final class ForgotPasswordFragmentSubcomponentImpl
      implements FragmentBindingsModule_ForgotPasswordFragment.ForgotPasswordFragmentSubcomponent {
    private final ForgotPasswordFragmentSubcomponentImpl forgotPasswordFragmentSubcomponentImpl =
        this;

    private final MainComponentImpl mainComponentImpl;

    private ForgotPasswordFragmentSubcomponentImpl(
        MainComponentImpl mainComponentImpl, ForgotPasswordFragment fragment) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public void inject(ForgotPasswordFragment fragment) {
      injectForgotPasswordFragment(fragment);
    }

    private ForgotPasswordViewModel forgotPasswordViewModel() {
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

  /**
   * Needs nothing from the parent graph except item actions.
   */
  private static final class EpisodeInfoDialogFragmentSubcomponentImpl
      implements FragmentBindingsModule_EpisodeInfoDialogFragment.EpisodeInfoDialogFragmentSubcomponent {
    private final EpisodeInfoDialogFragmentSubcomponentImpl
        episodeInfoDialogFragmentSubcomponentImpl = this;

    private final MainComponentImpl mainComponentImpl;

    private EpisodeInfoDialogFragmentSubcomponentImpl(
        MainComponentImpl mainComponentImpl, EpisodeInfoDialogFragment fragment) {
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public void inject(EpisodeInfoDialogFragment fragment) {
      injectEpisodeInfoDialogFragment(fragment);
    }

    private EpisodeInfoDialogFragment injectEpisodeInfoDialogFragment(
        EpisodeInfoDialogFragment episodeInfoDialogFragment) {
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
      this.mainComponentImpl = mainComponentImpl;
    }

    @Override
    public void inject(AppPlayerFragment fragment) {
      injectAppPlayerFragment(fragment);
    }
  }

  /**
   * Uses BasePlayerFragment members instead of PageFragment ones. It receives only a provider for
   * the linear player view model and never a prebuilt instance.
   */
  private static final class LinearPlayerFragmentSubcomponentImpl
      implements FragmentBindingsModule_LinearPlayerFragment.LinearPlayerFragmentSubcomponent {
    private Provider<AppLinearPlayerViewModel> appLinearPlayerViewModelProvider;

    private final LinearPlayerFragmentSubcomponentImpl linearPlayerFragmentSubcomponentImpl = this;

    private final MainComponentImpl mainComponentImpl;

    private LinearPlayerFragmentSubcomponentImpl(
        MainComponentImpl mainComponentImpl, LinearPlayerFragment fragment) {
      this.mainComponentImpl = mainComponentImpl;

      // Must run before any inject() call, since injectLinearPlayerFragment() passes on the
      // provider assigned here.
      initialize(fragment);
    }

    private void initialize(final LinearPlayerFragment fragment) {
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
      // Player fragments take namedViewModelProviderFactory(), not the ...2() variant that page
      // fragments use.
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
      // No linear player view model is created at injection time. Each get() on this unscoped
      // provider constructs a new one with the nine parent bindings listed in initialize().
      LinearPlayerFragment_MembersInjector.injectLinearPlayerViewModelFactory(
          instance, appLinearPlayerViewModelProvider);
      return instance;
    }
  }
}
