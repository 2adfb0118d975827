/*
 * Implements the profile actions against remote profile, bookmark, watched, rating, follow and
 * continue-watching services, turning each service handler into an RxJava Single or Completable
 * with shared scheduler settings. Responses are serialized to JSON and parsed again into the app's
 * service model types. Reads of id maps and successful writes update the shared ProfileModel so
 * cached profile state follows the server. Switching profile runs the IAM switch first, then
 * getProfileList picks the profile and refreshes bookmark, rating, follow and watched ids in
 * sequence before emitting it. Request models read subscription, segment tags, language and
 * enabled feature flags when each method is called.
 */
package axis.android.sdk.client.account.profile

import axis.android.sdk.client.account.AccountModel
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.base.exception.NightwatchApiException
import axis.android.sdk.client.config.FeatureFlagManager
import axis.android.sdk.client.content.ParamsUtils
import axis.android.sdk.client.content.itementry.ItemParams
import axis.android.sdk.client.content.listentry.ListOrderByType
import axis.android.sdk.client.content.listentry.ListParams
import axis.android.sdk.client.page.PageParams
import axis.android.sdk.client.rx.RxWrapper
import axis.android.sdk.client.scaleidentity.account.toProfileDetail
import axis.android.sdk.client.util.JsonParseUtil
import axis.android.sdk.common.rx.RxUtils
import axis.android.sdk.service.model.Bookmark
import axis.android.sdk.service.model.Follow
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.NextPlaybackItem
import axis.android.sdk.service.model.ProfileDetail
import axis.android.sdk.service.model.UserRating
import axis.android.sdk.service.model.Watched

import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.scale.ScaleIAMService
import com.renrovo.android.iam.scale.api.ScaleIAMServiceApi
import com.renrovo.android.nightwatch.NightwatchApiService
import com.renrovo.android.nightwatch.models.BookmarkItemRequestModel
import com.renrovo.android.nightwatch.models.BookmarkListRequestModel
import com.renrovo.android.nightwatch.models.ContinueWatchingItemRequestModel
import com.renrovo.android.nightwatch.models.ContinueWatchingListRequestModel
import com.renrovo.android.nightwatch.models.FollowItemRequestModel
import com.renrovo.android.nightwatch.models.FollowListRequestModel
import com.renrovo.android.nightwatch.models.RatingListRequestModel
import com.renrovo.android.nightwatch.models.RatingRequestModel
import com.renrovo.android.nightwatch.models.WatchedItemRequestModel
import com.renrovo.android.nightwatch.models.WatchedListRequestModel
import com.renrovo.android.nightwatch.service.bookmark.NwBookmarkServiceProvider
import com.renrovo.android.nightwatch.service.continuewatching.NwContinueWatchingServiceProvider
import com.renrovo.android.nightwatch.service.follows.NwFollowsServiceProvider
import com.renrovo.android.nightwatch.service.ratings.NwRatingServiceProvider
import com.renrovo.android.nightwatch.service.watched.NwWatchedServiceProvider
import com.google.gson.reflect.TypeToken

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import org.joda.time.DateTime

/**
 * The two service parameters are not kept; they are used only to fill the provider fields below,
 * while the models and managers are stored for building requests and updating cached state.
 */
