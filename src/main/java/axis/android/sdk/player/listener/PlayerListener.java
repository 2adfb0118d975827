/*
 * Adapts ExoPlayer player events to a PlayerStateListener, passing on only playback state changes
 * and playback errors and ignoring every other callback. Each error is first written to the shared
 * logger and then forwarded, so the receiver gets the same exception object that was logged.
 */
package axis.android.sdk.player.listener;

import axis.android.sdk.common.log.AxisLogger;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Holds one listener for its whole lifetime; register it with a Player so that the player calls
 * these methods as its state changes.
 */
public class PlayerListener implements Player.EventListener {
    private static final String TAG = PlayerListener.class.getSimpleName();

    private final PlayerStateListener playerStateListener;

    public PlayerListener(PlayerStateListener playerStateListener) {
        this.playerStateListener = playerStateListener;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // No-op
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // No-op
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Both values pass through unchanged, so the receiver must read playbackState itself
        // against ExoPlayer's Player.STATE_ constants.
        playerStateListener.playerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        // No-op
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        // No-op
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Logging comes before forwarding, so the failure is recorded even if the listener throws.
        AxisLogger.instance().e(TAG, error.getMessage(), error);
        playerStateListener.playerError(error);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // No-op
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        // No-op
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        // No-op
    }

    @Override
    public void onSeekProcessed() {
        // No-op
    }
}
