/*
 * Singleton factory that holds the shared AnalyticsActions and pairs it with the page and adapter
 * passed to create. Each created LargeListTrackingHelper keeps its own set of already-viewed
 * entries.
 */
package axis.android.sdk.client.base.largelist.entrymapping.analytics

import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.base.largelist.LargeListAdapter
import axis.android.sdk.service.model.Page

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LargeListTrackingHelperFactory @Inject constructor(
    private val analyticsActions: AnalyticsActions
) {
    fun create(
        page: Page?,
        adapter: LargeListAdapter
    ): LargeListTrackingHelper =
        LargeListTrackingHelper(analyticsActions, page, adapter)
}
