/*
 * Carries out profile operations by calling the remote profile API and keeping ProfileModel in
 * step with the results. Each request sends the enabled feature flags and the session language
 * code, applies RxUtils schedulers, and unwraps the response so that failures arrive as stream
 * errors. The result is then narrowed to a Single, or to a Completable when the body is not
 * needed. Calls that change state update ProfileModel only after the server answers. The
 * continue-watching and watched lists first consult per-page caches in ProfileModel, and
 * authorizeProfile needs a successful authorization before it fetches the profile.
 */
package axis.android.sdk.client.account.profile

import axis.android.sdk.client.account.AccountModel
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.account.TokenRequestUtils
import axis.android.sdk.client.account.auth.AuthActions
import axis.android.sdk.client.base.network.ApiHandler
import axis.android.sdk.client.config.FeatureFlagManager
import axis.android.sdk.client.content.ParamsUtils
import axis.android.sdk.client.content.itementry.ItemParams
import axis.android.sdk.client.content.listentry.ListOrderByType
import axis.android.sdk.client.content.listentry.ListParams
import axis.android.sdk.client.page.PageParams
import axis.android.sdk.client.rx.AppTransformers.Observables.unWrapResponseWithErrorOnStream
import axis.android.sdk.client.util.EnvironmentUtils
import axis.android.sdk.common.rx.RxUtils
import axis.android.sdk.service.api.ProfileApi
import axis.android.sdk.service.model.Bookmark
import axis.android.sdk.service.model.Follow
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.NextPlaybackItem
import axis.android.sdk.service.model.ProfileDetail
import axis.android.sdk.service.model.ProfileSummary
import axis.android.sdk.service.model.UserRating
import axis.android.sdk.service.model.Watched
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.DateTime
import javax.inject.Inject

/**
 * ProfileActions backed by ProfileApi, with ProfileModel as the shared local state that the
 * bookmark, follow, rating, profile and list-cache calls write to.
 */
