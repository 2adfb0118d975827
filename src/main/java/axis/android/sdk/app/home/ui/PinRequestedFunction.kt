package axis.android.sdk.app.home.ui

import axis.android.sdk.app.home.viewmodel.MainActivityViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to the view model's pinRequested, usable wherever a (String) -> Any? is
 * expected.
 */
internal class PinRequestedFunction(viewModel: MainActivityViewModel) :
        FunctionReferenceImpl(1, viewModel, MainActivityViewModel::class.java, "pinRequested", "pinRequested(Ljava/lang/String;)V", 0), (String) -> Any? {
    override fun invoke(pinItemId: String) {
        return (this.receiver as MainActivityViewModel).pinRequested(pinItemId)
    }
}
