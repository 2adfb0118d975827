/*
 * Builds an ApiHandler by reading an AxisHttpClient, AxisRetrofit, SessionManager and
 * FeatureFlagManager from their providers and passing them to ApiModule.providesApiHandler. The
 * factory keeps no result of its own, so each get() asks every provider again and creates a new
 * ApiHandler through the module; any reuse has to come from whatever wraps this factory.
 */
package axis.android.sdk.client.base.di;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.base.network.AxisHttpClient;
import axis.android.sdk.client.base.network.AxisRetrofit;
import axis.android.sdk.client.config.FeatureFlagManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesApiHandlerFactory implements Factory<ApiHandler> {
  private final ApiModule module;

  private final Provider<AxisHttpClient> axisHttpClientProvider;

  private final Provider<AxisRetrofit> retrofitProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public ApiModule_ProvidesApiHandlerFactory(
      ApiModule module,
      Provider<AxisHttpClient> axisHttpClientProvider,
      Provider<AxisRetrofit> retrofitProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.module = module;
    this.axisHttpClientProvider = axisHttpClientProvider;
    this.retrofitProvider = retrofitProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public ApiHandler get() {
    // Providers are read left to right in the module method's parameter order; an exception from
    // one means the later ones are never read and no handler is built.
    return providesApiHandler(module, axisHttpClientProvider.get(), retrofitProvider.get(), sessionManagerProvider.get(), featureFlagManagerProvider.get());
  }

  public static ApiModule_ProvidesApiHandlerFactory create(ApiModule module, Provider<AxisHttpClient> axisHttpClientProvider, Provider<AxisRetrofit> retrofitProvider, Provider<SessionManager> sessionManagerProvider, Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new ApiModule_ProvidesApiHandlerFactory(module, axisHttpClientProvider, retrofitProvider, sessionManagerProvider, featureFlagManagerProvider);
  }

  /**
   * This static form lets a caller that already holds all four dependencies skip the providers.
   */
  public static ApiHandler providesApiHandler(ApiModule instance, AxisHttpClient axisHttpClient, AxisRetrofit retrofit, SessionManager sessionManager, FeatureFlagManager featureFlagManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so null
    // never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesApiHandler(axisHttpClient, retrofit, sessionManager, featureFlagManager));
  }
}
