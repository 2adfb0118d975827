/*
 * Works out the app state and restarts the app when it is not yet set up. The state comes from two
 * inputs, whether the config is loaded and whether connectivity is DISCONNECTED, and is recomputed
 * on every call, so nothing is cached. A relaunch clears the fragment page stack, finishes the
 * activity's task affinity and then hands off to the subclass's openStartupScreen.
 */
package axis.android.sdk.client.state

import androidx.fragment.app.FragmentActivity
import axis.android.sdk.client.config.ConfigActions
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.navigation.api.FragmentNavigator

/**
 * Represents global app state, controls application's root screens and handles app reloads.
 *
 * @param configActions use to get config state
 * @param connectivityModel use to get connectivity state
 * @param fragmentNavigator use for back stack navigation
 */
abstract class AxisAppStateHelper(
    protected val configActions: ConfigActions,
    protected val connectivityModel: ConnectivityModel,
    protected val fragmentNavigator: FragmentNavigator
) {

    /**
     * Returns the decision itself, true only when a relaunch was started, so the caller can stop
     * its own setup in that case.
     */
    fun relaunchAppIfNotInitialized(activity: FragmentActivity): Boolean {
        return shouldRelaunchApp().apply {
            if (this) {
                relaunchApp(activity)
            }
        }
    }

    fun getAppState() = getAppState(configActions, connectivityModel)

    /**
     * Open so that subclasses can widen or narrow when a relaunch happens; by default only
     * NOT_INITIALIZED triggers it.
     */
    protected open fun shouldRelaunchApp() =
        getAppState(configActions, connectivityModel) == AppState.NOT_INITIALIZED

    protected fun getAppState(configActions: ConfigActions, connectivityModel: ConnectivityModel): AppState {
        val internetUnavailable = connectivityModel.state == ConnectivityModel.State.DISCONNECTED
        val appLoaded = configActions.isLoaded

        // A loaded config gives READY whatever the connectivity is. An unloaded config gives
        // OFFLINE only when DISCONNECTED, and NOT_INITIALIZED in every other connectivity state.
        return if (!appLoaded && internetUnavailable) {
            AppState.OFFLINE
        } else if (appLoaded) {
            AppState.READY
        } else {
            AppState.NOT_INITIALIZED
        }
    }

    /**
     * The page stack is cleared while the fragment manager is still usable, before finishAffinity
     * closes this activity and those below it in the task. Only then is the startup screen opened
     * from the same activity.
     */
    private fun relaunchApp(activity: FragmentActivity) {
        fragmentNavigator.clearPageStack(activity.supportFragmentManager)
        activity.finishAffinity()
        openStartupScreen(activity)
    }

    protected abstract fun openStartupScreen(activity: FragmentActivity)
}
