/*
 * Turns DialogHelper.showDeregisterDialog into a one-argument function object tied to one helper.
 * Its single argument is a pair of an AccountDevices value and an Action1 taking a Device, and the
 * whole pair goes to the helper unchanged.
 */
package axis.android.sdk.app.home.ui

import androidx.core.util.Pair
import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.service.model.AccountDevices
import axis.android.sdk.service.model.Device
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowDeregisterDialogFunction(dialogHelper: DialogHelper) :
        FunctionReferenceImpl(1, dialogHelper, DialogHelper::class.java, "showDeregisterDialog", "showDeregisterDialog(Landroidx/core/util/Pair;)V", 0), (Pair<AccountDevices, Action1<Device>>) -> Any? {
    override fun invoke(deregisterDevice: Pair<AccountDevices, Action1<Device>>) {
        return (this.receiver as DialogHelper).showDeregisterDialog(deregisterDevice)
    }
}
