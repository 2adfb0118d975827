/*
 * Builds navigation routes for static system pages, including the prebuilt downloads route. The
 * two-argument overload passes null extras to the three-argument builder. That builder wraps a
 * PageSummary flagged static and system, uses the URL as both title and path, and uses the static
 * template.
 */
package axis.android.sdk.client.downloads

import axis.android.sdk.client.page.StaticPage
import axis.android.sdk.client.ui.page.PageTemplate
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.service.model.PageSummary

object DownloadUiUtils {

    val DOWNLOADS_PAGE_ROUTE = getStaticPageRoute(
            StaticPage.MY_DOWNLOADS.toString(),
            "/account/downloads")

    private fun getStaticPageRoute(key: String, url: String): PageRoute {
        return getStaticPageRoute(key, url, null)
    }

    fun getStaticPageRoute(key: String, url: String, extras: Triple<*, *, *>?): PageRoute {
        // A route's extras are replaced only when a non-null value is given.
        return PageRoute(
                PageSummary()
                        .isStatic(true)
                        .isSystemPage(true)
                        .key(key)
                        .template(PageTemplate.STATIC_TEMPLATE.toString())
                        .title(url),
                url,
                null,
                null,
                PageTemplate.STATIC_TEMPLATE.toString()
        ).apply { if (extras != null) this.extras = extras }
    }
}
