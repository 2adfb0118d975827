/*
 * Hosts a video player UI as a Fragment driven by a DivaEngine and its DivaModulesProvider, and
 * re-publishes each lifecycle callback through a matching Event so other components can react.
 * Only instances built by newInstance are marked legit and wired to an engine; any other instance
 * removes itself when its view is created. onCreateView inflates a layout chosen by player size
 * and device type, subscribes to VR mode changes and registers a picture-in-picture listener, and
 * onDestroyView undoes those steps. handleBack closes one open UI state per press, in a fixed
 * priority order. The fullScreenModeIsSwitching flag is passed to the start, resume, pause and
 * stop events, and in onDestroy it decides whether the engine and modules are closed and disposed.
 */
package com.renrovo.divamobilelib.ui

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.renrovo.divacorelib.api.DivaListener
import com.renrovo.divacorelib.entitlement.EntitlementManager
import com.renrovo.divacorelib.entitlement.IEntitlementProvider
import com.renrovo.divacorelib.mediaanalytics.MediaAnalyticsCallback
import com.renrovo.divacorelib.metadataextensions.is360
import com.renrovo.divacorelib.models.DeepLinkType
import com.renrovo.divacorelib.models.DictionaryClean
import com.renrovo.divacorelib.models.SettingClean
import com.renrovo.divacorelib.plugins.enums.PluginWildCard
import com.renrovo.divacorelib.providers.VideoMetadataProviderInterface
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divacorelib.utils.HttpRequestWrapper
import com.renrovo.divamobilelib.BitratePreferences
import com.renrovo.divamobilelib.DivaEngine
import com.renrovo.divamobilelib.DivaEngineMulticam
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.apis.DivaApis
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.models.DivaConfiguration
import com.renrovo.divamobilelib.plugin.Plugin
import com.renrovo.divamobilelib.plugin.PluginManager
import com.renrovo.divamobilelib.services.ActivityService
import com.renrovo.divamobilelib.services.ChromecastConnectionState
import com.renrovo.divamobilelib.services.interfaces.IDivaFragment
import com.renrovo.divamobilelib.ui.AdditionalInfo.AdditionalInfo
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.OrientationLocker
import kotlin.jvm.JvmStatic

/**
 * Implements IDivaFragment; it is open, so subclasses can override update, vrModeON and vrModeOFF.
 */
open class DivaFragment : Fragment(), IDivaFragment {

    /**
     * Set true by vrModeON and false by vrModeOFF; onCreateView reads it to call vrModeOFF when a
     * new view is built while the ui service no longer reports VR mode.
     */
    private var vrModeLast: Boolean = false
    /**
     * True only after onCreate took a sensor-landscape lock for a fullscreen player on a
     * non-smartphone; onDestroy restores the orientation once and clears the flag.
     */
    private var orientationLockNeedsReleasing: Boolean = false

    /**
     * Created on first access and bound to lifecycleScope; it is handed to plugins in both plugin
     * callbacks and disposed in onDestroy.
     */
    override val api by lazy {
        DivaApis(lifecycleScope)
    }

    /**
     * initialize registers the two plugin callbacks on it; it also receives configuration changes
     * and is disposed in onDestroy.
     */
    override val pluginManager: PluginManager by lazy {
        PluginManager()
    }

    /**
     * Set by initialize and cleared by dispose; most methods return early or do nothing while it
     * is null, so lifecycle calls after dispose touch no engine state.
     */
    internal var engine: DivaEngine? = null
    /**
     * Set together with engine. Most code reads engine.modulesProvider instead, but the settings
     * view, the PiP listener and divaCloseRequest in onDestroyView go through this field.
     */
    var modulesProvider: DivaModulesProvider? = null
    /**
     * Root inflated in onCreateView; it stays null when the engine is missing or the instance is
     * not legit, and onDestroyView then skips its cleanup.
     */
    var uiView: UIView? = null
    /**
     * Set once initializeComponents has run on the inflated view; onDestroyView calls
     * disposeComponents only when it is true.
     */
    var initialized = false
    /**
     * True between onResume and onPause.
     */
    override var isForeground = false
    /**
     * Passed as the value of the onStart, onResume, onPause and onStop events; onResume resets it
     * after reading it, and onDestroy closes the engine only while it is false.
     */
    private var fullScreenModeIsSwitching = false

    /**
     * Looked up by id in the inflated layout and published through onPlayerViewChanged in
     * onViewCreated.
     */
    override var playerWrapper: PlayerWrapperFrameLayout? = null
    internal var additionalInfo: AdditionalInfo? = null

    // embedding variables
    internal var entitlementManager: EntitlementManager? = null
    /**
     * Only newInstance sets this. Without it, onCreateView removes the fragment and returns a
     * blank View, and onViewCreated and onDestroyView do nothing beyond the superclass call.
     */
    internal var legit = false
    internal var viewIdEmbedded: Int = 0
    internal var fragmentManagerEmbedded: FragmentManager? = null

