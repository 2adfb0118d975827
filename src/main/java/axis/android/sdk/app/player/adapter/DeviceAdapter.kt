/*
 * Shows the devices from a deregistration dialog model as tappable rows, one per device. Tapping a
 * row dismisses the dialog and then passes that device to the optional button action. A null
 * device list gives zero rows.
 */
package axis.android.sdk.app.player.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.app.player.dialog.DeregisterDeviceDialogUiModel
import axis.android.sdk.common.objects.functional.Action
import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.player.databinding.DeviceDeregisterRowItemBinding
import axis.android.sdk.service.model.Device

class DeviceAdapter(
    deregisterDeviceDialogUiModel: DeregisterDeviceDialogUiModel,
    private val buttonAction: Action1<Device>?,
    private val dismissAction: Action
) : RecyclerView.Adapter<DeviceAdapter.DeviceItemViewHolder>() {
    /**
     * Read once when the adapter is built, so the rows reflect the model's device list at that
     * moment.
     */
    private val deviceList: List<Device>? = deregisterDeviceDialogUiModel.devices

    inner class DeviceItemViewHolder(private val binding: DeviceDeregisterRowItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(device: Device) {
            binding.textViewDeviceName.text = device.name
            // Dismiss runs before the device callback, so the dialog is closing when the action
            // runs. With no button action, a tap only dismisses.
            binding.deviceNameLayout.setOnClickListener {
                dismissAction.call()
                buttonAction?.call(device)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceItemViewHolder {
        val binding =
            DeviceDeregisterRowItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DeviceItemViewHolder, position: Int) {
        // A null list binds nothing. The position stays in range because getItemCount reports this
        // same list's size.
        deviceList?.get(position)?.let { holder.bind(it) }
    }

    override fun getItemCount(): Int {
        // A null list reports 0, so RecyclerView never asks to bind a row.
        return deviceList?.size ?: 0
    }
}
