/*
 * Forwards Firebase push traffic to the Pinpoint notification client. New registration tokens are
 * registered with Pinpoint, and incoming messages are turned into Pinpoint notification details
 * and restyled with the app's icon and colour before Pinpoint handles them. Dependencies are
 * injected in onCreate, ahead of either callback. When no PinpointManager is injected, tokens and
 * messages are only logged.
 */
package axis.android.sdk.app.notification

import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.notification.pinpoint.PinpointNotificationDetailsUtils
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.uicomponents.notification.NotificationStyling
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.NotificationDetails
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject

class PushListenerService : FirebaseMessagingService() {
    companion object {
        private val TAG = PushListenerService::class.java.simpleName
    }

    /**
     * Nullable, so that every use below has to cope with Pinpoint being unavailable.
     */
    @set:Inject
    var pinpointManager: PinpointManager? = null

    @Inject
    lateinit var notificationStyling: NotificationStyling

    /**
     * Injection has to happen before super-class callbacks reach onNewToken or onMessageReceived,
     * which read both injected fields.
     */
    override fun onCreate() {
        super.onCreate()
        (applicationContext as MainApplication)
                .mainComponent
                .inject(this)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        AxisLogger.instance().d(TAG, "Registering push notifications token: $token")
        pinpointManager?.notificationClient?.registerDeviceToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        AxisLogger.instance().d(TAG, "Received remote message with data: ${remoteMessage.data}")

        // Without a notification client there is nothing to hand the message to, so it is dropped
        // after logging.
        val notificationClient = pinpointManager?.notificationClient ?: return

        val notificationDetails = NotificationDetails.builder()
                .from(remoteMessage.from)
                .mapData(remoteMessage.data)
                .intentAction("com.amazonaws.intent.fcm.NOTIFICATION_OPEN")
                .build()

        // Restyling must happen before the client receives the details, because the client reads
        // the icon and colour keys from their bundle.
        PinpointNotificationDetailsUtils.overrideDefaultNotificationUi(this, notificationDetails, notificationStyling)

        notificationClient.handleNotificationReceived(notificationDetails)
    }
}
