/*
 * Fills the viewModelFactory field of a StartupFragment. injectMembers fetches a factory from the
 * provider and delegates to the static injectViewModelFactory, which can also be called with a
 * factory the caller already holds.
 */
package axis.android.sdk.app.startup.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class StartupFragment_MembersInjector implements MembersInjector<StartupFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public StartupFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<StartupFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new StartupFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StartupFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The named qualifier ties this injection to the ViewModelProvider.Factory binding registered as
   * StartupViewModel, not to any other factory binding.
   */
  @Named("StartupViewModel")
  public static void injectViewModelFactory(StartupFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A direct field write, so viewModelFactory must be visible from this package and cannot be
    // private.
    instance.viewModelFactory = viewModelFactory;
  }
}
