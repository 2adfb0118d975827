/*
 * Keeps the current profile and account device data in memory as one shared instance, and lets
 * callers read and edit the profile's bookmark, rating, watched and follow maps in place. Most
 * edits send an Action on updateAction so subscribers can refresh. With no profile loaded, the
 * bookmark, rating and follow edits do nothing and send nothing. Two per-page ItemList caches are
 * kept next to the profile and are emptied whenever the watched data changes or the profile is
 * replaced or cleared.
 */
package axis.android.sdk.client.account.profile

import androidx.collection.SparseArrayCompat

import axis.android.sdk.common.objects.Optional
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.service.model.AccountDevices
import axis.android.sdk.service.model.Bookmark
import axis.android.sdk.service.model.Follow
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ProfileDetail
import axis.android.sdk.service.model.UserRating
import axis.android.sdk.service.model.Watched

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

import org.joda.time.DateTime

@Singleton
class ProfileModel @Inject constructor() {

    /**
     * The synchronized accessors guard only reads and writes of this reference, not the maps
     * inside the profile.
     */
    @get:Synchronized @set:Synchronized
    var profile: ProfileDetail? = null
    private var accountDevices: AccountDevices? = null

    /**
     * A PublishRelay never terminates, and subscribers get only the actions sent after they
     * subscribe.
     */
    val updateAction = PublishRelay.create<Action>()

    /**
     * Both caches are keyed by page number and are emptied together by inValidateCwCache.
     */
    private val continueWatchingPageCache = SparseArrayCompat<ItemList>()
    private val watchedPageCache = SparseArrayCompat<ItemList>()

    fun getProfileName(): String? {
        return profile?.let { StringUtils.toTitleCase(it.name, true) }
    }

    fun getProfileColor(): String? {
        return profile?.color
    }

    fun getProfileId(): String? {
        return profile?.id
    }

    fun isCurrentLoggedInProfile(id: String): Boolean {
        return profile?.id == id
    }

    /**
     * The cache is cleared before the new profile is assigned, so page caches and accountDevices
     * from the previous profile are dropped.
     */
    fun updateProfile(profileDetail: ProfileDetail) {
        clearCache()
        profile = profileDetail
        updateAction.accept(Action.CURRENT_PROFILE_UPDATED)
    }

    /**
     * Leaves profile null, so later bookmark, rating and follow edits become no-ops until
     * updateProfile is called.
     */
    fun signOut() {
        clearCache()
        updateAction.accept(Action.SIGN_OUT)
    }

    fun clearCache() {
        profile = null
        accountDevices = null
        inValidateCwCache()
    }

    fun getSegments(): List<String> = profile?.segments ?: emptyList()

    fun getBookmarked(): MutableMap<String, DateTime>? = profile?.bookmarked

    fun isBookmarked(itemId: String): Boolean =
            getBookmarked()?.containsKey(itemId) ?: false

    /**
     * An existing entry for the same itemId is overwritten with the new creationDate.
     */
    fun addBookmark(bookmark: Bookmark) {
        getBookmarked()?.let {
            it[bookmark.itemId] = bookmark.creationDate
            updateAction.accept(Action.BOOKMARK_ADD)
        }
    }

    fun removeBookmark(bookmarkId: String) {
        getBookmarked()?.let {
            it.remove(bookmarkId)
            updateAction.accept(Action.BOOKMARK_REMOVE)
        }
    }

    private fun getRated(): MutableMap<String, Int>? = profile?.rated

    /**
     * Returns 0 both for an item that has no rating and when no profile is loaded.
     */
    fun getRating(itemId: String): Int = getRated()?.get(itemId) ?: 0

    fun setRating(userRating: UserRating) {
        getRated()?.let {
            it[userRating.itemId] = userRating.rating
            updateAction.accept(Action.RATED)
        }
    }

    fun getWatched(): MutableMap<String, Watched>? = profile?.watched

    /**
     * Returns 0 when there is no profile or no watched entry for the item.
     */
    fun getResumePoint(itemId: String): Int = getWatched()?.get(itemId)?.position ?: 0

    /**
     * Unlike addWatched, this sends no action and leaves the page caches intact; both branches end
     * with watchedItem stored under its itemId.
     */
    fun addOrReplaceResumePoint(watchedItem: Watched) {
        getWatched()?.let {
            if (it.containsKey(watchedItem.itemId)) {
                it.replace(watchedItem.itemId, watchedItem)
            } else {
                it[watchedItem.itemId] = watchedItem
            }
        }
    }

