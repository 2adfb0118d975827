/*
 * Fills the fields of a ListDetailFragment from Dagger providers. It keeps fifteen providers,
 * handed over at construction, and on each injectMembers call it walks the fragment's inherited
 * members in a fixed sequence: first the page members through PageFragment_MembersInjector, then
 * the playback members through EmbeddedPlaybackFragment_MembersInjector, then the item helper
 * through CategoryFragment_MembersInjector, and last the fragment's own view model provider. Most
 * dependencies are resolved with get() at injection time. The two player view model factory
 * providers and the list detail view model provider are passed on unresolved, which leaves it to
 * the fragment to decide when to call get().
 */
package axis.android.sdk.app.templates.page.listdetail;

import android.media.AudioManager;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.app.chromecast.AppChromecastMediaContext;
import axis.android.sdk.app.player.AppLinearPlayerViewModel;
import axis.android.sdk.app.player.EmbeddedPlaybackFragment_MembersInjector;
import axis.android.sdk.app.templates.page.category.CategoryFragment_MembersInjector;
import axis.android.sdk.chromecast.ChromecastHelper;
import axis.android.sdk.client.base.adapter.BasePageRowAdapterFactory;
import axis.android.sdk.client.item.ItemDataHelper;
import axis.android.sdk.client.page.PageFragment_MembersInjector;
import axis.android.sdk.client.ui.page.sports.OpenDetailsUseCase;
import axis.android.sdk.client.ui.pageentry.linear.SoundStateStore;
import axis.android.sdk.navigation.api.FragmentNavigator;
import axis.android.sdk.navigation.api.PageModel;
import axis.android.sdk.player.viewmodel.PlayerViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state beyond its final provider fields, so one instance can inject any number of
 * fragments, and each call pulls values from the providers again.
 */
public final class ListDetailFragment_MembersInjector implements MembersInjector<ListDetailFragment> {
  private final Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider;

  private final Provider<PageModel> pageModelProvider;

  private final Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider;

  private final Provider<FragmentNavigator> fragmentNavigatorProvider;

  private final Provider<OpenDetailsUseCase> openDetailsUseCaseProvider;

  private final Provider<AppChromecastMediaContext> chromecastMediaContextProvider;

  private final Provider<ChromecastHelper> chromecastHelperProvider;

  private final Provider<AudioManager> audioManagerProvider;

  /**
   * Passed to the fragment as a provider, not as a resolved value, unlike playerViewModelProvider
   * of the same type.
   */
  private final Provider<PlayerViewModel> playerViewModelFactoryProvider;

  /**
   * Shares its type with linearPlayerViewModelProvider, but only this one is handed over
   * unresolved, so swapping the two constructor arguments would still compile and would silently
   * change behaviour.
   */
  private final Provider<AppLinearPlayerViewModel> linearPlayerViewModelFactoryProvider;

  private final Provider<AppLinearPlayerViewModel> linearPlayerViewModelProvider;

  private final Provider<PlayerViewModel> playerViewModelProvider;

  private final Provider<SoundStateStore> soundStateStoreProvider;

  private final Provider<ItemDataHelper> itemDataHelperProvider;

  private final Provider<ListDetailViewModel> viewModelProvider;

