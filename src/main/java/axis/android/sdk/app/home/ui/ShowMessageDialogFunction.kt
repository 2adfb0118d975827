/*
 * Turns DialogHelper.showMessageDialog into a function object tied to one helper that takes only a
 * MessageDialogUiModel. The target's descriptor also lists a Boolean second parameter, which
 * invoke leaves out.
 */
package axis.android.sdk.app.home.ui

import axis.android.sdk.client.ui.dialogs.model.MessageDialogUiModel
import kotlin.jvm.internal.AdaptedFunctionReference

internal class ShowMessageDialogFunction(receiver: DialogHelper) :
        AdaptedFunctionReference(1, receiver, DialogHelper::class.java, "showMessageDialog", "showMessageDialog(Laxis/android/sdk/client/ui/dialogs/model/MessageDialogUiModel;Z)V", 0), (MessageDialogUiModel) -> Any? {
    override fun invoke(dialogUiModel: MessageDialogUiModel) {
        // Second parameter keeps its default value
        (this.receiver as DialogHelper).showMessageDialog(dialogUiModel)
    }
}
