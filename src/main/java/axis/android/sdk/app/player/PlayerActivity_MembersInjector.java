/*
 * Fills the injected fields of a PlayerActivity that already exists, using five providers.
 * injectMembers takes one value from each provider per call. It gives the view-model factory to
 * the base player activity's injector first, then sets the chromecast helper, media context, page
 * model and app-state helper on the activity. Unlike the linear player activity's injector, this
 * one types the media context as ChromecastMediaContext, so any binding of that type is accepted.
 */
package axis.android.sdk.app.player;

import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.app.state.AppStateHelper;
import axis.android.sdk.chromecast.ChromecastHelper;
import axis.android.sdk.chromecast.ChromecastMediaContext;
import axis.android.sdk.navigation.api.PageModel;
import axis.android.sdk.player.BasePlayerActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerActivity_MembersInjector implements MembersInjector<PlayerActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ChromecastHelper> chromecastHelperProvider;

  private final Provider<ChromecastMediaContext> chromecastMediaContextProvider;

  private final Provider<PageModel> pageModelProvider;

  private final Provider<AppStateHelper> appStateHelperProvider;

  /**
   * Keeps the providers unresolved; nothing is fetched until injectMembers runs, and a null
   * provider fails only at that point.
   */
  public PlayerActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ChromecastHelper> chromecastHelperProvider,
      Provider<ChromecastMediaContext> chromecastMediaContextProvider,
      Provider<PageModel> pageModelProvider, Provider<AppStateHelper> appStateHelperProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.chromecastHelperProvider = chromecastHelperProvider;
    this.chromecastMediaContextProvider = chromecastMediaContextProvider;
    this.pageModelProvider = pageModelProvider;
    this.appStateHelperProvider = appStateHelperProvider;
  }

  public static MembersInjector<PlayerActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ChromecastHelper> chromecastHelperProvider,
      Provider<ChromecastMediaContext> chromecastMediaContextProvider,
      Provider<PageModel> pageModelProvider, Provider<AppStateHelper> appStateHelperProvider) {
    return new PlayerActivity_MembersInjector(
        viewModelFactoryProvider,
        chromecastHelperProvider,
        chromecastMediaContextProvider,
        pageModelProvider,
        appStateHelperProvider);
  }

  @Override
  public void injectMembers(PlayerActivity instance) {
    // The superclass field is set first. If a get() throws, the fields set before it stay set and
    // the rest stay untouched.
    BasePlayerActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectChromecastHelper(instance, chromecastHelperProvider.get());
    injectChromecastMediaContext(instance, chromecastMediaContextProvider.get());
    // The page model is taken from its provider at injection time, so the activity keeps whatever
    // instance the binding returned then and does not look it up again.
    injectPageModel(instance, pageModelProvider.get());
    injectAppStateHelper(instance, appStateHelperProvider.get());
  }

  public static void injectChromecastHelper(PlayerActivity instance, ChromecastHelper chromecastHelper) {
    instance.chromecastHelper = chromecastHelper;
  }

  public static void injectChromecastMediaContext(PlayerActivity instance,
      ChromecastMediaContext chromecastMediaContext) {
    instance.chromecastMediaContext = chromecastMediaContext;
  }

  /**
   * Direct assignment, so the field must be visible from this package; the value is not checked.
   */
  public static void injectPageModel(PlayerActivity instance, PageModel pageModel) {
    instance.pageModel = pageModel;
  }

  public static void injectAppStateHelper(PlayerActivity instance, AppStateHelper appStateHelper) {
    instance.appStateHelper = appStateHelper;
  }
}
