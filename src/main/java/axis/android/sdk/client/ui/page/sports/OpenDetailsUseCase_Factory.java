/*
 * Supplies OpenDetailsUseCase instances through Dagger's Factory interface. Four providers are
 * captured at construction, and get() resolves each of them on every call before handing the
 * results to newInstance, which invokes the use case's constructor. No instance is kept, so two
 * get() calls yield two distinct use cases.
 */
package axis.android.sdk.client.ui.page.sports;

import axis.android.sdk.client.account.EntitlementsService;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.player.PlaybackHelper;
import axis.android.sdk.navigation.api.PageNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenDetailsUseCase_Factory implements Factory<OpenDetailsUseCase> {
  private final Provider<EntitlementsService> entitlementsServiceProvider;

  private final Provider<PlaybackHelper> playbackHelperProvider;

  private final Provider<PageNavigator> pageNavigatorProvider;

  private final Provider<AnalyticsActions> analyticsActionsProvider;

  public OpenDetailsUseCase_Factory(
      Provider<EntitlementsService> entitlementsServiceProvider,
      Provider<PlaybackHelper> playbackHelperProvider,
      Provider<PageNavigator> pageNavigatorProvider,
      Provider<AnalyticsActions> analyticsActionsProvider) {
    this.entitlementsServiceProvider = entitlementsServiceProvider;
    this.playbackHelperProvider = playbackHelperProvider;
    this.pageNavigatorProvider = pageNavigatorProvider;
    this.analyticsActionsProvider = analyticsActionsProvider;
  }

  @Override
  public OpenDetailsUseCase get() {
    // The entitlements, playback, navigation and analytics values are fetched again from their
    // providers on each call, in constructor-parameter order; a provider that throws stops
    // creation before the constructor runs.
    return newInstance(
        entitlementsServiceProvider.get(),
        playbackHelperProvider.get(),
        pageNavigatorProvider.get(),
        analyticsActionsProvider.get());
  }

  public static OpenDetailsUseCase_Factory create(
      Provider<EntitlementsService> entitlementsServiceProvider,
      Provider<PlaybackHelper> playbackHelperProvider,
      Provider<PageNavigator> pageNavigatorProvider,
      Provider<AnalyticsActions> analyticsActionsProvider) {
    return new OpenDetailsUseCase_Factory(
        entitlementsServiceProvider,
        playbackHelperProvider,
        pageNavigatorProvider,
        analyticsActionsProvider);
  }

  /**
   * Builds the use case from concrete dependencies without going through any Provider; no member
   * injection follows, and none is performed in get() either.
   */
  public static OpenDetailsUseCase newInstance(
      EntitlementsService entitlementsService,
      PlaybackHelper playbackHelper,
      PageNavigator pageNavigator,
      AnalyticsActions analyticsActions) {
    return new OpenDetailsUseCase(entitlementsService, playbackHelper, pageNavigator, analyticsActions);
  }
}
