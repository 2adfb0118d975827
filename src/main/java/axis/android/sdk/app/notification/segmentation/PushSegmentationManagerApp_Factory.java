/*
 * Builds PushSegmentationManagerApp objects for dependency injection. Five providers, for the
 * session manager, account model, Pinpoint manager, download model and profile model, are stored
 * when the factory is made. Each get() call resolves all five in that order and passes them to
 * newInstance, which calls the constructor in the same order. create() builds the factory from the
 * providers, and newInstance serves callers that already hold the dependencies.
 */
package axis.android.sdk.app.notification.segmentation;

import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.downloads.DownloadModel;

import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushSegmentationManagerApp_Factory implements Factory<PushSegmentationManagerApp> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AccountModel> accountModelProvider;

  /**
   * The same PinpointManager type is also injected into the push listener service; whether both
   * receive one shared object depends on how the binding is scoped.
   */
  private final Provider<PinpointManager> pinpointManagerProvider;

  private final Provider<DownloadModel> downloadModelProvider;

  private final Provider<ProfileModel> profileModelProvider;

  public PushSegmentationManagerApp_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<AccountModel> accountModelProvider, Provider<PinpointManager> pinpointManagerProvider,
      Provider<DownloadModel> downloadModelProvider, Provider<ProfileModel> profileModelProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.accountModelProvider = accountModelProvider;
    this.pinpointManagerProvider = pinpointManagerProvider;
    this.downloadModelProvider = downloadModelProvider;
    this.profileModelProvider = profileModelProvider;
  }

  @Override
  public PushSegmentationManagerApp get() {
    // A new manager is built per call; this factory caches no instance.
    return newInstance(sessionManagerProvider.get(), accountModelProvider.get(), pinpointManagerProvider.get(),
        downloadModelProvider.get(), profileModelProvider.get());
  }

  public static PushSegmentationManagerApp_Factory create(Provider<SessionManager> sessionManagerProvider,
      Provider<AccountModel> accountModelProvider, Provider<PinpointManager> pinpointManagerProvider,
      Provider<DownloadModel> downloadModelProvider, Provider<ProfileModel> profileModelProvider) {
    return new PushSegmentationManagerApp_Factory(sessionManagerProvider, accountModelProvider, pinpointManagerProvider,
        downloadModelProvider, profileModelProvider);
  }

  public static PushSegmentationManagerApp newInstance(SessionManager sessionManager, AccountModel accountModel,
      PinpointManager pinpointManager, DownloadModel downloadModel, ProfileModel profileModel) {
    return new PushSegmentationManagerApp(sessionManager, accountModel, pinpointManager, downloadModel, profileModel);
  }
}
