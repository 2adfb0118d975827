/*
 * Holds one app-wide connectivity state and pushes each update to subscribers of a relay. Poor
 * connectivity is judged from how long ago responseTimeMillis was set.
 */
package axis.android.sdk.common.network

import com.jakewharton.rxrelay2.PublishRelay
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConnectivityModel @Inject constructor() {
    companion object {
        private const val POOR_CONNECTIVITY_TIMEOUT = 3000
    }

    val connectivityChangesRelay: PublishRelay<State> = PublishRelay.create<State>()
    var state: State = State.DISCONNECTED
        private set
    var type: Type = Type.WIFI

    var responseTimeMillis: Long = Calendar.getInstance().getTimeInMillis()

    fun updateConnectivityState(state: State) {
        this.state = state;
        connectivityChangesRelay.accept(state)
    }

    /**
     * True only when not disconnected and more than 3000 ms have passed since responseTimeMillis;
     * for example, a stamp 3500 ms old while CONNECTED gives true.
     */
    fun isPoorConnectivity(): Boolean = state != State.DISCONNECTED && Calendar.getInstance().getTimeInMillis() - responseTimeMillis > POOR_CONNECTIVITY_TIMEOUT

    enum class State {
        DISCONNECTED,
        POOR_CONNECTIVITY,
        CONNECTED
    }

    enum class Type {
        WIFI,
        MOBILE,
        UNKNOWN
    }
}
