/*
 * Builds the SessionManager binding by resolving a PreferenceStoreManager from the stored provider
 * and passing it to ApplicationModule.providesSessionManager. The static helper performs both the
 * module call and the non-null check, so get only resolves the dependency first. SessionManager is
 * also the first dependency the analytics dispatcher factory asks for.
 */
package axis.android.sdk.client.app.di;

import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.config.sharedpreferences.PreferenceStoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesSessionManagerFactory implements Factory<SessionManager> {
  private final ApplicationModule module;

  private final Provider<PreferenceStoreManager> preferenceStoreManagerProvider;

  public ApplicationModule_ProvidesSessionManagerFactory(ApplicationModule module,
      Provider<PreferenceStoreManager> preferenceStoreManagerProvider) {
    this.module = module;
    this.preferenceStoreManagerProvider = preferenceStoreManagerProvider;
  }

  @Override
  public SessionManager get() {
    return providesSessionManager(module, preferenceStoreManagerProvider.get());
  }

  public static ApplicationModule_ProvidesSessionManagerFactory create(ApplicationModule module,
      Provider<PreferenceStoreManager> preferenceStoreManagerProvider) {
    return new ApplicationModule_ProvidesSessionManagerFactory(module, preferenceStoreManagerProvider);
  }

  public static SessionManager providesSessionManager(ApplicationModule instance,
      PreferenceStoreManager preferenceStoreManager) {
    // Rejects a null SessionManager from the module with Preconditions.checkNotNullFromProvides
    // before it reaches any consumer.
    return Preconditions.checkNotNullFromProvides(instance.providesSessionManager(preferenceStoreManager));
  }
}
