/*
 * Builds the push listener service directly, feeds it Firebase RemoteMessages made from bundles,
 * and reads back what the shadow NotificationManager holds. A message without pinpoint campaign
 * keys must post nothing. A campaign message must post a notification whose title and text come
 * from the campaign. Its content intent must target the Pinpoint notification activity and carry
 * the deep link and icon. Last, setting the session's language code is expected to reach the
 * Pinpoint endpoint's LANG user attribute, which is polled with until.
 */
package axis.android.sdk.app.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import axis.android.sdk.app.MainApplication
import axis.android.sdk.app.start.AppHostRunner
import axis.android.sdk.app.start.ShadowCastContext
import axis.android.sdk.app.start.ShadowGoogleApiAvailability
import axis.android.sdk.app.start.ShadowSessionManager
import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.PinpointNotificationActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Push notifications: a campaign push becomes the app's notification that opens its target; the user's language reaches the push segments. */
@RunWith(AppHostRunner::class)
@Config(application = MainApplication::class, shadows = [ShadowGoogleApiAvailability::class, ShadowCastContext::class, ShadowSessionManager::class])
class PushListenerServiceTest {

    @Test
    fun aCampaignMessageIsShownWithTheAppsStylingAndItsTargetAndTheLanguageIsSegmented() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val service = Robolectric.buildService(PushListenerService::class.java).create().get()

        // This message carries only from and a plain title, with no pinpoint.* keys, so nothing
        // should be posted.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("from", "1234567890"); putString("title", "not a campaign's") }))
        assertEquals("a message of no campaign shows nothing", 0, notifications.allNotifications.size)
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("from", "1234567890")
            putString("pinpoint.campaign.campaign_id", "campaign-1")
            putString("pinpoint.campaign.campaign_activity_id", "activity-1")
            putString("pinpoint.campaign.treatment_id", "0")
            putString("pinpoint.notification.title", "New episode")
            putString("pinpoint.notification.body", "Season 2 starts today")
            putString("pinpoint.deeplink", "saff://show/s1")
        }))
        // The notification is polled for rather than read at once, in case the service posts it
        // after onMessageReceived returns.
        val shown = until { notifications.allNotifications.firstOrNull() }

        assertEquals("New episode", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Season 2 starts today", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the Intent held by the notification's PendingIntent, so the tap's target
        // is checked without firing it.
        val target = shadowOf(shown.contentIntent).savedIntent
        assertEquals(PinpointNotificationActivity::class.java.name, target.component!!.className)
        assertEquals("com.amazonaws.intent.fcm.NOTIFICATION_OPEN", target.action)
        assertEquals("saff://show/s1", target.getStringExtra("pinpoint.deeplink"))
        assertEquals("the app's icon", "ic_notification", target.getStringExtra("pinpoint.notification.icon"))

        // segmentation: the endpoint's LANG attribute follows the session's language (synced after a quiet spell)
        app.mainComponent.accountActions.sessionManager.languageCode = "ar-SA"
        // The user object is fetched only once, so the wait below depends on its attributes being
        // updated in place.
        val user = app.pinpointManager!!.targetingClient.currentEndpoint().user
        // takeIf turns any other value into null, so polling continues until LANG is exactly the
        // single value ar-SA.
        until { user.userAttributes?.get("LANG")?.takeIf { it == listOf("ar-SA") } }
        // With nothing downloaded, DOWNLOADED is expected to be present as an empty list.
        assertEquals(emptyList<String>(), user.userAttributes["DOWNLOADED"])
    }

    /**
     * Same loop as the other tests' helper, but with a 50 ms sleep and a 50 ms looper idle per
     * round; after 30 s it fails with "timed out".
     */
    private fun <T : Any> until(get: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            get()?.let { return it }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        throw AssertionError("timed out")
    }
}
