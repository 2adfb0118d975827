/*
 * Bridges AnalyticsModule's provideAxisAnalyticsApi method into a Factory. get() resolves the HTTP
 * client and Retrofit wrappers from their providers and calls the module method on the stored
 * module instance.
 */
package axis.android.sdk.client.analytics.di;

import axis.android.sdk.client.analytics.api.AxisAnalyticsApi;
import axis.android.sdk.client.base.network.AxisHttpClient;
import axis.android.sdk.client.base.network.AxisRetrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAxisAnalyticsApiFactory implements Factory<AxisAnalyticsApi> {
  /**
   * The module carries the validated analytics URL, so every API this factory builds targets that
   * base URL.
   */
  private final AnalyticsModule module;

  private final Provider<AxisHttpClient> axisHttpClientProvider;

  private final Provider<AxisRetrofit> axisRetrofitProvider;

  public AnalyticsModule_ProvideAxisAnalyticsApiFactory(AnalyticsModule module,
      Provider<AxisHttpClient> axisHttpClientProvider,
      Provider<AxisRetrofit> axisRetrofitProvider) {
    this.module = module;
    this.axisHttpClientProvider = axisHttpClientProvider;
    this.axisRetrofitProvider = axisRetrofitProvider;
  }

  @Override
  public AxisAnalyticsApi get() {
    // Neither this factory nor the module method caches, so each get() yields a newly built
    // AxisAnalyticsApi.
    return provideAxisAnalyticsApi(module, axisHttpClientProvider.get(), axisRetrofitProvider.get());
  }

  public static AnalyticsModule_ProvideAxisAnalyticsApiFactory create(AnalyticsModule module,
      Provider<AxisHttpClient> axisHttpClientProvider,
      Provider<AxisRetrofit> axisRetrofitProvider) {
    return new AnalyticsModule_ProvideAxisAnalyticsApiFactory(module, axisHttpClientProvider, axisRetrofitProvider);
  }

  public static AxisAnalyticsApi provideAxisAnalyticsApi(AnalyticsModule instance,
      AxisHttpClient axisHttpClient, AxisRetrofit axisRetrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null API.
    return Preconditions.checkNotNullFromProvides(instance.provideAxisAnalyticsApi(axisHttpClient, axisRetrofit));
  }
}
