/*
 * Immutable snapshot of one schedule item's detail overlay: image type and images, display texts,
 * duration in minutes, genres and whether streaming is entitled.
 */
package axis.android.sdk.client.ui.page.epg.overlay

import axis.android.sdk.client.util.image.ImageType

data class DialogViewState(
    val imageType: ImageType,
    val images: Map<String, String>,
    val title: String?,
    val episodeDescription: String?,
    val classificationRating: String?,
    val duration: Int?,
    val genres: List<String>?,
    val description: String?,
    val entitledToStream: Boolean
)
