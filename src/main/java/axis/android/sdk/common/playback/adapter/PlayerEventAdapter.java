package axis.android.sdk.common.playback.adapter;

import axis.android.sdk.common.playback.PlayerEventListener;
import axis.android.sdk.common.playback.model.PlaybackPositionInfo;

/**
 * A PlayerEventListener whose callbacks do nothing, so a subclass overrides only the events it
 * handles.
 */
public abstract class PlayerEventAdapter implements PlayerEventListener {

    @Override
    public void playbackBuffering(long position, int bufferedPercentage) {
    }

    @Override
    public void playbackCompleted(PlaybackPositionInfo info) {
    }

    @Override
    public void playbackError(Throwable throwable) {
    }

    @Override
    public void playbackPaused(PlaybackPositionInfo info) {
    }

    @Override
    public void playbackPlaying(PlaybackPositionInfo info) {
    }

    @Override
    public void playbackProgressed(PlaybackPositionInfo info) {
    }

    @Override
    public void playbackResumed(PlaybackPositionInfo info) {
    }

    @Override
    public void playbackSeeked(PlaybackPositionInfo info) {
    }

    @Override
    public void playbackVideoRequested() {
    }

    @Override
    public void playingNext(int countdownRemaining) {
    }

    @Override
    public void playerMute(PlaybackPositionInfo info) {
    }

    @Override
    public void playerUnmute(PlaybackPositionInfo info) {
    }

    @Override
    public void playerEnterFullScreen(PlaybackPositionInfo info) {
    }

    @Override
    public void playerExitFullScreen(PlaybackPositionInfo info) {
    }

    @Override
    public void updatePageContext(String pageRoute) {
    }

    @Override
    public void playbackRestarted() {
    }
}
