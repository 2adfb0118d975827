/*
 * Renders a sports hero entry: images, metadata, tags, bookmark and watch buttons, a
 * watch-progress bar and a countdown to the event start. A full bind stores the entry and redraws
 * everything. A partial bind with a bookmark or watched payload updates only that part and keeps
 * the stored entry in step through copies. The view holder observes the host lifecycle, so the
 * shared countdown timer is cancelled on pause and restarted on resume. Each timer tick refreshes
 * the countdown, and finishing re-reads the whole event state.
 */
package axis.android.sdk.app.templates.pageentry.sports

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.She1ViewHolderBinding
import axis.android.sdk.client.base.largelist.BaseLargeListEntryViewHolder
import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListEntryContext
import axis.android.sdk.client.base.largelist.entrymapping.helpers.SportsEventStateProvider
import axis.android.sdk.client.templates.pageentry.sports.SportsEventStateUpdater
import axis.android.sdk.client.ui.pageentry.sports.EventWatchedPosition
import axis.android.sdk.client.ui.pageentry.sports.SHE1Entry
import axis.android.sdk.client.ui.pageentry.sports.SHE1Payload
import axis.android.sdk.client.ui.pageentry.sports.WatchButtonState
import axis.android.sdk.client.ui.pageentry.sports.st3.CountdownTimerData
import axis.android.sdk.client.util.BadgeHelper
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.util.timer.CountDownTimer
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.UiUtils.setTopDrawable
import axis.android.sdk.uicomponents.animation.AnimUtil
import axis.android.sdk.uicomponents.extension.getScreenWidth
import axis.android.sdk.uicomponents.extension.isTablet
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.invisible
import axis.android.sdk.uicomponents.extension.setTextColorFromRes
import axis.android.sdk.uicomponents.extension.setTextWithVisibility
import axis.android.sdk.uicomponents.extension.show

/**
 * Receives a lifecycle that is used twice: to register itself for pause and resume, and to build
 * the event-state updater.
 */
