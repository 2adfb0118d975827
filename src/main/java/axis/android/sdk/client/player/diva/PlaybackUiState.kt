/*
 * Outcome of a resume point load: the position or a failure message.
 */
package axis.android.sdk.client.player.diva

sealed class PlaybackUiState {
    class Success(val resumePoint: Long) : PlaybackUiState()
    class Failure(val message: String?) : PlaybackUiState()
}
