/*
 * Closed set of singleton casting states, from not connected through casting the same or another
 * item.
 */
package axis.android.sdk.common.playback

sealed class CastingStatus {
    object NotConnected : CastingStatus()
    object Connecting : CastingStatus()
    object ConnectedNotCasting : CastingStatus()
    object ConnectedCastingTheSameItem : CastingStatus()
    object ConnectedCastingDifferentItem : CastingStatus()
}
