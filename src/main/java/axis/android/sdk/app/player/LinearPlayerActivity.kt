/*
 * Runs a full-screen linear player on top of BasePlayerActivity and builds a LinearPlayerFragment
 * from the FullscreenParams parcel in its intent. The lifecycle callbacks drive shared state.
 * onStart wires the Chromecast route button, sets the keep-screen-on flag and creates a partial
 * wake lock. onResume acquires that lock and resumes the cast helper, and onPause releases and
 * pauses both. A back press reports the fragment's playing and muted state to the caller as a
 * FullscreenCallback result.
 */
package axis.android.sdk.app.player

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.PowerManager
import android.view.KeyEvent
import android.view.WindowManager

import androidx.fragment.app.Fragment
import androidx.mediarouter.app.MediaRouteButton

import axis.android.sdk.app.R
import axis.android.sdk.app.chromecast.AppChromecastMediaContext
import axis.android.sdk.app.player.dto.FullscreenCallback
import axis.android.sdk.app.player.dto.FullscreenParams
import axis.android.sdk.app.state.AppStateHelper
import axis.android.sdk.chromecast.ChromecastHelper
import axis.android.sdk.player.BasePlayerActivity
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.show

import com.google.android.gms.cast.framework.CastState

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

class LinearPlayerActivity : BasePlayerActivity() {

    companion object {
        const val ARG_PARAMS = "fullscreen_params"
        val TAG: String = LinearPlayerActivity::class.java.simpleName
    }

    @Inject
    lateinit var appStateHelper: AppStateHelper

    @Inject
    lateinit var chromecastHelper: ChromecastHelper

    @Inject
    lateinit var chromecastMediaContext: AppChromecastMediaContext

    /**
     * Null until onStart runs applyWakeLock, so acquire and release are skipped while it is unset;
     * each onStart replaces it with a new lock.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Read once, on first use in createPlayerFragment, and left unlocked because lifecycle calls
     * stay on the main thread. The intent must carry ARG_PARAMS, since the non-null cast fails
     * without it.
     */
    private val params: FullscreenParams by lazy(LazyThreadSafetyMode.NONE) {
        intent.getParcelableExtra(ARG_PARAMS) as FullscreenParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appStateHelper.relaunchAppIfNotInitialized(this)
    }

    override fun onStart() {
        super.onStart()
        initialiseChromeCast()
        applyWakeLock()
    }

    override fun onResume() {
        super.onResume()
        chromecastHelper.resume()
        wakeLock?.acquire()
    }

    override fun onPause() {
        chromecastHelper.pause()
        wakeLock?.release()
        super.onPause()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only the first LinearPlayerFragment found is asked. When it does not consume the key,
        // default dispatch decides, and default dispatch also runs when there is no such fragment.
        supportFragmentManager.fragments.forEach {
            if (it is LinearPlayerFragment) {
                return if (!it.dispatchKeyEvent(event)) {
                    super.dispatchKeyEvent(event)
                } else {
                    true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun shouldAutoLoad(): Boolean {
        return false
    }

    override fun createPlayerFragment(): Fragment {
        return LinearPlayerFragment.newInstance(params)
    }

    private fun initialiseChromeCast() {
        // The media context is set before the button is initialised, and button.show gets false
        // only when the cast state is NO_DEVICES_AVAILABLE.
        chromecastHelper.setChromecastMediaContext(chromecastMediaContext)
        val button = findViewById<MediaRouteButton>(R.id.player_media_route_button)
        chromecastHelper.initialiseChromecast(button)
        button.show(chromecastHelper.castState != CastState.NO_DEVICES_AVAILABLE)
    }

    @SuppressLint("WakelockTimeout")
    private fun applyWakeLock() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG)
    }

    override fun onBackPressed() {
        // Null when no fragment is tagged player_fragment. In that case no result is set and the
        // back press goes straight to the default handling.
        val playerFragment = supportFragmentManager.findFragmentByTag("player_fragment") as LinearPlayerFragment?

        playerFragment?.let {
            // The result is set before the fragment sees the back press, so the caller gets the
            // playing and muted state even when the fragment consumes it. For example, a playing,
            // unmuted player yields FullscreenCallback(true, false).
            val data = Intent()
            data.putExtra("callback_auto_play",
                    FullscreenCallback(it.isPlaying(), it.isMuted()))
            setResult(Activity.RESULT_OK, data)
        }

        val playerFragmentIsVisible = playerFragment?.onBackPressed() ?: false

        /**
         * Only leave the screen when the player fragment did not consume the back press.
         **/
        if (!playerFragmentIsVisible) {
            if (!UiUtils.isTablet(this)) {
                // On phones the orientation is locked to ignore the sensor before leaving; tablets
                // keep theirs.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
            }
            super.onBackPressed()
        }
    }
}
