/*
 * Drives an EPG page by loading the available dates and channels together, choosing a channel and
 * a date, then observing that pair's schedule and pushing loading, content, empty or error states
 * to relays that the view subscribes to. All selection and schedule state sits in `model`, which
 * is replaced through `copy` on every change. The selection handlers compare against `model` and
 * reload the schedule only when the choice really changes. `initViewModel` must run before any
 * schedule load, because it creates the preloader that every schedule emission uses, and
 * `loadChannelsAndDates` must pick a channel before the selection handlers can reload. Time ticks,
 * selections, focus, clicks and overlays also feed analytics events tagged with the page entry
 * that `initEpg1Entry` found.
 */
package axis.android.sdk.client.ui.page.epg

import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.page.PageEntryUtils
import axis.android.sdk.client.rx.RxEventBus
import axis.android.sdk.client.ui.page.PageViewModel
import axis.android.sdk.client.ui.page.epg.controller.datepicker.EpgDatePickerController
import axis.android.sdk.client.ui.pageentry.linear.LinearActions
import axis.android.sdk.client.ui.pageentry.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.pageentry.linear.entity.ScheduleStatus
import axis.android.sdk.client.ui.pageentry.linear.entry.viewmodel.LinearUiModelMapper
import axis.android.sdk.client.ui.pageentry.linear.getCurrentTimeMillis
import axis.android.sdk.client.ui.pageentry.linear.hasAnyStatusExpired
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleParametersFactory
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.device.DeviceContext
import axis.android.sdk.common.extension.safeDispose
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.uicomponents.UIState

import com.renrovo.scale.analytics.definition.event.BrowseEvent
import com.renrovo.scale.analytics.definition.event.ItemEvent
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.joda.time.LocalDate

