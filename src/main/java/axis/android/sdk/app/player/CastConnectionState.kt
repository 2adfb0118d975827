/*
 * Enumerates cast connection states: connecting, connected and disconnected.
 */
package axis.android.sdk.app.player

enum class CastConnectionState { CONNECTING, CONNECTED, DISCONNECTED }
