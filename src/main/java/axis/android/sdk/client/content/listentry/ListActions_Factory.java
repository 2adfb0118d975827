/*
 * Builds ListActions objects for dependency injection from seven providers, one more than the item
 * and video factories: a ListModel sits between the account model and the page model. The
 * constructor and create only keep the providers; get resolves all seven on each call and hands
 * them through newInstance to the ListActions constructor.
 */
package axis.android.sdk.client.content.listentry;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.config.FeatureFlagManager;
import axis.android.sdk.navigation.api.PageModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListActions_Factory
    implements Factory<ListActions> {
  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AccountModel> accountModelProvider;

  /**
   * When this provider is backed by the singleton binding in ContentModule, every ListActions
   * built by the same component receives the same ListModel, so whatever that model holds is
   * shared across them.
   */
  private final Provider<ListModel> listModelProvider;

  private final Provider<PageModel> pageModelProvider;

  private final Provider<AnalyticsActions> analyticsActionsProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  /**
   * Only stores the providers; none is invoked until get.
   */
  public ListActions_Factory(Provider<ApiHandler> apiHandlerProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<AccountModel> accountModelProvider,
      Provider<ListModel> listModelProvider, Provider<PageModel> pageModelProvider,
      Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.apiHandlerProvider = apiHandlerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.accountModelProvider = accountModelProvider;
    this.listModelProvider = listModelProvider;
    this.pageModelProvider = pageModelProvider;
    this.analyticsActionsProvider = analyticsActionsProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public ListActions get() {
    // Returns a new ListActions on every call; the seven arguments must follow newInstance's
    // order.
    return newInstance(apiHandlerProvider.get(), sessionManagerProvider.get(), accountModelProvider.get(), listModelProvider.get(), pageModelProvider.get(), analyticsActionsProvider.get(), featureFlagManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same seven providers.
   */
  public static ListActions_Factory create(Provider<ApiHandler> apiHandlerProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<AccountModel> accountModelProvider,
      Provider<ListModel> listModelProvider, Provider<PageModel> pageModelProvider,
      Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new ListActions_Factory(apiHandlerProvider, sessionManagerProvider, accountModelProvider, listModelProvider, pageModelProvider, analyticsActionsProvider, featureFlagManagerProvider);
  }

  /**
   * Constructs from already resolved values without providers, so a caller can supply its own
   * ListModel instead of the shared one.
   */
  public static ListActions newInstance(ApiHandler apiHandler, SessionManager sessionManager,
      AccountModel accountModel, ListModel listModel, PageModel pageModel,
      AnalyticsActions analyticsActions, FeatureFlagManager featureFlagManager) {
    return new ListActions(apiHandler, sessionManager, accountModel, listModel, pageModel, analyticsActions, featureFlagManager);
  }
}
