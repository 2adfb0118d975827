/*
 * Keeps an in-memory cache of download entities keyed by id, mirroring rows held by DownloadDao,
 * and answers every lookup and filtered id list from that cache alone. Each write (add, update,
 * remove, remove all) is a lazy Completable: the DAO call runs only on subscription, and the cache
 * changes only in doOnComplete, so a failed DAO call leaves the cache as it was. After each
 * successful write, and after init loads a user's rows, DOWNLOADS_UPDATED is pushed on
 * updateAction. Removals also delete image files named in the playback metadata, checking the
 * cache so a show background still used by another episode is kept. The cache starts empty, so
 * queries return nothing until init has succeeded.
 */
package axis.android.sdk.downloads;

import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.playback.model.PlaybackMediaMeta;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.downloads.db.DownloadDbException;
import axis.android.sdk.downloads.db.dao.DownloadDao;
import axis.android.sdk.downloads.db.entity.DownloadEntity;
import axis.android.sdk.downloads.db.entity.UserProfile;
import axis.android.sdk.downloads.model.DownloadStatus;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Scoped as a singleton, so within an injector's scope every consumer shares one cache; the
 * package-private constructor is reached through injection.
 */
@Singleton
public class DownloadModel {
    /**
     * LinkedHashMap keeps first-insertion order, so every id list comes back in that order;
     * re-putting an existing id replaces the value but keeps its position.
     */
    private final Map<String, DownloadEntity> downloadEntityMap = new LinkedHashMap<>();
    private final DownloadDao downloadDao;
    /**
     * PublishRelay delivers only to current subscribers and never replays or terminates, so a late
     * subscriber misses earlier updates and must read the cache itself.
     */
    public PublishRelay<DownloadModel.Action> updateAction = PublishRelay.create();
    private static final String DB_OPERATION_FAILED = "DB operation failed";


    @Inject
    DownloadModel(DownloadDao downloadDao) {
        this.downloadDao = downloadDao;
    }

    /**
     * Returns the live map, so changes made by the caller alter the cache directly without any DAO
     * write or relay event.
     */
    public Map<String, DownloadEntity> getDownloadEntityMap() {
        return downloadEntityMap;
    }

    /**
     * A snapshot copy of the keys, so later cache changes do not affect the returned list.
     */
    public List<String> getAllDownloadIds() {
        return new ArrayList<>(downloadEntityMap.keySet());
    }

    /**
     * Entities whose status is null are left out, so they count as neither pending nor completed.
     */
    public List<String> getAllPendingDownloadIds() {
        List<String> pendingDownloadIds = new ArrayList<>();
        for (Map.Entry<String, DownloadEntity> entry : downloadEntityMap.entrySet()) {
            DownloadEntity downloadEntity = entry.getValue();
            if (downloadEntity.getDownloadStatus() != null) {
                if (downloadEntity.getDownloadStatus().getState() != DownloadStatus.State.COMPLETED) {
                    pendingDownloadIds.add(downloadEntity.getId());
                }
            }
        }
        return pendingDownloadIds;
    }

    /**
     * An entity is listed only when it is not COMPLETED, its title equals showTitle exactly and
     * its profile id equals profileId; entities lacking status, metadata or profile are skipped.
     */
    public List<String> getAllPendingDownloadIds(String showTitle, String profileId) {
        List<String> pendingDownloadIdsPerCurrentUserAndShow = new ArrayList<>();
        for (Map.Entry<String, DownloadEntity> entry : downloadEntityMap.entrySet()) {
            DownloadEntity downloadEntity = entry.getValue();
            PlaybackMediaMeta playbackMediaMeta = downloadEntity.getPlaybackMediaMeta();
            UserProfile profile = downloadEntity.getUserProfile();
            DownloadStatus downloadStatus = downloadEntity.getDownloadStatus();
            if (downloadStatus != null && downloadStatus.getState() != DownloadStatus.State.COMPLETED) {
                if (playbackMediaMeta != null && playbackMediaMeta.getTitle().equals(showTitle)
                        && profile != null && profile.getId().equals(profileId)) {
                    pendingDownloadIdsPerCurrentUserAndShow.add(downloadEntity.getId());
                }
            }
        }
        return pendingDownloadIdsPerCurrentUserAndShow;
    }

