/*
 * Drives one hero item: it computes layout, imagery, title, text, metadata, badge and button state
 * and pushes them into LiveData fields that the view observes. hx1ConfigData must be assigned
 * before setUpDependencies, which builds the companion object that computes most of these values,
 * and onSetUp may run only after both. Event items take their own path: a freshly computed event
 * state feeds the badge, the primary button, the countdown timer and the event updater, and is
 * recomputed when the timer finishes or onEventStateUpdate fires. onResume and onPause restart and
 * cancel the timer, and clicks lead to playback, navigation or bookmarking while switching
 * auto-scroll off.
 */
package axis.android.sdk.client.templates.pageentry.hero.viewmodel

import android.graphics.drawable.Drawable

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import axis.android.sdk.client.R
import axis.android.sdk.client.account.profile.ProfileModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.player.PlaybackHelper
import axis.android.sdk.client.templates.pageentry.hero.viewmodel.base.BaseHeroItemViewModel
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.client.ui.pageentry.PropertyValue
import axis.android.sdk.client.ui.pageentry.hero.model.AssetTitleData
import axis.android.sdk.client.ui.pageentry.hero.model.BookmarkData
import axis.android.sdk.client.ui.pageentry.hero.model.BrandedImageData
import axis.android.sdk.client.ui.pageentry.hero.model.CtaButtonData
import axis.android.sdk.client.ui.pageentry.hero.model.HeroImageData
import axis.android.sdk.client.ui.pageentry.hero.model.Hx1ConfigData
import axis.android.sdk.client.ui.pageentry.hero.model.LoadImageData
import axis.android.sdk.client.ui.pageentry.sports.BadgeData
import axis.android.sdk.client.ui.pageentry.sports.SportsEventState
import axis.android.sdk.client.ui.pageentry.sports.WatchButtonState
import axis.android.sdk.client.ui.pageentry.sports.st3.CountdownTimerData
import axis.android.sdk.client.util.doesNotSupportMetadata
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.util.AccessibilityUtils
import axis.android.sdk.common.util.timer.CountDownTimer
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Watched

import com.renrovo.scale.analytics.definition.event.ItemEvent

import javax.inject.Inject

/**
 * The countdown timer is injected rather than created here, so its running state outlives pause
 * and resume, which only cancel and restart it.
 */
