/*
 * Supplies RocketProfileActions for dependency injection by combining six dependencies: an
 * ApiHandler, a SessionManager, a ProfileModel, an AccountModel, an AuthActions and a
 * FeatureFlagManager. Providers are stored at construction and queried only inside get(), which
 * forwards the resolved values to newInstance and from there to the RocketProfileActions
 * constructor. Nothing is cached, so every get() call produces a new RocketProfileActions and asks
 * every provider again.
 */
package axis.android.sdk.client.account.profile;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.account.auth.AuthActions;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.config.FeatureFlagManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RocketProfileActions_Factory implements Factory<RocketProfileActions> {
  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ProfileModel> profileModelProvider;

  private final Provider<AccountModel> accountModelProvider;

  private final Provider<AuthActions> authActionsProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public RocketProfileActions_Factory(Provider<ApiHandler> apiHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileModel> profileModelProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<AuthActions> authActionsProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.apiHandlerProvider = apiHandlerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.profileModelProvider = profileModelProvider;
    this.accountModelProvider = accountModelProvider;
    this.authActionsProvider = authActionsProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public RocketProfileActions get() {
    // Providers are queried left to right in constructor-parameter order; if any provider throws,
    // the later providers are not called and no RocketProfileActions is built.
    return newInstance(apiHandlerProvider.get(), sessionManagerProvider.get(), profileModelProvider.get(), accountModelProvider.get(), authActionsProvider.get(), featureFlagManagerProvider.get());
  }

  /**
   * Static entry point for wiring the factory; it forwards the six providers to the constructor
   * untouched, so none of them is resolved here.
   */
  public static RocketProfileActions_Factory create(
      Provider<ApiHandler> apiHandlerProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileModel> profileModelProvider, Provider<AccountModel> accountModelProvider,
      Provider<AuthActions> authActionsProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new RocketProfileActions_Factory(apiHandlerProvider, sessionManagerProvider, profileModelProvider, accountModelProvider, authActionsProvider, featureFlagManagerProvider);
  }

  /**
   * Lets callers that already hold the six dependencies build RocketProfileActions directly, with
   * the argument order matching the constructor.
   */
  public static RocketProfileActions newInstance(ApiHandler apiHandler,
      SessionManager sessionManager, ProfileModel profileModel, AccountModel accountModel,
      AuthActions authActions, FeatureFlagManager featureFlagManager) {
    return new RocketProfileActions(apiHandler, sessionManager, profileModel, accountModel, authActions, featureFlagManager);
  }
}
