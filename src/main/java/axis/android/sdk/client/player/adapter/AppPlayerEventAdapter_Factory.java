/*
 * Builds AppPlayerEventAdapter instances for Dagger from three providers, one for each constructor
 * dependency. get() asks every provider for its value at call time, so each call constructs a new
 * adapter from whatever the providers return then.
 */
package axis.android.sdk.client.player.adapter;

import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.config.FeatureFlagManager;
import axis.android.sdk.navigation.api.PageNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPlayerEventAdapter_Factory implements Factory<AppPlayerEventAdapter> {
  private final Provider<AnalyticsActions> analyticsActionsProvider;

  private final Provider<PageNavigator> pageNavigatorProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public AppPlayerEventAdapter_Factory(
      Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<PageNavigator> pageNavigatorProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.analyticsActionsProvider = analyticsActionsProvider;
    this.pageNavigatorProvider = pageNavigatorProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public AppPlayerEventAdapter get() {
    return newInstance(
        analyticsActionsProvider.get(),
        pageNavigatorProvider.get(),
        featureFlagManagerProvider.get());
  }

  /**
   * Wraps the providers without resolving them; nothing is fetched until get() runs.
   */
  public static AppPlayerEventAdapter_Factory create(
      Provider<AnalyticsActions> analyticsActionsProvider,
      Provider<PageNavigator> pageNavigatorProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new AppPlayerEventAdapter_Factory(
        analyticsActionsProvider, pageNavigatorProvider, featureFlagManagerProvider);
  }

  /**
   * Construction path used by get(), taking dependencies that are already resolved.
   */
  public static AppPlayerEventAdapter newInstance(
      AnalyticsActions analyticsActions,
      PageNavigator pageNavigator,
      FeatureFlagManager featureFlagManager) {
    return new AppPlayerEventAdapter(analyticsActions, pageNavigator, featureFlagManager);
  }
}