class RocketProfileActions @Inject constructor(
    apiHandler: ApiHandler,
    private val sessionManager: SessionManager,
    private val profileModel: ProfileModel,
    private val accountModel: AccountModel,
    private val authActions: AuthActions,
    private val featureFlagManager: FeatureFlagManager
) : ProfileActions {

    /**
     * Built once per instance from apiHandler, so every call below reuses the same service object.
     */
    private val profileApi = apiHandler.createService(ProfileApi::class.java)

    /**
     * Only the local model cache is affected here; no request is sent.
     */
    override fun clear() {
        profileModel.clearCache()
    }

    /**
     * Local sign-out of the profile model only; the server is not contacted.
     */
    override fun handleSignOut() {
        profileModel.signOut()
    }

    /**
     * Builds a catalogue token from the optional pin and the profile id. Through flatMap,
     * getProfile runs only after authorization succeeds, so a failed authorization ends with an
     * error and the model is not updated.
     */
    override fun authorizeProfile(pin: String?, profileId: String): Single<ProfileDetail> {
        return authActions.authorizeProfile(TokenRequestUtils.getProfileCatalogueToken(pin, profileId))
                .flatMap { getProfile() }
    }

    /**
     * singleOrError fails the Single if the unwrapped stream emits nothing or more than one value.
     * doOnSuccess stores the profile in the model only when exactly one value arrives.
     */
    override fun getProfile(): Single<ProfileDetail> {
        return profileApi.getProfile(featureFlagManager.getEnabledAsApiParams(), sessionManager.languageCode)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(unWrapResponseWithErrorOnStream())
                .singleOrError()
                .doOnSuccess { profileModel.updateProfile(it) }
    }


    /**
     * Uses the same token as authorizeProfile but only checks the pin; no profile is fetched and
     * the model is left untouched.
     */
    override fun validatePin(pin: String, profileId: String): Completable {
        return authActions.authorizeProfilePin(TokenRequestUtils.getProfileCatalogueToken(pin, profileId))
    }

    override fun getBookmarkIds(): Single<Map<String, DateTime>> {
        return Single.error(NotImplementedError())
    }

    /**
     * order and itemType go to the API as null when unset. The list is neither cached nor written
     * to the model.
     */
    override fun getBookmarksList(listParams: ListParams): Single<ItemList> {
        return profileApi.getBookmarkList(
                listParams.page,
                listParams.pageSize,
                listParams.order?.toString(),
                listParams.itemType?.toString(),
                listParams.device,
                accountModel.subscription,
                accountModel.segmentationTags,
                featureFlagManager.getEnabledAsApiParams(),
                sessionManager.languageCode)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(unWrapResponseWithErrorOnStream())
                .singleOrError()
    }

    /**
     * doOnNext stores the returned bookmark in the model as soon as the server answers, before the
     * stream is narrowed to a Single.
     */
    override fun addBookmark(itemId: String): Single<Bookmark> {
        return profileApi.bookmarkItem(itemId, featureFlagManager.getEnabledAsApiParams(),
                sessionManager.languageCode)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(unWrapResponseWithErrorOnStream())
                .doOnNext { profileModel.addBookmark(it) }
                .singleOrError()
    }

    /**
     * The response body is dropped, and the model removal runs only on completion, so a failed
     * delete leaves the local bookmark in place.
     */
    override fun removeBookmark(itemId: String): Completable {
        return profileApi.deleteItemBookmark(itemId, featureFlagManager.getEnabledAsApiParams(),
                sessionManager.languageCode)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(unWrapResponseWithErrorOnStream())
                .ignoreElements()
                .doOnComplete { profileModel.removeBookmark(itemId) }
    }

    /**
     * The page cache lookup drives the request: flatMap runs the API call for each value the cache
     * observable emits, without inspecting that value. Each fetched page is then written back to
     * the cache under the same page number. If the cache emits nothing, no request is made and
     * singleOrError fails with NoSuchElementException.
     */
    override fun getContinueWatchingList(listParams: ListParams): Single<ItemList> {
        return profileModel.getContinueWatchingPageCache(listParams.page).flatMap {
            // showItemType is always converted to a string, and includeListData is joined into a
            // comma-separated parameter.
            profileApi.getContinueWatchingList(
                    accountModel.subscription,
                    listParams.showItemType.toString(),
                    ParamsUtils.toCsvParams(listParams.includeListData),
                    listParams.page,
                    listParams.pageSize,
                    listParams.maxRating,
                    listParams.device,
                    accountModel.segmentationTags,
                    featureFlagManager.getEnabledAsApiParams(),
                    sessionManager.languageCode)
                    .compose(RxUtils.Observables.setSchedulers())
                    .compose(unWrapResponseWithErrorOnStream())
                    .doOnNext { profileModel.updateContinueWatchingPageCache(listParams.page, it) }

        }.singleOrError()
    }

    /**
     * The cache is checked before the network. The cached value is tested with isEmpty and read
     * with get. For example, the first call for page 2 fetches the page and caches it, and a
     * second call for page 2 returns the cached list without a request.
     */
    override fun getWatchedList(listParams: ListParams): Single<ItemList> {
        return profileModel.getWatchedPageCache(listParams.page).flatMap {
            if (it.isEmpty()) {
                // On a cache miss, orderBy falls back to DATE_MODIFIED when unset, and the fetched
                // page is stored for later calls.
                profileApi.getWatchedList(
                        listParams.page,
                        listParams.pageSize,
                        listParams.completed,
                        listParams.order?.toString(),
                        listParams.orderBy?.toString() ?: ListOrderByType.DATE_MODIFIED.toString(),
                        listParams.itemType?.toString(),
                        listParams.device,
                        accountModel.subscription,
                        accountModel.segmentationTags,
                        featureFlagManager.getEnabledAsApiParams(),
                        sessionManager.languageCode)
                        .compose(RxUtils.Observables.setSchedulers())
                        .compose(unWrapResponseWithErrorOnStream())
                        .doOnNext { profileModel.updateWatchedPageCache(listParams.page, it) }
            } else {
                // Wrapping the cached list keeps both branches the same Observable type that
                // flatMap requires.
                Observable.just(it.get())
            }
        }.singleOrError()
    }


    /**
     * Returns the server's map of watched entries directly; nothing is cached or written to the
     * model.
     */
    override fun getWatchedStatus(): Single<Map<String, Watched>> {
        return profileApi.getWatched(featureFlagManager.getEnabledAsApiParams(), sessionManager.languageCode)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(unWrapResponseWithErrorOnStream())
                .singleOrError()
    }

    override fun getItemWatchedStatus(itemId: String): Single<Watched> {
        return profileApi.getItemWatchedStatus(itemId, featureFlagManager.getEnabledAsApiParams(),
                sessionManager.languageCode)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(unWrapResponseWithErrorOnStream())
                .singleOrError()
    }

    /**
     * positionSeconds is passed through unchanged. Unlike bookmarks and follows, the returned
     * Watched is not stored in the model.
     */
    override fun setItemWatchedStatus(itemId: String, positionSeconds: Int): Single<Watched> {
        return profileApi.setItemWatchedStatus(itemId, positionSeconds, featureFlagManager.getEnabledAsApiParams(),
                sessionManager.languageCode)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(unWrapResponseWithErrorOnStream())
                .singleOrError()
    }


    override fun getRatingIds(): Single<Map<String, Int>> {
        return Single.error(NotImplementedError())
    }

    /**
     * Same parameters as the bookmark list, plus orderBy, which has no default here and may be
     * sent as null.
     */
    override fun getRatingsList(listParams: ListParams): Single<ItemList> {
        return profileApi.getRatingsList(
                listParams.page,
                listParams.pageSize,
                listParams.order?.toString(),
                listParams.orderBy?.toString(),
                listParams.itemType?.toString(),
                listParams.device,
                accountModel.subscription,
                accountModel.segmentationTags,
                featureFlagManager.getEnabledAsApiParams(),
                sessionManager.languageCode)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(unWrapResponseWithErrorOnStream())
                .singleOrError()
    }

    /**
     * The returned rating is written to the model with setRating before narrowing to a Single, so
     * later reads of the model see it.
     */
    override fun rateItem(itemId: String, rating: Int): Single<UserRating> {
        return profileApi.rateItem(itemId, rating, featureFlagManager.getEnabledAsApiParams(),
                sessionManager.languageCode)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(unWrapResponseWithErrorOnStream())
                .doOnNext { profileModel.setRating(it) }
                .singleOrError()
    }

    /**
     * itemParams.id names the item whose next playback entry is requested; expandType is optional
     * and sent as null when absent.
     */
    override fun getNextPlaybackItem(itemParams: ItemParams): Single<NextPlaybackItem> {
        return profileApi.getNextPlaybackItem(itemParams.id,
                accountModel.subscription,
                itemParams.maxRating,
                itemParams.expandType?.toString(),
                itemParams.device,
                accountModel.segmentationTags,
                featureFlagManager.getEnabledAsApiParams(),
                sessionManager.languageCode)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(unWrapResponseWithErrorOnStream())
                .singleOrError()
    }

    override fun getFollowIds(): Single<Map<String, DateTime>> {
        return Single.error(NotImplementedError())
    }

    /**
     * The returned Follow is added to the model once the server responds.
     */
    override fun follow(itemId: String): Single<Follow> {
        return profileApi.followItem(itemId, featureFlagManager.getEnabledAsApiParams(),
                sessionManager.languageCode)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(unWrapResponseWithErrorOnStream())
                .doOnNext { profileModel.addFollow(it) }
                .singleOrError()
    }

    /**
     * The model entry is removed only after the request completes; on error the follow stays
     * recorded locally.
     */
    override fun unfollow(itemId: String): Completable {
        return profileApi.unfollowItem(itemId, featureFlagManager.getEnabledAsApiParams(),
                sessionManager.languageCode)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(unWrapResponseWithErrorOnStream())
                .ignoreElements()
                .doOnComplete { profileModel.removeFollow(itemId) }
    }

    /**
     * The device value comes from EnvironmentUtils.deviceType() rather than from
     * listParams.device, which differs from the other list calls.
     */
    override fun getFollowingList(listParams: ListParams): Single<ItemList> {
        return profileApi.getFollowList(
                listParams.page,
                listParams.pageSize,
                listParams.order?.toString(),
                listParams.itemType?.toString(),
                EnvironmentUtils.deviceType(),
                accountModel.subscription,
                accountModel.segmentationTags,
                featureFlagManager.getEnabledAsApiParams(),
                sessionManager.languageCode)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(unWrapResponseWithErrorOnStream())
                .singleOrError()
    }

    /**
     * Hands out the same instance this class writes to, so callers see every cache update made
     * here.
     */
    override fun getProfileModel(): ProfileModel {
        return profileModel
    }

    /**
     * Fetches several lists in one request: ids are joined into one comma-separated parameter, and
     * listPageSize applies to each list. order, orderBy and itemType are sent as null.
     */
    override fun getProfileLists(listParams: PageParams, ids: List<String>): Single<List<ItemList>> {
        return profileApi.getProfileLists(
                ParamsUtils.toCsvParams(ids),
                listParams.listPageSize,
                listParams.maxRating,
                null,
                null,
                null,
                listParams.device,
                accountModel.subscription,
                accountModel.segmentationTags,
                featureFlagManager.getEnabledAsApiParams(),
                sessionManager.languageCode)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(unWrapResponseWithErrorOnStream())
                .singleOrError()
    }

    /**
     * Single-list form of the same endpoint. An id that is present becomes a one-element list, and
     * map keeps only the first returned list. If the response list is empty, the index access
     * throws inside map and the Single fails with that error.
     */
    override fun getProfileLists(listParams: ListParams): Single<ItemList> {
        return profileApi.getProfileLists(
                ParamsUtils.toCsvParams(listParams.id?.let { listOf(it) }),
                listParams.pageSize,
                listParams.maxRating,
                listParams.order?.toString(),
                listParams.orderBy?.toString(),
                listParams.itemType?.toString(),
                listParams.device,
                accountModel.subscription,
                accountModel.segmentationTags,
                featureFlagManager.getEnabledAsApiParams(),
                sessionManager.languageCode)
                .compose(RxUtils.Observables.setSchedulers())
                .compose(unWrapResponseWithErrorOnStream())
                .map { it[0] }
                .singleOrError()
    }

    companion object {

        @JvmStatic
        fun convertToProfileSummary(profileDetail: ProfileDetail): ProfileSummary {
            return ProfileSummary()
                    .id(profileDetail.id)
                    .name(profileDetail.name)
                    .pinEnabled(profileDetail.pinEnabled)
                    .purchaseEnabled(profileDetail.purchaseEnabled)
                    .color(profileDetail.color)
                    .segments(profileDetail.segments)
                    .isActive(profileDetail.isActive)
                    .marketingEnabled(profileDetail.marketingEnabled)
                    .maxRatingContentFilter(profileDetail.maxRatingContentFilter)
                    .minRatingPlaybackGuard(profileDetail.minRatingPlaybackGuard)
                    .languageCode(profileDetail.languageCode)
        }
    }
}
