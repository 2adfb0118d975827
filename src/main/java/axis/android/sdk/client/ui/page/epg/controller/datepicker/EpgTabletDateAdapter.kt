/*
 * Binds EPG dates to rows of short date text and marks the row at selectedPosition as selected. A
 * tap first updates selectedPosition, which refreshes the old and new rows, and then reports the
 * date to the listener.
 */
package axis.android.sdk.client.ui.page.epg.controller.datepicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.client.databinding.EpgTabletDateItemBinding
import axis.android.sdk.client.ui.page.epg.EpgDate
import axis.android.sdk.client.ui.page.epg.toShortDateString

class EpgTabletDateAdapter(
  private val dateSelectedListener: ((EpgDate) -> Unit)
) : RecyclerView.Adapter<EpgTabletDateAdapter.EpgTabletDatePickerViewHolder>() {

  var dates: List<EpgDate> = listOf()
    set(value) {
      field = value
      // selectedPosition is left unchanged here, so callers set it after replacing the list.
      notifyDataSetChanged()
    }

  var selectedPosition = 0
    set(value) {
      // Both the old and the new row are notified. The rebinds are queued, so when they run, field
      // already holds the new value and only the new row shows as selected.
      notifyItemChanged(field)
      notifyItemChanged(value)
      field = value
    }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpgTabletDatePickerViewHolder {
    val binding =
      EpgTabletDateItemBinding.inflate(
          LayoutInflater.from(parent.context),
          parent, false)
    return EpgTabletDatePickerViewHolder(binding) { date, position ->
      selectedPosition = position
      dateSelectedListener.invoke(date)
    }
  }

  override fun onBindViewHolder(holder: EpgTabletDatePickerViewHolder, position: Int) {
    holder.bind(dates[position], position == selectedPosition)
  }

  override fun getItemCount(): Int = dates.size

  /**
   * selectedPosition must lie within dates; on an empty list this throws.
   */
  fun getSelectedItem(): EpgDate = dates[selectedPosition]

  class EpgTabletDatePickerViewHolder(
    private val binding: EpgTabletDateItemBinding,
    private val dateSelectedListener: ((EpgDate, Int) -> Unit)
  ) : RecyclerView.ViewHolder(binding.root) {
    fun bind(localDate: EpgDate, selected: Boolean) {
      binding.dateTextView.text = localDate.toShortDateString(itemView.context)
      binding.dateTextView.isSelected = selected
      // bindingAdapterPosition is read when the click happens, not when the row is bound.
      binding.root.setOnClickListener { dateSelectedListener.invoke(localDate, bindingAdapterPosition) }
    }
  }
}
