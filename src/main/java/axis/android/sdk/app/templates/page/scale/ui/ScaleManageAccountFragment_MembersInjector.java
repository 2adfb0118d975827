/*
 * Injects a ScaleManageAccountFragment's view model and fragment navigator from two Providers
 * captured by the constructor or by create. On each injectMembers call, one value is fetched from
 * each Provider, the view model first and then the navigator. Each value goes to its static
 * setter, which writes the fragment's field directly. Either setter can also be called alone with
 * a value already in hand.
 */
package axis.android.sdk.app.templates.page.scale.ui;

import axis.android.sdk.app.templates.page.scale.viewmodel.ScaleManageAccountViewModel;
import axis.android.sdk.navigation.api.FragmentNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScaleManageAccountFragment_MembersInjector implements MembersInjector<ScaleManageAccountFragment> {
  private final Provider<ScaleManageAccountViewModel> viewModelProvider;

  private final Provider<FragmentNavigator> fragmentNavigatorProvider;

  public ScaleManageAccountFragment_MembersInjector(
      Provider<ScaleManageAccountViewModel> viewModelProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.fragmentNavigatorProvider = fragmentNavigatorProvider;
  }

  public static MembersInjector<ScaleManageAccountFragment> create(
      Provider<ScaleManageAccountViewModel> viewModelProvider,
      Provider<FragmentNavigator> fragmentNavigatorProvider) {
    return new ScaleManageAccountFragment_MembersInjector(viewModelProvider, fragmentNavigatorProvider);
  }

  @Override
  public void injectMembers(ScaleManageAccountFragment instance) {
    // If the view model Provider throws, the navigator is never fetched and its field stays unset.
    injectViewModel(instance, viewModelProvider.get());
    injectFragmentNavigator(instance, fragmentNavigatorProvider.get());
  }

  public static void injectViewModel(ScaleManageAccountFragment instance,
      ScaleManageAccountViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectFragmentNavigator(ScaleManageAccountFragment instance,
      FragmentNavigator fragmentNavigator) {
    instance.fragmentNavigator = fragmentNavigator;
  }
}
