/*
 * Shows a grid of profiles and carries out a profile switch by reacting to the view model's state.
 * In onCreate the fragment subscribes to two view-model subjects. Each success emission re-runs
 * populate, which reads the current state and then lists profiles, shows the loading wheel, asks
 * for a PIN over the event bus, opens the app, or closes the screen. Each error emission goes to
 * populateError, which shows an offline or a service-error dialog. The view binding exists only
 * between onCreateView and onDestroyView, and the binding getter throws outside that window.
 */
package axis.android.sdk.app.profile.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.FragmentSwitchProfileBinding
import axis.android.sdk.app.profile.viewmodel.SwitchProfileViewModel
import axis.android.sdk.app.templates.pageentry.account.adapter.ProfileListItemAdapter
import axis.android.sdk.app.ui.dialogs.util.DialogFactory
import axis.android.sdk.app.util.ActivityUtils
import axis.android.sdk.chromecast.ChromecastHelper
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.client.rx.RxEventBus
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.util.AccessibilityUtils
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show
import com.renrovo.scale.analytics.definition.event.UserEvent
import io.reactivex.rxkotlin.addTo
import java.text.MessageFormat
import javax.inject.Inject

class SwitchProfileFragment : BaseFragment() {

    @Inject
    lateinit var switchProfileViewModel: SwitchProfileViewModel

    @Inject
    lateinit var chromecastHelper: ChromecastHelper

    override fun getLayoutId() = R.layout.fragment_switch_profile

    private var _binding: FragmentSwitchProfileBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView or after onDestroyView
     * clears it.
     */
    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflation must come before setSpanCount, which reads binding.rcvProfiles.
        _binding = FragmentSwitchProfileBinding.inflate(inflater, container, false)

        // set number of columns to what's declared in values resources for current display size
        setSpanCount()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy while the fragment instance
        // lives on.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Subscribing here rather than in onViewCreated makes the subscriptions last for the whole
        // fragment lifetime; they are collected in the inherited disposables.
        super.onCreate(savedInstanceState)

        // register to rx subjects
        bindToService()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set on attach and undone in onStop, so the transparent status bar applies only while
        // this screen is visible.
        UiUtils.setStatusBarTransparent(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        populate()
    }

    override fun onStop() {
        super.onStop()
        UiUtils.setTranslucentStatusBar(false, requireActivity())
    }

    /**
     * Only lowers the span count, and only when profiles outnumber the configured columns, e.g. 4
     * columns and 6 profiles gives a span of 4. With 3 profiles the layout's own span is kept. The
     * isInitialized check skips this if injection has not happened yet.
     */
    private fun setSpanCount() {
        val numOfColumns =
            UiUtils.getIntegerRes(requireContext(), R.integer.switch_profile_num_columns)

        // limit the span count to the columns number when there are more profiles than columns
        if (this::switchProfileViewModel.isInitialized && switchProfileViewModel.profileCount > numOfColumns) {
            (binding.rcvProfiles.layoutManager as GridLayoutManager).spanCount = numOfColumns
        }
    }

    /**
     * Both error handlers only log, so a failed stream shows nothing to the user.
     */
    private fun bindToService() {
        // switch profile request success
        switchProfileViewModel.successSubject
            .subscribe({ populate() }) { throwable ->
                AxisLogger.instance().e(throwable)
            }.addTo(disposables)

        // switch profile request error
        switchProfileViewModel.errorSubject
            .subscribe({ errorMsg -> populateError(errorMsg) }) { throwable ->
                AxisLogger.instance().e(throwable)
            }.addTo(disposables)
    }

    /**
     * Branches on the view model's current state rather than on any emitted value. Hiding the
     * wheel first means only LOADING leaves it visible.
     */
    private fun populate() {
        binding.pbLoadingProfile.hide()
        when (switchProfileViewModel.state) {

            SwitchProfileViewModel.State.DEFAULT ->
                // populate recycler view and focus the first item when a keyboard is present
                populateRcv()

            SwitchProfileViewModel.State.SUCCESS -> {
                // dis-connect from chromecast device
                chromecastHelper.disconnect()

                // Runs after the cast disconnect and before the app activity opens, so the
                // selection event is recorded while this activity is still in front.
                switchProfileViewModel.createUserEvent(UserEvent.Type.USER_PROFILE_SELECTED)

                // open application screens
                ActivityUtils.openAppActivity(requireActivity())
            }
            SwitchProfileViewModel.State.SELECTION_IDENTICAL ->
                // close screen if chosen profile is the same one
                requireActivity().finish()
            SwitchProfileViewModel.State.LOADING ->
                // show loading wheel
                binding.pbLoadingProfile.show()
            // A null PIN result is ignored, and the state stays REQUEST_PIN until another emission
            // arrives.
            SwitchProfileViewModel.State.REQUEST_PIN ->
                RxEventBus.getInstance().postShowConfirmPinDialog { result ->
                    if (result != null) {
                        switchProfileViewModel.onRequestPin(result)
                    }
                }
            else ->
                AxisLogger.instance().e(
                    MessageFormat.format(
                        "Unrecognised state : {0} - Switch Profile Failed!",
                        switchProfileViewModel.state
                    )
                )
        }

    }

    private fun populateRcv() {
        binding.rcvProfiles.adapter =
            ProfileListItemAdapter(switchProfileViewModel.profileItemConfigModel, true)
        focusFirstProfileItemOnHasKeyboard()
    }

    /**
     * Without a hardware keyboard, nothing gets initial focus.
     */
    private fun focusFirstProfileItemOnHasKeyboard() {
        if (!AccessibilityUtils.hasKeyboard(resources)) {
            return
        }
        val rcvProfiles = binding.rcvProfiles
        // The listener removes itself on the first layout pass, so focus is tried once, after the
        // item views exist.
        rcvProfiles.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                rcvProfiles.viewTreeObserver.removeOnGlobalLayoutListener(this)

                if(isRcvProfilesContainsItems()) {
                    // findViewByPosition returns null if item 0 is not laid out, and the safe call
                    // then skips focusing.
                    val view = binding.rcvProfiles.layoutManager?.findViewByPosition(0)
                    view?.requestFocus()
                }

            }
        })
    }

    private fun isRcvProfilesContainsItems():Boolean{
        val linearLayoutManager = binding.rcvProfiles.layoutManager
        // Counts as empty when there is no layout manager or no adapter, since itemCount is then
        // 0.
        return (linearLayoutManager?.itemCount ?:0) > 0
    }

    private fun populateError(errorMsg: String) {
        binding.pbLoadingProfile.hide()

        // The offline dialog uses fixed strings and ignores errorMsg. Any other state shows the
        // message it received.
        if (switchProfileViewModel.state === SwitchProfileViewModel.State.OFFLINE) {
            val alertDialog = DialogFactory.createErrorMessageDialog(
                getString(R.string.dlg_title_offline_no_connection),
                getString(R.string.dlg_msg_offline_limited_browsing), getString(R.string.dlg_btn_ok), null, null
            )
            showAlertDialog(alertDialog)

        } else {
            val alertDialog = DialogFactory.createErrorMessageDialog(
                getString(R.string.dlg_title_service_error),
                errorMsg, getString(R.string.dlg_btn_ok), null, null
            )
            showAlertDialog(alertDialog)
        }
    }
}
