/*
 * Declares profile operations as RxJava types: reads of the profile, its lists and per-item
 * status, plus writes such as follow, rate and bookmark. Operations with no result value return
 * Completable, and the others emit a single result. Clearing and sign out handling sit alongside
 * the network calls.
 */
package axis.android.sdk.client.account.profile

import axis.android.sdk.client.content.itementry.ItemParams
import axis.android.sdk.client.content.listentry.ListParams
import axis.android.sdk.client.page.PageParams
import axis.android.sdk.service.model.Bookmark
import axis.android.sdk.service.model.Follow
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.NextPlaybackItem
import axis.android.sdk.service.model.ProfileDetail
import axis.android.sdk.service.model.UserRating
import axis.android.sdk.service.model.Watched
import io.reactivex.Completable
import io.reactivex.Single
import org.joda.time.DateTime

interface ProfileActions {
    fun getProfile(): Single<ProfileDetail>

    fun getProfileModel(): ProfileModel

    fun clear()

    fun getWatchedStatus(): Single<Map<String, Watched>>

    fun getRatingIds(): Single<Map<String, Int>>

    fun getFollowIds(): Single<Map<String, DateTime>>

    fun getBookmarkIds(): Single<Map<String, DateTime>>

    /**
     * Overloaded: this form takes page parameters and a list of ids and yields several lists,
     * while the next form yields one list.
     */
    fun getProfileLists(listParams: PageParams, ids: List<String>): Single<List<ItemList>>

    fun getProfileLists(listParams: ListParams): Single<ItemList>

    fun getFollowingList(listParams: ListParams): Single<ItemList>

    fun getRatingsList(listParams: ListParams): Single<ItemList>

    fun getContinueWatchingList(listParams: ListParams): Single<ItemList>

    fun getBookmarksList(listParams: ListParams): Single<ItemList>

    fun getWatchedList(listParams: ListParams): Single<ItemList>

    fun getNextPlaybackItem(itemParams: ItemParams): Single<NextPlaybackItem>

    fun validatePin(pin: String, profileId: String): Completable

    fun follow(itemId: String): Single<Follow>

    fun unfollow(itemId: String): Completable

    fun rateItem(itemId: String, rating: Int): Single<UserRating>

    fun addBookmark(itemId: String): Single<Bookmark>

    fun removeBookmark(itemId: String): Completable

    /**
     * The pin is nullable here, unlike in validatePin, and a ProfileDetail is returned rather than
     * a bare completion.
     */
    fun authorizeProfile(pin: String?, profileId: String): Single<ProfileDetail>

    fun handleSignOut()

    fun getItemWatchedStatus(itemId: String): Single<Watched>

    /**
     * The position is given in whole seconds as an Int.
     */
    fun setItemWatchedStatus(itemId: String, positionSeconds: Int): Single<Watched>
}
