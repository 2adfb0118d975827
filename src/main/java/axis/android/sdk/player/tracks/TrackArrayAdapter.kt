/*
 * Renders TrackItem choices in a list and marks the current selection with a visible indicator and
 * a selected text style. When nothing is selected, the entry whose label equals the track_off
 * string is shown as selected instead.
 */
package axis.android.sdk.player.tracks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.widget.TextViewCompat
import axis.android.sdk.player.R
import axis.android.sdk.player.databinding.TrackListItemBinding
import axis.android.sdk.uicomponents.extension.invisible
import axis.android.sdk.uicomponents.extension.show

/**
 * getView inflates its own binding, so the layout id passed to ArrayAdapter is not used by this
 * class.
 */
class TrackArrayAdapter(
    context: Context,
    private val layoutInflater: LayoutInflater,
    private val values: Array<TrackItem>,
    private val currentSelection: TrackItem?
) : ArrayAdapter<TrackItem>(context, -1, values) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new binding is inflated for every row, and convertView is ignored.
        val itemBinding = TrackListItemBinding.inflate(layoutInflater, parent, false)
        val text = itemBinding.trackText
        val selected = itemBinding.trackSelected

        text.text = values[position].toString()

        // Items match by uniqueId rather than by identity. A selection with a null uniqueId
        // matches every item whose uniqueId is also null, such as items built from a label alone.
        if (currentSelection != null && currentSelection.uniqueId == values[position].uniqueId) {
            selected.show()
            TextViewCompat.setTextAppearance(text, R.style.PlayerTrackTextSelected)
        } else {
            // The off entry is found by comparing its label with the localized track_off string.
            if (currentSelection == null && values[position].label
                == context.resources.getString(R.string.track_off)) {
                selected.show()
                TextViewCompat.setTextAppearance(text, R.style.PlayerTrackTextSelected)
            } else {
                selected.invisible()
                TextViewCompat.setTextAppearance(text, R.style.PlayerTrackText)
            }
        }
        return itemBinding.root
    }
}
