/*
 * Turns DialogHelper.showConfirmPinDialog into a one-argument function object tied to one helper
 * instance. Calling it passes the given consumer of ButtonAction and String pairs unchanged to
 * that helper.
 */
package axis.android.sdk.app.home.ui

import androidx.core.util.Pair
import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowConfirmPinDialogFunction(dialogHelper: DialogHelper) :
        FunctionReferenceImpl(1, dialogHelper, DialogHelper::class.java, "showConfirmPinDialog", "showConfirmPinDialog(Lio/reactivex/functions/Consumer;)V", 0), (Consumer<Pair<ButtonAction, String>>) -> Any? {
    override fun invoke(pinAction: Consumer<Pair<ButtonAction, String>>) {
        return (this.receiver as DialogHelper).showConfirmPinDialog(pinAction)
    }
}
