/*
 * Builds AxisAnalyticsDispatcher instances for Dagger. get pulls a SessionManager and an
 * AxisAnalyticsApi from the two providers stored at construction and passes them to newInstance,
 * which calls the dispatcher's constructor. Nothing is cached here, so each get builds a new
 * dispatcher and asks both providers again.
 */
package axis.android.sdk.client.analytics.dispatcher;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.api.AxisAnalyticsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AxisAnalyticsDispatcher_Factory implements Factory<AxisAnalyticsDispatcher> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AxisAnalyticsApi> analyticsApiProvider;

  public AxisAnalyticsDispatcher_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<AxisAnalyticsApi> analyticsApiProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.analyticsApiProvider = analyticsApiProvider;
  }

  @Override
  public AxisAnalyticsDispatcher get() {
    // The session manager is resolved before the API, matching the constructor's parameter order.
    return newInstance(sessionManagerProvider.get(), analyticsApiProvider.get());
  }

  public static AxisAnalyticsDispatcher_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<AxisAnalyticsApi> analyticsApiProvider) {
    return new AxisAnalyticsDispatcher_Factory(sessionManagerProvider, analyticsApiProvider);
  }

  /**
   * Lets callers that already hold both dependencies build a dispatcher without providers, and
   * keeps construction in one place for get.
   */
  public static AxisAnalyticsDispatcher newInstance(SessionManager sessionManager,
      AxisAnalyticsApi analyticsApi) {
    return new AxisAnalyticsDispatcher(sessionManager, analyticsApi);
  }
}
