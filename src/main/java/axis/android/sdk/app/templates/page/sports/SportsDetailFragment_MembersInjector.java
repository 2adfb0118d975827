/*
 * Fills the fields of a SportsDetailFragment after it is created. injectMembers first resolves
 * five providers and routes each value through the static injectors of
 * PageFragment_MembersInjector. It then stores the sixth, a Provider of SportsDetailPageVm, on the
 * fragment without resolving it. The fragment thus gets concrete page dependencies but can request
 * a view model later, whenever and as often as it calls get() on that provider.
 */
package axis.android.sdk.app.templates.page.sports;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.client.base.adapter.BasePageRowAdapterFactory;
import axis.android.sdk.client.page.PageFragment_MembersInjector;
import axis.android.sdk.client.ui.page.sports.OpenDetailsUseCase;
import axis.android.sdk.client.ui.page.sports.SportsDetailPageVm;
import axis.android.sdk.navigation.api.FragmentNavigator;
import axis.android.sdk.navigation.api.PageModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SportsDetailFragment_MembersInjector implements MembersInjector<SportsDetailFragment> {
  private final Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider;

  private final Provider<PageModel> pageModelProvider;

  private final Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider;

  private final Provider<FragmentNavigator> fragmentNavigatorProvider;

  private final Provider<OpenDetailsUseCase> openDetailsUseCaseProvider;

  /**
   * This holds a Provider of the view model itself, not a ViewModelProvider.Factory. The factory
   * type is held by pageViewModelFactoryProvider.
   */
  private final Provider<SportsDetailPageVm> viewModelFactoryProvider;

  public SportsDetailFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<SportsDetailPageVm> viewModelFactoryProvider) {
    this.pageViewModelFactoryProvider = pageViewModelFactoryProvider;
    this.pageModelProvider = pageModelProvider;
    this.pageRowAdapterFactoryProvider = pageRowAdapterFactoryProvider;
    this.fragmentNavigatorProvider = fragmentNavigatorProvider;
    this.openDetailsUseCaseProvider = openDetailsUseCaseProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(SportsDetailFragment instance) {
    // The five page fragment fields are set before viewModelFactory, each from a single get() per
    // injectMembers call.
    PageFragment_MembersInjector.injectPageViewModelFactory(
        instance, pageViewModelFactoryProvider.get());
    PageFragment_MembersInjector.injectPageModel(instance, pageModelProvider.get());
    PageFragment_MembersInjector.injectPageRowAdapterFactory(
        instance, pageRowAdapterFactoryProvider.get());
    PageFragment_MembersInjector.injectFragmentNavigator(
        instance, fragmentNavigatorProvider.get());
    PageFragment_MembersInjector.injectOpenDetailsUseCase(
        instance, openDetailsUseCaseProvider.get());
    // The provider is passed without calling get(), so no SportsDetailPageVm is built during
    // injection. Building waits until the fragment calls get() on the stored provider.
    injectViewModelFactory(instance, viewModelFactoryProvider);
  }

  public static MembersInjector<SportsDetailFragment> create(
      Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<SportsDetailPageVm> viewModelFactoryProvider) {
    return new SportsDetailFragment_MembersInjector(
        pageViewModelFactoryProvider,
        pageModelProvider,
        pageRowAdapterFactoryProvider,
        fragmentNavigatorProvider,
        openDetailsUseCaseProvider,
        viewModelFactoryProvider);
  }

  /**
   * Injects the provided value into the viewModelFactory property
   */
  public static void injectViewModelFactory(
      SportsDetailFragment instance,
      Provider<SportsDetailPageVm> viewModelFactoryProvider) {
    // Stores the provider itself, so the field must be typed Provider<SportsDetailPageVm>. Each
    // later get() on it returns whatever that provider supplies, which may be a new or a shared
    // instance.
    instance.viewModelFactory = viewModelFactoryProvider;
  }
}
