/*
 * Sets the chromecastHelper and bottomNavModel fields on an existing AppPageToolbarExtensions
 * object. injectMembers takes one value from each provider and hands it to the matching static
 * setter: the chromecast helper first, then the bottom navigation model. Each setter can also be
 * called alone to inject a single field.
 */
package axis.android.sdk.app.templates.page;

import axis.android.sdk.bottomnav.BottomNavModel;
import axis.android.sdk.chromecast.ChromecastHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppPageToolbarExtensions_MembersInjector implements MembersInjector<AppPageToolbarExtensions> {
  private final Provider<ChromecastHelper> chromecastHelperProvider;

  private final Provider<BottomNavModel> bottomNavModelProvider;

  public AppPageToolbarExtensions_MembersInjector(
      Provider<ChromecastHelper> chromecastHelperProvider,
      Provider<BottomNavModel> bottomNavModelProvider) {
    this.chromecastHelperProvider = chromecastHelperProvider;
    this.bottomNavModelProvider = bottomNavModelProvider;
  }

  public static MembersInjector<AppPageToolbarExtensions> create(
      Provider<ChromecastHelper> chromecastHelperProvider,
      Provider<BottomNavModel> bottomNavModelProvider) {
    return new AppPageToolbarExtensions_MembersInjector(chromecastHelperProvider, bottomNavModelProvider);
  }

  /**
   * The target object must already exist; this injector only assigns fields and does not construct
   * or otherwise initialise it.
   */
  @Override
  public void injectMembers(AppPageToolbarExtensions instance) {
    injectChromecastHelper(instance, chromecastHelperProvider.get());
    injectBottomNavModel(instance, bottomNavModelProvider.get());
  }

  /**
   * A plain field write, so both fields need package or wider visibility, and a later call simply
   * overwrites an earlier value.
   */
  public static void injectChromecastHelper(AppPageToolbarExtensions instance,
      ChromecastHelper chromecastHelper) {
    instance.chromecastHelper = chromecastHelper;
  }

  public static void injectBottomNavModel(AppPageToolbarExtensions instance,
      BottomNavModel bottomNavModel) {
    instance.bottomNavModel = bottomNavModel;
  }
}
