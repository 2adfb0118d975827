/*
 * Fills the dependency fields of a ChannelDetailFragment through Dagger's MembersInjector
 * contract. Five page fields are set through PageFragment_MembersInjector, eight playback and
 * casting fields through EmbeddedPlaybackFragment_MembersInjector, and the detail view-model
 * provider here. create stores fourteen providers, and injectMembers applies them in that order.
 * Three providers are handed to the fragment unresolved: the two player factories and the
 * ItemDetailPageVm provider. The fragment therefore creates those view models itself, while every
 * other dependency is resolved once with get() during injection.
 */
package axis.android.sdk.app.templates.page.channeldetail;

import android.media.AudioManager;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.app.chromecast.AppChromecastMediaContext;
import axis.android.sdk.app.player.AppLinearPlayerViewModel;
import axis.android.sdk.app.player.EmbeddedPlaybackFragment_MembersInjector;
import axis.android.sdk.app.templates.page.itemdetail.ItemDetailPageVm;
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

public final class ChannelDetailFragment_MembersInjector implements MembersInjector<ChannelDetailFragment> {
  private final Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider;
  private final Provider<PageModel> pageModelProvider;
  private final Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider;
  private final Provider<FragmentNavigator> fragmentNavigatorProvider;
  private final Provider<OpenDetailsUseCase> openDetailsUseCaseProvider;
  private final Provider<AppChromecastMediaContext> chromecastMediaContextProvider;
  private final Provider<ChromecastHelper> chromecastHelperProvider;
  private final Provider<AudioManager> audioManagerProvider;
  /**
   * Same type as playerViewModelProvider. This one is injected as a Provider, the other as a
   * resolved value.
   */
  private final Provider<PlayerViewModel> playerViewModelFactoryProvider;
  /**
   * Same type as linearPlayerViewModelProvider. This one stays a Provider, the other is resolved
   * during injection.
   */
  private final Provider<AppLinearPlayerViewModel> linearPlayerViewModelFactoryProvider;
  private final Provider<AppLinearPlayerViewModel> linearPlayerViewModelProvider;
  private final Provider<PlayerViewModel> playerViewModelProvider;
  private final Provider<SoundStateStore> soundStateStoreProvider;
  /**
   * Kept as a Provider and never resolved in this class. The fragment calls get() itself when it
   * needs an ItemDetailPageVm.
   */
  private final Provider<ItemDetailPageVm> viewModelFactoryProvider;

  /**
   * Only stores the providers. Nothing is resolved before injectMembers.
   */
  public ChannelDetailFragment_MembersInjector(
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
      Provider<ItemDetailPageVm> viewModelFactoryProvider) {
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
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Arguments are forwarded positionally. Two same-typed pairs (the PlayerViewModel and
   * AppLinearPlayerViewModel providers) would compile even if swapped, but they would then feed
   * the factory fields with the instance providers and vice versa.
   */
  public static MembersInjector<ChannelDetailFragment> create(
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
      Provider<ItemDetailPageVm> viewModelFactoryProvider) {
    return new ChannelDetailFragment_MembersInjector(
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
        viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChannelDetailFragment instance) {
    // Inherited page fields are written first, then embedded-playback fields, then this class's
    // own. A provider that throws during get() leaves all later fields unset.
    PageFragment_MembersInjector.injectPageViewModelFactory(instance, pageViewModelFactoryProvider.get());
    PageFragment_MembersInjector.injectPageModel(instance, pageModelProvider.get());
    PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, pageRowAdapterFactoryProvider.get());
    PageFragment_MembersInjector.injectFragmentNavigator(instance, fragmentNavigatorProvider.get());
    PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, openDetailsUseCaseProvider.get());
    EmbeddedPlaybackFragment_MembersInjector.injectChromecastMediaContext(instance, chromecastMediaContextProvider.get());
    EmbeddedPlaybackFragment_MembersInjector.injectChromecastHelper(instance, chromecastHelperProvider.get());
    EmbeddedPlaybackFragment_MembersInjector.injectAudioManager(instance, audioManagerProvider.get());
    // Passes the provider object rather than calling get(), so the fragment can obtain a player
    // view model later.
    EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModelFactory(instance, playerViewModelFactoryProvider);
    // Also unresolved, so the linear player view model factory is consulted by the fragment on
    // demand.
    EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModelFactory(instance, linearPlayerViewModelFactoryProvider);
    // Resolved now, giving the fragment one linear player view model at injection time alongside
    // the factory above.
    EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModel(instance, linearPlayerViewModelProvider.get());
    EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModel(instance, playerViewModelProvider.get());
    EmbeddedPlaybackFragment_MembersInjector.injectSoundStateStore(instance, soundStateStoreProvider.get());
    // Final step after all inherited fields. Like the two player factories, the detail view-model
    // provider is passed unresolved.
    injectViewModelFactory(instance, viewModelFactoryProvider);
  }

  /**
   * Assigns the field directly, so viewModelFactory must stay non-private and visible from this
   * package. A null instance throws NullPointerException at the assignment.
   */
  public static void injectViewModelFactory(ChannelDetailFragment instance,
      Provider<ItemDetailPageVm> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