    /**
     * Same filter as the id-only overload above, but returns the entity objects themselves.
     */
    public List<DownloadEntity> getAllPendingDownloads() {
        List<DownloadEntity> pendingDownloads = new ArrayList<>();
        for (Map.Entry<String, DownloadEntity> entry : downloadEntityMap.entrySet()) {
            DownloadEntity downloadEntity = entry.getValue();
            if (downloadEntity.getDownloadStatus() != null) {
                if (downloadEntity.getDownloadStatus().getState() != DownloadStatus.State.COMPLETED) {
                    pendingDownloads.add(downloadEntity);
                }
            }
        }
        return pendingDownloads;
    }

    /**
     * Ignores status, so completed and pending items both count; entities with no user profile are
     * skipped.
     */
    public List<String> getAllDownloadIds(String currentUserProfileId) {
        List<DownloadEntity> downloadAssetsPerCurrentUser = new ArrayList<>(downloadEntityMap.values());
        List<String> downloadAssetsIdsPerCurrentUser = new ArrayList<>();

        for (DownloadEntity downloadEntity : downloadAssetsPerCurrentUser) {
            UserProfile profile = downloadEntity.getUserProfile();
            if (profile != null && profile.getId().equals(currentUserProfileId)) {
                downloadAssetsIdsPerCurrentUser.add(downloadEntity.getId());
            }
        }

        return downloadAssetsIdsPerCurrentUser;
    }

    /**
     * Requires both an exact title match and a profile id match; status is ignored.
     */
    public List<String> getAllDownloadIdsPerShow(String showTitle, String currentUserProfileId) {
        List<DownloadEntity> downloadAssetsPerCurrentUser = new ArrayList<>(downloadEntityMap.values());
        List<String> downloadAssetsIdsPerCurrentUserAndShow = new ArrayList<>();

        for (DownloadEntity downloadEntity : downloadAssetsPerCurrentUser) {
            PlaybackMediaMeta playbackMediaMeta = downloadEntity.getPlaybackMediaMeta();
            UserProfile profile = downloadEntity.getUserProfile();
            if (playbackMediaMeta != null && playbackMediaMeta.getTitle().equals(showTitle)
                    && profile != null && profile.getId().equals(currentUserProfileId)) {
                downloadAssetsIdsPerCurrentUserAndShow.add(downloadEntity.getId());
            }
        }

        return downloadAssetsIdsPerCurrentUserAndShow;
    }

    /**
     * Nothing is loaded until the Single is subscribed. On success the whole cache is replaced:
     * with A and B cached and the DAO returning B and C, the cache ends as B and C. On error the
     * error is logged, the cache stays untouched, and the error still reaches the subscriber.
     */
    public Single<List<DownloadEntity>> init(String userId) {
        return downloadDao.getAllDownloads(userId)
                .doOnSuccess(downloadEntities -> {
                    downloadEntityMap.clear();
                    for (DownloadEntity downloadEntity : downloadEntities) {
                        downloadEntityMap.put(downloadEntity.getId(), downloadEntity);
                    }
                    updateAction.accept(Action.DOWNLOADS_UPDATED);
                })
                .doOnError(error -> AxisLogger.instance().e("Could not retrieve Requests from DB", error));
    }

    /**
     * The DAO write comes first; only if it does not throw are the entities put into the cache,
     * which adds any that were not cached yet, followed by one relay event for the whole batch.
     */
    public Completable updateDownload(List<DownloadEntity> downloadEntityList) {
        return Completable.create(emitter -> {
            try {
                downloadDao.updateDownload(downloadEntityList);
                emitter.onComplete();
            } catch (Exception e) {
                AxisLogger.instance().e(DB_OPERATION_FAILED, e);
                emitter.onError(e);
            }
        })
                .doOnComplete(() -> {
                    for (DownloadEntity downloadEntity : downloadEntityList) {
                        downloadEntityMap.put(downloadEntity.getId(), downloadEntity);
                    }
                    updateAction.accept(Action.DOWNLOADS_UPDATED);
                });
    }

    /**
     * Returns null when the id is not cached.
     */
    public DownloadEntity getDownload(String downloadId) {
        return downloadEntityMap.get(downloadId);
    }

    public boolean isDownloadItemAvailable(String downloadId) {
        return downloadEntityMap.containsKey(downloadId);
    }

    /**
     * A linear scan that returns the first match in insertion order; a null url, or no entity with
     * that request url, yields null.
     */
    public DownloadEntity getDownloadEntityByUrl(String requestUrl) {
        if (requestUrl != null) {
            for (DownloadEntity downloadEntity : downloadEntityMap.values()) {
                if (requestUrl.equals(downloadEntity.getRequestUrl())) {
                    return downloadEntity;
                }
            }
        }
        return null;
    }

