/*
 * Loads a playable item for the player screen, either online or from downloads, and gives the UI
 * the result and later playback decisions. A load subscribes to the player context and, for
 * signed-in on-demand items, first refreshes the resume point. It then stores the item's metadata,
 * resume point and rating, records and publishes a load state, and fetches related items. Failures
 * go to the event listener and, translated, to an error relay. The stored metadata and the
 * offline, live and linear flags are shared state that chainplay timing, resume saving, rating and
 * media-source building read, so those methods need a completed load first.
 */
package axis.android.sdk.player.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.network.ConnectivityModel;
import axis.android.sdk.common.playback.PlaybackLookupState;
import axis.android.sdk.common.playback.PlayerContext;
import axis.android.sdk.common.playback.PlayerEventListener;
import axis.android.sdk.common.playback.model.MediaSourceType;
import axis.android.sdk.common.playback.model.PlaybackMediaMeta;
import axis.android.sdk.player.exo.MediaSourceGenerator;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Linear playback (live tv channel) skips the resume point update.
 */
public class PlayerViewModel extends ViewModel {
    public static final String PLAYER_VIEW_MODEL = PlayerViewModel.class.getSimpleName();
    /**
     * Fraction of the controller timeout that getIntervalForFfRw uses.
     */
    private static final float NINETY_PERCENT = 0.9f;
    private static final int SCALE_INTERVAL = 500;
    /**
     * Five seconds in nanoseconds, so it can be compared with System.nanoTime differences in the
     * refresh checks.
     */
    private static final long FF_RW_REFRESH_DURATION = TimeUnit.SECONDS.toNanos(5);
    private final boolean isSignedIn;
    private final ConnectivityModel connectivityModel;
    private final PlayerEventListener playerEventListener;
    /**
     * Collects every load, resume-point, related-items and rating subscription so that onCleared
     * can dispose of them together.
     */
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Chainplay values come from the player context and are treated as milliseconds:
     * getChainPlayCountdown converts the countdown from milliseconds, and the timeout and
     * squeezeback are compared with wall-clock milliseconds and playback positions.
     */
    protected final int chainplayCountdown;
    protected final int chainplayTimeout;
    protected final int chainplaySqueezeback;
    /**
     * Wall-clock milliseconds of the last counted user interaction; it is set at construction, so
     * a new view model has not timed out.
     */
    private long lastInteraction;
    private boolean userHasMaximisedFromPip;
    private PlaybackMediaMeta playbackMediaMeta;
    /**
     * Last state passed to updatePlaybackState, or ERROR after an error other than a pin request;
     * null until the first load settles.
     */
    private PlaybackLoadState currentState;
    private List<PlaybackMediaMeta> relatedList;
    private final PlayerContext playerContext;
    private final PublishRelay<PlaybackLoadState> playbackLoadStateRelay;
    private final PublishRelay<PlaybackLookupState> playbackErrorStateRelay;
    private final PublishRelay<List<PlaybackMediaMeta>> relatedItemsStateRelay;
    private boolean isOfflinePlayback;
    private boolean isAutoResumeOnReconnected = true;
    private boolean isLive = false;
    private boolean isLinearPlayback;

    @Inject
    public PlayerViewModel(PlayerContext playerContext, ConnectivityModel connectivityModel) {
        this.lastInteraction = Calendar.getInstance().getTimeInMillis();
        this.playerContext = playerContext;
        this.playerEventListener = playerContext.providePlayerEventListener();

        this.playbackLoadStateRelay = PublishRelay.create();
        this.playbackErrorStateRelay = PublishRelay.create();
        this.relatedItemsStateRelay = PublishRelay.create();

        this.chainplayCountdown = playerContext.getChainPlayCountdown();
        this.chainplayTimeout = playerContext.getChainPlayTimeout();
        this.chainplaySqueezeback = playerContext.getChainPlaySqueezeback();

        this.isSignedIn = playerContext.isSignedIn();

        this.connectivityModel = connectivityModel;
    }

    /**
     * The related items replace the stored list and are published; a failure goes through the same
     * error path as a main load.
     */
    public void loadRelatedItems(String assetId) {
        compositeDisposable.add(playerContext.loadRelatedItems(assetId)
                .subscribeOn(Schedulers.io())
                .subscribe(relatedList -> {
                    this.relatedList = relatedList;
                    relatedItemsStateRelay.accept(relatedList);
                }, this::processLoadError));
    }

    public boolean isSignedIn() {
        return isSignedIn;
    }

    public PublishRelay<PlaybackLoadState> getPlaybackStateRelay() {
        return playbackLoadStateRelay;
    }

    public PublishRelay<PlaybackLookupState> getPlaybackErrorStateRelay() {
        return playbackErrorStateRelay;
    }

    public PublishRelay<List<PlaybackMediaMeta>> getRelatedItemsStateRelay() {
        return relatedItemsStateRelay;
    }

