/*
 * Supplies PageModule's named ViewModelProvider.Factory to Dagger. get() resolves a ViewModelUtil
 * and a PageViewModel. The static method then calls the module's provider method and rejects a
 * null result.
 */
package axis.android.sdk.client.page.di;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.client.ui.page.PageViewModel;
import axis.android.sdk.common.util.ViewModelUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PageModule_ProvidePageViewModelProviderFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final Provider<ViewModelUtil> viewModelUtilProvider;

  private final Provider<PageViewModel> pageViewModelProvider;

  public PageModule_ProvidePageViewModelProviderFactoryFactory(
      Provider<ViewModelUtil> viewModelUtilProvider,
      Provider<PageViewModel> pageViewModelProvider) {
    this.viewModelUtilProvider = viewModelUtilProvider;
    this.pageViewModelProvider = pageViewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Both providers are resolved on every call, so each call builds a new factory around whatever
    // PageViewModel the binding returns.
    return providePageViewModelProviderFactory(viewModelUtilProvider.get(), pageViewModelProvider.get());
  }

  public static PageModule_ProvidePageViewModelProviderFactoryFactory create(
      Provider<ViewModelUtil> viewModelUtilProvider,
      Provider<PageViewModel> pageViewModelProvider) {
    return new PageModule_ProvidePageViewModelProviderFactoryFactory(viewModelUtilProvider, pageViewModelProvider);
  }

  public static ViewModelProvider.Factory providePageViewModelProviderFactory(
      ViewModelUtil viewModelUtil, PageViewModel viewModel) {
    // checkNotNullFromProvides throws a NullPointerException if createFor returns null, so a null
    // factory never reaches an injected field.
    return Preconditions.checkNotNullFromProvides(PageModule.providePageViewModelProviderFactory(viewModelUtil, viewModel));
  }
}
