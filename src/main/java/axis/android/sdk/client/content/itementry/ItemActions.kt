/*
 * Fetches item details and the anonymous next playback item from the content API. Each request
 * merges the caller's ItemParams with account subscription and segmentation tags, enabled feature
 * flags and the session language. The resulting stream gets the shared scheduler setup, then the
 * response-unwrapping transformer, and is finally narrowed to a Single.
 */
package axis.android.sdk.client.content.itementry

import axis.android.sdk.client.account.AccountModel
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.base.network.ApiHandler
import axis.android.sdk.client.config.FeatureFlagManager
import axis.android.sdk.client.content.BaseContentActions
import axis.android.sdk.client.rx.AppTransformers
import axis.android.sdk.common.rx.RxUtils
import axis.android.sdk.navigation.api.PageModel
import axis.android.sdk.service.model.ItemDetail
import axis.android.sdk.service.model.NextPlaybackItem

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

/**
 *
 * Main interface to provide item-related actions
 */
@Singleton
class ItemActions @Inject constructor(
        apiHandler: ApiHandler,
        sessionManager: SessionManager,
        analyticsActions: AnalyticsActions,
        private val accountModel: AccountModel,
        private val pageModel: PageModel,
        private val featureFlagManager: FeatureFlagManager) : BaseContentActions(apiHandler, sessionManager, analyticsActions) {

    /**
     * Passes expandType as its lowercase string and selectSeason as a string or null; errors are
     * first routed to onError with the current page route for analytics, then still reach the
     * subscriber, since doOnError does not consume them.
     */
    fun getItem(itemParams: ItemParams): Single<ItemDetail> {
        // singleOrError fails the Single if the stream emits no item or more than one.
        return contentApi.getItem(
                itemParams.id,
                itemParams.maxRating,
                itemParams.expandType.toString(),
                itemParams.selectSeason?.toString(),
                itemParams.isUseCustomId,
                itemParams.device,
                accountModel.subscription,
                accountModel.segmentationTags,
                featureFlagManager.getEnabledAsApiParams(),
                sessionManager.languageCode)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .doOnError { throwable -> onError(throwable, AnalyticsUiModel().pageRoute(pageModel.pageRoute)) }
                .singleOrError()
    }

    /**
     * Unlike getItem, sends no subscription, season or custom-id flag, and adds no doOnError step,
     * so failures go straight to the subscriber without the onError analytics call.
     */
    fun getAnonNextPlaybackItem(itemParams: ItemParams): Single<NextPlaybackItem> {
        return contentApi.getAnonNextPlaybackItem(
                itemParams.id,
                itemParams.maxRating,
                itemParams.expandType.toString(),
                itemParams.device,
                accountModel.segmentationTags,
                featureFlagManager.getEnabledAsApiParams(),
                sessionManager.languageCode)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .singleOrError()
    }
}
