/*
 * Turns player callbacks into analytics playback and item events sent through AnalyticsActions.
 * setItemContext must run first, because most callbacks do nothing while currentItem is null.
 * Every event model is built from the stored item, video URL, page route and chain-play item. A
 * buffering callback sets a flag that holds back progress events until the next playing callback,
 * which then reports VIDEO_PLAYING once; completion also clears the flag. Progress events are also
 * gated by a feature flag and go out at most once per whole second of position, while seek,
 * playing-after-buffering and restart reset the video initialized time.
 */
package axis.android.sdk.client.player.adapter;

import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.config.FeatureFlag;
import axis.android.sdk.client.config.FeatureFlagManager;
import axis.android.sdk.client.player.PlayerAnalyticsAdapter;
import axis.android.sdk.client.player.util.PlayerUtils;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.playback.PlaybackLookupState;
import axis.android.sdk.common.playback.adapter.PlayerEventAdapter;
import axis.android.sdk.common.playback.model.PlaybackPositionInfo;
import axis.android.sdk.navigation.api.PageNavigator;
import axis.android.sdk.navigation.api.PageRoute;
import axis.android.sdk.navigation.api.Screen;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;

import com.renrovo.scale.analytics.definition.event.ItemEvent;
import com.renrovo.scale.analytics.definition.event.PlaybackEvent;

