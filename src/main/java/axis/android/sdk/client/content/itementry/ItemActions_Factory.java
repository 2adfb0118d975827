/*
 * Builds ItemActions objects for dependency injection from six providers: the API handler, session
 * manager, analytics actions, account model, page model and feature flag manager. create and the
 * constructor only keep the providers; get resolves all six on each call and passes them to
 * newInstance, which invokes the ItemActions constructor in that order.
 */
package axis.android.sdk.client.content.itementry;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.config.FeatureFlagManager;
import axis.android.sdk.navigation.api.PageModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemActions_Factory
    implements Factory<ItemActions> {
  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AnalyticsActions> analyticsActionsProvider;

  private final Provider<AccountModel> accountModelProvider;

  private final Provider<PageModel> pageModelProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  /**
   * Stores the providers without calling them, so no dependency is built while the factory is
   * being wired.
   */
  public ItemActions_Factory(Provider<ApiHandler> apiHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<AccountModel> accountModelProvider, Provider<PageModel> pageModelProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.apiHandlerProvider = apiHandlerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.analyticsActionsProvider = analyticsActionsProvider;
    this.accountModelProvider = accountModelProvider;
    this.pageModelProvider = pageModelProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public ItemActions get() {
    // Each call resolves every provider and returns a new ItemActions; the order here, with
    // analytics third, must match newInstance and differs from the VideoActions factory.
    return newInstance(apiHandlerProvider.get(), sessionManagerProvider.get(),
        analyticsActionsProvider.get(), accountModelProvider.get(), pageModelProvider.get(),
        featureFlagManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same six providers in the same order.
   */
  public static ItemActions_Factory create(Provider<ApiHandler> apiHandlerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<AccountModel> accountModelProvider, Provider<PageModel> pageModelProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new ItemActions_Factory(apiHandlerProvider, sessionManagerProvider,
        analyticsActionsProvider, accountModelProvider, pageModelProvider,
        featureFlagManagerProvider);
  }

  /**
   * Constructs directly from resolved values, so callers already holding the objects can skip the
   * providers entirely.
   */
  public static ItemActions newInstance(ApiHandler apiHandler, SessionManager sessionManager,
      AnalyticsActions analyticsActions, AccountModel accountModel, PageModel pageModel,
      FeatureFlagManager featureFlagManager) {
    return new ItemActions(apiHandler, sessionManager, analyticsActions, accountModel, pageModel,
        featureFlagManager);
  }
}
