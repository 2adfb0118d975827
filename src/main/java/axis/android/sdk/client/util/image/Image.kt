package axis.android.sdk.client.util.image

import android.net.Uri

/**
 * An image of the image service: its url, the size to request and the format. The size the
 * service holds (origin) is read from the url's width and height parameters; without them it is
 * unknown and any size may be requested.
 */
class Image(val imageType: ImageType, val uri: String?) {

    constructor(imageType: ImageType, images: Map<String, String>) : this(imageType, images[imageType.toString()])

    private val sourceUri: Uri? = uri?.let { Uri.parse(it) }

    var width: Int = 0
    var height: Int = 0
    var originWidth: Int = readSize(QUERY_WIDTH)
    var originHeight: Int = readSize(QUERY_HEIGHT)
    var format: String? = null

    private fun readSize(name: String): Int =
            sourceUri?.takeIf { it.isHierarchical }?.getQueryParameter(name)?.toIntOrNull()?.takeIf { it > 0 }
                    ?: UNKNOWN_SIZE

    private fun isOriginKnown() = originWidth != UNKNOWN_SIZE && originHeight != UNKNOWN_SIZE && originWidth > 0

    /**
     * From the image type's aspect ratio; for types without one (brand, custom) from the origin
     * size, and 0 when that is unknown too.
     */
    fun calculateHeight(width: Int): Int = when {
        imageType.aspectRatio != 0f -> ImageType.getAspectHeight(imageType, width)
        isOriginKnown() -> Math.round(width.toFloat() * originHeight / originWidth)
        else -> 0
    }

    fun calculateWidth(height: Int): Int = when {
        imageType.aspectRatio != 0f -> ImageType.getAspectWidth(imageType, height)
        isOriginKnown() && originHeight > 0 -> Math.round(height.toFloat() * originWidth / originHeight)
        else -> 0
    }

    /**
     * Sets the largest size of the image's shape that fits in maxWidth x maxHeight.
     */
    fun fitBounds(maxWidth: Int, maxHeight: Int) {
        width = maxWidth
        height = calculateHeight(maxWidth)
        if (height <= 0 || height > maxHeight) {
            height = maxHeight
            width = calculateWidth(maxHeight).takeIf { it in 1..maxWidth } ?: maxWidth
        }
    }

    /**
     * The url with the requested width, height and format set; sizes of 0 or less are left out.
     * Null when there is no url.
     */
    fun buildUri(): Uri? {
        val source = sourceUri ?: return null
        if (!source.isHierarchical) return source
        val builder = source.buildUpon().clearQuery()
        source.queryParameterNames
                .filter { it != QUERY_WIDTH && it != QUERY_HEIGHT && it != QUERY_FORMAT }
                .forEach { name -> source.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) } }
        if (width > 0) builder.appendQueryParameter(QUERY_WIDTH, width.toString())
        if (height > 0) builder.appendQueryParameter(QUERY_HEIGHT, height.toString())
        format?.let { builder.appendQueryParameter(QUERY_FORMAT, it) }
        return builder.build()
    }

    companion object {
        private const val QUERY_WIDTH = "width"
        private const val QUERY_HEIGHT = "height"
        private const val QUERY_FORMAT = "format"
        private const val UNKNOWN_SIZE = Int.MAX_VALUE
    }
}
