/*
 * Shows a second player as a modal fragment over the main one and removes it again. open builds a
 * DivaFragment from a copy of the main configuration and subscribes to its playback time so the
 * end of the video is reported to the main provider's native PiP service. It then adds the
 * fragment to the back stack, locks landscape and sets modalVideoMode. close undoes these steps,
 * using the shared owner token to drop the time subscription.
 */
package com.renrovo.divamobilelib.services

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.fragment.app.FragmentManager
import com.renrovo.divacorelib.metadataextensions.streamingType
import com.renrovo.divacorelib.models.DeepLinkType
import com.renrovo.divamobilelib.DivaEngine
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.events.Weak
import com.renrovo.divamobilelib.extensions.obsEvent
import com.renrovo.divamobilelib.ui.DivaFragment
import com.renrovo.divamobilelib.ui.PlayerSizes
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.OrientationLocker
import kotlin.properties.Delegates

class ModalVideoService: DivaService() {
    val modalVideoModeChange = Event<Boolean>()
    var modalVideoMode: Boolean by Delegates.obsEvent(false, modalVideoModeChange)

    var modalEngine = Weak<DivaEngine?>(null)

    private var fragment: DivaFragment? = null

    /**
     * Identity token for the time subscription, so open and close remove exactly the subscription
     * that was added.
     */
    private val owner = Object()

    fun open(videoId: String, modulesProvider: DivaModulesProvider, activity: Activity) {
        val fm: FragmentManager? = modulesProvider.activityService.divaFragment.fragment?.childFragmentManager
        // The copy keeps the main configuration but swaps the video id and uses a relative deep
        // link. HDR is on only when both the configuration and the UI service allow it, and the
        // listener wraps the main one so it can close the modal.
        fragment = DivaFragment.newInstance(modulesProvider.configuration.copy(
            videoId = videoId,
            deepLinkType = DeepLinkType.relative,
            hdrMode = modulesProvider.configuration.hdrMode && modulesProvider.uiService.hdrEnabled,
            divaListener = ModalVideoDivaListener(modulesProvider.configuration.divaListener) {
                modulesProvider.alertsService.alertIsVisible = false
                close(modulesProvider, activity)
            }), PlayerSizes.MODALVIDEO)

        val mainProvider = modulesProvider
        fragment?.engine?.apply {
            val engineProvider = this.modulesProvider ?: return@apply
            engineProvider.mediaPlayerService.videoTimeUpdated().subscribe(owner) { t ->
                if (engineProvider.uiService.playerSize != PlayerSizes.MODALVIDEO)
                    // Time updates are ignored while the modal engine's player is at any other
                    // size.
                    return@subscribe

                engineProvider.nativePipService.checkVideoEnded(
                    t,
                    engineProvider.mediaPlayerService.duration,
                    engineProvider.videoMetadataService.videoMetadata?.streamingType
                ) {
                    // Unsubscribing first stops the end signal from firing again on later updates;
                    // the signal goes to the main provider, not to the modal engine's.
                    engineProvider.mediaPlayerService.videoTimeUpdated().unsubscribe(owner)
                    mainProvider.nativePipService.setVideoEnded()
                }
            }
        }

        fm?.beginTransaction()
            ?.add(R.id.modal_diva_container_for_videolist, fragment!!)
            ?.addToBackStack(null)
            ?.commitAllowingStateLoss()
        // If the new fragment has no engine, open returns here, so the orientation lock and
        // modalVideoMode are skipped, and a later close does nothing.
        modalEngine = Weak(fragment!!.engine ?: return)
        // The modal player is locked to landscape
        OrientationLocker.lock(activity, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        modalVideoMode = true
    }

    fun close(modulesProvider: DivaModulesProvider, activity: Activity) {
        // Makes repeated calls a no-op, such as the listener callback after a close.
        if (!modalVideoMode)
            return
        // Errors from popping or focusing are swallowed so the orientation, subscription and state
        // are still reset.
        try {
            modulesProvider.activityService.divaFragment.fragment?.childFragmentManager?.popBackStack()
            modulesProvider.activityService.divaFragment.fragment?.view?.requestFocus()
        } catch(e: Exception) {}

        OrientationLocker.restore(activity)

        // Must run before fragment is cleared, since the modal engine is reached only through it.
        fragment?.engine?.modulesProvider?.mediaPlayerService?.videoTimeUpdated()?.unsubscribe(owner)
        fragment = null
        modalEngine = Weak(null)
        modalVideoMode = false
    }

    override fun dispose() {
        modalVideoModeChange.unsubscribe(this)
        modalVideoModeChange.dispose()

        super.dispose()
    }
}
