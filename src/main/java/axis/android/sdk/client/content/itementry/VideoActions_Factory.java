/*
 * Builds VideoActions objects for dependency injection from six providers: API handler, session
 * manager, account model, page model, analytics actions and feature flag manager. The constructor
 * and create just keep the providers; get resolves all six each time and passes them through
 * newInstance to the VideoActions constructor.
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

public final class VideoActions_Factory
    implements Factory<VideoActions> {
  private final Provider<ApiHandler> apiHandlerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AccountModel> accountModelProvider;

  private final Provider<PageModel> pageModelProvider;

  private final Provider<AnalyticsActions> analyticsActionsProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  /**
   * The parameter order puts analytics fifth, after the account and page models, unlike
   * ItemActions_Factory where it comes third; mixing up the two orders fails to compile, since
   * every type is distinct.
   */
  public VideoActions_Factory(Provider<ApiHandler> apiHandlerProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<AccountModel> accountModelProvider,
      Provider<PageModel> pageModelProvider, Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.apiHandlerProvider = apiHandlerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.accountModelProvider = accountModelProvider;
    this.pageModelProvider = pageModelProvider;
    this.analyticsActionsProvider = analyticsActionsProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public VideoActions get() {
    // No caching happens here: every call asks each provider again and yields a fresh
    // VideoActions.
    return newInstance(apiHandlerProvider.get(), sessionManagerProvider.get(), accountModelProvider.get(), pageModelProvider.get(), analyticsActionsProvider.get(), featureFlagManagerProvider.get());
  }

  public static VideoActions_Factory create(Provider<ApiHandler> apiHandlerProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<AccountModel> accountModelProvider,
      Provider<PageModel> pageModelProvider, Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    // Static factory method equivalent to calling the constructor with the same providers.
    return new VideoActions_Factory(apiHandlerProvider, sessionManagerProvider, accountModelProvider, pageModelProvider, analyticsActionsProvider, featureFlagManagerProvider);
  }

  public static VideoActions newInstance(ApiHandler apiHandler, SessionManager sessionManager,
      AccountModel accountModel, PageModel pageModel, AnalyticsActions analyticsActions,
      FeatureFlagManager featureFlagManager) {
    // Builds directly from resolved dependencies; get routes through here so both paths share one
    // construction.
    return new VideoActions(apiHandler, sessionManager, accountModel, pageModel, analyticsActions, featureFlagManager);
  }
}
