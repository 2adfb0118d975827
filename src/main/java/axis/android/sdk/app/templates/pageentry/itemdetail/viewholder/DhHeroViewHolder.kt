/*
 * Drives the hero section of an item detail page from DhHeroViewModel. This covers the title or
 * branded logo, watch button, resume progress, synopsis, rating, bookmark, trailer, share and
 * download controls. registerViewItems wires the click listeners through setupHeroComponent.
 * bindPageEntry subscribes to the profile-action and next-episode streams, binds the view model
 * and fills the views through populateHeroComponent. All subscriptions go into
 * compositeDisposable. The watch state from initWatchState chooses the path: CHECK_NEXT_EPISODE
 * requests the next playback item and waits for isNextEpisodeAvailable, other states render the
 * button and synopsis at once, and a later resume-point response can switch the button to RESUME.
 */
package axis.android.sdk.app.templates.pageentry.itemdetail.viewholder

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RatingBar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.Dh169HeroLayoutBinding
import axis.android.sdk.app.templates.page.itemdetail.ItemDetailFragment
import axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel.DhHeroViewModel
import axis.android.sdk.app.util.ActivityUtils
import axis.android.sdk.client.account.AuthenticationRequestedException
import axis.android.sdk.client.account.profile.ProfileModel.Action
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.client.rx.RxEventBus
import axis.android.sdk.client.util.BadgeHelper
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.objects.functional.Action2
import axis.android.sdk.common.rx.CommonSubscribers
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.service.model.MediaFile
import axis.android.sdk.service.model.Watched
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.UiUtils.setTopDrawable
import axis.android.sdk.uicomponents.animation.AnimUtil
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.invisible
import axis.android.sdk.uicomponents.extension.isVisible
import axis.android.sdk.uicomponents.extension.setTextWithVisibility
import axis.android.sdk.uicomponents.extension.show
import com.renrovo.scale.analytics.definition.event.ItemEvent
import io.reactivex.rxkotlin.addTo
import java.text.MessageFormat
import java.util.Locale
import kotlin.math.ceil

const val CONSTANT_VALUE_EIGHTY = 30f

const val CONSTANT_VALUE_THREE = 3

const val CONSTANT_VALUE_SIXTY = 60

const val CONSTANT_VALUE_TWO = 2

/**
 * View holder displaying the hero component of the item detail page.
 */