    public Completable addDownload(DownloadEntity downloadEntity) {
        return Completable.create(emitter -> {
            try {
                // Only a positive row id counts as success; zero or a negative value is reported
                // as a DownloadDbException, so the entity is never cached.
                long row = downloadDao.addDownload(downloadEntity);
                if (row > 0) {
                    emitter.onComplete();
                } else {
                    DownloadDbException downloadDbException =
                            new DownloadDbException(MessageFormat.format("Could not add download item with id {0}", row));
                    AxisLogger.instance().e(DB_OPERATION_FAILED, downloadDbException);
                    emitter.onError(downloadDbException);
                }
            } catch (Exception e) {
                AxisLogger.instance().e(DB_OPERATION_FAILED, e);
                emitter.onError(e);
            }
        })
                .doOnComplete(() -> {
                    downloadEntityMap.put(downloadEntity.getId(), downloadEntity);
                    updateAction.accept(Action.DOWNLOADS_UPDATED);
                });
    }

    /**
     * The lookup happens when this method is called, not on subscription, so an id missing from
     * the cache throws NullPointerException right away instead of an error signal.
     */
    public Completable removeDownload(String downloadId, String userId) {
        DownloadEntity downloadEntity = Objects.requireNonNull(downloadEntityMap.get(downloadId));
        return removeDownload(downloadEntity, userId);
    }

    public Completable updateDownload(DownloadEntity downloadEntity) {
        return Completable.create(emitter -> {
            try {
                downloadDao.updateDownload(downloadEntity);
                emitter.onComplete();
            } catch (Exception e) {
                AxisLogger.instance().e(DB_OPERATION_FAILED, e);
                emitter.onError(e);
            }
        })
                .doOnComplete(() -> {
                    downloadEntityMap.put(downloadEntity.getId(), downloadEntity);
                    updateAction.accept(Action.DOWNLOADS_UPDATED);
                });
    }

    /**
     * Null either when the id is not cached or when the cached entity has no status.
     */
    public DownloadStatus getDownloadStatus(String downloadId) {
        DownloadEntity downloadEntity = downloadEntityMap.get(downloadId);
        return downloadEntity != null ? downloadEntity.getDownloadStatus() : null;
    }

    public DownloadStatus.State getDownloadState(String downloadId) {
        DownloadStatus downloadStatus = getDownloadStatus(downloadId);
        return downloadStatus != null ? downloadStatus.getState() : null;
    }

    /**
     * Returns true at the first pending entity that matches both the profile id and the show
     * title.
     */
    public boolean arePendingItemsForShow(String showTitle, String userId) {
        for (DownloadEntity downloadEntity : getAllPendingDownloads()) {
            if (downloadEntity.getUserProfile() != null && downloadEntity.getUserProfile().getId().equals(userId)) {
                if (downloadEntity.getPlaybackMediaMeta() != null && downloadEntity.getPlaybackMediaMeta().getTitle().equals(showTitle)) {
                    return true; // No need to traverse more
                }
            }
        }
        return false;
    }

    /**
     * Package-private, so only code in this package can wipe a user's downloads.
     */
    Completable removeAllDownloads(String userId) {
        return Completable.create(emitter -> {
            try {
                // Runs before the rows and cache are cleared. Every cached entity goes, so shared
                // show backgrounds are deleted as well.
                deleteAllAssociatedImages();
                downloadDao.removeAllDownloads(userId);
                emitter.onComplete();
            } catch (Exception e) {
                AxisLogger.instance().e(DB_OPERATION_FAILED, e);
                emitter.onError(e);
            }
        }).doOnComplete(() -> {
            // The cache is emptied entirely once the DAO call has finished without throwing.
            downloadEntityMap.clear();
            updateAction.accept(Action.DOWNLOADS_UPDATED);
        });
    }

    /**
     * Image files are deleted before the DAO call; the entity is still in the cache at that point,
     * which is why shouldDeleteShowImage skips it by id.
     */
    private Completable removeDownload(DownloadEntity downloadEntity, String userId) {
        return Completable.create(emitter -> {
            try {
                deleteAssociatedImages(downloadEntity);
                int rows = downloadDao.removeDownload(downloadEntity.getId(), userId);
                // Exactly one deleted row counts as success; zero, meaning the row was already
                // gone, or any other count is reported as a DownloadDbException and the cache
                // entry is kept.
                if (rows == 1) {
                    emitter.onComplete();
                } else {
                    DownloadDbException downloadDbException =
                            new DownloadDbException(MessageFormat.format("Could not delete item {0} as it''s not available", downloadEntity.getId()));
                    AxisLogger.instance().e(DB_OPERATION_FAILED, downloadDbException);
                    emitter.onError(downloadDbException);
                }
            } catch (Exception e) {
                AxisLogger.instance().e(DB_OPERATION_FAILED, e);
                emitter.onError(e);
            }

        }).doOnComplete(() -> {
            downloadEntityMap.remove(downloadEntity.getId());
            updateAction.accept(Action.DOWNLOADS_UPDATED);
        });
    }


