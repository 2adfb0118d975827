/*
 * Tracks the endboard status shared by player endboard screens and reacts to playback load
 * changes. The constructor subscribes to the view model's playback state relay and handles each
 * change on the main thread. Prepared states call setUiMetaData, and PREPARING_NEXT marks the
 * endboard as blocking. updateEndboardStatus stores a status and then publishes it on a relay.
 * isEndboardShowing and isEndboardBlocking are read from the stored value, and reset ends the
 * subscription.
 */
package axis.android.sdk.player.endboard;

import android.widget.RelativeLayout;

import axis.android.sdk.player.EndboardStatus;
import axis.android.sdk.player.endboard.chainplay.BaseChainplayManager;
import axis.android.sdk.player.ui.ChainplayUI;
import axis.android.sdk.player.ui.EndboardUI;
import axis.android.sdk.player.viewmodel.PlayerViewModel;
import axis.android.sdk.player.viewmodel.PlayerViewModel.PlaybackLoadState;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseEndboardManager implements EndboardUI {

    protected final PlayerViewModel playerViewModel;
    protected final BaseChainplayManager chainplayManager;

    /**
     * Holds the playback state subscription. After reset disposes it, anything added later is
     * disposed at once.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Starting at NO_ENDBOARD makes isEndboardShowing false until some status is set.
     */
    protected EndboardStatus endboardStatus = EndboardStatus.NO_ENDBOARD;
    /**
     * A PublishRelay emits only values accepted after a subscriber joins, so a late observer
     * should read getEndboardStatus for the current value.
     */
    private final PublishRelay<EndboardStatus> endboardStatusRelay = PublishRelay.create();

    public BaseEndboardManager(final PlayerViewModel playerViewModel,
                               final BaseChainplayManager chainplayManager,
                               final RelativeLayout endboardView) {
        this.playerViewModel = playerViewModel;
        this.chainplayManager = chainplayManager;

        // Work is subscribed on the io scheduler but observed on the main thread, because
        // onPlaybackStateChanged goes on to update views.
        disposables.add(playerViewModel.getPlaybackStateRelay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPlaybackStateChanged));
    }

    /**
     * Applies the current state without waiting for the relay. Only the two prepared states are
     * re-run here; NEXT_ITEM_PREPARED and PREPARING_NEXT are ignored.
     */
    protected void checkPlaybackState() {
        PlaybackLoadState playbackLoadState = playerViewModel.getPlaybackState();
        if (playbackLoadState == PlaybackLoadState.ITEM_PREPARED) {
            onPlaybackStateChanged(PlaybackLoadState.ITEM_PREPARED);
        } else if (playbackLoadState == PlaybackLoadState.ITEM_PREPARED_AFTER_PIN) {
            onPlaybackStateChanged(PlaybackLoadState.ITEM_PREPARED_AFTER_PIN);
        }
    }

    @Override
    public ChainplayUI getChainplayUI() {
        return chainplayManager;
    }

    protected void bindReplay(final Runnable onReplayClicked) {
        // The click is acted on only in two statuses and ignored in all others. When ready, it
        // reports the restart and resets the chainplay countdown so auto-play cannot fire, then
        // runs the caller's action. When rating blocking, it unblocks instead.
        this.getReplayButton().setOnClickListener(v -> {
            if (endboardStatus == EndboardStatus.ENDBOARD_READY) {
                playerViewModel.getPlayerEventListener().playbackRestarted();
                getChainplayUI().resetCountdown();
                onReplayClicked.run();
            } else if (endboardStatus == EndboardStatus.RATING_BLOCKING) {
                unblock();
            }
        });
    }

    private void onPlaybackStateChanged(PlaybackLoadState playbackLoadState) {
        switch (playbackLoadState) {
            case ITEM_PREPARED:
            case ITEM_PREPARED_AFTER_PIN:
            case NEXT_ITEM_PREPARED:
                setUiMetaData();
                break;
            case PREPARING_NEXT:
                // Set directly rather than through updateEndboardStatus, so the relay does not
                // emit it, but isEndboardBlocking becomes true.
                endboardStatus = EndboardStatus.PREPARING_NEXT;
                break;
            default:
                break;
        }
    }

    @Override
    public PublishRelay<EndboardStatus> getEndboardStatusRelay() {
        return endboardStatusRelay;
    }

    @Override
    public EndboardStatus getEndboardStatus() {
        return endboardStatus;
    }

    @Override
    public boolean isEndboardShowing() {
        return endboardStatus != EndboardStatus.NO_ENDBOARD;
    }

    @Override
    public boolean isEndboardBlocking() {
        return endboardStatus == EndboardStatus.RATING_BLOCKING
                || endboardStatus == EndboardStatus.PIP_MINIMIZING
                || endboardStatus == EndboardStatus.PIP_MAXIMIZING
                || endboardStatus == EndboardStatus.PREPARING_NEXT;
    }

    @Override
    public void reset() {
        // Only stops listening to playback state; the status and relay are left as they are.
        disposables.dispose();
    }

    @Override
    public void updateEndboardStatus(EndboardStatus endboardStatus) {
        // Stored before emitting, so a subscriber that calls getEndboardStatus sees the new value.
        this.endboardStatus = endboardStatus;
        endboardStatusRelay.accept(endboardStatus);
    }
}
