/*
 * Builds ApiHandler instances for the dependency injection framework. The static create method
 * wraps four providers in a factory, and each get call pulls one value from every provider and
 * passes them to newInstance, which calls the ApiHandler constructor. The providers are stored
 * once and never reassigned. Whether the values they return are shared between handlers depends on
 * how each provider is scoped.
 */
package axis.android.sdk.client.base.network;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.config.FeatureFlagManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiHandler_Factory implements Factory<ApiHandler> {
  private final Provider<AxisHttpClient> httpClientProvider;

  private final Provider<AxisRetrofit> retrofitProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public ApiHandler_Factory(
      Provider<AxisHttpClient> httpClientProvider,
      Provider<AxisRetrofit> retrofitProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.httpClientProvider = httpClientProvider;
    this.retrofitProvider = retrofitProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public ApiHandler get() {
    // Providers are queried in constructor-parameter order: HTTP client, Retrofit wrapper, session
    // manager, then feature flags. Every call to get repeats all four lookups.
    return newInstance(
        httpClientProvider.get(),
        retrofitProvider.get(),
        sessionManagerProvider.get(),
        featureFlagManagerProvider.get());
  }

  public static ApiHandler_Factory create(
      Provider<AxisHttpClient> httpClientProvider,
      Provider<AxisRetrofit> retrofitProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new ApiHandler_Factory(
        httpClientProvider, retrofitProvider, sessionManagerProvider, featureFlagManagerProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build an ApiHandler without going through
   * providers.
   */
  public static ApiHandler newInstance(AxisHttpClient httpClient, AxisRetrofit retrofit, SessionManager sessionManager, FeatureFlagManager featureFlagManager) {
    return new ApiHandler(
        httpClient, retrofit, sessionManager, featureFlagManager);
  }
}
