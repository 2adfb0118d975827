/*
 * Pairs a notification icon resource id with its icon color resource id.
 */
package axis.android.sdk.uicomponents.notification

data class NotificationStyling(val postLollipopIconRes: Int, val postLollipopIconColorRes: Int)
