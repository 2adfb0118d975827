/*
 * Shows the available EPG dates inline in a RecyclerView through an EpgTabletDateAdapter, which
 * holds the list and the selected position. init fills the adapter and then sets selectedDate. Its
 * setter scrolls the chosen date to the start edge, and its getter reads the date back from the
 * adapter. A scroll listener reports user interaction once scrolling goes idle.
 */
package axis.android.sdk.client.ui.page.epg.controller.datepicker

import android.os.SystemClock
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.client.ui.page.epg.EpgDate
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show

class EpgTabletDateController(
  private val calendarRecyclerView: RecyclerView,
  dateSelectedListener: ((EpgDate) -> Unit),
  private val dateInteractedListener: () -> Unit
) : EpgDatePickerController {
  private var dateAdapter = EpgTabletDateAdapter(dateSelectedListener)
  private val layoutManager = calendarRecyclerView.layoutManager as LinearLayoutManager

  init {
    calendarRecyclerView.adapter = dateAdapter
    // Notifies about an interaction once scrolling settles, at most once per debounce interval
    calendarRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      val debounceTimeMillis = 1000L
      var lastDebounceTime = 0L

      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          val now = SystemClock.elapsedRealtime()
          if (now - lastDebounceTime > debounceTimeMillis) {
            dateInteractedListener()
          }
          // The time is refreshed on suppressed idles too, so repeated scrolls that settle less
          // than a second apart report only the first.
          lastDebounceTime = now
        }
      }
    })
  }

  override fun init(availableDates: List<EpgDate>, selectedDate: EpgDate) {
    // The dates go in first because the selectedDate setter searches the adapter's list.
    dateAdapter.dates = availableDates
    this.selectedDate = selectedDate
  }

  override fun setSelectorVisible(visible: Boolean) {
    if (visible) calendarRecyclerView.show() else calendarRecyclerView.hide()
  }

  override var selectedDate: EpgDate
    get() = dateAdapter.getSelectedItem()
    set(date) {
      val selectedDateIndex = dateAdapter.dates.indexOf(date)
      // indexOf gives -1 for an unknown date. Only indexes of 0 or above change selection and
      // scroll, so an unknown date leaves the previous position in place.
      if (selectedDateIndex >= 0) {
        dateAdapter.selectedPosition = selectedDateIndex
        layoutManager.scrollToPositionWithOffset(selectedDateIndex, 0)
      }
    }

  /**
   * Does nothing here, and availableDatesUpdated is ignored.
   */
  override fun openDatePicker(availableDatesUpdated: Boolean) {
    return
  }

  override fun ensureSelectedDateVisible() {
    val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
    val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
    // Only fully visible rows count as visible. Otherwise the selected row is scrolled to the
    // start edge with no offset.
    if (dateAdapter.selectedPosition !in firstVisibleItemPosition..lastVisibleItemPosition) {
      layoutManager.scrollToPositionWithOffset(dateAdapter.selectedPosition, 0)
    }
  }
}
