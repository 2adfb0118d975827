/*
 * Abstract player fragment that links a PlayerManager and a PlayerViewModel to the player views,
 * passing each fragment lifecycle callback on to the manager and running the end-of-playback flow.
 * Injection in onAttach sets viewModelFactory and audioManager, but playerManager and
 * playerViewModel are never assigned here, so they must be set before onStart, onDestroy or
 * endPlayback run. When playback ends, a trailer reports completion and closes, non-live content
 * hides the player and may show an endboard, and live content keeps its controls and calls a hook.
 * endPlayback and showEndboard share the showingEndboardFromEndPlayback flag, so completion is
 * reported once per end. The audio and subtitle track panels are toggled so that only one shows at
 * a time.
 */
package axis.android.sdk.player;

import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import axis.android.sdk.player.dispatcher.PlaybackControlDispatcher;
import axis.android.sdk.player.tracks.TrackSelectionManager;
import axis.android.sdk.player.ui.ChainplayUI;
import axis.android.sdk.player.ui.EndboardUI;
import axis.android.sdk.player.ui.PlaybackUI;
import axis.android.sdk.player.ui.TimeBarListener;
import axis.android.sdk.player.viewmodel.PlayerViewModel;

import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Util;

import dagger.android.support.AndroidSupportInjection;

import java.util.Formatter;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

public abstract class BasePlayerFragment extends Fragment implements PlaybackUI {

    @Inject
    @Named("PlayerViewModel")
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public AudioManager audioManager;
    protected PlayerManager playerManager;
    protected PlayerViewModel playerViewModel;
    protected TimeBarListener timeBarListener;

    /**
     * Reused by every updateTimeRemaining call; the formatter writes into this builder, and its
     * locale is fixed when the fragment is created.
     */
    private final StringBuilder formatBuilder = new StringBuilder();
    private final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    /**
     * True while endPlayback shows the endboard, after it has already reported completion.
     */
    private boolean showingEndboardFromEndPlayback;

    protected BasePlayerFragment() {
    }

    @Override
    public void onAttach(Context context) {
        // Injecting before super.onAttach means the injected fields are already set for every
        // later lifecycle callback.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        // An endboard manager may be absent, so it is reset only when present, and always before
        // the player manager is torn down.
        if (getEndboardManager() != null) {
            getEndboardManager().reset();
        }

        playerManager.onDestroy();

        super.onDestroy();
    }

    public boolean onBackPressed() {
        if (supportsTrackSelection()) {
            // Returns true to consume the back press when either track panel is open; otherwise
            // the caller handles back. When track selection is unsupported, the layouts are never
            // read.
            boolean isAudioSectionShowing = getAudioListLayout().getVisibility() == View.VISIBLE;
            boolean isSubtitlesSectionShowing = getSubtitleListLayout().getVisibility() == View.VISIBLE;
            if (isAudioSectionShowing || isSubtitlesSectionShowing) {
                onCloseTrackSelection();
                return true;
            }
        }
        return false;
    }

    @Override
    public void showEndboard() {
        hidePauseOverlay();
        View controls = getControlsLayout();
        if (controls != null) {
            controls.setVisibility(View.GONE);
        }
        // The callback starts the chainplay countdown only when the endboard status is READY, the
        // view model allows a countdown, and none is already running, which keeps a second
        // countdown from starting.
        getEndboardManager().showEndboardWithPip(getPlayerView(),
                () -> {
                    if (getEndboardManager().getEndboardStatus() == EndboardStatus.ENDBOARD_READY && playerViewModel.shouldShowChainplayCountdown() && !getChainplayUI().isCountdownRunning()) {
                        getChainplayUI().countdown();
                    }
                });
        // Example: a VOD item ends with no chainplay. endPlayback reports completion itself, then
        // calls this method with the flag set, so this branch is skipped. Called from anywhere
        // else with the flag clear, it reports completion here.
        if (!playerViewModel.chainplayAvailable() && !showingEndboardFromEndPlayback) {
            playerViewModel.getPlayerEventListener().playbackCompleted(this.playerManager.buildPlaybackPositionInfo());
        }
    }

    protected void enableAudio(ImageView audioIcon) {
        playerManager.observeVodAudio(audioManager, audioIcon);
    }

    @Override
    public void onStart() {
        super.onStart();
        playerManager.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        playerManager.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The countdown is paused before the player manager pauses; onResume restarts it after the
        // manager resumes, but only if ChainplayUI still reports it as running.
        if (getChainplayUI() != null && getChainplayUI().isCountdownRunning()) {
            getChainplayUI().pauseCountdown();
        }
        playerManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        playerManager.onResume();

        if (getChainplayUI() != null && getChainplayUI().isCountdownRunning()) {
            getChainplayUI().countdown(); //restart case in background
        }
    }