open class EpgFragmentViewModel @Inject constructor(
    resourceProvider: ResourceProvider,
    connectivityModel: ConnectivityModel,
    deviceContext: DeviceContext,
    open val epgContext: EpgContext
) :
        PageViewModel(resourceProvider, connectivityModel, deviceContext) {

    /**
     * Holds the selection, available lists, raw schedule and mapped UI models; subscription
     * callbacks always read the newest copy, so a change must reassign this field rather than
     * mutate a nested list.
     */
    var model = EpgViewModel()
    /**
     * Both of these are read from the route's query parameters in initViewModel and stay null when
     * the route or the parameter is absent.
     */
    private var preselectedChannelId: String? = null
    private var sourceScheduleBehavior: String? = null
    /**
     * Assigned only in initViewModel; a schedule emission before that throws
     * UninitializedPropertyAccessException when it calls preLoadChannels.
     */
    private lateinit var schedulePreLoader: EpgChannelSchedulePreLoader

    /**
     * PublishRelay does not replay, so a view that subscribes after a load has started misses the
     * states already emitted.
     */
    val scheduleViewStateRelay: PublishRelay<UIState<List<Any>>> = PublishRelay.create()
    val selectorsRelay: PublishRelay<UIState<SelectorsViewState>> = PublishRelay.create()
    /**
     * Emits true on each tick in which no slot changed status, letting the view redraw progress
     * bars without rebuilding the list.
     */
    val refreshScheduleProgressRelay: PublishRelay<Boolean> = PublishRelay.create()

    val dateSelectedRelay: PublishRelay<EpgDate> = PublishRelay.create()
    val detailsDialogRelay: PublishRelay<ItemScheduleSummary> = PublishRelay.create()

    /**
     * This will help user to avoid item event analytics when schedule is scrolling
     */
    private val scheduleFocusRelay: PublishRelay<LinearUiModelFocusState> = PublishRelay.create()
    /**
     * Taken from contentActions once, during construction.
     */
    private val linearActions: LinearActions = contentActions.linearActions
    private val scheduleParametersFactory: ScheduleParametersFactory =
            ScheduleParametersFactory()

    /**
     * Tracks only the current schedule subscription, so the previous one can be disposed before a
     * new channel or date is loaded; it is also added to compositeDisposable.
     */
    private var loadScheduleDisposable: Disposable? = null
    private var itemDetailWatchedDisposable: Disposable? = null

    /**
     * Stays null until initEpg1Entry finds an entry; analytics builders receive it even when it is
     * null.
     */
    private var epg1PageEntry: PageEntry? = null

    fun initViewModel() {
        with(pageRoute) {
            preselectedChannelId = this?.queryParams?.get("channel_id")
            sourceScheduleBehavior = this?.queryParams?.get("source_schedule_behavior")
            sourceScheduleBehavior?.let {
                // valueOf throws IllegalArgumentException when the parameter is not exactly the
                // name of a ScheduleBehavior constant, and nothing here catches it.
                model = model.copy(scheduleBehavior = ScheduleBehavior.valueOf(it))
            }
        }
        // Debounce keeps only the last focus state after 3000 ms of quiet: focusing A, then B
        // within one second, then stopping passes only B on, and nothing is reported if B is
        // unfocused.
        with(scheduleFocusRelay.debounce(TRIGGER_FOCUS_EVENT_DELAY_DEFAULT, TimeUnit.MILLISECONDS)) {
            compositeDisposable.add(filter { it.focused }.subscribeBy(onNext = { scheduleFocusItem -> triggerItemEvent(ItemEvent.Type.ITEM_FOCUSED, scheduleFocusItem.linearUiModel) }))
        }

        // The preloader receives the shared compositeDisposable, so its work is disposed together
        // with this view model's subscriptions.
        with(epgContext.createEpgChannelSchedulePreLoader(compositeDisposable)) {
            schedulePreLoader = this
        }
    }

    /**
     * Looks up the first page entry with the EPG1 template and reports whether one was found.
     */
    fun initEpg1Entry(): Boolean {
        this.epg1PageEntry = PageEntryUtils.getFirstAvailablePageEntry(
                page,
                ENTRY_TEMPLATE
        )
        return epg1PageEntry != null
    }

    fun onDateSelected(selectedDate: EpgDate) {
        // Reselecting the current date does not reload; it only resets the scroll behaviour and
        // records a carousel interaction.
        if (selectedDate != model.selectedDate) {
            // The event is built from the old date before model is replaced, which is why it comes
            // first.
            triggerDateSelectedEvent(model.selectedDate.date, selectedDate.date)
            model = model.copy(selectedDate = selectedDate,
                    scheduleBehavior = ScheduleBehavior.SCROLL_TO_FIRST_POSITION)
            loadChannelScheduleItemsForDate()
        } else {
            model = model.copy(scheduleBehavior = ScheduleBehavior.SCROLL_TO_FIRST_POSITION)
            onDateCarouselInteracted()
        }
    }

    fun onChannelSelected(selectedChannel: ItemSummary, scheduleBehavior: ScheduleBehavior) {
        // The behaviour is stored even when the channel is unchanged, so the view can still scroll
        // or focus without a reload.
        model = model.copy(scheduleBehavior = scheduleBehavior)
        if (selectedChannel.id != model.selectedChannel?.id) {
            // An empty string stands for "no previous channel" on the first selection.
            triggerChannelSelectedEvent(model.selectedChannel?.id ?: "", selectedChannel.id)
            model = model.copy(selectedChannel = selectedChannel)
            loadChannelScheduleItemsForDate()
        }
    }

    private fun triggerChannelSelectedEvent(oldChannelId: String, newChannelId: String) {
        AnalyticsUiModel()
            .page(page)
            .pageEntry(epg1PageEntry)
            .oldChannelId(oldChannelId)
            .newChannelId(newChannelId)
            .let {
                analyticsActions.createBrowseEvent(BrowseEvent.Type.CHANNEL_SELECTED, it)
            }
    }

    fun onScheduleItemFocused(linearUiModelFocusState: LinearUiModelFocusState) {
        scheduleFocusRelay.accept(linearUiModelFocusState)
    }

    fun loadChannelsAndDates() {
        // Zip waits for both requests, and either failure goes to onError. The `!!` on page and
        // pageRoute throws right away if either is still null.
        val single = Singles.zip(linearActions.getEpgAvailableDates(epgContext.shouldShowUpcomingToday()),
                linearActions.getEpgAvailableChannels(page!!, pageRoute!!, ENTRY_TEMPLATE))

        val loadingTask = single.doOnSubscribe {
            selectorsRelay.accept(UIState.loading())
        }

        // An existing selectedChannel is kept (see getSelectedChannel). The date is epgContext's
        // preselected date or else today's LocalDate in the default time zone.
        loadingTask.subscribeBy(onSuccess = {
            val availableDates = it.first
            val availableChannels = it.second
            val selectedChannel = getSelectedChannel(availableChannels)
            val selectedDate = epgContext.getPreselectedDate() ?: EpgDate(LocalDate())

            model = model.copy(availableChannels = availableChannels,
                    selectedChannel = selectedChannel, availableDates = availableDates,
                    selectedDate = selectedDate)

            if (availableDates.isEmpty()) {
                // With no dates, the empty state is shown and no schedule is requested.
                selectorsRelay.accept(UIState.empty())
            } else {
                selectorsRelay.accept(UIState.content(SelectorsViewState(availableChannels,
                        selectedChannel!!, availableDates, selectedDate)))

                loadChannelScheduleItemsForDate()
            }
        }, onError = { throwable ->
            selectorsRelay.accept(UIState.error(throwable))
        }).also { compositeDisposable.add(it) }
    }

    private fun loadChannelScheduleItemsForDate() {
        // Disposing first stops a slower response for the previous channel or date from
        // overwriting the new selection.
        loadScheduleDisposable.safeDispose()
        // Requires a selected channel; calling this before loadChannelsAndDates has picked one
        // throws a NullPointerException.
        with(model.selectedChannel!!) {
            // This is an observable, so every emission rebuilds the UI models and the view state
            // and starts preloading the other channels for the same date.
            linearActions.observeEpg1ScheduleList(
                    scheduleParametersFactory.createEpg1ScheduleParams(this.id,
                            model.selectedDate.date))
                    .doOnSubscribe {
                        scheduleViewStateRelay.accept(UIState.loading())
                    }
                    .subscribeBy(onNext = {
                        model = model.copy(scheduleList = it,
                                linearUiModels = mapToUiModels(it))
                        showChannelSchedule()
                        schedulePreLoader.preLoadChannels(model.availableChannels,
                                model.selectedChannel!!, model.selectedDate)
                    }, onError = {
                        scheduleViewStateRelay.accept(UIState.error(it))
                    })
                    .let {
                        loadScheduleDisposable = it
                        compositeDisposable.add(it)
                    }
        }
    }

    fun onNextDateClicked() {
        model = model.copy(scheduleBehavior = ScheduleBehavior.FOCUS_ON_FIRST_POSITION)

        // Dates are matched on their LocalDate; if nothing matches, the index is -1 and the first
        // qualifying date in the list is chosen.
        val indexOfSelectedDate = model.availableDates.indexOfFirst {
            model.selectedDate.date == it.date
        }

        // Picks the first later date not flagged upcomingToday: with [Mon, Tue(upcomingToday),
        // Wed] and Mon selected, Tue is skipped and Wed loads. With no such date, nothing happens.
        model.availableDates.forEachIndexed { index, selectableDate ->
            if (index > indexOfSelectedDate && !selectableDate.upcomingToday) {
                triggerDateSelectedEvent(model.selectedDate.date, selectableDate.date)

                model = model.copy(selectedDate = selectableDate)
                // Tells the view about a date change that did not come from the picker itself.
                dateSelectedRelay.accept(selectableDate)
                loadChannelScheduleItemsForDate()
                return
            }
        }
    }

    /**
     * The returned Disposable is not added to compositeDisposable, so the caller owns it. On
     * success the controller is re-initialised with the current selection and action gets true; on
     * failure it gets false.
     */
    fun updateAvailableDates(controller: EpgDatePickerController,
            action: Action1<Boolean>): Disposable {

        return with(linearActions) {
            getEpgAvailableDates(true)
        }.subscribe({
            model = model.copy(availableDates = it)
            controller.init(it, model.selectedDate)
            action.call(true)
        }, {
            action.call(false)
            AxisLogger.instance().e("Failed to update available dates: ${it.message}", it)
        })
    }

    /**
     * True once the start of the day after the selected date has passed: with the 10th selected,
     * at 00:05 on the 11th this returns true. Uses the default time zone.
     */
    fun isCrossDay() = model.selectedDate.date
            .plusDays(1)
            .toDateTimeAtStartOfDay()
            .isBeforeNow

    fun onScheduleItemClicked(linearUiModel: LinearUiModel) {
        with(linearUiModel.itemSummary) {
            when (linearUiModel.scheduleStatus) {
                ScheduleStatus.ONGOING,
                ScheduleStatus.GAP -> {
                    // Live and gap slots open the channel page. Ended and upcoming slots open the
                    // details overlay instead.
                    contentActions.pageNavigator.changePage(Screen.forPath(
                            path = this.path,
                            queryParams = hashMapOf("channel_id" to this.id,
                                    "source_schedule_status" to linearUiModel.scheduleStatus.toString())
                    ))
                }
                // Only ended and upcoming slots reach the overlay; ITEM_CLICKED below fires for
                // every status, after the navigation or the overlay.
                ScheduleStatus.ENDED,
                ScheduleStatus.UPCOMING -> {
                    showDetailsOverlay(linearUiModel)
                }
            }
        }
        triggerItemEvent(ItemEvent.Type.ITEM_CLICKED, linearUiModel)
    }

    private fun showDetailsOverlay(linearUiModel: LinearUiModel) {
        triggerItemEvent(ItemEvent.Type.ITEM_OVERLAY_VIEWED, linearUiModel)
        detailsDialogRelay.accept(linearUiModel.itemSchedule)
        // Begins listening for a watch action on the slot whose overlay was just shown.
        listenForItemDetailWatched(linearUiModel)
    }

    private fun listenForItemDetailWatched(linearUiModel: LinearUiModel) {
        // Only one watcher is kept, so a watch event is credited to the most recently opened
        // overlay's slot.
        itemDetailWatchedDisposable?.dispose()
        RxEventBus.getInstance().itemDetailOverlayAnalyticsEvents
                .subscribe {
                    // Every bus event fires ITEM_WATCHED for this slot until another overlay
                    // replaces the subscription.
                    triggerItemEvent(ItemEvent.Type.ITEM_WATCHED, linearUiModel)
                }.also {
                    itemDetailWatchedDisposable = it
                    compositeDisposable.add(it)
                }
    }

    /**
     * Set at construction and refreshed on each tick; mapToUiModels derives slot statuses from it.
     */
    var currentTimeMillis: Long = getCurrentTimeMillis()

    fun onTimeTick() {
        currentTimeMillis = getCurrentTimeMillis()
        //if model has state as ongoing or upcoming then status may be expired time is updated & come to ended state.
        if (hasAnyStatusExpired(model.linearUiModels, currentTimeMillis)) {
            updateUiModels()
        } else {
            refreshScheduleProgressRelay.accept(true)
        }
    }

    fun isNextDatAvailable(): Boolean {
        // Uses full equality, unlike onNextDateClicked's date comparison: for three dates with the
        // last selected, 2 < 2 gives false; an unmatched date gives -1, which is true for any
        // non-empty list.
        val indexOfSelectedDate = model.availableDates.indexOf(model.selectedDate)
        return indexOfSelectedDate < model.availableDates.size - 1
    }

    private fun showChannelSchedule() {
        // Make sure we show empty state only if we don't have any schedule to show
        if (model.scheduleList.isEmpty()) {
            scheduleViewStateRelay.accept(UIState.empty())
        } else {
            // The helper receives the next-date flag, so the list it builds depends on whether a
            // later date exists.
            val scheduleModelList = epgContext.provideEpgScheduleItemsHelper()
                    .create(model.linearUiModels, model.selectedDate, isNextDatAvailable())

            scheduleViewStateRelay.accept(UIState.content(scheduleModelList))
        }
    }

    /**
     * If you just update the uiModels, state of the items won't change.
     * This method is used to refresh the progress and states of the schedule items.
     * After changing the states we need to show user that current program is changed or not.
     */
    private fun updateUiModels() {
        // Remapping uses the refreshed currentTimeMillis, so slots move between states.
        model = model.copy(linearUiModels = mapToUiModels(model.scheduleList))
        showChannelSchedule()
    }

    /**
     * Get selected channel.
     * Try to use pre-selected channel id.
     *
     * @param availableChannels list of item summaries.
     * @return EPG selected item summary
     */
    private fun getSelectedChannel(availableChannels: List<ItemSummary>): ItemSummary? {
        // An existing selection wins; otherwise the channel matching preselectedChannelId, then
        // the first channel, or null for an empty list.
        return if (model.selectedChannel == null) {
            if (availableChannels.isNotEmpty()) {
                // Get channel based from preselected channel id
                val selectedChannel = availableChannels.find { itemSummary ->
                    itemSummary.id == preselectedChannelId
                }

                selectedChannel ?: availableChannels[0]
            } else {
                null
            }
        } else {
            model.selectedChannel
        }
    }

    private fun mapToUiModels(scheduleList: List<ItemScheduleSummary>): List<LinearUiModel> {
        // Needs a selected channel and tags every model with the selected date and current time.
        return LinearUiModelMapper.mapToEpgUiModels(model.selectedChannel!!, scheduleList,
                model.selectedDate.date, currentTimeMillis)
    }

    private fun triggerDateSelectedEvent(oldDate: LocalDate, newDate: LocalDate) {
        AnalyticsUiModel()
            .page(page)
            .pageEntry(epg1PageEntry)
            .oldDate(oldDate)
            .newDate(newDate)
            .let {
                analyticsActions.createBrowseEvent(BrowseEvent.Type.DATE_SELECTED, it)
            }
    }

    fun triggerEntryViewedEvent() {
        // Both the page and the EPG1 entry must be present, or no event is sent.
        page?.also { page ->
            epg1PageEntry?.also {
                triggerEntryViewedEvent(it, null)
            }
        }
    }

    fun triggerBrowseEvent(eventType: BrowseEvent.Type, subEntry: BrowseEvent.SubEntry? = null) {
        AnalyticsUiModel()
            .page(page)
            .pageEntry(epg1PageEntry)
            .subEntry(subEntry)
            .let {
                analyticsActions.createBrowseEvent(eventType, it)
            }
    }

    fun onDateCarouselInteracted() = triggerBrowseEvent(BrowseEvent.Type.ENTRY_INTERACTED, BrowseEvent.SubEntry.DATE_CAROUSEL)

    protected fun triggerItemEvent(itemEvent: ItemEvent.Type, linearUiModel: LinearUiModel) {
        try {
            // Gap slots are not described by their scheduled item; a new CUSTOMASSET ItemSummary
            // carrying the slot summary's path and title is reported instead.
            val itemSummary = if (linearUiModel.scheduleStatus == ScheduleStatus.GAP) {
                linearUiModel.itemSummary.run {
                    ItemSummary()
                            .apply {
                                type = ItemSummary.TypeEnum.CUSTOMASSET
                                path = this@run.path
                                title = this@run.title
                            }
                }
            } else {
                linearUiModel.itemSchedule.item
            }

            AnalyticsUiModel()
                .page(page)
                .pageEntry(epg1PageEntry)
                .itemList(itemListForAnalytics
                )
                .itemSummary(itemSummary)
                .imageType(ImageType.fromString("tile"))
                .position(linearUiModel.position)
                .let {
                    analyticsActions.createItemEvent(itemEvent, it)
                }
        } catch (exception: Exception) {
            AxisLogger
                    .instance()
                    .e(exception.message, exception)
        }
    }

    /**
     * Rebuilt on every access from the current UI models' scheduled items.
     */
    private val itemListForAnalytics: ItemList
        get() {
            val itemList = ItemList()
            itemList.items = model.linearUiModels.map {
                it.itemSchedule.item
            }

            return itemList
        }

    companion object {
        private const val ENTRY_TEMPLATE = "EPG1"
        /**
         * Delay in milliseconds used by the focus debounce.
         */
        private const val TRIGGER_FOCUS_EVENT_DELAY_DEFAULT = 3000L //millis
    }
}
