/*
 * Injects a SearchFragment in two stages. First, five members are set through
 * PageFragment_MembersInjector's setters: the page view model factory, page model, page row
 * adapter factory, fragment navigator and open details use case, each resolved by calling get on
 * its Provider. Then the sixth Provider itself, not a value from it, is stored in the fragment's
 * factory field, so the fragment decides when and how often to obtain a legacy search view model.
 * All six Providers are captured at construction and reused on every injectMembers call.
 */
package axis.android.sdk.app.templates.page.search;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.client.base.adapter.BasePageRowAdapterFactory;
import axis.android.sdk.client.page.PageFragment_MembersInjector;
import axis.android.sdk.client.ui.page.sports.OpenDetailsUseCase;
import axis.android.sdk.navigation.api.FragmentNavigator;
import axis.android.sdk.navigation.api.PageModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider;

  private final Provider<PageModel> pageModelProvider;

  private final Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider;

  private final Provider<FragmentNavigator> fragmentNavigatorProvider;

  private final Provider<OpenDetailsUseCase> openDetailsUseCaseProvider;

  /**
   * The fully qualified name separates this legacy search view model from the SearchViewModel
   * class in this package, which has the same simple name.
   */
  private final Provider<axis.android.sdk.client.legacysearch.SearchViewModel> factoryProvider;

  public SearchFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<axis.android.sdk.client.legacysearch.SearchViewModel> factoryProvider) {
    this.pageViewModelFactoryProvider = pageViewModelFactoryProvider;
    this.pageModelProvider = pageModelProvider;
    this.pageRowAdapterFactoryProvider = pageRowAdapterFactoryProvider;
    this.fragmentNavigatorProvider = fragmentNavigatorProvider;
    this.openDetailsUseCaseProvider = openDetailsUseCaseProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<axis.android.sdk.client.legacysearch.SearchViewModel> factoryProvider) {
    return new SearchFragment_MembersInjector(pageViewModelFactoryProvider, pageModelProvider, pageRowAdapterFactoryProvider, fragmentNavigatorProvider, openDetailsUseCaseProvider, factoryProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // The base page members come first. If one of their Providers throws, the factory field is
    // left unset.
    PageFragment_MembersInjector.injectPageViewModelFactory(instance,
        pageViewModelFactoryProvider.get());
    PageFragment_MembersInjector.injectPageModel(instance, pageModelProvider.get());
    PageFragment_MembersInjector.injectPageRowAdapterFactory(instance,
        pageRowAdapterFactoryProvider.get());
    PageFragment_MembersInjector.injectFragmentNavigator(instance,
        fragmentNavigatorProvider.get());
    PageFragment_MembersInjector.injectOpenDetailsUseCase(instance,
        openDetailsUseCaseProvider.get());
    // factoryProvider is passed without calling get, so no search view model is created during
    // injection. Each later get on the stored Provider returns whatever that binding supplies.
    injectFactory(instance, factoryProvider);
  }

  public static void injectFactory(SearchFragment instance,
      Provider<axis.android.sdk.client.legacysearch.SearchViewModel> factory) {
    instance.factory = factory;
  }
}
