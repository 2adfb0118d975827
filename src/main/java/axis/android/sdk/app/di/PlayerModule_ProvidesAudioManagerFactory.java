/*
 * Supplies the AudioManager by taking the Application from its provider and passing it to
 * PlayerModule.providesAudioManager. get() repeats that lookup on every call, and a null from the
 * module method fails with a NullPointerException instead of being returned.
 */
package axis.android.sdk.app.di;

import android.app.Application;
import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerModule_ProvidesAudioManagerFactory implements Factory<AudioManager> {
  private final PlayerModule module;

  private final Provider<Application> applicationProvider;

  public PlayerModule_ProvidesAudioManagerFactory(PlayerModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AudioManager get() {
    return providesAudioManager(module, applicationProvider.get());
  }

  public static PlayerModule_ProvidesAudioManagerFactory create(PlayerModule module,
      Provider<Application> applicationProvider) {
    return new PlayerModule_ProvidesAudioManagerFactory(module, applicationProvider);
  }

  /**
   * Static path that get() uses; a caller that already holds an Application can call it directly.
   */
  public static AudioManager providesAudioManager(PlayerModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.providesAudioManager(application));
  }
}
