/*
 * Builds PageActions for Dagger from six dependencies. The constructor, or create, keeps one
 * provider per dependency. get() resolves all six at call time and hands them to newInstance,
 * which calls the PageActions constructor directly. newInstance can also be called on its own when
 * the caller already holds the instances.
 */
package axis.android.sdk.client.page;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.config.FeatureFlagManager;
import axis.android.sdk.navigation.api.PageModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PageActions_Factory implements Factory<PageActions> {
  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<PageModel> pageModelProvider;

  private final Provider<AccountModel> accountModelProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AnalyticsActions> analyticsActionsProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public PageActions_Factory(
      Provider<ApiHandler> apiHandlerProvider,
      Provider<PageModel> pageModelProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.apiHandlerProvider = apiHandlerProvider;
    this.pageModelProvider = pageModelProvider;
    this.accountModelProvider = accountModelProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.analyticsActionsProvider = analyticsActionsProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public PageActions get() {
    // Arguments go positionally into the PageActions constructor, so their order must follow its
    // parameter list. All six types differ, so a mismatch fails to compile rather than wiring in
    // the wrong object.
    return newInstance(
        apiHandlerProvider.get(),
        pageModelProvider.get(),
        accountModelProvider.get(),
        sessionManagerProvider.get(),
        analyticsActionsProvider.get(),
        featureFlagManagerProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; no dependency is created until get() runs.
   */
  public static PageActions_Factory create(
      Provider<ApiHandler> apiHandlerProvider,
      Provider<PageModel> pageModelProvider,
      Provider<AccountModel> accountModelProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new PageActions_Factory(
        apiHandlerProvider,
        pageModelProvider,
        accountModelProvider,
        sessionManagerProvider,
        analyticsActionsProvider,
        featureFlagManagerProvider);
  }

  /**
   * Bypasses the providers entirely, so no binding scope applies to the instances passed in here.
   */
  public static PageActions newInstance(
      ApiHandler apiHandler,
      PageModel pageModel,
      AccountModel accountModel,
      SessionManager sessionManager,
      AnalyticsActions analyticsActions,
      FeatureFlagManager featureFlagManager) {
    return new PageActions(
        apiHandler,
        pageModel,
        accountModel,
        sessionManager,
        analyticsActions,
        featureFlagManager);
  }
}