    public void load(String assetId, String pinCode) {
        load(assetId, pinCode, null);
    }

    /**
     * The pin code is passed on to processOnlineItem so that a pin-protected load can be reported
     * as ITEM_PREPARED_AFTER_PIN.
     */
    public void load(String assetId, String pinCode, String contextName) {
        compositeDisposable.add(playerContext.load(assetId, pinCode, contextName)
                .subscribeOn(Schedulers.io())
                .subscribe(playbackMediaMeta ->
                                processOnlineItem(playbackMediaMeta, pinCode), this::processLoadError));
    }

    public boolean isOfflinePlayback() {
        return isOfflinePlayback;
    }

    public boolean isLinearPlayback() {
        return isLinearPlayback;
    }

    public void setLinearPlayback(boolean linearPlayback) {
        isLinearPlayback = linearPlayback;
    }

    public List<PlaybackMediaMeta> getRelatedList() {
        return relatedList;
    }

    public void setAutoResumeOnReconnected(boolean autoResumeOnReconnected) {
        isAutoResumeOnReconnected = autoResumeOnReconnected;
    }

    public boolean isAutoResumeOnReconnected() {
        return isAutoResumeOnReconnected;
    }

    public void loadDownloaded(String assetId) {
        // Nothing here clears this flag, so later playNext, chainplayAvailable, setResumePoint and
        // getPlaybackMediaSource calls take their offline branches.
        isOfflinePlayback = true;
        // When the player context reports no download entity for the id, ITEM_PREPARED is
        // published at once, before the download load below is subscribed.
        if (playerContext.isDownloadEntityNull(assetId)) {
            updatePlaybackState(PlaybackLoadState.ITEM_PREPARED);
        }
        compositeDisposable.add(playerContext.loadDownloaded(assetId)
                .subscribeOn(Schedulers.io())
                .subscribe(this::processDownloadedItem, this::processLoadError));
    }

    /**
     * Downloaded items never carry a pin code, so they are reported as ITEM_PREPARED or
     * NEXT_ITEM_PREPARED.
     */
    private void processDownloadedItem(PlaybackMediaMeta playbackMediaMeta) {
        processItem(playbackMediaMeta, null);
    }

    private void processOnlineItem(PlaybackMediaMeta playbackMediaMeta, String pinCode) {
        // Success and failure of the resume-point refresh both continue to processItem, so the
        // refresh never stops the item from being prepared.
        if (isSignedIn && !isLinearPlayback && !isLive) {
            compositeDisposable.add(playerContext
                    .updateResumePoint(playbackMediaMeta.getItemId())
                    .subscribe(() -> processItem(playbackMediaMeta, pinCode),
                            error -> processItem(playbackMediaMeta, pinCode)));
        } else {
            processItem(playbackMediaMeta, pinCode);
        }
    }

    private void processItem(PlaybackMediaMeta playbackMediaMeta, String pinCode) {
        // This assignment must come first because getRateId reads the field.
        this.playbackMediaMeta = playbackMediaMeta;
        this.playbackMediaMeta.setResumePoint(playerContext.getResumePoint(this.playbackMediaMeta.getItemId()));
        this.playbackMediaMeta.setItemRating(playerContext.getItemRating(getRateId()));
        // PREPARING_NEXT, set by playNext, is checked before the pin code, so the next episode is
        // reported as NEXT_ITEM_PREPARED.
        if (currentState == PlaybackLoadState.PREPARING_NEXT) {
            updatePlaybackState(PlaybackLoadState.NEXT_ITEM_PREPARED);
        } else if (pinCode != null) {
            updatePlaybackState(PlaybackLoadState.ITEM_PREPARED_AFTER_PIN);
        } else {
            updatePlaybackState(PlaybackLoadState.ITEM_PREPARED);
        }

        // Each prepared item starts a new related-items load for its own id.
        loadRelatedItems(playbackMediaMeta.getItemId());
    }

    /**
     * The raw throwable goes to the event listener, while the UI receives the context's translated
     * lookup state.
     */
    private void processLoadError(Throwable throwable) {
        playerEventListener.playbackError(throwable);
        updatePlaybackErrorState(playerContext.translateError(throwable));
    }

    public PlaybackMediaMeta getPlaybackMediaMeta() {
        return playbackMediaMeta;
    }

    @Override
    public void onCleared() {
        compositeDisposable.dispose();
        super.onCleared();
    }

    public void setResumePoint(long resumePoint) {
        // Needs a loaded item. Nothing is stored for downloads, or when either the item or this
        // model is marked live.
        if (!isOfflinePlayback && !playbackMediaMeta.isLive() && !isLive) {
            playerContext.storeResumePoint(playbackMediaMeta.getItemId(), resumePoint, playbackMediaMeta.isTrailer());
        }
    }

