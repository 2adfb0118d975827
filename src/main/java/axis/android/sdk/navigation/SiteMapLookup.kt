/*
 * Resolves page routes from the configured sitemap, by path or by key, reading the sitemap again
 * on each call.
 */
package axis.android.sdk.navigation

import axis.android.sdk.client.config.ConfigModel
import axis.android.sdk.navigation.api.PageRoute

class SiteMapLookup(private val configModel: ConfigModel) {

    fun getPageRoute(path: String?): PageRoute? = SiteMapUtil.getPageRoute(configModel.sitemap, path)

    fun getPageRouteFromKey(key: String): PageRoute? = SiteMapUtil.getPageRouteFromKey(configModel.sitemap, key)
}
