/*
 * Producer body that forwards Chromecast position callbacks into the flow channel while the
 * service is in Chromecast mode, and unregisters the callback when the flow closes.
 */
package com.renrovo.divamobilelib.services.providers

import com.renrovo.divamobilelib.services.ChromecastPlayer
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Long>.monitorChromeCastPlayerPosition(player: ChromecastPlayer, service: MediaPlayerService){
    val chromecastCbk = object : ChromecastPlayer.ChromecastCallback {
        override fun onPositionReceived(currentPosition: Long) {
            if (service.chromecastMode) {
                // trySend never suspends inside the callback, so a value is dropped if the channel
                // is full or closed.
                trySend(currentPosition)
            }
        }
    }
    player.addListener(chromecastCbk)
    awaitClose {
        player.removeListener(chromecastCbk)
    }
}