    public void trackPlayerInteraction(long position, long duration) {
        // The field is reset only when the gap between position and duration exceeds
        // chainplayCountdown milliseconds.
        if (duration - position > chainplayCountdown) {
            resetLastInteraction();
        }
    }

    /**
     * Returns the new timestamp so that callers can keep it.
     */
    public long resetLastInteraction() {
        lastInteraction = Calendar.getInstance().getTimeInMillis();
        return lastInteraction;
    }

    /**
     * Example: with a timeout of 3600000 ms and a last interaction 3700000 ms ago, the result is
     * true.
     */
    public boolean chainplayTimedOut() {
        return (Calendar.getInstance().getTimeInMillis() - lastInteraction) > chainplayTimeout;
    }

    /**
     * A squeezeback of zero turns the end board off, and trailers never show it. Example: a
     * duration of 600000 and a squeezeback of 30000 give true once the position passes 570000.
     */
    public boolean shouldShowEndBoard(long position, long duration) {
        return !playbackMediaMeta.isTrailer()
                && chainplaySqueezeback != 0 && position > duration - chainplaySqueezeback;
    }

    /**
     * Needs a loaded item. It is true only for TV shows that have a next episode, a non-zero
     * countdown and no chainplay timeout.
     */
    public boolean shouldShowChainplayCountdown() {
        return chainplayAvailable() && playbackMediaMeta.isTvShow()
                && chainplayCountdown != 0 && !chainplayTimedOut();
    }

    public boolean userHasMaximisedFromPip() {
        return userHasMaximisedFromPip;
    }

    public void setUserHasMaximisedFromPip(boolean userHasMaximisedFromPip) {
        this.userHasMaximisedFromPip = userHasMaximisedFromPip;
    }

    public boolean isReadyForPlayback() {
        return playbackMediaMeta != null && playbackMediaMeta.getPlaybackUrl() != null;
    }

    public PlayerEventListener getPlayerEventListener() {
        return playerEventListener;
    }

    /**
     * The local rating changes only after the call completes. Errors are logged and then swallowed
     * by the empty error handler, which keeps the old rating.
     */
    public void rateItem(int newRating) {
        compositeDisposable.add(
                playerContext.rateItem(getRateId(), newRating)
                        .doOnComplete(() -> playbackMediaMeta.setItemRating(newRating))
                        .doOnError(throwable -> AxisLogger.instance().e("Error in rate item"))
                        .subscribe(() -> { }, throwable -> { })
        );
    }

    /**
     * Episodes are rated through their associated show, so all episodes of one show share the
     * show's id.
     */
    public String getRateId() {
        PlaybackMediaMeta rateItem = playbackMediaMeta.isTvShow()
                ? playbackMediaMeta.getAssociatedShow()
                : playbackMediaMeta;
        return rateItem.getItemId();
    }

    /**
     * Live playback never chains. Downloads also need download chainplay to be enabled, while
     * online items need only a next episode name.
     */
    public boolean chainplayAvailable() {
        if (isLive) {
            return false;
        }
        if (isOfflinePlayback) {
            return playbackMediaMeta.getNextEpisodeName() != null
                    && playbackMediaMeta.isDownloadChainplayEnabled();
        } else {
            return playbackMediaMeta.getNextEpisodeName() != null;
        }
    }

    /**
     * Truncates the value; for example, 15500 ms gives 15 seconds.
     */
    public int getChainPlayCountdown() {
        return (int) TimeUnit.MILLISECONDS.toSeconds(this.chainplayCountdown);
    }

    /**
     * PREPARING_NEXT is published before the load starts, so processItem later reports
     * NEXT_ITEM_PREPARED, and the next episode loads through the same offline or online path as
     * the current one.
     */
    public void playNext() {
        setUserHasMaximisedFromPip(false);
        updatePlaybackState(PlaybackLoadState.PREPARING_NEXT);
        if (isOfflinePlayback) {
            this.loadDownloaded(this.playbackMediaMeta.getNextEpisodeItemId());
        } else {
            this.load(playbackMediaMeta.getNextEpisodeItemId(), null);
        }
    }

    public PlaybackLoadState getPlaybackState() {
        return currentState;
    }

    private void updatePlaybackState(PlaybackLoadState state) {
        this.currentState = state;
        this.playbackLoadStateRelay.accept(state);
    }

    private void updatePlaybackErrorState(PlaybackLookupState state) {
        // A pin request is published without marking the load as failed, so currentState keeps its
        // previous value.
        if (state != PlaybackLookupState.PIN_REQUESTED) {
            this.currentState = PlaybackLoadState.ERROR;
        }
        this.playbackErrorStateRelay.accept(state);
    }

    public PublishRelay<ConnectivityModel.State> getConnectivityUpdates() {
        return connectivityModel.getConnectivityChangesRelay();
    }

