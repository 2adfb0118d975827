/*
 * Relays the lifecycle, back-press, configuration and player-view callbacks of an IDivaFragment
 * into this service's own Event objects, so other services can subscribe without touching the
 * fragment. Most relays are posted to the main handler from DivaHandlers, while resume, pause,
 * stop, destroy and destroy-view fire synchronously inside the fragment's callback. Configuration
 * changes update currentOrientation, whose observer emits onOrientationChanged only when the value
 * really differs. changeOrientation asks FSOrientationLocker for the opposite orientation, and the
 * locker gets its activity once the view is created. A single disposable tears down the handlers,
 * every own event and the fragment's events.
 */
package com.renrovo.divamobilelib.services

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.renrovo.divamobilelib.events.Disposable
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.services.interfaces.IDivaFragment
import com.renrovo.divamobilelib.ui.PlayerWrapperFrameLayout
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.FSOrientationLocker
import kotlin.properties.Delegates

class ActivityService(val context: Context, val divaFragment: IDivaFragment) : DivaService() {
    enum class DisplayOrientation {
        PORTRAIT, LANDSCAPE
    }

    enum class VideoDisplayMode {
        MODE_SINGLE,
        MODE_360,
        MODE_VR,
        CHROMECAST,
        MULTICAM,
        MULTICAM_360,
        MULTIVIDEO,
        MULTIVIDEO_ZOOMED,
        MODAL,
        MODAL_360,
        MODAL_VR,
        UNKNOWN;

        /**
         * True only for MODAL, MODAL_360 and MODAL_VR; every other mode, UNKNOWN included, is
         * non-modal.
         */
        val isModal: Boolean
            get() = this == MODAL || this == MODAL_360 || this == MODAL_VR
    }

    val onAttach = Event<Unit>()
    val onCreate = Event<Unit>()
    val onCreateView = Event<Unit>()
    val onViewCreated = Event<View>()
    val onActivityCreated = Event<Unit>()
    val onStart = Event<Boolean>()
    val onPause = Event<Boolean>()
    val onResume = Event<Boolean>()
    val onStop = Event<Boolean>()
    val onDestroy = Event<Unit>()
    val onDestroyView = Event<Unit>()
    val onDetach = Event<Unit>()
    val onBackPressed = Event<Unit>()
    val onConfigurationChanged = Event<Configuration>()
    val onOrientationChanged = Event<DisplayOrientation>()
    val onPlayerViewChanged = Event<ViewGroup>()

    /**
     * Starts from the context's configuration without firing. Going from PORTRAIT to LANDSCAPE
     * posts one trigger to the main thread, while assigning LANDSCAPE again when it is already
     * LANDSCAPE posts nothing.
     */
    var currentOrientation by Delegates.observable(orientationFromContext(context)) { _, old, value ->
        if (old != value) { handlers.main.post { onOrientationChanged.trigger(value) } }
    }

    /**
     * Assigning null stores null but emits nothing, so subscribers only ever receive non-null view
     * groups.
     */
    var playerView: ViewGroup? by Delegates.observable<ViewGroup?>(null) { _, _, value -> if (value != null) onPlayerViewChanged.trigger(value) }


    /**
     * Any value other than landscape or portrait, such as an undefined orientation, falls back to
     * PORTRAIT.
     */
    fun orientationFromContext(context: Context): DisplayOrientation =
            when (context.resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> DisplayOrientation.LANDSCAPE
                Configuration.ORIENTATION_PORTRAIT -> DisplayOrientation.PORTRAIT
                else -> DisplayOrientation.PORTRAIT
            }

    val handlers = DivaHandlers()
    val fsOrientationLocker = FSOrientationLocker()


