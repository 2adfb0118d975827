package axis.android.sdk.player

import axis.android.sdk.player.viewmodel.PlayerViewModel

/**
 * A screen that can host embedded playback. The player is built only on demand.
 */
interface PlaybackEnabled {
    fun providePlayerViewModel(): PlayerViewModel

    /**
     * Builds the player the first time it is asked for.
     */
    fun requirePlayer()
}
