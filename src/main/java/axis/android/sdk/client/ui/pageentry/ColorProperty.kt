package axis.android.sdk.client.ui.pageentry

/**
 * A colour custom property of a page entry: a colour string such as "#ff0000" and an opacity in
 * percent (0 to 100).
 */
data class ColorProperty(var color: String?, var opacity: Double?)
