/*
 * Builds and keeps the player's list of menu tabs and tracks which tab is selected. Changes from
 * video metadata, push data, multistream and end-of-play modules, highlights availability or
 * plugin signals call refresh, which rebuilds the whole list in a fixed order and assigns it to
 * items, whose observer notifies itemsChange subscribers. Setting indexSelected fires
 * indexSelectedChange and then handleTabSelection, which dismisses the previously shown plugin
 * tab, presents the new one and records it in _actualIndex. Analytics calls for menu open, close,
 * clicks and overlays run along these paths, and several depend on the cached orientation.
 * Subscriptions, the highlights job and the plugin listener set up in init are released by
 * dispose.
 */
package com.renrovo.divamobilelib.services

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.renrovo.divacorelib.metadataextensions.companionEnabled
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.models.VideoListBehaviour
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.events.subscribeCompletion
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.plugin.IPluginListener
import com.renrovo.divamobilelib.plugin.MenuPanelPlugin
import com.renrovo.divamobilelib.plugin.Plugin
import com.renrovo.divamobilelib.plugin.PluginType
import com.renrovo.divamobilelib.services.PushEngine.HARItemMode
import com.renrovo.divamobilelib.services.PushEngine.HARItemUtils
import com.renrovo.divamobilelib.services.providers.MultistreamService
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.Throttle
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The modules provider's services must already exist at construction, since init subscribes to
 * them and registers with the fragment's plugin manager right away.
 */
class MenuService(val modulesProvider: DivaModulesProvider) : DivaService() {

    /**
     * Owned by this service and disposed along with it.
     */
    val handlers: DivaHandlers = DivaHandlers()
    /**
     * Limits how often refresh opens the default tab's overlay, through the 1000 ms call there.
     */
    private val throttle = Throttle()
    /**
     * Kept so dispose can cancel the highlights collection.
     */
    private var highlightsJob: Job? = null

    /**
     * Last metadata received; refresh reads video lists, capabilities and custom panels from it,
     * and with null most tab sections come out empty.
     */
    var videoMetadata: VideoMetadataClean? = null
    /**
     * Cached orientation, updated in refresh, on configuration changes and on menu visibility
     * changes, and read by the analytics decisions.
     */
    var orientation = Configuration.ORIENTATION_PORTRAIT


    val itemsChange: Event<List<MenuItem>> = Event()
    /**
     * Fires when the list differs or when any new item carries needToForce, so a forced refresh
     * notifies subscribers even when the rebuilt list compares equal.
     */
    var items by Delegates.observable(listOf<MenuItem>()) { _, old, new ->
        if (old != new || new.any { it.needToForce }) {
            Logger.debug("items: " +
                old.joinToString(", ") { it.title } +
                " => " +
                new.joinToString(", ") { it.title }
            )

            itemsChange.trigger(new)
            // Menu open is tracked only on the empty-to-filled transition, such as the first
            // refresh after dispose or receiveVideoMetadata cleared the list, and only in portrait
            // or with the tablet overlay active.
            if (old.isEmpty() && new.isNotEmpty() && (orientation == Configuration.ORIENTATION_PORTRAIT || modulesProvider.uiService.tabletOverlayActive)) {
                modulesProvider.analyticOverlayService.trackMenuOpen()
            }
        }
    }

    /**
     * Index of the tab actually shown, with -1 meaning none yet; handleTabSelection and the
     * actualIndex setter write it, and getMenuItemSelected reads it.
     */
    private var _actualIndex = -1

    // the setter only moves _actualIndex; the exposed value keeps its initial one
    var actualIndex: Int = -1
        private set(value) {
            // Assignments are ignored while the list is empty, so _actualIndex keeps its value.
            if (value != _actualIndex && items.isNotEmpty()) {
                _actualIndex = value
            }
        }

    /**
     * Fires with the new index after the click analytics and before handleTabSelection runs.
     */
    val indexSelectedChange = Event<Int?>()

    /**
     * Set by refresh the first time a commentary tab exists in portrait, and cleared only in
     * dispose.
     */
    private var commentaryOpenTracked = false  // flag per tracciare se è già stato inviato