    @Override
    public void endPlayback() {
        // The progress indicator is cleared first on every path, including the trailer path that
        // leaves the screen.
        clearProgress();
        // Trailers always report completion and close through the activity's back handling, so
        // they never show an endboard.
        if (playerViewModel.getPlaybackMediaMeta().isTrailer()) {
            this.playerViewModel.getPlayerEventListener().playbackCompleted(this.playerManager.buildPlaybackPositionInfo());
            requireActivity().onBackPressed();
        } else {
            PlayerView playerView = getPlayerView();
            if (playerView != null) {
                if (!playerViewModel.isLive()) {
                    // Turning off auto-show keeps the controller from reappearing over the hidden
                    // non-live player.
                    playerView.setControllerAutoShow(false);
                    playerView.hideController();
                    playerView.setVisibility(View.GONE);
                } else {
                    playerView.showController();
                    // For live content the controls stay visible and the subclass hook runs, but
                    // only when a player view exists.
                    onLivePlaybackEnd();
                }
            }

            if (shouldTriggerPlaybackCompleted()) {
                this.playerViewModel.getPlayerEventListener().playbackCompleted(this.playerManager.buildPlaybackPositionInfo());
            }

            // The endboard is shown only if a manager exists, it is not already showing, the user
            // has not maximised from picture-in-picture, and the player still has playWhenReady
            // set; the view model then decides from position and duration.
            if (getEndboardManager() != null && !isEndboardShowing() && !playerViewModel.userHasMaximisedFromPip() && playerManager.getPlayer().getPlayWhenReady()) {
                if (playerViewModel.shouldShowEndBoard(playerManager.getPlayer().getCurrentPosition(), playerManager.getPlayer().getDuration())) {
                    // Status is set to READY before showEndboard so that its countdown callback
                    // can pass its status check.
                    getEndboardManager().updateEndboardStatus(EndboardStatus.ENDBOARD_READY);
                    showingEndboardFromEndPlayback = true;
                    try {
                        showEndboard();
                    } finally {
                        // The finally block clears the flag even if showEndboard throws, so a
                        // later direct call can still report completion.
                        showingEndboardFromEndPlayback = false;
                    }
                }
            }
        }
    }

    /**
     * Hook for subclasses; by default it does nothing and is reached only on the live path with a
     * non-null player view.
     */
    protected void onLivePlaybackEnd() {
    }

    //Broadcast events only on trigger whenever endboard is not showing and chainplay is unavailable
    public boolean shouldTriggerPlaybackCompleted() {
        // Example: endboard hidden and chainplay off gives true; either one showing or available
        // gives false.
        return !isEndboardShowing() && !playerViewModel.chainplayAvailable();
    }

    public boolean isEndboardShowing() {
        EndboardUI endboardIU = getEndboardManager();
        // A missing endboard manager counts as not showing.
        return endboardIU != null && endboardIU.isEndboardShowing();
    }

    protected EndboardStatus getEndboardStatus() {
        EndboardUI endboardUI = getEndboardManager();
        // Returns null when there is no endboard manager, so callers must allow for a null status.
        return endboardUI != null ? endboardUI.getEndboardStatus() : null;
    }

    @Override
    public void onDestroyView() {
        // The activity is handed to the manager before the fragment's own view teardown.
        playerManager.onDestroyView(requireActivity());
        super.onDestroyView();
    }

    @Override
    public Context getPlaybackContext() {
        return requireActivity();
    }

    @Override
    public void initializeUI(SimpleExoPlayer simpleExoPlayer) {
        ControlDispatcher controlDispatcher = getPlaybackControlDispatcher();
        // The same dispatcher instance goes to the player view and to setClickListeners.
        getPlayerView().setControlDispatcher(controlDispatcher);
        getPlayerView().setPlayer(simpleExoPlayer);
        getPlayerView().setOnTouchListener((view, event) -> {
            if (isEndboardShowing()) {
                // While the endboard shows, an ACTION_UP on a non-blocking endboard marks the user
                // as maximised, which later stops endPlayback from reopening it. Every other
                // event, including the ACTION_DOWN that starts a tap, calls unblock.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && !getEndboardManager().isEndboardBlocking()) {
                    playerViewModel.setUserHasMaximisedFromPip(true);
                    getEndboardManager().hideEndboardFromPip(getPlayerView());
                } else {
                    getEndboardManager().unblock();
                }
                // If endboard is not showing then that means
                // chance user won't be able to press pause button, so we
                // can track the position here in the other way.
            } else {
                // With no endboard, every touch event, not only a tap, records the current
                // position and duration as an interaction.
                this.playerViewModel.trackPlayerInteraction(playerManager.getPlayer().getCurrentPosition(), playerManager.getPlayer().getDuration());
            }
            // Returning false leaves the touch unconsumed, so the PlayerView still handles it as
            // usual.
            return false;
        });
        setClickListeners(controlDispatcher);

