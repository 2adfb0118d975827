package axis.android.sdk.service.api;

import axis.android.sdk.service.CollectionFormats;
import axis.android.sdk.service.model.ItemDetail;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemScheduleDetail;
import axis.android.sdk.service.model.ItemScheduleList;
import axis.android.sdk.service.model.MediaFile;
import axis.android.sdk.service.model.NextPlaybackItem;
import axis.android.sdk.service.model.Plan;
import axis.android.sdk.service.model.SearchListsResults;
import axis.android.sdk.service.model.SearchResults;

import io.reactivex.Observable;

import java.util.List;

import org.joda.time.LocalDate;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Wrapper around /content endpoint
 */
public interface ContentApi {
    /**
     * Get items by its id
     *
     * GET /items/{id}
     *
     * @param id             Item ID (required)
     * @param maxRating      Maximum rating filter (optional)
     * @param useCustomId    Use custom ID instead of internal ID (optional)
     * @param selectSeason   Season selection mode/type (optional)
     * @param expand         Expand optional data (optional)
     * @param sub            Subscription id for media segment entitlement (e.g. widevine_l3) (optional)
     * @param segments       Include media segments in response (optional)
     * @param fieldFilter  Array of fields to include in the response, otherwise exclude certain fields by default (optional)
     * @return Observable&lt;Response&lt;ItemDetail&gt;&gt;
     */

    @GET("items/{id}")
    Observable<Response<ItemDetail>> getItem(
            @Path("id") String id,
            @Query("max_rating") String maxRating,
            @Query("expand") String expand,
            @Query("select_season") String selectSeason,
            @Query("use_custom_id") Boolean useCustomId,
            @Query("device") String device,
            @Query("sub") String sub,
            @Query("segments") CollectionFormats.CSVParams segments,
            @Query("ff") CollectionFormats.CSVParams fieldFilter, @Query("lang") String
            language
    );

    /**
     * Get item's next video in playlist
     *
     * GET /items/{itemId}/next
     *
     * @param itemId    Item ID (required)
     * @param maxRating    Maximum rating filter (optional)
     * @param segments Filter containing json array of media segment strings (optional)
     * @param expand Expand optional data (optional)
     * @param fieldFilter Array of fields to include in the response, otherwise exclude certain fields by default (optional)
     * @return Observable&lt;Response&lt;NextPlaybackItem&gt;&gt;
     */
    @GET("items/{itemId}/next")
    Observable<Response<NextPlaybackItem>> getAnonNextPlaybackItem(
            @Path("itemId") String itemId,
            @Query("max_rating") String maxRating,
            @Query("expand") String expand,
            @Query("device") String device,
            @Query("segments") CollectionFormats.CSVParams segments,
            @Query("ff") CollectionFormats.CSVParams fieldFilter,
            @Query("lang") String language
    );


    /**
     * Get item's children
     *
     * GET /items/{id}/children
     *
     * @param id        Item ID (required)
     * @param page      Page number (optional)
     * @param pageSize  Page size (optional)
     * @param maxRating    Maximum rating filter (optional)
     * @param order The sort order direction (optional)
     * @param sub Filter containing json array of subscription strings (optional)
     * @param segments Filter containing json array of media segment strings (optional)
     * @param fieldFilter Array of fields to include in the response, otherwise exclude certain fields by default (optional)
     * @return Observable&lt;Response&lt;ItemList&gt;&gt;
     */
    @GET("items/{id}/children")
    Observable<Response<ItemList>> getItemChildrenList(
            @Path("id") String id,
            @Query("page") Integer page,
            @Query("page_size") Integer pageSize,
            @Query("max_rating") String maxRating,
            @Query("order") String order,
            @Query("device") String device,
            @Query("sub") String sub,
            @Query("segments") CollectionFormats.CSVParams segments,
            @Query("ff") CollectionFormats.CSVParams fieldFilter,
            @Query("lang") String language);


    /**
     * Get item's related content
     *
     * GET /items/{id}/related
     *
     * @param id        Item ID (required)
     * @param page      Page number (optional)
     * @param pageSize  Page size (optional)
     * @param maxRating   Maximum rating filter (optional)
     * @param sub Filter containing json array of subscription strings (optional)
     * @param segments Include media segments in response (optional)
     * @param fieldFilter Array of fields to include in the response, otherwise exclude certain fields by default (optional)
     * @return Observable&lt;Response&lt;ItemList&gt;&gt;
     */
    @GET("items/{id}/related")
    Observable<Response<ItemList>> getItemRelatedList(
            @Path("id") String id,
            @Query("page") Integer page,
            @Query("page_size") Integer pageSize,
            @Query("max_rating") String maxRating,
            @Query("device") String device,
            @Query("sub") String sub,
            @Query("segments") CollectionFormats.CSVParams segments,
            @Query("ff") CollectionFormats.CSVParams fieldFilter,
            @Query("lang") String language);

