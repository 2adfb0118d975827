/*
 * Shows a schedule page made of header page entries, a channel carousel, a date carousel and a
 * schedule list, all driven by one EpgFragmentViewModel. The view model is created in
 * providePageViewModel, then bindPage builds the header entries and, if initEpg1Entry accepts the
 * page, wires the schedule widget and both controllers, subscribes to the view model's relays and
 * starts loading channels and dates. Each relay emission goes to a render method that updates the
 * progress bar, the date selector, the controllers or the schedule widget. The channel and date
 * callbacks each reach the other controller so both selections stay in view. A timer created in
 * onResume and stopped in onPause forwards ticks to the view model.
 */
package axis.android.sdk.app.templates.page.epg

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.FragmentEpgBinding
import axis.android.sdk.app.downloads.DownloadActions
import axis.android.sdk.app.templates.pageentry.PageEntryFactory
import axis.android.sdk.client.extension.goToDownloads
import axis.android.sdk.client.item.ItemDataHelper
import axis.android.sdk.client.page.PageEntryUtils
import axis.android.sdk.client.page.PageFragment
import axis.android.sdk.client.ui.page.PageViewModel
import axis.android.sdk.client.ui.page.epg.EpgDate
import axis.android.sdk.client.ui.page.epg.EpgFragmentViewModel
import axis.android.sdk.client.ui.page.epg.ScheduleBehavior
import axis.android.sdk.client.ui.page.epg.SelectorsViewState
import axis.android.sdk.client.ui.page.epg.controller.channel.EpgChannelController
import axis.android.sdk.client.ui.page.epg.controller.datepicker.EpgDatePickerController
import axis.android.sdk.client.ui.pageentry.linear.LifecycleAwareTimer
import axis.android.sdk.client.ui.pageentry.linear.item.viewholder.CurrentTimeProvider
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.uicomponents.UIContent
import axis.android.sdk.uicomponents.UIEmpty
import axis.android.sdk.uicomponents.UIError
import axis.android.sdk.uicomponents.UILoading
import axis.android.sdk.uicomponents.UIState
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show

import com.renrovo.scale.analytics.definition.event.BrowseEvent

import javax.inject.Inject
import javax.inject.Provider

/**
 * Acts as the CurrentTimeProvider for its own schedule widget, so the widget reads the time the
 * view model holds rather than the device clock.
 */
class EpgFragment : PageFragment(), CurrentTimeProvider {

    private val layoutId: Int = R.layout.fragment_epg

    @Inject
    lateinit var epgViewModelFactory: Provider<EpgFragmentViewModel>

    @Inject
    lateinit var downloadActions: DownloadActions

    @Inject
    lateinit var itemDataHelper: ItemDataHelper

    /**
     * Assigned only in providePageViewModel; every other use depends on that having run first.
     */
    private lateinit var epgViewModel: EpgFragmentViewModel

    private lateinit var binding: FragmentEpgBinding
    private lateinit var channelController: EpgChannelController
    private lateinit var dateController: EpgDatePickerController

    /**
     * Replaced with a new instance on every onResume; onPause stops whichever instance is current.
     */
    private var lifecycleAwareTimer: LifecycleAwareTimer? = null

    override fun getLayoutId() = layoutId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // epgViewModel is lateinit and only providePageViewModel assigns it, so that must have run
        // by this point or this access throws.
        epgViewModel.initViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Binds to the base class's rootView rather than the view argument, and throws if rootView
        // is null.
        binding = FragmentEpgBinding.bind(rootView!!)

        // These base-class fields are filled before super.onViewCreated, so they are already set
        // when the base call runs.
        pageToolBar = binding.toolbar
        appBar = binding.appbarLayout
        pageProgressBar = binding.pageProgress
        toolbarLogoImage = binding.axisLogo
        offlineView = binding.epgOfflineView.root

        super.onViewCreated(view, savedInstanceState)

