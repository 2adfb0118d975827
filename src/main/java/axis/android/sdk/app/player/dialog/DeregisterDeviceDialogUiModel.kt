/*
 * Pairs optional account devices with the callback run for a chosen device. devices reads through
 * to the account's list on each access and is null when there is no account data.
 */
package axis.android.sdk.app.player.dialog

import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.service.model.AccountDevices
import axis.android.sdk.service.model.Device

class DeregisterDeviceDialogUiModel(
    private val accountDevices: AccountDevices?,
    val buttonAction: Action1<Device>?
) {
    val devices: List<Device>?
        get() = accountDevices?.devices
}
