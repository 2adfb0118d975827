/*
 * Resolves a page path or page key to a PageRoute by scanning the site map's PageSummary entries
 * in order and keeping the first match. An entry matches when its path equals the requested path.
 * It also matches when its path holds a {name} placeholder and filling that placeholder with one
 * segment of the request gives the request exactly.
 */
package axis.android.sdk.navigation

import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.service.model.PageSummary
import java.util.regex.Pattern

object SiteMapUtil {
    /**
     * The lazy match captures only the first placeholder's name, e.g. "id" from "/show/{id}/{x}".
     */
    private const val REG_EX = "\\{(.*?)\\}"

    private val TAG = SiteMapUtil::class.java.simpleName

    /**
     * Returns null when siteMap is null, which is also logged as a warning, and when no entry
     * matches.
     */
    fun getPageRoute(siteMap: List<PageSummary>?, path: String?): PageRoute? {
        siteMap?.run {
            return this.asSequence().mapNotNull {
                getAvailableRoute(it, path)
            }.firstOrNull()
        } ?: AxisLogger.instance().w(TAG, "SiteMap can not be null")
        return null
    }

    fun getPageRouteFromKey(siteMap: List<PageSummary>?, key: String): PageRoute? {
        siteMap?.run {
            return this.asSequence()
                    .filter { it.key == key }
                    .mapNotNull {
                        // Each entry is checked against its own path, so this yields the first
                        // entry with the key whose path is not blank.
                        getAvailableRoute(it, it.path)
                    }.firstOrNull()
        } ?: AxisLogger.instance().w(TAG, "configmodel/sitemap can not be null")
        return null
    }

    private fun getAvailableRoute(pageSummary: PageSummary?, path: String?): PageRoute? {
        pageSummary?.apply {
            if (path.isNullOrBlank()) {
                return null
            } else if (this.path == path) {
                return PageRoute(this, path, null, null, template)
            } else if (!this.path.isNullOrBlank() && this.path.contains("{")) {
                val pattern = Pattern.compile(REG_EX)
                val matcher = pattern.matcher(this.path)
                try {
                    if (matcher.find()) {
                        val resource = matcher.group(1)
                        // Example: "/movie/{id}" and "/movie/123" give the value "123", which
                        // rebuilds exactly that path, so the route gets resource "id".
                        // "/movie/123/x" rebuilds to "/movie/123" and is rejected.
                        val tempParamVal = getTempParamValue(this, path) ?: return null
                        val paramVal = getParamValue(tempParamVal)

                        if (path == matcher.replaceFirst(paramVal)) {
                            return PageRoute(this, path, resource, paramVal, template)
                        }
                    } else {
                        AxisLogger.instance().e(TAG, "No match with the given pattern")
                    }
                } catch (ex: Exception) {
                    AxisLogger.instance().d(TAG, ex.message)
                }

            }
        }
        return null
    }

    private fun getTempParamValue(pageSummary: PageSummary, path: String): String? =
            if (path.length - 1 < pageSummary.path.indexOf('{')) {
                null
            } else {
                path.substring(pageSummary.path.indexOf('{'))
            }

    private fun getParamValue(tempParamVal: String): String = when {
        tempParamVal.contains("/") -> tempParamVal.substring(0, tempParamVal.indexOf('/'))
        else -> tempParamVal
    }
}
