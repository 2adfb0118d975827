/*
 * Turns DialogHelper.showConfirmPasswordDialog into a one-argument function object tied to one
 * helper instance. Calling it passes the given consumer of ButtonAction and String pairs straight
 * to that helper's method.
 */
package axis.android.sdk.app.home.ui

import androidx.core.util.Pair
import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowConfirmPasswordDialogFunction(dialogHelper: DialogHelper) :
        FunctionReferenceImpl(1, dialogHelper, DialogHelper::class.java, "showConfirmPasswordDialog", "showConfirmPasswordDialog(Lio/reactivex/functions/Consumer;)V", 0), (Consumer<Pair<ButtonAction, String>>) -> Any? {
    override fun invoke(passwordAction: Consumer<Pair<ButtonAction, String>>) {
        return (this.receiver as DialogHelper).showConfirmPasswordDialog(passwordAction)
    }
}
