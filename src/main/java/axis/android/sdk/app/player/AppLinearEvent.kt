/*
 * Declares the one-shot UI events the linear TV player view model emits.
 */
package axis.android.sdk.app.player

sealed class AppLinearEvent {
    object CastingStarted : AppLinearEvent()
    data class AutoPlayPause(val channelId: String) : AppLinearEvent()
}
