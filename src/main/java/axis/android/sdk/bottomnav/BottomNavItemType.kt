/*
 * Classifies a bar entry so the presenter can find home tabs.
 */
package axis.android.sdk.bottomnav

enum class BottomNavItemType {
    HOME_PAGE,
    DOWNLOADS_PAGE,
    OTHER
}