    /**
     * Only real changes act, so reassigning the same index does not rerun plugin presentation or
     * tracking.
     */
    var indexSelected: Int? by Delegates.observable<Int?>(null) { _, old, new ->
        if (old != new) {
            Logger.debug("indexSelected moving from ${old} to ${new}")


            //traccio il click del menu
            var item: MenuItem? = null
            // An end-of-play click is tracked only when leaving index 0 after end of play, where
            // refresh places the EOP tab, and only if the metadata has a switch list.
            if (old == 0 && modulesProvider.endOfPlayModule.hasReachedEoP) {
                val videoList = videoMetadata?.videoLists?.firstOrNull {
                    it.behaviour == VideoListBehaviour.switch_
                }
                if (videoList != null) {
                    new?.let {
                        items.getOrNull(it)?.let {
                            modulesProvider.analyticsDispatcher.trackEOPMenuItemClick(it.analyticsTag)
                        }
                    }
                }
            }

            new?.let {
                items.getOrNull(it)?.let { item ->
                    if (item.type == MenuItemType.HIGHLIGHTS) {
                        // Uses the last replayed alert value and treats no value yet as false.
                        val isHighlightsAlertActive = modulesProvider.highlightsModule.highlightsAlertFlow.replayCache.lastOrNull() ?: false
                        if (isHighlightsAlertActive) {
                            modulesProvider.analyticsDispatcher.trackHighlightsPromotionClick()
                        }
                    }

                }
            }

            indexSelectedChange.trigger(new)
            // item is looked up again from the new index and passed on; for null or out-of-range
            // indexes it stays null and handleTabSelection falls back to its own lookup.
            item = null

            new?.let {
                item = items.getOrNull(it)
            }
            handleTabSelection(new, item)
        }
    }

    /**
     * Compares against _actualIndex rather than the observer's old value, so the plugin dismissed
     * is the one last shown, even when this is called directly.
     */
    fun handleTabSelection(index: Int?, itemModel: MenuItem?) {
        if (index == null){ return }
        val actualIndex = _actualIndex
        // An out-of-range index with no item given ends the call without touching _actualIndex.
        val item = itemModel ?: items.getOrNull(index)
        item ?: return

        var eopItemBeforeIsSelected = false
        // Always runs because the Int is non-null; getOrNull turns -1 into null, so the first
        // selection sets no EOP flag and dismisses nothing.
        actualIndex?.let { actualIndex ->

            val itemBefore = items.getOrNull(actualIndex)
            if (itemBefore?.type == MenuItemType.EOP) {
                eopItemBeforeIsSelected = true
            }

            // Dismissing only when the index changes keeps a reselected tab from tearing down its
            // own plugin.
            if (actualIndex > -1 && actualIndex != index) {
                val itemToDismiss = items.getOrNull(actualIndex)
                itemToDismiss?.plugin?.definition?.lifecycleListener?.onPluginDismiss()
            }
        }

        // Set before presenting, so later calls compare against the tab now shown.
        _actualIndex = index
        item.plugin?.definition?.lifecycleListener?.onPluginPresent()

        //track menu item click
        if (items.isNotEmpty() && items.size > index) {
            items.getOrNull(index)?.let { menuItemModel ->
                if (eopItemBeforeIsSelected == false) {
                    modulesProvider.analyticOverlayService.trackMenuItemClick(menuItemModel)
                }
                modulesProvider.analyticOverlayService.overlayTrackEvents(menuItemModel, false)
            }
        }

        // Selecting the highlights tab reports a user interaction to the highlights module.
        if (item.type == MenuItemType.HIGHLIGHTS) {
            modulesProvider.highlightsModule.onUserInteraction()
        }

    }

    /**
     * Track name parsed in refresh from the first contextual push item, or null when there is
     * none; subscribers hear only of real changes.
     */
    var xrayTrackName: String? by Delegates.observable<String?>(null) { _, old, new ->
        if (old != new) { xrayTrackNameChange.trigger(new) }
    }
    val xrayTrackNameChange = Event<String?>()

