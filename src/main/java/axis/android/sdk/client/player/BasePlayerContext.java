/*
 * Supplies a player with item data and account services. load finds a stream URL and format
 * through one of three account paths and fetches the full item. For TV shows it also fetches the
 * next chainplay item, then merges everything into a PlaybackMediaMeta and primes the analytics
 * listener. Resume points, ratings and chainplay timings come from the ContentActions passed in,
 * converted between the seconds used there and the milliseconds the player uses. load and
 * loadRelatedItems leave state behind, the next chainplay item and the last related list, which
 * isItemEntitled and getRelatedItems read afterwards.
 */
package axis.android.sdk.client.player;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Pair;

import axis.android.sdk.client.account.AccountActions;
import axis.android.sdk.client.account.ChainplayService;
import axis.android.sdk.client.account.ResumePointService;
import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.content.itementry.ExpandType;
import axis.android.sdk.client.content.itementry.ItemActions;
import axis.android.sdk.client.content.itementry.ItemParams;
import axis.android.sdk.client.content.listentry.ListParams;
import axis.android.sdk.client.item.ItemDataHelper;
import axis.android.sdk.client.player.util.PlayerUtils;
import axis.android.sdk.common.model.MediaFormat;
import axis.android.sdk.common.objects.Optional;
import axis.android.sdk.common.playback.PlaybackLookupState;
import axis.android.sdk.common.playback.PlayerContext;
import axis.android.sdk.common.playback.PlayerEventListener;
import axis.android.sdk.common.playback.model.PlaybackMediaMeta;
import axis.android.sdk.service.model.AppConfig;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;
import axis.android.sdk.service.model.MediaFile;

import com.renrovo.scale.analytics.definition.event.ItemEvent;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Base player context responsible for common player implementation
 */
public abstract class BasePlayerContext implements PlayerContext {

    /**
     * Related lists are requested as the first page, with a page size of three.
     */
    private static final int RELATED_PAGE_INDEX = 1;
    private static final int RELATED_PAGE_SIZE = 3;
    private final ChainplayService chainplayService;
    private final PlayerAnalyticsAdapter playerEventListener;
    private final ItemDataHelper itemDataHelper;
    private final PlaybackAuthorisationService playbackAuthorisationService;
    /**
     * The three chainplay timings are fixed in milliseconds at construction; later config changes
     * are not picked up.
     */
    private int chainplayTimeout;
    private int chainplayCountdown;
    private int chainplaySqueezeback;
    private CacheDataSource.Factory cacheDataSourceFactory;
    /**
     * Set by each load to the next item it found, or null, and read by isItemEntitled.
     */
    private ItemSummary chainplayNextItem;
    /**
     * Holds the list from the most recent successful loadRelatedItems; null until one succeeds.
     */
    private ItemList relatedItems;
    private final ContentActions contentActions;
    private final AccountActions accountActions;
    private final ItemActions itemActions;

    public BasePlayerContext(String authBaseUrl,
                             String authClaim,
                             ContentActions contentActions,
                             PlayerAnalyticsAdapter playerEventListener,
                             ItemDataHelper itemDataHelper,
                             ChainplayService chainplayService) {
        this.chainplayService = chainplayService;
        this.playbackAuthorisationService = new PlaybackAuthorisationService(authBaseUrl, authClaim, contentActions);
        this.contentActions = contentActions;
        this.accountActions = contentActions.getAccountActions();
        this.itemActions = contentActions.getItemActions();
        this.playerEventListener = playerEventListener;
        this.itemDataHelper = itemDataHelper;
        ConfigModel configModel = contentActions.getConfigActions().getConfigModel();
        // Config values arrive in seconds (countdown, squeeze back) or minutes (timeout). For
        // example, a 10-second countdown becomes 10000 milliseconds and a 5-minute timeout becomes
        // 300000.
        this.chainplayCountdown = (int) TimeUnit.SECONDS.toMillis(configModel.getChainPlayCountdown());
        this.chainplayTimeout = (int) TimeUnit.MINUTES.toMillis(configModel.getChainPlayTimeout());
        this.chainplaySqueezeback = (int) TimeUnit.SECONDS.toMillis(configModel.getChainPlaySqueezeBack());
    }

