/*
 * Supplies AppPageFactory objects, each built from a FeatureFlagManager that is fetched from the
 * stored provider when get() is called, so every call creates a new AppPageFactory.
 */
package axis.android.sdk.app.templates.page;

import axis.android.sdk.client.config.FeatureFlagManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPageFactory_Factory implements Factory<AppPageFactory> {
  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public AppPageFactory_Factory(Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  @Override
  public AppPageFactory get() {
    return newInstance(featureFlagManagerProvider.get());
  }

  public static AppPageFactory_Factory create(
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new AppPageFactory_Factory(featureFlagManagerProvider);
  }

  /**
   * The direct construction path that get() also uses; callers already holding a
   * FeatureFlagManager can use it without a provider.
   */
  public static AppPageFactory newInstance(FeatureFlagManager featureFlagManager) {
    return new AppPageFactory(featureFlagManager);
  }
}
