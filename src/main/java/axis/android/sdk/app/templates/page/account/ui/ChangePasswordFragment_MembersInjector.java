/*
 * Sets the injectable fields of a ChangePasswordFragment from six Providers. injectMembers
 * resolves the five page-level dependencies and stores them through the PageFragment injector's
 * static setters, then resolves the ChangePasswordViewModel and assigns it to the fragment's own
 * field. Every value is fetched from its Provider at injection time, not when the injector is
 * built.
 */
package axis.android.sdk.app.templates.page.account.ui;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.app.templates.page.account.viewmodels.ChangePasswordViewModel;
import axis.android.sdk.client.base.adapter.BasePageRowAdapterFactory;
import axis.android.sdk.client.page.PageFragment_MembersInjector;
import axis.android.sdk.client.ui.page.sports.OpenDetailsUseCase;
import axis.android.sdk.navigation.api.FragmentNavigator;
import axis.android.sdk.navigation.api.PageModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordFragment_MembersInjector implements MembersInjector<ChangePasswordFragment> {
  private final Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider;

  private final Provider<PageModel> pageModelProvider;

  private final Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider;

  private final Provider<FragmentNavigator> fragmentNavigatorProvider;

  private final Provider<OpenDetailsUseCase> openDetailsUseCaseProvider;

  /**
   * Source of the view model assigned directly to the fragment; it is resolved once per
   * injectMembers call, so the fragment holds whatever instance the binding yields at that moment.
   */
  private final Provider<ChangePasswordViewModel> changePasswordViewModelProvider;

  public ChangePasswordFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<ChangePasswordViewModel> changePasswordViewModelProvider) {
    this.pageViewModelFactoryProvider = pageViewModelFactoryProvider;
    this.pageModelProvider = pageModelProvider;
    this.pageRowAdapterFactoryProvider = pageRowAdapterFactoryProvider;
    this.fragmentNavigatorProvider = fragmentNavigatorProvider;
    this.openDetailsUseCaseProvider = openDetailsUseCaseProvider;
    this.changePasswordViewModelProvider = changePasswordViewModelProvider;
  }

  /**
   * Static alternative to the constructor, returning the injector under its MembersInjector
   * interface type.
   */
  public static MembersInjector<ChangePasswordFragment> create(
      Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<ChangePasswordViewModel> changePasswordViewModelProvider) {
    return new ChangePasswordFragment_MembersInjector(pageViewModelFactoryProvider, pageModelProvider, pageRowAdapterFactoryProvider, fragmentNavigatorProvider, openDetailsUseCaseProvider, changePasswordViewModelProvider);
  }

  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    // Shared page fields are set first through the PageFragment injector's helpers, which accept a
    // ChangePasswordFragment as their target.
    PageFragment_MembersInjector.injectPageViewModelFactory(instance, pageViewModelFactoryProvider.get());
    PageFragment_MembersInjector.injectPageModel(instance, pageModelProvider.get());
    PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, pageRowAdapterFactoryProvider.get());
    PageFragment_MembersInjector.injectFragmentNavigator(instance, fragmentNavigatorProvider.get());
    PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, openDetailsUseCaseProvider.get());
    // The fragment's own field is set last, through this class's static helper.
    injectChangePasswordViewModel(instance, changePasswordViewModelProvider.get());
  }

  /**
   * Writes the field directly with no null check, so whatever the provider yielded is stored as
   * is; the field must be non-private for this assignment to compile from this package.
   */
  public static void injectChangePasswordViewModel(ChangePasswordFragment instance,
      ChangePasswordViewModel changePasswordViewModel) {
    instance.changePasswordViewModel = changePasswordViewModel;
  }
}
