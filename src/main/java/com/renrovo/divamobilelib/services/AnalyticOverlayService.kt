/*
 * Turns overlay and menu open and close calls into paired analytics events sent through
 * analyticsDispatcher. Each open builds an AnalyticOverlayDataModel whose time_spent first holds
 * the start timestamp; closeOverlay later replaces it with the elapsed milliseconds and sends the
 * matching close event. The flags isOverlayOpen, isMenuOpen and isContextualOpen stop a second
 * open or close event from being sent before its counterpart. Contextual overlays are kept in
 * their own model, which is only sent when trackContextualOpen and trackContextualClose are
 * called. Callers switching overlays use overlayTrackEvents, which closes the current one before
 * opening the next.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.divacorelib.models.VideoListClean
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.models.AnalyticOverlayDataModel
import com.renrovo.divamobilelib.services.PushEngine.HARItemMode
import com.renrovo.divamobilelib.services.PushEngine.HARItemUtils
import com.renrovo.divamobilelib.services.PushEngine.OverlayTrackMenu
import com.renrovo.divamobilelib.ui.PlayerSizes

/**
 * analyticsDispatcher receives every event, uiService supplies the player size that can suppress
 * tracking, and activityService gives the device kind and orientation for menu visibility.
 */
class AnalyticOverlayService(
    var analyticsDispatcher: AnalyticsDispatcher,
    var uiService: UIService,
    var activityService: ActivityService) : DivaService() {

    /**
     * Model of the full overlay opened last, holding its start time until closeOverlay turns that
     * into a duration; closeOverlay sets it to null once it has been sent.
     */
    var overlayTrackLast: AnalyticOverlayDataModel? = null
    /**
     * Model of the last contextual overlay; trackContextualOpen and trackContextualClose reuse it
     * and only dispose clears it.
     */
    var contextualOverlayTrackLast: AnalyticOverlayDataModel? = null

    /**
     * isMenuOpen, isOverlayOpen and isContextualOpen record which open events were sent, so the
     * open and close methods emit each event once per pair.
     */
    var isMenuOpen = false
    var isOverlayOpen = false
    var isContextualOpen = false
    private var menuCouldBeVisible = false

    fun setMenuCouldBeVisible(couldBeVisible: Boolean) {
        this.menuCouldBeVisible = couldBeVisible
    }

    /**
     * True for a smartphone in portrait or for any other device in landscape; trackMenuEvents does
     * nothing when this is false.
     */
    fun getMenuCouldBeVisible(): Boolean {
        return ((Commons.Android.isSmartPhone(activityService.activity) && activityService.currentOrientation == ActivityService.DisplayOrientation.PORTRAIT)
                || (!Commons.Android.isSmartPhone(activityService.activity) && activityService.currentOrientation == ActivityService.DisplayOrientation.LANDSCAPE))
    }

    /**
     * Does nothing when the player is EMBEDDED_WINDOWED, so no model is stored and nothing is
     * sent.
     */
    fun openOverlay(item: MenuItem, isContextual: Boolean = false) {
        if (uiService.playerSize == PlayerSizes.EMBEDDED_WINDOWED) return
        val dataModel = AnalyticOverlayDataModel()
        dataModel.overlay_type = item.type
        if (item.type == MenuItemType.DATA_OVERLAY) {
            dataModel.overlay_id = this.getOverlayId(item)
        } else if (item.type == MenuItemType.COMMENTARY_OVERLAY) {
            // Commentary returns here, so it gets no id, template or mode; only its start time is set.
            dataModel.time_spent = System.currentTimeMillis().toInt()
            overlayTrackLast = dataModel
            trackCommentaryOpen()
            return
        } else {
            dataModel.overlay_id = this.getOverlayId(item)
        }
        if (item.type != MenuItemType.COMMENTARY_OVERLAY) {
            // Contextual opens use "mobileContextual"/"contextual"; all other opens use
            // "fullVideo"/"default".
            dataModel.overlay_template = if (isContextual) "mobileContextual" else "fullVideo"
            dataModel.overlay_mode = if (isContextual) "contextual" else "default"
        }
        // Start timestamp; closeOverlay subtracts it from the closing time.
        dataModel.time_spent = System.currentTimeMillis().toInt()
        // A contextual open is only stored here and is not sent until trackContextualOpen runs.
        if (isContextual)
            contextualOverlayTrackLast = dataModel
        else {
            overlayTrackLast = dataModel
            // overlayTrackLast is replaced even if trackOverlayOpen then skips sending because an
            // overlay is already marked open.
            this.trackOverlayOpen(dataModel)
        }
    }

    /**
     * Takes the first HAR item in CONTEXTUAL mode and opens it as a contextual DATA_OVERLAY; a
     * null list or no match leaves everything unchanged.
     */
    fun storeContextualData(overlayTrackMenu: OverlayTrackMenu){
        val contextualItem = overlayTrackMenu.data?.firstOrNull { item -> item.mode == HARItemMode.CONTEXTUAL }
        contextualItem?.let {item ->
            openOverlay(
                MenuItem(
                    item.id, item.title, item.trackingId, MenuItemType.DATA_OVERLAY, item.navigationLink,
                    0),
                true
            )
        }
    }

    /**
     * DATA_OVERLAY items use the track name parsed from navigationLink, or the title if parsing
     * returns null; other items use a non-blank analyticsTag, and otherwise the type's string
     * form.
     */
    private fun getOverlayId(item: MenuItem): String {
        var overlayId = item.type.toString()

        if (item.type == MenuItemType.DATA_OVERLAY)
            overlayId = HARItemUtils.parseTrackName(item.navigationLink) ?: item.title
        else if (item.analyticsTag.isNotBlank())
            overlayId = item.analyticsTag

        return overlayId
    }

    private fun trackOverlayOpen(dataModel: AnalyticOverlayDataModel) {
        if (isOverlayOpen) return
        analyticsDispatcher.trackOverlayOpen(dataModel)
        isOverlayOpen = true
    }

    fun trackCommentaryOpen() {
        if (isOverlayOpen) return
        analyticsDispatcher.trackCommentaryOpen()
        isOverlayOpen = true
    }

    /**
     * Unlike the MenuItem overload, this skips the player size and isOverlayOpen checks and always
     * sends an open event; an empty id falls back to the list's menu.
     */
    fun openOverlay(videolist: VideoListClean?) {
        if (videolist == null)
            return
        val dataModel = AnalyticOverlayDataModel()
        dataModel.overlay_id = if (videolist.id.isEmpty()) videolist.menu else videolist.id
        dataModel.overlay_type = MenuItemType.VIDEO_LIST
        dataModel.overlay_template = "fullVideo"
        dataModel.overlay_mode = "default"
        dataModel.time_spent = System.currentTimeMillis().toInt()
        overlayTrackLast = dataModel
        analyticsDispatcher.trackOverlayOpen(dataModel)
        isOverlayOpen = true
    }

    fun closeOverlay() {
        // without a tracked overlay type the tracked model is reset instead of being closed
        if (overlayTrackLast == null || overlayTrackLast?.overlay_type == null) {
            overlayTrackLast = AnalyticOverlayDataModel()
        } else {
            // Example: opened at 1000 and closed at 4500 gives time_spent 3500.
            val closignDate = System.currentTimeMillis().toInt()
            // overlayTrackLast is non-null in this branch because of the check above.
            val overlayTimeSpent = closignDate - overlayTrackLast!!.time_spent
            overlayTrackLast?.time_spent = overlayTimeSpent
            if (overlayTrackLast?.overlay_type == MenuItemType.COMMENTARY_OVERLAY) {
                this.trackCommentaryClose(overlayTimeSpent)
                // Clearing the model means a repeated closeOverlay takes the reset branch and
                // sends nothing.
                overlayTrackLast = null
            } else {
                this.trackOverlayClose(overlayTrackLast!!)
                overlayTrackLast = null
            }
        }
    }

    fun trackMenuItemClick(item: MenuItem) {
        val overlayId = this.getOverlayId(item)
        this.analyticsDispatcher.trackMenuItemClick(overlayId)
    }

    /**
     * Closes the overlay before the menu, so the overlay's close event goes out first.
     */
    fun trackClose() {
        this.closeOverlay()
        this.closeMenu()
    }

    fun trackOverlayClose(dataModel: AnalyticOverlayDataModel) {
        // isOverlayOpen is cleared before dispatching, so a second call sends nothing.
        if (!isOverlayOpen) return
        isOverlayOpen = false
        analyticsDispatcher.trackOverlayClose(dataModel)
    }

    /**
     * Needs a stored contextual model; without one the flag stays false and nothing is sent.
     */
    fun trackContextualOpen(){
        if (isContextualOpen) return
        if (contextualOverlayTrackLast != null) {
            analyticsDispatcher.trackOverlayOpen(contextualOverlayTrackLast!!)
            isContextualOpen = true
        }
    }

    fun trackContextualClose(){
        if (!isContextualOpen) return
        if (contextualOverlayTrackLast != null) {
            analyticsDispatcher.trackOverlayClose(contextualOverlayTrackLast!!)
            isContextualOpen = false
        }
    }

    /**
     * Integer division drops the remainder: 3500 ms is sent as "3" and 999 ms as "0".
     */
    fun trackCommentaryClose(millisecondsSpent: Int) {
        val commentarySpentSec = millisecondsSpent / 1000
        if (!isOverlayOpen) return
        isOverlayOpen = false
        analyticsDispatcher.trackCommentaryClose(commentarySpentSec.toString())
    }

    /**
     * Closing first clears isOverlayOpen, so the new open event is not blocked by the previous
     * overlay.
     */
    fun overlayTrackEvents(item: MenuItem, isContextual: Boolean = false) {
        this.closeOverlay()
        this.openOverlay(item, isContextual)
    }

    /**
     * Works as a toggle when the menu could be visible: it opens a closed menu that has items, and
     * closes an open menu together with its overlay.
     */
    fun trackMenuEvents(items: List<MenuItem>){
        when {
            getMenuCouldBeVisible() && !isMenuOpen && items.isNotEmpty() -> trackMenuOpen()
            getMenuCouldBeVisible() && isMenuOpen -> {
                this.closeOverlay()
                closeMenu()
            }
        }
    }

    /**
     * Behaves the same as trackMenuClose.
     */
    fun closeMenu() {
        if (isMenuOpen) {
            analyticsDispatcher.trackMenuClose()
            isMenuOpen = false
        }
    }

    fun closeContextualOverlay(){
        if (contextualOverlayTrackLast != null) {
            trackContextualClose()
        }
    }

    /**
     * The click events are sent every time and no flag is checked.
     */
    fun trackMenuCloseClick() {
        analyticsDispatcher.trackMenuCloseClick()
    }

    fun trackMenuClick() {
        analyticsDispatcher.trackMenuClick()
    }

    fun trackMenuOpen() {
        if (!isMenuOpen) {
            analyticsDispatcher.trackMenuOpen()
            isMenuOpen = true
        }
    }

    fun trackMenuClose() {
        if (isMenuOpen) {
            analyticsDispatcher.trackMenuClose()
            isMenuOpen = false
        }
    }

    /**
     * Only the stored models are cleared here.
     */
    override fun dispose() {
        super.dispose()
        overlayTrackLast = null
        contextualOverlayTrackLast = null
    }
}
