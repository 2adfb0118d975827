/*
 * Picks at most one shop item to show at a time and handles the user opening it. The video id, the
 * pushed item list, goal alert visibility, VR mode and settings each rerun currentItemUpdate when
 * their value changes. That method takes the first item whose id is not yet in the blacklist, adds
 * its id to the blacklist and schedules dismiss after the item's display duration. bind in the
 * companion connects these fields to engine events and returns the subscriptions for the caller to
 * dispose. open either launches the item's URL or appends an entry to clickedItems.
 */
package com.renrovo.divamobilelib.services

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.ContextCompat

import com.renrovo.divacorelib.models.EcommerceClean
import com.renrovo.divamobilelib.DivaEngine
import com.renrovo.divamobilelib.events.Disposable
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.extensions.obsEvent
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.services.PushEngine.ActionType
import com.renrovo.divamobilelib.services.PushEngine.ShopData
import com.renrovo.divamobilelib.utils.DivaHandlers

import kotlin.properties.Delegates

class ECommerceService(val context: Context) : DivaService() {
    val handlers = DivaHandlers()

    /**
     * Changing to a different id starts a selection pass; an empty string means there is no video,
     * and open logs an error for companion items in that case.
     */
    var videoId: String by Delegates.observable("") {
        _, v1, v2 ->
        if (v1 != v2) currentItemUpdate()
    }

    private var availableItems:List<ShopData> by Delegates.observable(listOf()) {
        _, v1, v2 ->
        if (v1 != v2) currentItemUpdate()
    }

    /**
     * While this or vrEnable is true, currentItemUpdate clears any shown item instead of picking a
     * new one.
     */
    private var goalAlertVisible:Boolean by Delegates.observable(false) {
        _, v1, v2 ->
        if(v1 != v2) currentItemUpdate()
    }
    private var vrEnable:Boolean by Delegates.observable(false) {
        _, v1, v2 ->
        if(v1 != v2) currentItemUpdate()
    }
    var settings: EcommerceClean? by Delegates.observable<EcommerceClean?>(null) {
        _, v1, v2 ->
        if(v1 != v2) currentItemUpdate()
    }

    /**
     * Ids that have already been shown. This is a plain var, so changing it does not start a
     * selection pass. It is cleared by resetBlackList after a seek when showNotificationsOnce is
     * false.
     */
    var blacklist: List<String> = listOf()

    val currentItemChange = Event<ShopData?>()
    var currentItem by Delegates.obsEvent<ShopData?>(null, currentItemChange)

    val clickedItemsChange = Event<List<ECommerceClickedItem>>()
    var clickedItems by Delegates.obsEvent(listOf<ECommerceClickedItem>(), clickedItemsChange)

    init {
        disposables.addAll(listOf(currentItemChange, clickedItemsChange, handlers))

        disposables.addAll(listOf(
                currentItemChange.subscribe(true) { data ->
                    Logger.debug("current: $data")
                },
                clickedItemsChange.subscribe(true) { clickedItems ->
                    Logger.debug("clicked items: $clickedItems")
                }
        ))
    }

    fun open() {
        val currentItem = this.currentItem ?: return
        when (currentItem.actionType) {
            ActionType.external -> {
                val uri: Uri = Uri.parse(currentItem.actionUrl)

                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ContextCompat.startActivity(context, intent, null)
            }
            ActionType.companion -> {
                if(videoId == "") {
                    Logger.error("item clicked with no video id $currentItem")
                    return
                }
                // The += builds a new list and assigns it, so the delegate receives a changed
                // value; extId must not be null here.
                clickedItems += ECommerceClickedItem(videoId, currentItem.extId!!)
            }
            else -> {}
        }
    }

    fun dismiss() {
        // Cancels any pending auto-dismiss before clearing, so an old timer cannot later remove a
        // newer item.
        handlers.main.removeCallbacksAndMessages(null)
        this.currentItem = null
    }

    fun currentItemUpdate() {
        if (goalAlertVisible || vrEnable) {
            dismiss()
            return
        }
        // A shown item stays until it is dismissed or invalidated. Clearing it does not by itself
        // pick the next item; that waits for the next observed change.
        if(currentItem != null) return

        // Example: with items a, b and c and a blacklist of [a], filtered is [b, c]. b becomes
        // current and the blacklist becomes [a, b], so the next pass after b is dismissed picks c.
        val filtered = availableItems.filter { !blacklist.contains(it.id) }
        val current = filtered.firstOrNull()
        this.currentItem = current
        if (current != null) {
            blacklist = blacklist + current.id
            val delay = current.displayDuration
            // A duration of zero or less keeps the item until something else dismisses or
            // invalidates it.
            if (delay > 0) {
                handlers.main.postDelayed({
                    this.dismiss()
                }, delay)
            }
        }
    }

    fun currentInvalidate(){
        this.currentItem = null
    }

    fun resetBlackList(){
        this.blacklist = listOf()
    }

    companion object {
        fun bind(engine: DivaEngine, eCommerceService: ECommerceService): List<Disposable> {
            // In highlight mode nothing is subscribed and settings stay unset.
            if (engine.modulesProvider.highlightsModule.isHighlightMode) return emptyList()
            eCommerceService.settings = engine.configuration.setting.ecommerce

            return listOf<Disposable>(
                    engine.modulesProvider.videoMetadataService.videoMetadataChange.subscribe(true) { (_, current) ->
                        eCommerceService.videoId = current?.videoId ?: ""
                    },
                    engine.modulesProvider.mediaPlayerService.seekRequest().subscribe(true) {
                        //when show notifications once is set to false, seeking resets the blacklist
                        if(engine.modulesProvider.eCommerceService.settings?.showNotificationsOnce == false){
                            engine.modulesProvider.eCommerceService.resetBlackList()
                        }
                    },
                    engine.modulesProvider.pushService.eCommerceItemsChange.subscribe(true) { items ->
                        eCommerceService.availableItems = items
                    },
                    engine.modulesProvider.alertsService.currentPbpChange.subscribe(true) { (_, current) ->
                        eCommerceService.goalAlertVisible = (current != null)
                    },
                    engine.modulesProvider.uiService.vrModeChanged.subscribe(true) {vrModeEnable ->
                        eCommerceService.vrEnable = vrModeEnable
                    }
            )
        }
    }
}
