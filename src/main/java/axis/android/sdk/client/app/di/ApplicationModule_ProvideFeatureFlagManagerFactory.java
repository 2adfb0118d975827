/*
 * Produces the FeatureFlagManager binding from ApplicationModule, which needs a
 * PreferenceStoreManager as input. get resolves the preference store from its provider on each
 * call. The static helper then invokes the module method and checks that the result is non-null
 * with Preconditions.checkNotNullFromProvides.
 */
package axis.android.sdk.client.app.di;

import axis.android.sdk.client.config.FeatureFlagManager;
import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFeatureFlagManagerFactory implements Factory<FeatureFlagManager> {
  private final ApplicationModule module;

  /**
   * Resolved again on every get, so the feature-flag manager shares a store with other consumers
   * only if that provider returns one instance.
   */
  private final Provider<PreferenceStoreManager> preferenceStoreManagerProvider;

  public ApplicationModule_ProvideFeatureFlagManagerFactory(ApplicationModule module,
      Provider<PreferenceStoreManager> preferenceStoreManagerProvider) {
    this.module = module;
    this.preferenceStoreManagerProvider = preferenceStoreManagerProvider;
  }

  @Override
  public FeatureFlagManager get() {
    return provideFeatureFlagManager(module, preferenceStoreManagerProvider.get());
  }

  public static ApplicationModule_ProvideFeatureFlagManagerFactory create(ApplicationModule module,
      Provider<PreferenceStoreManager> preferenceStoreManagerProvider) {
    return new ApplicationModule_ProvideFeatureFlagManagerFactory(module, preferenceStoreManagerProvider);
  }

  public static FeatureFlagManager provideFeatureFlagManager(ApplicationModule instance,
      PreferenceStoreManager preferenceStoreManager) {
    // The static form lets component code pass in a preference store it has already resolved,
    // without going through the provider.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureFlagManager(preferenceStoreManager));
  }
}
