/*
 * Builds a PlaybackHelper whose authorisation service gets this device's name and id, plus the
 * same ContentActions instance that the helper itself receives.
 */
package axis.android.sdk.app.util

import android.content.Context
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.player.PlaybackAuthorisationService
import axis.android.sdk.client.player.PlaybackHelper
import axis.android.sdk.client.util.DeviceUtils

object PlayerUtil {

    fun createPlaybackHelper(context: Context, contentActions: ContentActions): PlaybackHelper {
        val playbackAuthorisationService = PlaybackAuthorisationService(
            DeviceUtils.getDeviceName(),
            DeviceUtils.getDeviceID(context),
            contentActions
        )
        return PlaybackHelper(playbackAuthorisationService, contentActions)
    }
}
