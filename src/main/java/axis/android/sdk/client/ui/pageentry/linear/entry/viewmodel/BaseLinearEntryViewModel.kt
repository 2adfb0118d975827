/*
 * Loads the schedule for a linear page entry, turns it into LinearUiModel lists through the
 * subclass's mapToUiModels, and publishes each list on updateSchedulesRelay.
 * init(compositeDisposable) must run before loadSchedules or loadEntryContent, because the
 * lateinit disposable holds the schedule subscription. On each onTimeTick the clock value is
 * refreshed. The models are then either rebuilt, when a status has expired, or only a progress
 * redraw is signalled on updateScheduleProgressRelay. Tile and full-schedule clicks navigate
 * through contentActions.pageNavigator and record analytics events.
 */
package axis.android.sdk.client.ui.pageentry.linear.entry.viewmodel

import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.client.ui.pageentry.base.viewmodel.BasePageEntryViewModel
import axis.android.sdk.client.ui.pageentry.linear.LinearContext
import axis.android.sdk.client.ui.pageentry.linear.entity.LinearUiModel
import axis.android.sdk.client.ui.pageentry.linear.entity.ScheduleStatus
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleParameters
import axis.android.sdk.client.ui.pageentry.linear.schedule.ScheduleParametersFactory
import axis.android.sdk.client.ui.pageentry.linear.getCurrentTimeMillis
import axis.android.sdk.client.ui.pageentry.linear.hasAnyStatusExpired
import axis.android.sdk.client.ui.pageentry.linear.isChannelEntry
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.rx.CommonSubscribers
import axis.android.sdk.navigation.api.PageKey
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemScheduleList
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

import com.renrovo.scale.analytics.definition.event.BrowseEvent
import com.renrovo.scale.analytics.definition.event.ItemEvent
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.disposables.CompositeDisposable

