/*
 * Runs the check that comes before an item plays or downloads. validateContent binds to the
 * authorisation service's state relay, blocks touch, tells the listener that work has started and
 * asks the service to load the files. handlePlaybackLookup handles each state: it opens the watch
 * page, shows PIN, device or error dialogs through the RxEventBus, records analytics and tells the
 * listener whether the check is finished and whether the fallback path applies. Each handled state
 * clears every subscription, so a state that waits for more input binds to the relay again.
 */
package axis.android.sdk.client.player;

import androidx.core.util.Pair;

import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.base.BaseLifecycleAwareHelper;
import axis.android.sdk.client.base.exception.AxisException;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.rx.RxEventBus;
import axis.android.sdk.client.ui.dialogs.model.ButtonAction;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.objects.functional.Action2;
import axis.android.sdk.common.playback.PlaybackLookupState;
import axis.android.sdk.common.util.ActivityTouchStateManager;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.common.util.TimeUtils;
import axis.android.sdk.navigation.api.PageNavigator;
import axis.android.sdk.navigation.api.PageRoute;
import axis.android.sdk.navigation.api.Screen;
import axis.android.sdk.navigation.api.WatchPageType;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.MediaFile;
import axis.android.sdk.uicomponents.R;

import com.renrovo.scale.analytics.definition.event.PlaybackEvent;

import java.util.Objects;

import javax.inject.Inject;

import kotlin.Triple;

public class PlaybackHelper extends BaseLifecycleAwareHelper {
    private final PlaybackAuthorisationService playbackAuthService;
    private final PageNavigator pageNavigator;
    private final AnalyticsActions analyticsActions;

    /**
     * Called with (finished, (fallback usable, fallbackPath)). The call at the start passes
     * (false, null).
     */
    private Action2<Boolean, Pair<Boolean, String>> contentValidateListener;
    private ItemSummary playbackItem;
    /**
     * Used both to open the watch page and to resolve the page route for analytics.
     */
    private String watchPath;
    /**
     * Reported to the listener. It has to be non-empty for an entitlement error to count as having
     * a fallback.
     */
    private String fallbackPath;
    private boolean isLive = false;

    private MediaFile.DeliveryTypeEnum deliveryType;
    /**
     * Last state received; null until the first result arrives.
     */
    private PlaybackLookupState playbackLookupState;

    @Inject
    public PlaybackHelper(PlaybackAuthorisationService playbackAuthService, ContentActions contentActions) {
        this.playbackAuthService = playbackAuthService;
        this.pageNavigator = contentActions.getPageNavigator();
        this.analyticsActions = contentActions.getAnalyticsActions();
    }

    /**
     * Clearing the listener stops later results from calling back into a caller that has been
     * released.
     */
    @Override
    protected void unbindStreams() {
        super.unbindStreams();
        contentValidateListener = null;
    }

    /**
     * Throws NullPointerException for a null item before any state is touched. The relay is bound
     * before loadVideoData because a PublishRelay drops anything emitted earlier.
     */
    public void validateContent(ItemSummary playbackItem, Action2<Boolean, Pair<Boolean, String>> contentValidateListener, String watchPath, String fallbackPath,
                                MediaFile.DeliveryTypeEnum deliveryType, boolean isLive) {
        this.playbackItem = Objects.requireNonNull(playbackItem);
        this.contentValidateListener = contentValidateListener;
        this.watchPath = watchPath;
        this.fallbackPath = fallbackPath;
        this.deliveryType = deliveryType;
        this.isLive = isLive;

        // Touch stays disabled until the first state comes in; resetPlaybackLookup turns it back
        // on.
        ActivityTouchStateManager.disableTouch();
        bindToPlaybackStateRelay();

        if (contentValidateListener != null) {
            contentValidateListener.call(false, null);
        }

        // The service's result comes back through the relay bound above.
        playbackAuthService.loadVideoData(playbackItem.getId(), deliveryType);
    }

    /**
     * Same as the full overload, with isLive false, which opens a VOD watch page.
     */
    public void validateContent(ItemSummary playbackItem, Action2<Boolean, Pair<Boolean, String>> contentValidateListener, String watchPath, String fallbackPath,
                                MediaFile.DeliveryTypeEnum deliveryType) {
        validateContent(playbackItem, contentValidateListener, watchPath, fallbackPath, deliveryType, false);
    }

    /**
     * With no listener, each result only logs that no validator is set.
     */
    public void validateContent(ItemSummary playbackItem) {
        validateContent(playbackItem, null, playbackItem.getWatchPath(), playbackItem.getPath(), MediaFile.DeliveryTypeEnum.STREAM);
    }

