/*
 * Fills the injectable fields of a PageFragment. injectMembers resolves five providers and writes
 * each result straight into the fragment through a static setter. The static setters can also be
 * called one at a time with ready-made instances. The view model factory is the one bound under
 * the PageViewModel name that PageModule declares.
 */
package axis.android.sdk.client.page;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.client.base.adapter.BasePageRowAdapterFactory;
import axis.android.sdk.client.ui.page.sports.OpenDetailsUseCase;
import axis.android.sdk.navigation.api.FragmentNavigator;
import axis.android.sdk.navigation.api.PageModel;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class PageFragment_MembersInjector implements MembersInjector<PageFragment> {
  private final Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider;

  private final Provider<PageModel> pageModelProvider;

  private final Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider;

  private final Provider<FragmentNavigator> fragmentNavigatorProvider;

  private final Provider<OpenDetailsUseCase> openDetailsUseCaseProvider;

  public PageFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider) {
    this.pageViewModelFactoryProvider = pageViewModelFactoryProvider;
    this.pageModelProvider = pageModelProvider;
    this.pageRowAdapterFactoryProvider = pageRowAdapterFactoryProvider;
    this.fragmentNavigatorProvider = fragmentNavigatorProvider;
    this.openDetailsUseCaseProvider = openDetailsUseCaseProvider;
  }

  public static MembersInjector<PageFragment> create(
      Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider) {
    return new PageFragment_MembersInjector(
        pageViewModelFactoryProvider,
        pageModelProvider,
        pageRowAdapterFactoryProvider,
        fragmentNavigatorProvider,
        openDetailsUseCaseProvider);
  }

  @Override
  public void injectMembers(PageFragment instance) {
    // Every provider is resolved on each injectMembers call. Injecting the same fragment twice
    // therefore overwrites all five fields with whatever the providers return at that time. A
    // provider that throws leaves the fields after it unset.
    injectPageViewModelFactory(instance, pageViewModelFactoryProvider.get());
    injectPageModel(instance, pageModelProvider.get());
    injectPageRowAdapterFactory(instance, pageRowAdapterFactoryProvider.get());
    injectFragmentNavigator(instance, fragmentNavigatorProvider.get());
    injectOpenDetailsUseCase(instance, openDetailsUseCaseProvider.get());
  }

  /**
   * The name must equal PageModule.PAGE_VIEW_MODEL, because that is the qualifier under which the
   * ViewModelProvider.Factory binding is provided.
   */
  @Named("PageViewModel")
  public static void injectPageViewModelFactory(
      PageFragment instance, ViewModelProvider.Factory pageViewModelFactory) {
    // The field is written directly, so PageFragment's fields must be visible from this package
    // and cannot be private.
    instance.pageViewModelFactory = pageViewModelFactory;
  }

  public static void injectPageModel(PageFragment instance, PageModel pageModel) {
    instance.pageModel = pageModel;
  }

  public static void injectPageRowAdapterFactory(
      PageFragment instance, BasePageRowAdapterFactory pageRowAdapterFactory) {
    instance.pageRowAdapterFactory = pageRowAdapterFactory;
  }

  public static void injectFragmentNavigator(
      PageFragment instance, FragmentNavigator fragmentNavigator) {
    instance.fragmentNavigator = fragmentNavigator;
  }

  public static void injectOpenDetailsUseCase(
      PageFragment instance, OpenDetailsUseCase openDetailsUseCase) {
    instance.openDetailsUseCase = openDetailsUseCase;
  }
}