    // Diva events
    override var onConfigurationChanged: Event<Configuration> = Event()
    /**
     * Triggered from onViewCreated with playerWrapper, and only when that wrapper was found in the
     * layout.
     */
    override var onPlayerViewChanged: Event<ViewGroup> = Event()
    override var onAttached: Event<Unit> = Event()
    override var onCreate: Event<Unit> = Event()
    override var onCreateView: Event<Unit> = Event()
    override var onViewCreated: Event<View> = Event()
    override var onActivityCreated: Event<Unit> = Event()
    /**
     * onStart, onResume, onPause and onStop carry fullScreenModeIsSwitching; onResume carries the
     * value read before it resets the flag.
     */
    override var onStart: Event<Boolean> = Event()
    override var onResume: Event<Boolean> = Event()
    override var onPause: Event<Boolean> = Event()
    override var onStop: Event<Boolean> = Event()
    override var onDestroy: Event<Unit> = Event()
    override var onDestroyView: Event<Unit> = Event()
    override var onDetach: Event<Unit> = Event()
    /**
     * Triggered by the activity back-dispatcher callback and by handleBack when the player is
     * FULLSCREEN.
     */
    override var onBackPress: Event<Unit> = Event()
    /**
     * Carries isInPictureInPictureMode from pipModeChangedListener.
     */
    override var onPictureInPictureModeChanged: Event<Boolean> = Event()

    // Settings overlay
    private var settingsView: SettingsView? = null
    /**
     * Built anew by createSettings each time settings are shown, and dismissed and dropped by
     * disposeSettings.
     */
    private var settingDialog: DivaOverlayDialog? = null

    /**
     * onDestroyView removes all of its pending callbacks and messages.
     */
    val handlers = DivaHandlers()


    /**
     * Window flags saved before adding the fullscreen flags, restored when the view is destroyed.
     */
    private var oldWindowFlags: Int? = 0

    /**
     * Registered on the activity in onCreateView and removed in onDestroyView, so it only fires
     * while a legit view exists.
     */
    private val pipModeChangedListener =
        Consumer<PictureInPictureModeChangedInfo> { info ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On API 31 and above, leaving PiP tells the native PiP service that the PiP
                // window can be closed.
                if (!info.isInPictureInPictureMode) {
                    modulesProvider?.nativePipService?.pipCanBeClosed()
                }
            }
            // Entering PiP dismisses any open settings dialog before listeners are told of the
            // change.
            if (info.isInPictureInPictureMode) {
                disposeSettings()
            }
            onPictureInPictureModeChanged.trigger(info.isInPictureInPictureMode)

