/*
 * Presents the rows of a Cursor as RecyclerView items. The item count is the cursor's row count,
 * or 0 with no cursor. Binding moves the single shared cursor to the requested row and then passes
 * it to the subclass's onBind.
 */
package axis.android.sdk.app.templates.page.search

import android.database.Cursor

import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerViewCursorAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    var cursor: Cursor? = null
        private set

    fun swapCursor(newCursor: Cursor?) {
        this.cursor = newCursor
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = cursor?.count ?: 0

    abstract fun onBind(holder: VH?, cursor: Cursor?)

    override fun onBindViewHolder(holder: VH, position: Int) {
        onBind(holder, getItem(position))
    }

    /**
     * Moves the shared cursor in place rather than copying the row, so callers must read it before
     * another position is requested. A closed cursor is returned unmoved.
     */
    fun getItem(position: Int): Cursor? {
        cursor?.apply {
            if (isClosed()) {
                return cursor
            }

            moveToPosition(position)
        }

        return cursor
    }
}
