/*
 * Reports that the page entry at a given position was viewed.
 */
package axis.android.sdk.client.analytics.entry

interface PageEntryViewEventSender {
    fun sendEntryViewedEvent(position: Int)
}