class SHE1ViewHolder(
    private val binding: She1ViewHolderBinding,
    private val listContext: LargeListEntryContext,
    lifecycle: Lifecycle,
    private val countdownTimer: CountDownTimer
) : BaseLargeListEntryViewHolder(binding.root), DefaultLifecycleObserver {

    /**
     * Set only by the full bind. Payload binds, click listeners and event-state refreshes all read
     * it, so they require a full bind first; onResume checks it explicitly.
     */
    private lateinit var entry: SHE1Entry
    private val tagsHelper = SportsHeroTagsHelper(binding.metadata, binding.tags)
    /**
     * The updater gets this holder's updateEventState as its callback, so it can trigger redraws
     * after startUpdate hands it a state.
     */
    private val eventUpdater = SportsEventStateUpdater(lifecycle, ::updateEventState)

    init {
        // Without this registration, onResume and onPause never run and the countdown timer would
        // keep ticking while paused.
        lifecycle.addObserver(this)
    }

    override fun bind(entry: LargeListEntry) {
        // Entries of other types are ignored and leave the previous content and stored entry
        // untouched.
        if (entry !is SHE1Entry) return

        this@SHE1ViewHolder.entry = entry
        bindImages(entry)
        bindMetadata(entry)
        bindClickListeners()
        // The timer is set up before updateEventState, so the countdown uses the same provider the
        // redraw reads from.
        initCountdownTimer(entry.eventStateProvider)

        updateBookmarkedStatus(entry.isBookmarked)
        updateEventState()
        updateProgress(entry.watchedPosition)
    }

    override fun bind(payloads: List<Any>) {
        // Only the first payload is used; any later payloads in the list are dropped.
        val payload = payloads.firstOrNull() as? SHE1Payload ?: return

        when (payload) {
            is SHE1Payload.Bookmark -> {
                updateBookmarkedStatus(payload.isBookmarked)
                // Copying keeps the stored entry current, so a later full redraw or bookmark click
                // sees the new flag.
                entry = entry.copy(isBookmarked = payload.isBookmarked)
            }
            is SHE1Payload.Watched -> {
                updateProgress(payload.watchedPosition)
                val eventState = entry.eventStateProvider.getEventState()
                // The copy must come before updateWatchButton, because the WATCH label reads
                // entry.watchedPosition to choose between resume and watch.
                entry = entry.copy(watchedPosition = payload.watchedPosition)
                updateWatchButton(eventState.watchButtonState)
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Resume can arrive before any bind, when there is no entry to read yet.
        if (::entry.isInitialized) {
            initCountdownTimer(entry.eventStateProvider)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        countdownTimer.cancel()
    }

    private fun bindMetadata(entry: SHE1Entry) {
        val item = entry.page.item ?: return
        BadgeHelper.configureBadge(binding.badge, item)
        binding.title.setTextWithVisibility(item.title)
        binding.tagline.setTextWithVisibility(item.tagline)
        // The description is set only on tablets; on phones it is left as the layout provides it.
        if (itemView.context.isTablet()) {
            binding.description.setTextWithVisibility(item.shortDescription)
        }
        tagsHelper.bindTags(entry.tags)
    }

    private fun bindImages(entry: SHE1Entry) {
        val images = entry.page.item?.images ?: return
        binding.imgContainer.loadImage(
            images,
            ImageType.fromString("wallpaper"),
            itemView.context.getScreenWidth()
        )
        binding.logoContainer.loadImage(
            images,
            ImageType.fromString("logo")
        )
    }

    private fun bindClickListeners() {
        binding.share.setOnClickListener {
            listContext.onShareClick(itemView.context)
        }
        binding.bookmark.setOnClickListener {
            // The adapter position is read when the click happens, not when the holder is bound.
            listContext.onBookmarkClick(entry, bindingAdapterPosition)
        }
        binding.watchContainer.root.setOnClickListener {
            listContext.onWatchClick(entry)
        }
    }

    private fun updateEventState() {
        val eventState = entry.eventStateProvider.getEventState()
        binding.datetime.setTextWithVisibility(eventState.datetimeLabel)
        updateWatchButton(eventState.watchButtonState)
        binding.statusBadge.setData(eventState.badgeData)
        // Handing the fresh state to the updater lets it schedule the next call back into this
        // method.
        eventUpdater.startUpdate(eventState = eventState)
    }

    private fun updateWatchButton(watchButtonState: WatchButtonState) {
        // For WATCH with a saved position, any minutes remaining (for example 12) give the resume
        // label, and 0 gives the watch label. With no saved position, the label is plain watch.
        val props = when (watchButtonState) {
            WatchButtonState.WATCH -> entry.watchedPosition?.let {
                WatchButtonProps(
                    if (it.minutesRemaining!! > 0) R.string.btn_main_action_resume else R.string.btn_main_action_watch,
                    R.drawable.bg_btn_solid,
                    R.color.white_one
                )
            } ?: run {
                WatchButtonProps(
                    R.string.btn_main_action_watch,
                    R.drawable.bg_btn_solid,
                    R.color.white_one
                )
            }

            WatchButtonState.WATCH_LIVE -> WatchButtonProps(
                R.string.btn_main_action_watch_live,
                R.drawable.bg_btn_solid_live,
                R.color.white_one,
                R.drawable.ic_play_live
            )
            WatchButtonState.SUBSCRIBE_LIVE -> WatchButtonProps(
                R.string.btn_main_action_subscribe,
                R.drawable.bg_btn_solid_live,
                R.color.white_one
            )
            WatchButtonState.SUBSCRIBE -> WatchButtonProps(
                R.string.btn_main_action_subscribe,
                R.drawable.bg_btn_solid,
                R.color.white_one
            )
            WatchButtonState.SIGN_IN -> WatchButtonProps(
                R.string.btn_main_action_sign_in,
                R.drawable.bg_btn_solid,
                R.color.white_one
            )
            else -> null
        }

        with(binding.watchContainer) {
            // When props is non-null, the loading spinner inside the button is hidden and the
            // label, colour, optional leading icon and background are applied. A state outside the
            // five handled cases yields null and hides the whole button.
            if (props != null) {
                pbInWatchButton.hide()
                txtItemDetailWatch.apply {
                    setText(props.label)
                    setTextColorFromRes(props.textColor)
                    setCompoundDrawablesWithIntrinsicBounds(props.icon, 0, 0, 0)
                    show()
                }
                root.apply {
                    setBackgroundResource(props.background)
                    show()
                }
            } else {
                root.hide()
            }
        }

        // No watch button before the event has started
        if (entry.page.item?.eventStartDate?.isAfterNow == true) {
            // This runs after the branch above, so it overrides a button that was just shown.
            binding.watchContainer.root.visibility = View.GONE
        }
    }

    private fun updateBookmarkedStatus(isBookmarked: Boolean) {
        val bookedMarkedResId = when (isBookmarked) {
            true -> R.drawable.ic_bookmark_active
            else -> R.drawable.ic_bookmark_default
        }
        binding.bookmark.setTopDrawable(
            bookedMarkedResId,
            R.string.btn_secondary_action_bookmark
        )
    }

    private fun updateProgress(watchedPosition: EventWatchedPosition?) {
        // The bar shows only for a partly watched event. For example, position 1800 with duration
        // 3600 shows it; position equal to duration hides it. invisible keeps the row's space in
        // the layout.
        if (watchedPosition != null && watchedPosition.position < watchedPosition.duration) {
            with(binding.progressContainer) {
                tbrProgress.show()
                pbItemProgress.apply {
                    // max is set first, so the animation from the current progress to the saved
                    // position is scaled to the event's duration.
                    max = watchedPosition.duration
                    startAnimation(
                        AnimUtil.getProgressBarAnimation(
                            this,
                            progress,
                            watchedPosition.position
                        )
                    )
                }
                // The text is the minutes count, a space, then the localized suffix, for example
                // 12 followed by the time-left string.
                val remaining = watchedPosition.minutesRemaining.toString() + " " +
                        UiUtils.getStringRes(itemView.context, R.string.item_details_time_left)
                txtItemDetailDurationLeft.text = remaining
            }
        } else {
            binding.progressContainer.tbrProgress.invisible()
        }
    }

    private fun updateCountdownTimer(countdownTimerData: CountdownTimerData?) {
        // Null timer data hides the timer layout instead of showing stale values.
        countdownTimerData?.let { data ->
            binding.timerLayout.setCountdownTimerData(data)
        } ?: binding.timerLayout.hide()
    }

    private fun initCountdownTimer(eventStateProvider: SportsEventStateProvider) {
        // Any running timer is cancelled first; it starts again only when the event state gives a
        // start interval.
        countdownTimer.cancel()
        // The timer starts only when the state gives a start interval, and it runs for that many
        // milliseconds, ticking every COUNTDOWN_INTERVAL.
        eventStateProvider.getEventState().eventStartTimeIntervalInMillis?.let { interval ->
            countdownTimer.start(interval, COUNTDOWN_INTERVAL)
            // Each tick re-reads the provider rather than a captured state, so the displayed
            // countdown follows the current event state.
            countdownTimer.onTickBlock = {
                updateCountdownTimer(eventStateProvider.getEventState().countdownTimerData)
            }
            // On finish, the last countdown value is drawn and then the full event state is
            // redrawn, which can change the datetime, badge and watch button.
            countdownTimer.onFinishBlock = {
                updateCountdownTimer(
                    countdownTimerData = eventStateProvider.getEventState().countdownTimerData
                )
                updateEventState()
            }
        }
    }

    companion object {
        /**
         * The tick period in milliseconds, so the countdown updates once per second.
         */
        const val COUNTDOWN_INTERVAL = 1000L
    }
}
