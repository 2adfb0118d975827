/*
 * Fills the dependency fields of a ManageProfileFragment through Dagger's MembersInjector
 * contract. create bundles six providers into an injector, and injectMembers later pulls one value
 * from each provider and writes it into the fragment. The five page-level values go through
 * PageFragment_MembersInjector's static setters, and only the profile view model is assigned in
 * this class. Nothing is resolved when the injector is built, so each provider is asked for its
 * value only at injection time.
 */
package axis.android.sdk.app.templates.page.account.ui;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.app.templates.page.account.viewmodels.ManageProfileViewModel;
import axis.android.sdk.client.base.adapter.BasePageRowAdapterFactory;
import axis.android.sdk.client.page.PageFragment_MembersInjector;
import axis.android.sdk.client.ui.page.sports.OpenDetailsUseCase;
import axis.android.sdk.navigation.api.FragmentNavigator;
import axis.android.sdk.navigation.api.PageModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageProfileFragment_MembersInjector implements MembersInjector<ManageProfileFragment> {
  private final Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider;
  private final Provider<PageModel> pageModelProvider;
  private final Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider;
  private final Provider<FragmentNavigator> fragmentNavigatorProvider;
  private final Provider<OpenDetailsUseCase> openDetailsUseCaseProvider;
  private final Provider<ManageProfileViewModel> profileViewModelProvider;

  /**
   * Only stores the providers and calls none of them, so building the injector has no side
   * effects.
   */
  public ManageProfileFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<ManageProfileViewModel> profileViewModelProvider) {
    this.pageViewModelFactoryProvider = pageViewModelFactoryProvider;
    this.pageModelProvider = pageModelProvider;
    this.pageRowAdapterFactoryProvider = pageRowAdapterFactoryProvider;
    this.fragmentNavigatorProvider = fragmentNavigatorProvider;
    this.openDetailsUseCaseProvider = openDetailsUseCaseProvider;
    this.profileViewModelProvider = profileViewModelProvider;
  }

  /**
   * Arguments are forwarded positionally to the constructor in the same order, so the two
   * parameter lists must stay aligned when a dependency is added or removed.
   */
  public static MembersInjector<ManageProfileFragment> create(
      Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<ManageProfileViewModel> profileViewModelProvider) {
    return new ManageProfileFragment_MembersInjector(
        pageViewModelFactoryProvider,
        pageModelProvider,
        pageRowAdapterFactoryProvider,
        fragmentNavigatorProvider,
        openDetailsUseCaseProvider,
        profileViewModelProvider);
  }

  @Override
  public void injectMembers(ManageProfileFragment instance) {
    // Page-level fields are written first, then the field this fragment type adds. Each get() runs
    // here, so a provider that throws stops injection and leaves every later field unset.
    PageFragment_MembersInjector.injectPageViewModelFactory(instance, pageViewModelFactoryProvider.get());
    PageFragment_MembersInjector.injectPageModel(instance, pageModelProvider.get());
    PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, pageRowAdapterFactoryProvider.get());
    PageFragment_MembersInjector.injectFragmentNavigator(instance, fragmentNavigatorProvider.get());
    PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, openDetailsUseCaseProvider.get());
    injectProfileViewModel(instance, profileViewModelProvider.get());
  }

  /**
   * Assigns the field directly, so profileViewModel must stay non-private and visible from this
   * package. Being public and static, it can also set the field without a full injector.
   */
  public static void injectProfileViewModel(ManageProfileFragment instance,
      ManageProfileViewModel profileViewModel) {
    instance.profileViewModel = profileViewModel;
  }
}