    /**
     * The caches are cleared and an action is sent even when no profile is loaded; isTrailer only
     * chooses WATCHED_TRAILER over WATCHED.
     */
    fun addWatched(watchedItem: Watched, isTrailer: Boolean) {
        getWatched()?.let {
            it[watchedItem.itemId] = watchedItem
        }

        inValidateCwCache()
        updateAction.accept(if (isTrailer) Action.WATCHED_TRAILER else Action.WATCHED)
    }

    /**
     * Replaces the whole map reference rather than merging, and still emits when profile is null.
     */
    fun setWatched(watchedMap: Map<String, Watched>) {
        profile?.watched = watchedMap
        inValidateCwCache()
        updateAction.accept(Action.WATCHED_LIST_UPDATED)
    }

    fun getWatchedForItem(itemId: String): Watched? = getWatched()?.get(itemId)

    /**
     * The page is looked up when this method is called, not on subscription; the Optional wraps
     * null for a page that was never cached or has been invalidated.
     */
    fun getContinueWatchingPageCache(page: Int): Observable<Optional<ItemList>> {
        return Observable.just(Optional(continueWatchingPageCache.get(page)))
    }

    fun updateContinueWatchingPageCache(page: Int, continueWatchingCache: ItemList) {
        continueWatchingPageCache.put(page, continueWatchingCache)
    }

    fun getWatchedPageCache(page: Int): Observable<Optional<ItemList>> =
            Observable.just(Optional(watchedPageCache.get(page)))

    fun updateWatchedPageCache(page: Int, watchedPageCacheItem: ItemList) {
        watchedPageCache.put(page, watchedPageCacheItem)
    }

    private fun inValidateCwCache() {
        continueWatchingPageCache.clear()
        watchedPageCache.clear()
    }

    private fun getFollowed(): MutableMap<String, DateTime>? = profile?.followed

    fun isFollowed(itemId: String): Boolean = getFollowed()?.containsKey(itemId) ?: false

    fun addFollow(follow: Follow) {
        val followed = getFollowed()
        if (followed != null) {
            followed[follow.itemId] = follow.creationDate
            updateAction.accept(Action.FOLLOW)
        }
    }

    fun removeFollow(followId: String) {
        getFollowed()?.let {
            it.remove(followId)
            updateAction.accept(Action.UNFOLLOW)
        }
    }

    enum class Action {
        BOOKMARK_ADD,
        BOOKMARK_REMOVE,
        RATED,
        CURRENT_PROFILE_UPDATED,
        WATCHED,
        WATCHED_TRAILER,
        WATCHED_LIST_UPDATED,
        FOLLOW,
        UNFOLLOW,
        SIGN_OUT
    }

    fun getAccountDevices(): AccountDevices? = accountDevices

    fun setAccountDevices(accountDevices: AccountDevices?) {
        this.accountDevices = accountDevices
    }

    fun getFollowList(): Set<String>? = getFollowed()?.keys

    fun getBookmarkedList(): Set<String>? = getBookmarked()?.keys

    /**
     * Returns -1 when no device data is loaded, otherwise maxRegistered as it is.
     */
    fun getDeviceRegistrationsRemaining(): Int {
        return accountDevices?.maxRegistered ?: -1
    }

    /**
     * Returns -1 when there is no device data or no deregistrationWindow.
     */
    fun getDeviceDeregistrationsRemaining(): Int {
        return accountDevices?.let {
            if (it.deregistrationWindow != null) {
                it.deregistrationWindow.remaining
            } else null
        } ?: -1

    }

    /**
     * Returns null in the same cases in which the deregistration count is -1.
     */
    fun getRegistrationWindowRemaining(): DateTime? {
        return accountDevices?.let {
            if (it.deregistrationWindow != null) {
                it.deregistrationWindow.endDate
            } else null
        }
    }

    /**
     * The map is captured when this method is called, so a later setWatched is not seen by
     * subscribers; each subscriber gets the live map, not a copy, or an empty completion if there
     * is none.
     */
    fun getCacheWatched(): Observable<Map<String, Watched>> {
        return getWatched()?.let { watched ->
            Observable.defer { Observable.just<Map<String, Watched>>(watched) }
        } ?: Observable.empty()
    }
}
