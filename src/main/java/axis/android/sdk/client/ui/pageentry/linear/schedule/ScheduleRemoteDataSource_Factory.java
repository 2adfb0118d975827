/*
 * Builds ScheduleRemoteDataSource objects for Dagger from four providers: API handler, account
 * model, session manager and feature flag manager. get() resolves every provider at call time and
 * forwards the results to newInstance, which calls the constructor with the same argument order.
 * create() only wraps the providers. Each get() therefore yields a new data source, while the
 * providers decide whether the dependencies inside it are shared between calls.
 */
package axis.android.sdk.client.ui.pageentry.linear.schedule;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.config.FeatureFlagManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleRemoteDataSource_Factory
    implements Factory<ScheduleRemoteDataSource> {
  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<AccountModel> accountModelProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public ScheduleRemoteDataSource_Factory(Provider<ApiHandler> apiHandlerProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.apiHandlerProvider = apiHandlerProvider;
    this.accountModelProvider = accountModelProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public ScheduleRemoteDataSource get() {
    // All four dependencies are fetched when get() runs, not when the factory is built, so each
    // data source receives whatever the providers return at that moment.
    return newInstance(apiHandlerProvider.get(), accountModelProvider.get(), sessionManagerProvider.get(), featureFlagManagerProvider.get());
  }

  public static ScheduleRemoteDataSource_Factory create(
      Provider<ApiHandler> apiHandlerProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new ScheduleRemoteDataSource_Factory(apiHandlerProvider, accountModelProvider, sessionManagerProvider, featureFlagManagerProvider);
  }

  public static ScheduleRemoteDataSource newInstance(ApiHandler apiHandler,
      AccountModel accountModel,
      SessionManager sessionManager,
      FeatureFlagManager featureFlagManager) {
    return new ScheduleRemoteDataSource(apiHandler, accountModel, sessionManager, featureFlagManager);
  }
}
