/*
 * Wraps an episode ItemSummary as display-ready values, putting empty strings and zeros in place
 * of missing fields. All values are computed once, when the object is built.
 */
package axis.android.sdk.client.page.episodes

import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.service.model.ClassificationSummary
import axis.android.sdk.service.model.ItemSummary

data class EpisodeUiModel(
    val itemSummary: ItemSummary,
    val isDescAvailable: Boolean,
    val isImgThumbnailAvailable: Boolean) {

    companion object {
        private const val MAX_LINE_DESCRIPTION = 3
    }

    val description = itemSummary.shortDescription ?: ""
    val itemId: String = itemSummary.id
    val duration = itemSummary.duration ?: 0
    /**
     * Integer division truncates, so 125 seconds gives 2 minutes.
     */
    val durationInMinutes = duration/60
    val title = itemSummary.episodeName ?: ""
    val episodeNumber = itemSummary.episodeNumber ?: 0
    val episodeString = episodeNumber.toString()
    val seasonNumber = itemSummary.seasonNumber ?: 0
    private val seasonString = seasonNumber.toString()
    val imageType: ImageType = getEpisodeImageType()
    val maxLinesDescription = MAX_LINE_DESCRIPTION
    val images: Map<String, String> = itemSummary.images
    val watchPath = itemSummary.watchPath ?: ""
    val classification: ClassificationSummary? = itemSummary.classification


    /**
     * Uses the tile image when the images map has a "tile" key, otherwise wallpaper.
     */
    private fun getEpisodeImageType(): ImageType =
        if (itemSummary.images.containsKey("tile")) ImageType.fromString("tile")
        else ImageType.fromString("wallpaper")

    /**
     * A zero season or episode number is left out, so season 2, episode 5 with title X gives "Play
     * Season 2 X Episode 5". This must stay below title and the number strings, because properties
     * initialize in declaration order.
     */
    val contentDescription = "Play" +
            (if (seasonNumber == 0) " " else " Season $seasonString ") +
                    title + (if (episodeNumber != 0) " Episode $episodeString" else " ")

}
