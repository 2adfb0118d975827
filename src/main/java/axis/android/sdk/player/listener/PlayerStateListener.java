package axis.android.sdk.player.listener;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * Receives the two player events that PlayerListener forwards: state changes and playback errors.
 */
public interface PlayerStateListener {

    /**
     * State of playback has been changed
     *
     * @param isPlayWhenReady
     * @param playbackState
     */
    void playerStateChanged(boolean isPlayWhenReady, int playbackState);

    /**
     * Error occured during playback
     *
     * @param error
     */
    void playerError(ExoPlaybackException error);

}
