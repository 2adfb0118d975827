/*
 * Runs a fullscreen multicam player as a second engine beside an existing DivaEngine and shares
 * that engine's preference, audio-track, closed-caption and dictionary services. The companion
 * open builds the new engine with a copied configuration, hands it a MulticamFragment, copies
 * string parameters, locks landscape and pushes the fragment onto the old fragment's back stack.
 * close pops that back stack entry and restores orientation. During construction,
 * initializeServicesMulticam wires player state, time and activity events to analytics, push and
 * string-resolver services. Most subscriptions use the engine as their key, and disposeServices
 * removes them by that key.
 */
package com.renrovo.divamobilelib

import android.content.Context
import android.content.pm.ActivityInfo
import androidx.fragment.app.FragmentActivity
import com.renrovo.divacorelib.analytics.AnalyticsEvent
import com.renrovo.divacorelib.api.model.CustomActionPayload
import com.renrovo.divacorelib.models.DeepLinkType
import com.renrovo.divacorelib.models.DictionaryClean
import com.renrovo.divacorelib.models.State
import com.renrovo.divamobilelib.events.subscribeCompletion
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.models.DivaConfiguration
import com.renrovo.divamobilelib.services.AnalyticsDispatcher
import com.renrovo.divamobilelib.services.CCTrackSelectionService
import com.renrovo.divamobilelib.services.CustomActionsService
import com.renrovo.divamobilelib.services.MultitrackAudioService
import com.renrovo.divamobilelib.services.PreferencesService
import com.renrovo.divamobilelib.services.interfaces.IDivaFragment
import com.renrovo.divamobilelib.ui.DivaFragment
import com.renrovo.divamobilelib.ui.MulticamFragment
import com.renrovo.divamobilelib.ui.PlayerSizes
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.OrientationLocker
import com.renrovo.divamobilelib.utils.TimeAbsolute
import java.util.Date

