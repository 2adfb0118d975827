/*
 * Gathers item metadata through chained with-methods, each storing one value and returning the
 * same builder. build then creates a PlaybackMediaMeta from the item id, path and show flag, and
 * copies the rest straight into its package-private fields. Nullable Integer arguments for
 * duration, season and episode become 0. The image setters write into one map keyed by
 * ImagePreference, and two pairs of setters share a key. The built object receives the builder's
 * image map and stream key list by reference, and fields the builder has no method for keep the
 * defaults PlaybackMediaMeta gives them.
 */
package axis.android.sdk.common.playback.model;

import axis.android.sdk.common.model.MediaFormat;
import axis.android.sdk.common.playback.model.PlaybackMediaMeta.ImagePreference;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaybackMediaMetaBuilder {
    private String itemId;
    private String title;
    private boolean isTvShow;
    private boolean isTrailer;
    private String description;
    private String episodeDescription;
    private String nextEpisodeItemId;
    private String nextEpisodeName;
    private String nextEpisodeDescription;
    private String nextSeasonEpisodeSummary;
    /**
     * Maps each role to a URL and is handed to the built object as is. Image calls made after
     * build therefore also change that object's images, and two objects built from one builder
     * share this map.
     */
    private Map<ImagePreference, String> images;
    private int duration;
    private String playbackUrl;
    private PlaybackMediaMeta associatedShow;
    private int seasonNumber;
    private int episodeNumber;
    private String classification;
    private String myDownloadsImageFilePath;
    private String backgroundImageFilePath;
    /**
     * Starts as an empty list, so a built object has a non-null list unless withStreamKeys was
     * given null.
     */
    private List<StreamKey> streamKeys;
    private MediaFormat mediaFormat;
    private boolean isLive;
    private String itemPath;

    /**
     * Takes the three values PlaybackMediaMeta's constructor needs. Every other setting is
     * optional and defaults to null, 0 or false.
     */
    public PlaybackMediaMetaBuilder(final String itemId, final String itemPath, boolean isTvShow) {
        images = new HashMap<>();
        streamKeys = new ArrayList<>();
        this.itemId = itemId;
        this.itemPath = itemPath;
        this.isTvShow = isTvShow;
    }

    public PlaybackMediaMetaBuilder withTitle(final String title) {
        this.title = title;
        return this;
    }

    public PlaybackMediaMetaBuilder withIsTrailer(final boolean isTrailer) {
        this.isTrailer = isTrailer;
        return this;
    }

    public PlaybackMediaMetaBuilder withDescription(final String description) {
        this.description = description;
        return this;
    }

    public PlaybackMediaMetaBuilder withEpisodeDescription(final String episodeDescription) {
        this.episodeDescription = episodeDescription;
        return this;
    }

    public PlaybackMediaMetaBuilder withNextEpisodeItemId(final String nextEpisodeItemId) {
        this.nextEpisodeItemId = nextEpisodeItemId;
        return this;
    }

    public PlaybackMediaMetaBuilder withNextEpisodeName(final String nextEpisodeName) {
        this.nextEpisodeName = nextEpisodeName;
        return this;
    }

    public PlaybackMediaMetaBuilder withNextEpisodeDescription(final String nextEpisodeDescription) {
        this.nextEpisodeDescription = nextEpisodeDescription;
        return this;
    }

    public PlaybackMediaMetaBuilder withNextSeasonEpisodeSummary(final String nextSeasonEpisodeSummary) {
        this.nextSeasonEpisodeSummary = nextSeasonEpisodeSummary;
        return this;
    }

    public PlaybackMediaMetaBuilder withBackgroundImage(final String backgroundImage) {
        this.images.put(ImagePreference.IMAGE_BACKGROUND, backgroundImage);
        return this;
    }

    public PlaybackMediaMetaBuilder withMyDownloadsTileImage(final String tileImage) {
        this.images.put(ImagePreference.IMAGE_MY_DOWNLOADS, tileImage);
        return this;
    }

    /**
     * Writes the same IMAGE_FOREGROUND key as withForegroundImage, so whichever of the two is
     * called last decides the stored URL.
     */
    public PlaybackMediaMetaBuilder withExpandedControllerImage(final String expandedControllerImage) {
        this.images.put(ImagePreference.IMAGE_FOREGROUND, expandedControllerImage);
        return this;
    }

    /**
     * Writes the same IMAGE_THUMBNAIL key as withThumbnailImage, so whichever of the two is called
     * last decides the stored URL.
     */
    public PlaybackMediaMetaBuilder withMiniControllerImage(final String miniControllerImage) {
        this.images.put(ImagePreference.IMAGE_THUMBNAIL, miniControllerImage);
        return this;
    }

    public PlaybackMediaMetaBuilder withForegroundImage(final String foregroundImage) {
        this.images.put(ImagePreference.IMAGE_FOREGROUND, foregroundImage);
        return this;
    }

    public PlaybackMediaMetaBuilder withThumbnailImage(final String thumbnailImage) {
        this.images.put(ImagePreference.IMAGE_THUMBNAIL, thumbnailImage);
        return this;
    }

    public PlaybackMediaMetaBuilder withChainplayImage(String chainplayImage) {
        this.images.put(ImagePreference.IMAGE_CHAINPLAY, chainplayImage);
        return this;
    }

    /**
     * A null duration becomes 0 instead of failing on unboxing. For example, withDuration(null)
     * stores 0 and withDuration(120) stores 120.
     */
    public PlaybackMediaMetaBuilder withDuration(final Integer duration) {
        this.duration = duration == null ? 0 : duration;
        return this;
    }

    public PlaybackMediaMetaBuilder withMediaFormat(MediaFormat mediaFormat) {
        this.mediaFormat = mediaFormat;
        return this;
    }

    public PlaybackMediaMetaBuilder withPlaybackUrl(final String playbackUrl) {
        this.playbackUrl = playbackUrl;
        return this;
    }

    public PlaybackMediaMetaBuilder withAssociatedShow(final PlaybackMediaMeta associatedShow) {
        this.associatedShow = associatedShow;
        return this;
    }

    /**
     * Follows the same null-to-0 rule as withDuration, so a missing season number reads as 0 from
     * getSeasonNumber.
     */
    public PlaybackMediaMetaBuilder withSeasonNumber(final Integer seasonNumber) {
        this.seasonNumber = seasonNumber == null ? 0 : seasonNumber;
        return this;
    }

    /**
     * A null episode number also becomes 0, which matches the int default used when this method is
     * never called.
     */
    public PlaybackMediaMetaBuilder withEpisodeNumber(final Integer episodeNumber) {
        this.episodeNumber = episodeNumber == null ? 0 : episodeNumber;
        return this;
    }

    public PlaybackMediaMetaBuilder withClassification(final String classification) {
        this.classification = classification;
        return this;
    }

    public PlaybackMediaMetaBuilder withMyDownloadsImageFilePath(String myDownloadsImageFilePath) {
        this.myDownloadsImageFilePath = myDownloadsImageFilePath;
        return this;
    }

    public PlaybackMediaMetaBuilder withBackgroundImageFilePath(String backgroundImageFilePath) {
        this.backgroundImageFilePath = backgroundImageFilePath;
        return this;
    }

    /**
     * Replaces the default empty list with the caller's own list, not a copy. A null argument is
     * stored as null.
     */
    public PlaybackMediaMetaBuilder withStreamKeys(List<StreamKey> streamKeys) {
        this.streamKeys = streamKeys;
        return this;
    }

    public PlaybackMediaMetaBuilder withIsLive(final boolean isLive) {
        this.isLive = isLive;
        return this;
    }

    public PlaybackMediaMeta build() {
        // The constructor supplies the EnumMap and the identity fields. Each later line overwrites
        // a field directly, which works only because both classes are in the same package.
        PlaybackMediaMeta playbackMediaMeta = new PlaybackMediaMeta(itemId, itemPath, isTvShow);

        playbackMediaMeta.title = title;
        playbackMediaMeta.isTrailer = isTrailer;
        playbackMediaMeta.description = description;
        playbackMediaMeta.episodeDescription = episodeDescription;
        playbackMediaMeta.nextEpisodeItemId = nextEpisodeItemId;
        playbackMediaMeta.nextEpisodeName = nextEpisodeName;
        playbackMediaMeta.nextEpisodeDescription = nextEpisodeDescription;
        playbackMediaMeta.nextSeasonEpisodeSummary = nextSeasonEpisodeSummary;
        // Swaps the constructor's EnumMap for the builder's HashMap reference.
        playbackMediaMeta.images = images;
        playbackMediaMeta.duration = duration;
        playbackMediaMeta.playbackUrl = playbackUrl;
        playbackMediaMeta.associatedShow = associatedShow;
        playbackMediaMeta.seasonNumber = seasonNumber;
        playbackMediaMeta.episodeNumber = episodeNumber;
        playbackMediaMeta.classification = classification;
        playbackMediaMeta.myDownloadsImageFilePath = myDownloadsImageFilePath;
        playbackMediaMeta.backgroundImageFilePath = backgroundImageFilePath;
        playbackMediaMeta.streamKeys = streamKeys;
        playbackMediaMeta.mediaFormat = mediaFormat;
        playbackMediaMeta.isLive = isLive;

        // downloadChainplayEnabled, mediaSourceType, playbackFilePath, fileSize, bytesRead,
        // resumePoint and itemRating are not set here, so they keep their defaults until their
        // setters are called. mediaSourceType therefore reads as FILE.
        return playbackMediaMeta;
    }
}
