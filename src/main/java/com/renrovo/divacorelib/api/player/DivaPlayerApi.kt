/*
 * Player API that starts READY: PlayerCallback listeners live in callbackListener, while commands
 * go through a single-slot DivaApiAction, so each sendPlayerCommand reaches the latest
 * receivePlayerCommand handler at once, or is dropped if none is set.
 */
package com.renrovo.divacorelib.api.player

import com.renrovo.divacorelib.api.common.DivaApiAction
import com.renrovo.divacorelib.api.common.DivaApiBase
import com.renrovo.divacorelib.api.common.DivaApiState
import com.renrovo.divacorelib.utils.CallbackListener
import com.renrovo.divacorelib.utils.ICallbackRegister
import kotlinx.coroutines.CoroutineScope

/**
 * Listeners can be registered directly on this class,
 * or through its instance of CallbackListener<T>
 */

class DivaPlayerApi internal constructor(
    scope: CoroutineScope
) : ICallbackRegister<PlayerCallback>, DivaApiBase(scope, "PlayerApi", DivaApiState.READY) {
    val callbackListener = CallbackListener<PlayerCallback>()
    private val command = DivaApiAction<PlayerCommands>()

    fun receivePlayerCommand(callback: (PlayerCommands) -> Unit) {
        command.registerCallback(callback)
    }

    fun sendPlayerCommand(playerCommand: PlayerCommands) {
        command.doImmediately(playerCommand)
    }

    override fun registerListener(listener: PlayerCallback)        = callbackListener.registerListener(listener)
    override fun unregisterListener(listener: PlayerCallback)      = callbackListener.unregisterListener(listener)
    override fun removeAllListeners() =  callbackListener.removeAllListeners()

    override fun dispose() {
        callbackListener.removeAllListeners()
        command.dispose()
        // Runs after clearing listeners and the handler, returning the state to READY and emitting
        // a change only if it differed.
        super.dispose()
    }
}