    /**
     * Differs from validateContent only in opening a LIVE watch page.
     */
    public void validateLiveContent(ItemSummary playbackItem) {
        validateContent(playbackItem, null, playbackItem.getWatchPath(), playbackItem.getPath(), MediaFile.DeliveryTypeEnum.STREAM, true);
    }

    /**
     * Reads the service's current list, so it returns null before the files are ready.
     */
    public MediaFile getDownloadMediaFile() {
        return playbackAuthService.getMediaFileByDeliveryType(MediaFile.DeliveryTypeEnum.DOWNLOAD);
    }

    public PlaybackLookupState getPlaybackLookupState() {
        return playbackLookupState;
    }

    public boolean areMediaFilesReady() {
        return (playbackLookupState != null) && (playbackLookupState == PlaybackLookupState.PLAYBACK_FILES_READY);
    }

    /**
     * True only when the last state was PLAYBACK_FILES_READY, the validation was for DOWNLOAD and
     * a download file exists.
     */
    public boolean isDownloadMediaFileAvailable() {
        return areMediaFilesReady() && (getDownloadMediaFile() != null)
                && (getDeliveryType() != null) && (getDeliveryType() == MediaFile.DeliveryTypeEnum.DOWNLOAD);
    }

    public MediaFile.DeliveryTypeEnum getDeliveryType() {
        return deliveryType;
    }

    public boolean isSdFileUnavailable() {
        return playbackAuthService.isSdFileUnAvailable();
    }

    /**
     * The subscription goes into compositeDisposable, so the next resetPlaybackLookup removes it.
     * Each call adds a fresh one.
     */
    private void bindToPlaybackStateRelay() {
        compositeDisposable.add(playbackAuthService.getPlaybackLookupStateRelay()
                .subscribe(this::handlePlaybackLookup, e -> AxisLogger.instance().e("Error occurred ", e)));
    }

    /**
     * Every result first re-enables touch and disposes all subscriptions, including the relay
     * binding. A state that waits for more input has to bind again. PIN_REQUESTED and the device
     * states followed by more leave finished false, which keeps the listener alive for the answer.
     */
    private void handlePlaybackLookup(Pair<PlaybackLookupState, String> resultPair) {
        resetPlaybackLookup();

        // Stays true unless a state waits for more input. fallbackName is set only for an
        // entitlement error that has a fallback path.
        boolean finished = true;
        boolean fallbackName = false;

        playbackLookupState = resultPair.first;

        if (playbackLookupState != null) {
            switch (playbackLookupState) {
                case PLAYBACK_FILES_READY:
                    // A download validation only reports readiness; the caller then reads the file
                    // through getDownloadMediaFile.
                    if (deliveryType == MediaFile.DeliveryTypeEnum.STREAM) {
                        // Carries the item, the stream URL (which can be null) and a null third
                        // value.
                        Triple videoPayload =
                                new Triple<>(playbackItem, playbackAuthService.getCurrentStreamPlaybackUrl(), null);
                        WatchPageType pageType = isLive ? WatchPageType.LIVE : WatchPageType.VOD;
                        pageNavigator.changeToWatchPage(watchPath, videoPayload, pageType);
                        // The VIDEO_INITIALIZED event and its timestamp are recorded only when
                        // watchPath resolves to a page route.
                        if (getPageRoute() != null) {
                            analyticsActions.createPlaybackEvent(PlaybackEvent.Type.VIDEO_INITIALIZED,
                                    new AnalyticsUiModel().pageRoute(getPageRoute())
                                            .itemSummary(playbackItem));
                            analyticsActions.setVideoInitializedTime(TimeUtils.currentTimeMillis());
                        }
                    }
                    break;
                case PIN_REQUESTED:
                    finished = false;
                    // On a positive answer the helper binds again and sends the PIN; the files'
                    // state comes back through the relay, and a success also posts the PIN-OK
                    // result. Any other answer ends the check as finished with no fallback.
                    RxEventBus.getInstance().postShowConfirmPinDialog(callback -> {
                        if (callback.first == ButtonAction.POSITIVE) {
                            bindToPlaybackStateRelay();
                            compositeDisposable.add(
                                    playbackAuthService.authorizePlaybackAndLoadDataGuarded(playbackItem.getId(), callback.second, getDeliveryType())
                                            .subscribe(itemDetails -> RxEventBus.getInstance().postPinConfirmResultOk(),
                                                    e -> AxisLogger.instance().e("video load error", e)));
                        } else {
                            callContentValidator(true, false);
                        }
                    });

                    break;
                case DEVICE_IS_AUTHORISED:
                case NEW_DEVICE_REGISTERED:
                    // The stream's files load next, so the lookup stays bound for them.
                    finished = false;
                    bindToPlaybackStateRelay();
                    break;
                case PROMPT_DEREGISTER_DEVICE:
                    finished = false;
                    // The dialog gets the last device list together with a callback for the device
                    // the user chooses to remove.
                    RxEventBus.getInstance().postShowDeregisterDeviceDialog(new Pair<>(playbackAuthService.getDevices(), device -> {
                        // Deregistering reloads the files, whose result comes back through the relay.
                        bindToPlaybackStateRelay();
                        playbackAuthService.deregisterDevice(device);
                    }));
                    break;
                // Leaves finished true, so the listener is released after the dialog and the
                // PIN-error result are posted.
                case ERROR_PIN_INCORRECT:
                    RxEventBus.getInstance().postShowErrorMessageResDialogEvent(
                            R.string.dlg_title_invalid_pin_error, R.string.dlg_msg_invalid_pin_error);
                    RxEventBus.getInstance().postPinConfirmResultError("Incorrect PIN");
                    triggerPlaybackErrorEvent(resultPair.first);
                    break;
                case ERROR_NO_VALID_ENTITLEMENT:
                    // With a fallback path no dialog is shown; the listener is told the fallback
                    // applies, so the caller can go there.
                    if (StringUtils.isNotNullNorEmpty(fallbackPath)) {
                        fallbackName = true;
                    } else {
                        RxEventBus.getInstance().postShowErrorMessageResDialogEvent(
                                new Pair<>(R.string.dlg_title_player_video_restricted_error,
                                        R.string.dlg_msg_player_video_restricted_error));

                    }
                    triggerPlaybackErrorEvent(resultPair.first);
                    break;
                // Shows the offline dialog only; no error analytics event is sent.
                case OFFLINE:
                    RxEventBus.getInstance().postShowErrorMessageResDialogEvent(new Pair<>(R.string.dlg_title_offline_no_connection,
                            R.string.dlg_msg_offline_limited_browsing));

                    break;
                default:
                    // Download failures show their own dialog with no analytics event. Other
                    // failures show the common error and send VIDEO_ERROR.
                    if (deliveryType == MediaFile.DeliveryTypeEnum.DOWNLOAD) {
                        RxEventBus.getInstance().postShowErrorMessageResDialogEvent(
                                new Pair<>(R.string.dlg_title_unable_download,
                                        R.string.dlg_msg_unable_download));
                    } else {
                        RxEventBus.getInstance().postShowErrorMessageResDialogEvent(
                                new Pair<>(R.string.dlg_title_player_common_error,
                                        R.string.dlg_msg_player_common_error));
                        triggerPlaybackErrorEvent(resultPair.first);
                    }
                    break;
            }
        }

        // Reached for every state, a null state included, which ends with finished true and no
        // fallback.
        callContentValidator(finished, fallbackName);
    }

