/*
 * Turns item summaries and details into PlaybackMediaMeta for playback, resolving image URLs by
 * image type, episode text from string resources and local file paths for download images.
 * Resource strings, a dimension and the external files path are each read once on first use and
 * cached in lazy properties. toPlaybackMediaMeta drives the work. It picks the title and images
 * depending on whether the item is a TV type, and builds an associated show meta for details that
 * have both a season and a show. It then fills the next-episode fields from the chainplay item and
 * finally swaps in logo-based images for channels.
 */
package axis.android.sdk.client.item

import android.content.Context
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import axis.android.sdk.client.R
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.client.util.image.Image
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.model.MediaFormat
import axis.android.sdk.common.playback.model.PlaybackMediaMeta
import axis.android.sdk.common.playback.model.PlaybackMediaMetaBuilder
import axis.android.sdk.service.model.ItemDetail
import axis.android.sdk.service.model.ItemSummary
import java.io.File

/**
 * The three resource ids are only resolved when a lazy property first reads them, so an invalid id
 * fails at that point rather than at construction.
 */
class ItemDataHelper(
    private val context: Context,
    private
    @DimenRes
    val scaledImageFormatWidth: Int,
    private
    @StringRes
    val episodeDescriptor: Int,
    private
    @StringRes
    val seasonEpisodeSummaryDescriptor: Int
) {

    /**
     * Takes three arguments in order: season number, episode number and name, as getEpisodeMeta
     * passes them.
     */
    private val registeredEpisodeDescriptor: String by lazy {
        context.resources.getString(episodeDescriptor)
    }

    private val registeredSeasonEpisodeSummaryDescriptor: String by lazy {
        context.resources.getString(seasonEpisodeSummaryDescriptor)
    }

    /**
     * Empty when there is no external files directory. The built paths then start with the
     * separator alone, e.g. /42_mydownloads.jpg.
     */
    private val registeredPathPrefix: String by lazy {
        context.getExternalFilesDir(null)?.absolutePath ?: ""
    }

    /**
     * Pixel width for download tile images, converted from the dimension resource once.
     */
    private val registeredMyDownloadsPixelWidth: Int by lazy {
        context.resources.getDimensionPixelSize(scaledImageFormatWidth)
    }

    /**
     * Builds the URL through PageUiUtils, using the type parsed from the key. A missing map or
     * missing key yields null, which buildMyDownloadsImageTypeUrl relies on to fall back to
     * another type.
     */
    fun checkPutImage(images: Map<String, String>?, imageType: String?): String? {
        var imageUrl: String? = null
        if (images != null && images[imageType] != null) {
            imageUrl = PageUiUtils.buildImageTypeUrl(ImageType.fromString(imageType!!), images[imageType])
        }

        return imageUrl
    }

    /**
     * An explicit seasonNumber wins over the summary's own. A null or empty episode name falls
     * back to the title, so season 2, episode 5 and a blank name with title Pilot format as 2, 5,
     * Pilot.
     */
    fun getEpisodeMeta(itemSummary: ItemSummary, seasonNumber: Int? = null, episodeFormatString: String = registeredEpisodeDescriptor): String {
        val season = seasonNumber ?: itemSummary.seasonNumber
        val name = if (itemSummary.episodeName.isNullOrEmpty()) itemSummary.title else itemSummary.episodeName
        return String.format(episodeFormatString, season, itemSummary.episodeNumber, name)
    }

    /**
     * Passes the season object's number. The summary overload uses it only when it is non-null and
     * otherwise falls back to itemDetail.seasonNumber.
     */
    fun getEpisodeMeta(itemDetail: ItemDetail, episodeFormatString: String = registeredEpisodeDescriptor): String {
        return getEpisodeMeta(itemDetail as ItemSummary, itemDetail.season?.seasonNumber, episodeFormatString)
    }

    /**
     * Passes an empty string as the third argument, so the summary format receives the same three
     * arguments as the episode format.
     */
    private fun getSeasonEpisodeSummary(itemDetail: ItemDetail, summaryFormatString: String): String {
        return String.format(summaryFormatString, itemDetail.season?.seasonNumber ?: itemDetail.seasonNumber, itemDetail.episodeNumber, "")
    }

    /**
     * Precondition: a TV-type ItemDetail must have a non-null episodeNumber, because it is
     * unwrapped with !! below.
     */
    fun toPlaybackMediaMeta(item: ItemSummary, playbackUrl: String?, mediaFormat: MediaFormat?, chainplayNextItem: ItemDetail?): PlaybackMediaMeta {
        var bgImg = checkPutImage(item.images, "wallpaper")
        var playbackImg: String?
        var title = item.title
        var classification: String? = null
        var associatedShow: PlaybackMediaMeta? = null
        // Non-TV items and plain TV-type summaries keep season and episode numbers at 0.
        var seasonNumber = 0
        var episodeNumber = 0
        var episodeDescription: String? = null
        if (isTvShow(item)) {
            // TV types use the tile image for the expanded controller, while other types use the
            // poster in the else branch.
            playbackImg = checkPutImage(item.images, "tile")
            val item = item
            if (item is ItemDetail) {
                val season = item.season
                val show = season?.show
                // The show title replaces the item title only when both the season and the show
                // are present.
                if (season != null && show != null) {
                    title = show.title
                }

                episodeDescription = getEpisodeMeta(item)
                seasonNumber = if (season != null) season.seasonNumber else item.seasonNumber
                episodeNumber = item.episodeNumber!!
                if (season != null && show != null) {
                    val showBgImg = checkPutImage(show.images, "wallpaper")
                    val myDownloadsTileImage = buildMyDownloadsImageTypeUrl(show.images)
                    // The show meta is flagged as TV and gets its own download image path, keyed
                    // by the show id.
                    associatedShow = PlaybackMediaMetaBuilder(show.id, show.path, true)
                            .withTitle(show.title)
                            .withDescription(show.shortDescription)
                            .withBackgroundImage(showBgImg)
                            .withMyDownloadsTileImage(myDownloadsTileImage)
                            .withMyDownloadsImageFilePath(registeredPathPrefix + File.separator + show.id + "_mydownloads.jpg")
                            .build()
                }

                // Only TV items that are ItemDetail get a classification here; a plain TV-type
                // summary leaves it null.
                classification = item.classification?.name
            }
        } else {
            playbackImg = checkPutImage(item.images, "poster")
            classification = item.classification?.name
        }

        var miniControllerImg = checkPutImage(item.images, "square")
        var nextEpisodeId: String? = null
        var chainplayNextItemImg: String? = null
        var nextEpisodeName: String? = null
        var nextEpisodeDescription: String? = null
        var nextSeasonEpisodeSummary: String? = null
        // All next-episode fields stay null when there is no chainplay item.
        if (chainplayNextItem != null) {
            nextEpisodeId = chainplayNextItem.id
            chainplayNextItemImg = checkPutImage(chainplayNextItem.images, "tile")
            nextEpisodeName = if (chainplayNextItem.episodeName.isNullOrEmpty()) chainplayNextItem.title else chainplayNextItem.episodeName
            nextEpisodeDescription = getEpisodeMeta(chainplayNextItem)
            nextSeasonEpisodeSummary = getSeasonEpisodeSummary(chainplayNextItem, registeredSeasonEpisodeSummaryDescriptor)
        }

        // Runs after the general image choice so that it overrides it. A channel with no logo ends
        // with null expanded, mini and background images, while its download tile still comes from
        // tile or wallpaper.
        if (item.type == ItemSummary.TypeEnum.CHANNEL) {
            // Channels use their logo for all controller and background images
            val logoPlaybackImg = item.images?.get("logo")
            playbackImg = logoPlaybackImg
            if (logoPlaybackImg != null) {
                miniControllerImg = buildMiniControllerImageUrl(logoPlaybackImg)
                bgImg = buildBackgroundImage(logoPlaybackImg)
            } else {
                miniControllerImg = null
                bgImg = null
            }
        }

        // The TV flag comes from isTvShow again. Each file path is prefix, separator, id and
        // suffix, so prefix /ext and id 42 give /ext/42_mydownloads.jpg.
        return PlaybackMediaMetaBuilder(item.id, item.path, isTvShow(item))
                .withTitle(title)
                .withIsTrailer(isTrailer(item))
                .withDescription(item.shortDescription)
                .withDuration(item.duration)
                .withPlaybackUrl(playbackUrl)
                .withMediaFormat(mediaFormat)
                .withBackgroundImage(bgImg)
                .withMyDownloadsTileImage(buildMyDownloadsImageTypeUrl(item.images))
                .withExpandedControllerImage(playbackImg)
                .withMiniControllerImage(miniControllerImg)
                .withEpisodeDescription(episodeDescription)
                .withNextEpisodeItemId(nextEpisodeId)
                .withNextEpisodeName(nextEpisodeName)
                .withNextEpisodeDescription(nextEpisodeDescription)
                .withNextSeasonEpisodeSummary(nextSeasonEpisodeSummary)
                .withChainplayImage(chainplayNextItemImg)
                .withAssociatedShow(associatedShow)
                .withSeasonNumber(seasonNumber)
                .withEpisodeNumber(episodeNumber)
                .withClassification(classification)
                .withMyDownloadsImageFilePath(registeredPathPrefix + File.separator + item.id + "_mydownloads.jpg")
                .withBackgroundImageFilePath(registeredPathPrefix + File.separator + item.id + "_background.jpg")
                .build()
    }

    /**
     * Builds a square image: width, height and both origin values all equal the mini controller
     * dimension.
     */
    private fun buildMiniControllerImageUrl(imageUrl: String): String? {
        val miniControllerImageWidth = context.resources.getDimensionPixelSize(R.dimen.mini_controller_image_width)

        val image = Image(ImageType.fromString("logo"), imageUrl)
        image.width = miniControllerImageWidth

        image.originWidth = miniControllerImageWidth
        image.height = miniControllerImageWidth
        image.originHeight = miniControllerImageWidth

        val uri = image.buildUri()
        return uri?.toString()
    }

    /**
     * Width and height come from separate dimensions, so the channel background follows their
     * aspect ratio.
     */
    private fun buildBackgroundImage(imageUrl: String): String? {

        val backgroundImageWidth = context.resources.getDimensionPixelSize(R.dimen.channel_logo_background_image_width)
        val backgroundImageHeight = context.resources.getDimensionPixelSize(R.dimen.channel_logo_background_image_height)

        val image = Image(ImageType.fromString("logo"), imageUrl)
        image.width = backgroundImageWidth

        image.originWidth = backgroundImageWidth
        image.height = backgroundImageHeight
        image.originHeight = backgroundImageHeight

        val uri = image.buildUri()
        return uri?.toString()
    }

    /**
     * Prefers tile and falls back to wallpaper. When both are missing, the Image is still built
     * with a null URL and only its width set.
     */
    private fun buildMyDownloadsImageTypeUrl(images: Map<String, String>?): String? {
        var imageType = ImageType.fromString("tile")
        var imageUrl: String? = checkPutImage(images, "tile")
        if (null == imageUrl) {
            imageType = ImageType.fromString("wallpaper")
            imageUrl = checkPutImage(images, "wallpaper")
        }

        val image = Image(imageType, imageUrl)
        image.width = registeredMyDownloadsPixelWidth
        image.originWidth = registeredMyDownloadsPixelWidth
        val uri = image.buildUri()
        return uri?.toString()
    }

    /**
     * Episodes, shows and seasons count as TV. This decides the builder's TV flag and which image
     * types toPlaybackMediaMeta picks.
     */
    fun isTvShow(itemSummary: ItemSummary): Boolean {
        return (ItemSummary.TypeEnum.EPISODE == itemSummary.type
                || ItemSummary.TypeEnum.SHOW == itemSummary.type
                || ItemSummary.TypeEnum.SEASON == itemSummary.type)
    }

    /**
     * Accepts null and returns false for it. Used for the builder's trailer flag.
     */
    private fun isTrailer(itemSummary: ItemSummary?): Boolean {
        return itemSummary != null && ItemSummary.TypeEnum.TRAILER == itemSummary.type
    }
}
