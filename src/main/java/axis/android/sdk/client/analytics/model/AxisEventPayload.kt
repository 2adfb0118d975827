/*
 * Carries one analytics event as a mutable record holding the event kind, a timestamp, an
 * EventContext and an untyped detail. Every property is a nullable var that defaults to null, so
 * an instance can be created empty and filled in later. The nested enum fixes the event kinds, and
 * its Gson SerializedName annotations set the text each kind takes in JSON.
 */
package axis.android.sdk.client.analytics.model

import com.renrovo.scale.analytics.definition.event.metadata.EventContext
import com.google.gson.annotations.SerializedName

/**
 * Because detail is typed Any, Gson writes it using its runtime class. When JSON is read back into
 * this class, detail becomes generic maps, lists or primitives rather than the original type.
 */
data class AxisEventPayload (

    var type: TypeEnum? = null,

    var timestamp: Long? = null,

    var context: EventContext? = null,

    var detail: Any? = null
) {
    // The type of analytics event.
    enum class TypeEnum {
        /**
         * With Gson, each constant is written as its annotated string rather than its name, so
         * APP_STARTED becomes "App Started". When reading, a string that matches no annotation
         * gives a null type.
         */
        @SerializedName("App Started") APP_STARTED,
        @SerializedName("App Ready") APP_READY,
        @SerializedName("App Suspended") APP_SUSPENDED,
        @SerializedName("App Restored") APP_RESTORED,
        @SerializedName("App Closed") APP_CLOSED,
        @SerializedName("App Offline") APP_OFFLINE,
        @SerializedName("App Online") APP_ONLINE,
        @SerializedName("User Identified") USER_IDENTIFIED,
        @SerializedName("User Profile Selected") USER_PROFILE_SELECTED,
        @SerializedName("User Signed Out") USER_SIGNED_OUT,
        @SerializedName("User Actioned") USER_ACTIONED,
        @SerializedName("User Registering") USER_REGISTERING,
        @SerializedName("User Registered") USER_REGISTERED,
        @SerializedName("Server Error") SERVER_ERROR,
        @SerializedName("Client Error") CLIENT_ERROR,
        @SerializedName("System Error") SYSTEM_ERROR,
        @SerializedName("Unknown Error") UNKNOWN_ERROR,
        @SerializedName("Resource Error") RESOURCE_ERROR,
        @SerializedName("Page Viewed") PAGE_VIEWED,
        @SerializedName("Searched") SEARCHED,
        @SerializedName("Entry Viewed") ENTRY_VIEWED,
        @SerializedName("Entry Interacted") ENTRY_INTERACTED,
        @SerializedName("Item Viewed") ITEM_VIEWED,
        @SerializedName("Item Focused") ITEM_FOCUSED,
        @SerializedName("Item Clicked") ITEM_CLICKED,
        @SerializedName("Item Detail Viewed") ITEM_DETAIL_VIEWED,
        @SerializedName("Item Overlay Viewed") ITEM_OVERLAY_VIEWED,
        @SerializedName("Item Watched") ITEM_WATCHED,
        @SerializedName("Item Actioned") ITEM_ACTIONED,
        @SerializedName("Item Bookmarked") ITEM_BOOKMARKED,
        @SerializedName("Item Followed") ITEM_FOLLOWED,
        @SerializedName("Item Rated") ITEM_RATED,
        @SerializedName("Item Offered") ITEM_OFFERED,
        @SerializedName("Item Rented") ITEM_RENTED,
        @SerializedName("Item Owned") ITEM_OWNED,
        /**
         * Changing an annotated string changes the JSON for that kind, so data written with the
         * old text would no longer read back as this constant.
         */
        @SerializedName("Video Initialized") VIDEO_INITIALIZED,
        @SerializedName("Video Requested") VIDEO_REQUESTED,
        @SerializedName("Video Progressed") VIDEO_PROGRESSED,
        @SerializedName("Video Playing") VIDEO_PLAYING,
        @SerializedName("Video Completed") VIDEO_COMPLETED,
        @SerializedName("Video Error") VIDEO_ERROR,
        @SerializedName("Video Actioned") VIDEO_ACTIONED,
        @SerializedName("Video Buffering") VIDEO_BUFFERING,
        @SerializedName("Video Paused") VIDEO_PAUSED,
        @SerializedName("Video Resumed") VIDEO_RESUMED,
        @SerializedName("Video Seeked") VIDEO_SEEKED,
        @SerializedName("Video Restarted") VIDEO_RESTARTED,
        @SerializedName("Video Chainplayed") VIDEO_CHAINPLAYED,
        @SerializedName("Linear Asset Started") LINEAR_ASSET_STARTED,
        @SerializedName("Video Considered Watched") VIDEO_CONSIDERED_WATCHED,
        @SerializedName("Date Selected") DATE_SELECTED,
        @SerializedName("Channel Selected") CHANNEL_SELECTED,
        /**
         * The annotated text need not match the constant's casing: CTA_ACTIONED is written as "CTA
         * Actioned".
         */
        @SerializedName("CTA Actioned") CTA_ACTIONED
    }
}
