/*
 * Holds one download's record: the id, request URL and title are fixed at construction, and the
 * subtitle, status, profile, playback metadata, local file URL, file name and account id are
 * filled in later through setters. The Download interface sees the id, request URL, title and file
 * name; the other fields are reached only through this class.
 */
package axis.android.sdk.downloads.db.entity;

import axis.android.sdk.common.playback.model.PlaybackMediaMeta;
import axis.android.sdk.downloads.model.Download;
import axis.android.sdk.downloads.model.DownloadStatus;

/**
 * One stored download: a row of the downloads table, keyed by id and account id. Downloads sort
 * by title, ignoring case.
 */
public class DownloadEntity implements Download, Comparable<DownloadEntity> {
    private final String id;
    private final String requestUrl;
    private final String title;
    private String subTitle;
    private DownloadStatus downloadStatus;
    private UserProfile userProfile;
    private PlaybackMediaMeta playbackMediaMeta;
    private String localFileUrl;
    private String fileName;
    private String accountId;

    /**
     * Every field other than these three starts null until its setter is called, so code that
     * reads status, profile or account id must allow for null.
     */
    public DownloadEntity(String id, String requestUrl, String title) {
        this.id = id;
        this.requestUrl = requestUrl;
        this.title = title;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getRequestUrl() {
        return requestUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(DownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public PlaybackMediaMeta getPlaybackMediaMeta() {
        return playbackMediaMeta;
    }

    public void setPlaybackMediaMeta(PlaybackMediaMeta playbackMediaMeta) {
        this.playbackMediaMeta = playbackMediaMeta;
    }

    public String getLocalFileUrl() {
        return localFileUrl;
    }

    public void setLocalFileUrl(String localFileUrl) {
        this.localFileUrl = localFileUrl;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    @Override
    public int compareTo(DownloadEntity other) {
        // Titles compare case-insensitively, so "apple" sorts before "Banana". A null title counts
        // as "" and sorts ahead of any non-empty title. "Movie" and "movie" compare as equal.
        return String.CASE_INSENSITIVE_ORDER.compare(title != null ? title : "",
                other.title != null ? other.title : "");
    }
}