abstract class BaseLinearEntryViewModel(
    page: Page,
    pageEntry: PageEntry,
    private val listConfigHelper: ListConfigHelper,
    val contentActions: ContentActions
) : BasePageEntryViewModel(page, pageEntry) {

    /**
     * Set by init(compositeDisposable); reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var compositeDisposable: CompositeDisposable
    /**
     * Captured at construction and replaced on every onTimeTick; hasAnyStatusExpired compares the
     * models against this value.
     */
    var currentTimeMillis: Long = getCurrentTimeMillis()
    /**
     * Latest mapped list, replaced only by updateUiModels; onTimeTick and subclass analytics read
     * it.
     */
    var linearUiModels: List<LinearUiModel> = emptyList()
    val entryTemplate by lazy { PageEntryTemplate.fromString(template) }
    /**
     * Emits only when a tick finds no expired status, so views can redraw progress without
     * rebuilding the list.
     */
    val updateScheduleProgressRelay: PublishRelay<Unit> = PublishRelay.create()
    val updateSchedulesRelay: PublishRelay<List<LinearUiModel>> = PublishRelay.create()

    /**
     * Raw data from the latest emission, kept so a tick can remap the models without fetching
     * again.
     */
    private var itemScheduleList: List<ItemScheduleList> = emptyList()

    protected val analyticsActions: AnalyticsActions = contentActions.analyticsActions
    val scheduleParametersFactory = ScheduleParametersFactory()


    /**
     * Runs at construction, so the shared item config helper holds this entry's row properties
     * before any image type or width getter reads it.
     */
    init {
        getListItemConfigHelper().rowProperties = pageEntryProperties
    }

    fun init(compositeDisposable: CompositeDisposable) {
        this.compositeDisposable = compositeDisposable
    }

    open fun loadEntryContent() {
        loadSchedules()
    }

    fun loadSchedules() {
        // When the subclass reports no items, nothing is subscribed and no models are ever
        // published.
        if (areItemsAvailable()) {
            // doNothingOnError swallows stream errors, so a failed fetch leaves the previously
            // published models in place.
            compositeDisposable.add(
                contentActions.linearActions.observeScheduleList(getScheduleParameters())
                    .doOnNext { data ->
                        itemScheduleList = data
                        updateUiModels()
                    }
            .subscribeWith(CommonSubscribers.Flowables.doNothingOnError()))
        }
    }

    fun onScheduleTileClicked(linearContext: LinearContext, linearUiModel: LinearUiModel) {
        // On a CHD2 entry, tapping the ongoing schedule only scrolls back to the top
        if (entryTemplate == PageEntryTemplate.CHD2 && linearUiModel.scheduleStatus == ScheduleStatus.ONGOING) {
            // Only records the click when a scroll actually happened.
            if (linearContext.scrollToTopIfNecessary()) {
                triggerItemEvent(ItemEvent.Type.ITEM_CLICKED, linearUiModel.itemSummary)
            }
        } else {
            val item: ItemSummary?
            item = when (linearUiModel.scheduleStatus) {
                // Ongoing and gap tiles carry the channel summary; other statuses use the
                // scheduled item. A null item or path means no event and no navigation.
                ScheduleStatus.ONGOING, ScheduleStatus.GAP -> linearUiModel.itemSummary
                else -> linearUiModel.itemSchedule.item
            }
            item?.apply {
                triggerItemEvent(ItemEvent.Type.ITEM_CLICKED, this)
                path?.let {
                    // Only CH2 and EPG3 entries that have an item pass the channel id to the
                    // target screen.
                    if (pageEntry?.item != null && (isCh2Entry() || isEpg3Entry())) {
                        val customParams = hashMapOf("channel_id" to pageEntry.item.id)
                        contentActions.pageNavigator.changePage(Screen.forPath(path, queryParams = customParams))
                    } else {
                        contentActions.pageNavigator.changePage(Screen.forPath(path))
                    }

                }
            }
        }
    }

    fun onFullScheduleClicked() {
        val customParams = hashMapOf<String, String>()
        if (isChannelEntry(entryTemplate)) {
            // Only channel templates add channel_id. source_schedule_behavior is always sent.
            customParams["channel_id"] = pageEntry.item.id
        }
        customParams["source_schedule_behavior"] = "FOCUS_ON_FIRST_POSITION"
        var screen: Screen
        // A non-blank MORE_LINK_URL property takes precedence over the EPG page, with the same
        // query params.
        if (!customLink.isNullOrBlank()) {
            screen = Screen.forPath(customLink!!, queryParams = customParams)
        } else {
            screen = Screen.forPageKey(PageKey.EPG, queryParams = customParams)
        }
        contentActions.pageNavigator.changePage(screen)
        triggerFullScheduleEvent()
    }

    private fun triggerFullScheduleEvent() {
        val analyticsUiModel = AnalyticsUiModel()
            .page(page)
            .pageEntry(pageEntry)
            .action(BrowseEvent.Action.FULL_SCHEDULE.value)
        analyticsActions.createBrowseEvent(BrowseEvent.Type.CTA_ACTIONED, analyticsUiModel)
    }

    fun onTimeTick() {
        currentTimeMillis = getCurrentTimeMillis()

        // Rebuild the models when a schedule status changed, otherwise only refresh progress
        if ((hasAnyStatusExpired(linearUiModels, currentTimeMillis))) {
            updateUiModels()
        } else {
            updateScheduleProgressRelay.accept(Unit)
        }
    }

    /**
     * Both image type getters force-unwrap, so they throw NullPointerException when the helper has
     * no image type set.
     */
    fun getImageType(): ImageType {
        return listConfigHelper.listItemConfigHelper.imageType!!
    }

    fun getListItemImageType(): ImageType {
        return getListItemConfigHelper().imageType!!
    }

    fun getCalculatedItemWidth(): Int {
        return listConfigHelper.listItemConfigHelper.calculatedItemWidth
    }

    fun getListItemConfigHelper(): ListItemConfigHelper {
        return listConfigHelper.listItemConfigHelper
    }

    fun triggerEntryEvent() {
        analyticsActions.createBrowseEvent(BrowseEvent.Type.ENTRY_INTERACTED, createAnalyticsUiModel())
    }

    /**
     * Any exception while building or sending the event is logged and not rethrown, so the
     * navigation that follows in onScheduleTileClicked still runs.
     */
    fun triggerItemEvent(eventType: ItemEvent.Type, itemSummary: ItemSummary) {
        try {
            val baseEventUiModel = createAnalyticsUiModel()
                .itemList(getItemListForAnalytics())
                .itemSummary(itemSummary)
                .imageType(getListItemImageType())

            analyticsActions.createItemEvent(eventType, baseEventUiModel)
        } catch (e: Exception) {
            AxisLogger.instance().e(e.message, e)
        }
    }

    abstract fun getItemListForAnalytics(): ItemList

    /**
     * Called on each new schedule emission and on expired ticks; the result becomes
     * linearUiModels.
     */
    abstract fun mapToUiModels(list: List<ItemScheduleList>): List<LinearUiModel>

    abstract fun areItemsAvailable(): Boolean

    abstract fun getScheduleParameters(): ScheduleParameters

    /**
     * Empty override; setup happens in init(compositeDisposable) instead.
     */
    override fun init() {}

    fun getItemSummary(): ItemSummary {
        return pageEntry.item
    }

    fun isEpg3Entry(): Boolean {
        return entryTemplate == PageEntryTemplate.EPG3
    }

    fun isCh2Entry(): Boolean {
        return entryTemplate == PageEntryTemplate.CH2
    }

    fun isChd2Entry(): Boolean {
        return entryTemplate == PageEntryTemplate.CHD2
    }

    /**
     * Null when the entry has no properties or no MORE_LINK_URL value.
     */
    private val customLink
        get() = pageEntryProperties?.getStringPropertyValue(PropertyKey.MORE_LINK_URL)

    /**
     * Remaps the stored schedule list, caches the result, then pushes it, so subscribers and later
     * ticks see the same list.
     */
    private fun updateUiModels() {
        val uiModels = mapToUiModels(itemScheduleList)
        linearUiModels = uiModels
        updateSchedulesRelay.accept(uiModels)
    }
}
