/*
 * Fills the injected fields of a LinearPlayerFragment that already exists, using eight providers.
 * injectMembers first gives the view-model factory and audio manager to the base player fragment's
 * injector. It then sets the fragment's own item, content-action and chromecast fields, taking one
 * get() from each provider. The linear player view model is handled differently: the provider
 * itself is stored, so the fragment decides when and how often to obtain a view model instead of
 * receiving one during injection.
 */
package axis.android.sdk.app.player;

import android.media.AudioManager;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.app.chromecast.AppChromecastMediaContext;
import axis.android.sdk.chromecast.ChromecastHelper;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.itementry.ItemActions;
import axis.android.sdk.client.item.ItemDataHelper;
import axis.android.sdk.player.BasePlayerFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinearPlayerFragment_MembersInjector implements MembersInjector<LinearPlayerFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<ItemDataHelper> itemDataHelperProvider;

  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<ItemActions> itemActionsProvider;

  private final Provider<ChromecastHelper> chromecastHelperProvider;

  private final Provider<AppChromecastMediaContext> chromecastMediaContextProvider;

  /**
   * This provider is never called in this class; injectMembers hands it to the fragment whole.
   */
  private final Provider<AppLinearPlayerViewModel> linearPlayerViewModelFactoryProvider;

  /**
   * Only stores the providers, so building the injector creates no dependencies. A null provider
   * fails only later, when injectMembers calls get() on it.
   */
  public LinearPlayerFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AudioManager> audioManagerProvider, Provider<ItemDataHelper> itemDataHelperProvider,
      Provider<ContentActions> contentActionsProvider, Provider<ItemActions> itemActionsProvider,
      Provider<ChromecastHelper> chromecastHelperProvider,
      Provider<AppChromecastMediaContext> chromecastMediaContextProvider,
      Provider<AppLinearPlayerViewModel> linearPlayerViewModelFactoryProvider) {

    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.itemDataHelperProvider = itemDataHelperProvider;
    this.contentActionsProvider = contentActionsProvider;
    this.itemActionsProvider = itemActionsProvider;
    this.chromecastHelperProvider = chromecastHelperProvider;
    this.chromecastMediaContextProvider = chromecastMediaContextProvider;
    this.linearPlayerViewModelFactoryProvider = linearPlayerViewModelFactoryProvider;
  }

  /**
   * Does the same as the constructor, but the result is typed as MembersInjector, so callers
   * depend only on the interface.
   */
  public static MembersInjector<LinearPlayerFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AudioManager> audioManagerProvider, Provider<ItemDataHelper> itemDataHelperProvider,
      Provider<ContentActions> contentActionsProvider, Provider<ItemActions> itemActionsProvider,
      Provider<ChromecastHelper> chromecastHelperProvider,
      Provider<AppChromecastMediaContext> chromecastMediaContextProvider,
      Provider<AppLinearPlayerViewModel> linearPlayerViewModelFactoryProvider) {
    return new LinearPlayerFragment_MembersInjector(
        viewModelFactoryProvider, audioManagerProvider, itemDataHelperProvider, contentActionsProvider, itemActionsProvider, chromecastHelperProvider, chromecastMediaContextProvider, linearPlayerViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LinearPlayerFragment instance) {
    // Base fragment fields go first, because supertype members are injected before subtype ones.
    // Each get() runs once per injectMembers call, so injecting the same fragment twice fetches
    // values again, and unscoped bindings give new ones.
    BasePlayerFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BasePlayerFragment_MembersInjector.injectAudioManager(instance, audioManagerProvider.get());
    injectItemDataHelper(instance, itemDataHelperProvider.get());
    injectContentActions(instance, contentActionsProvider.get());
    injectItemActions(instance, itemActionsProvider.get());
    injectChromecastHelper(instance, chromecastHelperProvider.get());
    injectChromecastMediaContext(instance, chromecastMediaContextProvider.get());
    // Unlike every line above, this passes the Provider without calling get(), so no view model is
    // built during injection. The fragment calls get() later, and for an unscoped binding each
    // call yields a new instance.
    injectLinearPlayerViewModelFactory(instance, linearPlayerViewModelFactoryProvider);
  }

  /**
   * Each static setter assigns one field directly, so that field must be reachable from this
   * package; the value is stored as given, null included.
   */
  public static void injectItemDataHelper(LinearPlayerFragment instance, ItemDataHelper itemDataHelper) {
    instance.itemDataHelper = itemDataHelper;
  }

  public static void injectContentActions(LinearPlayerFragment instance, ContentActions contentActions) {
    instance.contentActions = contentActions;
  }

  public static void injectItemActions(LinearPlayerFragment instance, ItemActions itemActions) {
    instance.itemActions = itemActions;
  }

  public static void injectChromecastHelper(LinearPlayerFragment instance, ChromecastHelper chromecastHelper) {
    instance.chromecastHelper = chromecastHelper;
  }

  public static void injectChromecastMediaContext(LinearPlayerFragment instance,
      AppChromecastMediaContext chromecastMediaContext) {
    instance.chromecastMediaContext = chromecastMediaContext;
  }

  /**
   * Stores the provider reference, so each later get() the fragment makes goes back to the same
   * binding.
   */
  public static void injectLinearPlayerViewModelFactory(LinearPlayerFragment instance,
      Provider<AppLinearPlayerViewModel> linearPlayerViewModelFactory) {
    instance.linearPlayerViewModelFactory = linearPlayerViewModelFactory;
  }
}
