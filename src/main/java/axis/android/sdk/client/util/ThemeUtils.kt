/*
 * Looks up named colors within themes grouped by type. The first theme of the requested type
 * supplies its color list, and the first color named Primary, Secondary or Tertiary is returned. A
 * null theme list, a missing type or a missing name ends in an empty list or null rather than an
 * exception. Two extensions wrap this for nullable theme lists and for turning a ThemeColor into a
 * color int.
 */
package axis.android.sdk.client.util

import android.graphics.Color
import axis.android.sdk.service.model.Theme
import axis.android.sdk.service.model.ThemeColor
import axis.android.sdk.uicomponents.UiUtils

object ThemeUtils {

    private const val KEY_COLOR_PRIMARY = "Primary"
    private const val KEY_COLOR_SECONDARY = "Secondary"
    private const val KEY_COLOR_TERTIARY = "Tertiary"


    @JvmStatic
    fun getPrimaryColor(themes: List<Theme>?, themeType: Theme.TypeEnum): ThemeColor? {
        return getThemeColor(getThemeColors(themes, themeType), KEY_COLOR_PRIMARY)
    }

    fun getSecondaryColor(themes: List<Theme>?, themeType: Theme.TypeEnum): ThemeColor? {
        return getThemeColor(getThemeColors(themes, themeType), KEY_COLOR_SECONDARY)
    }

    fun getTertiaryColor(themes: List<Theme>?, themeType: Theme.TypeEnum): ThemeColor? {
        return getThemeColor(getThemeColors(themes, themeType), KEY_COLOR_TERTIARY)
    }

    fun getBackgroundThemeColors(themes: List<Theme>?): List<ThemeColor> {
        return getThemeColors(themes, Theme.TypeEnum.BACKGROUND)
    }

    fun getTextThemeColors(themes: List<Theme>?): List<ThemeColor> {
        return getThemeColors(themes, Theme.TypeEnum.TEXT)
    }

    fun getCustomThemeColors(themes: List<Theme>?): List<ThemeColor> {
        return getThemeColors(themes, Theme.TypeEnum.CUSTOM)
    }

    private fun getThemeColors(themes: List<Theme>?, themeType: Theme.TypeEnum): List<ThemeColor> {
        // Only the first theme of a type counts; later themes with the same type are ignored.
        val theme = themes?.firstOrNull { (it.type == themeType) }
        return theme?.colors ?: emptyList()
    }

    private fun getThemeColor(themeColors: List<ThemeColor>, colorKey: String): ThemeColor? {
        // Names must match exactly, including case.
        return themeColors.firstOrNull { it.name == colorKey }
    }

}

/**
 * @return primary color for [themeType]
 */
fun List<Theme>?.getPrimaryColor(themeType: Theme.TypeEnum): ThemeColor? = ThemeUtils.getPrimaryColor(this, themeType)

/**
 * @return color from [ThemeColor] with its opacity applied, or null if the value, the opacity or the color format is missing
 */
fun ThemeColor.toColor(): Int? = value?.let {
    // A color string that fails to parse returns null instead of throwing.
    try {
        val color = Color.parseColor(it)
        // The result is null when opacity is null, even if the color itself is valid.
        opacity?.let { alpha -> UiUtils.setOpacityComponentToColor(color, alpha) }
    } catch (e: IllegalArgumentException) {
        null
    }
}
