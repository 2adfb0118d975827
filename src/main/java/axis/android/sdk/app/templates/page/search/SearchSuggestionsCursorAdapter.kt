/*
 * Lists recent search suggestions from a cursor, showing each row's SUGGEST_COLUMN_TEXT_1 value.
 * It passes the tapped suggestion's text to the given listener. Clicks and binding read the same
 * column from the adapter's shared cursor, repositioning it each time.
 */
package axis.android.sdk.app.templates.page.search

import android.app.SearchManager
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.app.R
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.objects.functional.Action1

class SearchSuggestionsCursorAdapter(
    private val itemClickListener: Action1<String>?
) : RecyclerViewCursorAdapter<SearchSuggestionsCursorAdapter.SearchSuggestionsViewHolder>() {

    companion object {
        private const val TAG = "SearchSuggestionsCursorAdapter"
    }

    class SearchSuggestionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val txtSearch: TextView = itemView.findViewById(R.id.tv_recent_search_item)

        fun bindData(cursor: Cursor?) {
            cursor?.apply {
                val index = getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)
                txtSearch.text = getString(index)
            }
        }
    }

    /**
     * Construction fails with IllegalStateException on a null listener, which is what makes the
     * later non-null assertion in the click handler hold.
     */
    init {
        itemClickListener
            ?: throw IllegalStateException("Action1 not implemented")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchSuggestionsViewHolder =
        SearchSuggestionsViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.recent_search_list_item,
                parent,
                false
            )
        ).apply {
            itemView.setOnClickListener {
                // Clicks on a holder whose position is NO_POSITION are ignored, because there is
                // no row to move the cursor to.
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // Reads the row at click time, not the value bound earlier, so a cursor
                    // swapped after binding supplies the text. With no cursor, the click only logs
                    // an error.
                    cursor?.apply {
                        moveToPosition(position)
                        val index = getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)
                        itemClickListener!!.call(getString(index))
                    }
                        ?: AxisLogger.instance().e(TAG, "Cursor returned null")
                }
            }
        }

    /**
     * The cursor arrives already moved to the holder's row by getItem.
     */
    override fun onBind(holder: SearchSuggestionsViewHolder?, cursor: Cursor?) {
        holder?.bindData(cursor)
    }
}
