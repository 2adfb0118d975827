/*
 * Holds one ad's window in player time and keeps adActive in step with it. start opens the window
 * at the current time, receivePlayerTime checks each new time against it, and reset clears it.
 * adActive is set through obsEvent tied to adActiveChange, whose subscribers include a debug log.
 */
package com.renrovo.divamobilelib.services

import com.renrovo.divamobilelib.events.Disposable
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.extensions.obsEvent
import com.renrovo.divamobilelib.logging.Logger
import com.google.ads.interactivemedia.v3.api.Ad
import kotlin.properties.Delegates

// Tracks whether an ad is playing by comparing the player time with the ad's time window
class IMADAIWorkaround :Disposable {
    var adStartTime: Double = 0.0
    var adEndTime: Double = 0.0
    val adActiveChange = Event<Boolean>()
    var adActive: Boolean by Delegates.obsEvent(false, adActiveChange)
    init {
        adActiveChange.subscribe { Logger.debug(adActive) }
    }

    fun start(playerTime: Double, ad: Ad) {
        // Resetting first drops adActive to false, so an ad starting while another is active
        // passes through false before being rechecked.
        reset()
        adStartTime = playerTime
        // The window is half-open: starting at 10.0 with a 5.0 duration gives [10.0, 15.0), so a
        // time of 15.0 counts as inactive.
        adEndTime = playerTime+ad.duration
        receivePlayerTime(playerTime)
    }
    fun receivePlayerTime(playerTime: Double) {
        adActive = (playerTime < adEndTime) && (playerTime >= adStartTime)
    }
    fun reset() {
        adStartTime = 0.0
        adEndTime = 0.0
        adActive = false
    }
    /**
     * Only the event is disposed; the times and flag are left as they are.
     */
    override fun dispose() {
        adActiveChange.dispose()
    }
}
