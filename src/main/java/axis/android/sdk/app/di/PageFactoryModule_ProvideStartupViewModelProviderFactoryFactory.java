/*
 * Adapts PageFactoryModule's startup view-model factory method to Dagger's Factory interface, so a
 * component can supply a ViewModelProvider.Factory. get pulls a ViewModelUtil and a
 * StartupViewModel from their providers and passes them to the static provide method. That method
 * calls the module through its INSTANCE object and rejects a null result.
 */
package axis.android.sdk.app.di;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.app.startup.viewmodel.StartupViewModel;
import axis.android.sdk.common.util.ViewModelUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PageFactoryModule_ProvideStartupViewModelProviderFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final Provider<ViewModelUtil> viewModelUtilProvider;

  private final Provider<StartupViewModel> viewModelProvider;

  public PageFactoryModule_ProvideStartupViewModelProviderFactoryFactory(
      Provider<ViewModelUtil> viewModelUtilProvider,
      Provider<StartupViewModel> viewModelProvider) {
    this.viewModelUtilProvider = viewModelUtilProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Both providers are queried on every call, so whether the same instances come back depends on
   * how the component scopes them.
   */
  @Override
  public ViewModelProvider.Factory get() {
    return provideStartupViewModelProviderFactory(viewModelUtilProvider.get(), viewModelProvider.get());
  }

  public static PageFactoryModule_ProvideStartupViewModelProviderFactoryFactory create(
      Provider<ViewModelUtil> viewModelUtilProvider,
      Provider<StartupViewModel> viewModelProvider) {
    return new PageFactoryModule_ProvideStartupViewModelProviderFactoryFactory(viewModelUtilProvider, viewModelProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module method returns null, since
   * this binding is not declared nullable.
   */
  public static ViewModelProvider.Factory provideStartupViewModelProviderFactory(
      ViewModelUtil viewModelUtil, StartupViewModel viewModel) {
    return Preconditions.checkNotNullFromProvides(PageFactoryModule.INSTANCE.provideStartupViewModelProviderFactory(viewModelUtil, viewModel));
  }
}
