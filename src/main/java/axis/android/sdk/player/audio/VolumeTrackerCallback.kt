/*
 * Receives the mute and unmute transitions that VolumeTracker detects.
 */
package axis.android.sdk.player.audio

interface VolumeTrackerCallback {
    fun onMute()
    fun onUnmute()
}
