/*
 * Renders one drawer row that holds up to two navigation links side by side, each column a
 * TextView filled from a nullable NavEntry. bindView fills both columns through setupTextColumn,
 * then handleTextViewWidth hides an empty column and stretches the other to full width. A column
 * with no entry, or with an entry that has no path, is disabled and drawn in the disabled colour
 * of a three-state colour list.
 */
package axis.android.sdk.app.drawer.ui

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.app.R
import axis.android.sdk.service.model.NavEntry
import axis.android.sdk.uicomponents.extension.hide

import com.mikepenz.materialdrawer.model.AbstractDrawerItem

class CustomSubDrawerItem(private val navEntry1: NavEntry?, private val navEntry2: NavEntry?) :
    AbstractDrawerItem<CustomSubDrawerItem, CustomSubDrawerItem.GridViewHolder>() {

    /**
     * Android picks the first state set that matches, so enabled-and-focused must come before
     * plain enabled. The colours in setupTextColumn line up by index: focused gets white_one,
     * enabled gets grey_three and disabled gets grey_three_30.
     */
    private val txtStates = arrayOf(
        intArrayOf(android.R.attr.state_enabled, android.R.attr.state_focused),
        intArrayOf(android.R.attr.state_enabled),
        intArrayOf(-android.R.attr.state_enabled))

    override fun getViewHolder(v: View): GridViewHolder {
        return GridViewHolder(v)
    }

    override fun bindView(holder: GridViewHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)
        // Nothing here resets hidden columns, enabled state or changed layout params, so keeping
        // this holder out of recycling stops them carrying over to another row's binding.
        holder.setIsRecyclable(false)

        setupTextColumn(holder.txtCol1, navEntry1)
        setupTextColumn(holder.txtCol2, navEntry2)
        handleTextViewWidth(holder.txtCol1, holder.txtCol2)
    }

    private fun setupTextColumn(textView: TextView, navEntry: NavEntry?) {
        if (navEntry != null) {
            textView.text = navEntry.label
            // An entry with a label but no path still shows its text, but the column is disabled.
            if (navEntry.path.isNullOrEmpty()) {
                textView.isEnabled = false
            }

            val txtColors = intArrayOf(
                ContextCompat.getColor(textView.context, R.color.white_one),
                ContextCompat.getColor(textView.context, R.color.grey_three),
                ContextCompat.getColor(textView.context, R.color.grey_three_30))
            textView.setTextColor(ColorStateList(txtStates, txtColors))
            // The column's tag carries the entry's path, which may be null or empty for a disabled
            // column.
            textView.tag = navEntry.path
        } else {
            // For a null entry no text is set, so the column keeps whatever text the layout gives
            // it and is only disabled.
            textView.isEnabled = false
        }
    }

    /**
     * Function will handle If just one text column has value,
     * then the other column will hide and give a matchParent to the visible column
     */
    private fun handleTextViewWidth(txtCol1: TextView, txtCol2: TextView) {
        // At most one column is hidden. If both are empty, the second is hidden and the first is
        // widened.
        if (txtCol2.text.toString().isEmpty()) {
            txtCol2.hide()
            txtCol1.layoutParams = getLayoutParams(txtCol1)
        } else if (txtCol1.text.toString().isEmpty()) {
            txtCol1.hide()
            txtCol2.layoutParams = getLayoutParams(txtCol2)
        }
    }

    /**
     * Changes the view's own params object and returns it. Assigning it back in
     * handleTextViewWidth makes the view request a new layout.
     */
    private fun getLayoutParams(textView: TextView): ViewGroup.LayoutParams {
        val layoutParams = textView.layoutParams
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        return layoutParams
    }

    override fun getLayoutRes() = R.layout.drawer_grid_item

    override fun getType() = R.id.drawer_grid_item

    class GridViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtCol1: TextView = view.findViewById(R.id.txtCol1)
        val txtCol2: TextView = view.findViewById(R.id.txtCol2)
    }
}
