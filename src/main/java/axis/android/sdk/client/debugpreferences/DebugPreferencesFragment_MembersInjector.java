/*
 * Sets the store manager and feature flag manager fields on a debug preferences fragment that
 * already exists. The two providers are given once at construction through the constructor or
 * create. Each injectMembers call then asks each provider for a value and assigns it through the
 * static setters, store manager first.
 */
package axis.android.sdk.client.debugpreferences;

import axis.android.sdk.client.config.FeatureFlagManager;
import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugPreferencesFragment_MembersInjector implements MembersInjector<DebugPreferencesFragment> {
  private final Provider<PreferenceStoreManager> storeManagerProvider;

  private final Provider<FeatureFlagManager> featureFlagManagerProvider;

  public DebugPreferencesFragment_MembersInjector(
      Provider<PreferenceStoreManager> storeManagerProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    this.storeManagerProvider = storeManagerProvider;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
  }

  public static MembersInjector<DebugPreferencesFragment> create(
      Provider<PreferenceStoreManager> storeManagerProvider,
      Provider<FeatureFlagManager> featureFlagManagerProvider) {
    return new DebugPreferencesFragment_MembersInjector(storeManagerProvider, featureFlagManagerProvider);
  }

  @Override
  public void injectMembers(DebugPreferencesFragment instance) {
    // A value is fetched from each provider on every call. Whether two fragments share an instance
    // depends on how the providers are scoped.
    injectStoreManager(instance, storeManagerProvider.get());
    injectFeatureFlagManager(instance, featureFlagManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field on DebugPreferencesFragment must be reachable from
   * this package. The static form lets a caller supply an instance without a provider.
   */
  public static void injectStoreManager(DebugPreferencesFragment instance,
      PreferenceStoreManager storeManager) {
    instance.storeManager = storeManager;
  }

  public static void injectFeatureFlagManager(DebugPreferencesFragment instance,
      FeatureFlagManager featureFlagManager) {
    instance.featureFlagManager = featureFlagManager;
  }
}
