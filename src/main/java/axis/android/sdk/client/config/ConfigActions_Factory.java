/*
 * Dagger factory that builds ConfigActions. It holds one Provider for each constructor dependency.
 * Each get call asks every provider for a value in constructor order and passes them to
 * newInstance, which calls the ConfigActions constructor. create is a static way to build the
 * factory from the same six providers. Whether the dependencies are shared between calls depends
 * on how each provider is scoped, not on this factory.
 */
package axis.android.sdk.client.config;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.base.network.ApiHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigActions_Factory implements Factory<ConfigActions> {
  /**
   * The six provider fields are set once in the constructor and only read in get.
   */
  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<AccountModel> accountModelProvider;

  private final Provider<ConfigModel> configModelProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AnalyticsActions> analyticsActionsProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public ConfigActions_Factory(
      Provider<ApiHandler> apiHandlerProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<ConfigModel> configModelProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.apiHandlerProvider = apiHandlerProvider;
    this.accountModelProvider = accountModelProvider;
    this.configModelProvider = configModelProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.analyticsActionsProvider = analyticsActionsProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public ConfigActions get() {
    return newInstance(
        apiHandlerProvider.get(),
        accountModelProvider.get(),
        configModelProvider.get(),
        sessionManagerProvider.get(),
        analyticsActionsProvider.get(),
        featureFlagManagerProvider.get());
  }

  /**
   * Gives the same result as calling the constructor with these providers.
   */
  public static ConfigActions_Factory create(Provider<ApiHandler> apiHandlerProvider,
      Provider<AccountModel> accountModelProvider, Provider<ConfigModel> configModelProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new ConfigActions_Factory(apiHandlerProvider, accountModelProvider, configModelProvider,
        sessionManagerProvider, analyticsActionsProvider, featureFlagManagerProvider);
  }

  /**
   * Lets callers skip the providers and pass ready-made instances; the argument order must match
   * the ConfigActions constructor.
   */
  public static ConfigActions newInstance(ApiHandler apiHandler, AccountModel accountModel,
      ConfigModel configModel, SessionManager sessionManager, AnalyticsActions analyticsActions,
      FeatureFlagManager featureFlagManager) {
    return new ConfigActions(apiHandler, accountModel, configModel, sessionManager,
        analyticsActions, featureFlagManager);
  }
}
