/*
 * Runs app startup as a loop driven by StartupViewModel state. onCreate builds the view model and
 * subscribes to its success and error subjects before any view exists. populate reads the current
 * state and does one of three things: asks the view model for the next step (version check or
 * startUp), opens another activity, or shows an app-update dialog after a short delay. Each
 * success emission calls populate again, so the flow moves one state at a time. Errors go through
 * populateError, where Offline still counts as success. Nothing starts unless Play Services are
 * available.
 */
package axis.android.sdk.app.startup.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.FragmentStartupBinding
import axis.android.sdk.app.startup.viewmodel.StartupViewModel
import axis.android.sdk.app.startup.viewmodel.StartupViewModel.State
import axis.android.sdk.app.ui.dialogs.util.DialogFactory
import axis.android.sdk.app.util.ActivityUtils
import axis.android.sdk.client.app.AppClosedEventService
import axis.android.sdk.client.appupdate.AppUpdateHelper
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.rx.RxUtils
import axis.android.sdk.uicomponents.UiUtils
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import java.text.MessageFormat
import javax.inject.Inject
import javax.inject.Named

class StartupFragment : BaseFragment() {

    companion object {
        /**
         * Wait before an update dialog appears, passed to RxUtils.createDelayCompletable.
         */
        private const val APP_UPDATE_DIALOG_DELAY = 50
    }

    override fun getLayoutId() = R.layout.fragment_startup

    private var _binding: FragmentStartupBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    @Inject
    @Named("StartupViewModel")
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var startupViewModel: StartupViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        UiUtils.setStatusBarTransparent(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must exist before bindToService subscribes to its subjects; swapping
        // these lines would read an uninitialised lateinit.
        startupViewModel =
                ViewModelProvider(this, viewModelFactory).get(StartupViewModel::class.java)
        bindToService()
        // Started on every onCreate, including when the fragment is recreated.
        requireActivity().startService(Intent(requireContext(), AppClosedEventService::class.java))
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentStartupBinding.inflate(inflater)

        // On tablets FIT_CENTER scales the logo to fit inside the view while keeping its aspect
        // ratio.
        if (UiUtils.isTablet(requireContext())) {
            binding.imgLogo.scaleType = ImageView.ScaleType.FIT_CENTER
        }

        return binding.root
    }

