/*
 * Tracks the Cast connection and keeps the cast player's title current. receiveSettings starts it:
 * once a non-empty receiver id resolves, it registers the cast state listener and sets enabled.
 * The listener then maps each cast state onto connectionState, which fires connectionStateChange.
 * While connected, score and metadata changes rebuild the title and push it to the chromecast
 * player. All CastContext access goes through safeContext, so an unavailable shared instance makes
 * each operation a no-op.
 */
package com.renrovo.divamobilelib.services

import android.content.Context

import com.renrovo.divacorelib.models.VideoCastClean
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.extensions.obsEvent
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.Misc
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener

import kotlin.properties.Delegates

class ChromecastService(val context: Context, val modulesProvider: DivaModulesProvider) : DivaService() {
    val enabledChange  = Event<Boolean>()
    /**
     * Assigning enabled or connectionState fires its matching event through obsEvent; enabled
     * starts false and only receiveSettings sets it true.
     */
    var enabled : Boolean           by Delegates.obsEvent(false, enabledChange)
    val connectionStateChange = Event<ChromecastConnectionState>()
    var connectionState : ChromecastConnectionState     by Delegates.obsEvent(ChromecastConnectionState.DISCONNECTED, connectionStateChange)
    private val castStateListener = CastStateListener {
        when (it) {
            // Both states count as disconnected, and any session still reported as connected is
            // then ended.
            CastState.NO_DEVICES_AVAILABLE, CastState.NOT_CONNECTED -> {
                connectionState = ChromecastConnectionState.DISCONNECTED
                // End any session that is still connected
                val castCtx = safeContext() ?: return@CastStateListener
                val session = castCtx.sessionManager.currentCastSession
                if (session != null && session.isConnected) {
                    castCtx.sessionManager.endCurrentSession(true)
                }
            }
            CastState.CONNECTING -> {
                connectionState = ChromecastConnectionState.CONNECTING
            }
            CastState.CONNECTED -> {
                // The title is sent before connectionState becomes CONNECTED, so the player
                // already has it when connectionStateChange subscribers run.
                updateTitle()
                connectionState = ChromecastConnectionState.CONNECTED
            }
        }
    }

    fun background() {}
    fun foreground() {}
    fun isChromecastMode(): Boolean = connectionState == ChromecastConnectionState.CONNECTED

    init {
        // Both subscriptions go through addDisposable and are released by super.dispose; changes
        // outside chromecast mode are ignored.
        addDisposable(modulesProvider.pushService.scoreChange.subscribe { _ ->
            if (isChromecastMode())
                updateTitle()
        })

        addDisposable(modulesProvider.videoMetadataService.videoMetadataChange.subscribe { _ ->
            if (isChromecastMode())
                updateTitle()
        })
    }

    fun receiveSettings(settings: VideoCastClean?) {
        if (settings == null) return
        val chromecastAppID = settings.chromecastAppID
        // An empty id leaves the service disabled with no listener registered.
        if (chromecastAppID.isNotEmpty() ) {
            val castCtx = safeContext() ?: return
            try { castCtx.setReceiverApplicationId( modulesProvider.stringResolverService.resolve(chromecastAppID)) }
            catch (_: Exception) {
                castCtx.setReceiverApplicationId("")
                return
            }
            castCtx.addCastStateListener(castStateListener)
            enabled = true
        }
    }

    private fun updateTitle() {
        val title = Misc.getVideoTitle(modulesProvider.configuration.setting, modulesProvider.videoMetadataService.videoMetadata, modulesProvider.pushService.scoreItem)
        modulesProvider.mediaPlayerService.chromecastPlayer.updateTitle(title)
    }

    fun disconnect() {
        // There is nothing to end unless receiveSettings has enabled casting.
        if (!enabled) return
        val castCtx = safeContext() ?: return
        castCtx.sessionManager?.endCurrentSession(true)
    }

    private fun safeContext(): CastContext? {
        val ctx = context ?: return null
        var castCtx: CastContext? = null
        // Any exception from getSharedInstance becomes null, which callers treat as nothing to do.
        try { castCtx = CastContext.getSharedInstance(ctx) }
        catch (_: Exception) { return null }
        return castCtx
    }

    override fun dispose() {
        super.dispose()
        // The listener is removed after super.dispose, and then both events are disposed.
        safeContext()?.removeCastStateListener(castStateListener)
        listOf(enabledChange, connectionStateChange).forEach {
            it.dispose()
        }
    }
}
