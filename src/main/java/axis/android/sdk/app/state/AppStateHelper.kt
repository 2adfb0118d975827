/*
 * Supplies the app's startup step for the shared app-state handling and passes its three
 * dependencies unchanged to AxisAppStateHelper.
 */
package axis.android.sdk.app.state

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import axis.android.sdk.app.util.ActivityUtils
import axis.android.sdk.client.config.ConfigActions
import axis.android.sdk.client.state.AxisAppStateHelper
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.navigation.api.FragmentNavigator
import javax.inject.Inject

/**
 * Helper class handling app state.
 */
class AppStateHelper @Inject constructor(configAction: ConfigActions, connectivityModel: ConnectivityModel, fragmentNavigator: FragmentNavigator) : AxisAppStateHelper(configAction, connectivityModel, fragmentNavigator) {
    override fun openStartupScreen(activity: FragmentActivity) {
        // FragmentActivity extends Activity, so this upcast always succeeds and hands the startup
        // launch to ActivityUtils.
        ActivityUtils.openStartupActivity(activity as Activity)
    }
}
