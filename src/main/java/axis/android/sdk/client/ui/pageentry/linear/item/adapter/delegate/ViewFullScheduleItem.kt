/*
 * Holds an optional channel summary, which is null by default, for a full-schedule row.
 */
package axis.android.sdk.client.ui.pageentry.linear.item.adapter.delegate

import axis.android.sdk.service.model.ItemSummary

data class ViewFullScheduleItem(
    val channelItem: ItemSummary? = null
)
