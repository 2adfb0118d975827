/*
 * Wraps a LinearUiModel so Epg3ItemSummaryAdapterDelegate claims it by type.
 */
package axis.android.sdk.client.ui.pageentry.linear.item.adapter.delegate

import axis.android.sdk.client.ui.pageentry.linear.entity.LinearUiModel

data class Epg3ScheduleItem(val linearUiModel: LinearUiModel)
