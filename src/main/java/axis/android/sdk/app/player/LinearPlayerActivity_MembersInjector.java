/*
 * Fills the injected fields of a LinearPlayerActivity that already exists, using four providers,
 * because Android creates activities itself and passes them no constructor arguments. Each
 * injectMembers call takes one value from each provider. It hands the view-model factory to the
 * base player activity's injector first, then sets this class's chromecast helper, media context
 * and app-state helper. The public static setters let other injectors set one field without the
 * rest.
 */
package axis.android.sdk.app.player;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.app.chromecast.AppChromecastMediaContext;
import axis.android.sdk.app.state.AppStateHelper;
import axis.android.sdk.chromecast.ChromecastHelper;
import axis.android.sdk.player.BasePlayerActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinearPlayerActivity_MembersInjector implements MembersInjector<LinearPlayerActivity> {
  /**
   * Providers are held rather than their values, so every injectMembers call asks them again;
   * whether the same object comes back depends on how each type is bound.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ChromecastHelper> chromecastHelperProvider;

  private final Provider<AppChromecastMediaContext> chromecastMediaContextProvider;

  private final Provider<AppStateHelper> appStateHelperProvider;

  public LinearPlayerActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ChromecastHelper> chromecastHelperProvider,
      Provider<AppChromecastMediaContext> chromecastMediaContextProvider,
      Provider<AppStateHelper> appStateHelperProvider) {

    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.chromecastHelperProvider = chromecastHelperProvider;
    this.chromecastMediaContextProvider = chromecastMediaContextProvider;
    this.appStateHelperProvider = appStateHelperProvider;
  }

  public static MembersInjector<LinearPlayerActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ChromecastHelper> chromecastHelperProvider,
      Provider<AppChromecastMediaContext> chromecastMediaContextProvider,
      Provider<AppStateHelper> appStateHelperProvider) {
    return new LinearPlayerActivity_MembersInjector(
        viewModelFactoryProvider, chromecastHelperProvider, chromecastMediaContextProvider, appStateHelperProvider);
  }

  @Override
  public void injectMembers(LinearPlayerActivity instance) {
    // The base class field is set before the subclass fields, because supertype members are
    // injected first. If any get() throws, the fields set before it stay set and the later ones
    // stay unset.
    BasePlayerActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectChromecastHelper(instance, chromecastHelperProvider.get());
    injectChromecastMediaContext(instance, chromecastMediaContextProvider.get());
    injectAppStateHelper(instance, appStateHelperProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package; the value is stored
   * as given, with no null check.
   */
  public static void injectChromecastHelper(LinearPlayerActivity instance, ChromecastHelper chromecastHelper) {
    instance.chromecastHelper = chromecastHelper;
  }

  public static void injectChromecastMediaContext(LinearPlayerActivity instance,
      AppChromecastMediaContext chromecastMediaContext) {
    instance.chromecastMediaContext = chromecastMediaContext;
  }

  public static void injectAppStateHelper(LinearPlayerActivity instance, AppStateHelper appStateHelper) {
    instance.appStateHelper = appStateHelper;
  }
}
