/*
 * Drives a horizontal carousel of EPG channels in a RecyclerView. The constructor attaches an
 * EpgChannelAdapter, adds start-side padding and registers a debounced scroll listener. init then
 * supplies the channels and the selected channel. The selection is stored on the adapter as a
 * position, and every scroll goes through the shared LinearLayoutManager.
 */
package axis.android.sdk.client.ui.page.epg.controller.channel

import android.os.SystemClock
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.client.R
import axis.android.sdk.client.ui.page.epg.ScheduleBehavior
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.isRtl
import axis.android.sdk.uicomponents.extension.show

/**
 * Manages all EPG channels view related tasks
 */
class EpgTabletChannelController(
    private val channelsRecycler: RecyclerView,
    channelSelectedListener: ((ItemSummary, Int, ScheduleBehavior) -> Unit),
    private val entryInteractedListener: () -> Unit
) : EpgChannelController {
  private val channelsAdapter = EpgChannelAdapter(channelSelectedListener)
  /**
   * The cast needs the RecyclerView to have a LinearLayoutManager before this controller is built;
   * otherwise construction fails.
   */
  private val layoutManager = channelsRecycler.layoutManager as LinearLayoutManager

  init {
    channelsRecycler.adapter = channelsAdapter
    channelsRecycler.show()

    // Padding goes on the start side only. setPadding takes left, top, right, bottom, so that is
    // the left edge in left-to-right layouts and the right edge in right-to-left ones.
    val startEndPadding = channelsRecycler.context.resources.getDimensionPixelSize(R.dimen.epg_channel_carousel_item_offset)
    if (channelsRecycler.context.isRtl()) {
      channelsRecycler.setPadding(0, 0, startEndPadding, 0)
    } else {
      channelsRecycler.setPadding(startEndPadding, 0, 0, 0)
    }
    // Notifies about an interaction once scrolling settles, at most once per debounce interval
    channelsRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      val debounceTimeMillis = 1000L
      var lastDebounceTime = 0L

      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          val now = SystemClock.elapsedRealtime()
          // lastDebounceTime is updated on every idle, including suppressed ones. Example: an idle
          // at 5000 fires, an idle at 5600 is suppressed but moves the mark to 5600, and an idle
          // at 6700 fires because 1100 exceeds 1000.
          if (now - lastDebounceTime > debounceTimeMillis) {
            entryInteractedListener()
          }
          lastDebounceTime = now
        }
      }
    })
  }

  override fun init(
      availableChannels: List<ItemSummary>, selectedChannel: ItemSummary,
      scheduleBehavior: ScheduleBehavior
  ) {
    // A single channel or an empty list hides the carousel.
    if (availableChannels.size > 1) channelsRecycler.show() else channelsRecycler.hide()
    // The channels must be set before selectChannel, which looks the channel up in the adapter's
    // list.
    channelsAdapter.channels = availableChannels
    selectChannel(selectedChannel)
  }

  private fun selectChannel(channel: ItemSummary) {
    // The index is -1 when the channel is not in the list. Only indexes of 0 or more scroll, so
    // an absent channel keeps the current offset.
    val selectedChannelIndex = channelsAdapter.channels.indexOf(channel)
    channelsAdapter.selectedPosition = selectedChannelIndex
    if (selectedChannelIndex >= 0) layoutManager.scrollToPositionWithOffset(selectedChannelIndex, 0)
  }

  override fun getChannelsCount() = channelsAdapter.itemCount

  override fun ensureSelectedChannelVisible() {
    val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
    val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
    // Only completely visible rows count, so a partly clipped selected row also scrolls. Example:
    // with rows 3 to 7 fully visible and position 9 selected, row 9 is scrolled to the start edge.
    if (channelsAdapter.selectedPosition !in firstVisibleItemPosition..lastVisibleItemPosition) {
      layoutManager.scrollToPositionWithOffset(channelsAdapter.selectedPosition, 0)
    }
  }
}
