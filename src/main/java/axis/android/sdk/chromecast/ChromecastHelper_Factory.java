/*
 * Creates ChromecastHelper objects for Dagger, each built from the Context that the stored
 * provider returns when get is called; create and newInstance let callers perform those two steps
 * separately.
 */
package axis.android.sdk.chromecast;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChromecastHelper_Factory implements Factory<ChromecastHelper> {
  private final Provider<Context> applicationContextProvider;

  public ChromecastHelper_Factory(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public ChromecastHelper get() {
    // A fresh helper is built on every call.
    return newInstance(applicationContextProvider.get());
  }

  public static ChromecastHelper_Factory create(Provider<Context> applicationContextProvider) {
    return new ChromecastHelper_Factory(applicationContextProvider);
  }

  public static ChromecastHelper newInstance(Context applicationContext) {
    return new ChromecastHelper(applicationContext);
  }
}
