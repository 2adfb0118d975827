/*
 * Fixed page paths for account downloads, preferences and download playback.
 */
package axis.android.sdk.navigation.api

object PagePath {
    const val PAGE_ACCOUNT_DOWNLOADS = "/account/downloads"
    const val PAGE_ACCOUNT_PREFERENCES = "/account/preferences"
    const val PAGE_DOWNLOAD_PLAYBACK = "/downloads/playback"
}
