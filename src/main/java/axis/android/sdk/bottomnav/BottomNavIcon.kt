/*
 * Maps icon keys from navigation entries to drawable resources and falls back to a default icon
 * for any key it does not know.
 */
package axis.android.sdk.bottomnav

import androidx.annotation.DrawableRes

enum class BottomNavIcon(val iconKey: String,  @DrawableRes val iconDrawableRes: Int) {
    HOME("icon-home", R.drawable.ic_bottom_nav_home),
    DOWNLOADS("icon-downloads", R.drawable.ic_bottom_nav_downloads),
    LIVE("icon-live", R.drawable.ic_bottom_nav_live),
    SEARCH("icon-search", R.drawable.ic_bottom_nav_search),
    FALLBACK("fallback", R.drawable.ic_bottom_nav_fallback);

    companion object {
        /**
         * Scans every constant in order, so a null or unmatched key such as "icon-profile" returns
         * FALLBACK, never null.
         */
        fun fromString(iconKey: String?): BottomNavIcon {
            BottomNavIcon.values().forEach {
                if (it.iconKey == iconKey) {
                    return it
                }
            }
            return FALLBACK
        }
    }

}
