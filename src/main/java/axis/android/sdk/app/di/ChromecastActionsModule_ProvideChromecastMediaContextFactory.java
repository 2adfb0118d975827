/*
 * Serves a ChromecastMediaContext by taking an AppChromecastMediaContext from its provider and
 * passing it to the module's provideChromecastMediaContext, so the general type is supplied
 * through the app-specific one.
 */
package axis.android.sdk.app.di;

import axis.android.sdk.app.chromecast.AppChromecastMediaContext;
import axis.android.sdk.chromecast.ChromecastMediaContext;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChromecastActionsModule_ProvideChromecastMediaContextFactory implements Factory<ChromecastMediaContext> {
  private final ChromecastActionsModule module;

  private final Provider<AppChromecastMediaContext> appChromecastMediaContextProvider;

  public ChromecastActionsModule_ProvideChromecastMediaContextFactory(
      ChromecastActionsModule module,
      Provider<AppChromecastMediaContext> appChromecastMediaContextProvider) {
    this.module = module;
    this.appChromecastMediaContextProvider = appChromecastMediaContextProvider;
  }

  @Override
  public ChromecastMediaContext get() {
    // Each get pulls a value from the app context provider. Whether that value is a shared
    // instance depends on how that provider is scoped.
    return provideChromecastMediaContext(module, appChromecastMediaContextProvider.get());
  }

  public static ChromecastActionsModule_ProvideChromecastMediaContextFactory create(
      ChromecastActionsModule module,
      Provider<AppChromecastMediaContext> appChromecastMediaContextProvider) {
    return new ChromecastActionsModule_ProvideChromecastMediaContextFactory(module, appChromecastMediaContextProvider);
  }

  public static ChromecastMediaContext provideChromecastMediaContext(
      ChromecastActionsModule instance, AppChromecastMediaContext appChromecastMediaContext) {
    // A null result from the module method fails here with a NullPointerException instead of
    // reaching an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideChromecastMediaContext(appChromecastMediaContext));
  }
}
