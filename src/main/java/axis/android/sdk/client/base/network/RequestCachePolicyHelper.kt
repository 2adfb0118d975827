/*
 * Decides which requests bypass the HTTP cache. One case is any URL with a schedules path segment.
 * The other is a page request whose path query names a page, known to PageModel, with a
 * competition, event or confederation detail template. AxisHttpClient's cache interceptor asks
 * this for every request.
 */
package axis.android.sdk.client.base.network

import axis.android.sdk.client.ui.page.PageTemplate
import axis.android.sdk.navigation.api.PageModel
import axis.android.sdk.service.model.Page
import javax.inject.Inject
import okhttp3.HttpUrl
import okhttp3.Request

class RequestCachePolicyHelper @Inject constructor(private val pageModel: PageModel){

    fun shouldIgnoreCache(request: Request): Boolean {
        return isSchedulesRequest(request) || isNotReusablePageRequest(request)
    }

    private fun isSchedulesRequest(request: Request): Boolean {
        return request.url.pathSegments.contains(PATH_SCHEDULES)
    }

    private fun isNotReusablePageRequest(request: Request): Boolean {
        val url: HttpUrl = request.url
        // Only URLs whose last segment is page are checked; for example, /api/page?path=/x
        // qualifies and /api/page/x does not.
        if (url.pathSegments.lastOrNull() != PATH_PAGE) {
            return false
        }

        val path: String = url.queryParameter(PARAMETER_PATH) ?: return false
        // A missing path parameter, or a page PageModel does not return, falls back to normal
        // caching.
        val page: Page = pageModel.getPage(path) ?: return false

        return !isReusablePage(page)
    }


    companion object {
        private const val PARAMETER_PATH = "path"
        private const val PATH_PAGE = "page"
        private const val PATH_SCHEDULES = "schedules"

        /**
         * Any other result of fromString counts as reusable, so those pages stay cacheable.
         */
        fun isReusablePage(page: Page): Boolean = when (PageTemplate.fromString(page.template)) {
            PageTemplate.COMPETITION_DETAIL -> false
            PageTemplate.EVENT_DETAIL -> false
            PageTemplate.CONFEDERATION_DETAIL -> false
            else -> true
        }
    }
}
