/*
 * Fills the injected fields of a SwitchProfileActivity that already exists, using three providers.
 * injectMembers first sets the fragment navigator and app-state helper through the base app
 * activity's injector. It then sets the activity's own switch-profile view model, taking one value
 * from each provider per call.
 */
package axis.android.sdk.app.profile.ui;

import axis.android.sdk.app.base.BaseAppActivity_MembersInjector;
import axis.android.sdk.app.profile.viewmodel.SwitchProfileViewModel;
import axis.android.sdk.app.state.AppStateHelper;
import axis.android.sdk.navigation.api.FragmentNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SwitchProfileActivity_MembersInjector implements MembersInjector<SwitchProfileActivity> {
  private final Provider<FragmentNavigator> fragmentNavigatorProvider;

  private final Provider<AppStateHelper> appStateHelperProvider;

  private final Provider<SwitchProfileViewModel> switchProfileViewModelProvider;

  public SwitchProfileActivity_MembersInjector(
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<AppStateHelper> appStateHelperProvider,
      Provider<SwitchProfileViewModel> switchProfileViewModelProvider) {
    this.fragmentNavigatorProvider = fragmentNavigatorProvider;
    this.appStateHelperProvider = appStateHelperProvider;
    this.switchProfileViewModelProvider = switchProfileViewModelProvider;
  }

  public static MembersInjector<SwitchProfileActivity> create(
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<AppStateHelper> appStateHelperProvider,
      Provider<SwitchProfileViewModel> switchProfileViewModelProvider) {
    return new SwitchProfileActivity_MembersInjector(
        fragmentNavigatorProvider, appStateHelperProvider, switchProfileViewModelProvider);
  }

  @Override
  public void injectMembers(SwitchProfileActivity instance) {
    // Both base class fields are set before the subclass field, following supertype-first
    // injection. The view model stored below is whatever its provider returns at that moment, so
    // how long it lives follows that binding's scope.
    BaseAppActivity_MembersInjector.injectFragmentNavigator(instance, fragmentNavigatorProvider.get());
    BaseAppActivity_MembersInjector.injectAppStateHelper(instance, appStateHelperProvider.get());
    injectSwitchProfileViewModel(instance, switchProfileViewModelProvider.get());
  }

  /**
   * Assigns the field directly, so it must be visible from this package; the value is stored
   * without a null check.
   */
  public static void injectSwitchProfileViewModel(SwitchProfileActivity instance,
      SwitchProfileViewModel switchProfileViewModel) {
    instance.switchProfileViewModel = switchProfileViewModel;
  }
}