        // Try again on the offline view reloads the whole page, and the second button leaves for
        // downloads.
        binding.epgOfflineView.btnTryAgain.setOnClickListener { pageViewModel.loadPage() }
        binding.epgOfflineView.goToDownloads.setOnClickListener { onGoToDownloads() }
    }

    override fun providePageViewModel(): PageViewModel {
        // The factory ignores modelClass and returns whatever the injected Provider yields.
        // ViewModelProvider calls it only when this fragment's store has no EpgFragmentViewModel
        // yet, so the instance survives configuration changes.
        epgViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return epgViewModelFactory.get() as T
            }
        }).get(EpgFragmentViewModel::class.java)
        return epgViewModel
    }

    override fun bindPage() {
        setupHeaderEntries()
        binding.scheduleListWidget.init(epgViewModel.epgContext, itemDataHelper)
        // When initEpg1Entry returns false, only the header entries and the widget init happen; no
        // controllers, subscriptions or loading follow. Subscribing before loadChannelsAndDates
        // means the states emitted by that load reach the render methods.
        if (epgViewModel.initEpg1Entry()) {
            setupScheduleList()
            setupChannelList()
            setupDatePicker()
            observeModelChanges()
            epgViewModel.loadChannelsAndDates()
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        pageToolbarExtensions?.onCreateOptionsMenu(menu, menuInflater)
        toolbarLogoImage?.show()

        // A root route shows no navigation icon; any other route gets a back arrow that forwards
        // to the activity's back handling.
        pageViewModel.pageRoute?.run {
            if (isRoot) {
                pageToolBar?.navigationIcon = null
            } else {
                addBackNavigation()
                pageToolBar?.setNavigationOnClickListener {
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    private fun setupHeaderEntries() {

        // Each entry gets its own FrameLayout, appended to the header container in page order, and
        // the index is passed to the factory. page!! throws if the page is null.
        for ((index, entry) in PageEntryUtils.getPageEntries(epgViewModel.page).withIndex()) {

            val entryContainer = FrameLayout(requireContext())
            binding.headerEntriesContainer.addView(entryContainer)

            val entryViewModel = PageEntryFactory(this)
                    .createViewHolder(entryContainer, entry, epgViewModel.page!!, index)

            entryViewModel.bindPageEntry()
        }
    }

    private fun setupScheduleList() {
        binding.scheduleListWidget.apply {
            setCurrentTimeProvider(this@EpgFragment)
            setOnNextDayCtaClickListener { epgViewModel.onNextDateClicked() }
            setOnEpgScheduleClickListener { epgViewModel.onScheduleItemClicked(it) }
            setOnScheduleInteractedListener {
                epgViewModel.triggerBrowseEvent(
                        BrowseEvent.Type.ENTRY_INTERACTED,
                        BrowseEvent.SubEntry.SCHEDULE_CAROUSEL
                )
            }
        }
    }

    private fun setupChannelList() {
        binding.channelsRecyclerView.setHasFixedSize(true)
        // The selection callback calls dateController, which is assigned later in setupDatePicker;
        // this is fine because the callback only runs on a user selection, after bindPage has
        // finished.
        channelController = epgViewModel.epgContext.provideEpgChannelController(
                this,
                binding.channelsRecyclerView,
                { channel, _, scheduleBehavior ->
                    epgViewModel.onChannelSelected(channel, scheduleBehavior)
                    // After a channel change, scrolls the date carousel so the selected date stays
                    // visible.
                    dateController.ensureSelectedDateVisible()
                },
                {
                    epgViewModel.triggerBrowseEvent(
                            BrowseEvent.Type.ENTRY_INTERACTED,
                            BrowseEvent.SubEntry.CHANNEL_CAROUSEL
                    )
                }
        )
    }

    private fun setupDatePicker() {
        dateController = epgViewModel.epgContext.provideEpgDatePickerController(
                this,
                binding.datePickerTextView,
                binding.datesRecyclerView,
                {
                    epgViewModel.onDateSelected(it)
                    // A date change in turn scrolls the channel carousel so the selected channel
                    // stays visible.
                    channelController.ensureSelectedChannelVisible()
                },
                { epgViewModel.onDateCarouselInteracted() }
        )
    }

    private fun observeModelChanges() {
        // Subscriptions go into the base class's disposables, which own their lifetime.
        disposables.add(epgViewModel.selectorsRelay
                .subscribe { renderSelectorsViewState(it) })

        disposables.add(epgViewModel.scheduleViewStateRelay
                .subscribe { renderScheduleViewState(it) })

        disposables.add(epgViewModel.refreshScheduleProgressRelay
                .subscribe { refreshProgress(it) })

        disposables.add(epgViewModel.dateSelectedRelay
                .subscribe { renderDateSelected(it) })

        disposables.add(epgViewModel.detailsDialogRelay
                .subscribe { renderDetailsDialog(it) })
    }

    override fun onResume() {
        super.onResume()
        UiUtils.setStatusBarTransparent(requireActivity())

        lifecycleAwareTimer = LifecycleAwareTimer(this, { epgViewModel.onTimeTick() })
        // The timer's callback lets the view model refresh its current time, which the schedule
        // widget reads through getCurrentTime.
        lifecycleAwareTimer!!.startTimeTickIfRequired()
    }

    override fun onPause() {
        lifecycleAwareTimer?.stopSecondTick()
        super.onPause()
    }

    override fun sendPageEntryViewEvents() {
        epgViewModel.triggerEntryViewedEvent()
    }

    private fun onGoToDownloads() {
        pageViewModel.contentActions.pageNavigator.goToDownloads()
    }

    /**
     * Used only to move the date highlight; it does not reinitialise the date list.
     */
    internal fun renderDateSelected(selectedDate: EpgDate) {
        dateController.selectedDate = selectedDate
    }

    internal fun renderDetailsDialog(itemSchedule: ItemScheduleSummary) {
        epgViewModel.epgContext.showDetailsDialog(itemSchedule, requireActivity())
    }

    /**
     * Both visibility helpers run for every state before the state-specific branch.
     */
    internal fun renderSelectorsViewState(state: UIState<SelectorsViewState>) {
        updateProgressBarVisibility(state)
        updateDateSelectorVisibility(state)

        when (state) {
            is UIContent -> {
                // Content resets both carousels from the new lists and selections, passing
                // ScheduleBehavior.EMPTY_BEHAVIOR for the initial channel.
                channelController.init(
                        state.data.availableChannels,
                        state.data.selectedChannel,
                        ScheduleBehavior.EMPTY_BEHAVIOR
                )
                dateController.init(state.data.availableDates, state.data.selectedDate)
            }

            is UILoading -> {
                // do nothing
            }

            is UIEmpty,
            is UIError -> {
                // A failed or empty selector load has no channels to show, so the schedule area
                // shows the error state instead.
                binding.scheduleListWidget.renderError(epgViewModel.model.scheduleBehavior)
            }
        }
    }

    /**
     * Loading, content, empty and error each map to one schedule widget render call. Empty shows a
     * not-airing view, and the view model's next-date check decides whether a next-day option is
     * offered.
     */
    internal fun renderScheduleViewState(state: UIState<List<Any>>) {
        val scheduleList = binding.scheduleListWidget
        when (state) {
            is UIContent ->
                scheduleList.renderScheduleItems(state.data)

            is UIEmpty ->
                scheduleList.renderNotAiring(
                        epgViewModel.isNextDatAvailable(),
                        epgViewModel.model.scheduleBehavior
                )

            is UILoading ->
                scheduleList.renderLoading()

            is UIError ->
                scheduleList.renderError(epgViewModel.model.scheduleBehavior)
        }
    }

    /**
     * The emitted value is ignored, and each emission simply refreshes the widget's progress
     * display.
     */
    internal fun refreshProgress(@Suppress("UNUSED_PARAMETER") noUse: Boolean) {
        binding.scheduleListWidget.refreshProgress()
    }

    override fun getCurrentTime() = epgViewModel.currentTimeMillis

    /**
     * The page progress bar is visible only while loading, so a UILoading from the selectors shows
     * it and any later terminal state hides it.
     */
    private fun updateProgressBarVisibility(state: UIState<*>) {
        with(binding.pageProgress) {
            when (state) {
                is UILoading -> show()

                is UIError,
                is UIContent,
                is UIEmpty -> hide()
            }
        }
    }

    private fun updateDateSelectorVisibility(state: UIState<*>) {
        // Loading and error hide the date selector, while content and empty make it visible; a
        // state outside these four leaves it unchanged.
        val show = state is UILoading || state is UIError

        if (show) {
            dateController.setSelectorVisible(false)
        } else if (state is UIContent || state is UIEmpty) {
            dateController.setSelectorVisible(true)
        }
    }
}
