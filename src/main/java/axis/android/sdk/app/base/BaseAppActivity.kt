/*
 * Base class for app activities. On creation it first checks whether the app must be relaunched,
 * then locks phones to portrait and calls the subclass's bind().
 */
package axis.android.sdk.app.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import axis.android.sdk.app.state.AppStateHelper
import axis.android.sdk.client.base.BaseActivity
import axis.android.sdk.navigation.api.FragmentNavigator
import axis.android.sdk.uicomponents.UiUtils
import javax.inject.Inject

abstract class BaseAppActivity : BaseActivity() {

    @Inject
    lateinit var appStateHelper: AppStateHelper
    @Inject
    lateinit var fragmentNavigator: FragmentNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning early skips the orientation change and bind() when the helper relaunches the
        // app.
        if (relaunchAppIfNotInitialized()) {
            return
        }
        updateOrientation()
        bind()
    }

    /**
     * Open so that a subclass can replace or bypass the relaunch check.
     */
    protected open fun relaunchAppIfNotInitialized(): Boolean {
        return appStateHelper.relaunchAppIfNotInitialized(this)
    }

    private fun updateOrientation() {
        if (!UiUtils.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    abstract fun bind()
}
