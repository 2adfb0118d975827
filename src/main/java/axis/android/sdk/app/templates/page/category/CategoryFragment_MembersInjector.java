/*
 * Fills the dependency fields of a CategoryFragment through Dagger's MembersInjector contract, in
 * three layers. Five page fields are set through PageFragment_MembersInjector, eight playback and
 * casting fields through EmbeddedPlaybackFragment_MembersInjector, and the item data helper here.
 * create stores fourteen providers, and injectMembers later resolves them in that layer order.
 * Most providers are resolved with get() at injection time. The two player view-model factory
 * providers are handed over unresolved, so the fragment itself decides when to obtain a player
 * view model from them.
 */
package axis.android.sdk.app.templates.page.category;

import android.media.AudioManager;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.app.chromecast.AppChromecastMediaContext;
import axis.android.sdk.app.player.AppLinearPlayerViewModel;
import axis.android.sdk.app.player.EmbeddedPlaybackFragment_MembersInjector;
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

public final class CategoryFragment_MembersInjector implements MembersInjector<CategoryFragment> {
  private final Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider;
  private final Provider<PageModel> pageModelProvider;
  private final Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider;
  private final Provider<FragmentNavigator> fragmentNavigatorProvider;
  private final Provider<OpenDetailsUseCase> openDetailsUseCaseProvider;
  private final Provider<AppChromecastMediaContext> chromecastMediaContextProvider;
  private final Provider<ChromecastHelper> chromecastHelperProvider;
  private final Provider<AudioManager> audioManagerProvider;
  /**
   * Shares its type with playerViewModelProvider. This one reaches the fragment as a Provider,
   * while the other is resolved once during injection.
   */
  private final Provider<PlayerViewModel> playerViewModelFactoryProvider;
  /**
   * Shares its type with linearPlayerViewModelProvider. This one is passed on unresolved, while
   * the other is resolved once during injection.
   */
  private final Provider<AppLinearPlayerViewModel> linearPlayerViewModelFactoryProvider;
  private final Provider<AppLinearPlayerViewModel> linearPlayerViewModelProvider;
  private final Provider<PlayerViewModel> playerViewModelProvider;
  private final Provider<SoundStateStore> soundStateStoreProvider;
  private final Provider<ItemDataHelper> itemDataHelperProvider;

  /**
   * Only stores the providers. No get() call happens until injectMembers.
   */
  public CategoryFragment_MembersInjector(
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
      Provider<ItemDataHelper> itemDataHelperProvider) {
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
  }

  /**
   * Arguments are forwarded positionally. Two pairs share a type: the PlayerViewModel providers
   * and the AppLinearPlayerViewModel providers. Swapping either pair in one list would still
   * compile, but it would wire the factory field and the instance field the wrong way round.
   */
  public static MembersInjector<CategoryFragment> create(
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
      Provider<ItemDataHelper> itemDataHelperProvider) {
    return new CategoryFragment_MembersInjector(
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
        itemDataHelperProvider);
  }

  @Override
  public void injectMembers(CategoryFragment instance) {
    // Base page fields go first, then the embedded-playback fields, then this class's own field. A
    // provider that throws during get() leaves every later field unset.
    PageFragment_MembersInjector.injectPageViewModelFactory(instance, pageViewModelFactoryProvider.get());
    PageFragment_MembersInjector.injectPageModel(instance, pageModelProvider.get());
    PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, pageRowAdapterFactoryProvider.get());
    PageFragment_MembersInjector.injectFragmentNavigator(instance, fragmentNavigatorProvider.get());
    PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, openDetailsUseCaseProvider.get());
    EmbeddedPlaybackFragment_MembersInjector.injectChromecastMediaContext(instance, chromecastMediaContextProvider.get());
    EmbeddedPlaybackFragment_MembersInjector.injectChromecastHelper(instance, chromecastHelperProvider.get());
    EmbeddedPlaybackFragment_MembersInjector.injectAudioManager(instance, audioManagerProvider.get());
    // The provider itself is injected, not a value. The fragment can call get() when it needs a
    // player view model instead of receiving one now.
    EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModelFactory(instance, playerViewModelFactoryProvider);
    // Also passed unresolved, matching the player factory above, so the linear player view model
    // is obtained on demand by the fragment.
    EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModelFactory(instance, linearPlayerViewModelFactoryProvider);
    // Resolved here, unlike the factory one line above. The fragment therefore also holds one
    // linear player view model from injection time onward.
    EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModel(instance, linearPlayerViewModelProvider.get());
    EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModel(instance, playerViewModelProvider.get());
    EmbeddedPlaybackFragment_MembersInjector.injectSoundStateStore(instance, soundStateStoreProvider.get());
    // Runs last, after all inherited fields are in place, and sets the only field CategoryFragment
    // declares for injection.
    injectItemDataHelper(instance, itemDataHelperProvider.get());
  }

  /**
   * Assigns the field directly, so itemDataHelper must stay non-private and visible from this
   * package. A null instance throws NullPointerException at this assignment.
   */
  public static void injectItemDataHelper(CategoryFragment instance, ItemDataHelper itemDataHelper) {
    instance.itemDataHelper = itemDataHelper;
  }
}