    /**
     * Each signal schedules a full refresh on the main looper after 500 ms; changes to plugins
     * other than menu panels are ignored.
     */
    private val pluginManagerSignalListener = object : IPluginListener {
        override fun collectionChanged() {
            Handler(Looper.getMainLooper()).postDelayed({ refresh() }, 500)
        }
        override fun pluginChanged(plugin: Plugin) {
            if (plugin is MenuPanelPlugin) {
                Handler(Looper.getMainLooper()).postDelayed({ refresh() }, 500)
            }
        }
        override fun orientationChanged() {
            Handler(Looper.getMainLooper()).postDelayed({ refresh() }, 500)
        }
    }

    init {
        // A refresh is forced when the video lists differ between old and new metadata, which
        // marks the rebuilt video-list tabs needToForce.
        addDisposable(modulesProvider.videoMetadataService.videoMetadataChange.subscribe {
            videoMetadata = it.second
            val wasChanged = it.first?.videoLists != it.second?.videoLists
            refresh(force =  wasChanged )
        })

        addDisposable(modulesProvider.pushService.overlayTrackMenu.dataChange.subscribe {
            refresh()
        })

        // Registered with this service as owner, and dispose also unsubscribes it by that owner.
        addDisposable(modulesProvider.pushService.timelineEnabledChanged.subscribeCompletion(this) {
            refresh()
        })

        addDisposable(modulesProvider.pushService.commentaryItemsChange.subscribe {
            refresh()
        })


        addDisposable(modulesProvider.multistreamService.videoListModelChange.subscribe {
            refresh()
        })

        // Only orientation and analytics are updated here; the list is not rebuilt.
        addDisposable(modulesProvider.activityService.onConfigurationChanged.subscribe {
            orientation = it.orientation
            trackAnalytics()
        })

        addDisposable(modulesProvider.uiService.menuVisibilityChange.subscribe {
            // Without a current configuration the event is dropped, close tracking included.
            val configuration = modulesProvider.activityService.getCurrentConfiguration() ?: return@subscribe
            orientation = configuration.orientation
            if (it) {
                trackAnalytics()
            } else {
                modulesProvider.analyticOverlayService.trackClose()
            }
        })

        addDisposable(modulesProvider.endOfPlayModule.hasReachedEoPChange.subscribe {
            // Passing the reached flag lets refresh jump to the EOP tab at index 0 once it exists.
            refresh(hasReachEoP = it)
        })

        addDisposable(modulesProvider.endOfPlayModule.videoListModelChange.subscribe {
            // The refresh is posted to the main handler instead of running inside the event
            // callback.
            DivaHandlers.main.post {
                refresh(hasReachEoP = modulesProvider.endOfPlayModule.hasReachedEoP)
            }
        })

        // Paired with unregisterListener in dispose.
        modulesProvider.activityService.divaFragment.pluginManager.signalsListener.registerListener(pluginManagerSignalListener)

        // Collection is tied to the fragment's lifecycle and cancelled on dispose, and each value
        // switches to Main before rebuilding the menu.
        highlightsJob = modulesProvider.fragment.lifecycleScope.launch {
            modulesProvider.highlightsModule.highlightsAvailableFlow.collect {
                withContext(Dispatchers.Main){
                    refresh()
                }
            }
        }

    }

    val isHighlightMode: Boolean
        get() {
            return modulesProvider.highlightsModule.isHighlightMode
        }

    /**
     * Falls back to actualIndex when nothing is selected, and to 0 when that is negative; with no
     * highlights tab indexOfFirst gives -1, so the result is false.
     */
    val isHighlightMenuSelected: Boolean
        get() {

            val index =  modulesProvider.menuService.indexSelected ?: if (modulesProvider.menuService.actualIndex >= 0) modulesProvider.menuService.actualIndex else 0
            val highlightIndex = items.indexOfFirst { it.type == MenuItemType.HIGHLIGHTS }

            return highlightIndex == index
        }

    fun receiveVideoMetadata(old: VideoMetadataClean?, new: VideoMetadataClean) {
        this.videoMetadata = new
        // Clearing first makes the following refresh an empty-to-filled change, so menu open
        // tracking can fire again after a restart.
        if (modulesProvider.videoMetadataService.needToRestart) {
            items = listOf()
            refresh()
        }
    }

