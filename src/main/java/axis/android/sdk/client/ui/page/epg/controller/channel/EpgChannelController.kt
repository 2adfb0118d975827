/*
 * Contract for the EPG channel strip: fill it with channels and a chosen one, keep that choice
 * visible, and report the channel count.
 */
package axis.android.sdk.client.ui.page.epg.controller.channel

import axis.android.sdk.client.ui.page.epg.ScheduleBehavior
import axis.android.sdk.service.model.ItemSummary

interface EpgChannelController {

    fun init(availableChannels: List<ItemSummary>,
             selectedChannel: ItemSummary, scheduleBehavior: ScheduleBehavior)

    fun ensureSelectedChannelVisible()

    fun getChannelsCount(): Int

}
