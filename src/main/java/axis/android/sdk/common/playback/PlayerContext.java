/*
 * Lists what a player needs from the app: online and downloaded media metadata, related items,
 * resume points, ratings, casting status, chain-play settings, and mapping errors to
 * PlaybackLookupState values.
 */
package axis.android.sdk.common.playback;

import axis.android.sdk.common.model.MediaFormat;
import axis.android.sdk.common.objects.functional.Func;
import axis.android.sdk.common.playback.model.PlaybackMediaMeta;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface PlayerContext {

    String getWebsiteUrl();

    boolean isSignedIn();

    Single<List<PlaybackMediaMeta>> loadRelatedItems(String sessionToken);

    Single<PlaybackMediaMeta> load(String itemId, String sessionToken, String country);

    Single<PlaybackMediaMeta> loadDownloaded(String itemId);

    MediaFormat getCurrentStreamType();

    /**
     * Returns a Completable, while storeResumePoint below is a plain call that also takes the
     * position and an episode-ending flag.
     */
    Completable updateResumePoint(String sessionToken);

    PlaybackLookupState translateError(Throwable error);

    boolean isDownloadEntityNull(String playbackMediaId);

    int getChainPlaySqueezeback();

    int getChainPlayCountdown();

    void storeResumePoint(String sessionToken, long startPosition, boolean isEpisodeEnding);

    int getChainPlayTimeout();

    int getItemRating(String itemId);

    Observable<CastingStatus> castingStatusObservable(Func<PlaybackMediaMeta> getPreviousMetaFunc);

    Completable rateItem(String itemId, int rating);

    /**
     * Declared as Object, so callers must cast it to the cache type the implementation returns.
     */
    Object getCacheDataSource();

    PlayerEventListener providePlayerEventListener();

    String getCurrentPlaybackUrl();

    long getResumePoint(String sessionToken);

}
