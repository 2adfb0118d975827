/*
 * Works out which media files a player may use for an item and reports each outcome as a
 * (PlaybackLookupState, message) pair on a PublishRelay rather than as a return value.
 * loadVideoData starts the flow. A signed-in stream request first fetches the account's devices,
 * then goes on, registers this device or asks for a deregistration before the files are fetched;
 * other requests fetch the files directly. Fetched files are kept in mediaFiles, and the getters
 * pick one from that list by delivery type and quality preference. Device calls go to the scale
 * account actions when scale SSO is enabled, otherwise to the account actions.
 */
package axis.android.sdk.client.player;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.base.network.util.NetworkUtils;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.itementry.ItemParams;
import axis.android.sdk.client.content.itementry.VideoActions;
import axis.android.sdk.client.player.util.PlayerUtils;
import axis.android.sdk.client.scaleidentity.account.ScaleAccountActions;
import axis.android.sdk.client.util.EnvironmentUtils;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.model.MediaFormat;
import axis.android.sdk.common.playback.PlaybackErrorCode;
import axis.android.sdk.common.playback.PlaybackLookupState;
import axis.android.sdk.common.playback.model.VideoQuality;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.AccountDevices;
import axis.android.sdk.service.model.Device;
import axis.android.sdk.service.model.DeviceRegistrationRequest;
import axis.android.sdk.service.model.MediaFile;

import com.renrovo.android.iam.scale.models.DeviceRequestModel;
import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Single;

import java.util.List;

public class PlaybackAuthorisationService {
    /**
     * A PublishRelay hands a subscriber only the states emitted after it subscribed, so callers
     * have to subscribe before calling loadVideoData.
     */
    private final PublishRelay<Pair<PlaybackLookupState, String>> playbackLookupStateRelay = PublishRelay.create();
    private final String deviceName;
    private final String deviceID;
    private final AccountActions accountActions;
    private final VideoActions videoActions;
    private final ProfileActions profileActions;
    private final ScaleAccountActions scaleAccountActions;

    /**
     * Last device list received in onDevices; getDevices returns null until one has arrived.
     */
    private AccountDevices accountDevices;
    /**
     * Null until a load succeeds; setupPlaybackFiles replaces it with each result.
     */
    private List<MediaFile> mediaFiles;
    /**
     * Kept so that onDeregisteredDevice can reload the same item after a device is removed.
     */
    private String itemId;
    /**
     * Written by getMediaFileByDeliveryType when standard quality is preferred and a matching
     * non-SD file is passed over.
     */
    private boolean isSdFileUnAvailable;
    /**
     * Last load failure, or a guarded-retry error other than a rating restriction; nothing here
     * clears it.
     */
    private Throwable errorThrowable;

    /**
     * Every collaborator is taken from contentActions once. deviceId is later compared against the
     * ids in the account's device list.
     */
    public PlaybackAuthorisationService(String deviceName, String deviceId, ContentActions contentActions) {
        this.deviceName = deviceName;
        this.deviceID = deviceId;
        this.accountActions = contentActions.getAccountActions();
        this.videoActions = contentActions.getVideoActions();
        this.profileActions = contentActions.getProfileActions();
        this.scaleAccountActions = contentActions.getScaleActions().getScaleAccountActions();
    }

    public PublishRelay<Pair<PlaybackLookupState, String>> getPlaybackLookupStateRelay() {
        return playbackLookupStateRelay;
    }

    /**
     * The old list is cleared first so that, while the request is in flight, getters return null
     * or OTHER rather than files of the previous item. A signed-in user's stream goes through the
     * account's devices first (onDevices). Throws IllegalStateException if itemId is null or empty.
     */
    public void loadVideoData(String itemId, MediaFile.DeliveryTypeEnum deliveryType) {
        this.itemId = itemId;
        mediaFiles = null;
        // The SSO mode decides which service lists the devices. Both results go to onDevices, and
        // any failure emits DEVICE_REGISTRATION_ERROR.
        if (accountActions.isAuthorized() && deliveryType == MediaFile.DeliveryTypeEnum.STREAM) {
            (accountActions.isScaleSsoEnabled() ? scaleAccountActions.getDevices() : accountActions.getDevices())
                    .subscribe(this::onDevices, this::onDeviceError);
        } else {
            // Anonymous users, and any request that is not a stream, skip the device check.
            getVideoFiles(deliveryType);
        }
    }