    /**
     * Same as the constructor above, plus a cache data source factory that getCacheDataSource
     * returns; with the other constructor it stays null.
     */
    public BasePlayerContext(String authBaseUrl,
                             String authClaim,
                             ContentActions contentActions,
                             PlayerAnalyticsAdapter playerEventListener,
                             CacheDataSource.Factory cacheDataSourceFactory,
                             ItemDataHelper itemDataHelper,
                             ChainplayService chainplayService) {
        this(authBaseUrl, authClaim, contentActions, playerEventListener, itemDataHelper, chainplayService);
        this.cacheDataSourceFactory = cacheDataSourceFactory;
    }

    /**
     * Load user playback media meta by item ID
     *
     * @param itemId    item id string
     * @param authCode  auth code
     * @param contextId playback context passed to the analytics listener
     * @return Single of PlaybackMediaMeta object
     */
    @Override
    public Single<PlaybackMediaMeta> load(final String itemId, final String authCode, final String contextId) {
        final ItemParams itemParams = new ItemParams(itemId);
        itemParams.setExpandType(ExpandType.ALL);
        // Steps run in order: the URL is resolved first, then the full item with ALL expansion,
        // then the next item. A failed URL lookup is turned into a pair of nulls, so the item
        // still loads without a stream. This covers the case where defaultPlaybackFile returns
        // null, which RxJava's map turns into an error. Failures from getItem are not caught and
        // fail the whole Single.
        return getPlaybackUrlForItem(itemId, authCode).onErrorResumeNext(Single.just(Pair.<String, MediaFormat>create(null, null)))
                .flatMap(fileUrlPair ->
                        itemActions.getItem(itemParams)
                                .flatMap(itemDetail -> getNextPlaybackItem(itemDetail)
                                        .map(nextItem -> toPlaybackMediaMetaWithContext(itemDetail, fileUrlPair.first, fileUrlPair.second,
                                                nextItem.getOrNull(), contextId))));
    }

    /**
     * Only TV shows take part in chainplay. Any other item, and any error from the chainplay
     * request, yields an empty Optional so that load still completes.
     */
    private Single<Optional<ItemDetail>> getNextPlaybackItem(final ItemDetail itemDetail) {
        if (!itemDataHelper.isTvShow(itemDetail)) {
            return Single.just(Optional.<ItemDetail>empty());
        }

        final ItemParams itemParams = new ItemParams(itemDetail.getId());
        itemParams.setExpandType(ExpandType.PARENT);

        return chainplayService.requestNextPlaybackItem(itemParams)
                .map(chainPlayItem -> Optional.of(chainPlayItem.getNext()))
                .onErrorReturn(throwable -> Optional.<ItemDetail>empty());
    }

    /**
     * Load related items by item ID
     *
     * @param itemId item id string
     * @return Single of PlaybackMediaMeta object list
     */
    @Override
    public Single<List<PlaybackMediaMeta>> loadRelatedItems(String itemId) {

        ListParams params = new ListParams(itemId);
        params.setPage(RELATED_PAGE_INDEX);
        params.setPageSize(RELATED_PAGE_SIZE);

        return contentActions.getListActions().getItemRelatedList(params)
                .flatMap(itemList -> {
                    // The list is stored as a side effect before mapping, so getRelatedItems
                    // reflects the last successful call.
                    relatedItems = itemList;
                    List<PlaybackMediaMeta> playbackMediaMetas = new ArrayList<>();

                    for (final ItemSummary item : itemList.getItems()) {
                        // Related entries are built without a URL, a format or a next item.
                        playbackMediaMetas.add(itemDataHelper.toPlaybackMediaMeta(item, null, null, null));
                    }
                    return Single.just(playbackMediaMetas);
                });
    }

    /**
     * Get resume point from the resume point service, or 0 if there is none
     *
     * @param itemId item id string
     * @return long resume point in milliseconds
     */
    @Override
    public long getResumePoint(String itemId) {
        ResumePointService resumePointService = getResumePointService();
        if (resumePointService != null) {
            // The service stores seconds; for example, 90 becomes 90000 milliseconds.
            return TimeUnit.SECONDS.toMillis(resumePointService.getResumePoint(itemId));
        }
        return 0;
    }

