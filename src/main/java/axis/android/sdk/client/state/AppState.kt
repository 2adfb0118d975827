/*
 * Lifecycle states that the app state helper derives from config and connectivity.
 */
package axis.android.sdk.client.state

enum class AppState {
    NOT_INITIALIZED,
    READY,
    OFFLINE
}
