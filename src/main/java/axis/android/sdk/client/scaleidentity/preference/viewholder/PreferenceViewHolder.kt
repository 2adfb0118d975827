/*
 * Fills one preference row with the model's title, description and on/off state, and sends taps to
 * the click handler with the row's position. Taps on the row and on the toggle both end in the
 * same handler call.
 */
package axis.android.sdk.client.scaleidentity.preference.viewholder

import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.client.R
import axis.android.sdk.client.databinding.ItemPreferenceBinding
import axis.android.sdk.client.scaleidentity.preference.OnPreferenceClick
import axis.android.sdk.client.scaleidentity.preference.model.PreferenceUiModel

class PreferenceViewHolder(
    private val binding: ItemPreferenceBinding,
    private val onPreferenceClick: OnPreferenceClick
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(uiModel: PreferenceUiModel) {
        binding.title.text = uiModel.title
        binding.preferenceDesc.text = uiModel.description
        binding.preferenceToggle.isChecked = uiModel.enabled

        binding.preferenceToggle.setOnClickListener {
            // bindingAdapterPosition is read when the tap happens rather than at bind time, so the
            // handler gets the row's current position and can redraw that row.
            onPreferenceClick.onClick(uiModel, bindingAdapterPosition)
        }
        binding.root.setOnClickListener {
            // Tapping anywhere on the row runs the toggle's click, so a row tap and a toggle tap
            // both lead to one onClick call.
            binding.preferenceToggle.performClick()
        }
        // Shades the row while it has focus, which lets a focus-driven interface show the selected
        // row, and clears the shade when focus leaves.
        binding.root.setOnFocusChangeListener { _, hasFocus ->
            val focusColor = when (hasFocus) {
                true -> R.color.black_three_5
                else -> R.color.transparent
            }
            binding.root.setBackgroundResource(focusColor)
        }
    }
}
