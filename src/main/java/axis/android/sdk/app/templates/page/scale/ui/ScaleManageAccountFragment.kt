/*
 * Runs one account-management request through the injected view model and then leaves the screen.
 * onCreate hands the fragment arguments to the view model and subscribes to its success and error
 * subjects, and onViewCreated then starts the request, so both subjects already have subscribers
 * when results arrive. On success the app process is either restarted into StartupActivity or the
 * screen is closed after a short delay, and a success toast is shown in both cases. Errors are
 * routed by the view model's current state, not by the message, to a dialog or a delayed back
 * navigation. All subscriptions are added to the base fragment's disposables.
 */
package axis.android.sdk.app.templates.page.scale.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import axis.android.sdk.app.R
import axis.android.sdk.app.startup.ui.StartupActivity
import axis.android.sdk.app.templates.page.scale.viewmodel.ScaleManageAccountViewModel
import axis.android.sdk.app.templates.page.scale.viewmodel.ScaleManageAccountViewModel.State
import axis.android.sdk.app.ui.dialogs.util.DialogFactory
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.client.util.ToastUtils
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.navigation.api.FragmentNavigator
import com.jakewharton.processphoenix.ProcessPhoenix
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class ScaleManageAccountFragment : BaseFragment() {

    companion object {
        /**
         * Delay in milliseconds before the back press is posted to the main thread.
         */
        private const val NAVIGATION_BACK_DELAY = 200L
    }

    @Inject
    lateinit var fragmentNavigator: FragmentNavigator

    @Inject
    lateinit var viewModel: ScaleManageAccountViewModel

    override fun getLayoutId() = R.layout.fragment_scale_manage_account

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read before bind and request, so the view model is configured before any
        // result can be produced.
        viewModel.extractArg(arguments)
        bind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.request()
    }

    private fun bind() {
        viewModel.successSubject.subscribe({
            populate()
        }, {
            AxisLogger.instance().e(it)
        }).addTo(disposables)

        viewModel.errorSubject
            .subscribe({
                populateError(it)
            }, {
                AxisLogger.instance().e(it)
            }).addTo(disposables)
    }

    private fun populate() {
        // A success emission is acted on only while the view model reports SUCCESS, and is ignored
        // in any other state.
        if (viewModel.state == State.SUCCESS) {
            onSuccess()
        }
    }

    private fun populateError(errorMsg: String) {
        // The error message is shown only for UNKNOWN_ERROR, and the OFFLINE dialog uses fixed
        // strings instead. Any state not listed here produces no reaction at all.
        when (viewModel.state) {
            State.OFFLINE -> {
                showAlertDialog(
                    DialogFactory.createErrorMessageDialog(
                        getString(R.string.dlg_title_offline_no_connection),
                        getString(R.string.dlg_msg_offline_limited_browsing),
                        getString(R.string.dlg_btn_ok),
                        null
                    ) {
                        navigateBack()
                    })
            }
            State.UNKNOWN_ERROR -> {
                showAlertDialog(
                    DialogFactory.createErrorMessageDialog(
                        getString(R.string.dlg_title_unknown_error),
                        errorMsg,
                        getString(R.string.dlg_btn_try_again),
                        null
                    ) {
                        navigateBack()
                    })
            }
            State.WEB_VIEW_PROCESS_CANCELED -> navigateBack()
            else -> {
            }
        }
    }

    /**
     * The view model's flag picks restart or back navigation. For example, with the flag false,
     * the back press runs about 200 ms later, after the toast below has been requested.
     */
    private fun onSuccess() {
        if (viewModel.getRestartAppOnUpdate()) {
            restartApp()
        } else {
            navigateBack()
        }
        // Runs after either branch; because navigateBack only posts a delayed task, the fragment
        // is still attached when requireContext is called here.
        ToastUtils.showLongToast(requireContext(), R.string.toast_success)
    }

    private fun navigateBack() {
        // Posting to the main looper defers the back press, and activity?. skips it if the
        // fragment has been detached during the delay.
        Handler(Looper.getMainLooper()).postDelayed(
            { activity?.onBackPressed() }, NAVIGATION_BACK_DELAY
        )
    }

    private fun restartApp() {
        // ProcessPhoenix restarts the application process and opens it with this intent targeting
        // StartupActivity.
        ProcessPhoenix.triggerRebirth(requireContext(), Intent(requireContext(), StartupActivity::class.java))
    }
}
