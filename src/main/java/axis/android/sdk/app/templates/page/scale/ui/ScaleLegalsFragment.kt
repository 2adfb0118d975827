/*
 * Shows a legal text rendered as markdown and, while the view model reports it as not accepted,
 * offers accept and decline buttons. onCreate reads the arguments, passes the view model the
 * resource ids chosen by device language, and subscribes to its success and error subjects.
 * onViewCreated then sets up the toolbar and buttons and starts the load. Results come back only
 * through those subjects, and the fragment branches on viewModel.state to render text, confirm an
 * update, show a dialog or restart the process. Because the subscriptions are made in onCreate and
 * can deliver with no view present, the view helpers reach the binding through safe calls.
 */
package axis.android.sdk.app.templates.page.scale.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.FragmentScaleLegalsBinding
import axis.android.sdk.app.startup.ui.StartupActivity
import axis.android.sdk.app.templates.page.scale.ScaleLegalData
import axis.android.sdk.app.templates.page.scale.viewmodel.ScaleLegalsViewModel
import axis.android.sdk.app.ui.dialogs.util.DialogFactory
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import axis.android.sdk.client.util.ToastUtils
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show
import axis.android.sdk.uicomponents.markdown.MarkwonProvider

import com.jakewharton.processphoenix.ProcessPhoenix

import io.noties.markwon.Markwon
import io.reactivex.rxkotlin.addTo

import java.util.Locale

import javax.inject.Inject

class ScaleLegalsFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no view hierarchy
     * between those calls.
     */
    private var _binding: FragmentScaleLegalsBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun getLayoutId() = R.layout.fragment_scale_legals

    /**
     * Built in onCreate before bind(), so it exists before any subscription can deliver legal
     * text.
     */
    private lateinit var markwon: Markwon

    /**
     * Used at once in onCreate, so it must be set before that method runs.
     */
    @Inject
    lateinit var viewModel: ScaleLegalsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.extractArg(arguments)
        // Only the language code is compared, so every Arabic locale (for example ar-EG or ar-SA)
        // gets the _ar resources, and every other language gets the default ones.
        if (Locale.getDefault().language == "ar") {
            viewModel.init(
                ScaleLegalData(
                    termsResId = R.string.txt_terms_and_conditions_ar,
                    privacyResId = R.string.txt_privacy_policy_ar,
                )
            )
        } else {
            viewModel.init(
                ScaleLegalData(
                    termsResId = R.string.txt_terms_and_conditions,
                    privacyResId = R.string.txt_privacy_policy,
                )
            )
        }
        markwon = MarkwonProvider.provide(requireContext())
        // Subscribing here rather than in onViewCreated keeps one subscription across view
        // recreation. Results may then arrive while no view exists.
        bind()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentScaleLegalsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        displayAcceptOrDeclineButton()
        request()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupToolbar() {
        // The back arrow is removed while the legals are pending. The listener below is still set,
        // but it has no icon to tap.
        if (!viewModel.isScaleLegalAccepted()) {
            binding.toolbar.navigationIcon = null
        }
        binding.toolbar.title = viewModel.getTitle()
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun request() {
        viewModel.loadLegals()
        showProgress()
    }

    private fun displayAcceptOrDeclineButton() {
        // When already accepted, the button group is not shown here and keeps the visibility the
        // layout gives it.
        if (!viewModel.isScaleLegalAccepted()) {
            binding.groupButtons.show()
            binding.btnAccept.setOnClickListener {
                // The result returns through successSubject and is handled in populate() under
                // UPDATE_LEGAL_VERSION_SUCCESS.
                viewModel.updateLegalsVersion()
                showProgress()
            }

            binding.btnDecline.setOnClickListener {
                // Only a POSITIVE action signs out. Cancel closes the dialog and leaves the screen
                // as it is.
                showAlertDialog(
                    DialogFactory.createErrorMessageDialog(
                        getString(R.string.dlg_title_decline_scale_policy),
                        getString(R.string.dlg_msg_decline_scale_policy),
                        getString(R.string.dlg_btn_yes),
                        getString(R.string.dlg_btn_cancel)
                    ) { action ->
                        if (action === ButtonAction.POSITIVE) {
                            viewModel.signOut(false)
                        }
                    },
                    false
                )
            }
        }
    }

    private fun bind() {
        // The emitted entry is ignored, and populate() reads viewModel.state instead. The error
        // callback only logs, and under Rx rules an error ends this subscription, so later results
        // would not arrive.
        viewModel.successSubject
            .subscribe(
                { entry -> populate() },
                { throwable -> AxisLogger.instance().e(throwable) }
            ).addTo(disposables)

        viewModel.errorSubject
            .subscribe(
                { errorMsg -> populateError(errorMsg) },
                { throwable -> AxisLogger.instance().e(throwable) }
            ).addTo(disposables)
    }

    private fun populate() {
        // For LOAD_LEGAL_SUCCESS, a null legal text becomes an empty string through orEmpty(). Any
        // state not listed is ignored.
        when (viewModel.state) {
            ScaleLegalsViewModel.State.LOAD_LEGAL_SUCCESS -> onLoadSuccess(viewModel.getLegalText().orEmpty())

            ScaleLegalsViewModel.State.UPDATE_LEGAL_VERSION_SUCCESS -> onUpdateSuccess()

            ScaleLegalsViewModel.State.RELOAD_APP -> hardRefresh()

            else -> {}
        }
    }

    private fun populateError(errorMsg: String) {
        // errorMsg is shown only for UNKNOWN_ERROR. In both dialogs, any button press restarts the
        // process.
        when(viewModel.state) {
            ScaleLegalsViewModel.State.OFFLINE -> {
                showAlertDialog(
                    DialogFactory.createErrorMessageDialog(
                        getString(R.string.dlg_title_offline_no_connection),
                        getString(R.string.dlg_msg_offline_limited_browsing),
                        getString(R.string.dlg_btn_ok),
                        null
                    ) { action ->
                        hardRefresh()
                    },
                    false
                )
            }
            ScaleLegalsViewModel.State.UNKNOWN_ERROR -> {
                showAlertDialog(
                    DialogFactory.createErrorMessageDialog(
                        "",
                        errorMsg,
                        getString(R.string.dlg_btn_try_again),
                        null
                    ) { action ->
                        hardRefresh()
                    },
                    false
                )
            }
            else -> {}
        }
        // Runs for every state, including the ones not listed, so the spinner never stays up after
        // an error emission.
        hideProgress()

    }

    private fun onLoadSuccess(legalText: String) {
        // A safe call because the load can finish after onDestroyView. In that case the rendered
        // text is dropped.
        _binding?.markdownView?.text = markwon.toMarkdown(legalText)
        hideProgress()
    }

    private fun onUpdateSuccess() {
        ToastUtils.showShortToast(requireContext(), "Update Success")
        // The next pending item, if any, arrives through the same subjects and is handled again in
        // populate().
        viewModel.checkPendingLegalToAccept()
        hideProgress()
    }

    // Restarts the app process from the startup screen
    private fun hardRefresh() {
        // ProcessPhoenix ends the current process and launches the given intent in a fresh one, so
        // all in-memory state, including this fragment, is lost.
        ProcessPhoenix.triggerRebirth(
            requireContext(),
            Intent(requireContext(), StartupActivity::class.java)
        )
    }

    private fun showProgress() {
        // Does nothing when no view exists, so the accept and load paths can call it safely at any
        // time.
        _binding?.progressBar?.show()
    }

    private fun hideProgress() {
        _binding?.progressBar?.hide()
    }
}
