/*
 * Runs content searches, adding the viewer's subscription, segmentation tags, enabled feature
 * flags and session language to the caller's parameters. As a singleton, it builds its ContentApi
 * service once, and each call returns a new Observable with schedulers set and the response
 * unwrapped.
 */
package axis.android.sdk.client.search

import axis.android.sdk.client.account.AccountModel
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.base.network.ApiHandler
import axis.android.sdk.client.config.FeatureFlagManager
import axis.android.sdk.client.rx.AppTransformers
import axis.android.sdk.common.rx.RxUtils
import axis.android.sdk.service.api.ContentApi
import axis.android.sdk.service.model.SearchResults
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SearchActions @Inject
constructor(apiHandler: ApiHandler,
            private val sessionManager: SessionManager,
            private val accountModel: AccountModel,
            private val featureFlagManager: FeatureFlagManager) {

    private val contentApi: ContentApi = apiHandler.createService(ContentApi::class.java)

    fun getSearchResults(searchParams: SearchParams): Observable<SearchResults> {
        // The device argument comes from the BaseApiParams base class. Account and session values
        // are read at call time, so a changed subscription or language applies to the next search.
        return contentApi
                .search(
                        searchParams.term,
                        searchParams.include,
                        searchParams.group,
                        searchParams.maxResults,
                        searchParams.maxRating,
                        searchParams.device,
                        accountModel.subscription,
                        accountModel.segmentationTags,
                        featureFlagManager.getEnabledAsApiParams(),
                        sessionManager.languageCode)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
    }
}
