/*
 * Fills the fragmentNavigator and appStateHelper fields of a BaseAppActivity for Dagger.
 * injectMembers pulls one value from each stored Provider and hands it to the matching static
 * setter, which writes the field directly. The static setters can also be called on their own with
 * a value the caller already holds. Because the fields are assigned without accessors, they must
 * stay visible to this package.
 */
package axis.android.sdk.app.base;

import axis.android.sdk.app.state.AppStateHelper;
import axis.android.sdk.navigation.api.FragmentNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAppActivity_MembersInjector implements MembersInjector<BaseAppActivity> {
  private final Provider<FragmentNavigator> fragmentNavigatorProvider;

  private final Provider<AppStateHelper> appStateHelperProvider;

  public BaseAppActivity_MembersInjector(Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<AppStateHelper> appStateHelperProvider) {
    this.fragmentNavigatorProvider = fragmentNavigatorProvider;
    this.appStateHelperProvider = appStateHelperProvider;
  }

  public static MembersInjector<BaseAppActivity> create(
      Provider<FragmentNavigator> fragmentNavigatorProvider,
      Provider<AppStateHelper> appStateHelperProvider) {
    return new BaseAppActivity_MembersInjector(fragmentNavigatorProvider, appStateHelperProvider);
  }

  @Override
  public void injectMembers(BaseAppActivity instance) {
    // Every injection calls get() on each provider, and the navigator is set before the state
    // helper. A Provider may return a new or a shared object, and nothing is cached here.
    injectFragmentNavigator(instance, fragmentNavigatorProvider.get());
    injectAppStateHelper(instance, appStateHelperProvider.get());
  }

  public static void injectFragmentNavigator(
      BaseAppActivity instance, FragmentNavigator fragmentNavigator) {
    instance.fragmentNavigator = fragmentNavigator;
  }

  public static void injectAppStateHelper(
      BaseAppActivity instance, AppStateHelper appStateHelper) {
    instance.appStateHelper = appStateHelper;
  }
}
