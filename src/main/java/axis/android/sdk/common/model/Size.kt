package axis.android.sdk.common.model

/**
 * A width and height, in pixels.
 */
data class Size(val width: Int, val height: Int)
