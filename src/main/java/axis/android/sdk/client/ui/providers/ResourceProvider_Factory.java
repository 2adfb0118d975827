/*
 * Creates ResourceProvider objects from an Android Context reached through a provider. get() reads
 * the context on each call and passes it to newInstance, which calls the constructor; create()
 * only wraps the provider.
 */
package axis.android.sdk.client.ui.providers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceProvider_Factory implements Factory<ResourceProvider> {
  private final Provider<Context> applicationContextProvider;

  public ResourceProvider_Factory(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public ResourceProvider get() {
    return newInstance(applicationContextProvider.get());
  }

  public static ResourceProvider_Factory create(Provider<Context> applicationContextProvider) {
    return new ResourceProvider_Factory(applicationContextProvider);
  }

  public static ResourceProvider newInstance(Context applicationContext) {
    return new ResourceProvider(applicationContext);
  }
}
