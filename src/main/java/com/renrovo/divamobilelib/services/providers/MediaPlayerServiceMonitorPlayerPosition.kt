/*
 * Emits the player's current time at once and then every 500 ms until the collecting coroutine is
 * cancelled.
 */
package com.renrovo.divamobilelib.services.providers

import com.renrovo.divamobilelib.services.BasicExoPlayer
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

internal suspend fun FlowCollector<Long>.monitorPlayerPosition(player: BasicExoPlayer){
    val pollInterval = 500L
    while (coroutineContext.isActive){
        emit(player.currentTime)
        // delay also throws on cancellation, which ends the loop.
        delay(pollInterval)
    }
}
