/*
 * Injects the dependencies of a ManageAccountFragment using six Providers. injectMembers fetches
 * each page-level dependency and applies it through the PageFragment injector's static setters,
 * then fetches a ManageAccountViewModel and writes it into the fragment's manageAccountViewModel
 * field. The providers are captured once at construction and queried only during injectMembers.
 */
package axis.android.sdk.app.templates.page.account.ui;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.app.templates.page.account.viewmodels.ManageAccountViewModel;
import axis.android.sdk.client.base.adapter.BasePageRowAdapterFactory;
import axis.android.sdk.client.page.PageFragment_MembersInjector;
import axis.android.sdk.client.ui.page.sports.OpenDetailsUseCase;
import axis.android.sdk.navigation.api.FragmentNavigator;
import axis.android.sdk.navigation.api.PageModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageAccountFragment_MembersInjector implements MembersInjector<ManageAccountFragment> {
  private final Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider;

  private final Provider<PageModel> pageModelProvider;

  private final Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider;

  private final Provider<FragmentNavigator> fragmentNavigatorProvider;

  private final Provider<OpenDetailsUseCase> openDetailsUseCaseProvider;

  /**
   * The one dependency specific to ManageAccountFragment; the other five are the page-level
   * dependencies also set for ChangePasswordFragment and ManagePinFragment.
   */
  private final Provider<ManageAccountViewModel> manageAccountViewModelProvider;

  public ManageAccountFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<ManageAccountViewModel> manageAccountViewModelProvider) {
    this.pageViewModelFactoryProvider = pageViewModelFactoryProvider;
    this.pageModelProvider = pageModelProvider;
    this.pageRowAdapterFactoryProvider = pageRowAdapterFactoryProvider;
    this.fragmentNavigatorProvider = fragmentNavigatorProvider;
    this.openDetailsUseCaseProvider = openDetailsUseCaseProvider;
    this.manageAccountViewModelProvider = manageAccountViewModelProvider;
  }

  /**
   * Static factory mirroring the constructor; its return type is the MembersInjector interface
   * rather than this class.
   */
  public static MembersInjector<ManageAccountFragment> create(
      Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<ManageAccountViewModel> manageAccountViewModelProvider) {
    return new ManageAccountFragment_MembersInjector(pageViewModelFactoryProvider, pageModelProvider, pageRowAdapterFactoryProvider, fragmentNavigatorProvider, openDetailsUseCaseProvider, manageAccountViewModelProvider);
  }

  @Override
  public void injectMembers(ManageAccountFragment instance) {
    // Each get() is evaluated when injection runs, so the fragment receives the objects the
    // bindings produce at that moment rather than ones captured at construction.
    PageFragment_MembersInjector.injectPageViewModelFactory(instance, pageViewModelFactoryProvider.get());
    PageFragment_MembersInjector.injectPageModel(instance, pageModelProvider.get());
    PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, pageRowAdapterFactoryProvider.get());
    PageFragment_MembersInjector.injectFragmentNavigator(instance, fragmentNavigatorProvider.get());
    PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, openDetailsUseCaseProvider.get());
    // The view model is set after the shared page fields, via the static helper below.
    injectManageAccountViewModel(instance, manageAccountViewModelProvider.get());
  }

  /**
   * Assigns the field directly without a check, so the provider's value is stored unchanged;
   * manageAccountViewModel must therefore be reachable from this package.
   */
  public static void injectManageAccountViewModel(ManageAccountFragment instance,
      ManageAccountViewModel manageAccountViewModel) {
    instance.manageAccountViewModel = manageAccountViewModel;
  }
}
