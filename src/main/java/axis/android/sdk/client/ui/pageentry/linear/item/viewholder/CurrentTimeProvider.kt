/*
 * Supplies the current time in milliseconds for progress calculation.
 */
package axis.android.sdk.client.ui.pageentry.linear.item.viewholder

interface CurrentTimeProvider {
    fun getCurrentTime(): Long
}