  /**
   * Stores the providers as given without calling any of them, so nothing is built until
   * injectMembers runs. The argument order must match the field order because several parameters
   * share a type.
   */
  public ListDetailFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<AppChromecastMediaContext> chromecastMediaContextProvider,
      Provider<ChromecastHelper> chromecastHelperProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<PlayerViewModel> playerViewModelFactoryProvider,
      Provider<AppLinearPlayerViewModel> linearPlayerViewModelFactoryProvider,
      Provider<AppLinearPlayerViewModel> linearPlayerViewModelProvider,
      Provider<PlayerViewModel> playerViewModelProvider,
      Provider<SoundStateStore> soundStateStoreProvider,
      Provider<ItemDataHelper> itemDataHelperProvider,
      Provider<ListDetailViewModel> viewModelProvider) {
    this.pageViewModelFactoryProvider = pageViewModelFactoryProvider;
    this.pageModelProvider = pageModelProvider;
    this.pageRowAdapterFactoryProvider = pageRowAdapterFactoryProvider;
    this.fragmentNavigatorProvider = fragmentNavigatorProvider;
    this.openDetailsUseCaseProvider = openDetailsUseCaseProvider;
    this.chromecastMediaContextProvider = chromecastMediaContextProvider;
    this.chromecastHelperProvider = chromecastHelperProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.playerViewModelFactoryProvider = playerViewModelFactoryProvider;
    this.linearPlayerViewModelFactoryProvider = linearPlayerViewModelFactoryProvider;
    this.linearPlayerViewModelProvider = linearPlayerViewModelProvider;
    this.playerViewModelProvider = playerViewModelProvider;
    this.soundStateStoreProvider = soundStateStoreProvider;
    this.itemDataHelperProvider = itemDataHelperProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Static entry point that only forwards to the constructor, with the same parameter order.
   */
  public static MembersInjector<ListDetailFragment> create(
      Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<AppChromecastMediaContext> chromecastMediaContextProvider,
      Provider<ChromecastHelper> chromecastHelperProvider,
      Provider<AudioManager> audioManagerProvider,
      Provider<PlayerViewModel> playerViewModelFactoryProvider,
      Provider<AppLinearPlayerViewModel> linearPlayerViewModelFactoryProvider,
      Provider<AppLinearPlayerViewModel> linearPlayerViewModelProvider,
      Provider<PlayerViewModel> playerViewModelProvider,
      Provider<SoundStateStore> soundStateStoreProvider,
      Provider<ItemDataHelper> itemDataHelperProvider,
      Provider<ListDetailViewModel> viewModelProvider) {
    return new ListDetailFragment_MembersInjector(
        pageViewModelFactoryProvider,
        pageModelProvider,
        pageRowAdapterFactoryProvider,
        fragmentNavigatorProvider,
        openDetailsUseCaseProvider,
        chromecastMediaContextProvider,
        chromecastHelperProvider,
        audioManagerProvider,
        playerViewModelFactoryProvider,
        linearPlayerViewModelFactoryProvider,
        linearPlayerViewModelProvider,
        playerViewModelProvider,
        soundStateStoreProvider,
        itemDataHelperProvider,
        viewModelProvider);
  }

  /**
   * Each get() returns whatever its binding yields, either a new object or a scoped shared one. If
   * a provider throws, the fragment is left partly injected, with the earlier fields already set.
   */
  @Override
  public void injectMembers(ListDetailFragment instance) {
    // Members declared higher in the fragment's class chain are set first, starting with the
    // page-level dependencies.
    PageFragment_MembersInjector.injectPageViewModelFactory(instance, pageViewModelFactoryProvider.get());
    PageFragment_MembersInjector.injectPageModel(instance, pageModelProvider.get());
    PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, pageRowAdapterFactoryProvider.get());
    PageFragment_MembersInjector.injectFragmentNavigator(instance, fragmentNavigatorProvider.get());
    PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, openDetailsUseCaseProvider.get());
    // Playback and casting dependencies are written through the static helpers of the embedded
    // playback injector, which take the fragment as the target.
    EmbeddedPlaybackFragment_MembersInjector.injectChromecastMediaContext(instance, chromecastMediaContextProvider.get());
    EmbeddedPlaybackFragment_MembersInjector.injectChromecastHelper(instance, chromecastHelperProvider.get());
    EmbeddedPlaybackFragment_MembersInjector.injectAudioManager(instance, audioManagerProvider.get());
    // These two lines hand over the Provider itself rather than a value, so obtaining a player
    // view model is deferred to the fragment.
    EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModelFactory(instance, playerViewModelFactoryProvider);
    EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModelFactory(instance, linearPlayerViewModelFactoryProvider);
    // Here the same two view model types are resolved immediately and stored as instances.
    EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModel(instance, linearPlayerViewModelProvider.get());
    EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModel(instance, playerViewModelProvider.get());
    EmbeddedPlaybackFragment_MembersInjector.injectSoundStateStore(instance, soundStateStoreProvider.get());
    // The item data helper is set through the category fragment level of the hierarchy.
    CategoryFragment_MembersInjector.injectItemDataHelper(instance, itemDataHelperProvider.get());
    // The fragment's own field is set last and, like the factory providers above, receives the
    // provider rather than a ListDetailViewModel instance.
    injectViewModelProvider(instance, viewModelProvider);
  }

  /**
   * Public and static so other code can set just this field. It writes the field directly, so
   * viewModelProvider in ListDetailFragment must stay accessible from this package, and a null
   * argument is stored as is.
   */
  public static void injectViewModelProvider(ListDetailFragment instance,
      Provider<ListDetailViewModel> viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
