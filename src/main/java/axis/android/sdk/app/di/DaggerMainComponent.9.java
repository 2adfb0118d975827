package axis.android.sdk.app.di;

import android.media.AudioManager;
import axis.android.sdk.app.chromecast.AppChromecastMediaContext;
import axis.android.sdk.app.drawer.fragment.AccountContentFragment;
import axis.android.sdk.app.drawer.fragment.AccountContentFragment_MembersInjector;
import axis.android.sdk.app.player.AppLinearPlayerViewModel;
import axis.android.sdk.app.player.AppLinearPlayerViewModel_Factory;
import axis.android.sdk.app.player.EmbeddedPlaybackFragment;
import axis.android.sdk.app.player.EmbeddedPlaybackFragment_MembersInjector;
import axis.android.sdk.app.templates.page.category.CategoryFragment;
import axis.android.sdk.app.templates.page.channeldetail.ChannelDetailFragment;
import axis.android.sdk.app.templates.page.channeldetail.ChannelDetailFragment_MembersInjector;
import axis.android.sdk.app.templates.page.itemdetail.ItemDetailFragment;
import axis.android.sdk.app.templates.page.itemdetail.ItemDetailFragment_MembersInjector;
import axis.android.sdk.app.templates.page.itemdetail.ItemDetailPageVm;
import axis.android.sdk.app.templates.page.itemdetail.ItemDetailPageVm_Factory;
import axis.android.sdk.app.templates.page.search.SearchFragment;
import axis.android.sdk.app.templates.page.search.SearchFragment_MembersInjector;
import axis.android.sdk.chromecast.ChromecastHelper;
import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.EntitlementsService;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.app.di.ApplicationModule_ProvidesContextFactory;
import axis.android.sdk.client.base.adapter.BasePageRowAdapterFactory;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.item.ItemDataHelper;
import axis.android.sdk.client.legacysearch.SearchViewModel;
import axis.android.sdk.client.legacysearch.SearchViewModel_Factory;
import axis.android.sdk.client.page.PageFragment_MembersInjector;
import axis.android.sdk.client.ui.pageentry.linear.SoundStateStore;
import axis.android.sdk.common.playback.PlayerContext;
import axis.android.sdk.navigation.api.FragmentNavigator;
import axis.android.sdk.navigation.api.PageModel;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerMainComponent {
  // Builds the dependencies for one SearchFragment. The view-model provider is created once, in
  // the constructor, and is then handed to the fragment as a factory rather than as a finished
  // view model.
  private static final class SearchFragmentSubcomponentImpl implements FragmentBindingsModule_SearchFragment.SearchFragmentSubcomponent {
    private Provider<SearchViewModel> searchViewModelProvider;

    private final MainComponentImpl mainComponentImpl;

    private SearchFragmentSubcomponentImpl(final MainComponentImpl mainComponentImpl,
        final SearchFragment searchFragmentParam) {

      // This must be assigned before initialize runs, because initialize reads the shared
      // providers through this field; swapping the two lines throws a NullPointerException.
      this.mainComponentImpl = mainComponentImpl;
      this.initialize(searchFragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SearchFragment searchFragmentParam) {
      // The arguments are positional and must follow the SearchViewModel constructor order.
      // Several of them share the same holder, so a reorder can still compile while wiring the
      // wrong dependency.
      this.searchViewModelProvider = SearchViewModel_Factory
          .create(mainComponentImpl.resourceProvider, mainComponentImpl.connectivityModelProvider,
              mainComponentImpl.provideDeviceContextProvider, mainComponentImpl.searchActionsProvider, mainComponentImpl.provideRecentSearchControllerProvider, mainComponentImpl.contentActionsProvider, mainComponentImpl.pageEntryViewModelFactoryCreatorProvider);
    }

    @Override
    public void inject(final SearchFragment searchFragment) {
      injectSearchFragment(searchFragment);
    }

    /**
     * Members of the page base class are set first, then the search-specific factory. Each cast
     * narrows the result of a raw Provider.get(), so a binding of the wrong type fails with a
     * ClassCastException here, when the fragment is injected, not when the component is built.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
      PageFragment_MembersInjector.injectPageModel(instance, (PageModel) mainComponentImpl.providePageModelProvider.get());
      PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, (BasePageRowAdapterFactory) mainComponentImpl.appPageRowAdapterFactoryProvider.get());
      PageFragment_MembersInjector.injectFragmentNavigator(instance, (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
      PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
      // The fragment receives the Provider itself, so a SearchViewModel is created only when the
      // fragment asks for one, and it can ask more than once.
      SearchFragment_MembersInjector.injectFactory(instance, searchViewModelProvider);
      return instance;
    }
  }

  private static final class AccountContentFragmentSubcomponentImpl implements FragmentBindingsModule_AccountContentFragment.AccountContentFragmentSubcomponent {
    private final MainComponentImpl mainComponentImpl;

    private final AccountContentFragmentSubcomponentImpl accountContentFragmentSubcomponentImpl = this;

    private AccountContentFragmentSubcomponentImpl(final MainComponentImpl mainComponentImpl,
        final AccountContentFragment accountContentFragmentParam) {

      this.mainComponentImpl = mainComponentImpl;

    }

    @Override
    public void inject(final AccountContentFragment accountContentFragment) {
      injectAccountContentFragment(accountContentFragment);
    }

    /**
     * Only the view model is injected. This fragment is not given the page-fragment members that
     * the other fragments here receive.
     */
    private AccountContentFragment injectAccountContentFragment(AccountContentFragment instance) {
      AccountContentFragment_MembersInjector.injectAccountContentViewModel(instance, mainComponentImpl.accountContentViewModel());
      return instance;
    }
  }

  // Builds the dependencies for one ItemDetailFragment. The ItemDetailPageVm provider here takes
  // the same five dependencies as the one in ChannelDetailFragmentSubcomponentImpl, so a change to
  // one should be made to both.
  private static final class ItemDetailFragmentSubcomponentImpl implements FragmentBindingsModule_ItemDetailFragment.ItemDetailFragmentSubcomponent {
    private Provider<ItemDetailPageVm> itemDetailPageVmProvider;

    private final MainComponentImpl mainComponentImpl;

    private final ItemDetailFragmentSubcomponentImpl itemDetailFragmentSubcomponentImpl = this;

    private ItemDetailFragmentSubcomponentImpl(final MainComponentImpl mainComponentImpl,
        final ItemDetailFragment itemDetailFragmentParam) {

      this.mainComponentImpl = mainComponentImpl;
      this.initialize(itemDetailFragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ItemDetailFragment itemDetailFragmentParam) {
      this.itemDetailPageVmProvider = ItemDetailPageVm_Factory.create(mainComponentImpl.resourceProvider, mainComponentImpl.connectivityModelProvider, mainComponentImpl.provideDeviceContextProvider, mainComponentImpl.contentActionsProvider, mainComponentImpl.pageEntryViewModelFactoryCreatorProvider);
    }

    @Override
    public void inject(final ItemDetailFragment itemDetailFragment) {
      injectItemDetailFragment(itemDetailFragment);
    }

    /**
     * The order is the base page members first, then the detail-specific ones: the view-model
     * factory, the item data helper and the cast media context.
     */
    private ItemDetailFragment injectItemDetailFragment(ItemDetailFragment instance) {
      PageFragment_MembersInjector.injectPageViewModelFactory(instance, mainComponentImpl.namedViewModelProviderFactory2());
      PageFragment_MembersInjector.injectPageModel(instance, (PageModel) mainComponentImpl.providePageModelProvider.get());
      PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, (BasePageRowAdapterFactory) mainComponentImpl.appPageRowAdapterFactoryProvider.get());
      PageFragment_MembersInjector.injectFragmentNavigator(instance, (FragmentNavigator) mainComponentImpl.provideFragmentNavigatorProvider.get());
      PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, mainComponentImpl.openDetailsUseCase());
      ItemDetailFragment_MembersInjector.injectViewModelFactory(instance, itemDetailPageVmProvider);
      ItemDetailFragment_MembersInjector.injectItemDataHelper(instance, (ItemDataHelper) mainComponentImpl.provideItemDataProvider.get());
      ItemDetailFragment_MembersInjector.injectChromecastMediaContext(instance, (AppChromecastMediaContext) mainComponentImpl.provideAppChromecastMediaContextProvider.get());
      return instance;
    }
  }

  // ChannelDetailFragment is injected through the page, embedded-playback and channel-detail
  // injectors, so it must stay assignable to all three fragment types for these calls to compile.
  private static final class ChannelDetailFragmentSubcomponentImpl implements FragmentBindingsModule_ChannelDetailFragment.ChannelDetailFragmentSubcomponent {
    private Provider<AppLinearPlayerViewModel> appLinearPlayerViewModelProvider;

    private Provider<ItemDetailPageVm> itemDetailPageVmProvider;

    private final MainComponentImpl mainComponentImpl;

    private final ChannelDetailFragmentSubcomponentImpl channelDetailFragmentSubcomponentImpl = this;

    private ChannelDetailFragmentSubcomponentImpl(final MainComponentImpl mainComponentImpl,
        final ChannelDetailFragment channelDetailFragmentParam) {

      this.mainComponentImpl = mainComponentImpl;
      this.initialize(channelDetailFragmentParam);

    }

    /**
     * This makes a new AppLinearPlayerViewModel on every call, outside the provider held in
     * appLinearPlayerViewModelProvider. The instance injected below is therefore never the same
     * object as one obtained later from that provider. The Context comes straight from the
     * application module, while the provider reads it through providesContextProvider.
     */
    private AppLinearPlayerViewModel appLinearPlayerViewModel() {
      return new AppLinearPlayerViewModel(ApplicationModule_ProvidesContextFactory.providesContext(mainComponentImpl.applicationModule), (EntitlementsService) mainComponentImpl.entitlementsServiceProvider.get(), (AccountModel) mainComponentImpl.accountModelProvider.get(), (SessionManager) mainComponentImpl.providesSessionManagerProvider.get(), (PageModel) mainComponentImpl.providePageModelProvider.get(), (ContentActions) mainComponentImpl.contentActionsProvider.get(), (AnalyticsActions) mainComponentImpl.analyticsActionsProvider.get(), (PlayerContext) mainComponentImpl.providesAppPlayerContextProvider.get(), (ChromecastHelper) mainComponentImpl.chromecastHelperProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChannelDetailFragment channelDetailFragmentParam) {
      // The nine providers follow the AppLinearPlayerViewModel constructor order, the same order
      // used in appLinearPlayerViewModel() above. Both must change together whenever that
      // constructor changes.
      this.appLinearPlayerViewModelProvider = AppLinearPlayerViewModel_Factory.create(mainComponentImpl.providesContextProvider, mainComponentImpl.entitlementsServiceProvider, mainComponentImpl.accountModelProvider, mainComponentImpl.providesSessionManagerProvider, mainComponentImpl.providePageModelProvider, mainComponentImpl.contentActionsProvider, mainComponentImpl.analyticsActionsProvider, mainComponentImpl.providesAppPlayerContextProvider, mainComponentImpl.chromecastHelperProvider);
      this.itemDetailPageVmProvider = ItemDetailPageVm_Factory.create(mainComponentImpl.resourceProvider, mainComponentImpl.connectivityModelProvider, mainComponentImpl.provideDeviceContextProvider, mainComponentImpl.contentActionsProvider, mainComponentImpl.pageEntryViewModelFactoryCreatorProvider);
    }

    @Override
    public void inject(final ChannelDetailFragment channelDetailFragment) {
      injectChannelDetailFragment(channelDetailFragment);
    }

    /**
     * The fragment gets both factories and ready-made player view models. The playback members
     * must come before the channel-detail factory only in the sense of base class before subclass;
     * none of these calls reads another's result.
     */
    private ChannelDetailFragment injectChannelDetailFragment(ChannelDetailFragment instance) {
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
      // Each injection builds a fresh linear player view model. Injecting the same fragment twice
      // replaces the first instance with a new one.
      EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModel(instance, appLinearPlayerViewModel());
      EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModel(instance, mainComponentImpl.playerViewModel());
      EmbeddedPlaybackFragment_MembersInjector.injectSoundStateStore(instance, (SoundStateStore) mainComponentImpl.soundStateStoreProvider.get());
      ChannelDetailFragment_MembersInjector.injectViewModelFactory(instance, itemDetailPageVmProvider);
      return instance;
    }
  }

  // This has the same playback wiring as ChannelDetailFragmentSubcomponentImpl, without the detail
  // view-model factory. Any change to the shared playback members needs to be made in both places.
  private static final class EmbeddedPlaybackFragmentSubcomponentImpl implements FragmentBindingsModule_PlaybackEnabledFragment.EmbeddedPlaybackFragmentSubcomponent {
    private Provider<AppLinearPlayerViewModel> appLinearPlayerViewModelProvider;

    private final MainComponentImpl mainComponentImpl;

    private final EmbeddedPlaybackFragmentSubcomponentImpl embeddedPlaybackFragmentSubcomponentImpl = this;

    private EmbeddedPlaybackFragmentSubcomponentImpl(final MainComponentImpl mainComponentImpl,
        final EmbeddedPlaybackFragment embeddedPlaybackFragmentParam) {

      this.mainComponentImpl = mainComponentImpl;
      this.initialize(embeddedPlaybackFragmentParam);

    }

    /**
     * This makes a new instance on every call, separate from any that
     * appLinearPlayerViewModelProvider produces later.
     */
    private AppLinearPlayerViewModel appLinearPlayerViewModel() {
      return new AppLinearPlayerViewModel(ApplicationModule_ProvidesContextFactory.providesContext(mainComponentImpl.applicationModule), (EntitlementsService) mainComponentImpl.entitlementsServiceProvider.get(), (AccountModel) mainComponentImpl.accountModelProvider.get(), (SessionManager) mainComponentImpl.providesSessionManagerProvider.get(), (PageModel) mainComponentImpl.providePageModelProvider.get(), (ContentActions) mainComponentImpl.contentActionsProvider.get(), (AnalyticsActions) mainComponentImpl.analyticsActionsProvider.get(), (PlayerContext) mainComponentImpl.providesAppPlayerContextProvider.get(), (ChromecastHelper) mainComponentImpl.chromecastHelperProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EmbeddedPlaybackFragment embeddedPlaybackFragmentParam) {
      this.appLinearPlayerViewModelProvider = AppLinearPlayerViewModel_Factory.create(mainComponentImpl.providesContextProvider, mainComponentImpl.entitlementsServiceProvider, mainComponentImpl.accountModelProvider, mainComponentImpl.providesSessionManagerProvider, mainComponentImpl.providePageModelProvider, mainComponentImpl.contentActionsProvider, mainComponentImpl.analyticsActionsProvider, mainComponentImpl.providesAppPlayerContextProvider, mainComponentImpl.chromecastHelperProvider);
    }

    @Override
    public void inject(final EmbeddedPlaybackFragment embeddedPlaybackFragment) {
      injectEmbeddedPlaybackFragment(embeddedPlaybackFragment);
    }

    /**
     * Page members come first, then the playback members. Each player view model is passed twice:
     * once as a factory, for later creation, and once as a built instance.
     */
    private EmbeddedPlaybackFragment injectEmbeddedPlaybackFragment(EmbeddedPlaybackFragment instance) {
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
      return instance;
    }
  }

  // This holds its own linear-player provider, built from the same nine shared providers as the
  // playback subcomponents, so a constructor change to AppLinearPlayerViewModel must be reflected
  // here as well.
  private static final class CategoryFragmentSubcomponentImpl implements FragmentBindingsModule_CategoryFragment.CategoryFragmentSubcomponent {
    private Provider<AppLinearPlayerViewModel> appLinearPlayerViewModelProvider;

    private final MainComponentImpl mainComponentImpl;

    private final CategoryFragmentSubcomponentImpl categoryFragmentSubcomponentImpl = this;

    private CategoryFragmentSubcomponentImpl(final MainComponentImpl mainComponentImpl,
        final CategoryFragment categoryFragmentParam) {

      this.mainComponentImpl = mainComponentImpl;
      this.initialize(categoryFragmentParam);

    }

    /**
     * This makes a new instance on every call, separate from the one held in
     * appLinearPlayerViewModelProvider.
     */
    private AppLinearPlayerViewModel appLinearPlayerViewModel() {
      return new AppLinearPlayerViewModel(ApplicationModule_ProvidesContextFactory.providesContext(mainComponentImpl.applicationModule), (EntitlementsService) mainComponentImpl.entitlementsServiceProvider.get(), (AccountModel) mainComponentImpl.accountModelProvider.get(), (SessionManager) mainComponentImpl.providesSessionManagerProvider.get(), (PageModel) mainComponentImpl.providePageModelProvider.get(), (ContentActions) mainComponentImpl.contentActionsProvider.get(), (AnalyticsActions) mainComponentImpl.analyticsActionsProvider.get(), (PlayerContext) mainComponentImpl.providesAppPlayerContextProvider.get(), (ChromecastHelper) mainComponentImpl.chromecastHelperProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CategoryFragment categoryFragmentParam) {
      this.appLinearPlayerViewModelProvider = AppLinearPlayerViewModel_Factory.create(mainComponentImpl.providesContextProvider, mainComponentImpl.entitlementsServiceProvider, mainComponentImpl.accountModelProvider, mainComponentImpl.providesSessionManagerProvider, mainComponentImpl.providePageModelProvider, mainComponentImpl.contentActionsProvider, mainComponentImpl.analyticsActionsProvider, mainComponentImpl.providesAppPlayerContextProvider, mainComponentImpl.chromecastHelperProvider);
    }

    @Override
    public void inject(final CategoryFragment categoryFragment) {
      injectCategoryFragment(categoryFragment);
    }
  }
}
