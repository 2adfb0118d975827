/*
 * Produces BottomNavModel instances for Dagger from two providers, one for ContentActions and one
 * for FeatureFlagManager. get reads both providers and forwards the values to newInstance, which
 * callers can also use directly when both dependencies are already at hand.
 */
package axis.android.sdk.bottomnav;

import axis.android.sdk.client.config.FeatureFlagManager;
import axis.android.sdk.client.content.ContentActions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BottomNavModel_Factory implements Factory<BottomNavModel> {
  private final Provider<ContentActions> contentActionsProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public BottomNavModel_Factory(
      Provider<ContentActions> contentActionsProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.contentActionsProvider = contentActionsProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public BottomNavModel get() {
    // The providers are read in constructor-argument order, ContentActions first, and each get
    // yields a new BottomNavModel rather than a cached one.
    return newInstance(contentActionsProvider.get(), featureFlagManagerProvider.get());
  }

  public static BottomNavModel_Factory create(
      Provider<ContentActions> contentActionsProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new BottomNavModel_Factory(contentActionsProvider, featureFlagManagerProvider);
  }

  public static BottomNavModel newInstance(
      ContentActions contentActions, FeatureFlagManager featureFlagManager) {
    return new BottomNavModel(contentActions, featureFlagManager);
  }
}
