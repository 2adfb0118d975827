/*
 * Supplies a ViewModelProvider.Factory for the item-detail page by resolving a ViewModelUtil and
 * an ItemDetailPageVm from their providers and passing both to PageModule.INSTANCE. The static
 * provide method holds the real work, so it can be called without building this factory object.
 * get() and create() only wrap it.
 */
package axis.android.sdk.app.templates.page.di;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.app.templates.page.itemdetail.ItemDetailPageVm;
import axis.android.sdk.common.util.ViewModelUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PageModule_ProvideItemDetailPageViewModelProviderFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final Provider<ViewModelUtil> viewModelUtilProvider;

  private final Provider<ItemDetailPageVm> viewModelProvider;

  public PageModule_ProvideItemDetailPageViewModelProviderFactoryFactory(
      Provider<ViewModelUtil> viewModelUtilProvider, Provider<ItemDetailPageVm> viewModelProvider) {
    this.viewModelUtilProvider = viewModelUtilProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Each call resolves both providers again, in argument order, and returns whatever PageModule
    // builds from them.
    return provideItemDetailPageViewModelProviderFactory(viewModelUtilProvider.get(), viewModelProvider.get());
  }

  public static PageModule_ProvideItemDetailPageViewModelProviderFactoryFactory create(
      Provider<ViewModelUtil> viewModelUtilProvider, Provider<ItemDetailPageVm> viewModelProvider) {
    return new PageModule_ProvideItemDetailPageViewModelProviderFactoryFactory(viewModelUtilProvider, viewModelProvider);
  }

  public static ViewModelProvider.Factory provideItemDetailPageViewModelProviderFactory(
      ViewModelUtil viewModelUtil, ItemDetailPageVm viewModel) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null from this method.
    return Preconditions.checkNotNullFromProvides(PageModule.INSTANCE.provideItemDetailPageViewModelProviderFactory(viewModelUtil, viewModel));
  }
}
