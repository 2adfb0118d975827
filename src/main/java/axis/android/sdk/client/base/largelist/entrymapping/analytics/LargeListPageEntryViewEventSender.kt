/*
 * Adapts the generic entry-viewed callback to the large list by passing the position straight to
 * the tracking helper.
 */
package axis.android.sdk.client.base.largelist.entrymapping.analytics

import axis.android.sdk.client.analytics.entry.PageEntryViewEventSender

class LargeListPageEntryViewEventSender(
    private val trackingHelper: LargeListTrackingHelper
) : PageEntryViewEventSender {
    override fun sendEntryViewedEvent(position: Int) {
        trackingHelper.triggerEntryViewedEvent(position)
    }
}
