/*
 * Decides whether the player's control layer is shown, exposing changes through visibleChange.
 * bind subscribes to UI, media-player and Chromecast events that all lead to refresh, which reads
 * the current service state and sets visible. interactionOn and interactionOff set the two user
 * flags that refresh falls back on. refresh does nothing until bind has supplied a provider, and
 * dispose drops the subscriptions, queued timers and provider.
 */
package com.renrovo.divamobilelib.ui

import com.renrovo.divacorelib.models.State
import com.renrovo.divamobilelib.events.Disposable
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.extensions.obsEvent
import com.renrovo.divamobilelib.services.ChromecastConnectionState
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import kotlin.properties.Delegates

class ControlLayerVisibility : Disposable {
    var modulesProvider: DivaModulesProvider? = null
    val handlers = DivaHandlers()

    var disposables = listOf<Disposable>()

    /**
     * Writing either flag re-runs refresh, so interactionOn and interactionOff update visible at
     * once.
     */
    var interaction by Delegates.observable(false) { _, _, _ -> refresh() }

    var wanted by Delegates.observable(false) { _, _, _ -> refresh() }

    var visibleChange = Event<Boolean>()
    var visible by Delegates.obsEvent(false, visibleChange)

    fun bind(modulesProvider: DivaModulesProvider) {
        this.modulesProvider = modulesProvider

        // visibleChange is listed with the subscriptions so dispose tears it down too.
        disposables = listOf(
                visibleChange,
                modulesProvider.uiService.vrModeChanged.subscribe { refresh() },
                modulesProvider.mediaPlayerService.stateChanged.subscribe { (_, after) ->
                    if (after != State.PLAYING && after != State.PAUSED)
                        interactionOn()
                },
                modulesProvider.chromecastService.connectionStateChange.subscribe { refresh() },
                modulesProvider.uiService.enhancedTimelineDetailsVisibilityChangeEvent.subscribe { refresh() },
                modulesProvider.uiService.tvSeekarFocusedChangeEvent.subscribe { refresh() })
    }

    /**
     * Checks run in priority order: an error, VR mode or any Chromecast state but DISCONNECTED
     * hides; timeline details or seekbar focus shows. Otherwise, while playing, the short-lived
     * interaction flag decides, else wanted does, so paused controls stay until interactionOff.
     */
    fun refresh() {
        val modulesProvider = modulesProvider ?: return
        if (modulesProvider.errorService.error != null) {
            visible = false
            return
        }
        if (modulesProvider.uiService.vrMode) {
            visible = false
            return
        }
        if (modulesProvider.chromecastService.connectionState != ChromecastConnectionState.DISCONNECTED) {
            visible = false
            return
        }
        if (modulesProvider.uiService.enhancedTimelineDetailsVisibility) {
            visible = true
            return
        }
        if (modulesProvider.uiService.tvSeekarFocused) {
            visible = true
            return
        }
        visible = if (modulesProvider.mediaPlayerService.state != State.PLAYING) {
            wanted
        } else {
            interaction
        }
    }

    fun interactionOn() {
        wanted = true
        interaction = true
        // Clearing queued callbacks first leaves only the newest 3-second expiry, so repeated
        // calls extend the window.
        handlers.removeCallbacksAndMessages()
        // The interaction flag expires after 3 seconds
        handlers.main.postDelayed({ interaction = false }, 3000)
    }

    fun interactionOff() {
        wanted = false
        interaction = false
        handlers.removeCallbacksAndMessages()

        refresh()
    }

    override fun dispose() {
        disposables.forEach { it.dispose() }
        // Emptying the list keeps a second dispose from disposing the same items again.
        disposables = listOf()
        handlers.removeCallbacksAndMessages()

        modulesProvider = null
    }
}