    /**
     * Requests the opposite of the current orientation. currentOrientation itself changes only
     * later, when the resulting configuration change arrives through the subscription on
     * onConfigurationChanged below.
     */
    fun changeOrientation() {
        when (currentOrientation) {
            DisplayOrientation.LANDSCAPE -> fsOrientationLocker.lock(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            DisplayOrientation.PORTRAIT -> fsOrientationLocker.lock(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        }
    }

    /**
     * Unlike orientationFromContext, any non-portrait value, undefined included, maps to LANDSCAPE
     * here; only a null configuration yields PORTRAIT.
     */
    fun computeOrientation(configuration: Configuration?) =
            configuration?.let {
                if (it.orientation == Configuration.ORIENTATION_PORTRAIT) DisplayOrientation.PORTRAIT else DisplayOrientation.LANDSCAPE
            } ?: DisplayOrientation.PORTRAIT

    /**
     * In the background, the callback waits for the next onResume only, so it runs once on resume;
     * the subscription is kept with the service's disposables.
     */
    fun executeOrWaitForeground(callback: () -> Unit) {
        if (isForeground) callback()
        else addDisposable(onResume.take(1).subscribe { callback() })
    }

    init {
        // Creation-phase events are reposted to the main handler, so subscribers run after the
        // fragment's own callback has returned.
        addDisposable(divaFragment.onAttached?.subscribe(this) { handlers.main.post { onAttach.trigger(Unit) } })
        addDisposable(divaFragment.onCreate?.subscribe(this) { handlers.main.post { onCreate.trigger(Unit) } })
        addDisposable(divaFragment.onStart?.subscribe(this) { handlers.main.post { onStart.trigger(it) } })
        // Relayed without posting, so callbacks queued by executeOrWaitForeground run inside the
        // fragment's resume callback.
        addDisposable(divaFragment.onResume?.subscribe(this) { onResume.trigger(it) })
        addDisposable(divaFragment.onCreateView?.subscribe(this) { handlers.main.post { onCreateView.trigger(Unit) } })
        addDisposable(
                divaFragment.onViewCreated?.subscribe(this) {
                    handlers.main.post {
                        onViewCreated.trigger(it)
                        // The locker gets its activity in the same posted block, after the
                        // onViewCreated subscribers have already run.
                        fsOrientationLocker.activity = divaFragment.fragment?.activity
                    }
                }
        )
        addDisposable(divaFragment.onActivityCreated?.subscribe(this) { handlers.main.post { onActivityCreated.trigger(Unit) } })

        addDisposable(divaFragment.onPause.subscribe { onPause.trigger(it) })
        addDisposable(divaFragment.onStop.subscribe { onStop.trigger(it) })
        addDisposable(divaFragment.onDetach.subscribe { handlers.main.post { onDetach.trigger(Unit) } })
        addDisposable(divaFragment.onDestroy.subscribe { onDestroy.trigger(Unit) })
        addDisposable(divaFragment.onDestroyView.subscribe { onDestroyView.trigger(Unit) })
        // Back presses coming from the fragment reach onBackPressed directly, without the
        // handleBack check used in triggerBackPressed.
        addDisposable(divaFragment.onBackPress.subscribe { handleBackPressed() })

        // player view changed
        addDisposable(divaFragment.onPlayerViewChanged.subscribe {
            // Null views are ignored, and the assignment is posted so that the playerView observer
            // and its event run on the main thread.
            it?.let { viewGroup -> handlers.main.post { playerView = viewGroup } }
        })

        addDisposable(divaFragment.onConfigurationChanged.subscribe { newConfiguration ->
            handlers.main.post {
                // The event fires before currentOrientation is updated, so its subscribers still
                // read the old orientation; onOrientationChanged follows in a further post.
                onConfigurationChanged.trigger(newConfiguration)
                currentOrientation = computeOrientation(newConfiguration)
            }
        })

        addDisposable(fsOrientationLocker)
        // Disposes the handlers first, then this service's events, then the fragment's events.
        addDisposable(object : Disposable {
            override fun dispose() {
                handlers.dispose()

                onAttach.dispose()
                onCreate.dispose()
                onCreateView.dispose()
                onViewCreated.dispose()
                onActivityCreated.dispose()
                onStart.dispose()
                onPause.dispose()
                onResume.dispose()
                onStop.dispose()
                onDestroyView.dispose()
                onDestroy.dispose()
                onDetach.dispose()
                onBackPressed.dispose()
                onPlayerViewChanged.dispose()
                onConfigurationChanged.dispose()
                onOrientationChanged.dispose()

                divaFragment.onAttached.dispose()
                divaFragment.onCreate.dispose()
                divaFragment.onCreateView.dispose()
                divaFragment.onViewCreated.dispose()
                divaFragment.onActivityCreated.dispose()
                divaFragment.onDestroy.dispose()
                divaFragment.onDetach.dispose()
                divaFragment.onBackPress.dispose()
                divaFragment.onPlayerViewChanged.dispose()
                divaFragment.onStart.dispose()
                divaFragment.onPause.dispose()
                divaFragment.onResume.dispose()
                divaFragment.onStop.dispose()
                divaFragment.onDestroyView.dispose()
                divaFragment.onConfigurationChanged.dispose()
            }
        })
    }

    fun handleBackPressed() {
        onBackPressed.trigger(Unit)
    }

    fun getApplicationContext(): Context = context
    /**
     * False when the fragment has no player wrapper.
     */
    fun canShowControls(): Boolean = playerWrapper?.canShowControls() ?: false
    /**
     * The fragment gets the first chance to consume the press; onBackPressed fires only when
     * handleBack returns false.
     */
    fun triggerBackPressed() {
        if (!divaFragment.handleBack()) {
            onBackPressed.trigger(Unit)
        }
    }

    fun getCurrentVideoDisplayMode() = divaFragment.currentDisplayMode
    val playerWrapper: PlayerWrapperFrameLayout? get() = divaFragment.playerWrapper
    val activity: Activity? get() = divaFragment.fragment?.activity
    fun isVisible() = divaFragment.fragment?.isVisible ?: false
    fun getCurrentConfiguration() = divaFragment.fragment?.activity?.resources?.configuration
    /**
     * Counts as foreground when the fragment says so or when its activity is in
     * picture-in-picture; with no activity, only the fragment's flag decides.
     */
    val isForeground get() = divaFragment.isForeground || activity?.isInPictureInPictureMode ?: false
    fun getChildFragmentManager(): FragmentManager? {
        return divaFragment.fragment?.childFragmentManager
    }
}
