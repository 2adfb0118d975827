/*
 * Shows a titled horizontal row of credits in a RecyclerView, but only when the view model reports
 * the row entry as valid. registerViewItems looks up and configures the list and the title.
 * bindPageEntry then attaches a D8ListRowItemAdapter on the first bind and sets the title.
 * registerViewItems must run before bindPageEntry because listEntryView is lateinit. Each time
 * scrolling comes to rest, the view model's entry event is triggered.
 */
package axis.android.sdk.app.templates.pageentry.itemdetail.viewholder

import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.app.R
import axis.android.sdk.app.templates.pageentry.itemdetail.adapter.D8ListRowItemAdapter
import axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel.CreditsListEntryViewModel
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.uicomponents.extension.setTextWithVisibility

open class D8ViewHolder(itemView: View?, fragment: Fragment,
                        creditsListEntryViewModel: CreditsListEntryViewModel,
                        resId: Int, @LayoutRes private val listItemRes: Int)
    :BasePageEntryViewHolder<CreditsListEntryViewModel>(itemView!!, fragment, resId, creditsListEntryViewModel) {
    /**
     * is pointer to RecyclerView widget
     */
    private lateinit var listEntryView: RecyclerView
    /**
     * is pointer to row title
     */
    private var rowListTitle: TextView? = null

    companion object {
        //constant to set initial prefetching for linear-layout manager of ListEntryView
        private const val INITIAL_PREFETCH_COUNT = 6
    }

    override fun bindPageEntry() {
        //If the entry is valid
        if (entryVm.isRowEntryValid) {
            //Set the adapter to recyclerview
            if(listEntryView.adapter == null) {
                val d8ListRowItemAdapter = D8ListRowItemAdapter(entryVm)
                listEntryView.adapter = d8ListRowItemAdapter
            }
            //Update title with visibility.
            rowListTitle?.setTextWithVisibility(entryVm.rowTitle, true)
        }
    }

    override fun registerViewItems() {
        // Invalid entries skip even the base registration, so none of the views below are looked
        // up.
        if(entryVm.isRowEntryValid) {
            super.registerViewItems()
            rowListTitle = itemView.findViewById(R.id.txt_row_title)
            listEntryView = itemView.findViewById(R.id.list_view_horizontal)
            // Fixed size means changes to the adapter's contents do not trigger a relayout of the
            // RecyclerView itself, and nested scrolling is off so it does not pass scrolls on to a
            // parent.
            listEntryView.setHasFixedSize(true)
            listEntryView.isNestedScrollingEnabled = false
            val linearLayoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // Asks the layout manager to prefetch up to six items when this nested row first comes
            // into view.
            linearLayoutManager.initialPrefetchItemCount = INITIAL_PREFETCH_COUNT
            listEntryView.layoutManager = linearLayoutManager
            addScrollListener()
        }
    }


    private fun addScrollListener() {
        listEntryView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                //If the recyclerview is not in scrolling state, trigger EntryEvent
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    entryVm.triggerEntryEvent()
                }
            }
        })
    }
}
