/*
 * Adapts a string list so the collapsed item view at position 0 shows a string resource instead of
 * its list entry.
 */
package axis.android.sdk.uicomponents.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class DefaultLabelArrayAdapter(
    context: Context,
    resource: Int,
    objects: List<String>,
    private val defaultLabel: Int
) : ArrayAdapter<String>(context, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        // Only getView is overridden, so dropdown rows keep the list's own first entry.
        if (position == 0)
            view.setText(defaultLabel)
        return view
    }
}
