/*
 * Request parameters for a schedule query across comma-separated channels, starting at a date and
 * hour, with a duration and an optional limit.
 */
package axis.android.sdk.client.ui.pageentry.linear.entity

import axis.android.sdk.client.base.network.BaseApiParams
import axis.android.sdk.service.CollectionFormats
import org.joda.time.LocalDate

data class ScheduleParams(val channels: CollectionFormats.CSVParams, val date: LocalDate, val hour: Int,
                          val duration: Int, val limit: Int? = null) : BaseApiParams()