    /**
     * Serves as the error fallback of getVideos. Only a RATING_RESTRICTION error is retried
     * through the guarded videos call. Any other error, including one with no code, is stored and
     * passed on, so that processVideoLoadError reports it.
     */
    public Single<List<MediaFile>> checkForVideoGuarded(Throwable throwable, ItemParams itemParams) {
        PlaybackErrorCode errorCode = PlayerUtils.getPlaybackErrorCode(throwable);
        if (errorCode == null || errorCode != PlaybackErrorCode.RATING_RESTRICTION) {
            setErrorThrowable(throwable);
            return Single.error(throwable);
        } else {
            return accountActions.getVideosGuarded(itemParams);
        }
    }

    public Throwable getErrorThrowable() {
        return errorThrowable;
    }

    private void setErrorThrowable(Throwable errorThrowable) {
        this.errorThrowable = errorThrowable;
    }

    /**
     * A STREAM lookup returns the first stream file. For other types, a non-standard preference
     * keeps the match that PlayerUtils.isMediaFileMorePreferable ranks highest, and a STANDARD
     * preference returns the first SD match. Returns null when the list is null or nothing
     * matches.
     */
    public MediaFile getMediaFileByDeliveryType(MediaFile.DeliveryTypeEnum deliveryType) {
        MediaFile result = null;
        if (deliveryType != MediaFile.DeliveryTypeEnum.STREAM) {
            // The SD flag is reset only for non-stream lookups, so a stream lookup leaves the last
            // download result untouched.
            isSdFileUnAvailable = false;
        }
        if (mediaFiles != null) {
            for (MediaFile mediaFile : mediaFiles) {
                if (mediaFile.getDeliveryType() == deliveryType) {
                    if (deliveryType == MediaFile.DeliveryTypeEnum.STREAM) {
                        result = mediaFile;
                        break;
                    } else {
                        if (accountActions.getQualityPref() != VideoQuality.STANDARD) {
                            if (result == null || PlayerUtils.isMediaFileMorePreferable(mediaFile, result)) {
                                result = mediaFile;
                            }
                        } else {   // Specifically requesting a standard quality file
                            if (mediaFile.getResolution() == MediaFile.ResolutionEnum.SD) {
                                result = mediaFile;
                                break;
                            } else {
                                // Example: with DOWNLOAD files [HD, SD] and a STANDARD preference,
                                // the HD file sets this flag, and the loop then returns the SD
                                // file with the flag still true.
                                isSdFileUnAvailable = true;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Null while a load is in flight, or when the list holds no stream file.
     */
    @Nullable
    public String getCurrentStreamPlaybackUrl() {
        if (mediaFiles == null) {
            return null;
        }
        MediaFile mediaFile = getMediaFileByDeliveryType(MediaFile.DeliveryTypeEnum.STREAM);
        return mediaFile != null ? mediaFile.getUrl() : null;
    }

    /**
     * Used once the user has entered a PIN. On success the files are stored and
     * PLAYBACK_FILES_READY or FILE_NOT_FOUND is emitted; on failure the mapped error state is
     * emitted. The returned Single carries the same outcome to its subscriber.
     */
    public Single<List<MediaFile>> authorizePlaybackAndLoadDataGuarded(String itemId, String pin, MediaFile.DeliveryTypeEnum deliveryType) {
        return accountActions.authorizeDataGuarded(PlayerUtils.createItemParams(itemId, deliveryType), pin)
                .doOnSuccess(this::setupPlaybackFiles)
                .doOnError(this::processVideoLoadError);
    }

    /**
     * Returns OTHER when there is no list, an empty list or no stream file. Otherwise the stream's
     * format string is mapped through MediaFormat.fromContentType.
     */
    public MediaFormat getCurrentStreamPlaybackType() {
        if ((mediaFiles == null) || mediaFiles.isEmpty()) {
            return MediaFormat.OTHER;
        }
        MediaFile mediaFile = getMediaFileByDeliveryType(MediaFile.DeliveryTypeEnum.STREAM);
        return mediaFile != null ? MediaFormat.fromContentType(mediaFile.getFormat()) : MediaFormat.OTHER;
    }

    public ProfileModel getProfile() {
        return profileActions.getProfileModel();
    }

    public AccountDevices getDevices() {
        return accountDevices;
    }

    /**
     * Sends the device id to the service that matches the SSO mode. Success reruns loadVideoData
     * for the stored item; failure emits DEVICE_REGISTRATION_ERROR.
     */
    public void deregisterDevice(Device device) {
        if (accountActions.isScaleSsoEnabled()) {
            scaleAccountActions.unRegisterDevice(device.getId())
                    .subscribe(this::onDeregisteredDevice, this::onDeviceError);
        } else {
            accountActions.deregisterDevice(device.getId())
                    .subscribe(this::onDeregisteredDevice, this::onDeviceError);
        }
    }

    public boolean isSdFileUnAvailable() {
        return isSdFileUnAvailable;
    }

    /**
     * Needs itemId to be set by loadVideoData first, and throws otherwise. Signed-in users go
     * through getVideos with the guarded retry, others through the free videos call. Both routes
     * end in setupPlaybackFiles or processVideoLoadError.
     */
    private void getVideoFiles(MediaFile.DeliveryTypeEnum deliveryType) {
        if (!StringUtils.isNotNullNorEmpty(itemId)) {
            throw new IllegalStateException("Item ID is null checking video files");
        }
        ItemParams itemParams = PlayerUtils.createItemParams(itemId, deliveryType);

        if (accountActions.isAuthorized()) {
            accountActions.getVideos(itemParams)
                    .onErrorResumeNext(throwable -> checkForVideoGuarded(throwable, itemParams))
                    .subscribe(this::setupPlaybackFiles, this::processVideoLoadError);
        } else {
            videoActions.getVideosFree(itemParams)
                    .subscribe(this::setupPlaybackFiles, this::processVideoLoadError);
        }
    }

    /**
     * A null or empty list counts as FILE_NOT_FOUND; neither state carries a message.
     */
    private void setupPlaybackFiles(List<MediaFile> mediaFileList) {
        mediaFiles = mediaFileList;
        PlaybackLookupState state;
        if (mediaFiles != null && !mediaFiles.isEmpty()) {
            state = PlaybackLookupState.PLAYBACK_FILES_READY;
        } else {
            state = PlaybackLookupState.FILE_NOT_FOUND;
        }
        playbackLookupStateRelay.accept(createStateLookupResult(state, null));
    }

    private Pair<PlaybackLookupState, String> createStateLookupResult(PlaybackLookupState playbackLookupState, String message) {
        return new Pair<>(playbackLookupState, message);
    }

    /**
     * Stores the list both here and on the profile, then looks for this device's id. No match, or
     * a null list, leads to onDeviceNotFound.
     */
    private void onDevices(AccountDevices accDevices) {
        accountDevices = accDevices;
        List<Device> deviceList = accountDevices.getDevices();
        getProfile().setAccountDevices(accDevices);
        if (deviceList != null) {
            for (int i = 0; i < deviceList.size(); i++) {
                Device dev = deviceList.get(i);
                if (dev.getId().equals(deviceID)) {
                    // Emitted before the stream load starts, so a subscriber that re-subscribes on
                    // this state is already listening when the files' state arrives.
                    playbackLookupStateRelay.accept(createStateLookupResult(PlaybackLookupState.DEVICE_IS_AUTHORISED, null));
                    getVideoFiles(MediaFile.DeliveryTypeEnum.STREAM);
                    return;
                }
            }
        }
        // Device is not in device list.
        onDeviceNotFound(accDevices);
    }

    /**
     * Same order as in onDevices: the state goes out first, then the stream files are requested.
     */
    private void onDeviceRegistered() {
        playbackLookupStateRelay.accept(createStateLookupResult(PlaybackLookupState.NEW_DEVICE_REGISTERED, null));
        getVideoFiles(MediaFile.DeliveryTypeEnum.STREAM);
    }

    /**
     * Checks are made in this order: no registrations left gives the registration limit; a full
     * list (size at or above the maximum, where a maximum of -1 turns this check off) gives the
     * deregistration limit or a prompt; otherwise the device is registered. Example: max 5, 5
     * devices, 2 deregistrations left gives PROMPT_DEREGISTER_DEVICE.
     */
    private void onDeviceNotFound(AccountDevices accDevices) {
        // Check if no more devices can be registered
        if (getProfile().getDeviceRegistrationsRemaining() == 0) {
            playbackLookupStateRelay.accept(createStateLookupResult(PlaybackLookupState.DEVICE_REGISTRATION_LIMIT_REACHED, null));
            return;
        }
        // If all your devices are connected then it needs deregister to register this new device.
        if (((accDevices.getDevices() != null ? accDevices.getDevices().size() : 0) >= accDevices.getMaxRegistered()) && accDevices.getMaxRegistered() != -1) {
            // If no more deregistrations are remaining, report the limit.
            if (getProfile().getDeviceDeregistrationsRemaining() == 0) {
                playbackLookupStateRelay.accept(createStateLookupResult(PlaybackLookupState.DEVICE_DEREGISTRATION_LIMIT_REACHED, null));
                return;
            }
            // Otherwise prompt the user to decide which devices to remove.
            playbackLookupStateRelay.accept(createStateLookupResult(PlaybackLookupState.PROMPT_DEREGISTER_DEVICE, null));
        } else {
            registerDevice();
        }
    }

    /**
     * The scale path sends the id, device type and name as a DeviceRequestModel; the other path
     * builds a DeviceRegistrationRequest. The returned device is ignored, and onDeviceRegistered
     * loads the stream files.
     */
    private void registerDevice() {
        if (accountActions.isScaleSsoEnabled()) {
            scaleAccountActions.registerDevice(deviceID, EnvironmentUtils.deviceType(), new DeviceRequestModel(deviceName))
                    .subscribe(device -> onDeviceRegistered(), this::onDeviceError);
        } else {
            accountActions.registerDevice(createDeviceRegistrationRequest())
                    .subscribe(device -> onDeviceRegistered(), this::onDeviceError);
        }
    }

    private void onDeregisteredDevice() {
        loadVideoData(itemId, MediaFile.DeliveryTypeEnum.STREAM); // Can register the new device now, so re-load the playback files list.
    }

    private DeviceRegistrationRequest createDeviceRegistrationRequest() {
        return new DeviceRegistrationRequest()
                .id(deviceID)
                .name(deviceName)
                .type(EnvironmentUtils.deviceType());
    }

    /**
     * Every failure in the device steps ends in the same state with a null message; the details
     * are only logged.
     */
    private void onDeviceError(Throwable throwable) {
        playbackLookupStateRelay.accept(createStateLookupResult(PlaybackLookupState.DEVICE_REGISTRATION_ERROR, null));
        AxisLogger.instance().e("Device error ", throwable);
    }

    /**
     * The state comes from PlayerUtils' mapping of the throwable and the message from
     * NetworkUtils. The throwable is kept for getErrorThrowable.
     */
    private void processVideoLoadError(Throwable throwable) {
        playbackLookupStateRelay.accept(createStateLookupResult(PlayerUtils.getPlayBackLookupState(throwable), NetworkUtils.getErrorMessage(throwable)));
        errorThrowable = throwable;
        setErrorThrowable(throwable);
    }
}