class ScaleProfileActions @Inject constructor(
    nightwatchApiService: NightwatchApiService,
    scaleIAMService: ScaleIAMService,
    private val profileModel: ProfileModel,
    private val accountModel: AccountModel,
    private val sessionManager: SessionManager,
    private val featureFlagManager: FeatureFlagManager
) : ProfileActions {

    /**
     * Providers are read once at construction, so every later call on this instance goes through
     * these same provider objects.
     */
    private val bookmarkService: NwBookmarkServiceProvider = nightwatchApiService.bookmarksService
    private val watchedService: NwWatchedServiceProvider = nightwatchApiService.watchedService
    private val ratingService: NwRatingServiceProvider = nightwatchApiService.ratingsService
    private val followService: NwFollowsServiceProvider = nightwatchApiService.followsService
    private val continueWatchService: NwContinueWatchingServiceProvider = nightwatchApiService.continueWatchingService
    private val scaleIamServiceApi: ScaleIAMServiceApi = scaleIAMService.services

    /**
     * The pin is passed through as given, null included. The profile list is loaded only after the
     * switch succeeds; a failed switch ends the Single with that error and skips the refresh.
     */
    override fun authorizeProfile(pin: String?, profileId: String): Single<ProfileDetail> = RxWrapper
        .toRxSingle(
            scaleIamServiceApi.getSwitchProfileHandler(profileId, pin)
        ).compose(RxUtils.Singles.setSchedulers())
        .flatMap { getProfileList(profileId) }

    /**
     * With no id, getProfileList selects the profile flagged primary, not whichever profile was
     * last switched to.
     */
    override fun getProfile(): Single<ProfileDetail> = getProfileList()

    /**
     * Like the other overload and validatePin, this emits NotImplementedError on subscribe and
     * makes no request.
     */
    override fun getProfileLists(listParams: PageParams, ids: List<String>): Single<List<ItemList>> = Single.error(NotImplementedError())

    override fun getProfileLists(listParams: ListParams): Single<ItemList> = Single.error(NotImplementedError())

    override fun validatePin(pin: String, profileId: String): Completable = Completable.error(NotImplementedError())

    override fun getBookmarkIds(): Single<Map<String, DateTime>> = RxWrapper.toRxSingle(
        bookmarkService.getBookmarkGetIDsHandler()
    ).compose(RxUtils.Singles.setSchedulers())
        .map {
            // A TypeToken is needed because the generic map type is erased at runtime; the cast is
            // unchecked, so the map holds whatever the parser produced for the JSON.
            val map = JsonParseUtil.fromJson(
                it.toJson(),
                object : TypeToken<MutableMap<String, DateTime>>() {}.type
            ) as Map<String, DateTime>
            // With no loaded profile the map is still emitted but nothing is cached.
            profileModel.profile?.bookmarked(map)
            map
        }

    /**
     * Arguments are positional, so their order must match the request model's constructor; order
     * and item type go as enum names, and the tenth slot is always null.
     */
    override fun getBookmarksList(listParams: ListParams): Single<ItemList> = RxWrapper.toRxSingle(
        bookmarkService.getBookmarkGetListHandler(
            BookmarkListRequestModel(
                listParams.page,
                listParams.pageSize,
                listParams.order?.name,
                listParams.itemType?.name,
                listParams.maxRating,
                accountModel.subscription,
                listParams.device,
                accountModel.segmentationTags.params.toTypedArray(),
                sessionManager.languageCode,
                null,
                featureFlagManager.getEnabledAsApiParams().params.toTypedArray()
            )
        )
    ).compose(RxUtils.Singles.setSchedulers())
        .map { JsonParseUtil.fromJson(it.toJson(), ItemList::class.java) }

    /**
     * The handler yields a Boolean; onBookmarkAdded throws on false, which turns a rejected add
     * into an error from the Single.
     */
    override fun addBookmark(itemId: String): Single<Bookmark> = RxWrapper.toRxSingle(
        bookmarkService.getPutBookmarkHandler(
            BookmarkItemRequestModel(
                itemId = itemId
            )
        )
    ).compose(RxUtils.Singles.setSchedulers())
        .map { onBookmarkAdded(itemId, it) }

    /**
     * The cached bookmark is dropped only after the server call completes, so a failed delete
     * leaves local state unchanged.
     */
    override fun removeBookmark(itemId: String): Completable = RxWrapper.toRxCompletable(
        bookmarkService.getDeleteBookmarkHandler(
            BookmarkItemRequestModel(
                itemId = itemId
            )
        )
    ).compose(RxUtils.Completables.setSchedulers())
        .doOnComplete { profileModel.removeBookmark(itemId) }

    /**
     * Included list data is turned into CSV params and then an array; when the conversion yields
     * null an empty array is sent instead of omitting the field.
     */
    override fun getContinueWatchingList(listParams: ListParams): Single<ItemList> = RxWrapper.toRxSingle(
        continueWatchService.getContinueWatchingListGetHandler(
            ContinueWatchingListRequestModel(
                include = ParamsUtils.toCsvParams(listParams.includeListData)?.params?.toTypedArray()
                    ?: emptyArray<String>(),
                page = listParams.page,
                pageSize = listParams.pageSize,
                showItemType = listParams.showItemType.toString(),
                maxRating = listParams.maxRating,
                sub = accountModel.subscription,
                device = listParams.device,
                segments = accountModel.segmentationTags.params.toTypedArray(),
                lang = sessionManager.languageCode,
                ff = featureFlagManager.getEnabledAsApiParams().params.toTypedArray()
            )
        )
    ).compose(RxUtils.Singles.setSchedulers())
        .map { JsonParseUtil.fromJson(it.toJson(), ItemList::class.java) }

    /**
     * When no order-by is set the request asks for DATE_MODIFIED, so the field is never null here,
     * unlike order and item type.
     */
    override fun getWatchedList(listParams: ListParams): Single<ItemList> = RxWrapper.toRxSingle(
        watchedService.getWatchedListGetHandler(
            WatchedListRequestModel(
                page = listParams.page,
                pageSize = listParams.pageSize,
                orderBy = listParams.orderBy?.toString() ?: ListOrderByType.DATE_MODIFIED.toString(),
                completed = listParams.completed,
                order = listParams.order?.toString(),
                itemType = listParams.itemType?.toString(),
                device = listParams.device,
                sub = accountModel.subscription,
                segments = accountModel.segmentationTags.params.toTypedArray(),
                lang = sessionManager.languageCode,
                ff = featureFlagManager.getEnabledAsApiParams().params.toTypedArray()
            )
        )
    ).compose(RxUtils.Singles.setSchedulers())
        .map { JsonParseUtil.fromJson(it.toJson(), ItemList::class.java) }

    /**
     * Unlike the bookmark, rating and follow maps, watched state is handed to profileModel itself
     * rather than through its nullable profile.
     */
    override fun getWatchedStatus(): Single<Map<String, Watched>> = RxWrapper.toRxSingle(
        watchedService.getWatchedIDsGetHandler()
    ).compose(RxUtils.Singles.setSchedulers())
        .map {
            val map = JsonParseUtil.fromJson(
                it.toJson(),
                object : TypeToken<Map<String, Watched>>() {}.type
            ) as Map<String, Watched>
            profileModel.setWatched(map)
            map
        }

    /**
     * The result is only parsed and returned; no cached state is touched.
     */
    override fun getItemWatchedStatus(itemId: String): Single<Watched> = RxWrapper.toRxSingle(
        watchedService.getWatchedGetHandler(
            WatchedItemRequestModel(
                itemId = itemId
            )
        )
    ).compose(RxUtils.Singles.setSchedulers())
        .map { JsonParseUtil.fromJson(it.toJson(), Watched::class.java) }

    /**
     * Position is in seconds and is echoed back locally rather than read from the response, which
     * only reports success.
     */
    override fun setItemWatchedStatus(itemId: String, positionSeconds: Int): Single<Watched> = RxWrapper.toRxSingle(
        watchedService.getWatchedPutHandler(
            WatchedItemRequestModel(
                itemId = itemId,
                position = positionSeconds
            )
        )
    ).compose(RxUtils.Singles.setSchedulers())
        .map { onWatchedSuccess(itemId, positionSeconds, it) }

    /**
     * Ratings arrive as item id to integer rating, e.g. {"123": 4}, and replace what the loaded
     * profile holds through rated.
     */
    override fun getRatingIds(): Single<Map<String, Int>> = RxWrapper.toRxSingle(
        ratingService.getRatingIDsGetHandler()
    ).compose(RxUtils.Singles.setSchedulers())
        .map {
            val map = JsonParseUtil.fromJson(
                it.toJson(),
                object : TypeToken<Map<String, Int>>() {}.type
            ) as Map<String, Int>
            profileModel.profile?.rated(map)
            map
        }

    /**
     * Unlike the other list requests, this one sends no language code and no feature flags.
     */
    override fun getRatingsList(listParams: ListParams): Single<ItemList> = RxWrapper.toRxSingle(
        ratingService.getRatingListGetHandler(
            RatingListRequestModel(
                page = listParams.page,
                pageSize = listParams.pageSize,
                order = listParams.order?.toString(),
                orderBy = listParams.orderBy?.toString(),
                itemType = listParams.itemType?.toString(),
                sub = accountModel.subscription,
                device = listParams.device,
                segments = accountModel.segmentationTags.params.toTypedArray()
            )
        )
    ).compose(RxUtils.Singles.setSchedulers())
        .map { JsonParseUtil.fromJson(it.toJson(), ItemList::class.java) }

    /**
     * The rating value stored locally is the one sent, not one read back, because the service
     * answers only with a success flag.
     */
    override fun rateItem(itemId: String, rating: Int): Single<UserRating> = RxWrapper.toRxSingle(
        ratingService.getRatingPutHandler(
            RatingRequestModel(
                itemId = itemId,
                rating = rating
            )
        )
    ).compose(RxUtils.Singles.setSchedulers())
        .map { onRateSuccess(itemId, rating, it) }

    /**
     * The id is dereferenced with !! while the request is built, so a null id throws from this
     * method before any Single exists. The fifth positional argument is always null.
     */
    override fun getNextPlaybackItem(itemParams: ItemParams): Single<NextPlaybackItem> = RxWrapper.toRxSingle(
        continueWatchService.getContinueWatchingNextItemGetHandler(
            ContinueWatchingItemRequestModel(
                itemParams.expandType?.toString(),
                itemParams.id!!,
                itemParams.maxRating,
                accountModel.subscription,
                null,
                accountModel.segmentationTags.params.toTypedArray(),
                sessionManager.languageCode,
                ff = featureFlagManager.getEnabledAsApiParams().params.toTypedArray()
            )
        )
    ).compose(RxUtils.Singles.setSchedulers())
        .map { JsonParseUtil.fromJson(it.toJson(), NextPlaybackItem::class.java) }

    /**
     * Same parse-then-cache pattern as getBookmarkIds, with follow dates keyed by item id.
     */
    override fun getFollowIds(): Single<Map<String, DateTime>> = RxWrapper.toRxSingle(
        followService.getFollowIDsGetHandler()
    ).compose(RxUtils.Singles.setSchedulers())
        .map {
            val map = JsonParseUtil.fromJson(
                it.toJson(),
                object : TypeToken<MutableMap<String, DateTime>>() {}.type
            ) as Map<String, DateTime>
            profileModel.profile?.followed(map)
            map
        }

    /**
     * A false response from the service fails the Single inside onFollowSuccess, so
     * profileModel.addFollow runs only after a confirmed follow.
     */
    override fun follow(itemId: String): Single<Follow> = RxWrapper.toRxSingle(
        followService.getFollowItemPutHandler(
            FollowItemRequestModel(
                itemId = itemId
            )
        )
    ).compose(RxUtils.Singles.setSchedulers())
        .map { onFollowSuccess(itemId, it) }

    /**
     * Local removal waits for completion, so an error keeps the follow in the cache.
     */
    override fun unfollow(itemId: String): Completable = RxWrapper.toRxCompletable(
        followService.getFollowItemDeleteHandler(
            FollowItemRequestModel(
                itemId = itemId
            )
        )
    ).compose(RxUtils.Completables.setSchedulers())
        .doOnComplete { profileModel.removeFollow(itemId) }

    /**
     * Built like the bookmark list request but with named arguments and without a max rating or
     * device-independent extras.
     */
    override fun getFollowingList(listParams: ListParams): Single<ItemList> = RxWrapper.toRxSingle(
        followService.getFollowListGetHandler(
            FollowListRequestModel(
                page = listParams.page,
                pageSize = listParams.pageSize,
                order = listParams.order?.toString(),
                itemType = listParams.itemType?.toString(),
                sub = accountModel.subscription,
                device = listParams.device,
                segments = accountModel.segmentationTags.params.toTypedArray(),
                lang = sessionManager.languageCode,
                ff = featureFlagManager.getEnabledAsApiParams().params.toTypedArray()
            )
        )
    ).compose(RxUtils.Singles.setSchedulers())
        .map { JsonParseUtil.fromJson(it.toJson(), ItemList::class.java) }

    override fun getProfileModel() = profileModel

    /**
     * Sign-out only resets profileModel; no server call is made here.
     */
    override fun handleSignOut() {
        profileModel.signOut()
    }

    override fun clear() {
        profileModel.clearCache()
    }

    // Selects the given profile (or the primary one when no id is given), then refreshes
    // bookmarks, ratings, follows and watched state before returning the current profile.
    fun getProfileList(profileId: String? = null): Single<ProfileDetail> = RxWrapper.toRxSingle(
        scaleIamServiceApi.getProfileListHandler()
    ).compose(RxUtils.Singles.setSchedulers())
        .map { profileModel ->
            accountModel.account?.profiles = profileModel.map { it.toProfileDetail() }
            // The lambda parameter shadows the field, hence this.profileModel below. Account
            // profiles are replaced before selection, so they are updated even if selection then
            // fails; with no account they are not stored.
            if (profileId != null)
                // first throws NoSuchElementException when no profile has this id, failing the
                // Single and skipping all the refresh steps after it.
                this.profileModel.updateProfile(profileModel.first { it.profileId ==  profileId}.toProfileDetail())
            else {
                // Comparing to true handles a nullable flag; a list with no primary profile fails
                // the same way as an unknown id. Each flatMap below starts only after the previous
                // one succeeds, and their results are discarded because only their cache updates
                // matter.
                this.profileModel.updateProfile(profileModel.first { it.isPrimary == true}.toProfileDetail())
            }
        }.flatMap { getBookmarkIds() }
        .flatMap { getRatingIds() }
        .flatMap { getFollowIds() }
        .flatMap { getWatchedStatus() }
        .map { profileModel.profile }

    /**
     * Runs inside map, so the exception here reaches subscribers as an onError rather than
     * crashing the caller.
     */
    private fun onBookmarkAdded(itemId: String, isBookmarked: Boolean): Bookmark {
        if (!isBookmarked) {
            throw NightwatchApiException("Bookmark failed")
        }

        val bookmark = Bookmark()
        bookmark.itemId = itemId
        // The creation date is the device clock at the time the response arrives, not a server
        // timestamp.
        bookmark.creationDate = DateTime.now()

        // The new bookmark is cached immediately so bookmark checks reflect it without a fresh
        // getBookmarkIds call.
        profileModel.addBookmark(bookmark)

        return bookmark
    }

    /**
     * Unlike the other success handlers, this one updates no cached state; callers needing fresh
     * watched state must call getWatchedStatus.
     */
    private fun onWatchedSuccess(itemId: String, positionSeconds: Int, success: Boolean): Watched {
        if (!success)
            throw NightwatchApiException("Set Watch failed")

        val watched = Watched()
        watched.itemId(itemId)
        watched.position(positionSeconds)
        return watched
    }

    /**
     * Throwing on a false flag gives the same error path as the other write handlers.
     */
    private fun onRateSuccess(itemId: String, rating: Int, success: Boolean): UserRating {
        if (!success)
            throw NightwatchApiException("Bookmark failed")

        val userRating = UserRating()
        userRating.itemId = itemId
        userRating.rating = rating

        // Caching the rating here lets readers of profileModel see the new value before the next
        // getRatingIds refresh.
        profileModel.setRating(userRating)

        return userRating
    }

    /**
     * Mirrors onBookmarkAdded: reject on false, stamp the device time, cache, then return the
     * built model.
     */
    private fun onFollowSuccess(itemId: String, isSuccess: Boolean): Follow {
        if (!isSuccess) {
            throw NightwatchApiException("Set Follow failed")
        }

        val follow = Follow()
        follow.itemId = itemId
        follow.creationDate = DateTime.now()

        // The follow is added locally only after the server confirmed it, keeping cache and server
        // in step on success.
        profileModel.addFollow(follow)

        return follow
    }
}
