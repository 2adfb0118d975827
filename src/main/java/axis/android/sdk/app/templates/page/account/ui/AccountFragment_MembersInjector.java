/*
 * Fills the injectable fields of an AccountFragment from fifteen Providers held by this injector.
 * injectMembers pulls each dependency and routes it through the static setters of the
 * PageFragment, EmbeddedPlaybackFragment and CategoryFragment injectors before setting the
 * fragment's own accountContentHelper, so fields shared with those types are set the same way
 * their own injectors set them. Two of the player dependencies are handed over as Providers rather
 * than resolved values, leaving creation of those view models to the fragment.
 */
package axis.android.sdk.app.templates.page.account.ui;

import android.media.AudioManager;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.app.chromecast.AppChromecastMediaContext;
import axis.android.sdk.app.player.AppLinearPlayerViewModel;
import axis.android.sdk.app.player.EmbeddedPlaybackFragment_MembersInjector;
import axis.android.sdk.app.templates.page.category.CategoryFragment_MembersInjector;
import axis.android.sdk.chromecast.ChromecastHelper;
import axis.android.sdk.client.account.AccountContentHelper;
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

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider;

  private final Provider<PageModel> pageModelProvider;

  private final Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider;

  private final Provider<FragmentNavigator> fragmentNavigatorProvider;

  private final Provider<OpenDetailsUseCase> openDetailsUseCaseProvider;

  private final Provider<AppChromecastMediaContext> chromecastMediaContextProvider;

  private final Provider<ChromecastHelper> chromecastHelperProvider;

  private final Provider<AudioManager> audioManagerProvider;

  /**
   * Passed to the fragment as the Provider itself (see injectMembers), so the fragment can obtain
   * PlayerViewModel instances whenever it asks, unlike playerViewModelProvider, whose single
   * resolved value is injected.
   */
  private final Provider<PlayerViewModel> playerViewModelFactoryProvider;

  /**
   * Like playerViewModelFactoryProvider, this is handed over unresolved;
   * linearPlayerViewModelProvider supplies one resolved AppLinearPlayerViewModel instead.
   */
  private final Provider<AppLinearPlayerViewModel> linearPlayerViewModelFactoryProvider;

  private final Provider<AppLinearPlayerViewModel> linearPlayerViewModelProvider;

  private final Provider<PlayerViewModel> playerViewModelProvider;

  private final Provider<SoundStateStore> soundStateStoreProvider;

  private final Provider<ItemDataHelper> itemDataHelperProvider;

  private final Provider<AccountContentHelper> accountContentHelperProvider;

  /**
   * Only stores the providers without calling them, so building the injector triggers no
   * dependency creation; resolution waits until injectMembers runs.
   */
  public AccountFragment_MembersInjector(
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
      Provider<AccountContentHelper> accountContentHelperProvider) {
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
    this.accountContentHelperProvider = accountContentHelperProvider;
  }

  /**
   * Static counterpart of the constructor that returns the injector typed as
   * MembersInjector<AccountFragment>, so callers depend only on the interface.
   */
  public static MembersInjector<AccountFragment> create(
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
      Provider<AccountContentHelper> accountContentHelperProvider) {
    return new AccountFragment_MembersInjector(pageViewModelFactoryProvider, pageModelProvider, pageRowAdapterFactoryProvider, fragmentNavigatorProvider, openDetailsUseCaseProvider, chromecastMediaContextProvider, chromecastHelperProvider, audioManagerProvider, playerViewModelFactoryProvider, linearPlayerViewModelFactoryProvider, linearPlayerViewModelProvider, playerViewModelProvider, soundStateStoreProvider, itemDataHelperProvider, accountContentHelperProvider);
  }

  /**
   * Works on an already constructed fragment and only assigns fields, so it has to run before the
   * fragment reads any of them, or those reads see null.
   */
  @Override
  public void injectMembers(AccountFragment instance) {
    // Page-level fields come first; each get() here resolves a value at the moment of injection,
    // so calling injectMembers twice may set different objects when the bindings are unscoped.
    PageFragment_MembersInjector.injectPageViewModelFactory(instance, pageViewModelFactoryProvider.get());
    PageFragment_MembersInjector.injectPageModel(instance, pageModelProvider.get());
    PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, pageRowAdapterFactoryProvider.get());
    PageFragment_MembersInjector.injectFragmentNavigator(instance, fragmentNavigatorProvider.get());
    PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, openDetailsUseCaseProvider.get());
    // Playback-related fields follow, set through the EmbeddedPlaybackFragment injector's static
    // helpers, which accept AccountFragment as their target.
    EmbeddedPlaybackFragment_MembersInjector.injectChromecastMediaContext(instance, chromecastMediaContextProvider.get());
    EmbeddedPlaybackFragment_MembersInjector.injectChromecastHelper(instance, chromecastHelperProvider.get());
    EmbeddedPlaybackFragment_MembersInjector.injectAudioManager(instance, audioManagerProvider.get());
    // No get() on these two: the Provider objects themselves are injected, so the fragment decides
    // when and how often to create the player view models.
    EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModelFactory(instance, playerViewModelFactoryProvider);
    EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModelFactory(instance, linearPlayerViewModelFactoryProvider);
    EmbeddedPlaybackFragment_MembersInjector.injectLinearPlayerViewModel(instance, linearPlayerViewModelProvider.get());
    EmbeddedPlaybackFragment_MembersInjector.injectPlayerViewModel(instance, playerViewModelProvider.get());
    EmbeddedPlaybackFragment_MembersInjector.injectSoundStateStore(instance, soundStateStoreProvider.get());
    // The item data helper comes from the CategoryFragment injector's setter, and the
    // account-specific field is set last by this class's own helper.
    CategoryFragment_MembersInjector.injectItemDataHelper(instance, itemDataHelperProvider.get());
    injectAccountContentHelper(instance, accountContentHelperProvider.get());
  }

  /**
   * Public and static so the field can be set by any caller holding a fragment and a helper, as
   * this class does with the other injectors' setters; it writes the field directly, so
   * accountContentHelper must not be private for this package to reach it.
   */
  public static void injectAccountContentHelper(AccountFragment instance,
      AccountContentHelper accountContentHelper) {
    instance.accountContentHelper = accountContentHelper;
  }
}
