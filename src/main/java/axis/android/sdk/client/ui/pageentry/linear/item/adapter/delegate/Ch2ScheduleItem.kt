/*
 * Wraps a LinearUiModel so Ch2ItemSummaryAdapterDelegate claims it by type.
 */
package axis.android.sdk.client.ui.pageentry.linear.item.adapter.delegate

import axis.android.sdk.client.ui.pageentry.linear.entity.LinearUiModel

data class Ch2ScheduleItem(val linearUiModel: LinearUiModel)
