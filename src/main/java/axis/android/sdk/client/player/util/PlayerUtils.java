/*
 * Static helpers for playback: building ItemParams requests, turning a failed network call into a
 * PlaybackLookupState or PlaybackErrorCode, creating a PlaybackHelper, and ranking media files by
 * resolution. getPlayBackLookupState unpacks the throwable through NetworkUtils into a
 * ServiceError and an HTTP code. It then routes a FORBIDDEN response that carries a known playback
 * code to handlePlaybackErrors, and every other parsed error to handleServiceErrors.
 */
package axis.android.sdk.client.player.util;

import android.content.Context;

import androidx.core.util.Pair;

import axis.android.sdk.client.base.network.NoConnectivityException;
import axis.android.sdk.client.base.network.error.ErrorCodeAuthorization;
import axis.android.sdk.client.base.network.util.NetworkUtils;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.itementry.ItemParams;
import axis.android.sdk.client.player.PlaybackAuthorisationService;
import axis.android.sdk.client.player.PlaybackHelper;
import axis.android.sdk.client.util.DeviceUtils;
import axis.android.sdk.common.network.HttpResponseCode;
import axis.android.sdk.common.playback.PlaybackErrorCode;
import axis.android.sdk.common.playback.PlaybackLookupState;
import axis.android.sdk.service.model.MediaFile;
import axis.android.sdk.service.model.ServiceError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerUtils {

    //Resolutions ordered from least to most preferred
    private static final List<MediaFile.ResolutionEnum> resolutionPreferenceList = Arrays.asList(
            MediaFile.ResolutionEnum.EXTERNAL,
            MediaFile.ResolutionEnum.UNKNOWN,
            MediaFile.ResolutionEnum.SD,
            MediaFile.ResolutionEnum.HD_720,
            MediaFile.ResolutionEnum.HD_1080,
            MediaFile.ResolutionEnum.HD_4K
    );

    private PlayerUtils() {
    }

    /**
     * Requests a single delivery type, the lowercased toString of type. It always asks for the
     * HD_1080 constant's string as the resolution, so a caller wanting other delivery types or
     * resolutions must change the returned params.
     */
    public static ItemParams createItemParams(String id, MediaFile.DeliveryTypeEnum type) {
        ItemParams params = new ItemParams(id);
        List<String> delivery = new ArrayList<>();
        delivery.add(type.toString().toLowerCase());
        params.setDelivery(delivery);
        params.setResolution(MediaFile.ResolutionEnum.HD_1080.toString());
        return params;
    }

    /**
     * Gives the same result as createItemParams(id, MediaFile.DeliveryTypeEnum.STREAM).
     */
    public static ItemParams createTvItemParams(String id) {
        ItemParams params = new ItemParams(id);
        List<String> delivery = new ArrayList<>();
        delivery.add(MediaFile.DeliveryTypeEnum.STREAM.toString().toLowerCase());
        params.setDelivery(delivery);
        params.setResolution(MediaFile.ResolutionEnum.HD_1080.toString());
        return params;
    }

    /***
     * Method to return Error code from the Throwable if returns null, which is all unknown Error,
     * then return the mapped PlayBackLookupState
     */
    public static PlaybackLookupState getPlayBackLookupState(Throwable throwable) {
        // Cases are checked in this order. No parsed error plus a NoConnectivityException gives
        // OFFLINE. No parsed error otherwise, or a pair whose ServiceError is null, gives
        // ERROR_UNKNOWN. A FORBIDDEN response with a non-null service code goes through
        // PlaybackErrorCode.fromInt: a match is mapped by handlePlaybackErrors, and no match is
        // treated as a FORBIDDEN service error. Anything else goes to handleServiceErrors with its
        // own HTTP code.
        Pair<ServiceError, HttpResponseCode> serviceError = NetworkUtils.getServiceErrorWithResponse(throwable);
        if (serviceError != null) {
            if (serviceError.first != null) {
                if (serviceError.second == HttpResponseCode.FORBIDDEN && serviceError.first.getCode() != null) {
                    PlaybackErrorCode playbackErrorCode = PlaybackErrorCode.fromInt(serviceError.first.getCode());
                    if (playbackErrorCode != null) {
                        return handlePlaybackErrors(playbackErrorCode);
                    } else {
                        return handleServiceErrors(HttpResponseCode.FORBIDDEN, serviceError.first);
                    }
                } else {
                    return handleServiceErrors(serviceError.second, serviceError.first);
                }
            }
        } else if (throwable instanceof NoConnectivityException){
            return PlaybackLookupState.OFFLINE;
        }
        return PlaybackLookupState.ERROR_UNKNOWN;
    }

    /**
     * Mirrors the FORBIDDEN branch of getPlayBackLookupState but returns the raw code. It returns
     * null when the throwable yields no service error, the response is not FORBIDDEN, the service
     * code is null, or fromInt finds no match.
     */
    public static PlaybackErrorCode getPlaybackErrorCode(Throwable throwable) {
        Pair<ServiceError, HttpResponseCode> serviceError = NetworkUtils.getServiceErrorWithResponse(throwable);
        if (serviceError != null) {
            if (serviceError.first != null && serviceError.second == HttpResponseCode.FORBIDDEN && serviceError.first.getCode() != null) {
                return PlaybackErrorCode.fromInt(serviceError.first.getCode());
            }
        }
        return null;
    }

    /***
     * Handles Playback Error code and return to the corresponding PlayBackLookupState
     * @param playBackErrorCode
     * @return PlaybackLookupState
     */
    private static PlaybackLookupState handlePlaybackErrors(PlaybackErrorCode playBackErrorCode) {
        // Only four codes get a specific state, and the two entitlement codes share one. Every
        // other PlaybackErrorCode becomes ERROR_UNKNOWN.
        switch (playBackErrorCode) {
            case RATING_RESTRICTION:
                return PlaybackLookupState.PIN_REQUESTED;
            case NO_MATCHED_FILES:
                return PlaybackLookupState.FILE_NOT_FOUND;
            case NO_ENTITLEMENT:
            case INVALID_ENTITLEMENT:
                return PlaybackLookupState.ERROR_NO_VALID_ENTITLEMENT;
            default:
                return PlaybackLookupState.ERROR_UNKNOWN;
        }
    }

    /***
     * Handles Service Errors, Http Error Code and Error code from ServiceError Object
     * and returns to the corresponding PlayBackLookupState
     * @param httpCode
     * @param error
     * @return PlaybackLookupState
     */
    private static PlaybackLookupState handleServiceErrors(HttpResponseCode httpCode, ServiceError error) {
        // Maps by HTTP code first and only then looks at the service code. Any HTTP code other
        // than INVALID_ACCESS_TOKEN or FORBIDDEN returns ERROR_UNKNOWN whatever the service code
        // is.
        switch (httpCode) {
            case INVALID_ACCESS_TOKEN:
                if(error.getCode() == null){ //triggered when no pin exists
                    return PlaybackLookupState.PIN_REQUESTED;
                }
                else if (error.getCode() == 4)  //triggered when pin is incorrect
                    return PlaybackLookupState.ERROR_PIN_INCORRECT;
                else
                    return PlaybackLookupState.ERROR_UNKNOWN;
            // There is no return after the if, so a code other than the expired-token value falls
            // through to default and yields ERROR_UNKNOWN.
            case FORBIDDEN:
                if (error.getCode() != null && error.getCode() == ErrorCodeAuthorization.ACCESS_TOKEN_EXPIRED.getValue())
                    return PlaybackLookupState.PIN_REQUESTED;
            default:
                return PlaybackLookupState.ERROR_UNKNOWN;
        }
    }

    /**
     * The same ContentActions goes both to the authorisation service and to the helper. The
     * service also receives the device name and the ID DeviceUtils derives from the context.
     */
    public static PlaybackHelper createPlaybackHelper(Context context, ContentActions contentActions) {
        return new PlaybackHelper(new PlaybackAuthorisationService(DeviceUtils.getDeviceName(), DeviceUtils.getDeviceID(context), contentActions), contentActions);
    }

    /**
     * Checking if MediaFile is more preferable by resolution param to another
     * @param mediaFile - to check
     * @param anotherMediaFile - another to check against
     * @return true if mediaFile is more preferable by resolution than another mediaFile param
     */
    public static boolean isMediaFileMorePreferable(MediaFile mediaFile, MediaFile anotherMediaFile) {
        // Compares indexOf positions. HD_1080 (index 4) against SD (index 2) gives true. Equal
        // resolutions give false. A resolution absent from the list gets -1, so it loses even to
        // EXTERNAL at index 0.
        return resolutionPreferenceList.indexOf(mediaFile.getResolution()) > resolutionPreferenceList.indexOf(anotherMediaFile.getResolution());
    }
}
