/*
 * Wraps the platform DatePickerDialog so callers pass in and receive Joda LocalDate values. Months
 * are converted between Joda's 1-based numbering and the platform's 0-based numbering in both
 * directions.
 */
package axis.android.sdk.uicomponents.widget

import android.app.DatePickerDialog
import android.content.Context
import org.joda.time.LocalDate

class JodaDatePickerDialog(
    context: Context,
    themeResId: Int,
    selectedDate: LocalDate,
    dateSelectedListener: (LocalDate) -> Unit
) : DatePickerDialog(
    context,
    themeResId,
    adaptListener(dateSelectedListener),
    selectedDate.year,
    selectedDate.monthOfYear - 1,
    selectedDate.dayOfMonth
) {
    companion object {
        /**
         * Lives in the companion so it can be called in the superclass constructor arguments,
         * before the instance exists. For example, platform month 0 becomes LocalDate month 1.
         */
        private fun adaptListener(listener: (LocalDate) -> Unit) =
            DatePickerDialog.OnDateSetListener { _, year, month, day ->
                listener(LocalDate(year, month + 1, day))
            }
    }
}
