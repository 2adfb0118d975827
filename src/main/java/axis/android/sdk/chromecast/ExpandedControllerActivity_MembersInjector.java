/*
 * Fills the injectable fields of an ExpandedControllerActivity that already exists. injectMembers
 * reads a ChromecastHelper and an AudioManager from their providers and writes each one into the
 * activity through a static setter. Callers can also use those setters to assign one field at a
 * time. Injection has to finish before the activity reads either field, because until then neither
 * field holds an injected value.
 */
package axis.android.sdk.chromecast;

import android.media.AudioManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpandedControllerActivity_MembersInjector implements MembersInjector<ExpandedControllerActivity> {
  private final Provider<ChromecastHelper> chromecastHelperProvider;

  private final Provider<AudioManager> audioManagerProvider;

  public ExpandedControllerActivity_MembersInjector(
      Provider<ChromecastHelper> chromecastHelperProvider, Provider<AudioManager> audioManagerProvider) {
    this.chromecastHelperProvider = chromecastHelperProvider;
    this.audioManagerProvider = audioManagerProvider;
  }

  public static MembersInjector<ExpandedControllerActivity> create(
      Provider<ChromecastHelper> chromecastHelperProvider, Provider<AudioManager> audioManagerProvider) {
    return new ExpandedControllerActivity_MembersInjector(chromecastHelperProvider, audioManagerProvider);
  }

  @Override
  public void injectMembers(ExpandedControllerActivity instance) {
    // The helper is assigned before the audio manager, and neither setter checks for null, so a
    // null returned by a provider is stored unchanged.
    injectChromecastHelper(instance, chromecastHelperProvider.get());
    injectAudioManager(instance, audioManagerProvider.get());
  }

  public static void injectChromecastHelper(ExpandedControllerActivity instance,
      ChromecastHelper chromecastHelper) {
    instance.chromecastHelper = chromecastHelper;
  }

  public static void injectAudioManager(ExpandedControllerActivity instance,
      AudioManager audioManager) {
    instance.audioManager = audioManager;
  }
}
