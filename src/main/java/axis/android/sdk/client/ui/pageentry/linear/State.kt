/*
 * Stages of a linear player, from not yet set up through playback to error or blocked cases.
 */
package axis.android.sdk.client.ui.pageentry.linear

enum class State {
    NOT_INITIALIZED,
    LOADING,
    NO_SCHEDULE_AVAILABLE,
    PLAYING_STREAM,
    ERROR,
    NO_ENTITLEMENT,
    PIN_NEEDED
}
