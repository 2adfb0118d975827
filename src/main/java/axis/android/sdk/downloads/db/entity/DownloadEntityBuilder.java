/*
 * Collects the fields of a download record through chained setters and assembles a DownloadEntity
 * in one step. Each setter stores its argument and returns the same builder, so calls can be
 * chained in any order and a later call for the same field overwrites the earlier value. build
 * passes id, url and title to the DownloadEntity constructor and applies the other seven values
 * through the entity's setters.
 */
package axis.android.sdk.downloads.db.entity;

import axis.android.sdk.common.playback.model.PlaybackMediaMeta;
import axis.android.sdk.downloads.model.DownloadStatus;

public class DownloadEntityBuilder {
    private String id;
    private String url;
    private String title;
    private DownloadStatus downloadStatus;
    private UserProfile userProfile;
    private PlaybackMediaMeta playbackMediaMeta;
    private String localFileUrl;
    private String fileName;
    private String accountId;
    private String subTitle;

    public DownloadEntityBuilder setId(String id) {
        this.id = id;
        return this;
    }

    public DownloadEntityBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadEntityBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DownloadEntityBuilder setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public DownloadEntityBuilder setStatus(DownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
        return this;
    }

    public DownloadEntityBuilder setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
        return this;
    }

    public DownloadEntityBuilder setPlaybackMediaMeta(PlaybackMediaMeta playbackMediaMeta) {
        this.playbackMediaMeta = playbackMediaMeta;
        return this;
    }

    public DownloadEntityBuilder setLocalFileUrl(String localFileUrl) {
        this.localFileUrl = localFileUrl;
        return this;
    }

    public DownloadEntityBuilder setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadEntityBuilder setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    /**
     * Fields that were never set keep Java's default of null and are handed to the entity as null.
     * The builder keeps no other state, so build can be called more than once, and each call
     * creates a new entity from the current values.
     */
    public DownloadEntity build() {
        // Only id, url and title go through the constructor. The other values are applied after
        // construction, in the order below.
        DownloadEntity downloadEntity = new DownloadEntity(id, url, title);

        downloadEntity.setDownloadStatus(downloadStatus);
        downloadEntity.setUserProfile(userProfile);
        downloadEntity.setPlaybackMediaMeta(playbackMediaMeta);
        downloadEntity.setLocalFileUrl(localFileUrl);
        downloadEntity.setFileName(fileName);
        downloadEntity.setAccountId(accountId);
        downloadEntity.setSubTitle(subTitle);

        return downloadEntity;
    }
}
