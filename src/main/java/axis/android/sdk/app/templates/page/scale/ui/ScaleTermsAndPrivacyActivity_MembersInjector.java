/*
 * Injects a ScaleTermsAndPrivacyActivity with four values taken from Providers held since
 * construction. The fragment navigator and app state helper are written through the setters of
 * BaseAppActivity_MembersInjector. The view model and page factory go through this class's own
 * static setters. injectMembers runs them in a fixed order, with the base members before the
 * activity's own, so the inherited fields are already set when the view model and page factory are
 * assigned. The own setters can also be called directly with values already resolved.
 */
package axis.android.sdk.app.templates.page.scale.ui;

import axis.android.sdk.app.base.BaseAppActivity_MembersInjector;
import axis.android.sdk.app.state.AppStateHelper;
import axis.android.sdk.app.templates.page.AppPageFactory;
import axis.android.sdk.app.templates.page.scale.viewmodel.ScaleTermsAndPrivacyViewModel;
import axis.android.sdk.navigation.api.FragmentNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScaleTermsAndPrivacyActivity_MembersInjector implements MembersInjector<ScaleTermsAndPrivacyActivity> {
  private final Provider<FragmentNavigator> fragmentNavigatorProvider;

  private final Provider<AppStateHelper> appStateHelperProvider;

  private final Provider<ScaleTermsAndPrivacyViewModel> viewModelProvider;

  private final Provider<AppPageFactory> pageFactoryProvider;

  public ScaleTermsAndPrivacyActivity_MembersInjector(
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<AppStateHelper> appStateHelperProvider,
      Provider<ScaleTermsAndPrivacyViewModel> viewModelProvider,
      Provider<AppPageFactory> pageFactoryProvider) {
    this.fragmentNavigatorProvider = fragmentNavigatorProvider;
    this.appStateHelperProvider = appStateHelperProvider;
    this.viewModelProvider = viewModelProvider;
    this.pageFactoryProvider = pageFactoryProvider;
  }

  public static MembersInjector<ScaleTermsAndPrivacyActivity> create(
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<AppStateHelper> appStateHelperProvider,
      Provider<ScaleTermsAndPrivacyViewModel> viewModelProvider,
      Provider<AppPageFactory> pageFactoryProvider) {
    return new ScaleTermsAndPrivacyActivity_MembersInjector(fragmentNavigatorProvider, appStateHelperProvider, viewModelProvider, pageFactoryProvider);
  }

  @Override
  public void injectMembers(ScaleTermsAndPrivacyActivity instance) {
    // Each get runs just before its assignment. So if a Provider throws partway, the earlier
    // fields stay assigned and the later ones do not. For example, a failing view model Provider
    // leaves the navigator and state helper set but pageFactory untouched.
    BaseAppActivity_MembersInjector.injectFragmentNavigator(instance,
        fragmentNavigatorProvider.get());
    BaseAppActivity_MembersInjector.injectAppStateHelper(instance,
        appStateHelperProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectPageFactory(instance, pageFactoryProvider.get());
  }

  public static void injectViewModel(ScaleTermsAndPrivacyActivity instance,
      ScaleTermsAndPrivacyViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectPageFactory(ScaleTermsAndPrivacyActivity instance,
      AppPageFactory pageFactory) {
    instance.pageFactory = pageFactory;
  }
}
