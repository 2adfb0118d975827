/*
 * Runs the countdown that auto-plays the next item, and the button that skips straight to it.
 * bindViews creates the countdown animation, so it must run before countdown, pauseCountdown,
 * resetCountdown or a next tap. Running, paused and idle are tracked in countdownState. Completion
 * comes from the animation callback or the next trigger. It reports the seconds shown on the timer
 * and asks the view model to play the next item.
 */
package axis.android.sdk.player.endboard.chainplay;

import android.view.View;

import axis.android.sdk.player.ui.ChainplayUI;
import axis.android.sdk.player.ui.EndboardUI;
import axis.android.sdk.player.viewmodel.PlayerViewModel;
import axis.android.sdk.uicomponents.animation.CircularCountdownAnimation;

public abstract class BaseChainplayManager
        implements CircularCountdownAnimation.CountdownCompletedListener, ChainplayUI {

    protected final PlayerViewModel playerViewModel;

    private CircularCountdownAnimation chainplayCountdownAnimation;
    private CountdownState countdownState = CountdownState.NO_COUNTDOWN;

    enum CountdownState {
        NO_COUNTDOWN,
        COUNTDOWN_RUNNING,
        COUNTDOWN_PAUSED
    }

    public BaseChainplayManager(final PlayerViewModel playerViewModel) {
        this.playerViewModel = playerViewModel;
    }

    public void bindViews(EndboardUI endboardUI) {
        // The animation's duration comes from the view model's chainplay countdown value.
        this.chainplayCountdownAnimation =
                new CircularCountdownAnimation(this, getCircularCountdown(),
                        getCountdownTimer(), playerViewModel.getChainPlayCountdown());

        getChainplayNextTrigger().setOnClickListener(v -> {
            // While the endboard blocks, a tap unblocks it instead of skipping ahead.
            if (endboardUI.isEndboardBlocking()) {
                endboardUI.unblock();
            } else {
                // isCountdownRunning is also true when paused, so the animation is cleared in that
                // state too before the manual completion.
                if (isCountdownRunning()) {
                    chainplayCountdownAnimation.clearAnimation();
                }
                onCountdownCompleted();
            }
        });
    }

    @Override
    public boolean isCountdownRunning() {
        // True for both running and paused, so it means "a countdown exists" rather than "is
        // ticking".
        return countdownState != CountdownState.NO_COUNTDOWN;
    }

    @Override
    public void countdown() {
        prepareCountdown();
        countdownState = CountdownState.COUNTDOWN_RUNNING;
        chainplayCountdownAnimation.showCountdown();
    }

    @Override
    public void pauseCountdown() {
        countdownState = CountdownState.COUNTDOWN_PAUSED;
        // Clearing the animation stops it. The state still counts as running for
        // isCountdownRunning.
        chainplayCountdownAnimation.clearAnimation();
    }

    @Override
    public void resetCountdown() {
        if (isCountdownRunning()) {
            chainplayCountdownAnimation.clearAnimation();
        }
        // The countdown is reset even when idle; only clearing an active animation depends on the
        // state.
        chainplayCountdownAnimation.resetCountdown();
        countdownState = CountdownState.NO_COUNTDOWN;
        clearCountdown();
    }

    @Override
    public boolean isPaused() {
        return countdownState == CountdownState.COUNTDOWN_PAUSED;
    }

    @Override
    public void onCountdownCompleted() {
        countdownState = CountdownState.NO_COUNTDOWN;
        clearCountdown();

        // The timer text must parse as an integer or this throws NumberFormatException. If a user
        // taps next while the timer shows 7, playingNext receives 7.
        playerViewModel.getPlayerEventListener()
                .playingNext(Integer.parseInt(getCountdownTimer().getText().toString()));
        playerViewModel.playNext();
    }

    @Override
    public boolean isShowingNextEpisode() {
        View chainplayNextTrigger = getChainplayNextTrigger();
        // A missing trigger view counts as not showing.
        return chainplayNextTrigger != null && chainplayNextTrigger.isShown();
    }

    public abstract void clearLayout();
}
