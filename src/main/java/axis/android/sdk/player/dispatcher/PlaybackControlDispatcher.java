package axis.android.sdk.player.dispatcher;

import axis.android.sdk.player.ui.PausePlayPlaybackUI;

import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;

/**
 * Dispatches the player view's controls to the player and keeps the pause overlay in step: a
 * pause shows it, a play hides it.
 */
public class PlaybackControlDispatcher extends DefaultControlDispatcher {

    private final PausePlayPlaybackUI pausePlayPlaybackUI;

    public PlaybackControlDispatcher(PausePlayPlaybackUI pausePlayPlaybackUI) {
        this.pausePlayPlaybackUI = pausePlayPlaybackUI;
    }

    @Override
    public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
        if (playWhenReady) {
            pausePlayPlaybackUI.hidePauseOverlay();
        } else {
            pausePlayPlaybackUI.showPauseOverlay();
        }
        return super.dispatchSetPlayWhenReady(player, playWhenReady);
    }
}
