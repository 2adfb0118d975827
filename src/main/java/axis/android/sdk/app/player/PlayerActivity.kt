/*
 * Hosts an AppPlayerFragment on top of BasePlayerActivity and shows a generic service-error toast
 * whenever the view model reports a playback lookup error. When a cast session connects, it hands
 * playback to Chromecast. The route button lives inside the fragment's playback control view, so
 * the Chromecast set-up in onStart relies on the fragment view already existing. One cast-state
 * listener instance is added and removed across onStart, onResume and onPause, next to a partial
 * wake lock that is acquired in onResume and released in onPause. Back presses the fragment does
 * not consume tell the page model of a pop before the screen is left.
 */
package axis.android.sdk.app.player

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.PowerManager
import android.view.KeyEvent
import android.view.WindowManager

import androidx.fragment.app.Fragment

import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.ExoPlaybackControlViewBinding
import axis.android.sdk.app.state.AppStateHelper
import axis.android.sdk.chromecast.ChromecastHelper
import axis.android.sdk.chromecast.ChromecastMediaContext
import axis.android.sdk.client.util.ToastUtils
import axis.android.sdk.common.playback.PlaybackLookupState
import axis.android.sdk.navigation.api.PageModel
import axis.android.sdk.navigation.api.StackAction
import axis.android.sdk.player.BasePlayerActivity
import axis.android.sdk.uicomponents.UiUtils

import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener

import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

@SuppressLint("CheckResult")
class PlayerActivity : BasePlayerActivity() {

    companion object {
        private const val WAKELOCK_TAG = "PlayerActivity"
    }

    @Inject
    lateinit var appStateHelper: AppStateHelper

    @Inject
    lateinit var chromecastHelper: ChromecastHelper

    @Inject
    lateinit var chromecastMediaContext: ChromecastMediaContext

    @Inject
    lateinit var pageModel: PageModel

    private lateinit var wakeLock: PowerManager.WakeLock

    /**
     * Lazy, so the same listener instance is added and removed every time. On CONNECTED it casts
     * the current media meta from the player's current position and closes this screen, leaving
     * playback to the cast device.
     */
    private val castStateListener by lazy {
        CastStateListener { state ->
            if (state == CastState.CONNECTED) {
                chromecastHelper.cast(this, playerViewModel.getPlaybackMediaMeta(), getResumePoint())
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the helper reports a relaunch, the error subscription is skipped.
        if (appStateHelper.relaunchAppIfNotInitialized(this)) return

        // The subscription is added to disposables so it ends with them, and every emitted lookup
        // state shows the same toast whatever its contents.
        playerViewModel.getPlaybackErrorStateRelay()
                .subscribe { _: PlaybackLookupState ->
                    ToastUtils.showLongToast(this, getString(R.string.dlg_message_unknown_service_error))
                }
                .addTo(disposables)
    }

    override fun onStart() {
        super.onStart()
        initialiseChromecast()
        applyWakeLock()
    }

    override fun onResume() {
        super.onResume()
        chromecastHelper.resume()
        // Removing before adding keeps a single registration, since initialiseChromecast already
        // added the listener in onStart.
        chromecastHelper.castContext.removeCastStateListener(castStateListener)
        chromecastHelper.castContext.addCastStateListener(castStateListener)
        // wakeLock is set in onStart, which always runs before onResume, so the lateinit is
        // initialised by this point.
        wakeLock.acquire()
    }

    override fun onPause() {
        chromecastHelper.pause()
        // The listener is removed while paused, so a connection no longer triggers casting and
        // finishing.
        chromecastHelper.castContext.removeCastStateListener(castStateListener)
        wakeLock.release()
        super.onPause()
    }

    override fun createPlayerFragment(): Fragment {
        return AppPlayerFragment()
    }

    private fun initialiseChromecast() {
        chromecastHelper.setChromecastMediaContext(chromecastMediaContext)
        // requireView throws if the fragment has no view yet, so the fragment's view must exist by
        // the time onStart reaches this.
        val binding = ExoPlaybackControlViewBinding.bind(fragment.requireView().findViewById(R.id.exo_playback_control_view))
        val playerMediaRouteButton = binding.playerMediaRouteButton
        chromecastHelper.initialiseChromecast(playerMediaRouteButton)
        chromecastHelper.castContext.addCastStateListener(castStateListener)
    }

    @SuppressLint("WakelockTimeout")
    private fun applyWakeLock() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKELOCK_TAG)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val playerFragmentIsVisible = getPlayerFragment()?.onBackPressed() ?: false

        /**
         * Only leave the screen when the player fragment did not consume the back press.
         **/
        if (!playerFragmentIsVisible) {
            if (!UiUtils.isTablet(this)) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
            }
            // The page model hears of the pop only when the screen is actually left.
            pageModel.notifyModelUpdates(StackAction.POPPED)
            super.onBackPressed()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The fragment's answer is returned when it consumes the key; otherwise default dispatch
        // runs.
        if (getPlayerFragment()?.dispatchKeyEvent(event) == true) return true
        return super.dispatchKeyEvent(event)
    }

    private fun getResumePoint(): Long {
        // Prefers the live player position, for example 90000 ms into playback. If the fragment,
        // its view or its player is missing, it falls back to the resume point stored in the media
        // meta.
        return getPlayerFragment()?.playerView?.player?.currentPosition ?: playerViewModel.getPlaybackMediaMeta().resumePoint
    }

    private fun getPlayerFragment(): AppPlayerFragment? {
        // The as? cast yields null when the tag is missing or holds another fragment type.
        return supportFragmentManager.findFragmentByTag("player_fragment") as? AppPlayerFragment
    }
}