import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class AppPlayerEventAdapter extends PlayerEventAdapter implements PlayerAnalyticsAdapter {
    private final AnalyticsActions analyticsActions;
    private final PageNavigator pageNavigator;
    private final FeatureFlagManager featureFlagManager;

    /**
     * Event context that setItemContext replaces as a group; updatePageContext changes only
     * pageRoute.
     */
    private ItemDetail currentItem;
    private ItemDetail chainplayNextItem;
    private String videoUrl;
    private String pageRoute;
    /**
     * Whole-second position of the last VIDEO_PROGRESSED event, compared with each new position so
     * at most one progress event is sent per second.
     */
    private long lastPositionSeconds = 0L;
    /**
     * True from a buffering callback until the next playing or completion callback; while set,
     * progress events are suppressed.
     */
    private boolean shouldTriggerVideoPlay;

    @Inject
    public AppPlayerEventAdapter(AnalyticsActions analyticsActions,
                                 PageNavigator pageNavigator,
                                 FeatureFlagManager featureFlagManager) {
        this.analyticsActions = analyticsActions;
        this.pageNavigator = pageNavigator;
        this.featureFlagManager = featureFlagManager;
    }

    @Override
    public void setItemContext(ItemDetail currentItem, String videoUrl, ItemDetail chainplayNextItem, String pageRoute) {
        this.currentItem = currentItem;
        this.chainplayNextItem = chainplayNextItem;
        this.videoUrl = videoUrl;
        this.pageRoute = pageRoute;
    }

    @Override
    public void updatePageContext(String pageRoute) {
        this.pageRoute = pageRoute;
    }

    @Override
    public void playbackVideoRequested() {
        // Returns early with no item, since both the model and getItemPath read currentItem.
        if (currentItem == null) {
            return;
        }
        analyticsActions.createPlaybackEvent(PlaybackEvent.Type.VIDEO_REQUESTED,
                new AnalyticsUiModel()
                        .pageRoute(getPageRoute())
                        .itemSummary(currentItem)
                        .path(getItemPath()));
    }

    @Override
    public void playbackRestarted() {
        triggerVideoRestarted();
    }

    @Override
    public void playbackProgressed(PlaybackPositionInfo positionInfo) {
        // Example with the flag on and lastPositionSeconds at 12: 12500 ms converts to 12 and is
        // skipped, while 13000 ms converts to 13, is sent, and becomes the new last value. The
        // stored second is updated even when triggerPlaybackEvent drops the event for a missing
        // item.
        if (!shouldTriggerVideoPlay && positionInfo != null && shouldSendVideoProgressedEvent(positionInfo.getPosition())) {
            triggerPlaybackEvent(PlaybackEvent.Type.VIDEO_PROGRESSED, positionInfo);
            lastPositionSeconds = millisToSeconds(positionInfo.getPosition());
        }
    }

    @Override
    public void playbackBuffering(long currentPosition, int bufferedPercent) {
        if (currentItem != null) {
            // Duration here is the item's own value, passed through unconverted and 0 when absent,
            // rather than taken from a PlaybackPositionInfo as in the other playback events.
            AnalyticsUiModel analyticsUi = createPlaybackAnalyticsModel(currentPosition,
                    bufferedPercent,
                    currentItem.getDuration() == null ? 0 : currentItem.getDuration().intValue(),
                    getItemPath());
            analyticsActions.createPlaybackEvent(PlaybackEvent.Type.VIDEO_BUFFERING, analyticsUi);
            // Arms the one-shot VIDEO_PLAYING event for when playback continues after buffering.
            shouldTriggerVideoPlay = true;
        }
    }

    @Override
    public void playbackSeeked(PlaybackPositionInfo positionInfo) {
        triggerPlaybackEvent(PlaybackEvent.Type.VIDEO_SEEKED, positionInfo);
        // Restarts the analytics wait timer at the moment of the seek.
        resetWaitTime();
    }

    @Override
    public void playbackResumed(PlaybackPositionInfo positionInfo) {
        triggerPlaybackEvent(PlaybackEvent.Type.VIDEO_RESUMED, positionInfo);
    }

    @Override
    public void playbackPaused(PlaybackPositionInfo positionInfo) {
        triggerPlaybackEvent(PlaybackEvent.Type.VIDEO_PAUSED, positionInfo);
    }

    @Override
    public void playbackPlaying(PlaybackPositionInfo positionInfo) {
        // Only the first playing callback after a buffering callback reports VIDEO_PLAYING; later
        // ones are ignored until buffering happens again.
        if (shouldTriggerVideoPlay) {
            triggerPlaybackEvent(PlaybackEvent.Type.VIDEO_PLAYING, positionInfo);
            resetWaitTime();
            shouldTriggerVideoPlay = false;
        }
    }

    @Override
    public void playbackCompleted(PlaybackPositionInfo positionInfo) {
        // Cleared before sending, so a later playing callback reports nothing and progress events
        // are no longer held back.
        shouldTriggerVideoPlay = false;
        triggerPlaybackEvent(PlaybackEvent.Type.VIDEO_COMPLETED, positionInfo);
    }

    @Override
    public void playingNext(int currentChainPlayCountdown) {
        triggerPlayNext(currentChainPlayCountdown);
    }

    private void resetWaitTime() {
        // Stores the current epoch time in milliseconds as the video initialized time.
        analyticsActions.setVideoInitializedTime(Calendar.getInstance().getTimeInMillis());
    }

    private void triggerPlaybackEvent(PlaybackEvent.Type type, PlaybackPositionInfo positionInfo) {
        // Shared by the position-based events: both the item and the position must be present, and
        // the video URL, not the item path, becomes the event path.
        if (currentItem != null && positionInfo != null) {
            AnalyticsUiModel analyticsUi = createPlaybackAnalyticsModel(positionInfo, videoUrl);
            analyticsActions.createPlaybackEvent(type, analyticsUi);
        }
    }

    private long millisToSeconds(long millis) {
        return TimeUnit.MILLISECONDS.toSeconds(millis);
    }

    /**
     * Converts the player's millisecond duration to seconds here, because the overload below
     * passes duration through as given.
     */
    private AnalyticsUiModel createPlaybackAnalyticsModel(PlaybackPositionInfo positionInfo, String path) {
        return createPlaybackAnalyticsModel(positionInfo.getPosition(), positionInfo.getBufferedPercentage(),
                millisToSeconds(positionInfo.getDuration()), path);
    }

    /**
     * currentPosition is in milliseconds and is reported in whole seconds, so 90500 becomes 90;
     * the buffered percentage goes into percent unchanged.
     */
    private AnalyticsUiModel createPlaybackAnalyticsModel(long currentPosition, int bufferedPercent,
                                                          long duration, String path){
        return new AnalyticsUiModel()
                .pageRoute(getPageRoute())
                .itemSummary(currentItem)
                .path(path)
                .duration(duration)
                .currentDuration(millisToSeconds(currentPosition))
                .percent(bufferedPercent);
    }

    @Override
    public void playbackError(Throwable error) {
        // The error is mapped to a PlaybackLookupState whose value becomes the event's error code.
        triggerPlaybackErrorEvent(error, PlayerUtils.getPlayBackLookupState(error));
    }

    private void triggerVideoRestarted() {
        if (currentItem != null) {
            analyticsActions.createPlaybackEvent(
                    PlaybackEvent.Type.VIDEO_RESTARTED,
                    new AnalyticsUiModel()
                            .pageRoute(getPageRoute())
                            .itemSummary(currentItem)
                            .path(getItemPath()));
            // Restart also resets the wait timer, using the same epoch-millisecond clock as
            // resetWaitTime.
            analyticsActions.setVideoInitializedTime(System.currentTimeMillis());
        }
    }

    private void triggerPlaybackErrorEvent(Throwable error, PlaybackLookupState playbackLookupState) {
        if (currentItem != null) {
            analyticsActions.createPlaybackEvent(
                    PlaybackEvent.Type.VIDEO_ERROR,
                    new AnalyticsUiModel()
                            .pageRoute(getPageRoute())
                            .itemSummary(currentItem)
                            .path(getItemPath())
                            .duration(currentItem.getDuration() == null ? 0L : currentItem.getDuration().intValue())
                            .throwable(error)
                            .errorCode(playbackLookupState.getValue()));
        }
    }

    private void triggerPlayNext(int currentChainPlayCountdown) {
        // Chain-play needs both the item being left and the next item, otherwise no event is sent.
        if (currentItem != null && chainplayNextItem != null) {
            analyticsActions.createPlaybackEvent(PlaybackEvent.Type.VIDEO_CHAINPLAYED,
                    new AnalyticsUiModel()
                            .pageRoute(getPageRoute())
                            .itemSummary(currentItem)
                            .currentChainPlayCountdown(currentChainPlayCountdown)
                            .nextPlaybackItem(chainplayNextItem));
        }
    }

    @Override
    public void triggerItemEvent(ItemEvent.Type event, int detail) {
        // Unlike the playback events there is no null check here. getPageRoute reads currentItem
        // when pageRoute is null, so at least one of the two must be set.
        analyticsActions.createItemEvent(event, new AnalyticsUiModel()
                .pageRoute(getPageRoute())
                .itemSummary(currentItem)
                .detail(detail));
    }

    /**
     * Reports an event for a suggested item, with the item, its list and the image type coming
     * from the caller instead of the stored context.
     */
    public void triggerSuggestItemEvent(ItemEvent.Type event, ItemSummary item, ItemList items, ImageType imageType) {
        analyticsActions.createItemEvent(event, new AnalyticsUiModel()
                .pageRoute(getPageRoute())
                .itemList(items)
                .itemSummary(item)
                .imageType(imageType));
    }

    /**
     * Uses the explicit page route first, then the item's watch path, then its plain path, and
     * resolves the chosen path to a screen route. currentItem must be non-null whenever pageRoute
     * is null.
     */
    private PageRoute getPageRoute() {
        String path = pageRoute;
        if (path == null) {
            path = currentItem.getWatchPath();
        }
        if (path == null) {
            path = currentItem.getPath();
        }
        return pageNavigator.getPageRoute(Screen.forPath(path));
    }

    private boolean shouldSendVideoProgressedEvent(long playbackPosition) {
        // With the feature flag off, no progress events are sent at all.
        if (featureFlagManager.isEnabled(FeatureFlag.ANALYTICS_VIDEO_PROGRESS)) {
            return lastPositionSeconds != millisToSeconds(playbackPosition);
        }
        return false;
    }

    /**
     * Prefers the watch path and falls back to the plain path; requires currentItem to be set.
     */
    private String getItemPath() {
        if (currentItem.getWatchPath() == null) {
            return currentItem.getPath();
        }
        return currentItem.getWatchPath();
    }

    @Override
    public void playerEnterFullScreen(PlaybackPositionInfo positionInfo) {
        if (currentItem != null && positionInfo != null) {
            final AnalyticsUiModel analyticsUi = createFullScreenAnalyticsModel(positionInfo, true);
            analyticsActions.createPlaybackEvent(PlaybackEvent.Type.VIDEO_ACTIONED, analyticsUi);
        }
    }

    @Override
    public void playerExitFullScreen(PlaybackPositionInfo positionInfo) {
        if (currentItem != null && positionInfo != null) {
            final AnalyticsUiModel analyticsUi = createFullScreenAnalyticsModel(positionInfo, false);
            analyticsActions.createPlaybackEvent(PlaybackEvent.Type.VIDEO_ACTIONED, analyticsUi);
        }
    }

    private AnalyticsUiModel createFullScreenAnalyticsModel(PlaybackPositionInfo positionInfo, boolean isEnterEvent) {
        // The details map carries one boolean under the VALUE key, true for entering full screen
        // and false for leaving it.
        HashMap<String, Object> details = new HashMap<>();
        details.put(PlaybackEvent.Action.VALUE.toString(), isEnterEvent);
        return createPlaybackAnalyticsModel(positionInfo, videoUrl)
                .action(PlaybackEvent.Action.FULLSCREEN.getValue())
                .details(details);
    }

    @Override
    public void playerMute(PlaybackPositionInfo positionInfo) {
        if (currentItem != null && positionInfo != null) {
            AnalyticsUiModel analyticsUi = createMuteAnalyticsModel(positionInfo, true);
            analyticsActions.createPlaybackEvent(PlaybackEvent.Type.VIDEO_ACTIONED, analyticsUi);
        }
    }

    @Override
    public void playerUnmute(PlaybackPositionInfo positionInfo) {
        if (currentItem != null && positionInfo != null) {
            AnalyticsUiModel analyticsUi =
                    createMuteAnalyticsModel(positionInfo, false);
            analyticsActions.createPlaybackEvent(PlaybackEvent.Type.VIDEO_ACTIONED, analyticsUi);
        }
    }

    private AnalyticsUiModel createMuteAnalyticsModel(PlaybackPositionInfo positionInfo, boolean isMute) {
        // Same shape as the full-screen model but with the MUTE action, where true means muted.
        HashMap<String, Object> details = new HashMap<>();
        details.put(PlaybackEvent.Action.VALUE.toString(), isMute);
        return createPlaybackAnalyticsModel(positionInfo, videoUrl)
                .action(PlaybackEvent.Action.MUTE.getValue())
                .details(details);
    }
}