    /**
     * Example: a cancelled PIN passes (true, false), so the listener gets (true, (false,
     * fallbackPath)) and is then dropped.
     */
    private void callContentValidator(boolean finished, boolean isFallbackAvailable) {
        if (contentValidateListener != null) {
            contentValidateListener.call(finished, new Pair<>(isFallbackAvailable, fallbackPath));

            if (finished) {
                contentValidateListener = null;
            }
        } else {
            AxisLogger.instance().e("ContentValidator not implemented");
        }
    }

    /**
     * CompositeDisposable.clear disposes every subscription but leaves the container usable, so
     * binding again later still works.
     */
    private void resetPlaybackLookup() {
        ActivityTouchStateManager.enableTouch();
        compositeDisposable.clear();
    }

    /**
     * Sent only when a page route and an item exist. The duration defaults to 0, a missing
     * throwable becomes an AxisException, and the error code is the state's value.
     */
    private void triggerPlaybackErrorEvent(PlaybackLookupState playbackLookupState) {
        if (getPageRoute() != null && playbackItem != null) {
            analyticsActions.createPlaybackEvent(PlaybackEvent.Type.VIDEO_ERROR,
                    new AnalyticsUiModel().pageRoute(getPageRoute())
                            .itemSummary(playbackItem)
                            .path(watchPath)
                            .duration(playbackItem.getDuration() == null ? 0L : playbackItem.getDuration().intValue())
                            .throwable(playbackAuthService.getErrorThrowable() == null ?
                                    new AxisException("Unknown playback error") : playbackAuthService.getErrorThrowable())
                            .errorCode(playbackLookupState.getValue()));
        }
    }

    /**
     * Null when there is no watchPath. Otherwise the navigator resolves the route for the screen
     * that matches the path.
     */
    private PageRoute getPageRoute() {
        if (watchPath == null) {
            return null;
        }
        return pageNavigator.getPageRoute(Screen.forPath(watchPath));
    }
}
