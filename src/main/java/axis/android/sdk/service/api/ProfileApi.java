package axis.android.sdk.service.api;

import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.model.Bookmark;
import axis.android.sdk.service.model.Follow;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.NextPlaybackItem;
import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.service.model.UserRating;
import axis.android.sdk.service.model.Watched;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit interface for the signed-in profile's bookmarks, follows, ratings, watched progress,
 * continue-watching and lists. Every method declares the same two headers, type: profileAuth and
 * scope: Catalog, and Retrofit sends them as ordinary request headers. A method added here should
 * declare the same pair unless it is meant to be handled differently from the others.
 */
public interface ProfileApi {
    /**
     * Bookmark an item
     *
     * @param itemId  (required)
     * @param ff The Field Filter to apply. (optional)
     * @param lang The BCP 47 language tag to filter by. (optional)
     * @return Observable&lt;Response&lt;Bookmark&gt;&gt;
     */
    @PUT("account/profile/bookmarks/{itemId}")
    @Headers({
            "type: profileAuth",
            "scope: Catalog"
    })
    Observable<Response<Bookmark>> bookmarkItem(@Path("itemId") String itemId, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

    /**
     * Delete Item from Bookmarks
     *
     * @param itemId identifier of item (required)
     * @param ff     The Field Filter to apply. (optional)
     * @param lang   The BCP 47 language tag to filter by. (optional)
     * @return Observable&lt;Response&lt;Object&gt;&gt;
     */
    @DELETE("account/profile/bookmarks/{itemId}")
    @Headers({
            "type: profileAuth",
            "scope: Catalog"
    })
    Observable<Response<Object>> deleteItemBookmark(@Path("itemId") String itemId, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

    /**
     * Delete one or more watched progress record
     *
     * @param itemIds item IDs list (required)
     * @param ff      The Field Filter to apply. (optional)
     * @param lang    The BCP 47 language tag to filter by. (optional)
     * @return Observable&lt;Response&lt;Object&gt;&gt;
     */
    @DELETE("account/profile/watched")
    @Headers({
            "type: profileAuth",
            "scope: Catalog"
    })
    Observable<Response<Object>> deleteWatched(@Query("item_ids") CollectionFormats.CSVParams itemIds, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

    /**
     * Follow/subscribe an item
     *
     * @param itemId  (required)
     * @param ff The Field Filter to apply. (optional)
     * @param lang The BCP 47 language tag to filter by. (optional)
     * @return Observable&lt;Response&lt;Follow&gt;&gt;
     */
    @PUT("account/profile/follows/{itemId}")
    @Headers({
            "type: profileAuth",
            "scope: Catalog"
    })
    Observable<Response<Follow>> followItem(@Path("itemId") String itemId, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

    /**
     * Get Bookmark List
     *
     * @param page       The page to return, when the list of returned items is longer than page size (optional)
     * @param pageSize   when page size to limit returned items (optional)
     * @param order      The order to return results (optional)
     * @param itemType   Item type filter. Comma separated list. (optional)
     * @param device     The device type. optional if device filtering should not be applied. (optional)
     * @param sub        subscription type (optional)
     * @param segments   Customer segments in comma separated format(for example: 1,2,3) (optional)
     * @param ff         The Field Filter to apply. (optional)
     * @param lang       The BCP 47 language tag to filter by. (optional)
     * @return Observable&lt;Response&lt;ItemList&gt;&gt;
     */
    @GET("account/profile/bookmarks/list")
    @Headers({
            "type: profileAuth",
            "scope: Catalog"
    })
    Observable<Response<ItemList>> getBookmarkList(@Query("page") Integer page, @Query("page_size") Integer pageSize, @Query("order") String order, @Query("item_type") String itemType, @Query("device") String device, @Query("sub") String sub, @Query("segments") CollectionFormats.CSVParams segments, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

    /**
     * get all bookmarks for current user.
     *
     * @param ff   The Field Filter to apply. (optional)
     * @param lang The BCP 47 language tag to filter by. (optional)
     * @return Observable&lt;Response&lt;Map&lt;String, DateTime&gt;&gt;&gt;
     */
    @GET("account/profile/bookmarks")
    @Headers({
            "type: profileAuth",
            "scope: Catalog"
    })
    Observable<Response<Map<String, DateTime>>> getBookmarks(@Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

    /**
     * get Continue Watching List
     *
     * @param sub          subscription type (optional)
     * @param showItemType The item types to return (optional)
     * @param include      Child items that should be included in the list, useful when the item type is program (optional)
     * @param page         The page to return, when the list of returned items is longer than page size (optional)
     * @param pageSize     when page size to limit returned items (optional)
     * @param maxRating    maximum rating allowed. optional if maximum rating filter should not be applied. (optional)
     * @param device       The device type. optional if device filtering should not be applied. (optional)
     * @param segments     Customer segments in comma separated format(for example: 1,2,3) (optional)
     * @param ff           The Field Filter to apply. (optional)
     * @param lang         The BCP 47 language tag to filter by. (optional)
     * @return Observable&lt;Response&lt;ItemList&gt;&gt;
     */
    @GET("account/profile/continue-watching/list")
    @Headers({
            "type: profileAuth",
            "scope: Catalog"
    })
    Observable<Response<ItemList>> getContinueWatchingList(@Query("sub") String sub, @Query("show_item_type") String showItemType, @Query("include") CollectionFormats.CSVParams include, @Query("page") Integer page, @Query("page_size") Integer pageSize, @Query("max_rating") String maxRating, @Query("device") String device, @Query("segments") CollectionFormats.CSVParams segments,@Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

    /**
     * get Follow List
     *
     * @param page       The page to return, when the list of returned items is longer than page size (optional)
     * @param pageSize   when page size to limit returned items (optional)
     * @param order      The order to return results (optional)
     * @param itemType   Item type filter. Comma separated list. (optional)
     * @param device     The device type. optional if device filtering should not be applied. (optional)
     * @param sub        subscription type (optional)
     * @param segments   Customer segments in comma separated format(for example: 1,2,3) (optional)
     * @param ff         The Field Filter to apply. (optional)
     * @param lang       The BCP 47 language tag to filter by. (optional)
     * @return Observable&lt;Response&lt;ItemList&gt;&gt;
     */
    @GET("account/profile/follows/list")
    @Headers({
            "type: profileAuth",
            "scope: Catalog"
    })
    Observable<Response<ItemList>> getFollowList(@Query("page") Integer page, @Query("page_size") Integer pageSize, @Query("order") String order, @Query("item_type") String itemType, @Query("device") String device, @Query("sub") String sub, @Query("segments") CollectionFormats.CSVParams segments, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

    /**
     * get all follows for current user
     *
     * @param ff   The Field Filter to apply. (optional)
     * @param lang The BCP 47 language tag to filter by. (optional)
     * @return Observable&lt;Response&lt;Map&lt;String, DateTime&gt;&gt;&gt;
     */
    @GET("account/profile/follows")
    @Headers({
            "type: profileAuth",
            "scope: Catalog"
    })
    Observable<Response<Map<String, DateTime>>> getFollows(@Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

    /**
     * Returns Bookmark for item belongs to current user.
     *
     * @param itemId item identifier (required)
     * @param ff     The Field Filter to apply. (optional)
     * @param lang   The BCP 47 language tag to filter by. (optional)
     * @return Observable&lt;Response&lt;Bookmark&gt;&gt;
     */
    @GET("account/profile/bookmarks/{itemId}")
    @Headers({
            "type: profileAuth",
            "scope: Catalog"
    })
    Observable<Response<Bookmark>> getItemBookmark(@Path("itemId") String itemId, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

    /**
     * get follow status for current user
     *
     * @param itemId item identifier (required)
     * @param ff     The Field Filter to apply. (optional)
     * @param lang   The BCP 47 language tag to filter by. (optional)
     * @return Observable&lt;Response&lt;Follow&gt;&gt;
     */
    @GET("account/profile/follows/{itemId}")
    @Headers({
            "type: profileAuth",
            "scope: Catalog"
    })
    Observable<Response<Follow>> getItemFollow(@Path("itemId") String itemId, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

    /**
     * get item rating for item.
     *
     * @param itemId item identifier (required)
     * @param ff     The Field Filter to apply. (optional)
     * @param lang   The BCP 47 language tag to filter by. (optional)
     * @return Observable&lt;Response&lt;UserRating&gt;&gt;
     */
    @GET("account/profile/ratings/{itemId}")
    @Headers({
            "type: profileAuth",
            "scope: Catalog"
    })
    Observable<Response<UserRating>> getItemRating(@Path("itemId") String itemId, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

    /**
     * get watched status for item.
     *
     * @param itemId item identifier (required)
     * @param ff     The Field Filter to apply. (optional)
     * @param lang   The BCP 47 language tag to filter by. (optional)
     * @return Observable&lt;Response&lt;Watched&gt;&gt;
     */
    @GET("account/profile/watched/{itemId}")
    @Headers({
            "type: profileAuth",
            "scope: Catalog"
    })
    Observable<Response<Watched>> getItemWatchedStatus(@Path("itemId") String itemId, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

    /**
     * return Next Playback Item Object.
     *
     * @param itemId     item identifier (required)
     * @param sub        subscription type (optional)
     * @param maxRating  maximum rating allowed. optional if maximum rating filter should not be applied. (optional)
     * @param expand     The expand option to apply. (optional)
     * @param device     The device type. optional if device filtering should not be applied. (optional)
     * @param segments   Customer segments in comma separated format(for example: 1,2,3) (optional)
     * @param ff         The Field Filter to apply. (optional)
     * @param lang       The BCP 47 language tag to filter by. (optional)
     * @return Observable&lt;Response&lt;NextPlaybackItem&gt;&gt;
     */
    @GET("account/profile/items/{itemId}/next")
    @Headers({
            "type: profileAuth",
            "scope: Catalog"
    })
    Observable<Response<NextPlaybackItem>> getNextPlaybackItem(@Path("itemId") String itemId, @Query("sub") String sub, @Query("max_rating") String maxRating, @Query("expand") String expand, @Query("device") String device, @Query("segments") CollectionFormats.CSVParams segments, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

    /**
     * get profile for logged in user
     *
     * @param ff   The Field Filter to apply. (optional)
     * @param lang The BCP 47 language tag to filter by. (optional)
     * @return Observable&lt;Response&lt;ProfileDetail&gt;&gt;
     */
    @GET("account/profile")
    @Headers({
            "type: profileAuth",
            "scope: Catalog"
    })
    Observable<Response<ProfileDetail>> getProfile(@Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

    /**
     * Retrieves a list of Profile Lists by comma separated List IDs
     *
     * @param ids       (optional)
     * @param pageSize  when page size to limit returned items (optional)
     * @param maxRating maximum rating allowed. optional if maximum rating filter should not be applied. (optional)
     * @param order     order filter value. optional if order filter should not be applied. (optional)
     * @param orderBy   The property to order by. (optional)
     * @param itemType  Item type filter. Comma separated list. (optional)
     * @param device    The device type. optional if device filtering should not be applied. (optional)
     * @param sub       subscription type (optional)
     * @param segments  Customer segments in comma separated format(for example: 1,2,3) (optional)
     * @param ff        The Field Filter to apply. (optional)
     * @param lang      The BCP 47 language tag to filter by. (optional)
     * @return Observable&lt;Response&lt;List&lt;ItemList&gt;&gt;&gt;
     */
    @GET("account/profile/lists")
    @Headers({
            "type: profileAuth",
            "scope: Catalog"
    })
    Observable<Response<List<ItemList>>> getProfileLists(@Query("ids") CollectionFormats.CSVParams ids, @Query("page_size") Integer pageSize, @Query("max_rating") String maxRating, @Query("order") String order, @Query("order_by") String orderBy, @Query("item_type") String itemType, @Query("device") String device, @Query("sub") String sub, @Query("segments") CollectionFormats.CSVParams segments, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

    /**
     * get rating records for current user
     *
     * @param ff   The Field Filter to apply. (optional)
     * @param lang The BCP 47 language tag to filter by. (optional)
     * @return Observable&lt;Response&lt;Map&lt;String, Integer&gt;&gt;&gt;
     */
    @GET("account/profile/ratings")
    @Headers({
            "type: profileAuth",
            "scope: Catalog"
    })
    Observable<Response<Map<String, Integer>>> getRatings(@Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

    /**
     * get Ratings List
     *
     * @param page       The page to return, when the list of returned items is longer than page size (optional)
     * @param pageSize   when page size to limit returned items (optional)
     * @param order      The order to return results (optional)
     * @param orderBy    The property to order by. (optional)
     * @param itemType   Item type filter. Comma separated list. (optional)
     * @param device     The device type. optional if device filtering should not be applied. (optional)
     * @param sub        subscription type (optional)
     * @param segments   Customer segments in comma separated format(for example: 1,2,3) (optional)
     * @param ff         The Field Filter to apply. (optional)
     * @param lang       The BCP 47 language tag to filter by. (optional)
     * @return Observable&lt;Response&lt;ItemList&gt;&gt;
     */
    @GET("account/profile/ratings/list")
    @Headers({
            "type: profileAuth",
            "scope: Catalog"
    })
    Observable<Response<ItemList>> getRatingsList(@Query("page") Integer page, @Query("page_size") Integer pageSize, @Query("order") String order, @Query("order_by") String orderBy, @Query("item_type") String itemType, @Query("device") String device, @Query("sub") String sub, @Query("segments") CollectionFormats.CSVParams segments, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

    /**
     * return latest available watched progress of items belongs to current user.
     *
     * @param ff   The Field Filter to apply. (optional)
     * @param lang The BCP 47 language tag to filter by. (optional)
     * @return Observable&lt;Response&lt;Map&lt;String, Watched&gt;&gt;&gt;
     */
    @GET("account/profile/watched")
    @Headers({
            "type: profileAuth",
            "scope: Catalog"
    })
    Observable<Response<Map<String, Watched>>> getWatched(@Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

    /**
     * get Watched List
     *
     * @param page       The page to return, when the list of returned items is longer than page size (optional)
     * @param pageSize   when page size to limit returned items (optional)
     * @param completed  Watched status completed filter. Should the response include only completed records, incomplete records, or both(optional)
     * @param order      order filter value. optional if order filter should not be applied. (optional)
     * @param orderBy    The property to order by. (optional)
     * @param itemType   Item type filter. Comma separated list. (optional)
     * @param device     The device type. optional if device filtering should not be applied. (optional)
     * @param sub        subscription type (optional)
     * @param segments   Customer segments in comma separated format(for example: 1,2,3) (optional)
     * @param ff         The Field Filter to apply. (optional)
     * @param lang       The BCP 47 language tag to filter by. (optional)
     * @return Observable&lt;Response&lt;ItemList&gt;&gt;
     */
    @GET("account/profile/watched/list")
    @Headers({
            "type: profileAuth",
            "scope: Catalog"
    })
    Observable<Response<ItemList>> getWatchedList(@Query("page") Integer page, @Query("page_size") Integer pageSize, @Query("completed") Boolean completed, @Query("order") String order, @Query("order_by") String orderBy, @Query("item_type") String itemType, @Query("device") String device, @Query("sub") String sub, @Query("segments") CollectionFormats.CSVParams segments, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

    /**
     * Rate an item
     *
     * @param itemId item identifier (required)
     * @param rating The user rating (optional)
     * @param ff     The Field Filter to apply. (optional)
     * @param lang   The BCP 47 language tag to filter by. (optional)
     * @return Observable&lt;Response&lt;UserRating&gt;&gt;
     */
    @Headers({
            "type: profileAuth",
            "scope: Catalog"
    })
    @PUT("account/profile/ratings/{itemId}")
    Observable<Response<UserRating>> rateItem(@Path("itemId") String itemId, @Query("rating") Integer rating, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

    /**
     * Create or update the watched progress of an item for the current user.
     *
     * @param itemId   item identifier (required)
     * @param position The item's last-seen playback position. (optional)
     * @param ff       The Field Filter to apply. (optional)
     * @param lang     The BCP 47 language tag to filter by. (optional)
     * @return Observable&lt;Response&lt;Watched&gt;&gt;
     */
    @Headers({
            "type: profileAuth",
            "scope: Catalog"
    })
    @PUT("account/profile/watched/{itemId}")
    Observable<Response<Watched>> setItemWatchedStatus(@Path("itemId") String itemId, @Query("position") Integer position, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);

    /**
     * Unfollow a followed item
     *
     * @param itemId item identifier (required)
     * @param ff     The Field Filter to apply. (optional)
     * @param lang   The BCP 47 language tag to filter by. (optional)
     * @return Observable&lt;Response&lt;Object&gt;&gt;
     */
    @DELETE("account/profile/follows/{itemId}")
    @Headers({
            "type: profileAuth",
            "scope: Catalog"
    })
    Observable<Response<Object>> unfollowItem(@Path("itemId") String itemId, @Query("ff") CollectionFormats.CSVParams ff, @Query("lang") String lang);
}