class DivaEngineMulticam(
        moduleProvider: DivaModulesProvider,
        configuration: DivaConfiguration,
        var multicamPlaylistSize: Int,
        var multicamPlaylistCurrent: Int,
        var dictionary: DictionaryClean,
        var preferencesService: PreferencesService,
        var multitrackAudioService: MultitrackAudioService,
        var ccTrackSelectionService: CCTrackSelectionService
) : DivaEngine (moduleProvider, configuration) {

    /**
     * Constructor properties are set before this block runs, so the shared audio and caption
     * services passed in are already available here.
     */
    init {
        initializeServicesMulticam(configuration.context, moduleProvider.fragment, PlayerSizes.FULLSCREEN);
    }


    fun initializeServicesMulticam(context: Context, fragment: DivaFragment, playerSize: PlayerSizes) {
        Logger.debug("Initializing services")

        (configuration.params.takeIf { it?.size?:0 > 0 })?.forEach {
            modulesProvider.stringResolverService.addCSParam(it.key, it.value)
        }

        // Analytics events and custom action payloads are forwarded to the host listener, if one
        // is set.
        modulesProvider.analyticsDispatcher.addListener(object: AnalyticsDispatcher.Listener {
            override fun receive(event: AnalyticsEvent) {
                configuration.divaListener?.onAnalyticsCallback(event)
            }
        })

        modulesProvider.customActionsService.addListener(object: CustomActionsService.Listener {
            override fun receive(payload: CustomActionPayload) {
                configuration.divaListener?.onCustomActionResponse(payload)
            }
        })



        modulesProvider.mediaPlayerService.stateChanged.subscribeCompletion(this) { x ->
           Logger.debug("MediaPlayer connectionState changed: " + x.first.name + " => " + x.second.name)
           // Media analytics moves to foreground only on a change to PLAYING with no stateToResume
           // pending; the ad-phase flag is passed through.
           if (modulesProvider.mediaPlayerService.stateToResume == null && x.second == State.PLAYING) {
                modulesProvider.mediaAnalyticsService?.foreground(modulesProvider.advService.isAdPhase)
           }

           (modulesProvider.analyticsDispatcher ?: return@subscribeCompletion).also { analyticsDispatcher ->
                when(x.second) {
                    State.STOPPED -> {
                        val currentTime = modulesProvider.mediaPlayerService.currentTime
                        val duration = modulesProvider.mediaPlayerService.duration
                        val timeEpsilon = 500
                        // STOPPED counts as the end of the video only within 500 of the duration.
                        // With duration 60000 the threshold is 59500, so a stop at 59600 ends the
                        // video and one at 59000 does not; a duration of 500 or less never
                        // qualifies.
                        if(currentTime > 0 && duration - timeEpsilon > 0 && currentTime >= duration - timeEpsilon) {
                            val data = modulesProvider.mediaPlayerAnalyticsService.collectData()
                            analyticsDispatcher.trackVideoEnd(data)
                            // Only a non-embedded player exits the engine after the video ends.
                            if (!modulesProvider.uiService.playerSize.isEmbedded) {
                                exit()
                            }
                        }
                    }
                    else -> {
                    }
                }

            }

        }

        /* When the video duration is updated, notify the push service */
        modulesProvider.mediaPlayerService.videoDurationUpdated().subscribe(this) { duration ->
            val maxTimeReach = modulesProvider.mediaPlayerService.maxTimeReach
            // Push service gets duration, furthest time reached and current time whenever the
            // duration changes.
            val currentTime = modulesProvider.mediaPlayerService.currentTime
            modulesProvider.pushService.receiveVideoTime(duration, maxTimeReach, currentTime)
        }

        // The same three values are sent on every time update, with the duration read fresh from
        // the player.
        modulesProvider.mediaPlayerService.videoTimeUpdated().subscribe(this) { currentTime ->
            val duration = modulesProvider.mediaPlayerService.duration
            val maxTimeReach = modulesProvider.mediaPlayerService.maxTimeReach
            modulesProvider.pushService.receiveVideoTime(duration, maxTimeReach, currentTime)
        }

        // A second subscription on the same stream; disposeServices uses its single
        // unsubscribe(this) for both. It refreshes the Run.* string parameters.
        modulesProvider.mediaPlayerService.videoTimeUpdated().subscribe(this) { it ->
            val date = modulesProvider.mediaPlayerService.currentTimeAbsolute() ?: Date(0)
            val strCurrentTimeAbs = TimeAbsolute.formatter.format(date)
            modulesProvider.stringResolverService.addParam("Run.CurrentAbsTime", strCurrentTimeAbs)
            // Integer division drops the remainder, so a current time of 61999 becomes "61".
            modulesProvider.stringResolverService.addParam("Run.CurrentRelTime", (modulesProvider.mediaPlayerService.currentTime/1000).toString())
        }


        // Activity pause and resume are routed to the engine's background handlers.
        modulesProvider.activityService.onPause.subscribe(this) { backgroundPause(it) }
        modulesProvider.activityService.onResume.subscribe(this) { backgroundResume(it) }


        // Later audio-track preference changes are applied straight to the player.
        multitrackAudioService.preferredTrackNameChange.subscribe(this) {
            modulesProvider.mediaPlayerService.audioTrack = it
            Logger.debug("Changing audio track to " + modulesProvider.mediaPlayerService.audioTrack)
        }
        // Sets the player from the current preference as well, so it does not wait for a change
        // event.
        modulesProvider.mediaPlayerService.audioTrack = multitrackAudioService.preferredTrackName

        // Caption track selection follows the same pattern as the audio track: subscribe to
        // changes, then apply the current value.
        ccTrackSelectionService.ccTrackSelectedChange.subscribe(this) {
            modulesProvider.mediaPlayerService.ccTrack = it
            Logger.debug("Changing CC track to " + it)
        }
        modulesProvider.mediaPlayerService.ccTrack = ccTrackSelectionService.ccTrackSelected


        // Registered with addDisposable rather than keyed by the engine, so the unsubscribe calls
        // in disposeServices do not cover it. Video tracking events are dropped while a DAI ad is
        // active.
        addDisposable(modulesProvider.mediaPlayerAnalyticsService.videoTrackingEvent.subscribe {
            if (!modulesProvider.daiService.adActive) {
                modulesProvider.analyticsDispatcher.trackVideo(it.first, it.second, it.third)
            }
        })
    }

    /**
     * Unsubscribes every engine-keyed stream, disposes the shared preference, audio, caption and
     * pitch services, then calls the base dispose.
     */
    override fun disposeServices() {
        multitrackAudioService.preferredTrackNameChange.unsubscribe(this)
        ccTrackSelectionService.ccTrackSelectedChange.unsubscribe(this)

        modulesProvider.mediaPlayerService.stateChanged.unsubscribe(this)
        modulesProvider.mediaPlayerService.videoDurationUpdated().unsubscribe(this)
        modulesProvider.mediaPlayerService.videoTimeUpdated().unsubscribe(this)
        modulesProvider.mediaPlayerService.safeToDraw().unsubscribe(this)

        modulesProvider.activityService.onPause.unsubscribe(this)
        modulesProvider.activityService.onResume.unsubscribe(this)

        modulesProvider.multitrackAudioService.preferredTrackNameChange.unsubscribe(this)
        modulesProvider.preferencesService.dispose()
        modulesProvider.multitrackAudioService.dispose()
        modulesProvider.ccTrackSelectionService.dispose()
        modulesProvider.pitchService.dispose()

        super.dispose()
    }

   /**
    * Goes straight to settingsLoaded.
    */
   fun startPlayer(user: String?) {
       this.settingsLoaded()
   }

    /**
     * Stops video metadata polling.
     */
    override fun videoMetadataLoad() {
       configuration.setting
       modulesProvider.videoMetadataService.canPoll = false
    }

    /**
     * Left empty; this engine does its wiring in initializeServicesMulticam from init.
     */
    override fun initializeServices(context: Context, fragment: IDivaFragment, playerSize: PlayerSizes) { }


    companion object {

        /**
         * container is the view id the new fragment is added into. It becomes a child of the old
         * engine's fragment.
         */
        fun open(engineOld: DivaEngine, activity: FragmentActivity, container: Int, multicamPlaylistSize: Int, multicamPlaylistCurrent: Int, isVRMode: Boolean) : DivaFragment {

            val multicamFragment = MulticamFragment.newInstance()

            // The new modules provider is built around the new fragment but reuses the old
            // configuration.
            val modulesProvider = DivaModulesProvider(multicamFragment, engineOld.configuration, PlayerSizes.FULLSCREEN)

            val configurationOld = engineOld.configuration
            // Positional copy: the application context comes from the old engine,
            // DeepLinkType.relative and the null, "" and false values replace the old ones, and
            // the other components plus the media analytics callback are kept.
            val engineNew = DivaEngineMulticam(
                    modulesProvider,
                    // values taken from the old configuration stay unchanged
                    configurationOld.copy(
                            engineOld.modulesProvider.activityService.getApplicationContext(),
                            "",
                            configurationOld.component3(),
                            configurationOld.component4(),
                            configurationOld.component5(),
                            configurationOld.component6(),
                            configurationOld.component7(),
                            configurationOld.component8(),
                            DeepLinkType.relative,
                            null,
                            "",
                            "",
                            configurationOld.component13(),
                            false,
                            configurationOld.component15(),
                            configurationOld.component16(),
                            configurationOld.component17(),
                            configurationOld.customMediaAnalyticsCallback
                    ),
                    multicamPlaylistSize,
                    multicamPlaylistCurrent,
                    engineOld.configuration.dictionary,
                    engineOld.modulesProvider.preferencesService,
                    engineOld.modulesProvider.multitrackAudioService,
                    engineOld.modulesProvider.ccTrackSelectionService)

            // VR cycling follows the requested mode before the fragment is initialized with the
            // engine.
            engineNew.modulesProvider.uiService.vrCycle = isVRMode

            multicamFragment.initialize(engineNew)

            // Copies every string-resolver parameter from the old engine through a map round trip.
            engineNew.modulesProvider.stringResolverService.fromMap(engineOld.modulesProvider.stringResolverService.toMap())

            // Forced sensor landscape; close undoes it with OrientationLocker.restore.
            OrientationLocker.lock(activity, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)

            // The back stack entry added here is what close pops. A missing old fragment or a
            // state-loss failure is only logged, and the method still returns the new fragment.
            try {
                engineOld.modulesProvider.activityService.divaFragment!!.fragment!!.childFragmentManager.beginTransaction()
                        .add(container, multicamFragment).addToBackStack(null).commitAllowingStateLoss()
            } catch (e: Exception) {
                Logger.error("Can not perform this action after onSaveInstanceState")
            }
            // vrModeLast is set even when the transaction failed.
            engineNew.modulesProvider.uiService.vrModeLast = isVRMode
            return multicamFragment
        }


        /**
         * Reverses open: pops the child back stack of the old fragment and gives its view focus
         * again.
         */
        fun close(engineOld: DivaEngine, activity: FragmentActivity) {

            try {

                // Any exception here, including a missing fragment or view, is caught and ignored.
                engineOld.modulesProvider.activityService.divaFragment!!.fragment!!.childFragmentManager.popBackStack()
                engineOld.modulesProvider.activityService.divaFragment!!.fragment!!.requireView().requestFocus()

            } catch (e: Exception) {
                // failures while closing are ignored
            }

            // Runs even when popping failed, so orientation is always restored.
            OrientationLocker.restore(activity)
        }
    }

}
