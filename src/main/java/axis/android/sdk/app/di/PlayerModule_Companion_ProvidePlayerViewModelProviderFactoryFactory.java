/*
 * Adapts the player view-model factory method on PlayerModule's Companion object to Dagger's
 * Factory interface, so a component can supply a ViewModelProvider.Factory. get pulls a
 * ViewModelUtil and a PlayerViewModel from their providers and passes both to the static provide
 * method, which calls the companion and rejects a null result.
 */
package axis.android.sdk.app.di;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.common.util.ViewModelUtil;
import axis.android.sdk.player.viewmodel.PlayerViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_Companion_ProvidePlayerViewModelProviderFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final Provider<ViewModelUtil> viewModelUtilProvider;

  private final Provider<PlayerViewModel> viewModelProvider;

  public PlayerModule_Companion_ProvidePlayerViewModelProviderFactoryFactory(
      Provider<ViewModelUtil> viewModelUtilProvider, Provider<PlayerViewModel> viewModelProvider) {
    this.viewModelUtilProvider = viewModelUtilProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Each call asks both providers again, so any reuse of the view model or util comes from the
   * providers' own scoping, not from this class.
   */
  @Override
  public ViewModelProvider.Factory get() {
    return providePlayerViewModelProviderFactory(viewModelUtilProvider.get(), viewModelProvider.get());
  }

  public static PlayerModule_Companion_ProvidePlayerViewModelProviderFactoryFactory create(
      Provider<ViewModelUtil> viewModelUtilProvider, Provider<PlayerViewModel> viewModelProvider) {
    return new PlayerModule_Companion_ProvidePlayerViewModelProviderFactoryFactory(viewModelUtilProvider, viewModelProvider);
  }

  /**
   * Preconditions.checkNotNullFromProvides throws NullPointerException when the companion method
   * returns null, because the binding is non-nullable.
   */
  public static ViewModelProvider.Factory providePlayerViewModelProviderFactory(
      ViewModelUtil viewModelUtil, PlayerViewModel viewModel) {
    return Preconditions.checkNotNullFromProvides(PlayerModule.Companion.providePlayerViewModelProviderFactory(viewModelUtil, viewModel));
  }
}
