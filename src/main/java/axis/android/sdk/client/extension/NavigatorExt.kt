/*
 * Opens the downloads static page with its shared prebuilt route and path.
 */
package axis.android.sdk.client.extension

import axis.android.sdk.client.downloads.DownloadUiUtils
import axis.android.sdk.navigation.api.PageNavigator

fun PageNavigator.goToDownloads() = changeToStaticPage(
        "/account/downloads",
        DownloadUiUtils.DOWNLOADS_PAGE_ROUTE)
