/*
 * Fills the injectable fields of an EnhancedSearchFragment once it exists. The five page-level
 * fields are written through PageFragment_MembersInjector's static helpers, using values resolved
 * at injection time. The search view-model field receives its Provider unresolved, so the fragment
 * decides when to obtain an EnhancedSearchViewModel. create() and the constructor only store the
 * six providers for later use by injectMembers.
 */
package axis.android.sdk.app.templates.page.enhancedsearch;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.client.base.adapter.BasePageRowAdapterFactory;
import axis.android.sdk.client.enhancedsearch.EnhancedSearchViewModel;
import axis.android.sdk.client.page.PageFragment_MembersInjector;
import axis.android.sdk.client.ui.page.sports.OpenDetailsUseCase;
import axis.android.sdk.navigation.api.FragmentNavigator;
import axis.android.sdk.navigation.api.PageModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnhancedSearchFragment_MembersInjector implements MembersInjector<EnhancedSearchFragment> {
  private final Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider;

  private final Provider<PageModel> pageModelProvider;

  private final Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider;

  private final Provider<FragmentNavigator> fragmentNavigatorProvider;

  private final Provider<OpenDetailsUseCase> openDetailsUseCaseProvider;

  /**
   * Kept as a Provider and handed over as-is; it is not called during injection.
   */
  private final Provider<EnhancedSearchViewModel> factoryProvider;

  public EnhancedSearchFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<EnhancedSearchViewModel> factoryProvider) {
    this.pageViewModelFactoryProvider = pageViewModelFactoryProvider;
    this.pageModelProvider = pageModelProvider;
    this.pageRowAdapterFactoryProvider = pageRowAdapterFactoryProvider;
    this.fragmentNavigatorProvider = fragmentNavigatorProvider;
    this.openDetailsUseCaseProvider = openDetailsUseCaseProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<EnhancedSearchFragment> create(
      Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<EnhancedSearchViewModel> factoryProvider) {
    return new EnhancedSearchFragment_MembersInjector(pageViewModelFactoryProvider, pageModelProvider, pageRowAdapterFactoryProvider, fragmentNavigatorProvider, openDetailsUseCaseProvider, factoryProvider);
  }

  @Override
  public void injectMembers(EnhancedSearchFragment instance) {
    // Shared page fields go first, and each provider is called once here. A provider that throws
    // stops injection and leaves the later fields unset.
    PageFragment_MembersInjector.injectPageViewModelFactory(instance, pageViewModelFactoryProvider.get());
    PageFragment_MembersInjector.injectPageModel(instance, pageModelProvider.get());
    PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, pageRowAdapterFactoryProvider.get());
    PageFragment_MembersInjector.injectFragmentNavigator(instance, fragmentNavigatorProvider.get());
    PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, openDetailsUseCaseProvider.get());
    // Passes the provider itself rather than its value, so each get() the fragment makes later
    // goes back to the binding behind it instead of reusing one instance captured now.
    injectFactory(instance, factoryProvider);
  }

  /**
   * Writes the field directly, so EnhancedSearchFragment.factory must be visible from this
   * package. Because it is static, it can also be called on its own without an injector instance.
   */
  public static void injectFactory(EnhancedSearchFragment instance,
      Provider<EnhancedSearchViewModel> factory) {
    instance.factory = factory;
  }
}
