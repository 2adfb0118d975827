/*
 * Dagger factory for LinearPlayerViewModel, which needs eight dependencies: an Android Context, an
 * entitlements service, the account model, the session manager, a page model, content actions,
 * analytics actions and a player context. It keeps one Provider per dependency, resolves all eight
 * on each get, and hands them to newInstance in a fixed order. create only stores the providers.
 * newInstance lets a caller that already holds the instances skip the providers entirely.
 */
package axis.android.sdk.client.ui.pageentry.linear;

import android.content.Context;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.EntitlementsService;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.common.playback.PlayerContext;
import axis.android.sdk.navigation.api.PageModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinearPlayerViewModel_Factory implements Factory<LinearPlayerViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<EntitlementsService> entitlementsServiceProvider;

  private final Provider<AccountModel> accountModelProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * The page model also comes through a provider, so the view model receives whichever PageModel
   * the binding yields at the moment get runs.
   */
  private final Provider<PageModel> pageModelProvider;

  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<AnalyticsActions> analyticsActionsProvider;

  private final Provider<PlayerContext> playerContextProvider;

  public LinearPlayerViewModel_Factory(Provider<Context> contextProvider,
      Provider<EntitlementsService> entitlementsServiceProvider,
      Provider<AccountModel> accountModelProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<PageModel> pageModelProvider, Provider<ContentActions> contentActionsProvider,
      Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<PlayerContext> playerContextProvider) {
    this.contextProvider = contextProvider;
    this.entitlementsServiceProvider = entitlementsServiceProvider;
    this.accountModelProvider = accountModelProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.pageModelProvider = pageModelProvider;
    this.contentActionsProvider = contentActionsProvider;
    this.analyticsActionsProvider = analyticsActionsProvider;
    this.playerContextProvider = playerContextProvider;
  }

  @Override
  public LinearPlayerViewModel get() {
    // Calling get twice builds two view models; any sharing of their dependencies is decided by
    // the bindings behind the providers, not here.
    return newInstance(contextProvider.get(), entitlementsServiceProvider.get(), accountModelProvider.get(), sessionManagerProvider.get(), pageModelProvider.get(), contentActionsProvider.get(), analyticsActionsProvider.get(), playerContextProvider.get());
  }

  public static LinearPlayerViewModel_Factory create(Provider<Context> contextProvider,
      Provider<EntitlementsService> entitlementsServiceProvider,
      Provider<AccountModel> accountModelProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<PageModel> pageModelProvider, Provider<ContentActions> contentActionsProvider,
      Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<PlayerContext> playerContextProvider) {
    // Static wiring entry point; nothing is resolved until get is called, so a dependency that is
    // not yet ready at wiring time is fine as long as it is ready by then.
    return new LinearPlayerViewModel_Factory(contextProvider, entitlementsServiceProvider, accountModelProvider, sessionManagerProvider, pageModelProvider, contentActionsProvider, analyticsActionsProvider, playerContextProvider);
  }

  public static LinearPlayerViewModel newInstance(Context context,
      EntitlementsService entitlementsService, AccountModel accountModel,
      SessionManager sessionManager, PageModel pageModel, ContentActions contentActions,
      AnalyticsActions analyticsActions, PlayerContext playerContext) {
    // Argument order mirrors the LinearPlayerViewModel constructor, so any change to that
    // constructor must be reflected here and in get.
    return new LinearPlayerViewModel(context, entitlementsService, accountModel, sessionManager, pageModel, contentActions, analyticsActions, playerContext);
  }
}
