/*
 * Provides field injection for ManagePinFragment from six Providers. injectMembers resolves the
 * page view model factory, page model, row adapter factory, navigator and details use case, hands
 * them to the PageFragment injector's static setters, and finally resolves a ManagePinViewModel
 * for the fragment's own field. Construction only stores the providers, and resolution happens on
 * each injectMembers call.
 */
package axis.android.sdk.app.templates.page.account.ui;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.app.templates.page.account.viewmodels.ManagePinViewModel;
import axis.android.sdk.client.base.adapter.BasePageRowAdapterFactory;
import axis.android.sdk.client.page.PageFragment_MembersInjector;
import axis.android.sdk.client.ui.page.sports.OpenDetailsUseCase;
import axis.android.sdk.navigation.api.FragmentNavigator;
import axis.android.sdk.navigation.api.PageModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagePinFragment_MembersInjector implements MembersInjector<ManagePinFragment> {
  private final Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider;

  private final Provider<PageModel> pageModelProvider;

  private final Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider;

  private final Provider<FragmentNavigator> fragmentNavigatorProvider;

  private final Provider<OpenDetailsUseCase> openDetailsUseCaseProvider;

  /**
   * Resolved on each injectMembers call and assigned to managePinViewModel; whether repeated calls
   * see the same view model depends on the binding's scope.
   */
  private final Provider<ManagePinViewModel> managePinViewModelProvider;

  public ManagePinFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<ManagePinViewModel> managePinViewModelProvider) {
    this.pageViewModelFactoryProvider = pageViewModelFactoryProvider;
    this.pageModelProvider = pageModelProvider;
    this.pageRowAdapterFactoryProvider = pageRowAdapterFactoryProvider;
    this.fragmentNavigatorProvider = fragmentNavigatorProvider;
    this.openDetailsUseCaseProvider = openDetailsUseCaseProvider;
    this.managePinViewModelProvider = managePinViewModelProvider;
  }

  /**
   * Static route to a new injector, typed as MembersInjector<ManagePinFragment> so callers depend
   * only on the interface.
   */
  public static MembersInjector<ManagePinFragment> create(
      Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<ManagePinViewModel> managePinViewModelProvider) {
    return new ManagePinFragment_MembersInjector(pageViewModelFactoryProvider, pageModelProvider, pageRowAdapterFactoryProvider, fragmentNavigatorProvider, openDetailsUseCaseProvider, managePinViewModelProvider);
  }

  @Override
  public void injectMembers(ManagePinFragment instance) {
    // The PageFragment injector's helpers take ManagePinFragment as their target, so the base page
    // fields are filled here before the ManagePinViewModel.
    PageFragment_MembersInjector.injectPageViewModelFactory(instance, pageViewModelFactoryProvider.get());
    PageFragment_MembersInjector.injectPageModel(instance, pageModelProvider.get());
    PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, pageRowAdapterFactoryProvider.get());
    PageFragment_MembersInjector.injectFragmentNavigator(instance, fragmentNavigatorProvider.get());
    PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, openDetailsUseCaseProvider.get());
    // Last step: the fragment-specific view model, set via injectManagePinViewModel.
    injectManagePinViewModel(instance, managePinViewModelProvider.get());
  }

  /**
   * Public and static so the field can be set on any ManagePinFragment without this injector; it
   * overwrites any earlier value and performs no null check.
   */
  public static void injectManagePinViewModel(ManagePinFragment instance,
      ManagePinViewModel managePinViewModel) {
    instance.managePinViewModel = managePinViewModel;
  }
}