            // CREATED means the fragment is not started, for example after onStop. If PiP
            // auto-enter is reported in that state on API 31 and above, the engine reached through
            // modulesProvider.fragment gets backgroundPause(false).
            if (lifecycle.currentState == Lifecycle.State.CREATED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val autoEnter = modulesProvider?.nativePipService?.pipIsAutoEnter() ?: false
                if (autoEnter) {
                    modulesProvider?.fragment?.engine?.let{
                        it.backgroundPause(false)
                    }
                }
            }
        }

    /**
     * Must run before the fragment is shown; newInstance calls it. Both plugin callbacks read
     * engine at call time, so after dispose they pass a null modules provider to the plugin.
     */
    fun initialize(engine: DivaEngine, modulesProvider: DivaModulesProvider) {
        this.engine = engine
        this.modulesProvider = modulesProvider
        pluginManager.receiveCallbackMonitoringDiva { callbackMonitoringDiva(it) }
        pluginManager.receiveCallbackCheckWildCard { callbackCheckWildCard(it) }
    }

    /**
     * Lets the plugin decide its wildcard state from the current modules provider and api.
     */
    private fun callbackCheckWildCard(plugin: Plugin): PluginWildCard {
        return plugin.wildCardCheck(engine?.modulesProvider, this.api)
    }

    /**
     * Hands the plugin the current modules provider and api so it can monitor player events.
     */
    private fun callbackMonitoringDiva(plugin: Plugin) {
        plugin.divaMonitoringEvents(engine?.modulesProvider,this.api)
    }

    /**
     * Called from onDestroy when no fullscreen switch is in progress; after it, the
     * engine-dependent methods return early.
     */
    fun dispose() {
        settingsView?.disposeComponents()
        this.engine = null
        this.modulesProvider = null
    }

    /**
     * Does nothing when no engine is set.
     */
    fun embedModeSet(value: Boolean) {
        engine?.let {
            it.embedModeSet(value)
        }
    }

    /**
     * True only for EMBEDDED_FULLSCREEN; false for every other size and when the engine or its
     * modules are missing.
     */
    fun fullScreenModeShouldDeactivate(): Boolean {
        val playerSize = engine?.modulesProvider?.uiService?.playerSize
        return (playerSize == PlayerSizes.EMBEDDED_FULLSCREEN)
    }

    /**
     * Returns at once when no engine is set. On a smartphone, overlay polling is stopped unless
     * the player is fullscreen and in landscape: phone, fullscreen, portrait stops it; phone,
     * fullscreen, landscape leaves it running; a non-phone never stops it here.
     */
    protected open fun update(configuration: Configuration) {

        val e = engine ?: return

        val orientationPortrait = (configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        val isSmartphone = Commons.Android.isSmartPhone(activity as Activity)
        if (isSmartphone && (!e.modulesProvider.uiService.playerSize.isFullscreen || orientationPortrait)) {
            stopOverlayPolling()
        }
    }

    /**
     * Runs when vrModeChanged emits true; does nothing while the fragment has no activity.
     */
    open fun vrModeON() {
        val activity = this.activity ?: return

        // Recorded before locking, so onCreateView can detect a VR mode left on across a view
        // rebuild.
        vrModeLast = true
        OrientationLocker.lock(activity, SCREEN_ORIENTATION_LANDSCAPE)
    }

    /**
     * Runs when vrModeChanged emits false; it needs both an activity and an engine, otherwise
     * vrModeLast keeps its value.
     */
    open fun vrModeOFF() {
        val activity = this.activity ?: return
        engine ?: return

        vrModeLast = false
        OrientationLocker.restore(activity)
    }

    /**
     * Internal state is updated first, then plugins are told, then the public event fires with the
     * same configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        update(newConfig)
        pluginManager.onConfigurationChanged(newConfig)
        onConfigurationChanged.trigger(newConfig)
    }

    /**
     * initImageClient here is paired with destroyImageClient in onDetach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        retainInstance = true
        HttpRequestWrapper.initImageClient(activity)
        onAttached.trigger(Unit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug(".")

        super.onCreate(savedInstanceState)

        onCreate.trigger(Unit)

        // A fullscreen player on a non-phone is locked to sensor landscape, and the flag records
        // that onDestroy must release the lock.
        val onFullscreen = (engine?.modulesProvider?.uiService?.playerSize?.isFullscreen?: false)
        val isPhone = Commons.Android.isSmartPhone(activity as Activity)
        if (onFullscreen && !isPhone) {
            OrientationLocker.lock(activity as Activity, SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            this.orientationLockNeedsReleasing = true
        }

        // The callback is tied to this fragment's lifecycle and only triggers onBackPress; it does
        // not call handleBack.
        requireActivity().onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPress.trigger(Unit)
            }
        })
    }

    /**
     * Returns a blank View when no engine is set or the instance is not legit, so the rest runs
     * only for fragments built by newInstance.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.debug(".")

        val view = View(context)
        val e = engine ?: return view

        // only instances created through newInstance are legit
        if (!legit) {
            // A fragment created outside newInstance has no valid setup, so it takes itself out of
            // its FragmentManager.
            removeFrom()
            return view
        }

        // Only FULLSCREEN saves and changes window flags; onDestroyView restores them under the
        // same size for non-multicam engines.
        if (e.modulesProvider.uiService.playerSize == PlayerSizes.FULLSCREEN) {
            saveFlagsAndAddFullscreen()
        }

        // EMBEDDED_MULTIVIDEO and MODALVIDEO get their own layouts; every other size uses the
        // phone or tablet main layout. Each root is cast to BackAwareConstraintLayout, which
        // onDestroyView relies on.
        this.uiView = when (e.modulesProvider.uiService.playerSize) {
            PlayerSizes.EMBEDDED_MULTIVIDEO -> {
                inflater.inflate(R.layout.diva_fragment_multivideo_inner, container, false) as BackAwareConstraintLayout
            }
            PlayerSizes.MODALVIDEO -> {
                inflater.inflate(R.layout.diva_fragment_modalvideo, container, false) as BackAwareConstraintLayout
            }
            else ->
                if (Commons.Android.isSmartPhone(activity as Activity))
                    inflater.inflate(R.layout.diva_main_fragment, container, false) as BackAwareConstraintLayout
                else
                    inflater.inflate(R.layout.diva_main_fragment_tablet, container, false) as BackAwareConstraintLayout
        }

        val view1 = uiView ?: return view
        // Registered only after uiView exists, which matches onDestroyView, where removal is
        // skipped while uiView is null.
        requireActivity().addOnPictureInPictureModeChangedListener(pipModeChangedListener)
        view1.initializeComponents(e.modulesProvider)
        this.initialized = true


        playerWrapper = view1.findViewById<PlayerWrapperFrameLayout>(R.id.player_wrapper)
        additionalInfo = view1.findViewById<AdditionalInfo>(R.id.additionalInfo)

        this.onCreateView.trigger(Unit)

        // Applies the current configuration once so overlay polling matches the starting
        // orientation before any change arrives.
        update(resources.configuration)

        // The subscription is keyed by this fragment, and onDestroyView unsubscribes with the same
        // key.
        e.modulesProvider.uiService.vrModeChanged.subscribe(this) {
            when (it) {
                true -> vrModeON()
                false -> vrModeOFF()
            }
        }

        // VR was on when the previous view was torn down, but the ui service is no longer in VR
        // mode, so the orientation lock is released.
        if (vrModeLast && !e.modulesProvider.uiService.vrMode) {
            vrModeOFF()
        }

        view1.requestFocus()
        // Fires only the event, not onConfigurationChanged itself, so listeners get the starting
        // configuration without plugins being notified.
        onConfigurationChanged.trigger(resources.configuration)

        // Built for each new view, and given components only when modulesProvider is set;
        // createSettings later relies on it being non-null.
        this.settingsView = SettingsView(requireContext()).apply {
            this@DivaFragment.modulesProvider?.let {
                initializeComponents(it)
            }
        }

        return view1
    }

    /**
     * Any earlier dialog is dismissed first. With no engine, no dialog is made. The settings view
     * is detached from any previous parent, because an Android view can have only one parent, and
     * it is then wrapped in a dialog that cannot be cancelled.
     */
    private fun createSettings() {
        disposeSettings()
        this.engine ?: return

        this.settingsView?.parent?.let {
            (it as? ViewGroup)?.removeView(this.settingsView)
        }

        this.settingDialog = DivaOverlayDialog(requireActivity(), this.settingsView!!).apply {
            this.setCancelable(false)
        }
    }

    private fun disposeSettings() {
        this.settingDialog?.dismiss()
        this.settingDialog = null
    }

    /**
     * true builds a fresh dialog and opens it; false only closes the current dialog and keeps it
     * until the next disposeSettings.
     */
    override fun showSettings(visible: Boolean) {
        if (visible) {
            createSettings()
            settingDialog?.open()
        } else {
            settingDialog?.close()
        }
    }

    override fun forceChangeOrientation() {
        engine?.modulesProvider?.activityService?.changeOrientation()
    }

    /**
     * Always returns this fragment; assignments are ignored.
     */
    override var fragment: Fragment?
        get() = this
        set(value) {}

    /**
     * Checks run in a fixed order: UNKNOWN when the engine or metadata is missing, then a
     * connected Chromecast, modal, VR, multivideo, multicam and single. For example, a 360 video
     * in a multicam engine gives MULTICAM_360, but with vrMode on it gives MODE_VR, because the VR
     * check comes before the multicam check.
     */
    override val currentDisplayMode: ActivityService.VideoDisplayMode
	get() {
            val is360 = engine?.modulesProvider?.videoMetadataService?.videoMetadata?.is360() ?: return ActivityService.VideoDisplayMode.UNKNOWN

            val connectionState = engine?.modulesProvider?.chromecastService?.connectionState 
            if (connectionState == ChromecastConnectionState.CONNECTED) 
                return ActivityService.VideoDisplayMode.CHROMECAST

            return when {
                (engine?.modulesProvider?.uiService?.playerSize == PlayerSizes.MODALVIDEO) -> {
	                // Inside a modal player, VR mode only matters for 360 content; a flat video
	                // stays MODAL even when vrMode is set.
	                return when {
                        is360 -> {
                            if(engine?.modulesProvider?.uiService?.vrMode == true){
                                return ActivityService.VideoDisplayMode.MODAL_VR
                            }
                            ActivityService.VideoDisplayMode.MODAL_360
                        }
                        else -> ActivityService.VideoDisplayMode.MODAL
                    }
                }
                (engine?.modulesProvider?.uiService?.vrMode == true) -> ActivityService.VideoDisplayMode.MODE_VR
                (engine?.modulesProvider?.uiService?.playerSize == PlayerSizes.EMBEDDED_MULTIVIDEO) -> ActivityService.VideoDisplayMode.MULTIVIDEO
                (engine is DivaEngineMulticam) -> {
                    return when {
                        is360 -> ActivityService.VideoDisplayMode.MULTICAM_360
                        else -> ActivityService.VideoDisplayMode.MULTICAM
                    }
                }
                else -> { when{
                    is360 -> ActivityService.VideoDisplayMode.MODE_360
                    else -> ActivityService.VideoDisplayMode.MODE_SINGLE
                }}
            }
        }

    /**
     * Does nothing for an instance that is not legit; the player-view event fires only if the
     * wrapper was found.
     */
    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        Logger.debug(".")

        if (!legit) return

        onViewCreated.trigger(v)

        val pw = playerWrapper ?: return
        onPlayerViewChanged.trigger(pw)
    }

    /**
     * Returns true when the press was consumed, and closes only the first open state per press.
     * For example, with settings visible during multicam, the first press hides settings and the
     * second leaves multicam. Returns false with no engine.
     */
    override fun handleBack(): Boolean {
        Logger.debug(".")
        Logger.debug("handleback divaFragment: ${this.hashCode()} with divaEngine: ${engine?.hashCode()}")

        val e = engine ?: return false

        // VR disable is tracked before any branch runs, even when an earlier branch consumes the
        // press and VR stays on.
        if (e.modulesProvider.uiService.vrMode) {
            e.modulesProvider.analyticsDispatcher.track360VrDisable(false)
        }

        // In modal mode, back goes to the modal engine's fragment when that player is in VR;
        // otherwise the modal is closed. Either way the press is consumed.
        if (e.modulesProvider.modalVideoService.modalVideoMode) {
            val modalDivaProvider = e.modulesProvider.modalVideoService.modalEngine.get()?.modulesProvider
            val modalDivaIsVrMode = modalDivaProvider?.uiService?.vrMode ?: false
            if (modalDivaIsVrMode) {
                e.modulesProvider.modalVideoService.modalEngine.get()?.modulesProvider?.activityService?.divaFragment?.handleBack()
            } else {
                activity?.let {
                    e.modulesProvider.modalVideoService.close(e.modulesProvider, it)
                }
            }
            return true
        }
        if (e.modulesProvider.pitchService.visible == true) {
            e.modulesProvider.pitchService.visible = false
            return true
        }
        if (e.modulesProvider.uiService.settingsVisible) {
            e.modulesProvider.uiService.settingsVisible = false
            return true
        }
        if (e.modulesProvider.uiService.enhancedTimelineDetailsVisibility) {
            e.modulesProvider.uiService.enhancedTimelineDetailsVisibility = false
            return true
        }
        if (e.modulesProvider.multicamService.multicamMode) {
            e.exitMulticamModeIfNeeded()
            return true
        }
        if (e.modulesProvider.uiService.tabletOverlayActive) {
            e.modulesProvider.uiService.tabletOverlayActive = false
            e.modulesProvider.analyticOverlayService.closeOverlay()
            e.modulesProvider.analyticOverlayService.closeMenu()
            return true
        }

        if (e.modulesProvider.uiService.vrMode) {
            e.modulesProvider.uiService.vrMode = false
            return true
        }
        // The windowed embedded player does not consume back. exitAction is set so that onDestroy
        // skips the listener's onExit call.
        if (e.modulesProvider.uiService.playerSize == PlayerSizes.EMBEDDED_WINDOWED) {
            e.exitAction = true
            return false
        }
        // Fullscreen consumes back after turning off zoom, firing onBackPress and closing all
        // analytic overlays and menus.
        if (e.modulesProvider.uiService.playerSize == PlayerSizes.FULLSCREEN) {
            e.modulesProvider.uiService.zoomMode.active = false
            onBackPress.trigger(Unit)
            e.modulesProvider.analyticOverlayService.closeOverlay()
            e.modulesProvider.analyticOverlayService.closeMenu()
            e.modulesProvider.analyticOverlayService.closeContextualOverlay()
            return true
        }

        // Any other player size leaves back to the caller.
        return false
    }

    /**
     * Without an engine, a ui view or the legit mark, cleanup is skipped, but super.onDestroyView
     * still runs on every path.
     */
    override fun onDestroyView() {
        val e = engine ?: return super.onDestroyView()
        val uiview = uiView ?: return super.onDestroyView()

        if (!legit) return super.onDestroyView()

        requireActivity().removeOnPictureInPictureModeChangedListener(pipModeChangedListener)

        e.modulesProvider.uiService.vrModeChanged.unsubscribe(this)

        // Flags saved in onCreateView for FULLSCREEN are restored here only when the engine is not
        // a DivaEngineMulticam.
        if (e !is DivaEngineMulticam) {
            if (e.modulesProvider.uiService.playerSize == PlayerSizes.FULLSCREEN) {
                restoreOldFlags()
            }
        }

        if (this.initialized) {
            uiview.disposeComponents()
        }

        // Drops delayed work so nothing runs against the disposed view.
        this.handlers.removeCallbacksAndMessages()

        (uiview as BackAwareConstraintLayout).onBackPressedListener = null

        // Clears the VR close icon listener when the layout has that view.
        uiview.findViewById<View?>(R.id.vr_close_icon)?.setOnClickListener(null);

        // Goes through this fragment's modulesProvider, so it is skipped once dispose has cleared
        // it.
        modulesProvider?.uiService?.divaCloseRequest()

        this.onDestroyView.trigger(Unit)

        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        this.onActivityCreated.trigger(Unit)
    }

    override fun onStart() {
        Logger.debug(".")

        super.onStart()

        onStart.trigger(fullScreenModeIsSwitching)
    }

    override fun onResume() {
        Logger.debug(".")

        super.onResume()

        isForeground = true

        // Read before the reset, so a switch marks only one resume.
        val isSwitch = fullScreenModeIsSwitching
        fullScreenModeIsSwitching = false
        onResume.trigger(isSwitch)
    }

    override fun onPause() {
        Logger.debug(".")

        super.onPause()

        // Stops overlay polling on every pause, after listeners have seen the pause event.
        isForeground = false

        onPause.trigger(fullScreenModeIsSwitching)
        stopOverlayPolling()
    }

    private fun stopOverlayPolling() {
        engine?.modulesProvider?.customOverlayService?.stopPollingTimer()
    }

    override fun onStop() {
        Logger.debug(".")

        super.onStop()

        onStop.trigger(fullScreenModeIsSwitching)
    }

    /**
     * Order matters: listeners see onDestroy first, then the orientation lock is released, api and
     * plugins are disposed, and the engine and modules are closed only when no fullscreen switch
     * is running.
     */
    override fun onDestroy() {
        super.onDestroy()

        onDestroy.trigger(Unit)

        // releases the orientation lock taken in onCreate
        if (orientationLockNeedsReleasing) {
            OrientationLocker.restore(activity as Activity)
            orientationLockNeedsReleasing = false
        }

        Logger.debug("destroying divaFragment: ${this.hashCode()} with divaEngine: ${engine?.hashCode()}")

        api.dispose()
        pluginManager.dispose()

        // Captured before dispose() clears engine, so the onExit check below still sees it.
        val currentEngine = engine
        if (!fullScreenModeIsSwitching) {
            engine?.divaClose()
            // engine and modules are kept while the fullscreen mode is switching
            modulesProvider?.dispose()
            this.dispose()
        }

        // onExit fires only when the engine was closed here and handleBack did not set exitAction;
        // for example, a back press in EMBEDDED_WINDOWED suppresses it.
        if (!fullScreenModeIsSwitching && currentEngine != null && !currentEngine.exitAction) {
            currentEngine.configuration?.let{ configuration ->
                configuration.divaListener?.let{ listener ->
                    listener.onExit()
                }
            }
        }
        // Runs whether or not the engine was disposed above, so the settings view is released
        // during a fullscreen switch too.
        settingsView?.disposeComponents()
    }

    /**
     * Releases the image client created in onAttach.
     */
    override fun onDetach() {
        super.onDetach()
        HttpRequestWrapper.destroyImageClient()
        onDetach.trigger(Unit)
    }

    /**
     * Stores the current window flags, or null without an activity, then adds fullscreen and
     * keep-screen-on.
     */
    private fun saveFlagsAndAddFullscreen() {
        oldWindowFlags = activity?.window?.attributes?.flags

        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN or
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * setFlags with mask 0xffff replaces the low 16 bits with the saved value. For example, saved
     * flags of 0 clear both FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON. Clearing the saved value
     * makes a second call do nothing.
     */
    private fun restoreOldFlags() {
        oldWindowFlags?.let { oldFlags ->
            activity?.window?.let { win ->
                win.setFlags(oldFlags, 0xffff)
            }
        }
        oldWindowFlags = null
    }

    /**
     * Leaves the current manager first, then replaces whatever is in viewId and runs the
     * transaction at once; a null manager only removes.
     */
    private fun moveTo(fragmentManager: FragmentManager?, viewId: Int) {
        removeFrom()
        fragmentManager ?: return

        fragmentManager.beginTransaction()
                .replace(viewId, this)
                .commit()

        fragmentManager.executePendingTransactions()
    }

    /**
     * Uses the manager this fragment is attached to and does nothing when there is none. If
     * running the transaction synchronously throws, it is retried on a Handler for the current
     * thread's looper.
     */
    internal fun removeFrom() {
        val fm = this.fragmentManager
        fm?.beginTransaction()?.remove(this)?.commit()

        try {
            fm?.executePendingTransactions()
        } catch (ex: Exception) {
            Handler().post {
                fm?.executePendingTransactions()
            }
        }
    }

     /**
      * Forwards to the ui service; nothing happens without an engine.
      */
     fun requestVideoMetaDataUpdate() {
        engine?.modulesProvider?.uiService?.requestVideoMetadataUpdateRequest()
    }

     /**
      * Same as the method above, but passes the given video id, which may be null.
      */
     fun requestVideoMetadataUpdate(videoId:String?) {
        engine?.modulesProvider?.uiService?.requestVideoMetadataUpdateRequest(videoId)
    }

    companion object {

        /**
         * The only place that marks an instance legit and wires its engine. The modules provider
         * is built with the fragment, an entitlement manager is made only when the configuration
         * has an entitlement provider, and the video component is opened before return. Defaults
         * to FULLSCREEN.
         */
        @JvmStatic
        fun newInstance(divaConfiguration: DivaConfiguration, playerSize: PlayerSizes = PlayerSizes.FULLSCREEN): DivaFragment {
            val divaFragment = DivaFragment()
            divaFragment.legit = true

            val modulesProvider = DivaModulesProvider(divaFragment, divaConfiguration, playerSize)
            val engine = DivaEngine(modulesProvider, divaConfiguration)

            divaFragment.initialize(engine, modulesProvider)
            divaFragment.entitlementManager = divaConfiguration.entitlementProvider?.let { EntitlementManager(it, divaFragment.lifecycleScope) }
            engine.videoComponentOpen()

            Logger.debug("created divaFragment: ${divaFragment.hashCode()} with divaEngine: ${engine.hashCode()}")

            return divaFragment
        }

        /**
         * Builds a DivaConfiguration from the full argument list. The shorter overloads below fill
         * the rest with a relative deep link, no deep link value, empty track names, hdr off, no
         * ad parameters, HighlightsMode.NONE and no analytics callback.
         */
        @JvmStatic
        fun newInstance(context: Context, videoId: String, playerSize: PlayerSizes, videoMetadataProvider: VideoMetadataProviderInterface? = null, entitlementProvider: IEntitlementProvider? = null, setting: SettingClean, dictionary: DictionaryClean, networkError: String, params: HashMap<String, String>?, deepLinkType: DeepLinkType = DeepLinkType.relative, deepLinkValue: String? = null, preferredAudioTrackName: String = "", preferredCCTrackName: String = "", bitratePreferences: BitratePreferences?, hdrMode: Boolean = false, daiImaAdTagParameters: Map<String, String> = emptyMap(), highlightsMode: HighlightsMode = HighlightsMode.NONE, divaListener: DivaListener?, customMediaAnalyticsCallback: MediaAnalyticsCallback? = null): DivaFragment {
            return newInstance(DivaConfiguration(context, videoId, videoMetadataProvider, entitlementProvider, setting, dictionary, networkError, params, deepLinkType, deepLinkValue, preferredAudioTrackName, preferredCCTrackName, bitratePreferences, hdrMode, daiImaAdTagParameters, highlightsMode, divaListener, customMediaAnalyticsCallback), playerSize)
        }

        @JvmStatic
        fun newInstance(context: Context, videoId: String, playerSize: PlayerSizes, setting: SettingClean, dictionary: DictionaryClean, networkError: String, params: HashMap<String, String>?, bitratePreferences: BitratePreferences?, divaListener: DivaListener?): DivaFragment {
            return newInstance(context, videoId, playerSize, null, null, setting, dictionary, networkError, params, DeepLinkType.relative, null, "", "", bitratePreferences, false, emptyMap(), HighlightsMode.NONE, divaListener, null)
        }

        @JvmStatic
        fun newInstance(context: Context, videoId: String, playerSize: PlayerSizes, videoMetadataProvider: VideoMetadataProviderInterface?, entitlementProvider: IEntitlementProvider?, setting: SettingClean, dictionary: DictionaryClean, networkError: String, params: HashMap<String, String>?, deepLinkType: DeepLinkType, bitratePreferences: BitratePreferences?, divaListener: DivaListener?): DivaFragment {
            return newInstance(context, videoId, playerSize, videoMetadataProvider, entitlementProvider, setting, dictionary, networkError, params, deepLinkType, null, "", "", bitratePreferences, false, emptyMap(), HighlightsMode.NONE, divaListener, null)
        }

        @JvmStatic
        fun newInstance(context: Context, videoId: String, playerSize: PlayerSizes, videoMetadataProvider: VideoMetadataProviderInterface?, entitlementProvider: IEntitlementProvider?, setting: SettingClean, dictionary: DictionaryClean, networkError: String, params: HashMap<String, String>?, deepLinkType: DeepLinkType, deepLinkValue: String?, bitratePreferences: BitratePreferences?, divaListener: DivaListener?): DivaFragment {
            return newInstance(context, videoId, playerSize, videoMetadataProvider, entitlementProvider, setting, dictionary, networkError, params, deepLinkType, deepLinkValue, "", "", bitratePreferences, false, emptyMap(), HighlightsMode.NONE, divaListener, null)
        }

        @JvmStatic
        fun newInstance(context: Context, videoId: String, playerSize: PlayerSizes, videoMetadataProvider: VideoMetadataProviderInterface?, entitlementProvider: IEntitlementProvider?, setting: SettingClean, dictionary: DictionaryClean, networkError: String, params: HashMap<String, String>?, deepLinkType: DeepLinkType, deepLinkValue: String?, preferredAudioTrackName: String, bitratePreferences: BitratePreferences?, divaListener: DivaListener?): DivaFragment {
            return newInstance(context, videoId, playerSize, videoMetadataProvider, entitlementProvider, setting, dictionary, networkError, params, deepLinkType, deepLinkValue, preferredAudioTrackName, "", bitratePreferences, false, emptyMap(), HighlightsMode.NONE, divaListener, null)
        }

        @JvmStatic
        fun newInstance(context: Context, videoId: String, playerSize: PlayerSizes, videoMetadataProvider: VideoMetadataProviderInterface?, entitlementProvider: IEntitlementProvider?, setting: SettingClean, dictionary: DictionaryClean, networkError: String, params: HashMap<String, String>?, deepLinkType: DeepLinkType, deepLinkValue: String?, preferredAudioTrackName: String, preferredCCTrackName: String, bitratePreferences: BitratePreferences?, divaListener: DivaListener?): DivaFragment {
            return newInstance(context, videoId, playerSize, videoMetadataProvider, entitlementProvider, setting, dictionary, networkError, params, deepLinkType, deepLinkValue, preferredAudioTrackName, preferredCCTrackName, bitratePreferences, false, emptyMap(), HighlightsMode.NONE, divaListener, null)
        }

        @JvmStatic
        fun newInstance(context: Context, videoId: String, playerSize: PlayerSizes, videoMetadataProvider: VideoMetadataProviderInterface?, entitlementProvider: IEntitlementProvider?, setting: SettingClean, dictionary: DictionaryClean, networkError: String, params: HashMap<String, String>?, deepLinkType: DeepLinkType, deepLinkValue: String?, preferredAudioTrackName: String, preferredCCTrackName: String, bitratePreferences: BitratePreferences?, hdrMode: Boolean, divaListener: DivaListener?): DivaFragment {
            return newInstance(context, videoId, playerSize, videoMetadataProvider, entitlementProvider, setting, dictionary, networkError, params, deepLinkType, deepLinkValue, preferredAudioTrackName, preferredCCTrackName, bitratePreferences, hdrMode, emptyMap(), HighlightsMode.NONE, divaListener, null)
        }

        @JvmStatic
        fun newInstance(context: Context, videoId: String, playerSize: PlayerSizes, videoMetadataProvider: VideoMetadataProviderInterface?, entitlementProvider: IEntitlementProvider?, setting: SettingClean, dictionary: DictionaryClean, networkError: String, params: HashMap<String, String>?, deepLinkType: DeepLinkType, deepLinkValue: String?, preferredAudioTrackName: String, preferredCCTrackName: String, bitratePreferences: BitratePreferences?, hdrMode: Boolean, daiImaAdTagParameters: Map<String, String>, divaListener: DivaListener?): DivaFragment {
            return newInstance(context, videoId, playerSize, videoMetadataProvider, entitlementProvider, setting, dictionary, networkError, params, deepLinkType, deepLinkValue, preferredAudioTrackName, preferredCCTrackName, bitratePreferences, hdrMode, daiImaAdTagParameters, HighlightsMode.NONE, divaListener, null)
        }

        @JvmStatic
        fun newInstance(context: Context, videoId: String, playerSize: PlayerSizes, videoMetadataProvider: VideoMetadataProviderInterface?, entitlementProvider: IEntitlementProvider?, setting: SettingClean, dictionary: DictionaryClean, networkError: String, params: HashMap<String, String>?, deepLinkType: DeepLinkType, deepLinkValue: String?, preferredAudioTrackName: String, preferredCCTrackName: String, bitratePreferences: BitratePreferences?, hdrMode: Boolean, daiImaAdTagParameters: Map<String, String>, highlightsMode: HighlightsMode, divaListener: DivaListener?): DivaFragment {
            return newInstance(context, videoId, playerSize, videoMetadataProvider, entitlementProvider, setting, dictionary, networkError, params, deepLinkType, deepLinkValue, preferredAudioTrackName, preferredCCTrackName, bitratePreferences, hdrMode, daiImaAdTagParameters, highlightsMode, divaListener, null)
        }

        @JvmStatic
        fun newInstance(context: Context, videoId: String, playerSize: PlayerSizes, videoMetadataProvider: VideoMetadataProviderInterface?, entitlementProvider: IEntitlementProvider?, setting: SettingClean, dictionary: DictionaryClean, networkError: String, params: HashMap<String, String>?, bitratePreferences: BitratePreferences?, divaListener: DivaListener?): DivaFragment {
            return newInstance(context, videoId, playerSize, videoMetadataProvider, entitlementProvider, setting, dictionary, networkError, params, DeepLinkType.relative, null, "", "", bitratePreferences, false, emptyMap(), HighlightsMode.NONE, divaListener, null)
        }

        /**
         * Same defaults, with no entitlement provider, so no entitlement manager is created.
         */
        @JvmStatic
        fun newInstance(context: Context, videoId: String, playerSize: PlayerSizes, videoMetadataProvider: VideoMetadataProviderInterface?, setting: SettingClean, dictionary: DictionaryClean, networkError: String, params: HashMap<String, String>?, bitratePreferences: BitratePreferences?, divaListener: DivaListener?): DivaFragment {
            return newInstance(context, videoId, playerSize, videoMetadataProvider, null, setting, dictionary, networkError, params, DeepLinkType.relative, null, "", "", bitratePreferences, false, emptyMap(), HighlightsMode.NONE, divaListener, null)
        }

        /**
         * Uses the FULLSCREEN player size.
         */
        @JvmStatic
        fun newInstance(divaConfiguration: DivaConfiguration): DivaFragment {
            return newInstance(divaConfiguration, PlayerSizes.FULLSCREEN)
        }
    }
}
