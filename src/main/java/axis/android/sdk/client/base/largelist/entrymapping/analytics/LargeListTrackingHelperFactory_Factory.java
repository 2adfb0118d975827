/*
 * Dagger Factory for LargeListTrackingHelperFactory, whose only dependency is AnalyticsActions.
 * get asks the single provider for a value and passes it to newInstance, which calls the
 * constructor; create is a static equivalent of the public constructor.
 */
package axis.android.sdk.client.base.largelist.entrymapping.analytics;

import axis.android.sdk.client.analytics.AnalyticsActions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LargeListTrackingHelperFactory_Factory
        implements Factory<LargeListTrackingHelperFactory> {
  private final Provider<AnalyticsActions> analyticsActionsProvider;

  public LargeListTrackingHelperFactory_Factory(
      Provider<AnalyticsActions> analyticsActionsProvider) {
    this.analyticsActionsProvider = analyticsActionsProvider;
  }

  @Override
  public LargeListTrackingHelperFactory get() {
    // No result is cached, so each call yields a new LargeListTrackingHelperFactory.
    return newInstance(analyticsActionsProvider.get());
  }

  public static LargeListTrackingHelperFactory_Factory create(
          Provider<AnalyticsActions> analyticsActionsProvider) {
    return new LargeListTrackingHelperFactory_Factory(analyticsActionsProvider);
  }

  public static LargeListTrackingHelperFactory newInstance(AnalyticsActions analyticsActions) {
    return new LargeListTrackingHelperFactory(analyticsActions);
  }
}
