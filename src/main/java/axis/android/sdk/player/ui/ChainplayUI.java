/*
 * Contract for a countdown view that can be prepared, started, paused, reset and cleared, that
 * reports whether it is running, paused or showing the next episode, and that exposes its timer
 * text, circular countdown and next-trigger views.
 */
package axis.android.sdk.player.ui;

import android.view.View;
import android.widget.TextView;

import axis.android.sdk.uicomponents.widget.CircularCountdown;

public interface ChainplayUI {

    void prepareCountdown();

    void countdown();

    void resetCountdown();

    void pauseCountdown();

    void clearCountdown();

    boolean isPaused();

    TextView getCountdownTimer();

    CircularCountdown getCircularCountdown();

    boolean isCountdownRunning();

    boolean isShowingNextEpisode();

    View getChainplayNextTrigger();

    void setUiMetaData();
}
