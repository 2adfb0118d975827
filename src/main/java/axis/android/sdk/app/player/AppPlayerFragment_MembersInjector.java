/*
 * Injects dependencies into an existing AppPlayerFragment. injectMembers first fills the two
 * members handled by the base player fragment's injector, the ViewModelProvider.Factory and the
 * AudioManager, by calling that injector's static helpers. It then sets the fragment's own
 * itemDataHelper field, so base-class members are in place before subclass members.
 */
package axis.android.sdk.app.player;

import android.media.AudioManager;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.client.item.ItemDataHelper;
import axis.android.sdk.player.BasePlayerFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppPlayerFragment_MembersInjector implements MembersInjector<AppPlayerFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<ItemDataHelper> itemDataHelperProvider;

  public AppPlayerFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AudioManager> audioManagerProvider, Provider<ItemDataHelper> itemDataHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.itemDataHelperProvider = itemDataHelperProvider;
  }

  public static MembersInjector<AppPlayerFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<AudioManager> audioManagerProvider,
      Provider<ItemDataHelper> itemDataHelperProvider) {
    return new AppPlayerFragment_MembersInjector(viewModelFactoryProvider, audioManagerProvider, itemDataHelperProvider);
  }

  @Override
  public void injectMembers(AppPlayerFragment instance) {
    // Reusing the base injector's helpers assigns the base-class members the same way as for a
    // plain base fragment; dropping these calls would leave them unset.
    BasePlayerFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BasePlayerFragment_MembersInjector.injectAudioManager(instance, audioManagerProvider.get());
    injectItemDataHelper(instance, itemDataHelperProvider.get());
  }

  public static void injectItemDataHelper(AppPlayerFragment instance, ItemDataHelper itemDataHelper) {
    // Plain field write; no setter or validation runs.
    instance.itemDataHelper = itemDataHelper;
  }
}
