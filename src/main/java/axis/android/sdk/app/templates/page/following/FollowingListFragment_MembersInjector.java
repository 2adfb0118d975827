/*
 * Fills the dependencies of the following-list fragment. injectMembers first sets the five fields
 * inherited through the page fragment base type, reusing PageFragment_MembersInjector's static
 * setters, and then sets this fragment's own field. Five providers are asked for a value at
 * injection time. The sixth is stored as a provider, so the fragment can obtain its list view
 * model later, and possibly more than once.
 */
package axis.android.sdk.app.templates.page.following;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.client.base.adapter.BasePageRowAdapterFactory;
import axis.android.sdk.client.following.adapter.FollowingListViewModel;
import axis.android.sdk.client.page.PageFragment_MembersInjector;
import axis.android.sdk.client.ui.page.sports.OpenDetailsUseCase;
import axis.android.sdk.navigation.api.FragmentNavigator;
import axis.android.sdk.navigation.api.PageModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowingListFragment_MembersInjector implements MembersInjector<FollowingListFragment> {
  private final Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider;

  private final Provider<PageModel> pageModelProvider;

  private final Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider;

  private final Provider<FragmentNavigator> fragmentNavigatorProvider;

  private final Provider<OpenDetailsUseCase> openDetailsUseCaseProvider;

  private final Provider<FollowingListViewModel> viewModelFactoryProvider;

  /**
   * Keeps the providers as given, without null checks; a null one fails only when injectMembers
   * calls it.
   */
  public FollowingListFragment_MembersInjector(Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<FollowingListViewModel> viewModelFactoryProvider) {
    this.pageViewModelFactoryProvider = pageViewModelFactoryProvider;
    this.pageModelProvider = pageModelProvider;
    this.pageRowAdapterFactoryProvider = pageRowAdapterFactoryProvider;
    this.fragmentNavigatorProvider = fragmentNavigatorProvider;
    this.openDetailsUseCaseProvider = openDetailsUseCaseProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static entry point equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<FollowingListFragment> create(
      Provider<ViewModelProvider.Factory> pageViewModelFactoryProvider,
      Provider<PageModel> pageModelProvider,
      Provider<BasePageRowAdapterFactory> pageRowAdapterFactoryProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<OpenDetailsUseCase> openDetailsUseCaseProvider,
      Provider<FollowingListViewModel> viewModelFactoryProvider) {
    return new FollowingListFragment_MembersInjector(pageViewModelFactoryProvider, pageModelProvider, pageRowAdapterFactoryProvider, fragmentNavigatorProvider, openDetailsUseCaseProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FollowingListFragment instance) {
    // Base-type fields go first, so they are all set before the fragment's own field.
    PageFragment_MembersInjector.injectPageViewModelFactory(instance, pageViewModelFactoryProvider.get());
    PageFragment_MembersInjector.injectPageModel(instance, pageModelProvider.get());
    PageFragment_MembersInjector.injectPageRowAdapterFactory(instance, pageRowAdapterFactoryProvider.get());
    PageFragment_MembersInjector.injectFragmentNavigator(instance, fragmentNavigatorProvider.get());
    PageFragment_MembersInjector.injectOpenDetailsUseCase(instance, openDetailsUseCaseProvider.get());
    // Passes the provider itself rather than calling get, so no FollowingListViewModel is built
    // during injection.
    injectViewModelFactory(instance, viewModelFactoryProvider);
  }

  /**
   * Public and static so that an injector for a subclass can set this field without repeating the
   * logic, in the way this class reuses the page fragment setters.
   */
  public static void injectViewModelFactory(FollowingListFragment instance,
      Provider<FollowingListViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