    /**
     * Get specific set of items
     *
     * GET /lists/{id}
     *
     * @param id        List ID (required)
     * @param page      Page number (optional)
     * @param pageSize  Page size (optional)
     * @param maxRating  Maximum rating filter (optional)
     * @param order The sort order direction (optional)
     * @param orderBy Orders the list of items by the field provided (optional)
     * @param param List parameter (optional)
     * @param itemType Type of item to retrieve (optional)
     * @param relations Extra relations data (optional)
     * @param sub Filter containing json array of subscription strings (optional)
     * @param segments Filter containing json array of media segment strings (optional)
     * @param fieldFilter Array of fields to include in the response, otherwise exclude certain fields by default (optional)
     * @return Observable&lt;Response&lt;ItemList&gt;&gt;
     */
    @GET("lists/{id}")
    Observable<Response<ItemList>> getList(
            @Path("id") String id,
            @Query("page") Integer page,
            @Query("page_size") Integer pageSize,
            @Query("max_rating") String maxRating,
            @Query("order") String order,
            @Query("order_by") String orderBy,
            @Query("param") String param,
            @Query("item_type") String itemType,
            @Query("relations") CollectionFormats.CSVParams relations,
            @Query("device") String device,
            @Query("sub") String sub,
            @Query("segments") CollectionFormats.CSVParams segments,
            @Query("ff") CollectionFormats.CSVParams fieldFilter,
            @Query("lang") String language);

    /**
     * List specific lists
     *
     * GET /lists
     *
     * @param ids  Comma separated list of collection IDs (required)
     * @param pageSize Page size (optional)
     * @param maxRating Maximum rating filter (optional)
     * @param order The sort order direction (optional)
     * @param orderBy Orders the list of items by the field provided (optional)
     * @param itemType Type of item to retrieve (optional)
     * @param sub Filter containing json array of subscription strings (optional)
     * @param segments Filter containing json array of media segment strings (optional)
     * @param fieldFilter Array of fields to include in the response, otherwise exclude certain fields by default (optional)
     * @return Observable&lt;Response&lt;List&lt;ItemList&gt;&gt;&gt;
     */

    @GET("lists")
    Observable<Response<List<ItemList>>> getLists(
            @Query("ids") CollectionFormats.CSVParams ids,
            @Query("page_size") Integer pageSize,
            @Query("max_rating") String maxRating,
            @Query("order") String order,
            @Query("order_by") String orderBy,
            @Query("item_type") String itemType,
            @Query("device") String device,
            @Query("sub") String sub,
            @Query("segments") CollectionFormats.CSVParams segments,
            @Query("ff") CollectionFormats.CSVParams fieldFilter,
            @Query("lang") String language);


    /**
     * Get available subscription
     *
     * GET /plans/{id}
     *
     * @param id        Plan ID (required)
     * @param sub Filter containing json array of subscription strings (optional)
     * @param segments Filter containing json array of media segment strings (optional)
     * @param fieldFilter Array of fields to include in the response, otherwise exclude certain fields by default (optional)
     * @return Observable&lt;Response&lt;Plan&gt;&gt;
     */

    @GET("plans/{id}")
    Observable<Response<Plan>> getPlan(
            @Path("id") String id,
            @Query("device") String device,
            @Query("sub") String sub,
            @Query("segments") CollectionFormats.CSVParams segments,
            @Query("ff") CollectionFormats.CSVParams fieldFilter,
            @Query("lang") String language);

    /**
     * Get item's media files
     *
     * GET /items/{id}/videos
     *
     * @param id        Item Id (required)
     * @param sub      Subscription id for media segment entitlement (e.g. widevine_l3) (optional)
     * @param delivery    Delivery method filter (optional)
     * @param segments segments
     * @param fieldFilter Array of fields to include in the response, otherwise exclude certain fields by default (optional)
     * @return Observable&lt;Response&lt;List&lt;MediaFile&gt;&gt;&gt;
     */
    @GET("items/{id}/videos")
    Observable<Response<List<MediaFile>>> getPublicItemMediaFiles(
        @Path("id") String id,
        @Query("delivery") CollectionFormats.CSVParams delivery,
        @Query("resolution") String resolution,
        @Query("formats") CollectionFormats.CSVParams formats,
        @Query("device") String device,
        @Query("sub") String sub,
        @Query("segments") CollectionFormats.CSVParams segments,
        @Query("ff") CollectionFormats.CSVParams fieldFilter,
        @Query("lang") String language);