    /**
     * Uses indexSelected or 0 and returns early for -1 or out of range, which also covers an empty
     * list; orientations other than portrait and landscape do nothing.
     */
    private fun trackAnalytics() {
        val currentTab = indexSelected ?: 0
        if (currentTab == -1 || currentTab >= items.size) return
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                val item = items[currentTab]
                modulesProvider.analyticOverlayService.trackMenuOpen()
                modulesProvider.analyticOverlayService.openOverlay(item)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                modulesProvider.analyticOverlayService.trackClose()
            }
            else -> {}
        }
    }


    override fun dispose() {
        // Emptied before itemsChange is disposed, so subscribers still receive the empty list.
        items = listOf()
        itemsChange.dispose()
        indexSelectedChange.dispose()
        highlightsJob?.cancel()
        modulesProvider.pushService.timelineEnabledChanged.unsubscribe(this)
        modulesProvider.activityService.divaFragment.pluginManager.signalsListener.unregisterListener(pluginManagerSignalListener)
        handlers.dispose()
        commentaryOpenTracked = false  // reset del flag
        super.dispose()
    }

    /**
     * Rebuilds every tab from current state on each call; hasReachEoP selects the EOP tab
     * afterwards and force marks video-list tabs needToForce.
     */
    fun refresh(hasReachEoP: Boolean = false, force: Boolean = false) {

        // COMMENTARY TRACK CHECK
        val commentaryOpen = items.firstOrNull { it.type == MenuItemType.COMMENTARY_OVERLAY }
        if (commentaryOpen != null) {
            if (modulesProvider.activityService.currentOrientation == ActivityService.DisplayOrientation.PORTRAIT) {
                if (!commentaryOpenTracked) {
                    commentaryOpenTracked = true
                    modulesProvider.analyticsDispatcher.trackCommentaryOpen()
                }
            }
        }

        Logger.debug("MENU REFRESH")

        // Orientation is updated first so the items observer and the overlay opening below see the
        // current value.
        modulesProvider.activityService.getCurrentConfiguration()?.let {
            orientation = it.orientation
        }

        // Contextual items never become tabs; the first one supplies the track name and is opened
        // directly as an overlay with the second flag set.
        val contextual = modulesProvider.pushService.overlayTrackMenu.data?.firstOrNull { it.mode == HARItemMode.CONTEXTUAL }
        xrayTrackName = contextual?.let { HARItemUtils.parseTrackName(it.navigationLink) }

        modulesProvider.pushService.overlayTrackMenu.data?.firstOrNull { it.mode == HARItemMode.CONTEXTUAL }?.let {
            val item =  MenuItem(
                id = it.id,
                title = it.title,
                analyticsTag = it.trackingId,
                type = MenuItemType.DATA_OVERLAY,
                navigationLink = it.navigationLink,
                pollingInterval = 0.toLong()
            )

            modulesProvider.analyticOverlayService.openOverlay(item, true)
        }

        // Missing metadata or capabilities count as enabled, so only an explicit false hides the
        // data tabs.
        val isDataPanelsEnabled = videoMetadata?.capabilities?.dataPanels ?: true
        val dataItems = if (isDataPanelsEnabled) {
            modulesProvider.pushService.overlayTrackMenu.data?.mapNotNull {
                if (it.mode == HARItemMode.CONTEXTUAL) { return@mapNotNull null }
                MenuItem(
                    id = it.id,
                    title = it.title,
                    analyticsTag = it.trackingId,
                    type = MenuItemType.DATA_OVERLAY,
                    navigationLink = it.navigationLink,
                    pollingInterval = 0.toLong()
                )
            } ?: listOf()
        } else {
            listOf()
        }

        // Needs end of play reached and a non-null first entry in the module's video list model.
        val isEopAvailable = modulesProvider.endOfPlayModule.hasReachedEoP &&
                                modulesProvider.endOfPlayModule.videoListModel?.firstOrNull() != null

        val eopElement = if (isEopAvailable == false) {
            listOf()
        } else {
            val title = modulesProvider.configuration.dictionary.getTranslation("diva_eop_recommendation_title")
            // Prefers a recommended switch list, then any switch list; the tab's analytics tag
            // falls back to a fixed id when neither exists.
            val videoList = videoMetadata?.videoLists?.firstOrNull { it.isRecommended && it.behaviour == VideoListBehaviour.switch_ }
                ?: videoMetadata?.videoLists?.firstOrNull { it.behaviour == VideoListBehaviour.switch_ }

            val id = videoList?.id ?: "eop_recommended_videolist"
            listOf(
                MenuItem(id = "d3_eop_recommended", title = title, analyticsTag = id, type = MenuItemType.EOP, navigationLink = "", pollingInterval = 0.toLong(), videoList = videoList)
            )
        }

        // Highlights and EOP tabs never appear together, and EOP takes precedence.
        val highlightElement = if (modulesProvider.highlightsModule.highlightsAvailableFlow.value && isEopAvailable == false ) {
            val title = modulesProvider.configuration.dictionary.getTranslation("diva_videolist_title_highlights")
            listOf(
                MenuItem(id = "highlights", title = title, analyticsTag = "highlights", type = MenuItemType.HIGHLIGHTS, navigationLink = "", pollingInterval = 0.toLong(), videoList = null)
            )

        } else
            listOf()

        val multstreamLabel = MultistreamService.videoListFrom(videoMetadata)?.menu ?: ""
        var multistreamAdded = false
        // Each list needs a menu label, and the EOP's own list is skipped so it is not shown
        // twice. All multistream lists collapse into one tab built from the first of them, and
        // only when MultistreamService yields a non-empty menu; other lists need a feed URL.
        // Example: Live (multistreamSwitch), Cams (multistreamMultiview) and More (feed set) give
        // a MULTISTREAM tab titled Live and a VIDEO_LIST tab D3_videolist_More.
        val videoListsItems = videoMetadata?.videoLists?.mapNotNull {
            if (it.menu.isNotEmpty() == false)
                return@mapNotNull null
            else if(isEopAvailable && it == eopElement.firstOrNull()?.videoList)
                return@mapNotNull null
            else if (it.behaviour in listOf(VideoListBehaviour.multistreamMultiview, VideoListBehaviour.multistreamSwitch)){
                if (multstreamLabel.isEmpty() || multistreamAdded) return@mapNotNull null
                multistreamAdded = true

                return@mapNotNull MenuItem(
                    id = "D3_multistream", title = it.menu, analyticsTag = it.id, type = MenuItemType.MULTISTREAM, navigationLink = "", pollingInterval = 0.toLong(), videoList = it
                )
            } else if (it.feedUrl.isEmpty() == false) {

                return@mapNotNull MenuItem(
                    id = "D3_videolist_${it.menu}", title = it.menu, analyticsTag = it.id, type = MenuItemType.VIDEO_LIST, navigationLink = "", pollingInterval = it.pollingInterval.toLong(), videoList = it, needToForce =  force
                )
            }
            else
                null
        } ?: listOf()

        val customDataPanels = videoMetadata?.customDataPanels

        // Panels without both a feed URL and a menu label are dropped.
        val customTabItems = customDataPanels?.mapNotNull {
            if (it.feedUrl.isEmpty() || it.menu.isEmpty())
                null
            else {
                MenuItem(
                    id = it.menu,
                    title = it.menu,
                    analyticsTag = it.id,
                    type = MenuItemType.CUSTOM_OVERLAY,
                    navigationLink = it.feedUrl,
                    pollingInterval = it.pollingInterval.toLong()
                )
            }
        } ?: listOf()

        // Unlike data panels, missing metadata counts as disabled here, and the push service must
        // also hold data.
        val isCommentaryEnabledVod = videoMetadata?.capabilities?.commentary ?: false

        // commentary also needs pushEngine.playByPlayCollectionEnabled or editorialCollectionEnabled
        val commentaryItem = if (isCommentaryEnabledVod && (modulesProvider.configuration.setting.pushEngine.playByPlayCollectionEnabled || modulesProvider.configuration.setting.pushEngine.editorialCollectionEnabled) && modulesProvider.pushService.hasData) {
            listOf(MenuItem(id = "d3_commentary", title = "diva_playbyplay", analyticsTag = "commentary", type = MenuItemType.COMMENTARY_OVERLAY, navigationLink = "", pollingInterval = 0.toLong()))
        } else
            listOf()

        // The ecommerce tab is hidden while highlight mode is on.
        val ecommerceItems = if (modulesProvider.configuration.setting.ecommerce.companionEnabled() && !isHighlightMode) {
            val eCommerceSettings = modulesProvider.configuration.setting.ecommerce
            listOf(
                MenuItem(
                    id = eCommerceSettings.wordTag,
                    title = eCommerceSettings.wordTag,
                    analyticsTag = eCommerceSettings.ecommerceId,
                    type = MenuItemType.ECOMMERCE,
                    navigationLink = eCommerceSettings.feedUrl,
                    pollingInterval = 0.toLong()
                )
            )
        } else {
            listOf()
        }

        val pluginManager = modulesProvider.activityService.divaFragment.pluginManager
        // Only visible menu-panel plugins that are MenuPanelPlugin instances become tabs, in the
        // order of the map's values.
        val plugins = pluginManager.plugins.plugins.values.filter { it.type == PluginType.MENU_PANEL && it.pluginVisibility() }.filterIsInstance<MenuPanelPlugin>().map { menuTab ->
            MenuItem(
                id = menuTab.pluginID,
                title = menuTab.definition.title,
                analyticsTag = menuTab.definition.analyticID,
                type = MenuItemType.PLUGGED, navigationLink = "",
                pollingInterval = 0,
                videoList = null,
                plugin = menuTab)
        }


        // Captured from the old list before it is replaced, so the selection can follow the same
        // item to its new position.
        val selectedItem = indexSelected?.let { items.getOrNull(it) }

        // Fixed tab order; EOP is always first when present, which the index-0 selections below
        // rely on.
        val orderedItems = eopElement + commentaryItem + highlightElement + plugins + dataItems + videoListsItems + ecommerceItems + customTabItems

        items = orderedItems

        if (selectedItem != null)
            // Example: the selected item sat at 2, an EOP tab is prepended and it is found at 3,
            // so indexSelected moves to 3; if it is gone, selection falls to 0. An unchanged index
            // triggers no observer action.
            indexSelected = items.indexOf(selectedItem).takeIf { it != -1 } ?: 0
        else {
            // Through the private setter this sets _actualIndex to 0 whenever the list is
            // non-empty, so the item below is always the first tab.
            actualIndex = 0
            if (items.isNotEmpty() && _actualIndex >= 0) {
                val item =  items[_actualIndex]

                // The first tab's overlay is opened through the 1000 ms throttle and only in
                // portrait.
                throttle.throttle(1000) {
                    if(orientation == Configuration.ORIENTATION_PORTRAIT)
                        modulesProvider.analyticOverlayService.openOverlay(item)
                }
            }
        }

        // Selects the EOP tab, which sits at index 0.
        if (hasReachEoP && isEopAvailable)
            indexSelected = 0

    }

    /**
     * Reads _actualIndex, clamping negatives to 0 and returning null past the end; for example, -1
     * with three tabs returns the first.
     */
    fun getMenuItemSelected(): MenuItem? {
        if (items.isEmpty()) { return null }
        var index = _actualIndex
        if( index <= 0 ) { index = 0 }
        if( index >= items.size ) { return null }
        return items[index]
    }

    /**
     * Runs later on the main handler, so items may have changed since the call; the first tab with
     * the id wins, and an unknown id does nothing.
     */
    fun selectFromID(id: String, tracking: Boolean = true) {
        DivaHandlers.main.post {
            val selectedItem = items.firstOrNull {
                it.id == id
            } ?: return@post
            // Changing indexSelected runs handleTabSelection; with tracking on, overlay events are
            // then sent for the picked item.
            indexSelected = items.indexOf(selectedItem)

            if (tracking) {
                modulesProvider.analyticOverlayService.overlayTrackEvents(selectedItem, false)
            }
        }
    }
}