    /**
     * Update resume point
     * Fetch the online resume point if a resume point service is available, otherwise NOOP
     *
     * @param itemId item id string
     * @return Completable object
     */
    @Override
    public Completable updateResumePoint(String itemId) {
        ResumePointService resumePointService = getResumePointService();
        if (resumePointService != null) {
            // Only the completion or failure of the online fetch is passed on; the fetched value
            // is discarded.
            return resumePointService.getOnlineResumePoint(itemId).ignoreElement();
        }
        return Completable.complete();
    }

    /**
     * Get item rating, halved from the profile rating
     *
     * @param itemId item id string
     * @return int rating
     */
    @Override
    public int getItemRating(String itemId) {
        // Ratings are sent to the profile doubled, so integer division maps 8 back to 4 and rounds
        // odd values down, turning 7 into 3.
        return contentActions.getProfileActions().getProfileModel().getRating(itemId) / 2;
    }

    /**
     * @return integer chainplay countdown in milliseconds
     */
    @Override
    public int getChainPlayCountdown() {
        return chainplayCountdown;
    }

    /**
     * @return integer chainplay timeout in milliseconds
     */
    @Override
    public int getChainPlayTimeout() {
        return chainplayTimeout;
    }

    /**
     * @return integer chainplay squeeze back in milliseconds
     */
    @Override
    public int getChainPlaySqueezeback() {
        return chainplaySqueezeback;
    }

    @Override
    public boolean isSignedIn() {
        return accountActions.isAuthorized();
    }

    @Override
    public PlayerEventListener providePlayerEventListener() {
        return playerEventListener;
    }

    @Override
    public Completable rateItem(String itemId, int rating) {
        // The analytics event fires as soon as rateItem is called, before the returned Completable
        // is subscribed to or succeeds. The rating is doubled for the profile, so 4 is sent as 8,
        // which mirrors the halving in getItemRating.
        playerEventListener.triggerItemEvent(ItemEvent.Type.ITEM_RATED, rating);
        return contentActions.getProfileActions().rateItem(itemId, rating * 2).ignoreElement();
    }

    @Override
    public String getWebsiteUrl() {
        AppConfig appConfig = contentActions.getConfigActions().getConfigModel().getAppConfig();
        // Returns null when no app config is available.
        return appConfig != null ? appConfig.getGeneral().getWebsiteUrl() : null;
    }

    @Override
    public void storeResumePoint(String itemId, long resumePointMilliseconds, boolean resumePointSnap) {
        ResumePointService resumePointService = getResumePointService();
        if (resumePointService != null) {
            // Milliseconds are truncated to whole seconds, so 90999 is stored as 90. With no
            // service, the call does nothing.
            int resumePoint = (int) TimeUnit.MILLISECONDS.toSeconds(resumePointMilliseconds);
            resumePointService.setResumePoint(itemId, resumePoint, resumePointSnap);
        }
    }

    private PlaybackMediaMeta toPlaybackMediaMetaWithContext(ItemDetail itemDetail, String fileUrl, MediaFormat format,
                                                             ItemDetail nextPlaybackItem, String contextString) {
        // The listener receives the item context before the playback-requested event. The next
        // item is recorded for isItemEntitled before the meta is built.
        playerEventListener.setItemContext(itemDetail, fileUrl, nextPlaybackItem, contextString);
        playerEventListener.playbackVideoRequested();
        chainplayNextItem = nextPlaybackItem;
        return itemDataHelper.toPlaybackMediaMeta(itemDetail, fileUrl, format, nextPlaybackItem);
    }

    private Single<Pair<String, MediaFormat>> getPlaybackUrlForItem(final String itemId, String authCode) {
        // Chooses one of three sources. An explicit auth code goes through the guarded
        // authorisation call. A signed-in user gets account videos, with any error handed to
        // playbackAuthorisationService.checkForVideoGuarded, whose Single replaces the failed one.
        // Otherwise the free video endpoint is used.
        ItemParams params = PlayerUtils.createItemParams(itemId, MediaFile.DeliveryTypeEnum.STREAM);
        if (authCode != null) {
            return accountActions.authorizeDataGuarded(params, authCode).map(this::defaultPlaybackFile);
        } else if (accountActions.isAuthorized()) {

            return accountActions.getVideos(params)
                    .onErrorResumeNext(throwable -> playbackAuthorisationService.checkForVideoGuarded(throwable, params))
                    .map(this::defaultPlaybackFile);
        }
        return contentActions.getVideoActions().getVideosFree(params).map(this::defaultPlaybackFile);
    }

