/*
 * Builds the CastOptions that the Cast framework reads to configure casting. These set a media
 * notification with play/pause and stop-casting actions, which opens the expanded controller when
 * tapped. They also set AxisImagePicker for artwork and the default media receiver. Saved sessions
 * are resumed, the reconnection service is enabled, and no extra session providers are added.
 */
package axis.android.sdk.chromecast

import android.content.Context
import axis.android.sdk.common.log.AxisLogger
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions

/**
 * Provides options for cast.
 */
class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {
        // intArrayOf(0, 1) puts both actions, by their index in the list, into the compact
        // notification view; each index must fall inside the action list.
        val notificationOptions = NotificationOptions.Builder()
                .setActions(listOf(MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK, MediaIntentReceiver.ACTION_STOP_CASTING),
                        intArrayOf(0, 1))
                .setTargetActivityClassName(ExpandedControllerActivity::class.java.name)
                .build()

        val mediaOptions = CastMediaOptions.Builder()
                .setImagePicker(AxisImagePicker())
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(ExpandedControllerActivity::class.java.name)
                .build()

        val receiverId = retrieveChromeCastReceiverId()
        // The log line states false because retrieveChromeCastReceiverId returns only the default
        // receiver ID.
        AxisLogger.instance().d(TAG, "ChromeCast use custom receiver ID: false, receiver ID: $receiverId")

        return CastOptions.Builder()
                .setResumeSavedSession(true)
                .setEnableReconnectionService(true)
                .setReceiverApplicationId(receiverId)
                .setCastMediaOptions(mediaOptions)
                .build()
    }

    private fun retrieveChromeCastReceiverId(): String {
        return CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID
    }

    /**
     * An empty list means only the framework's own Cast sessions are offered.
     */
    override fun getAdditionalSessionProviders(appContext: Context): List<SessionProvider> {
        return emptyList()
    }

    companion object {
        private const val TAG = "CastOptionsProvider"
    }
}
