/*
 * Base for the app's activities: it attaches a locale-adjusted context, keeps the base
 * configuration when an override is applied, and in onCreate binds the view, caches the
 * AxisApplication and then calls the subclass's initialise. It also runs a single-permission
 * request flow whose callbacks are held until the system result arrives, reports user interaction
 * to the application, and disposes Rx subscriptions on destroy.
 */
package axis.android.sdk.client.base

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import axis.android.sdk.client.app.AxisApplication
import axis.android.sdk.client.util.LocaleHelper
import axis.android.sdk.common.network.ConnectivityModel
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.CompositeDisposable

abstract class BaseActivity : AppCompatActivity() {

    protected var axisApp: AxisApplication? = null
    private var permissionGranted: (() -> Unit)? = null
    private var permissionNotGranted: (() -> Unit)? = null
    private var snackbar: Snackbar? = null
    protected var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Registered as a property initializer so it exists before the activity starts, which the
     * Activity Result API requires. Both stored callbacks are cleared after either one runs, so a
     * later result cannot fire them again.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                permissionGranted?.invoke()
            } else {
                permissionNotGranted?.invoke()
            }
            permissionGranted = null
            permissionNotGranted = null
        }

    fun requestPermission(
        manifestPermissionId: String,
        granted: (() -> Unit)? = null,
        notGranted: (() -> Unit)? = null,
        rationale: (() -> Unit)? = null
    ) {
        // There are three outcomes: if the permission is already granted, granted runs at once; in
        // the rationale case only rationale runs and nothing is launched; otherwise the callbacks
        // are stored and the system prompt is launched. A second call before the result arrives
        // replaces the stored pair.
        when {
            ContextCompat.checkSelfPermission(
                this, manifestPermissionId
            ) == PackageManager.PERMISSION_GRANTED ->
                granted?.invoke()
            shouldShowRequestPermissionRationale(manifestPermissionId) ->
                rationale?.invoke()
            else -> {
                permissionGranted = granted
                permissionNotGranted = notGranted
                requestPermissionLauncher.launch(manifestPermissionId)
            }
        }
    }

    /**
     * Copies the base context's configuration into the override and then restores only the
     * override's uiMode, so the override changes night mode but takes everything else from the
     * base context.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        overrideConfiguration?.let {
            val uiMode = it.uiMode
            it.setTo(baseContext.resources.configuration)
            it.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.attachContext(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is bound before initialise so subclass setup can use it; the cast below throws
        // if the application is not an AxisApplication.
        setContentViewBinding()
        axisApp = applicationContext as AxisApplication
        initialise()
    }

    override fun onDestroy() {
        disposables.dispose()
        snackbar = null
        super.onDestroy()
    }

    abstract fun initialise()

    abstract fun setContentViewBinding()

    abstract fun setOfflineActionClickListener()

    protected fun onConnectivityChanged(
        connectivityState: ConnectivityModel.State,
        @StringRes messageId: Int,
        @StringRes actionMessageId: Int,
        textActionColorResource: String,
        isActionEnabled: Boolean
    ) {
        hideSnackBar()
    }

    protected fun hideSnackBar() {
        snackbar?.dismiss()
    }

    override fun onUserInteraction() {
        axisApp?.updateLastInteractionTime()
    }

    protected open fun getSnackBarAnchor(): Int {
        return android.R.id.content
    }

    protected fun showAlertDialog(dialogFragment: DialogFragment, isCancellable: Boolean = true) {
        dialogFragment.apply {
            this.isCancelable = isCancellable
            show(supportFragmentManager, "show_alert_dialog")
        }
    }
}
