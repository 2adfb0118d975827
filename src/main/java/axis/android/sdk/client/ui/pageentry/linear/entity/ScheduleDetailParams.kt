/*
 * Request parameters for fetching one schedule entry by its guid, expanding ancestors unless
 * another type is given.
 */
package axis.android.sdk.client.ui.pageentry.linear.entity

import axis.android.sdk.client.base.network.BaseApiParams
import axis.android.sdk.client.content.itementry.ExpandType

data class ScheduleDetailParams(val scheduleGuid: String, val expandType: ExpandType = ExpandType.ANCESTORS) : BaseApiParams()