    override fun onViewCreated(view: View,
                               savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Startup proceeds only when Play Services report SUCCESS; otherwise the error dialog
        // shown by checkPlayServicesEnabled is all that happens.
        if (checkPlayServicesEnabled()) {
            populate()
            requireActivity().run {
                // The shared cast context is requested only on this successful path; the returned
                // instance is not kept.
                CastContext.getSharedInstance(this)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding lets the old view hierarchy
        // be released.
        _binding = null
    }

    override fun onStop() {
        super.onStop()
        // Turns the translucent status bar off once stopped, after onAttach made it transparent.
        UiUtils.setTranslucentStatusBar(false, requireActivity())
    }

    private fun checkPlayServicesEnabled(): Boolean {
        // Any code other than SUCCESS shows Google's resolution dialog for that code, if one
        // exists, and returns false.
        val code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireActivity())
        if (code != ConnectionResult.SUCCESS) {
            val errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(
                    requireActivity(),
                    code,
                    0,
                    null
            )

            // Dismissing the dialog finishes the activity, so an unresolved Play Services problem
            // ends startup.
            errorDialog?.setOnDismissListener { requireActivity().finish() }
            errorDialog?.show()
        }

        return code == ConnectionResult.SUCCESS
    }

    private fun bindToService() {
        // Each emission re-enters populate, which reads the view model's state at that moment, not
        // the emitted value; stream errors are only logged.
        disposables += startupViewModel.successSubject
                .subscribe({ populate() }) { AxisLogger.instance().e(it) }
        // Each error emission carries the message string that populateError may show.
        disposables += startupViewModel.errorSubject
                .subscribe({ populateError(it) }, { AxisLogger.instance().e(it) })
    }

    private fun populate() {
        when (startupViewModel.state) {
            State.CheckAppUpdate -> {
                startupViewModel.loadAppVersionConfig()
            }
            // Default and LanguageIsBeingChanged both lead to startUp, as does AppUpdateChecked
            // below.
            State.Default, State.LanguageIsBeingChanged -> {
                startupViewModel.startUp()
            }
            State.Success -> {
                onSuccess()
            }
            State.SwitchProfile -> {
                // The switch-profile screen opens first, then the app-ready event is raised if the
                // view model requires it.
                ActivityUtils.openSwitchProfileActivity(requireActivity(), true)
                startupViewModel.triggerAppReadyEventIfRequired()
            }
            State.ForceSignIn -> {
                ActivityUtils.openSignInActivity(requireActivity(), true)
            }
            is State.AppUpdateRequired -> {
                // The delayed subscription joins disposables, so it is dropped together with the
                // fragment's other subscriptions.
                RxUtils.createDelayCompletable(APP_UPDATE_DIALOG_DELAY).subscribe {
                    onAppUpdateRequired(startupViewModel.state as State.AppUpdateRequired)
                }.addTo(disposables)
            }
            is State.AppUpdateAvailable -> {
                RxUtils.createDelayCompletable(APP_UPDATE_DIALOG_DELAY).subscribe {
                    onAppUpdateAvailable(startupViewModel.state as State.AppUpdateAvailable)
                }.addTo(disposables)
            }
            State.AppUpdateChecked -> {
                startupViewModel.startUp()
            }
            else -> {
                // Any state not listed, such as Offline or ScalePolicyNotAccepted, which
                // populateError handles, only logs here.
                AxisLogger.instance().e(MessageFormat.format("Unrecognised state : {0} - Startup Failed!", startupViewModel.state))
            }
        }
    }

    private fun onSuccess() {
        // finish only requests closing, so requireActivity still returns the activity for the next
        // two calls.
        requireActivity().finish()
        ActivityUtils.openAppActivity(requireActivity())
        startupViewModel.triggerAppReadyEventIfRequired()
    }

    private fun populateError(errorMsg: String) {
        // Offline is handled like success, so the app activity opens even without a network.
        if (startupViewModel.state == State.Offline) {
            onSuccess()
        } else if (startupViewModel.state == State.ScalePolicyNotAccepted) {
            // The terms screen opens without finishing this activity.
            ActivityUtils.openScaleTermsAndPolicyActivity(requireActivity())
        } else {
            // Other errors show the message in a dialog whose callback finishes the activity.
            showAlertDialog(
                DialogFactory.createErrorMessageDialog(
                    getString(R.string.dlg_title_service_error),
                    errorMsg,
                    getString(R.string.dlg_btn_ok),
                    null,
                ) { requireActivity().finish() }
            )
        }
    }

    private fun onAppUpdateRequired(appUpdateRequired: State.AppUpdateRequired) {
        val packageName = requireContext().packageName
        // Resource names from the state are resolved to ids at runtime; an unknown name gives 0,
        // and getString(0) throws Resources.NotFoundException.
        val title = resources.getIdentifier(appUpdateRequired.titleResId, "string", packageName)
        val message = resources.getIdentifier(appUpdateRequired.messageResId, "string", packageName)
        val positiveButton = resources.getIdentifier(appUpdateRequired.btnOpenStoreResId, "string", packageName)

        showAlertDialog(
                DialogFactory.createErrorMessageDialog(
                        getString(title),
                        getString(message),
                        getString(positiveButton),
                        null
                ) {
                    // The only button opens the store with true; this callback never calls
                    // startUp, so startup cannot continue.
                    AppUpdateHelper.openPlayStore(requireActivity(), appUpdateRequired.playStoreUrl, true)
                }, false
        )
    }

    private fun onAppUpdateAvailable(appUpdateAvailable: State.AppUpdateAvailable) {
        val packageName = requireContext().packageName
        val title = resources.getIdentifier(appUpdateAvailable.titleResId, "string", packageName)
        val message = resources.getIdentifier(appUpdateAvailable.messageResId, "string", packageName)
        val positiveButton = resources.getIdentifier(appUpdateAvailable.btnOpenStoreResId, "string", packageName)
        val negativeButton = resources.getIdentifier(appUpdateAvailable.btnDismissResId, "string", packageName)

        showAlertDialog(
                DialogFactory.createErrorMessageDialog(
                        getString(title),
                        getString(message),
                        getString(positiveButton),
                        getString(negativeButton)
                ) {
                    // The positive button opens the store and any other button does nothing, but
                    // startUp runs either way, so an optional update never stops startup.
                    when (it) {
                        ButtonAction.POSITIVE -> {
                            AppUpdateHelper.openPlayStore(requireActivity(), appUpdateAvailable.playStoreUrl, false)
                        }
                        else -> {
                            // do nothing
                        }
                    }
                    startupViewModel.startUp()
                }, false
        )
    }
}
