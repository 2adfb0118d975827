/*
 * Constructs SearchActions from an API handler, a session manager, an account model and a
 * feature-flag manager. The factory holds one provider for each dependency. get resolves all four
 * and delegates to newInstance, which calls the SearchActions constructor. create is a static
 * shortcut to the factory constructor, and newInstance can also be called directly with ready
 * instances.
 */
package axis.android.sdk.client.search;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.config.FeatureFlagManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchActions_Factory implements Factory<SearchActions> {
  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AccountModel> accountModelProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  /**
   * Only stores the providers; no dependency is obtained until get runs.
   */
  public SearchActions_Factory(Provider<ApiHandler> apiHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.apiHandlerProvider = apiHandlerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.accountModelProvider = accountModelProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public SearchActions get() {
    // Every get produces a new SearchActions. The providers are consulted from left to right: API
    // handler, session manager, account model, then feature flags.
    return newInstance(apiHandlerProvider.get(), sessionManagerProvider.get(), accountModelProvider.get(), featureFlagManagerProvider.get());
  }

  public static SearchActions_Factory create(Provider<ApiHandler> apiHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new SearchActions_Factory(apiHandlerProvider, sessionManagerProvider, accountModelProvider, featureFlagManagerProvider);
  }

  /**
   * get goes through this method, so a change to the SearchActions constructor signature needs
   * only this call and the provider list updated.
   */
  public static SearchActions newInstance(ApiHandler apiHandler, SessionManager sessionManager,
      AccountModel accountModel, FeatureFlagManager featureFlagManager) {
    return new SearchActions(apiHandler, sessionManager, accountModel, featureFlagManager);
  }
}
