/*
 * Dagger factory for FeatureFlagManager. get takes a PreferenceStoreManager from its provider and
 * passes it to newInstance, which calls the constructor; create builds the factory from that
 * provider.
 */
package axis.android.sdk.client.config;

import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureFlagManager_Factory implements Factory<FeatureFlagManager> {
  private final Provider<PreferenceStoreManager> preferencesProvider;

  public FeatureFlagManager_Factory(Provider<PreferenceStoreManager> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public FeatureFlagManager get() {
    // Builds a new FeatureFlagManager on each call; whether the preferences object is shared
    // depends on how the provider is scoped.
    return newInstance(preferencesProvider.get());
  }

  public static FeatureFlagManager_Factory create(
      Provider<PreferenceStoreManager> preferencesProvider) {
    return new FeatureFlagManager_Factory(preferencesProvider);
  }

  public static FeatureFlagManager newInstance(PreferenceStoreManager preferences) {
    return new FeatureFlagManager(preferences);
  }
}
