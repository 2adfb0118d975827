/*
 * Builds analytics image info from a map of image type keys to image URLs. Either the first entry
 * or the first entry whose key contains the requested type is used, and the image id is read from
 * the URL's ImageId query parameter.
 */
package axis.android.sdk.client.analytics.mapper

import android.net.Uri
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.log.AxisLogger
import com.renrovo.scale.analytics.definition.event.metadata.item.ItemListImageInfo

object ImageTypeMapper {

    private const val IMAGE_ID_PARAMETER = "ImageId"
    private const val IMAGE_ID_UNKNOWN = "unknown"

    fun mapToImageObject(imageMap: Map<String, String>?): ItemListImageInfo? {
        // A null or empty map returns null; otherwise the entry used is whichever the map yields
        // first in iteration order.
        val firstImageEntry = imageMap?.entries?.firstOrNull() ?: return null
        return mapToImageInfo(firstImageEntry)
    }

    fun mapToImageObject(imageMap: Map<String, String>?, imageType: ImageType?): ItemListImageInfo? {
        // The match is a substring test on the key; a null imageType turns into the text "null"
        // here, so only keys containing "null" would match.
        val filteredImageEntry = imageMap?.entries?.firstOrNull{it.key.contains(imageType.toString())} ?: return null
        return mapToImageInfo(filteredImageEntry)
    }

    private fun mapToImageInfo(entry: Map.Entry<String, String>): ItemListImageInfo {
        val imageType = entry.key
        val imageUrl = entry.value
        return ItemListImageInfo(mapToImageId(imageUrl), imageType, imageUrl)
    }

    private fun mapToImageId(imageUrl: String): String {
        try {
            val imageId = Uri.parse(imageUrl).getQueryParameter(IMAGE_ID_PARAMETER)
            if (imageId != null) {
                return imageId.replace("'", "")
            }
        } catch (exception: Exception) {
            AxisLogger.instance().e(exception.message, exception)
        }

        // Reached both when the parameter is absent and when parsing throws, so callers always get
        // a non-null id.
        return IMAGE_ID_UNKNOWN
    }
}
