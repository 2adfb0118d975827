/*
 * Hands out the PreferenceStoreManager built by ApplicationModule, with no input besides the
 * module itself. get delegates to the static helper, which calls the module and throws through
 * Preconditions.checkNotNullFromProvides if the result is null. The session-manager and
 * feature-flag factories in this package each take a PreferenceStoreManager provider as their
 * input.
 */
package axis.android.sdk.client.app.di;

import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidePreferenceStoreManagerFactory implements Factory<PreferenceStoreManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePreferenceStoreManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PreferenceStoreManager get() {
    return providePreferenceStoreManager(module);
  }

  public static ApplicationModule_ProvidePreferenceStoreManagerFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidePreferenceStoreManagerFactory(module);
  }

  public static PreferenceStoreManager providePreferenceStoreManager(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferenceStoreManager());
  }
}
