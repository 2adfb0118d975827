/*
 * Loads a Page for a path, first from the page model's cache when RequestCachePolicyHelper rates
 * the cached page as reusable, and otherwise from AppApi. The network path unwraps the response
 * and pushes the page onto the page model's stack. It reports errors through BaseActions.onError
 * with an analytics model built from the current page route. Account, session and feature-flag
 * state are read each time a request is built, so they reflect the moment of the call.
 */
package axis.android.sdk.client.page

import axis.android.sdk.client.account.AccountModel
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.base.BaseActions
import axis.android.sdk.client.base.network.ApiHandler
import axis.android.sdk.client.base.network.RequestCachePolicyHelper
import axis.android.sdk.client.config.FeatureFlagManager
import axis.android.sdk.client.rx.AppTransformers
import axis.android.sdk.common.rx.RxUtils
import axis.android.sdk.navigation.api.PageModel
import axis.android.sdk.service.api.AppApi
import axis.android.sdk.service.model.Page
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * Implementation of actions related to get page requests
 *
 */
class PageActions @Inject constructor(
    apiHandler: ApiHandler,
    private val pageModel: PageModel,
    private val accountModel: AccountModel,
    private val sessionManager: SessionManager,
    analyticsActions: AnalyticsActions,
    private val featureFlagManager: FeatureFlagManager
) : BaseActions(analyticsActions) {
    /**
     * The API service is created once per PageActions instance and reused for every network
     * request.
     */
    private val appApi = apiHandler.createService(AppApi::class.java)

    fun getPage(pageParams: PageParams): Single<Page> {
        val pageFromCache = getPageFromCache(pageParams)

        // A cache hit never touches the network and does not push onto the page stack; only
        // network loads do that.
        return if (pageFromCache != null) pageFromCache else getPageFromNetwork(pageParams)
    }

    private fun getPageFromCache(pageParams: PageParams): Single<Page>? {
        val pageCache = pageModel.getPage(pageParams.path)

        // A cached page is emitted synchronously but observed on the Android main thread; a page
        // missing from the cache or not reusable gives null, which sends the caller to the
        // network.
        return if (pageCache != null && isReusable(pageCache)) Single.just(
            pageCache
        ).observeOn(AndroidSchedulers.mainThread()) else null
    }

    private fun isReusable(page: Page) = RequestCachePolicyHelper.isReusablePage(page)

    /**
     * The large list size sent is always PageConstants.ARG_PAGE_SIZE_LARGE, while the other paging
     * and detail values come from pageParams. singleOrError turns an empty stream into
     * NoSuchElementException and more than one item into IllegalArgumentException.
     */
    private fun getPageFromNetwork(pageParams: PageParams): Single<Page> {
        return appApi
            .getPage(
                pageParams.path,
                pageParams.listPageSize,
                PageConstants.ARG_PAGE_SIZE_LARGE,
                pageParams.maxListPrefetch,
                pageParams.itemDetailExpand,
                pageParams.itemDetailSelectSeason,
                pageParams.textEntryFormat,
                pageParams.maxRating,
                pageParams.device,
                accountModel.subscription,
                accountModel.segmentationTags,
                featureFlagManager.getEnabledAsApiParams(),
                sessionManager.languageCode
            )
            .compose(RxUtils.Observables.setSchedulers())
            .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
            .doOnNext(pageModel::pushPageStack)
            .doOnError { onError(it, createAnalyticsModel()) }
            .singleOrError()
    }

    /**
     * Reads pageModel.pageRoute when an error occurs, so the analytics model shows the route
     * current at that moment, not at request time.
     */
    private fun createAnalyticsModel(): AnalyticsUiModel {
        return AnalyticsUiModel().pageRoute(pageModel.pageRoute)
    }
}
