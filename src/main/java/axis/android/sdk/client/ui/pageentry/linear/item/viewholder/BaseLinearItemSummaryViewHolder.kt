/*
 * Renders one schedule entry of a linear row into a LinearListItemBinding and keeps its
 * watch-progress bar current. bind stores the LinearUiModel and then runs each bind step, which
 * shows, hides or fills one view according to the ScheduleStatus: GAP hides the title and episode
 * text, and ONGOING shows the progress bar and play control. Subclasses decide channel-logo and
 * gradient visibility through the two abstract hooks. refreshProgress only works on the model
 * stored by the last bind.
 */
package axis.android.sdk.client.ui.pageentry.linear.item.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.client.R
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.databinding.LinearListItemBinding
import axis.android.sdk.client.ui.pageentry.linear.LinearContext
import axis.android.sdk.client.ui.pageentry.linear.getProgramPlayTime
import axis.android.sdk.client.ui.pageentry.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.pageentry.linear.entity.ScheduleStatus
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.client.util.ThemeUtils
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Theme
import axis.android.sdk.uicomponents.extension.fontRegular
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show

import io.reactivex.disposables.Disposable

import java.util.Collections

abstract class BaseLinearItemSummaryViewHolder(
    view: View,
    val listItemConfigHelper: ListItemConfigHelper,
    private val currentTimeProvider: CurrentTimeProvider,
    private val linearContext: LinearContext,
) : RecyclerView.ViewHolder(view) {

    /**
     * Bound once in init to the item view; every bind step writes through it.
     */
    private val binding: LinearListItemBinding
    /**
     * Last model passed to bind; while it is null, refreshProgress does nothing.
     */
    var linearUiModel: LinearUiModel? = null

    lateinit var focusDisposable: Disposable

    init {
        binding = LinearListItemBinding.bind(view)
    }

    /**
     * first is the model's firstItem flag, so a subclass can show the logo only on a row's leading
     * tile.
     */
    abstract fun shouldShowChannelLogo(first: Boolean): Boolean

    abstract fun shouldShowGradientOverlay(
        scheduleStatus: ScheduleStatus,
        first: Boolean
    ): Boolean

    /**
     * Both subclasses call this from their invoke factories, so LinearContext receives a holder
     * whose construction has finished.
     */
    fun postConstruct() {
        linearContext.setupItemViewHolder(this)
    }

    /**
     * Every step sets visibility in both branches, because a recycled holder still shows whatever
     * the previous entry left in its views.
     */
    fun bind(linearUiModel: LinearUiModel) {
        this.linearUiModel = linearUiModel

        val itemSummary = linearUiModel.itemSummary
        val itemSchedule = linearUiModel.itemSchedule
        val isFirstItem = linearUiModel.firstItem

        bindDuration(itemSchedule, linearUiModel.scheduleStatus)
        bindTitle(itemSchedule, linearUiModel.scheduleStatus)
        bindChannelLogo(itemSummary, isFirstItem)
        bindScheduleProgress(itemSchedule, linearUiModel.scheduleStatus)
        bindScheduleProgressTheme(itemSummary)
        bindEpisodeDescription(itemSchedule, linearUiModel.scheduleStatus)
        bindPlaySchedule(linearUiModel.scheduleStatus)
        bindGradientOverlay(linearUiModel.scheduleStatus, isFirstItem)
        bindTileImage(itemSchedule, linearUiModel.scheduleStatus)
    }

    /**
     * Only ONGOING entries are rebound, since only their progress changes with the clock. Other
     * statuses keep the hidden bar that bind left.
     */
    fun refreshProgress() {
        if (linearUiModel != null && linearUiModel!!.scheduleStatus == ScheduleStatus.ONGOING) {
            bindScheduleProgress(
                linearUiModel!!.itemSchedule,
                linearUiModel!!.scheduleStatus
            )
        }
    }

    /**
     * Open so a subclass can replace the text for some statuses. The font is reset to regular on
     * every call, so bold styling set by a subclass for an earlier entry does not carry over.
     */
    open fun bindDuration(
        itemSchedule: ItemScheduleSummary,
        scheduleStatus: ScheduleStatus
    ) {
        if (scheduleStatus == ScheduleStatus.GAP) {
            binding.txtDuration.text = itemView.context.getString(R.string.txt_currently_not_airing)
        } else {
            binding.txtDuration.text = itemSchedule.getProgramPlayTime()
        }
        binding.txtDuration.fontRegular()
    }

    private fun bindTitle(itemSchedule: ItemScheduleSummary, scheduleStatus: ScheduleStatus) {
        if (scheduleStatus == ScheduleStatus.GAP) {
            binding.txtTitle.hide()
        } else {
            binding.txtTitle.text = getItemTitle(itemSchedule)
            // Title width follows the configured tile width.
            binding.txtTitle.width = listItemConfigHelper.calculatedItemWidth
            binding.txtTitle.show()
        }
    }

    protected fun shouldShowScheduleProgress(scheduleStatus: ScheduleStatus): Boolean =
        scheduleStatus == ScheduleStatus.ONGOING

    private fun bindChannelLogo(itemSummary: ItemSummary, isFirstItem: Boolean) {
        if (shouldShowChannelLogo(isFirstItem)) {
            binding.channelLogoWidget.show()
            binding.channelLogoWidget.setChannelItemSummary(itemSummary)
        } else {
            binding.channelLogoWidget.hide()
        }
    }

    /**
     * Progress is elapsed time over programme length in milliseconds. For example, 10:00 to 11:00
     * gives max 3,600,000, and at 10:15 progress is 900,000, so the bar reads 25%.
     */
    private fun bindScheduleProgress(
        itemSchedule: ItemScheduleSummary,
        scheduleStatus: ScheduleStatus
    ) {
        if (shouldShowScheduleProgress(scheduleStatus)) {
            val startDateMillis = itemSchedule.startDate.millis
            val endDateMillis = itemSchedule.endDate.millis
            val currentDateMillis = currentTimeProvider.getCurrentTime()

            binding.pbWatchProgress.apply {
                max = (endDateMillis - startDateMillis).toInt()
                progress = (currentDateMillis - startDateMillis).toInt()
                show()
            }
        } else {
            binding.pbWatchProgress.hide()
        }
    }

    /**
     * The colour is applied only when the item has themes and a primary background colour.
     * Otherwise the bar's background is left untouched.
     */
    private fun bindScheduleProgressTheme(itemSummary: ItemSummary) {
        itemSummary.themes?.let {
            ThemeUtils.getPrimaryColor(it, Theme.TypeEnum.BACKGROUND)?.let { color ->
                PageUiUtils.setBackgroundThemeColor(
                    binding.pbWatchProgress, color
                )
            }
        }
    }

    /**
     * Shown only for EPISODE items outside a gap. Season and episode numbers are passed into
     * txt_episode_info as they are, even when null.
     */
    private fun bindEpisodeDescription(
        itemSchedule: ItemScheduleSummary,
        scheduleStatus: ScheduleStatus
    ) {
        if (itemSchedule.item?.type == ItemSummary.TypeEnum.EPISODE &&
            scheduleStatus != ScheduleStatus.GAP
        ) {
            binding.txtEpisodeDescription.show()
            binding.txtEpisodeDescription.apply {
                show()
                text = context.getString(
                    R.string.txt_episode_info,
                    itemSchedule.item?.seasonNumber,
                    itemSchedule.item?.episodeNumber
                )
            }
        } else {
            binding.txtEpisodeDescription.hide()
        }
    }

    private fun bindPlaySchedule(scheduleStatus: ScheduleStatus) {
        if (scheduleStatus == ScheduleStatus.ONGOING) {
            binding.playSchedule.show()
        } else {
            binding.playSchedule.hide()
        }
    }

    private fun bindGradientOverlay(scheduleStatus: ScheduleStatus, isFirstItem: Boolean) {
        if (shouldShowGradientOverlay(scheduleStatus, isFirstItem)) {
            binding.imgGradient.show()
        } else {
            binding.imgGradient.hide()
        }
    }

    /**
     * GAP entries still call loadImage, but with an empty image map. Other entries pass the item's
     * images, or an empty map when the item or its images are null, and set the title as the
     * content description.
     */
    private fun bindTileImage(itemSchedule: ItemScheduleSummary, scheduleStatus: ScheduleStatus) {
        if (scheduleStatus == ScheduleStatus.GAP) {
            binding.imgContainer.loadImage(
                Collections.emptyMap(),
                listItemConfigHelper.imageType,
                listItemConfigHelper.calculatedItemWidth
            )
        } else {
            binding.imgContainer.apply {
                contentDescription = itemSchedule.item?.title
                loadImage(
                    itemSchedule.item?.images ?: Collections.emptyMap(),
                    listItemConfigHelper.imageType,
                    listItemConfigHelper.calculatedItemWidth
                )
            }
        }
    }

    /**
     * Episodes with a non-empty showTitle display the show's name, and every other item displays
     * its own title. For example, an episode titled "Pilot" with showTitle "Drama" shows "Drama".
     * A null item gives null.
     */
    private fun getItemTitle(itemSchedule: ItemScheduleSummary): String? {
        return itemSchedule.item?.let { item ->
            if (item.type == ItemSummary.TypeEnum.EPISODE &&
                StringUtils.isNotNullNorEmpty(item.showTitle)
            ) {
                item.showTitle
            } else {
                item.title
            }
        }
    }
}
