package axis.android.sdk.player.audio

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.widget.ImageView
import androidx.annotation.DrawableRes
import axis.android.sdk.player.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.util.Util

/**
 * AudioObserver.
 *
 * This class is responsible for observing volume changes.
 * It changes mediaIcon based on the level of volume.
 * Use [AudioObserver.linkToSoundMediaChannel] to observe sound settings on the phone.
 * Or use [AudioObserver.setMuted] to toggle the sound within the media.
 *
 * Onder the regular circumstances this class should be 1:1 with the  [SimpleExoPlayer]
 */
internal class AudioObserver(
    private val audioManager: AudioManager,
    private val volumeView: ImageView?
) {
    companion object {
        private const val CONSTANT_VALUE_POINT_SEVEN_FLOAT: Float = 0.7F
        private const val CONSTANT_VALUE_TWO: Int = 2
        private const val CONSTANT_VALUE_THREE: Int = 3
        private const val CONSTANT_VALUE_FIVE: Int = 5
    }

    private var soundObserver: ContentObserver? = null

    init {
        // ADJUST_SAME leaves the level alone, so tapping the icon only brings up the system volume
        // UI.
        volumeView?.setOnClickListener {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI)
        }
    }

    /**
     * Links the Exo Player to the General Android sound channel.
     * This will change icons when user will change sound settings on the phone.
     *
     * @param context [Context] will be used for ContentResolver.
     * @param player  [SimpleExoPlayer] will be used to make changes and to build observer
     */
    fun linkToSoundMediaChannel(context: Context, player: SimpleExoPlayer) {
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(C.CONTENT_TYPE_MOVIE)
            .setUsage(C.USAGE_MEDIA)
            .build()
        // Passing false means the player does not handle audio focus itself.
        player.setAudioAttributes(audioAttributes, false)

        // Sets the icon once now, because the observer below fires only on later changes.
        updateVolume(player)

        val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                super.onChange(selfChange)
                updateVolume(player)
            }
        }
        // notifyForDescendants is true, so any change under Settings.System triggers a refresh,
        // volume included. Callbacks arrive on the main looper.
        context.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, observer)
        soundObserver = observer
    }

    /**
     * With a null context the observer stays registered and is kept. Repeated calls are harmless.
     */
    fun reset(context: Context?) {
        if (soundObserver != null && context != null) {
            context.contentResolver.unregisterContentObserver(soundObserver!!)
            soundObserver = null
        }
    }

    /**
     * Toggles mute on the media stream and updates the volume icon.
     *
     * @param player  [SimpleExoPlayer] will be used to update the volume icon
     */
    fun setMuted(player: SimpleExoPlayer) {
        toggleMuteStream()
        updateVolume(player)
    }

    /**
     * @return true if voice muted, otherwise false.
     */
    fun isMuted(): Boolean {
        val audioManagerVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // A level of 0 counts as muted, whether it came from a mute or from lowering the volume.
        return audioManagerVolume == 0
    }

    /**
     * Increase voice level.
     */
    fun increaseVolume() {
        adjustVolume(AudioManager.ADJUST_RAISE)
    }

    /**
     * Decrease voice level.
     */
    fun decreaseVolume() {
        adjustVolume(AudioManager.ADJUST_LOWER)
    }

    private fun toggleMuteStream() {
        // The direction comes from the current level, so a stream at 0 is always unmuted.
        val direction = if (isMuted()) AudioManager.ADJUST_UNMUTE else AudioManager.ADJUST_MUTE
        adjustVolume(direction)
    }

    private fun adjustVolume(direction: Int) {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI or AudioManager.FLAG_PLAY_SOUND)
        // If unmuting still leaves the level at 0, level 3 is set with no UI or sound flags.
        if (direction == AudioManager.ADJUST_UNMUTE && isMuted()) {
            //This is special case when device has only one voice level.
            //Let's give it opportunity to hear voices again.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, CONSTANT_VALUE_THREE, 0)
        }
    }

    private fun updateVolume(player: SimpleExoPlayer) {
        // The stream comes from the player's usage, so with USAGE_MEDIA the icon follows the same
        // stream that adjustVolume changes.
        val streamType = Util.getStreamTypeForAudioUsage(player.audioAttributes.usage)
        val streamMaxVolume = audioManager.getStreamMaxVolume(streamType)
        updateVolumeIcon(audioManager.getStreamVolume(streamType), streamMaxVolume)
    }

    private fun updateVolumeIcon(audioVolume: Int, audioMaxVolume: Int) {
        volumeView?.let {
            @DrawableRes val iconResId: Int = if (audioVolume == 0) {
                R.drawable.ic_volume_mute
            } else {
                // For example, with a max of 15 this is 5: levels 1–4 show low, 5–9 mid, and 10–15
                // max.
                val lowVolumeLevel = audioMaxVolume.toFloat() / CONSTANT_VALUE_THREE
                when {
                    audioVolume < lowVolumeLevel -> R.drawable.ic_volume_low
                    audioVolume < lowVolumeLevel * CONSTANT_VALUE_TWO -> R.drawable.ic_volume_mid
                    else -> R.drawable.ic_volume_max
                }
            }
            volumeView.setImageResource(iconResId)
        }
    }
}
