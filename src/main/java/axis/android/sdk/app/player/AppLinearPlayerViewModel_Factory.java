/*
 * Builds AppLinearPlayerViewModel objects for dependency injection from nine dependencies: an
 * Android Context, entitlement and session services, the account and page models, content and
 * analytics actions, a PlayerContext and a ChromecastHelper. The constructor only stores one
 * provider per dependency. Each get() call resolves every provider in field order and hands the
 * results to newInstance. newInstance invokes the view model constructor in the same order, so a
 * new view model is produced each time.
 */
package axis.android.sdk.app.player;

import android.content.Context;

import axis.android.sdk.chromecast.ChromecastHelper;
import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.EntitlementsService;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.common.playback.PlayerContext;
import axis.android.sdk.navigation.api.PageModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppLinearPlayerViewModel_Factory implements Factory<AppLinearPlayerViewModel> {
  /**
   * Context is held behind a provider, so which Context is passed in is decided by the binding,
   * not here.
   */
  private final Provider<Context> contextProvider;

  private final Provider<EntitlementsService> entitlementsServiceProvider;

  private final Provider<AccountModel> accountModelProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<PageModel> pageModelProvider;

  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<AnalyticsActions> analyticsActionsProvider;

  /**
   * Like the rest, the PlayerContext is resolved fresh from its provider at each get() rather than
   * captured once.
   */
  private final Provider<PlayerContext> playerContextProvider;

  private final Provider<ChromecastHelper> chromecastHelperProvider;

  /**
   * Providers are stored as given and none is called here, so no dependency is created until get()
   * runs.
   */
  public AppLinearPlayerViewModel_Factory(Provider<Context> contextProvider,
      Provider<EntitlementsService> entitlementsServiceProvider, Provider<AccountModel> accountModelProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<PageModel> pageModelProvider,
      Provider<ContentActions> contentActionsProvider, Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<PlayerContext> playerContextProvider, Provider<ChromecastHelper> chromecastHelperProvider) {
    this.contextProvider = contextProvider;
    this.entitlementsServiceProvider = entitlementsServiceProvider;
    this.accountModelProvider = accountModelProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.pageModelProvider = pageModelProvider;
    this.contentActionsProvider = contentActionsProvider;
    this.analyticsActionsProvider = analyticsActionsProvider;
    this.playerContextProvider = playerContextProvider;
    this.chromecastHelperProvider = chromecastHelperProvider;
  }

  @Override
  public AppLinearPlayerViewModel get() {
    // Nine provider calls happen on every get(); any one that throws aborts creation, and no
    // partial view model is kept. The argument order must stay aligned with newInstance's
    // parameters.
    return newInstance(contextProvider.get(), entitlementsServiceProvider.get(), accountModelProvider.get(),
        sessionManagerProvider.get(), pageModelProvider.get(), contentActionsProvider.get(),
        analyticsActionsProvider.get(), playerContextProvider.get(), chromecastHelperProvider.get());
  }

  public static AppLinearPlayerViewModel_Factory create(Provider<Context> contextProvider,
      Provider<EntitlementsService> entitlementsServiceProvider, Provider<AccountModel> accountModelProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<PageModel> pageModelProvider,
      Provider<ContentActions> contentActionsProvider, Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<PlayerContext> playerContextProvider, Provider<ChromecastHelper> chromecastHelperProvider) {
    return new AppLinearPlayerViewModel_Factory(contextProvider, entitlementsServiceProvider, accountModelProvider,
        sessionManagerProvider, pageModelProvider, contentActionsProvider, analyticsActionsProvider,
        playerContextProvider, chromecastHelperProvider);
  }

  /**
   * Direct construction path for callers holding all nine dependencies; arguments are passed
   * through unchanged, with no null checks.
   */
  public static AppLinearPlayerViewModel newInstance(Context context, EntitlementsService entitlementsService,
      AccountModel accountModel, SessionManager sessionManager, PageModel pageModel,
      ContentActions contentActions, AnalyticsActions analyticsActions, PlayerContext playerContext,
      ChromecastHelper chromecastHelper) {
    return new AppLinearPlayerViewModel(context, entitlementsService, accountModel, sessionManager, pageModel,
        contentActions, analyticsActions, playerContext, chromecastHelper);
  }
}
