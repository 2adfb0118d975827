/*
 * Supplies AuthActions objects for dependency injection by pulling an ApiHandler, a SessionManager
 * and a FeatureFlagManager from the providers given at construction and passing them to the
 * AuthActions constructor. The factory keeps no instance of its own, so each get() call builds a
 * fresh AuthActions.
 */
package axis.android.sdk.client.account.auth;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.config.FeatureFlagManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthActions_Factory implements Factory<AuthActions> {
  /**
   * Providers are held instead of resolved values, so dependencies are fetched only when get()
   * runs.
   */
  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public AuthActions_Factory(Provider<ApiHandler> apiHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.apiHandlerProvider = apiHandlerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public AuthActions get() {
    // Arguments are evaluated left to right, so the providers are queried in this order: API
    // handler, session manager, feature flags.
    return newInstance(apiHandlerProvider.get(), sessionManagerProvider.get(), featureFlagManagerProvider.get());
  }

  public static AuthActions_Factory create(Provider<ApiHandler> apiHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new AuthActions_Factory(apiHandlerProvider, sessionManagerProvider, featureFlagManagerProvider);
  }

  public static AuthActions newInstance(ApiHandler apiHandler, SessionManager sessionManager,
      FeatureFlagManager featureFlagManager) {
    return new AuthActions(apiHandler, sessionManager, featureFlagManager);
  }
}
