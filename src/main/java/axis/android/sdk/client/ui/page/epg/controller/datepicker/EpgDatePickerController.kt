/*
 * Contract for EPG date selection: filling the dates, showing the selector and reading or changing
 * the selected date.
 */
package axis.android.sdk.client.ui.page.epg.controller.datepicker

import axis.android.sdk.client.ui.page.epg.EpgDate

interface EpgDatePickerController {
  fun init(availableDates: List<EpgDate>, selectedDate: EpgDate)

  fun setSelectorVisible(visible: Boolean)

  var selectedDate: EpgDate

  fun ensureSelectedDateVisible()

  fun openDatePicker(availableDatesUpdated: Boolean)
}
