/*
 * Supplies the shared debug-settings screen with its default environment and displayed version,
 * and defines what happens when the environment changes: the user is signed out locally, any cast
 * session is disconnected, and the process is restarted into StartupActivity.
 */
package axis.android.sdk.app.debug

import android.content.Intent

import axis.android.sdk.app.home.viewmodel.MainActivityViewModel
import axis.android.sdk.app.startup.ui.StartupActivity
import axis.android.sdk.chromecast.ChromecastHelper
import axis.android.sdk.client.debugpreferences.BaseDebugPreferencesActivity

import com.jakewharton.processphoenix.ProcessPhoenix

import javax.inject.Inject

class DebugPreferencesActivity : BaseDebugPreferencesActivity() {

    @Inject
    lateinit var activityViewModel: MainActivityViewModel
    @Inject
    lateinit var chromecastHelper: ChromecastHelper

    override val defaultEnvironment: String = "prod"
    override val version: String = "1.0.15(100015030)"

    /**
     * The sign-out and disconnect run before restartApp because the restart ends the current
     * process, so nothing after it is guaranteed to run.
     */
    override fun changeEnvironment() {
        activityViewModel.handleSignOutLocally()
        chromecastHelper.disconnect()
        restartApp()
    }

    override fun restartApp() {
        ProcessPhoenix.triggerRebirth(this, Intent(this, StartupActivity::class.java))
    }
}