class Hx1ItemViewModel @Inject constructor(
        contentActions: ContentActions,
    private val playbackHelper: PlaybackHelper,
    private val countdownTimer: CountDownTimer) : BaseHeroItemViewModel(contentActions) {

    private val _contentAlignment = MutableLiveData<PropertyValue>()
    val contentAlignment: LiveData<PropertyValue> = _contentAlignment

    /**
     * Set once in onSetUp to hxContentWidth scaled by the companion's widthPercent.
     */
    private val _contentMaxWidth = MutableLiveData<Int>()
    val contentMaxWidth: LiveData<Int> = _contentMaxWidth

    private val _logo = MutableLiveData<LoadImageData>()
    val logo: LiveData<LoadImageData> = _logo

    private val _heroImage = MutableLiveData<HeroImageData>()
    val heroImageUrl: LiveData<HeroImageData> = _heroImage

    private val _title = MutableLiveData<AssetTitleData>()
    val assetTitleData: LiveData<AssetTitleData> = _title

    private val _tagline = MutableLiveData<String?>()
    val tagline: LiveData<String?> = _tagline

    private val _shortDescription = MutableLiveData<String?>()
    val shortDescription: LiveData<String?> = _shortDescription

    /**
     * Holds the whole item when the SHOW_BADGE property is true and null otherwise, so the view
     * draws the badge from the item itself.
     */
    private val _customBadge = MutableLiveData<ItemSummary?>()
    val customBadge: LiveData<ItemSummary?> = _customBadge

    private val _eventStatusBadge = MutableLiveData<BadgeData>()
    val eventStatusBadge: LiveData<BadgeData> = _eventStatusBadge

    private val _dateTimeLabel = MutableLiveData<String?>()
    val dateTimeLabel: LiveData<String?> = _dateTimeLabel

    private val _countdownTimerData = MutableLiveData<CountdownTimerData?>()
    val countdownTimerData: LiveData<CountdownTimerData?> = _countdownTimerData

    private val _loadBrandedImageTitle = MutableLiveData<LoadImageData>()
    val loadBrandedImageTitle: LiveData<LoadImageData> = _loadBrandedImageTitle

    /**
     * Non-null only after the branded image has loaded; it is set to null when the item has no
     * brand image, when titles are turned off, or when loading fails.
     */
    private val _brandedImageTitle = MutableLiveData<BrandedImageData?>()
    val brandedImageTitle: LiveData<BrandedImageData?> = _brandedImageTitle

    /**
     * Assigned only when metadata is allowed, so when it is not, observers never receive a value.
     */
    private val _metadataItems = MutableLiveData<List<String>>()
    val metadataItems: LiveData<List<String>> = _metadataItems

    private val _btnPrimaryCta = MutableLiveData<CtaButtonData?>()
    val btnPrimaryCta: LiveData<CtaButtonData?> = _btnPrimaryCta

    private val _btnMoreInfoCta = MutableLiveData<Boolean>()
    val btnMoreInfoCta: LiveData<Boolean> = _btnMoreInfoCta

    private val _btnBookmarkCta = MutableLiveData<BookmarkData?>()
    val btnBookmarkCta: LiveData<BookmarkData?> = _btnBookmarkCta

    /**
     * Each assignment is a new Any() instance, so the value always differs and observers fire
     * every time; it signals the view to re-measure the logo.
     */
    private val _repositionLogo = MutableLiveData<Any>()
    val repositionLogo: LiveData<Any> = _repositionLogo

    /**
     * Must be assigned before setUpDependencies, which reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hx1ConfigData: Hx1ConfigData

    /**
     * Created in setUpDependencies; every getter and setup step that reads it throws if it runs
     * earlier.
     */
    private lateinit var companion: Hx1ItemViewModelCompanion

    /**
     * Evaluated anew on each read with the current entitlement; nothing is cached, so each caller
     * gets its own snapshot.
     */
    private val recalculateEventState: SportsEventState
        get() = companion.recalculateEventState(isEntitledToStream)

    private val hxContentWidth: Int
        get() = companion.hxContentWidth

    /**
     * Reads as false when no resume point service is available.
     */
    private val hasResumePoint: Boolean
        get() = resumePointService?.hasResumePoint(itemSummary.id) ?: false

    /**
     * Remembers that a primary click switched auto-scroll off, so onResume knows to switch it back
     * on.
     */
    private var isAutoScrollEnabled = true

    companion object {
        private const val EVENT_ACTION_LINK = "link_button"
        private const val EVENT_ACTION_MORE_INFO = "more_info"
        /**
         * Countdown tick interval in milliseconds.
         */
        private const val COUNTDOWN_INTERVAL = 1000L
    }

    private val isItemTypeEvent: Boolean
        get() = itemSummary.type == ItemSummary.TypeEnum.EVENT

    private val isItemTypeNotEvent: Boolean
        get() = !isItemTypeEvent

    private val isItemTypeLink: Boolean
        get() = itemSummary.type == ItemSummary.TypeEnum.LINK

    private val isItemTypeSeason: Boolean
        get() = itemSummary.type === ItemSummary.TypeEnum.SEASON

    private val isBookmarked: Boolean
        get() = profileModel.isBookmarked(itemSummary.id)

    /**
     * The base setup runs first; the companion is then built from the item, the config and the
     * properties.
     */
    override fun setUpDependencies(itemSummary: ItemSummary, lifecycle: Lifecycle) {
        super.setUpDependencies(itemSummary, lifecycle)

        companion = Hx1ItemViewModelCompanion(resourceProvider, itemSummary, hx1ConfigData, properties)
    }

    /**
     * Every step here reads the companion, so setUpDependencies must come first.
     */
    fun onSetUp() {
        _contentAlignment.setValue(companion.contentAlignmentProperty)

        setUpContentMaxWidth()

        // The hero image is assigned only when the companion returns one; otherwise the LiveData
        // keeps its previous value.
        companion.getHeroImageData(configHelper)?.let {
            _heroImage.value = it
        }

        setUpLogo()

        _customBadge.value = if (properties.getBooleanPropertyValue(PropertyKey.SHOW_BADGE)) itemSummary else null

        setUpShortDescOrTagline()

        setUpBrandedTitle()

        setUpMetadata()

        // Events get their buttons from the event state, and all other types get them from the
        // item type.
        if (isItemTypeEvent) updateEventState() else populateOtherCtaButtons()

        initCountDownTimerIfNeeded()

        listenToProfileActionUpdates()
    }

    /**
     * The branded image replaces the text title, so the text title is cleared and only the image
     * is shown.
     */
    fun onBrandedImageLoadSuccess(drawable: Drawable) {
        val title =itemSummary.title
        _brandedImageTitle.value = BrandedImageData(drawable, title)
        setAssetTitle(null)
    }

    /**
     * Falls back to the plain text title so the hero never ends up without a title.
     */
    fun onBrandedImageLoadFailure(e: Exception) {
        _brandedImageTitle.value = null
        setAssetTitle(itemSummary.title)
        AxisLogger.instance().e("Failed to load branded image title :", e)
    }

    /**
     * The button is flipped before the request is sent; handleBookmark receives the state that the
     * profile model reports when it is called, and onBookmarkError redraws the button from that
     * model if the request fails.
     */
    fun onBookmarkClick() {
        populateBookmark(!isBookmarked)
        handleBookmark(itemSummary.getId(), isBookmarked)
    }

    /**
     * Entitled users on non-season items go live for a Live event, navigate for an Upcoming one or
     * for a non-event item on TV, and otherwise start normal playback. Users without entitlement,
     * and season items, always navigate. Auto-scroll is switched off after every click.
     */
    fun onPrimaryCtaClick() {
        if (isEntitledToStream && !isItemTypeSeason) {
            val eventState = recalculateEventState
            when {
                eventState is SportsEventState.Live -> {
                    playbackHelper.validateLiveContent(itemSummary)

                    triggerAnalyticsEvent(ItemEvent.Type.ITEM_WATCHED)
                }
                eventState is SportsEventState.Upcoming -> handleNavigation()
                isTv() && isItemTypeNotEvent -> handleNavigation()
                else -> {
                    playbackHelper.validateContent(itemSummary)

                    triggerAnalyticsEvent(ItemEvent.Type.ITEM_WATCHED)
                }
            }
        } else {
            handleNavigation()
        }

        updateAutoScrollState(false)
    }

    fun onMoreInfoCtaClick() {
        openPage(itemSummary.path)

        triggerCtaActionEvent(EVENT_ACTION_MORE_INFO)
    }

    /**
     * The timer restarts only when it is not already running. The bookmark is redrawn from the
     * profile in case it changed elsewhere. Auto-scroll is re-enabled after a click, but an active
     * screen reader forces it off again.
     */
    fun onResume() {
        if (countdownTimer.isNotRunning) initCountDownTimerIfNeeded()

        populateBookmark(isBookmarked)

        if (!isAutoScrollEnabled) {
            updateAutoScrollState(true)
        }

        if (AccessibilityUtils.isScreenReaderEnabled(getContext())) {
            updateAutoScrollState(false)
        }
    }

    /**
     * Cancelling the timer stops ticks while the screen is hidden; onResume restarts it.
     */
    fun onPause() {
        countdownTimer.cancel()
    }

    /**
     * Only entitled users get a watch button. The button is first drawn from the locally known
     * resume point, then refreshed from the fetched one.
     */
    private fun updateWatchState() {
        if (!isEntitledToStream) return

        populatePrimaryCta(companion.getPrimaryCtaData(hasResumePoint))

        setResumePoint()
    }

    /**
     * The subscription is added to the disposables. When getCurrentResumePoint returns null,
     * nothing is subscribed.
     */
    private fun setResumePoint() {
        getCurrentResumePoint(itemSummary.id)
                ?.subscribe({ watched -> updateWatchStateFromResponse(watched) }) { e ->
                    AxisLogger.instance().e("Get Current Resume Point Failed: " + e.message)
                }?.addToDisposables()
    }

    /**
     * A non-zero position is stored as a resume point. A position of zero switches the button to
     * the companion's watched data.
     */
    private fun updateWatchStateFromResponse(watched: Watched) {
        if (watched.position != 0) {
            addOrReplaceResumePoint(watched)
        } else {
            populatePrimaryCta(companion.getPrimaryCtaDataWatched())
        }
    }

    /**
     * Passing null clears the text title.
     */
    private fun setAssetTitle(title: String?) {
        _title.value = title?.let { companion.getAssetTitleData(it) }
    }

    /**
     * A single state snapshot feeds the badge, the button and the updater, so all three agree.
     */
    private fun updateEventState() {
        val eventState = recalculateEventState

        updateBadgeStatus(eventState)

        updateEventCtaButton(eventState.watchButtonState)

        eventUpdater.startUpdate(eventState)
    }

    /**
     * The short description shows only on tablet or TV and is null on phones. The tagline branch
     * leaves the short description unset.
     */
    private fun setUpShortDescOrTagline() {
        val shortDescriptionOrTagLineProperty = companion.shortDescriptionOrTagLineProperty

        when (shortDescriptionOrTagLineProperty) {
            PropertyValue.TAGLINE -> _tagline.value = itemSummary.tagline
            PropertyValue.SHORT_DESCRIPTION -> _shortDescription.value = if (isTablet() || isTv()) itemSummary.shortDescription else null
            else -> {
                _tagline.value = null
                _shortDescription.value = null
            }
        }
    }

    /**
     * There are three outcomes: load the brand image when titles are on and a "brand" image
     * exists, use the text title when titles are on but there is no brand image, or show neither.
     */
    private fun setUpBrandedTitle() {
        if (properties.getBooleanPropertyValue(PropertyKey.DISPLAY_HERO_TITLE)) {
            if (itemSummary.images.containsKey("brand")) {
                val brandedImage = ImageType.fromString("brand")

                val brandedImageSize = companion.getBrandedImageSize(brandedImage)

                _loadBrandedImageTitle.value = LoadImageData(itemSummary.images, brandedImage, brandedImageSize)
            } else {
                setAssetTitle(itemSummary.title)
                _brandedImageTitle.value = null
            }
        } else {
            _brandedImageTitle.value = null
            setAssetTitle(null)
        }
    }

    /**
     * Only events with a start interval count down. Each tick recomputes the event state for the
     * label, and finishing also refreshes the badge and buttons once more.
     */
    private fun initCountDownTimerIfNeeded() {
        if (isItemTypeNotEvent) return

        // No countdown when the event state has no start time interval.
        val countDownEnd = recalculateEventState.eventStartTimeIntervalInMillis ?: return

        countdownTimer.onTickBlock = {
            populateCountdownTimerData(recalculateEventState.countdownTimerData)
        }

        countdownTimer.onFinishBlock = {
            populateCountdownTimerData(recalculateEventState.countdownTimerData)

            updateEventState()
        }

        countdownTimer.start(countDownEnd, COUNTDOWN_INTERVAL)
    }

    private fun updateBadgeStatus(eventState: SportsEventState) {
        _eventStatusBadge.value = eventState.badgeData

        _dateTimeLabel.value = eventState.datetimeLabel
    }

    /**
     * Both the companion setting and the item must allow metadata.
     */
    private fun setUpMetadata() {
        if (!companion.doNotShowAdditionalMetadata && !itemSummary.doesNotSupportMetadata) {
            _metadataItems.value = companion.getMetadataItems(isItemTypeEvent)
        }
    }

    private fun updateEventCtaButton(watchButtonState: WatchButtonState) {
        populatePrimaryCta(companion.getCtaButtonData(watchButtonState))
        _btnMoreInfoCta.value = companion.showMoreInfoButton(watchButtonState)
    }

    /**
     * For example, an entitled episode on a phone with a resume point gets btn_main_action_resume.
     * On TV, or without entitlement, it gets btn_more_info and the separate more-info button is
     * hidden. A link with no label gets an empty string. Any unlisted type throws, and the
     * exception leaves onSetUp.
     */
    private fun populateOtherCtaButtons() {
        if (isItemTypeEvent) return

        val label = when (itemSummary.type) {
            ItemSummary.TypeEnum.SHOW, ItemSummary.TypeEnum.SEASON -> getString(R.string.btn_more_info).also {
                _btnMoreInfoCta.value = false
            }

            ItemSummary.TypeEnum.EPISODE, ItemSummary.TypeEnum.PROGRAM, ItemSummary.TypeEnum.MOVIE -> {
                val labelRes = if (isEntitledToStream && isNotTv()) {
                    if (hasResumePoint) R.string.btn_main_action_resume else R.string.btn_main_action_watch
                } else {
                    _btnMoreInfoCta.value = false

                    R.string.btn_more_info
                }

                getString(labelRes)
            }

            ItemSummary.TypeEnum.LINK -> {
                _btnMoreInfoCta.value = false
                _btnBookmarkCta.value = null

                itemSummary.linkButtonLabel.orEmpty()
            }

            else -> throw IllegalStateException("Invalid Item Type.")
        }

        // Every non-event primary button uses the same outline text colour.
        val ctaButtonData = CtaButtonData(label, R.color.outline_button_text_color)

        populatePrimaryCta(ctaButtonData)
    }

    /**
     * Only WATCHED actions refresh the watch button; every other action is ignored.
     */
    private fun listenToProfileActionUpdates() {
        profileModel.updateAction.subscribe({ action: ProfileModel.Action ->
            if (action === ProfileModel.Action.WATCHED) updateWatchState()
        }) { e -> AxisLogger.instance().e("Action Failed : $e") }.addToDisposables()
    }

    private fun populateBookmark(isAdded: Boolean) {
        _btnBookmarkCta.value = companion.getBookmarkData(isAdded)
    }

    /**
     * The flag is recorded first, then the config helper's action is notified, if one is present.
     */
    private fun updateAutoScrollState(enableAutoScroll: Boolean) {
        isAutoScrollEnabled = enableAutoScroll

        configHelper?.autoScrollStateAction?.call(enableAutoScroll)
    }

    /**
     * For example, a width of 1000 with a widthPercent of 0.333 gives 333, because toInt truncates
     * the fraction.
     */
    private fun setUpContentMaxWidth() {
        _contentMaxWidth.value = (hxContentWidth.toFloat() * companion.widthPercent).toInt()
    }

    private fun setUpLogo() {
        _logo.value = companion.loadImageData
    }

    /**
     * Link items open even for users who are not authorized; everything else asks for sign-in
     * first. The analytics action is link_button for links and more_info otherwise.
     */
    private fun handleNavigation() {
        if (isAuthorized() || isItemTypeLink) openPage(itemSummary.path)
        else accountActions.requestSignIn()

        triggerCtaActionEvent(if (isItemTypeLink) EVENT_ACTION_LINK else EVENT_ACTION_MORE_INFO)
    }

    /**
     * On phones, a button change can shift the layout, so the logo is re-measured.
     */
    private fun populatePrimaryCta(ctaButtonData: CtaButtonData?) {
        _btnPrimaryCta.value = ctaButtonData

        // re-calculate logo size
        if (isPhone()) {
            _repositionLogo.value = Any()
        }
    }

    /**
     * A null countdown clears the label without re-measuring the logo.
     */
    private fun populateCountdownTimerData(countdownTimerData: CountdownTimerData?) {
        _countdownTimerData.value = countdownTimerData

        // re-calculate logo size
        if (countdownTimerData != null && isPhone()) {
            _repositionLogo.value = Any()
        }
    }

    /**
     * The detail reports the bookmark state as the profile model holds it when the request
     * succeeds.
     */
    override fun onBookmarkSuccess() {
        triggerAnalyticsEvent(ItemEvent.Type.ITEM_BOOKMARKED, detail = isBookmarked)
    }

    /**
     * The button is redrawn from the profile model to undo the change made before the request, and
     * the analytics event is still sent.
     */
    override fun onBookmarkError(throwable: Throwable) {
        populateBookmark(isBookmarked)
        AxisLogger.instance().e(throwable.message)
        triggerAnalyticsEvent(ItemEvent.Type.ITEM_BOOKMARKED, detail = isBookmarked)
    }

    /**
     * The base class calls this when the event state changes; the badge and buttons are recomputed
     * from a fresh snapshot.
     */
    override fun onEventStateUpdate() {
        updateEventState()
    }

}