        // Kept in a field because resetUI must remove this exact instance from the time bar.
        this.timeBarListener = new TimeBarListener(getTimeBarProgress(), simpleExoPlayer, playerViewModel);

        getTimeBarProgress().addListener(timeBarListener);

    }

    public ControlDispatcher getPlaybackControlDispatcher() {
        return new PlaybackControlDispatcher(this);
    }

    public void setClickListeners(ControlDispatcher controlDispatcher) {
        // In this base class both buttons call the player manager directly rather than going
        // through the dispatcher.
        getPauseButton().setOnClickListener(v -> playerManager.onPlayerPause());
        getPlayButton().setOnClickListener(v -> playerManager.onPlayerPlay());
    }

    public void onCloseTrackSelection() {
        // Both panels are hidden before the manager is told the tracks were closed.
        getSubtitleListLayout().setVisibility(View.GONE);
        getAudioListLayout().setVisibility(View.GONE);
        playerManager.tracksClosed();
    }

    public void onReplayCallback() {
        // Replay marks the item watched, clears the last interaction and hides the endboard before
        // seeking to the start; the seek is skipped if there is no player.
        playerManager.setItemWatchedStatus();
        playerViewModel.resetLastInteraction();
        getEndboardManager().hideEndboardFromPip(getPlayerView());
        if (playerManager.getPlayer() != null) {
            playerManager.getPlayer().seekTo(0);
        }
    }

    @Override
    public void updateTimeRemaining(long timeRemaining) {
        // The value is in milliseconds: 65000 formats as 01:05 and 3725000 as 1:02:05, since hours
        // appear only when they are above zero.
        getTimeRemainingView().setText(Util.getStringForTime(formatBuilder, formatter, timeRemaining));
    }

    @Override
    public void toggleProgress(boolean show) {
        // Progress shows only when an endboard manager exists and its endboard is hidden; a
        // missing manager clears progress even when show is true.
        if (show && getEndboardManager() != null && !getEndboardManager().isEndboardShowing()) {
            showProgress();
        } else {
            clearProgress();
        }
    }

    @Override
    public void resetUI() {
        DefaultTimeBar timeBar = getTimeBarProgress();
        if (timeBar != null) {
            // Removes the listener that initializeUI added; a null time bar skips the removal.
            timeBar.removeListener(timeBarListener);
        }
    }

    @Override
    public void showSubtitlesSelection() {
        // Opening one panel hides the other, so at most one track panel is visible.
        getAudioListLayout().setVisibility(View.GONE);
        getSubtitleListLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public void showAudioSelection() {
        getAudioListLayout().setVisibility(View.VISIBLE);
        getSubtitleListLayout().setVisibility(View.GONE);
    }

    @Override
    public void show() {
        getControlsLayout().setVisibility(View.VISIBLE);
        getPlayerView().showController();
    }

    @Override
    public void tracksChanged(TrackSelectionManager tracksSelectionManager, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        // Track info is filled in only when track selection is supported; otherwise the call does
        // nothing.
        if (supportsTrackSelection()) {
            tracksSelectionManager.populateTrackInfo(
                    getLayoutInflater(),
                    getContext(),
                    getAudioListView(),
                    getSubtitleListView(),
                    this::onCloseTrackSelection,
                    trackGroups,
                    trackSelections);

            if (tracksSelectionManager.audioAvailable()) {
                // This method only raises the buttons to full opacity and never dims them.
                getAudioButton().setAlpha(1.0f);
            }
            if (tracksSelectionManager.subtitlesAvailable()) {
                getSubtitlesButton().setAlpha(1.0f);
            }
        }
    }

    public ChainplayUI getChainplayUI() {
        // Returns null when there is no endboard manager, which is why lifecycle callers check for
        // null before using it.
        return getEndboardManager() == null ? null : getEndboardManager().getChainplayUI();
    }

    /**
     * By default playbacks always ready.
     */
    @Override
    public boolean isUiReadyForPlayback() {
        return true;
    }
}
