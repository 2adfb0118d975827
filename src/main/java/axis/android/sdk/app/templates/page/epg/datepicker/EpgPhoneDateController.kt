/*
 * Phone date picker: a TextView shows the selected date, and tapping it opens a
 * JodaDatePickerDialog bounded by the first and last available dates. init should run before the
 * first tap so those bounds are set; without it the dialog has no limits. Picking a date updates
 * the text through the selectedDate setter and then calls dateSelectedListener. Opening the dialog
 * and cancelling it each call dateInteractedListener.
 */
package axis.android.sdk.app.templates.page.epg.datepicker

import android.widget.TextView
import axis.android.sdk.app.R
import axis.android.sdk.client.ui.page.epg.EpgDate
import axis.android.sdk.client.ui.page.epg.toShortDateString
import axis.android.sdk.client.ui.page.epg.controller.datepicker.EpgDatePickerController
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show
import axis.android.sdk.uicomponents.widget.JodaDatePickerDialog
import org.joda.time.LocalDate

class EpgPhoneDateController(private val datePickerTextView: TextView,
                             private val dateSelectedListener: (EpgDate) -> Unit,
                             private val dateInteractedListener: () -> Unit)
    : EpgDatePickerController {

    /**
     * Captured once from the text view and used both for formatting dates and for building the
     * dialog.
     */
    private val context = datePickerTextView.context
    /**
     * Defaults to today until init or a set of selectedDate supplies a date.
     */
    override var selectedDate = EpgDate(LocalDate.now())
        set(selectedDate) {
            field = selectedDate
            // The property's initial value does not run this setter, so the text changes only when
            // init or a dialog pick assigns a date.
            datePickerTextView.text = selectedDate.toShortDateString(context)
        }
    private var minDate: EpgDate? = null
    private var maxDate: EpgDate? = null

    init {
        setClickListener()
    }

    override fun init(availableDates: List<EpgDate>, selectedDate: EpgDate) {
        // The first and last entries become the bounds, so the list is taken as ascending. For
        // example, [Mon, Tue, Wed] limits the picker to Mon through Wed. An empty list leaves both
        // bounds null.
        minDate = availableDates.firstOrNull()
        maxDate = availableDates.lastOrNull()
        this.selectedDate = selectedDate
    }

    override fun setSelectorVisible(visible: Boolean) {
        if (visible) datePickerTextView.show() else datePickerTextView.hide()
    }

    private fun setClickListener() {
        datePickerTextView.setOnClickListener {
            val dialog = JodaDatePickerDialog(context, R.style.AppTheme_AlertDialog_WrapContent, selectedDate.date) {
                selectedDate = EpgDate(it)
                dateSelectedListener.invoke(EpgDate(it))
            }
            minDate?.let {
                // Each bound is the start of that day in the default time zone, in epoch
                // milliseconds, which is the unit DatePicker takes.
                dialog.datePicker.minDate = it.date.toDateTimeAtStartOfDay().millis
            }
            maxDate?.let {
                dialog.datePicker.maxDate = it.date.toDateTimeAtStartOfDay().millis
            }
            dialog.setOnCancelListener { dateInteractedListener.invoke() }
            dialog.show()
            // Called right after the dialog is shown, and called again by the cancel listener if
            // the user dismisses the dialog.
            dateInteractedListener.invoke()
        }
    }

    /**
     * Both methods are empty here, so the dialog only ever opens from a tap on the text view.
     */
    override fun openDatePicker(availableDatesUpdated: Boolean) {
       //no implementation
    }

    override fun ensureSelectedDateVisible() {
         //no implementation
    }
}
