/*
 * Dialog listing registered devices to deregister once the device limit is reached. newInstance
 * stores the UI model and its optional action in fields. onCreateView fills the limit messages
 * from the injected profile model. onViewCreated attaches a DeviceAdapter whose rows dismiss the
 * dialog. The model is held only in a field, not in arguments, so a fragment the system recreates
 * has no model and dismisses itself.
 */
package axis.android.sdk.app.player.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import axis.android.sdk.app.R
import axis.android.sdk.app.player.adapter.DeviceAdapter
import axis.android.sdk.client.account.profile.ProfileModel
import axis.android.sdk.common.objects.functional.Action
import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.player.databinding.DialogFragmentDeregisterDeviceLayoutBinding
import axis.android.sdk.service.model.Device
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import org.joda.time.format.DateTimeFormat

class DeregisterDeviceDialogFragment : DialogFragment() {

    private var _binding: DialogFragmentDeregisterDeviceLayoutBinding? = null // will be available between onCreateView and onDestroyView
    /**
     * Throws if used before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    private val binding get() = _binding!!
    private var deregisterDeviceDialogUiModel: DeregisterDeviceDialogUiModel? = null

    private var buttonAction: Action1<Device>? = null

    @Inject
    lateinit var profileModel: ProfileModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreateView reads profileModel; the lateinit field would throw if it
        // were still unset.
        AndroidSupportInjection.inject(this)
    }

    private fun setAction(buttonAction: Action1<Device>) {
        this.buttonAction = buttonAction
    }

    private fun setModel(deregisterDeviceDialogUiModel: DeregisterDeviceDialogUiModel) {
        this.deregisterDeviceDialogUiModel = deregisterDeviceDialogUiModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogFragmentDeregisterDeviceLayoutBinding.inflate(inflater, container, false)
        // The pattern comes from a string resource and is used only to print the registration
        // window value below.
        val defaultDateFormat =
            DateTimeFormat.forPattern(getString(R.string.device_default_datetime_format))

        // The number of remaining registrations fills the placeholder in the limit-reached
        // message.
        binding.textViewMessage.text =
            getString(
                R.string.device_limit_reached_text,
                profileModel.getDeviceRegistrationsRemaining()
            )
        // Combines the remaining deregistrations count with the formatted registration window in
        // one resource string.
        binding.textRemainingMessage.text =
            getString(
                R.string.device_limit_dereg_left_text,
                profileModel.getDeviceDeregistrationsRemaining(),
                defaultDateFormat.print(profileModel.getRegistrationWindowRemaining())
            )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
        // Without a model there is nothing to list, so the dialog dismisses itself. The adapter
        // gets dismiss as its action, so picking a row closes the dialog.
        deregisterDeviceDialogUiModel?.let { model ->
            val deviceAdapter =
                DeviceAdapter(model, buttonAction, Action { dismiss() })
            binding.registeredDeviceList.adapter = deviceAdapter
        } ?: dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null // clear binding link
    }

    private fun initialize() {
        // Non-cancelable, so the back key does not close it; the rows' tap handler dismisses it.
        dialog?.let {
            it.setCancelable(false)
        }
    }

    override fun onDestroy() {
        // Drops the model and its callback when the fragment is destroyed.
        deregisterDeviceDialogUiModel = null
        super.onDestroy()
    }

    companion object {

        /**
         * The action is set only when the model carries one; otherwise buttonAction stays null and
         * rows just dismiss.
         */
        fun newInstance(deregisterDeviceDialogUIModel: DeregisterDeviceDialogUiModel): DeregisterDeviceDialogFragment {
            val dialog = DeregisterDeviceDialogFragment()
            dialog.setModel(deregisterDeviceDialogUIModel)
            deregisterDeviceDialogUIModel.buttonAction?.let {
                dialog.setAction(it)
            }
            return dialog
        }
    }
}
