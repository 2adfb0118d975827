/*
 * Supplies AxisHttpClient instances to the dependency injection framework. create stores an
 * Application provider and a RequestCachePolicyHelper provider. Each get call reads both and hands
 * them to newInstance, which calls the AxisHttpClient constructor. newInstance can also be called
 * directly when both values are already at hand.
 */
package axis.android.sdk.client.base.network;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AxisHttpClient_Factory implements Factory<AxisHttpClient> {
  private final Provider<Application> applicationProvider;

  private final Provider<RequestCachePolicyHelper> requestCachePolicyHelperProvider;

  public AxisHttpClient_Factory(
      Provider<Application> applicationProvider,
      Provider<RequestCachePolicyHelper> requestCachePolicyHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.requestCachePolicyHelperProvider = requestCachePolicyHelperProvider;
  }

  @Override
  public AxisHttpClient get() {
    // Every call builds a new client from the providers' current values.
    return newInstance(applicationProvider.get(), requestCachePolicyHelperProvider.get());
  }

  public static AxisHttpClient_Factory create(
      Provider<Application> applicationProvider,
      Provider<RequestCachePolicyHelper> requestCachePolicyHelperProvider) {
    return new AxisHttpClient_Factory(applicationProvider, requestCachePolicyHelperProvider);
  }

  public static AxisHttpClient newInstance(Application application, RequestCachePolicyHelper requestCachePolicyHelper) {
    return new AxisHttpClient(application, requestCachePolicyHelper);
  }
}