class DhHeroViewHolder(itemView: View, fragment: Fragment, dhHeroViewModel: DhHeroViewModel) :
    BasePageEntryViewHolder<DhHeroViewModel>(itemView, fragment, dhHeroViewModel) {

    /**
     * Casts the base class's viewBinding. This holds because createViewBinding returns this
     * binding type.
     */
    val binding: Dh169HeroLayoutBinding
        get() = viewBinding as Dh169HeroLayoutBinding

    override fun createViewBinding(layoutInflater: LayoutInflater): Dh169HeroLayoutBinding {
        return Dh169HeroLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Registers the view items and sets up the hero component.
     */
    override fun registerViewItems() {
        super.registerViewItems()
        // Listeners and the download component are set up here, while bindPageEntry only refreshes
        // content and subscriptions.
        setupHeroComponent()
    }

    /**
     * Injects Data to Hero component.
     */
    override fun bindPageEntry() {
        // Both streams are subscribed before entryVm.bind and populateHeroComponent run.
        listenToProfileActionUpdates()
        listenToNextEpisodeAvailability()
        entryVm.bind(compositeDisposable)
        populateHeroComponent()
        // Only an ItemDetailFragment host sends the detail-viewed event. Other hosts skip it.
        if (pageFragment is ItemDetailFragment) {
            pageFragment.sendItemDetailViewedEvent()
        }
    }

    /**
     * Trigger [ItemEvent.Type.ITEM_DETAIL_VIEWED].
     */
    fun triggerItemDetailViewedEvent() {
        entryVm.triggerAnalyticsEvent(ItemEvent.Type.ITEM_DETAIL_VIEWED)
    }

    /**
     * Reset the playback button
     *
     * @param throwable contains the exception details
     */
    override fun onError(throwable: Throwable) {
        // The watch-button spinner is hidden on every error, so a failed playback check never
        // leaves it spinning.
        resetPlaybackLookup()
        // Authentication errors are only logged and are not passed to the base error handling.
        if (throwable is AuthenticationRequestedException) {
            AxisLogger.instance().e("Action failed : ", throwable)
        } else {
            super.onError(throwable)
        }
    }

    /**
     * Handle View items behavior
     */
    private fun setupHeroComponent() {
        // Bookmark and rating
        binding.dhSecondaryActions.btnBookmark.setOnClickListener { onBookmarkClick() }
        // The popup is positioned relative to the tapped rating button.
        binding.dhSecondaryActions.btnRating.setOnClickListener { v -> displayRatingPopup(v) }

        // Secondary Actions
        binding.dhSecondaryActions.btnTrailer.setOnClickListener {
            // The trailer path passes no validation callback, so it never toggles the watch-button
            // spinner.
            entryVm.checkPlayback(
                true,
                null,
                MediaFile.DeliveryTypeEnum.STREAM
            )
        }
        binding.dhSecondaryActions.btnShare.setOnClickListener {
            ActivityUtils.openShareIntent(
                itemView.context,
                entryVm.title,
                entryVm.publicPagePath
            )
        }

        // Primary CTA
        binding.dhMainActions.dhWatchCta.clItemDetailWatch.setOnClickListener {
            // ITEM_OFFERED is sent on every tap of the main button, before the watch state is
            // checked.
            entryVm.triggerAnalyticsEvent(ItemEvent.Type.ITEM_OFFERED)
            if (entryVm.watchState == DhHeroViewModel.WatchState.SUBSCRIBE) {
                // In SUBSCRIBE state, a signed-out user is sent to sign-in. A signed-in user gets
                // a not-available dialog instead of playback.
                if (!entryVm.isAuthorized) {
                    ActivityUtils.openSignInActivity(pageFragment.requireActivity(), false)
                } else {
                    RxEventBus.getInstance()
                        .postShowErrorMessageResDialogEvent(
                            Pair(
                                R.string.dlg_title_not_available,
                                R.string.dlg_message_not_available
                            )
                        )
                }
            } else {
                // listenToPlaybackValidation is evaluated at tap time, so ITEM_WATCHED is sent
                // before the playback check has any result.
                entryVm.checkPlayback(
                    false,
                    listenToPlaybackValidation(),
                    MediaFile.DeliveryTypeEnum.STREAM
                )
            }
        }
        // Trailer visibility is decided once here, from the view model's state at registration.
        binding.dhSecondaryActions.btnTrailer.show(entryVm.areTrailersAvailable)

        binding.dhMainActions.downloadLayoutComponent.init(
            entryVm.contentActions,
            entryVm,
            entryVm.getPageEntry().item.title
        )
        // Each emission of download progress refreshes the download component. A stream error goes
        // to onError.
        compositeDisposable.add(
            entryVm.getDownloadProgress()
                .subscribe(
                    { binding.dhMainActions.downloadLayoutComponent.updateDownloadState() },
                    { this.onError(it) }
                )
        )
    }

    /**
     * Populate each components with the appropriate data and visibility.
     */
    private fun populateHeroComponent() {
        // initWatchState runs first because it may decide to defer the button and synopsis until
        // next-episode availability is known.
        initWatchState()
        populateTitle()
        populateBookmark(entryVm.isBookmarked)
        populateRating()
        populateSecondaryActions()
    }

    /**
     * Shows the secondary actions and the item metadata.
     */
    private fun populateSecondaryActions() {
        binding.dhSecondaryActions.dhSecondaryActions.show()
        // Movies show the duration in minutes. Other items show the season count label, or hide
        // that field when the label is null.
        if (entryVm.treatAsMovie()) {
            // For example, a duration of 95 yields "95" followed by the minutes label.
            // MessageFormat also groups large numbers, so 1200 becomes "1,200".
            val durationMinutes = MessageFormat.format(
                "{0} {1}", entryVm.getDuration(true),
                getString(R.string.txt_duration_minutes)
            )
            binding.dhMetaData.txtDuration.show()
            binding.dhMetaData.txtDuration.text = durationMinutes
            UiUtils.setContentDescription(
                false,
                binding.dhMetaData.txtDuration,
                R.string.txt_dh_cd_duration,
                durationMinutes
            )
        } else {
            entryVm.getSeasonCountLabel(itemView.context)?.let {
                binding.dhMetaData.txtNumOfSeasons.show()
                binding.dhMetaData.txtNumOfSeasons.text = it
                binding.dhMetaData.txtNumOfSeasons.contentDescription = it
            } ?: run {
                binding.dhMetaData.txtNumOfSeasons.hide()
            }
        }
        binding.dhMetaData.txtClassificationRating.invisible(entryVm.isClassificationNameAvailable())
        binding.dhMetaData.txtClassificationRating.text = entryVm.classificationName
        UiUtils.setContentDescription(
            false,
            binding.dhMetaData.txtClassificationRating,
            R.string.txt_dh_cd_classification,
            entryVm.classificationName
        )
        // Centering is applied after the metadata is filled, on top of the default layout.
        if (entryVm.isCenterAligned())
            centerAlignContent()
    }

    /**
     * Initializes the watch state. Checks for the next episode when required,
     * otherwise populates the watch button and the synopsis.
     */
    private fun initWatchState() {
        // Recomputed on every call, including when a WATCHED profile action arrives.
        entryVm.initWatchState()

        if (entryVm.watchState == DhHeroViewModel.WatchState.CHECK_NEXT_EPISODE) {
            checkNextEpisodeAvailable()
        } else {
            populateWatchButton()
            populateSynopsis()
        }
    }

    /**
     * Manufacture the watch button with  Appropriate text based on current watch state
     */
    private fun populateWatchButton() {
        binding.dhMainActions.dhWatchCta.pbInWatchButton.hide()
        binding.dhMainActions.dhWatchCta.txtItemDetailWatch.show()
        // The initial enabled state comes from the offline flag. After that, any connectivity
        // state other than DISCONNECTED enables the button.
        binding.dhMainActions.dhWatchCta.clItemDetailWatch.isEnabled = !entryVm.isOffline
        compositeDisposable.add(
            entryVm.getConnectivityUpdates().subscribe { state ->
                binding.dhMainActions.dhWatchCta.clItemDetailWatch.isEnabled = state !== ConnectivityModel.State.DISCONNECTED
            }
        )
        // The else branch covers CHECK_NEXT_EPISODE and any other unlisted state. It logs,
        // disables the button and shows the undefined label.
        val btnMainActionTextRes = when (entryVm.watchState) {
            DhHeroViewModel.WatchState.WATCH -> R.string.btn_main_action_watch
            DhHeroViewModel.WatchState.RESUME -> R.string.btn_main_action_resume
            DhHeroViewModel.WatchState.SUBSCRIBE -> R.string.btn_main_action_subscribe
            DhHeroViewModel.WatchState.NEXT_EPISODE -> R.string.btn_main_action_next_episode
            else -> {
                AxisLogger.instance().e("Illegal State : CTA is in an undefined state! ")
                binding.dhMainActions.dhWatchCta.clItemDetailWatch.isEnabled = false
                R.string.btn_main_action_undefined
            }
        }
        binding.dhMainActions.dhWatchCta.txtItemDetailWatch.setText(btnMainActionTextRes)
        // The resume point is fetched after the label is set, and may switch the label to RESUME.
        setResumePoint()
    }

    /**
     * Fetches the current resume point and updates the progress from the response,
     * falling back to the cached values on error.
     */
    private fun setResumePoint() {
        // The progress bar stays hidden until either the response or the cache fallback decides to
        // show it.
        binding.dhItemProgress.tbrProgress.hide()
        // When getCurrentResumePoint returns null, nothing is subscribed and the bar stays hidden.
        entryVm.getCurrentResumePoint()
            ?.subscribe(
                { this.updateCurrentProgressFromResponse(it) },
                { this.updateCurrentProgressFromCache() }
            )
            ?.addTo(compositeDisposable)
    }

    /**
     * @param watched contains the resume point position
     *
     * updates the places where progress has to be displayed
     */
    private fun updateCurrentProgressFromResponse(watched: Watched) {
        val position = watched.position
        // A null position or a position of zero goes back to the watch state. Any other value
        // takes the resume path.
        if (position != null && position != 0)
            changeButtonToResumeState(watched)
        else
            changeButtonToWatchState()
    }

    /**
     * A null duration becomes 0, so a progress bar max of 0 stands in for an unknown length.
     */
    private fun getEntryVmDurationOrZero(inMinutes: Boolean) = entryVm.getDuration(inMinutes) ?: 0

    /**
     * Changes the layout to Resume State
     */
    private fun changeButtonToResumeState(watched: Watched) {
        // The resume point is stored in the view model before the state check, so cache-based
        // paths can read it later.
        entryVm.addOrReplaceResumePoint(watched)

        // populateWatchButton calls setResumePoint again. For example, the first response with
        // position 300 moves WATCH to RESUME and refetches. The second response finds RESUME
        // already set and stops here.
        if (entryVm.watchState != DhHeroViewModel.WatchState.RESUME) {
            entryVm.setWatchedState(DhHeroViewModel.WatchState.RESUME)
            populateWatchButton()
        }

        binding.dhItemProgress.tbrProgress.show()
        // The max is the duration in seconds (getDuration(false)), matching the position, which is
        // also in seconds.
        binding.dhItemProgress.pbItemProgress.max = getEntryVmDurationOrZero(false)
        binding.dhItemProgress.pbItemProgress.progress = watched.position!!
        binding.dhItemProgress.pbItemProgress.startAnimation(
            AnimUtil.getProgressBarAnimation(
                binding.dhItemProgress.pbItemProgress, 0,
                watched.position!!
            )
        )
        // Integer division converts seconds to whole minutes. For example, a position of 125
        // passes 2 to getCurrentRemainingTime.
        val durationLeft = (entryVm.getCurrentRemainingTime((watched.position!! / 60)).toString()
                + " " + UiUtils.getStringRes(itemView.context, R.string.item_details_time_left))
        binding.dhItemProgress.txtItemDetailDurationLeft.text = durationLeft
        correctProgressWidth()
    }

    /**
     * Changes the layout to Watch State
     */
    private fun changeButtonToWatchState() {
        binding.dhItemProgress.tbrProgress.hide()
    }

    /**
     * Updates the progress bar and synopsis fields from the available cache.
     */
    private fun updateCurrentProgressFromCache() {
        // On the cache path the bar is shown only for a resume state, but its values are filled
        // either way.
        if (entryVm.isWatchStateResume())
            binding.dhItemProgress.tbrProgress.show()

        binding.dhItemProgress.pbItemProgress.max = getEntryVmDurationOrZero(false)
        binding.dhItemProgress.pbItemProgress.progress = entryVm.getResumePointSeconds()
        binding.dhItemProgress.pbItemProgress.startAnimation(
            AnimUtil.getProgressBarAnimation(
                binding.dhItemProgress.pbItemProgress, 0, entryVm.getResumePointSeconds()
            )
        )
        val timeLeft = (entryVm.getRemainingTime().toString()
                + " " + UiUtils.getStringRes(itemView.context, R.string.item_details_time_left))
        binding.dhItemProgress.txtItemDetailDurationLeft.text = timeLeft
        correctProgressWidth()
    }

    /**
     * Populates the progress, the episode title and the synopsis for the next episode.
     */
    private fun populateNextEpisodeDetails() {
        // The progress values are filled here, but the progress bar's own visibility is not
        // changed.
        binding.dhItemProgress.pbItemProgress.max = getEntryVmDurationOrZero(false)
        binding.dhItemProgress.pbItemProgress.progress = (entryVm.getResumePointSeconds())
        val durationLeft = (entryVm.getRemainingTime().toString()
                + " " + UiUtils.getStringRes(itemView.context, R.string.item_details_time_left))
        binding.dhItemProgress.txtItemDetailDurationLeft.text = durationLeft
        correctProgressWidth()
        // The view model's title parts are spread as format arguments into the season/episode
        // descriptor, using Locale.US number formatting.
        binding.txtDhEpisodeTitle.text = String.format(Locale.US, getString(R.string.season_episode_descriptor_item_detail), *entryVm.getNextEpisodeTitle())
        binding.txtDhEpisodeTitle.show()
        binding.txtDhSynopsis.text = entryVm.description

        // Clears any spinner left from the next-episode lookup.
        resetPlaybackLookup()
    }

    private fun resetPlaybackLookup() {
        binding.dhMainActions.dhWatchCta.pbInWatchButton.hide()
    }

    private fun startPlaybackLookup() {
        binding.dhMainActions.dhWatchCta.pbInWatchButton.show()
    }


    private fun processNextEpisodeAvailability(isNextEpisodeAvailable: Boolean) {
        // The button is always repopulated first. After that, either the next-episode details or
        // the plain synopsis are shown, never both.
        populateWatchButton()
        if (isNextEpisodeAvailable)
            populateNextEpisodeDetails()
        else {
            binding.txtDhEpisodeTitle.hide()
            populateSynopsis()
        }
    }

    private fun listenToNextEpisodeAvailability() {
        compositeDisposable.add(
            entryVm.isNextEpisodeAvailable
                .subscribe(
                    { this.processNextEpisodeAvailability(it) },
                    { this.onError(it) }
                )
        )
    }

    private fun checkNextEpisodeAvailable() {
        // The lookup's result does not come back here. It arrives through isNextEpisodeAvailable,
        // which bindPageEntry subscribed to.
        compositeDisposable.add(entryVm.getNextPlaybackItem())
    }

    /**
     * Triggers the watched event and toggles the loading indicator of the watch button.
     */
    private fun listenToPlaybackValidation(): Action2<Boolean, Pair<Boolean, String>> {
        // Sent when the callback is built, that is once per watch tap on the playback path.
        entryVm.triggerAnalyticsEvent(ItemEvent.Type.ITEM_WATCHED)

        // An invalid result shows the spinner and a valid one hides it. The Pair argument is
        // ignored.
        return Action2 { isValid, _ ->
            if (!isValid) {
                startPlaybackLookup()
            } else {
                resetPlaybackLookup()
            }
        }
    }

    /**
     * Manufacture the rating bar according to it's application usage
     */
    private fun populateRating() {
        // The rating bar is hidden while it is reconfigured and shown again at the end, whichever
        // branch runs.
        binding.dhMetaData.ratItemRating.hide()
        binding.dhMetaData.ratItemRating.rating = entryVm.ratingStarCount.toFloat()
        // Three cases: the user's own rating (active style), the aggregate rating with a vote
        // count, or no rating at all.
        if (entryVm.isUserRated) {
            populateRatingButton(true)

            updateRatingBarColorStyle(binding.dhMetaData.ratItemRating, itemView.context, true)
            binding.dhMetaData.txtUserRatingDesc.setTextWithVisibility(
                String.format(
                    Locale.US, "(%s)",
                    getString(R.string.txt_your_rating_description)
                )
            )

            binding.dhMetaData.ratingContainer.contentDescription = getString(
                R.string.txt_dh_cd_your_rating,
                entryVm.ratingStarCount
            )
        } else if (entryVm.isTotalUserRatingAvailable) {
            populateRatingButton(false)

            updateRatingBarColorStyle(
                binding.dhMetaData.ratItemRating, itemView.context, false
            )
            binding.dhMetaData.txtUserRatingDesc.setTextWithVisibility(
                String.format(Locale.US, "(%d)", entryVm.totalUserRating)
            )

            binding.dhMetaData.ratingContainer.contentDescription = getString(
                R.string.txt_dh_cd_rating, entryVm.ratingStarCount, entryVm.totalUserRating
            )
        } else {
            // In the no-rating branch the rating button icon is left as it was.
            binding.dhMetaData.txtUserRatingDesc.hide()

            binding.dhMetaData.ratingContainer.contentDescription = getString(R.string.txt_dh_cd_no_rating)
        }
        binding.dhMetaData.ratItemRating.show()
    }

    /**
     * Handles behaviour of the rating toggle button
     */
    private fun populateRatingButton(isActive: Boolean) {

        if (isActive) {
            binding.dhSecondaryActions.btnRating.setTopDrawable(
                R.drawable.ic_rate_active, R.string.btn_secondary_action_rate_active
            )
        } else {
            binding.dhSecondaryActions.btnRating.setTopDrawable(
                R.drawable.ic_rate_default, R.string.btn_secondary_action_rate
            )
        }
    }

    /**
     *
     * @param ratingStars contains the no.of starts selected by the user
     */
    private fun populateYourRating(ratingStars: Float) {
        updateRatingBarColorStyle(binding.dhMetaData.ratItemRating, itemView.context, true)
        binding.dhMetaData.ratItemRating.rating = ratingStars
        // The description reads the view model's ratingStarCount, not the ratingStars argument
        // just applied.
        binding.dhMetaData.ratItemRating.contentDescription = entryVm.ratingStarCount.toString()
        binding.dhMetaData.txtUserRatingDesc.setTextWithVisibility(
            String.format(
                Locale.US, "(%s)",
                getString(R.string.txt_your_rating_description)
            )
        )
    }

    /**
     * @param ratingStars contains the no.of starts selected by the user
     */
    private fun onRatingClick(ratingStars: Float) {

        // Sends the rating as an integer. On success the ITEM_RATED event carries that count. On
        // error, populateRating restores the view model's state before the error is reported.
        compositeDisposable.add(
            entryVm.onRatingClick(Action.RATED, ratingStars.toInt())
                .doOnSuccess {
                    entryVm.triggerAnalyticsEvent(
                        ItemEvent.Type.ITEM_RATED,
                        ratingStars.toInt()
                    )
                }
                .subscribeWith(CommonSubscribers.Singles.listenToError {
                    populateRating()
                    onError(it)
                })
        )
    }

    /**
     * Displays Pop up / Dialog box after the user clicks on the rating button
     */
    private fun displayRatingPopup(anchorView: View) {

        val pw = PopupWindow(anchorView.context)
        val layout = LayoutInflater.from(itemView.context).inflate(R.layout.dh_rating_pop_up, null)
        val ratingBar = layout.findViewById<RatingBar>(R.id.rat_pop_up_item_rating)
        // Starts from the view model's star count, using the variant selected by passing true.
        ratingBar.rating = entryVm.getRatingStarCount(true).toFloat()
        ratingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                var ratingStars = ceil(rating.toDouble()).toFloat()
                if (ratingStars < 1) {
                    ratingBar.rating = 1f
                    ratingStars = 1f
                }
                populateYourRating(ratingStars)
                onRatingClick(ratingStars)
                // The popup closes after the first rating change, so each opening submits at most
                // one rating.
                pw.dismiss()
            }
        pw.contentView = layout
        pw.height = WindowManager.LayoutParams.WRAP_CONTENT
        pw.width = WindowManager.LayoutParams.WRAP_CONTENT
        // Setting a background drawable lets outside touches dismiss the window on older Android
        // versions.
        pw.setBackgroundDrawable(ColorDrawable())
        pw.isOutsideTouchable = true
        pw.isFocusable = true
        pw.animationStyle = R.style.RatingPopUp

        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val x = location[0]
        // Shifted 30 dp left of the anchor and raised by one anchor height. For example, an anchor
        // at (200, 800) with height 100 at density 2 gives (140, 700).
        pw.showAtLocation(
            anchorView,
            Gravity.NO_GRAVITY,
            x - UiUtils.pixelsFromDp(anchorView.context, 30f).toInt(),
            location[1] - anchorView.height
        )
    }

    /**
     * Returns the star tint color for the active or default state
     */
    private fun getRateStarColor(isActive: Boolean): Int {
        return if (isActive) {
            ContextCompat.getColor(itemView.context, R.color.bg_rate_star_active_color)
        } else {
            ContextCompat.getColor(itemView.context, R.color.bg_rate_star_default_color)
        }
    }

    /**
     * Updates the star color according to user profile action
     */
    private fun updateRatingBarColorStyle(
        ratingBar: RatingBar,
        context: Context,
        isActive: Boolean
    ) {
        // Layers 0, 1 and 2 of a RatingBar's progress drawable are the background, secondary
        // progress and progress. Only the last two take the active or default star color.
        val stars = ratingBar.progressDrawable as LayerDrawable
        DrawableCompat.setTint(
            DrawableCompat.wrap(stars.getDrawable(0)),
            ContextCompat.getColor(context, R.color.grey_three)
        )
        DrawableCompat.setTint(
            DrawableCompat.wrap(stars.getDrawable(1)),
            getRateStarColor(isActive)
        )
        DrawableCompat.setTint(
            DrawableCompat.wrap(stars.getDrawable(2)),
            getRateStarColor(isActive)
        )
        stars.mutate()
        ratingBar.progressDrawable = stars
    }

    /**
     * Binds the view with Viewmodel (entry-vm) on Bookmark click
     */
    private fun onBookmarkClick() {
        // The bookmark icon flips before the request completes. On error it is redrawn from the
        // view model's isBookmarked.
        populateBookmark(!entryVm.isBookmarked)

        compositeDisposable.add(
            entryVm.handleBookmarkClick()
                .subscribeWith(CommonSubscribers.Singles.listenToError {
                    populateBookmark(entryVm.isBookmarked)
                    onError(it)
                })
        )
    }

    /**
     * Populates the Action-Bookmark according to it's fouce state(Bookmark Selected / Not Selected).
     */
    private fun populateBookmark(isAdded: Boolean) {
        if (isAdded) {
            binding.dhSecondaryActions.btnBookmark.setTopDrawable(
                R.drawable.ic_bookmark_active,
                R.string.btn_secondary_action_bookmark_active
            )
        } else {
            binding.dhSecondaryActions.btnBookmark.setTopDrawable(
                R.drawable.ic_bookmark_default,
                R.string.btn_secondary_action_bookmark
            )
        }
    }

    /**
     * Center aligns the content of the hero section. On tablets the synopsis and
     * the episode title also get horizontal padding.
     */
    private fun centerAlignContent() {
        val heroLayout : LinearLayout = itemView.findViewById(R.id.dh_hero_layout)
        heroLayout.gravity = Gravity.CENTER_HORIZONTAL
        binding.txtItemDetailHeaderTitle.textAlignment = View.TEXT_ALIGNMENT_CENTER
        // Synopsis and episode title get padding only on tablets. Phones get centering alone.
        if (isTablet()) {
            val marginStart = UiUtils.getDimensionRes(
                itemView.context,
                R.dimen.synopsis_padding_start
            ).toInt()
            val marginEnd = UiUtils.getDimensionRes(
                itemView.context,
                R.dimen.synopsis_padding_end
            ).toInt()
            binding.txtDhSynopsis.setPadding(marginStart, 0, marginEnd, 0)
            binding.txtDhEpisodeTitle.setPadding(marginStart, 0, marginEnd, 0)
        }
    }

    private fun listenToProfileActionUpdates() {
        compositeDisposable.add(
            entryVm.populateProfileAction
                .subscribe(
                    { this.populateProfileAction(it) },
                    { this.onError(it) }
                )
        )
    }

    /**
     * Listen to profile action update event and updates related ui
     */
    private fun populateProfileAction(action: Action) {
        // Profile actions other than bookmark, watched and rated are ignored.
        when (action) {
            Action.BOOKMARK_ADD, Action.BOOKMARK_REMOVE -> populateBookmark(entryVm.isBookmarked)
            Action.WATCHED -> initWatchState()
            Action.RATED -> populateRating()
            else -> {}
        }
    }


    /**
     * Write item title according to branded logo or regular text
     */
    private fun populateTitle() {
        BadgeHelper.configureBadge(binding.txtBadge, entryVm.itemSummary)

        // With a branded image, the text title is hidden and the title string becomes the image's
        // content description.
        if (entryVm.isBrandedImageAvailable) {
            populateBrandedTitleImage()

            binding.txtItemDetailHeaderTitle.hide()
            binding.imgBrandedTitle.contentDescription = entryVm.title
        } else {
            binding.imgBrandedTitle.hide()
            val title = entryVm.title
            binding.txtItemDetailHeaderTitle.setTextWithVisibility(title)
            // orEmpty turns a null title into "", which setTitleTextSize hides.
            setTitleTextSize(title.orEmpty())
        }
    }

    /**
     * @param title contains the object title to change according to no.of character
     */
    private fun setTitleTextSize(title: String) {
        if (StringUtils.isNotNullNorEmpty(title)) {
            // Titles at or above the length limit switch to the long-title size, given in pixels.
            if (title.length >= DhHeroViewModel.TITLE_RESIZE_CHARACTER_LIMIT) {
                binding.txtItemDetailHeaderTitle.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    itemView.resources.getDimension(R.dimen.txt_size_item_detail_long_title)
                )
            }
            binding.txtItemDetailHeaderTitle.text = title
        } else binding.txtItemDetailHeaderTitle.hide()
    }

    /**
     * Read image from data to display branded title
     */
    private fun populateBrandedTitleImage() {
        // For example, a 1080 px wide screen requests 360 px on a tablet and 540 px on a phone.
        val imageSize =
            if (UiUtils.isTablet(itemView.context)) (UiUtils.getScreenWidth(itemView.context) / 3) else UiUtils.getScreenWidth(itemView.context) / 2
        // When images is null, no load is attempted and the image keeps its current state.
        entryVm.images?.let {
            binding.imgBrandedTitle.loadImage(
                it,
                ImageType.fromString("brand"),
                imageSize
            )
        }
    }

    /**
     * Display Synopsis detail in synopsis section
     */
    private fun populateSynopsis() {
        binding.txtDhSynopsis.show()
        binding.txtDhSynopsis.text = entryVm.description
        // The line count is checked only when maxLines is within the synopsis limit. The callback
        // reports whether the text overflows.
        if (binding.txtDhSynopsis.maxLines <= DhHeroViewModel.MAX_LINE_COUNT_SYNOPSIS)
            UiUtils.checkTextViewLineCount(binding.txtDhSynopsis, DhHeroViewModel.MAX_LINE_COUNT_SYNOPSIS) { addSynopsisClickListener(it) }
    }

    /**
     * Add a gradient view onto the screen and shows the collapsed synopsis text
     * with expand and collapse option
     * @param isGradient if true view get visible else hides it.
     */
    private fun addSynopsisClickListener(isGradient: Boolean) {
        if (isGradient) {
            binding.gradientView.show()
            // The original maxLines is captured so that collapsing restores it after expanding to
            // Integer.MAX_VALUE.
            val maxLines = binding.txtDhSynopsis.maxLines
            binding.txtDhSynopsis.setOnClickListener {
                // Gradient visibility tracks the collapsed state. Tapping toggles between the full
                // and the truncated synopsis.
                if (binding.gradientView.isVisible()) {
                    binding.gradientView.hide()
                    binding.txtDhSynopsis.maxLines = Integer.MAX_VALUE
                } else {
                    binding.gradientView.show()
                    binding.txtDhSynopsis.maxLines = maxLines
                }
            }
        }
    }

    /**
     * Set the resume duration view width
     */
    private fun correctProgressWidth() {
        val progressWidth =
            UiUtils.getPixelDimensionRes(itemView.context, R.dimen.item_progress_width)
        val infoEndPadding =
            UiUtils.getPixelDimensionRes(itemView.context, R.dimen.hero_layout_padding_start) +
                    UiUtils.getPixelDimensionRes(itemView.context, R.dimen.hero_layout_padding_end)
        // For example, with a 300 px progress width and 16 px padding on each side, a 1080 px
        // screen keeps the fixed 300 px width. Screens of 332 px or less use full width.
        if (UiUtils.getScreenWidth(itemView.context) > progressWidth + infoEndPadding)
            binding.dhItemProgress.tbrProgress.layoutParams =
                LinearLayout.LayoutParams(
                    progressWidth,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
        else
            binding.dhItemProgress.tbrProgress.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
    }

    /**
     * This holder releases nothing extra on unbind.
     */
    override fun unbind() {}

}
