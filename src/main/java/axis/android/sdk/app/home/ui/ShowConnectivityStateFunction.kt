/*
 * Turns MainActivity.showConnectivityState into a one-argument function object tied to one
 * activity. Each call passes the ConnectivityModel.State value directly to that activity's method.
 */
package axis.android.sdk.app.home.ui

import axis.android.sdk.common.network.ConnectivityModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowConnectivityStateFunction(activity: MainActivity) :
        FunctionReferenceImpl(1, activity, MainActivity::class.java, "showConnectivityState", "showConnectivityState(Laxis/android/sdk/common/network/ConnectivityModel\$State;)V", 0), (ConnectivityModel.State) -> Any? {
    override fun invoke(connectivityState: ConnectivityModel.State) {
        return (this.receiver as MainActivity).showConnectivityState(connectivityState)
    }
}