    /**
     * List programming schedules
     *
     * GET /schedules
     *
     * @param date date
     * @param hour Starting hour in 24-hour format (0-23) (optional)
     * @param duration Duration in hours (optional)
     * @param limit Max number of schedules returned (optional)
     * @param intersect Whether to retrieve partially overlapping schedules (optional)
     * @param device device
     * @param channels channels
     * @param sub sub
     * @param segments segments
     * @param fieldFilter fieldFilter
     * @return Observable&lt;Response&lt;List&lt;ItemScheduleList&gt;&gt;&gt;
     */
    @GET("schedules")
    Observable<Response<List<ItemScheduleList>>> getSchedules(
            @Query("channels") CollectionFormats.CSVParams channels,
            @Query("date") LocalDate date,
            @Query("hour") Integer hour,
            @Query("duration") Integer duration,
            @Query("intersect") Boolean intersect,
            @Query("limit") Integer limit,
            @Query("device") String device,
            @Query("sub") String sub,
            @Query("segments") CollectionFormats.CSVParams segments,
            @Query("ff") CollectionFormats.CSVParams fieldFilter,
            @Query("lang") String language);

    /**
     * Get schedule details
     *
     * GET /schedules/{id}
     *
     * @param id Schedule ID (required)
     * @param sub Filter containing json array of subscription strings (optional)
     * @param segments Filter containing json array of media segment strings (optional)
     * @param fieldFilter Array of fields to include in the response, otherwise exclude certain fields by default (optional)
     * @return Observable&lt;Response&lt;ItemScheduleDetail&gt;&gt;
     */
    @GET("schedules/{id}")
    Observable<Response<ItemScheduleDetail>> getSchedule(
            @Path("id") String id,
            @Query("device") String device,
            @Query("sub") String sub,
            @Query("segments") CollectionFormats.CSVParams segments,
            @Query("ff") CollectionFormats.CSVParams fieldFilter,
            @Query("lang") String language);

    /** Retrieving the search lists
     *
     * GET search/lists
     *
     * @param term term
     * @param page page
     * @param pageSize Page size (optional)
     * @param order order
     * @param orderBy orderBy
     * @param param param
     * @param excludeItemSubTypes excludeItemSubTypes
     * @param itemSubTypes itemSubTypes
     * @param maxRating maxRating
     * @param queries queries
     * @param sub sub
     * @param segments segments
     * @param fieldFilter fieldFilter
     * @return Observable&lt;Response&lt;SearchListsResults&gt;&gt;
     */
    @GET("search/lists")
    Observable<Response<SearchListsResults>> getSearchList(
            @Query("term") String term,
            @Query("queries") CollectionFormats.CSVParams queries,
            @Query("page") Integer page,
            @Query("page_size") Integer pageSize,
            @Query("max_rating") String maxRating,
            @Query("order") String order,
            @Query("order_by") String orderBy,
            @Query("param") String param,
            @Query("item_types") CollectionFormats.CSVParams itemTypes,
            @Query("item_sub_types") CollectionFormats.CSVParams itemSubTypes,
            @Query("exclude_item_sub_types") CollectionFormats.CSVParams excludeItemSubTypes,
            @Query("device") String device,
            @Query("sub") String sub,
            @Query("segments") CollectionFormats.CSVParams segments,
            @Query("ff") CollectionFormats.CSVParams fieldFilter,
            @Query("lang") String language
    );

    /**
     * Search for content
     *
     * GET search
     *
     * @param term        Text search term (required)
     * @param include     Additional details to return for each item (optional)
     * @param group       Whether to group items into separate result sets (optional)
     * @param maxResults  Maximum number of items to return (optional)
     * @param maxRating   Maximum rating filter (optional)
     * @param sub         Filter by specific subscriptions (optional)
     * @param segments Filter containing json array of media segment strings (optional)
     * @param fieldFilter Array of fields to include in the response, otherwise exclude certain fields by default (optional)
     * @return Observable&lt;Response&lt;SearchResults&gt;&gt;
     */
    @GET("search")
    Observable<Response<SearchResults>> search(
        @Query("term") String term,
        @Query("include") CollectionFormats.CSVParams include,
        @Query("group") Boolean group,
        @Query("max_results") Integer maxResults,
        @Query("max_rating") String maxRating,
        @Query("device") String device,
        @Query("sub") String sub,
        @Query("segments") CollectionFormats.CSVParams segments,
        @Query("ff") CollectionFormats.CSVParams fieldFilter,
        @Query("lang") String language);
}
