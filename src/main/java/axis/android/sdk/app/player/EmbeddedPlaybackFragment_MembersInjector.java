/*
 * Injects dependencies into an existing EmbeddedPlaybackFragment. injectMembers first sets five
 * page-level members through PageFragment_MembersInjector helpers: the page view model factory,
 * page model, row adapter factory, fragment navigator and details use case. It then sets the
 * fragment's own members: Chromecast media context and helper, audio manager, two player view
 * model providers, two player view models and the sound-state store. The two providers are handed
 * over unresolved, so the fragment can create further view models later. The other view model
 * fields each get one instance at injection time.
 */
package axis.android.sdk.app.player;

import android.media.AudioManager;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.app.chromecast.AppChromecastMediaContext;
import axis.android.sdk.chromecast.ChromecastHelper;
import axis.android.sdk.client.base.adapter.BasePageRowAdapterFactory;
import axis.android.sdk.client.page.PageFragment_MembersInjector;
import axis.android.sdk.client.ui.page.sports.OpenDetailsUseCase;
import axis.android.sdk.client.ui.pageentry.linear.SoundStateStore;
import axis.android.sdk.navigation.api.FragmentNavigator;
import axis.android.sdk.navigation.api.PageModel;
import axis.android.sdk.player.viewmodel.PlayerViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmbeddedPlaybackFragment_MembersInjector implements MembersInjector<EmbeddedPlaybackFragment> {
  /**
   * Feeds the base page fragment's view model factory, not the player view models below.
   */
  private final Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider;

  private final Provider<PageModel> pageModelProvider;

  private final Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider;

  private final Provider<FragmentNavigator> fragmentNavigatorProvider;

  private final Provider<OpenDetailsUseCase> openDetailsUseCaseProvider;

  private final Provider<AppChromecastMediaContext> chromecastMediaContextProvider;

  private final Provider<ChromecastHelper> chromecastHelperProvider;

  private final Provider<AudioManager> audioManagerProvider;

  /**
   * Despite its name this is a Provider of PlayerViewModel, not a ViewModelProvider.Factory; the
   * fragment receives the provider itself.
   */
  private final Provider<PlayerViewModel> playerViewModelFactoryProvider;

  /**
   * Same type as linearPlayerViewModelProvider; the two stay separate because one is passed on as
   * a provider and the other is resolved once during injection.
   */
  private final Provider<AppLinearPlayerViewModel> linearPlayerViewModelFactoryProvider;

  private final Provider<AppLinearPlayerViewModel> linearPlayerViewModelProvider;

  private final Provider<PlayerViewModel> playerViewModelProvider;

  private final Provider<SoundStateStore> soundStateStoreProvider;

  /**
   * Providers are only stored; nothing is resolved until injectMembers runs.
   */
  public EmbeddedPlaybackFragment_MembersInjector(Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider, Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<AppChromecastMediaContext> chromecastMediaContextProvider,
      Provider<ChromecastHelper> chromecastHelperProvider, Provider<AudioManager> audioManagerProvider,
      Provider<PlayerViewModel> playerViewModelFactoryProvider,
      Provider<AppLinearPlayerViewModel> linearPlayerViewModelFactoryProvider,
      Provider<AppLinearPlayerViewModel> linearPlayerViewModelProvider,
      Provider<PlayerViewModel> playerViewModelProvider, Provider<SoundStateStore> soundStateStoreProvider) {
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
  }

  public static MembersInjector<EmbeddedPlaybackFragment> create(
      Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider, Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<AppChromecastMediaContext> chromecastMediaContextProvider,
      Provider<ChromecastHelper> chromecastHelperProvider, Provider<AudioManager> audioManagerProvider,
      Provider<PlayerViewModel> playerViewModelFactoryProvider,
      Provider<AppLinearPlayerViewModel> linearPlayerViewModelFactoryProvider,
      Provider<AppLinearPlayerViewModel> linearPlayerViewModelProvider,
      Provider<PlayerViewModel> playerViewModelProvider, Provider<SoundStateStore> soundStateStoreProvider) {
    return new EmbeddedPlaybackFragment_MembersInjector(pageViewModelFactoryProvider, pageModelProvider,
        pageRowAdapterFactoryProvider, fragmentNavigatorProvider, openDetailsUseCaseProvider,
        chromecastMediaContextProvider, chromecastHelperProvider, audioManagerProvider, playerViewModelFactoryProvider,
        linearPlayerViewModelFactoryProvider, linearPlayerViewModelProvider, playerViewModelProvider,
        soundStateStoreProvider);
  }

  @Override
  public void injectMembers(EmbeddedPlaybackFragment instance) {
    // Base page members are assigned first, through the page fragment injector's helpers, so they
    // are in place before the embedded playback members below.
    PageFragment_MembersInjector.injectPageViewModelFactory(instance, pageViewModelFactoryProvider.get());
    PageFragment_MembersInjector.injectPageModel(instance, pageModelProvider.get());
    PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, pageRowAdapterFactoryProvider.get());
    PageFragment_MembersInjector.injectFragmentNavigator(instance, fragmentNavigatorProvider.get());
    PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, openDetailsUseCaseProvider.get());
    injectChromecastMediaContext(instance, chromecastMediaContextProvider.get());
    injectChromecastHelper(instance, chromecastHelperProvider.get());
    injectAudioManager(instance, audioManagerProvider.get());
    // These two calls pass the provider object itself without calling get(), so the fragment holds
    // a way to make new view models rather than a single one.
    injectPlayerViewModelFactory(instance, playerViewModelFactoryProvider);
    injectLinearPlayerViewModelFactory(instance, linearPlayerViewModelFactoryProvider);
    // Here, by contrast, get() is called, so one view model of each kind is created or looked up
    // at injection and stored in the field. Whether it is the same object a later call on the
    // provider would return depends on the binding's scope.
    injectLinearPlayerViewModel(instance, linearPlayerViewModelProvider.get());
    injectPlayerViewModel(instance, playerViewModelProvider.get());
    injectSoundStateStore(instance, soundStateStoreProvider.get());
  }

  /**
   * Each helper below writes one fragment field directly, so those fields must be accessible from
   * this package; no setter logic runs and null values are not rejected.
   */
  public static void injectChromecastMediaContext(EmbeddedPlaybackFragment instance,
      AppChromecastMediaContext chromecastMediaContext) {
    instance.chromecastMediaContext = chromecastMediaContext;
  }

  public static void injectChromecastHelper(EmbeddedPlaybackFragment instance,
      ChromecastHelper chromecastHelper) {
    instance.chromecastHelper = chromecastHelper;
  }

  public static void injectAudioManager(EmbeddedPlaybackFragment instance, AudioManager audioManager) {
    instance.audioManager = audioManager;
  }

  /**
   * Stores the provider unresolved; the fragment decides when, and how often, to call get().
   */
  public static void injectPlayerViewModelFactory(EmbeddedPlaybackFragment instance,
      Provider<PlayerViewModel> playerViewModelFactory) {
    instance.playerViewModelFactory = playerViewModelFactory;
  }

  public static void injectLinearPlayerViewModelFactory(EmbeddedPlaybackFragment instance,
      Provider<AppLinearPlayerViewModel> linearPlayerViewModelFactory) {
    instance.linearPlayerViewModelFactory = linearPlayerViewModelFactory;
  }

  /**
   * Stores a single already-built linear player view model, distinct from the provider kept by
   * injectLinearPlayerViewModelFactory.
   */
  public static void injectLinearPlayerViewModel(EmbeddedPlaybackFragment instance,
      AppLinearPlayerViewModel linearPlayerViewModel) {
    instance.linearPlayerViewModel = linearPlayerViewModel;
  }

  public static void injectPlayerViewModel(EmbeddedPlaybackFragment instance,
      PlayerViewModel playerViewModel) {
    instance.playerViewModel = playerViewModel;
  }

  public static void injectSoundStateStore(EmbeddedPlaybackFragment instance,
      SoundStateStore soundStateStore) {
    instance.soundStateStore = soundStateStore;
  }
}
