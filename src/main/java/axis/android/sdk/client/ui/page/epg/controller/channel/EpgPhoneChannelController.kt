/*
 * Drives the phone EPG channel carousel, a horizontal list whose side padding lets one item sit at
 * the screen center. init loads the adapter, marks the chosen channel, attaches a center snap
 * helper and scrolls to that channel on a later pass. A tap selects the channel through the
 * adapter and smooth-scrolls to it. A snap selects the snapped position 120 ms later on the main
 * looper. Each time scrolling settles, a debounced callback informs entryInteractedListener.
 */
package axis.android.sdk.client.ui.page.epg.controller.channel

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.client.R
import axis.android.sdk.client.ui.page.epg.ScheduleBehavior
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.getDimensionPx
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show
import axis.android.sdk.uicomponents.extension.updatePadding
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

class EpgPhoneChannelController(
    private val channelsRecycler: RecyclerView,
    private val channelSelectedListener: (ItemSummary, Int, ScheduleBehavior) -> Unit,
    private val entryInteractedListener: () -> Unit,
) : EpgChannelController {

    companion object {
        private const val CHANNEL_SELECT_DELAY_MILLIS = 120L
    }

    private val context: Context = channelsRecycler.context
    private val channelsAdapter: EpgChannelAdapter = EpgChannelAdapter { item: ItemSummary, position: Int, scheduleBehavior: ScheduleBehavior ->
        channelSelectedListener.invoke(item, position, scheduleBehavior)
        // layoutManager is declared below, but it is read only when a tap runs this lambda, after
        // construction has finished.
        layoutManager.smoothScrollToPosition(channelsRecycler, RecyclerView.State(), position)
    }
    private val layoutManager = channelsRecycler.layoutManager as LinearLayoutManager

    init {
        channelsRecycler.run {
            adapter = channelsAdapter
            show()
            itemAnimator = null
            // Notifies about an interaction once scrolling settles, debounced
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                private var lastInteractedMillis: Long = 0
                private val debounceMillis = 1000L

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        // Example: settling at 5000 ms with the mark at 0 notifies. Settling again
                        // at 5600 ms does not (600 ≤ 1000), yet it still moves the mark to 5600,
                        // so settles under a second apart keep being suppressed.
                        if (elapsedRealtime - lastInteractedMillis > debounceMillis) {
                            entryInteractedListener.invoke()
                        }
                        lastInteractedMillis = elapsedRealtime
                    }
                }
            })
        }
    }

    override fun getChannelsCount() = channelsAdapter.itemCount

    override fun init(
        availableChannels: List<ItemSummary>,
        selectedChannel: ItemSummary,
        scheduleBehavior: ScheduleBehavior
    ) {
        // With zero or one channel the strip is hidden, though its data is still loaded below.
        if (availableChannels.size > 1) {
            channelsRecycler.show()
        } else {
            channelsRecycler.hide()
        }
        // Must come before getSelectedPosition, which searches the adapter's current list.
        channelsAdapter.channels = availableChannels
        val sideOffset: Int = calculateOffset()
        channelsRecycler.updatePadding(left = sideOffset, right = sideOffset)
        // Gives NO_POSITION when the chosen channel's id is absent from the list, which leaves no
        // row highlighted.
        val selectedChannelPosition = getSelectedPosition(selectedChannel)
        channelsAdapter.selectedPosition = selectedChannelPosition
        setupItemSnapHelper()
        scrollToPosition(selectedChannelPosition)
    }

    override fun ensureSelectedChannelVisible() {
    }

    private fun calculateOffset() =
        (UiUtils.getScreenWidth(context) - context.getDimensionPx(R.dimen.epg_channel_carousel_item_width)) / 2

    private fun getSelectedPosition(channel: ItemSummary): Int {
        channelsAdapter.channels.forEachIndexed { index, itemSummary ->
            if (itemSummary.id == channel.id) {
                return index
            }
        }
        return RecyclerView.NO_POSITION
    }

    private fun setupItemSnapHelper() {
        // On each snap, the centered position is selected CHANNEL_SELECT_DELAY_MILLIS later on the
        // main thread.
        GravitySnapHelper(Gravity.CENTER, true) { position: Int ->
            Handler(Looper.getMainLooper())
                .postDelayed({ selectChannel(position) },
                             CHANNEL_SELECT_DELAY_MILLIS)
        }.attachToRecyclerView(channelsRecycler)
    }

    private fun scrollToPosition(selectedPosition: Int) {
        // Posted to the view's queue, so the jump runs on a later main-thread pass, after the data
        // change made in init.
        channelsRecycler.post {
            layoutManager.scrollToPosition(selectedPosition)
        }
    }

    private fun selectChannel(selectedPosition: Int) {
        // Sets the highlight before reporting, because getSelectedItem reads selectedPosition.
        channelsAdapter.selectedPosition = selectedPosition
        channelSelectedListener.invoke(channelsAdapter.getSelectedItem(),
                                       selectedPosition,
                                       ScheduleBehavior.EMPTY_BEHAVIOR)
    }
}