    private Pair<String, MediaFormat> defaultPlaybackFile(List<MediaFile> mediaFiles) {
        // Returns null for a null or empty list; in load that null becomes an error and then the
        // pair of nulls.
        if (mediaFiles != null && !mediaFiles.isEmpty()) {
            // Groups supported files by format, then by resolution. LinkedHashMap keeps insertion
            // order, and a later file with the same format and resolution replaces the earlier
            // one.
            Map<MediaFormat, Map<MediaFile.ResolutionEnum, MediaFile>> fileMap = new LinkedHashMap<>();
            for (MediaFile mediaFile : mediaFiles) {
                MediaFormat mediaFormat = MediaFormat.fromContentType(mediaFile.getFormat());
                if (MediaFormat.isSupported(mediaFormat)) {
                    Map<MediaFile.ResolutionEnum, MediaFile> resolutionMap = fileMap.get(mediaFormat);

                    if (resolutionMap == null) {
                        resolutionMap = new LinkedHashMap<>();
                    }

                    resolutionMap.put(mediaFile.getResolution(), mediaFile);
                    fileMap.put(mediaFormat, resolutionMap);
                }
            }

            MediaFile.ResolutionEnum deviceResolution = getDeviceResolution();

            // Only the DASH lookup is tried, matched against the device resolution. If it finds
            // nothing, the first file of the original list is used with format OTHER, even when
            // that file's format was unsupported.
            MediaFileType.PlaybackInfo info = MediaFileType.DASH.lookup(fileMap, deviceResolution);
            if (info != null) {
                return new Pair<>(info.getUrl(), info.getFormat());
            }
            return new Pair<>(mediaFiles.get(0).getUrl(), MediaFormat.OTHER);
        }
        return null;
    }

    private MediaFile.ResolutionEnum getDeviceResolution() {
        // Maps screen density to a preferred resolution: below 160 dpi gives SD, below 240 gives
        // HD_720, below 480 gives HD_1080, otherwise HD_4K. For example, a 320 dpi screen gets
        // HD_1080 and a 480 dpi screen gets HD_4K.
        int density = Resources.getSystem().getDisplayMetrics().densityDpi;
        if (density < DisplayMetrics.DENSITY_MEDIUM) {
            return MediaFile.ResolutionEnum.SD;
        }
        if (density < DisplayMetrics.DENSITY_HIGH) {
            return MediaFile.ResolutionEnum.HD_720;
        }
        if (density < DisplayMetrics.DENSITY_XXHIGH) {
            return MediaFile.ResolutionEnum.HD_1080;
        }
        return MediaFile.ResolutionEnum.HD_4K;
    }

    private ResumePointService getResumePointService() {
        // Looked up on every call rather than cached; it may be null, which each caller checks.
        return contentActions.getAccountActions().getResumePointService();
    }

    @Override
    public CacheDataSource.Factory getCacheDataSource() {
        return this.cacheDataSourceFactory;
    }

    @Override
    public PlaybackLookupState translateError(Throwable error) {
        return PlayerUtils.getPlayBackLookupState(error);
    }


    public boolean isItemEntitled() {
        // False until a load has found a next item; after that, asks the entitlements service
        // about the stored item.
        return chainplayNextItem != null &&
                accountActions.getEntitlementsService().isItemEntitledToStream(chainplayNextItem);
    }

    public ItemList getRelatedItems() {
        return relatedItems;
    }

    @Override
    public String getCurrentPlaybackUrl() {
        // Both current-stream getters read state held by playbackAuthorisationService, not the URL
        // chosen by load.
        return playbackAuthorisationService.getCurrentStreamPlaybackUrl();
    }

    @Override
    public MediaFormat getCurrentStreamType() {
        return playbackAuthorisationService.getCurrentStreamPlaybackType();
    }
}
