/*
 * Fetches lists of content items from the content API: a list by id, search results by term, and
 * items related to an item. Each request merges ListParams with the account's subscription and
 * segmentation tags, the enabled feature flags and the session language. It then runs on RxUtils
 * schedulers, unwraps the response so failures become stream errors, reports those errors with the
 * current page route, and is narrowed to a Single. Fetched lists and entry properties can be
 * stored in listModel, and getExpansionItem reads continue-watching inclusions from ListData that
 * is already loaded.
 */
package axis.android.sdk.client.content.listentry

import axis.android.sdk.client.account.AccountModel
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.base.network.ApiHandler
import axis.android.sdk.client.config.FeatureFlagManager
import axis.android.sdk.client.content.BaseContentActions
import axis.android.sdk.client.content.ParamsUtils
import axis.android.sdk.client.rx.AppTransformers
import axis.android.sdk.client.ui.pageentry.PageEntryProperties
import axis.android.sdk.common.rx.RxUtils
import axis.android.sdk.navigation.api.PageModel
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.ListData
import axis.android.sdk.service.model.SearchListsResults

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ListActions @Inject
/**
 * listModel is public, so callers can read what addItemList and addPageEntryProperties store in
 * it.
 */
internal constructor(apiHandler: ApiHandler,
                     sessionManager: SessionManager,
                     private val accountModel: AccountModel,
                     val listModel: ListModel,
                     private val pageModel: PageModel,
                     analyticsActions: AnalyticsActions,
                     private val featureFlagManager: FeatureFlagManager) : BaseContentActions(apiHandler, sessionManager, analyticsActions) {

    fun getItemList(listParams: ListParams): Single<ItemList> {
        // Relations are joined into one comma-separated argument. Order, orderBy and itemType are
        // passed as their toString forms, or as null when unset.
        val relations = ParamsUtils.toCsvParams(listParams.relations)
        return contentApi
                .getList(listParams.id,
                        listParams.page,
                        listParams.pageSize,
                        listParams.maxRating,
                        listParams.order?.toString(),
                        listParams.orderBy?.toString(),
                        listParams.param,
                        listParams.itemType?.toString(),
                        relations,
                        listParams.device,
                        accountModel.subscription,
                        accountModel.segmentationTags,
                        featureFlagManager.getEnabledAsApiParams(),
                        sessionManager.languageCode)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .doOnError { throwable -> onError(throwable, createAnalyticsUiModel()) }
                .singleOrError()
    }

    // Searches by listParams.searchTerm rather than by id and passes null for each argument that
    // ListParams does not supply here. Error reporting and the Single conversion work as in
    // getItemList.
    fun getSearchList(listParams: ListParams): Single<SearchListsResults> {
        return contentApi
                .getSearchList(listParams.searchTerm,
                        null,
                        listParams.page,
                        listParams.pageSize,
                        listParams.maxRating,
                        listParams.order?.toString(),
                        listParams.orderBy?.toString(),
                        null,
                        null,
                        null,
                        null,
                        listParams.device,
                        accountModel.subscription,
                        accountModel.segmentationTags,
                        featureFlagManager.getEnabledAsApiParams(),
                        sessionManager.languageCode)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .doOnError { throwable -> onError(throwable, createAnalyticsUiModel()) }
                .singleOrError()
    }

    // Fetches items related to the item whose id is listParams.id, with paging and max rating but
    // without ordering or relations.
    fun getItemRelatedList(listParams: ListParams): Single<ItemList> {
        return contentApi
                .getItemRelatedList(listParams.id,
                        listParams.page,
                        listParams.pageSize,
                        listParams.maxRating,
                        listParams.device,
                        accountModel.subscription,
                        accountModel.segmentationTags,
                        featureFlagManager.getEnabledAsApiParams(),
                        sessionManager.languageCode)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(AppTransformers.Observables.unWrapResponseWithErrorOnStream())
                .doOnError { throwable -> onError(throwable, createAnalyticsUiModel()) }
                .singleOrError()
    }

    // Reads from continue-watching data that is already loaded, with no network call. It returns
    // null if listData or its continueWatching is null, if itemInclusions has no entry for itemId,
    // or if the chosen part is null. For example, an inclusion that holds only an episode yields
    // that episode for EPISODE and null for SHOW.
    fun getExpansionItem(itemId: String, listData: ListData?, showItemType: ShowItemType): ItemSummary? {
        return listData?.continueWatching?.let { continueWatching ->
            val expansion = continueWatching.itemInclusions[itemId]
            when (showItemType) {
                ShowItemType.SHOW -> expansion?.show
                ShowItemType.EPISODE -> expansion?.episode
                ShowItemType.SEASON -> expansion?.season
            }
        }
    }

    // Stores a fetched list in listModel so that it can be read later.
    fun addItemList(itemList: ItemList) {
        listModel.addItemList(itemList)
    }

    // Stores the properties in listModel under the entry template name.
    fun addPageEntryProperties(pageEntryTemplate: String, properties: PageEntryProperties) {
        listModel.addEntryProperties(pageEntryTemplate, properties)
    }

    // This is built inside the error lambda, so the page route is the one current when the failure
    // happens, not when the request was made.
    private fun createAnalyticsUiModel(): AnalyticsUiModel {
        return AnalyticsUiModel().pageRoute(pageModel.pageRoute)
    }
}
