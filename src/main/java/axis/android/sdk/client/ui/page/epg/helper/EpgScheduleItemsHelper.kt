/*
 * Contract for turning schedule models into adapter rows for one day, with an optional next-day
 * row.
 */
package axis.android.sdk.client.ui.page.epg.helper

import axis.android.sdk.client.ui.page.epg.EpgDate
import axis.android.sdk.client.ui.pageentry.linear.entity.LinearUiModel

interface EpgScheduleItemsHelper {
    fun create(linearUiModels: List<LinearUiModel>, epgDate: EpgDate, nextDayAvailable: Boolean): List<Any>
}
