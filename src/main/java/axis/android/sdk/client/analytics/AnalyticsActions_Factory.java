/*
 * Supplies AnalyticsActions for dependency injection from an AnalyticsEventMapper and a
 * FeatureFlagManager. Both providers are resolved only when get() runs, and the values pass
 * through newInstance to the constructor.
 */
package axis.android.sdk.client.analytics;

import axis.android.sdk.client.analytics.mapper.AnalyticsEventMapper;
import axis.android.sdk.client.config.FeatureFlagManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsActions_Factory implements Factory<AnalyticsActions> {
  private final Provider<AnalyticsEventMapper> analyticsEventMapperProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public AnalyticsActions_Factory(Provider<AnalyticsEventMapper> analyticsEventMapperProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.analyticsEventMapperProvider = analyticsEventMapperProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public AnalyticsActions get() {
    // Nothing is cached: each call asks both providers again, mapper first and then feature flags,
    // and builds a new AnalyticsActions.
    return newInstance(analyticsEventMapperProvider.get(), featureFlagManagerProvider.get());
  }

  /**
   * Stores the two providers unchanged; nothing is resolved at this point.
   */
  public static AnalyticsActions_Factory create(
      Provider<AnalyticsEventMapper> analyticsEventMapperProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new AnalyticsActions_Factory(analyticsEventMapperProvider, featureFlagManagerProvider);
  }

  public static AnalyticsActions newInstance(AnalyticsEventMapper analyticsEventMapper,
      FeatureFlagManager featureFlagManager) {
    return new AnalyticsActions(analyticsEventMapper, featureFlagManager);
  }
}
