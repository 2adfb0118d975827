package axis.android.sdk.client.util

import axis.android.sdk.service.model.Theme
import axis.android.sdk.service.model.ThemeColor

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
        // The first theme of the requested type wins. A null list or no match yields an empty
        // list, so the color getters return null.
        val theme = themes?.firstOrNull { (it.type == themeType) }
        return theme?.colors ?: emptyList()
    }

    private fun getThemeColor(themeColors: List<ThemeColor>, colorKey: String): ThemeColor? {
        // Names match exactly, case included, and the first match is returned.
        return themeColors.firstOrNull { it.name == colorKey }
    }

}
