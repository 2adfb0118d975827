/*
 * Binds a linear channel's schedules into two metadata rows and a channel logo, plus a button that
 * opens the full schedule. When the host fragment is an EmbeddedPlaybackFragment, the holder
 * subscribes to its schedule updates and asks it to refresh schedules for the channel item. For
 * the CH_1 template it also pads the item view by the player height and forwards touches to the
 * player. Subscriptions go into compositeDisposable, which is also handed to the view model
 * through init. Tapping the first row reports the click and opens a detail overlay, unless that
 * schedule is a blackout.
 */
package axis.android.sdk.app.templates.pageentry.hero.viewholder

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import axis.android.sdk.app.databinding.Ch1ViewHolderBinding
import axis.android.sdk.app.player.EmbeddedPlaybackFragment
import axis.android.sdk.app.ui.dialogs.util.DialogFactory
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.client.ui.pageentry.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.pageentry.linear.entry.viewmodel.CH1ViewModel
import axis.android.sdk.client.ui.pageentry.linear.isBlackoutSchedule
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.uicomponents.extension.updatePadding
import io.reactivex.rxkotlin.addTo

class CH1ViewHolder(
        private val binding: Ch1ViewHolderBinding,
        val fragment: Fragment,
        val viewModel: CH1ViewModel
) : BasePageEntryViewHolder<CH1ViewModel>(binding, fragment, viewModel) {

    private val metadata1ViewController = LinearMetadataViewController(
            binding.scheduleTimeTextView1,
            binding.titleTextView1,
            binding.episodeMetaTextView1,
            binding.descriptionTextView1)

    /**
     * The second row is given no description view, so only the first row can show a description.
     */
    private val metadata2ViewController = LinearMetadataViewController(
            binding.scheduleTimeTextView2,
            binding.titleTextView2,
            binding.episodeMetaTextView2,
            null)

    init {
        viewModel.init(compositeDisposable)
        // With any other fragment type the playback wiring below is skipped, and only the
        // full-schedule button gets a listener.
        val playbackFragment = fragment as? EmbeddedPlaybackFragment

        playbackFragment?.let { pbkFragment ->
            pbkFragment.requirePlayer()
            pbkFragment.getUpdateSchedulesRelay()
                    .subscribe { models ->
                        bindSchedules(models)
                    }.addTo(compositeDisposable)

            getChannelItemSummary()?.let {
                pbkFragment.refreshSchedules(it)
            }

            // Only CH_1 reserves top padding for the player and hands touches to it; other
            // templates using this holder skip both.
            if (entryVm.entryTemplate == PageEntryTemplate.CH_1) {
                insertSpaceForPlayer(pbkFragment)
                passTouchEventsToPlayer(pbkFragment)
            }
        }
        binding.btnFullSchedule.setOnClickListener { viewModel.onFullScheduleClicked() }
    }

    private fun insertSpaceForPlayer(playbackFragment: EmbeddedPlaybackFragment) =
            itemView.updatePadding(top = playbackFragment.calculatePlayerHeight())

    @SuppressLint("ClickableViewAccessibility")
    private fun passTouchEventsToPlayer(playbackFragment: EmbeddedPlaybackFragment) =
            itemView.setOnTouchListener { _, event -> playbackFragment.handleTouchEventByPlayer(event) }

    /**
     * Index 0 fills the first row and index 1 the second; getOrNull yields null for a missing
     * model, so a one-element list binds null to the second row. Models past the second are
     * ignored.
     */
    internal fun bindSchedules(linearUiModels: List<LinearUiModel>) {
        metadata1ViewController.bindSchedule(linearUiModels.getOrNull(0)?.itemSchedule)
        metadata2ViewController.bindSchedule(linearUiModels.getOrNull(1)?.itemSchedule)

        // listen to clicks only for the first (current) model
        if (linearUiModels.isNotEmpty()) {
            val currentModel = linearUiModels.first()
            val itemSummary = currentModel.itemSummary
            val schedule = currentModel.itemSchedule
            // bind channel logo
            binding.channelLogoWidget.setChannelItemSummary(itemSummary)

            // set current schedule details listener
            binding.scheduleContainer1.setOnClickListener {
                // The blackout check runs at tap time against the schedule captured at bind time;
                // taps on a blackout row do nothing.
                if (!schedule.isBlackoutSchedule()) {
                    viewModel.onCurrentScheduleMetadataClicked(currentModel)
                    showDetailsDialog(schedule, fragment.requireActivity())
                }
            }
        } else {
            // Clears a listener left from an earlier non-empty bind, so after an empty list the
            // first row no longer responds to taps.
            binding.scheduleContainer1.setOnClickListener(null)
        }
    }

    private fun showDetailsDialog(itemScheduleSummary: ItemScheduleSummary, activity: FragmentActivity) {
        // No dialog opens when the schedule has no id.
        itemScheduleSummary.id?.let { itemId ->
            DialogFactory.createItemDetailOverlayDialog(itemId)
                    .show(activity.supportFragmentManager, "item_detail_overlay")
        }
    }

    /**
     * Prefers the page entry's item and falls back to the page item cast to ItemSummary; with
     * neither, init requests no schedule refresh.
     */
    private fun getChannelItemSummary(): ItemSummary? =
            viewModel.pageEntry.item ?: (viewModel.page.item as ItemSummary?)

    override fun registerViewItems() {
        // view items aren't used; schedules are bound directly in bindSchedules
    }

    companion object {
        val TAG: String = CH1ViewHolder::class.java.simpleName
    }
}