    /**
     * Each entity's own image goes through deleteAssociatedImages; then every TV entity's show
     * background is deleted with no sharing check, because all entities are being removed. A
     * background shared by several episodes is tried again for each of them, but once the file is
     * gone exists() turns those later attempts into no-ops.
     */
    private void deleteAllAssociatedImages() {
        for (Map.Entry<String, DownloadEntity> entry : downloadEntityMap.entrySet()) {
            deleteAssociatedImages(entry.getValue());
            PlaybackMediaMeta playbackMediaMeta = entry.getValue().getPlaybackMediaMeta();
            if (playbackMediaMeta != null && playbackMediaMeta.isTvShow() && playbackMediaMeta.getAssociatedShow() != null) {
                deleteShowBackground(playbackMediaMeta.getAssociatedShow());
            }
        }
    }

    /**
     * Deletion failures are only logged, never thrown, so a stuck file does not block the database
     * removal.
     */
    private void deleteAssociatedImages(DownloadEntity downloadEntity) {
        PlaybackMediaMeta playbackMediaMeta = downloadEntity.getPlaybackMediaMeta();
        // Everything below, the show-background check included, runs only when the entity has its
        // own non-empty image path; an entity without one never removes a show background here.
        if (playbackMediaMeta != null && StringUtils.isNotNullNorEmpty(playbackMediaMeta.getMyDownloadsImageFilePath())) {
            File file = new File(playbackMediaMeta.getMyDownloadsImageFilePath());
            if (file.exists() && !file.delete()) {
                AxisLogger.instance().e("Failed to delete image at path " + playbackMediaMeta.getMyDownloadsImageFilePath());
            }
            PlaybackMediaMeta associatedShow = playbackMediaMeta.getAssociatedShow();
            if (playbackMediaMeta.isTvShow()
                    && associatedShow != null
                    && shouldDeleteShowImage(downloadEntity.getId(), associatedShow)) {
                deleteShowBackground(associatedShow);
            }
        }
    }

    /**
     * Does nothing when the background path is null or empty; a file that cannot be deleted is
     * only logged.
     */
    private void deleteShowBackground(PlaybackMediaMeta associatedShow) {
        if (StringUtils.isNotNullNorEmpty(associatedShow.getBackgroundImageFilePath())) {
            File showBackgroundFile = new File(associatedShow.getBackgroundImageFilePath());
            if (showBackgroundFile.exists() && !showBackgroundFile.delete()) {
                AxisLogger.instance().e("Failed to delete image at path " + associatedShow.getBackgroundImageFilePath());
            }
        }
    }

    /**
     * Returns false as soon as another cached TV entity links to a show with the same item id, and
     * true otherwise. Example: episodes E1 and E2 both link to show S. Removing E1 finds E2
     * pointing at S, so the result is false and the background is kept. Removing E2 later, with E1
     * already gone from the cache, finds no other link, so the result is true. Entities with no
     * metadata, and non-TV entities, never block deletion.
     */
    private boolean shouldDeleteShowImage(String currentDownloadEntityId, PlaybackMediaMeta associatedShow) {
        for (Map.Entry<String, DownloadEntity> entry : downloadEntityMap.entrySet()) {
            DownloadEntity downloadEntity = entry.getValue();
            PlaybackMediaMeta mediaMeta = downloadEntity.getPlaybackMediaMeta();
            if (mediaMeta != null) {
                // The entity being removed is skipped because it is still cached while its images
                // are deleted; without this skip it would always block its own show background.
                if (downloadEntity.getId().equals(currentDownloadEntityId) || !mediaMeta.isTvShow()) {
                    continue;
                }
                PlaybackMediaMeta showMeta = mediaMeta.getAssociatedShow();
                if (showMeta != null && showMeta.getItemId().equals(associatedShow.getItemId())) {
                    return false;
                }
            }
        }
        return true;
    }

    public enum Action {
        DOWNLOADS_UPDATED
    }
}
