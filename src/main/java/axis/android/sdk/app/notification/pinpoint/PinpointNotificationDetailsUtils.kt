/*
 * Adjusts the bundle of Pinpoint notification details so that notifications follow the app's
 * styling. The icon key is always overwritten with the styling icon. The colour key is filled in
 * only when the payload does not already carry one. Callers run this before passing the details to
 * the Pinpoint notification client.
 */
package axis.android.sdk.app.notification.pinpoint

import android.content.Context
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.notification.NotificationStyling
import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.NotificationDetails

object PinpointNotificationDetailsUtils {
    fun overrideDefaultNotificationUi(context: Context,
                                      notificationDetails: NotificationDetails,
                                      notificationStyling: NotificationStyling) {
        overrideIcon(context, notificationDetails, notificationStyling)
        overrideColorIfNeeded(context, notificationDetails, notificationStyling)
    }

    private fun overrideColorIfNeeded(context: Context,
                                      notificationDetails: NotificationDetails,
                                      notificationStyling: NotificationStyling) {
        val bundle = notificationDetails.bundle
        // A colour sent in the payload takes precedence, and the styling colour is converted to a
        // hex string only as a fallback.
        if (!bundle.containsKey("pinpoint.notification.color")) {
            val hexColor = UiUtils.getHexFromColorResource(context, notificationStyling.postLollipopIconColorRes)
            bundle.putString("pinpoint.notification.color", hexColor)
        }
    }

    private fun overrideIcon(context: Context,
                             notificationDetails: NotificationDetails,
                             notificationStyling:NotificationStyling) {
        val bundle = notificationDetails.bundle
        // Stores the resource entry name rather than the numeric id, so a later lookup has to
        // resolve it by name.
        bundle.putString("pinpoint.notification.icon", context.resources.getResourceEntryName(notificationStyling.postLollipopIconRes))
    }
}
