/*
 * Fills the injectable members of a PushListenerService that already exists, rather than
 * constructing one. injectMembers resolves a NotificationStyling and a PinpointManager from the
 * stored providers and applies them in that order. The styling is written straight into a field,
 * while the Pinpoint manager goes through the service's setPinpointManager method, so any logic in
 * that setter runs during injection.
 */
package axis.android.sdk.app.notification;

import axis.android.sdk.uicomponents.notification.NotificationStyling;

import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushListenerService_MembersInjector implements MembersInjector<PushListenerService> {
  private final Provider<NotificationStyling> notificationStylingProvider;

  private final Provider<PinpointManager> pinpointManagerProvider;

  public PushListenerService_MembersInjector(
      Provider<NotificationStyling> notificationStylingProvider,
      Provider<PinpointManager> pinpointManagerProvider) {
    this.notificationStylingProvider = notificationStylingProvider;
    this.pinpointManagerProvider = pinpointManagerProvider;
  }

  public static MembersInjector<PushListenerService> create(
      Provider<NotificationStyling> notificationStylingProvider,
      Provider<PinpointManager> pinpointManagerProvider) {
    return new PushListenerService_MembersInjector(notificationStylingProvider, pinpointManagerProvider);
  }

  @Override
  public void injectMembers(PushListenerService instance) {
    injectNotificationStyling(instance, notificationStylingProvider.get());
    injectSetPinpointManager(instance, pinpointManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field must be reachable from this package and no setter
   * logic runs.
   */
  public static void injectNotificationStyling(PushListenerService instance,
      NotificationStyling notificationStyling) {
    instance.notificationStyling = notificationStyling;
  }

  public static void injectSetPinpointManager(PushListenerService instance, PinpointManager pinpointManager) {
    instance.setPinpointManager(pinpointManager);
  }
}
