/*
 * Holds the metadata for one playable item and hands it out through getters and setters: its text,
 * episode links, image URLs, stream and download details, and playback progress. The fields are
 * package-private so that PlaybackMediaMetaBuilder can fill them directly in build. Image URLs
 * live in one map keyed by ImagePreference, and some getters read the same key. A static override
 * map can swap the playback URL for a given item id; it is shared by every instance and replaced
 * as a whole by applyOverrides. Only the bytesRead accessors lock on the instance.
 */
package axis.android.sdk.common.playback.model;

import axis.android.sdk.common.model.MediaFormat;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaybackMediaMeta {
    /**
     * Maps an item id to a replacement playback URL and is read by getPlaybackUrl on every call.
     * Because it is static, one call to applyOverrides affects every existing and future instance.
     * It starts empty, so no URL is overridden until applyOverrides runs.
     */
    private static Map<String, String> streamOverrides = new HashMap<>();
    int itemRating;
    boolean isTvShow;
    String itemId;
    boolean downloadChainplayEnabled;
    boolean isTrailer;
    String title;
    boolean isLive;
    String description;
    String itemPath;
    String episodeDescription;
    String nextEpisodeItemId;
    String nextEpisodeName;
    String nextEpisodeDescription;
    String nextSeasonEpisodeSummary;
    /**
     * Holds one URL per image role. The constructor sets an EnumMap, but
     * PlaybackMediaMetaBuilder.build replaces it with the builder's own map, so its concrete type
     * depends on how the object was made.
     */
    Map<ImagePreference, String> images;
    int duration;
    String playbackUrl;
    PlaybackMediaMeta associatedShow;
    int seasonNumber;
    int episodeNumber;
    String classification;
    String myDownloadsImageFilePath;
    String backgroundImageFilePath;
    List<StreamKey> streamKeys;
    MediaSourceType mediaSourceType;
    MediaFormat mediaFormat;
    String playbackFilePath;
    /**
     * Download progress counter. This class reads and writes it through synchronized accessors, so
     * a long written on one thread is seen whole and current by a reader on another.
     */
    long bytesRead = 0;
    /**
     * Has no setter here and build does not assign it, so it stays null unless code in this
     * package writes the field.
     */
    String downloadedFileName;
    long fileSize = 0;
    long resumePoint;

    /**
     * Only identity and show type are taken here. Every other field keeps its Java default (null,
     * 0 or false) until a setter or the builder assigns it.
     */
    public PlaybackMediaMeta(final String itemId, final String itemPath, boolean isTvShow) {

        images = new EnumMap<>(ImagePreference.class);
        this.itemId = itemId;
        this.itemPath = itemPath;

        this.isTvShow = isTvShow;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(final String itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public String getEpisodeDescription() {
        return episodeDescription;
    }

    public void setEpisodeDescription(final String episodeDescription) {
        this.episodeDescription = episodeDescription;
    }

    public String getNextEpisodeName() {
        return nextEpisodeName;
    }

    public void setNextEpisodeName(String nextEpisodeName) {
        this.nextEpisodeName = nextEpisodeName;
    }

    public String getNextEpisodeDescription() {
        return nextEpisodeDescription;
    }

    public void setNextEpisodeDescription(final String nextEpisodeDescription) {
        this.nextEpisodeDescription = nextEpisodeDescription;
    }

    public String getNextSeasonEpisodeSummary() {
        return nextSeasonEpisodeSummary;
    }

    public void setNextSeasonEpisodeSummary(final String nextSeasonEpisodeSummary) {
        this.nextSeasonEpisodeSummary = nextSeasonEpisodeSummary;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(final int duration) {
        this.duration = duration;
    }

    public String getPlaybackUrl() {
        // An override for the current itemId wins over the stored playbackUrl. Example: with
        // overrides {"a1" -> "urlX"} and itemId "a1", this returns "urlX"; any other id, or an
        // override whose value is null, returns playbackUrl. Because itemId has a setter, changing
        // it also changes which override applies.
        return streamOverrides.get(itemId) == null ? playbackUrl : streamOverrides.get(itemId);
    }

    public void setPlaybackUrl(final String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public boolean isTvShow() {
        return isTvShow;
    }

    public void setTvShow(final boolean tvShow) {
        isTvShow = tvShow;
    }

    public boolean isTrailer() {
        return isTrailer;
    }

    public void setIsTrailer(final boolean isTrailer) {
        this.isTrailer = isTrailer;
    }

    /**
     * Returns null when no URL was stored for this role. The same holds for the other image
     * getters.
     */
    public String getBackgroundImageUrl() {
        return images.get(ImagePreference.IMAGE_BACKGROUND);
    }

    public String getForegroundImageUrl() {
        return images.get(ImagePreference.IMAGE_FOREGROUND);
    }

    public String getThumbnailImageUrl() {
        return images.get(ImagePreference.IMAGE_THUMBNAIL);
    }

    public String getMyDownloadsImageUrl() {
        return images.get(ImagePreference.IMAGE_MY_DOWNLOADS);
    }

    /**
     * Reads the IMAGE_FOREGROUND key, the same as getForegroundImageUrl, so both always return the
     * same value.
     */
    public String getExpandedControllerImageUrl() {
        return images.get(ImagePreference.IMAGE_FOREGROUND);
    }

    /**
     * Reads the IMAGE_THUMBNAIL key, the same as getThumbnailImageUrl, so both always return the
     * same value.
     */
    public String getMiniControllerImageUrl() {
        return images.get(ImagePreference.IMAGE_THUMBNAIL);
    }

    public String getChainplayImageUrl() {
        return images.get(ImagePreference.IMAGE_CHAINPLAY);
    }

    /**
     * Synchronized together with setBytesRead, so reads from another thread see the latest written
     * value. fileSize and the other fields have no such locking.
     */
    public synchronized long getBytesRead() {
        return bytesRead;
    }

    public synchronized void setBytesRead(final long bytesRead) {
        this.bytesRead = bytesRead;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getMyDownloadsImageFilePath() {
        return myDownloadsImageFilePath;
    }

    public void setMyDownloadsImageFilePath(final String imageFilePath) {
        this.myDownloadsImageFilePath = imageFilePath;
    }

    public String getBackgroundImageFilePath() {
        return backgroundImageFilePath;
    }

    public void setBackgroundImageFilePath(final String imageFilePath) {
        this.backgroundImageFilePath = imageFilePath;
    }

    public String getDownloadedFileName() {
        return downloadedFileName;
    }

    public long getResumePoint() {
        return resumePoint;
    }

    public void setResumePoint(final long resumePoint) {
        this.resumePoint = resumePoint;
    }

    public int getItemRating() {
        return itemRating;
    }

    public void setItemRating(final int rating) {
        this.itemRating = rating;
    }

    public String getNextEpisodeItemId() {
        return nextEpisodeItemId;
    }

    public void setNextEpisodeItemId(final String nextEpisodeItemId) {
        this.nextEpisodeItemId = nextEpisodeItemId;
    }

    /**
     * Stored by reference, not copied, so changes made to the returned object show through every
     * item holding it.
     */
    public PlaybackMediaMeta getAssociatedShow() {
        return associatedShow;
    }

    public void setAssociatedShow(final PlaybackMediaMeta associatedShow) {
        this.associatedShow = associatedShow;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public void setSeasonNumber(final int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public void setEpisodeNumber(final int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public String getClassification() {
        return classification;
    }

    public void setClassification(final String classification) {
        this.classification = classification;
    }

    public String getPlaybackFilePath() {
        return playbackFilePath;
    }

    public void setPlaybackFilePath(final String playbackFilePath) {
        this.playbackFilePath = playbackFilePath;
    }

    public String getItemPath() {
        return itemPath;
    }

    public boolean isDownloadChainplayEnabled() {
        return downloadChainplayEnabled;
    }

    public void setDownloadChainplayEnabled(boolean isDownloadChainplayEnabled) {
        this.downloadChainplayEnabled = isDownloadChainplayEnabled;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this object's keys.
     */
    public List<StreamKey> getStreamKeys() {
        return streamKeys;
    }

    public void setStreamKeys(final List<StreamKey> streamKeys) {
        this.streamKeys = streamKeys;
    }

    public MediaSourceType getMediaSourceType() {
        // An unset source type is reported as FILE. Callers get a non-null value even when
        // setMediaSourceType was never called or was given null, though the field itself stays
        // null.
        return mediaSourceType == null ? MediaSourceType.FILE : mediaSourceType;
    }

    public void setMediaSourceType(final MediaSourceType mediaSourceType) {
        this.mediaSourceType = mediaSourceType;
    }

    public MediaFormat getMediaFormat() {
        return mediaFormat;
    }

    public void setMediaFormat(MediaFormat mediaFormat) {
        this.mediaFormat = mediaFormat;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public static void applyOverrides(Map<String, String> streamOverrides) {
        // Replaces the shared map reference, not its contents. Later changes to the caller's map
        // are therefore seen by getPlaybackUrl, and the previous overrides are dropped entirely.
        PlaybackMediaMeta.streamOverrides = streamOverrides;
    }

    /**
     * The roles an image URL can fill. Each constant is one key in the images map.
     */
    public enum ImagePreference {
        IMAGE_BACKGROUND, IMAGE_FOREGROUND, IMAGE_THUMBNAIL, IMAGE_CHAINPLAY, IMAGE_MY_DOWNLOADS
    }
}
