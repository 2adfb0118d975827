/*
 * Keeps a volume button's icon in step with the receiver volume of a linked cast session, and
 * shows the system volume panel when the button is tapped. linkToCastSession stores the session
 * weakly, draws the icon at once and registers a listener whose volume callback redraws it. reset
 * unregisters that listener and drops the reference, so it belongs before linking a different
 * session.
 */
package axis.android.sdk.chromecast

import android.content.Context
import android.media.AudioManager
import android.widget.ImageView
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.framework.CastSession
import java.lang.ref.WeakReference

class CastAudioObserver constructor(private val volumeButton: ImageView) {
    /**
     * The session is held weakly, so getCastSession returns null once it has been collected, and
     * every caller checks for that.
     */
    private var castSessionReference: WeakReference<CastSession>? = null
    private val castListener = object : Cast.Listener() {
        override fun onVolumeChanged() {
            super.onVolumeChanged()
            updateVolumeIcon()
        }
    }

    init {
        val audioManager = volumeButton.context
                .getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // ADJUST_SAME leaves the music volume unchanged, so a tap only brings up the system volume
        // UI.
        volumeButton.setOnClickListener { audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI) }
    }

    fun linkToCastSession(castSession: CastSession) {
        castSessionReference = WeakReference(castSession)
        // The icon is drawn at once because the listener fires only on later volume changes.
        updateVolumeIcon()
        castSession.addCastListener(castListener)
    }

    fun reset() {
        val castSession = getCastSession()
        // If the session has already been collected, the listener cannot be removed, but the
        // reference is still cleared.
        castSession?.removeCastListener(castListener)
        castSessionReference = null
    }


    private fun getCastSession(): CastSession? {
        return if (castSessionReference != null) castSessionReference!!.get() else null
    }

    private fun updateVolumeIcon() {
        val castSession = getCastSession()
        if (castSession != null) {
            val volume = castSession.volume
            val volumeIconResId: Int
            // Example: a volume of 0.5 is not below 1/3 but is below 2/3, giving the mid icon;
            // 0.005 is below 0.01, giving muted.
            volumeIconResId = if (volume < MUTED_VOLUME_THRESHOLD) {
                R.drawable.ec_volume_muted
            } else if (volume < LOW_VOLUME_THRESHOLD) {
                R.drawable.ec_volume_low
            } else if (volume < MID_VOLUME_THRESHOLD) {
                R.drawable.ec_volume_mid
            } else {
                R.drawable.ec_volume_max
            }
            volumeButton.setImageResource(volumeIconResId)
        }
    }

    companion object {
        /**
         * The thresholds are fractions of the Cast volume scale, which runs from 0.0 to 1.0.
         */
        private const val MUTED_VOLUME_THRESHOLD = 1.0 / 100

        private const val LOW_VOLUME_THRESHOLD = 1.0 / 3

        private const val MID_VOLUME_THRESHOLD = 2.0 / 3
    }
}
