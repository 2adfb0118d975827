package axis.android.sdk.client.util

import android.graphics.Color
import axis.android.sdk.service.model.Theme
import axis.android.sdk.service.model.ThemeColor
import axis.android.sdk.uicomponents.UiUtils

/**
 * @return primary color for [themeType]
 */
fun List<Theme>?.getPrimaryColor(themeType: Theme.TypeEnum): ThemeColor? = ThemeUtils.getPrimaryColor(this, themeType)

/**
 * @return color from [ThemeColor] with its opacity applied, or null if the value, the opacity or the color format is missing
 */
fun ThemeColor.toColor(): Int? = value?.let {
    try {
        val color = Color.parseColor(it)
        // A null opacity makes the whole result null, not the color at full opacity.
        opacity?.let { alpha -> UiUtils.setOpacityComponentToColor(color, alpha) }
    } catch (e: IllegalArgumentException) {
        null
    }
}
