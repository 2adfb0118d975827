/*
 * Turns a series of volume readings into mute and unmute events by comparing each reading with the
 * previous one.
 */
package axis.android.sdk.player.audio

class VolumeTracker(private val callback: VolumeTrackerCallback) {

    private var lastVolume: Int = 0

    /**
     * lastVolume starts at 0, so the first notified positive reading fires onUnmute. lastVolume
     * updates even when notification is off, which moves the baseline: 0, then 5 silently, then 0
     * notified fires onMute.
     */
    fun onNewVolume(volume: Int, notifyObservers: Boolean) {
        if (notifyObservers) {
            if (lastVolume == 0 && volume > 0) {
                callback.onUnmute()
            } else if (lastVolume > 0 && volume == 0) {
                callback.onMute()
            }
        }
        lastVolume = volume
    }
}