    public List<StreamKey> getStreamKeys() {
        return this.playbackMediaMeta.getStreamKeys();
    }

    /**
     * Needs a loaded item. Downloads use either the ExoPlayer cache, built from the remote URL and
     * the stored stream keys, or a local file path; any other source type throws
     * IllegalArgumentException. Online items build a merging source from the remote URL and the
     * media format.
     */
    public MediaSource getPlaybackMediaSource(Context context) {
        String filePath = getPlaybackMediaMeta().getPlaybackFilePath();
        String remoteUri = getPlaybackMediaMeta().getPlaybackUrl();

        MediaSource mediaSource;
        if (isOfflinePlayback()) {
            MediaSourceType mediaSourceType = getPlaybackMediaMeta().getMediaSourceType();

            if (mediaSourceType == MediaSourceType.EXOPLAYER_CACHE) {
                MediaSourceGenerator cacheSourceGenerator = new MediaSourceGenerator(remoteUri);
                List<StreamKey> keys = getStreamKeys();
                mediaSource = cacheSourceGenerator.cacheBasedMediaSource(
                        (CacheDataSource.Factory) playerContext.getCacheDataSource(), keys);
            } else if (mediaSourceType == MediaSourceType.FILE) {
                MediaSourceGenerator sourceGenerator = new MediaSourceGenerator(filePath);
                mediaSource = sourceGenerator.fileBasedMediaSource(new File(filePath));
            } else {
                throw new IllegalArgumentException("Unsupported media source type: " + mediaSourceType);
            }
        } else {
            MediaSourceGenerator mediaSourceGenerator = new MediaSourceGenerator(remoteUri);
            mediaSource = mediaSourceGenerator.getMergingMediaSource(context, getPlaybackMediaMeta().getMediaFormat());
        }

        return mediaSource;
    }

    public PlayerContext getPlayerContext() {
        return playerContext;
    }

    /**
     * Example: a 5000 ms controller timeout gives 4500, which is capped at 500; a 400 ms timeout
     * gives 360.
     */
    public int getIntervalForFfRw(PlayerView playerView) {
        return (int) Math.min(SCALE_INTERVAL, playerView.getControllerShowTimeoutMs() * NINETY_PERCENT);
    }

    /**
     * Maps the playhead to pixels: position 30000 of 60000 ms on an 800 px bar whose left edge is
     * at 40 px gives 40 + 400 = 440.
     */
    public int getMarginLeft(PlayerView playerView, DefaultTimeBar defaultTimeBar) {
        long duration = playerView.getPlayer().getDuration();
        double leftMargin = (double) getCurrentPosition(playerView) / duration * defaultTimeBar.getWidth();
        return (int) (defaultTimeBar.getLeft() + leftMargin);
    }

    /**
     * Events are dispatched whenever the player is not buffering; while it is buffering, they are
     * dispatched only after more than five seconds plus interval have passed since the last
     * refresh.
     */
    public boolean shouldDispatchMediaEvent(Player player, long lastTimeRefreshNanoTime, int interval) {
        return player.getPlaybackState() != Player.STATE_BUFFERING
                || (System.nanoTime() - lastTimeRefreshNanoTime) > (FF_RW_REFRESH_DURATION + interval);
    }

    public boolean shouldWaitForRefresh(long lastTimeRefreshNanoTime) {
        return (System.nanoTime() - lastTimeRefreshNanoTime) > FF_RW_REFRESH_DURATION;
    }

    public void changeSeekFFOrRWTenSeconds(PlayerView playerView, boolean isFastForward) {
        if (playerView.getPlayer() != null) {
            playerView.getPlayer().seekTo(nextSeekProtection(playerView, isFastForward));
        }
    }

    private long nextSeekProtection(PlayerView playerView, boolean isFastForward) {
        // Seeks ten seconds forward or back from the current position; a rewind that would go
        // below zero is clamped, so a position of 4000 ms gives 0.
        long next = isFastForward ? 10_000L + getCurrentPosition(playerView) : getCurrentPosition(playerView) - 10_000L;
        return next < 0 ? 0 : next;
    }

    private long getCurrentPosition(PlayerView playerView) {
        // Throws NullPointerException when the view has no player; changeSeekFFOrRWTenSeconds
        // checks for this first.
        return Objects.requireNonNull(playerView.getPlayer()).getCurrentPosition();
    }

    public void updatePageContext(String contextName) {
        playerContext.providePlayerEventListener().updatePageContext(contextName);
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        this.isLive = live;
    }

    /**
     * States published on the playback relay; ERROR is only assigned to currentState and never
     * published on this relay.
     */
    public enum PlaybackLoadState {
        ITEM_PREPARED, ITEM_PREPARED_AFTER_PIN, PREPARING_NEXT, NEXT_ITEM_PREPARED, ERROR
    }
}
