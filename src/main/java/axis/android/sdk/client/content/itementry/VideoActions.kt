/*
 * Fetches the playable media files of one item through the public content API, combining the
 * caller's ItemParams with the account's subscription and segmentation tags, the enabled feature
 * flags and the session language. The response runs on RxUtils schedulers and is unwrapped so that
 * API failures become stream errors, which are reported together with the current page route.
 */
package axis.android.sdk.client.content.itementry

import axis.android.sdk.client.account.AccountModel
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.base.network.ApiHandler
import axis.android.sdk.client.config.FeatureFlagManager
import axis.android.sdk.client.content.BaseContentActions
import axis.android.sdk.client.content.ParamsUtils
import axis.android.sdk.client.rx.AppTransformers
import axis.android.sdk.common.rx.RxUtils
import axis.android.sdk.navigation.api.PageModel
import axis.android.sdk.service.model.MediaFile

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VideoActions @Inject
internal constructor(apiHandler: ApiHandler,
                     sessionManager: SessionManager,
                     private val accountModel: AccountModel,
                     private val pageModel: PageModel,
                     analyticsActions: AnalyticsActions,
                     private val featureFlagManager: FeatureFlagManager) : BaseContentActions(apiHandler, sessionManager, analyticsActions) {

    // Delivery types are joined into one CSV argument. Because doOnError sits before
    // singleOrError, onError does not see the NoSuchElementException of an empty stream or the
    // IllegalArgumentException of a stream with more than one item.
    fun getVideosFree(itemParams: ItemParams): Single<List<MediaFile>> {
        return contentApi
                .getPublicItemMediaFiles(itemParams.id,
                        ParamsUtils.toCsvParams(itemParams.delivery),
                        itemParams.resolution,
                        null,
                        itemParams.device,
                        accountModel.subscription,
                        accountModel.segmentationTags,
                        featureFlagManager.getEnabledAsApiParams(),
                        sessionManager.languageCode)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .doOnError { throwable ->
                    onError(throwable, AnalyticsUiModel()
                            .pageRoute(pageModel.pageRoute))
                }
                .singleOrError()
    }
}
