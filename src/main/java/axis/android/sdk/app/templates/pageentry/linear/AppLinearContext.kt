/*
 * Connects a linear schedule row's view holder to its view model. Item clicks are forwarded to the
 * view model's schedule click listener, row title clicks open the full schedule, and each scroll
 * that comes to rest reports an entry event.
 */
package axis.android.sdk.app.templates.pageentry.linear

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.app.templates.page.channeldetail.ChannelDetailFragment
import axis.android.sdk.client.ui.pageentry.linear.LinearContext
import axis.android.sdk.client.ui.pageentry.linear.entry.viewmodel.BaseLinearEntryViewModel
import axis.android.sdk.client.ui.pageentry.linear.item.viewholder.BaseLinearItemSummaryViewHolder

internal class AppLinearContext(private val viewHolder: LinearListEntryViewHolder, private val viewModel: BaseLinearEntryViewModel) : LinearContext {

    private val listItemConfigHelper = viewModel.getListItemConfigHelper()

    override fun setupItemViewHolder(viewHolder: BaseLinearItemSummaryViewHolder) {
        viewHolder.itemView.setOnClickListener {
            // The listener is read at click time, not when the item is set up, so a listener
            // assigned later is still used; while none is set, the safe call makes the click do
            // nothing.
            listItemConfigHelper.scheduleClickListener?.call(viewHolder.linearUiModel)
        }
    }

    override fun setupFocusListeners() {
    }

    override fun scrollToTopIfNecessary(): Boolean {
        // This returns true only when the host page is a ChannelDetailFragment and it has been
        // scrolled; any other page returns false and is left untouched.
        if (viewHolder.pageFragment is ChannelDetailFragment) {
            viewHolder.pageFragment.scrollToTop()
            return true
        }

        return false
    }

    override fun setupEntryViewHolder() {
        viewHolder.setRowTitleClickListener(View.OnClickListener {
            viewModel.onFullScheduleClicked()
        })
    }

    override fun setupEntryInteractedListener() {
        viewHolder.listEntryView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Firing only on the idle state gives one event per drag or fling, not one on each
                // scroll state change along the way.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.triggerEntryEvent()
                }
            }
        })
    }
}
