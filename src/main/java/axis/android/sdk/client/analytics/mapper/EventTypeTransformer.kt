/*
 * Maps the analytics library's app, browse, user, item, playback and error event types onto the
 * SDK payload's single TypeEnum. Each event family has its own function, and every function throws
 * IllegalArgumentException for a type it does not list. The app, browse, user and error families
 * use a when block. The item and playback families look the type up in a fixed map built once when
 * the object is first used.
 */
package axis.android.sdk.client.analytics.mapper

import axis.android.sdk.client.analytics.model.AxisEventPayload
import com.renrovo.scale.analytics.definition.event.AppEvent
import com.renrovo.scale.analytics.definition.event.BrowseEvent
import com.renrovo.scale.analytics.definition.event.ErrorEvent
import com.renrovo.scale.analytics.definition.event.ItemEvent
import com.renrovo.scale.analytics.definition.event.PlaybackEvent
import com.renrovo.scale.analytics.definition.event.UserEvent
import java.text.MessageFormat

@Suppress("TooManyFunctions")
internal object EventTypeTransformer {

    /**
     * Builds the message for every unsupported-type exception: {0} receives the type's toString
     * and {1} this suffix, so an unlisted type FOO gives "FOO : Event type is not supported".
     */
    private const val EVENT_TYPE_PATTERN = "{0}{1}"
    private const val ERROR_EVENT_TYPE_NOT_SUPPORTED = " : Event type is not supported"

    /**
     * Five error types have a direct counterpart; any other ErrorEvent.Type reaches the else
     * branch and throws, so callers must only pass types that ErrorTypeMapper can return or be
     * ready for the exception.
     */
    fun fromErrorType(type: ErrorEvent.Type): AxisEventPayload.TypeEnum {
        return when (type) {
            ErrorEvent.Type.SERVER_ERROR -> AxisEventPayload.TypeEnum.SERVER_ERROR
            ErrorEvent.Type.CLIENT_ERROR -> AxisEventPayload.TypeEnum.CLIENT_ERROR
            ErrorEvent.Type.SYSTEM_ERROR -> AxisEventPayload.TypeEnum.SYSTEM_ERROR
            ErrorEvent.Type.UNKNOWN_ERROR -> AxisEventPayload.TypeEnum.UNKNOWN_ERROR
            ErrorEvent.Type.RESOURCE_ERROR -> AxisEventPayload.TypeEnum.RESOURCE_ERROR
            else -> {
                throw IllegalArgumentException(MessageFormat.format(EVENT_TYPE_PATTERN, type, ERROR_EVENT_TYPE_NOT_SUPPORTED))
            }
        }
    }

    /**
     * The static and dynamic page-view types both collapse into one PAGE_VIEWED value, so the
     * payload cannot tell them apart; every other listed type maps one to one.
     */
    fun fromBrowseType(type: BrowseEvent.Type): AxisEventPayload.TypeEnum {
        return when (type) {
            BrowseEvent.Type.PAGE_VIEWED_STATIC,
            BrowseEvent.Type.PAGE_VIEWED_DYNAMIC -> AxisEventPayload.TypeEnum.PAGE_VIEWED
            BrowseEvent.Type.SEARCHED -> AxisEventPayload.TypeEnum.SEARCHED
            BrowseEvent.Type.ENTRY_VIEWED -> AxisEventPayload.TypeEnum.ENTRY_VIEWED
            BrowseEvent.Type.ENTRY_INTERACTED -> AxisEventPayload.TypeEnum.ENTRY_INTERACTED
            BrowseEvent.Type.DATE_SELECTED -> AxisEventPayload.TypeEnum.DATE_SELECTED
            BrowseEvent.Type.CHANNEL_SELECTED -> AxisEventPayload.TypeEnum.CHANNEL_SELECTED
            BrowseEvent.Type.CTA_ACTIONED -> AxisEventPayload.TypeEnum.CTA_ACTIONED
            else -> throw IllegalArgumentException(MessageFormat.format(EVENT_TYPE_PATTERN, type, ERROR_EVENT_TYPE_NOT_SUPPORTED))
        }
    }

    /**
     * Lifecycle types map one to one; any AppEvent.Type added to the enum but not listed here
     * throws instead of failing to compile, because of the else branch.
     */
    fun fromAppType(type: AppEvent.Type): AxisEventPayload.TypeEnum {
        return when (type) {
            AppEvent.Type.APP_STARTED -> AxisEventPayload.TypeEnum.APP_STARTED
            AppEvent.Type.APP_READY ->  AxisEventPayload.TypeEnum.APP_READY
            AppEvent.Type.APP_SUSPENDED -> AxisEventPayload.TypeEnum.APP_SUSPENDED
            AppEvent.Type.APP_RESTORED -> AxisEventPayload.TypeEnum.APP_RESTORED
            AppEvent.Type.APP_CLOSED -> AxisEventPayload.TypeEnum.APP_CLOSED
            AppEvent.Type.APP_OFFLINE ->  AxisEventPayload.TypeEnum.APP_OFFLINE
            AppEvent.Type.APP_ONLINE -> AxisEventPayload.TypeEnum.APP_ONLINE
            else -> throw IllegalArgumentException(MessageFormat.format(EVENT_TYPE_PATTERN, type, ERROR_EVENT_TYPE_NOT_SUPPORTED))
        }
    }

    /**
     * User types map one to one by the same rule: anything outside the six listed constants throws
     * IllegalArgumentException.
     */
    fun fromUserType(type: UserEvent.Type): AxisEventPayload.TypeEnum {
        return when (type) {
            UserEvent.Type.USER_IDENTIFIED -> AxisEventPayload.TypeEnum.USER_IDENTIFIED
            UserEvent.Type.USER_PROFILE_SELECTED -> AxisEventPayload.TypeEnum.USER_PROFILE_SELECTED
            UserEvent.Type.USER_SIGNED_OUT -> AxisEventPayload.TypeEnum.USER_SIGNED_OUT
            UserEvent.Type.USER_ACTIONED -> AxisEventPayload.TypeEnum.USER_ACTIONED
            UserEvent.Type.USER_REGISTERING -> AxisEventPayload.TypeEnum.USER_REGISTERING
            UserEvent.Type.USER_REGISTERED -> AxisEventPayload.TypeEnum.USER_REGISTERED
            else -> throw IllegalArgumentException(MessageFormat.format(EVENT_TYPE_PATTERN, type, ERROR_EVENT_TYPE_NOT_SUPPORTED))
        }
    }

    /**
     * Lookup table for item events; adding an ItemEvent.Type here is the only step needed to make
     * fromItemType accept it.
     */
    private val itemTypeMap = mapOf(
            ItemEvent.Type.ITEM_VIEWED to AxisEventPayload.TypeEnum.ITEM_VIEWED,
            ItemEvent.Type.ITEM_FOCUSED to AxisEventPayload.TypeEnum.ITEM_FOCUSED,
            ItemEvent.Type.ITEM_CLICKED to AxisEventPayload.TypeEnum.ITEM_CLICKED,
            ItemEvent.Type.ITEM_DETAIL_VIEWED to AxisEventPayload.TypeEnum.ITEM_DETAIL_VIEWED,
            ItemEvent.Type.ITEM_OVERLAY_VIEWED to AxisEventPayload.TypeEnum.ITEM_OVERLAY_VIEWED,
            ItemEvent.Type.ITEM_WATCHED to AxisEventPayload.TypeEnum.ITEM_WATCHED,
            ItemEvent.Type.ITEM_ACTIONED to AxisEventPayload.TypeEnum.ITEM_ACTIONED,
            ItemEvent.Type.ITEM_BOOKMARKED to AxisEventPayload.TypeEnum.ITEM_BOOKMARKED,
            ItemEvent.Type.ITEM_FOLLOWED to AxisEventPayload.TypeEnum.ITEM_FOLLOWED,
            ItemEvent.Type.ITEM_RATED to AxisEventPayload.TypeEnum.ITEM_RATED,
            ItemEvent.Type.ITEM_OFFERED to AxisEventPayload.TypeEnum.ITEM_OFFERED,
            ItemEvent.Type.ITEM_RENTED to AxisEventPayload.TypeEnum.ITEM_RENTED,
            ItemEvent.Type.ITEM_OWNED to AxisEventPayload.TypeEnum.ITEM_OWNED
        )


    /**
     * A type missing from itemTypeMap returns null from the lookup, and the elvis operator turns
     * that into the unsupported-type exception.
     */
    fun fromItemType(type: ItemEvent.Type): AxisEventPayload.TypeEnum {
        return itemTypeMap[type]
                ?: throw IllegalArgumentException(
                        MessageFormat.format(
                                EVENT_TYPE_PATTERN,
                                type,
                                ERROR_EVENT_TYPE_NOT_SUPPORTED
                        )
                )
    }

    /**
     * Lookup table for playback events, used by fromPlaybackType in the same way as itemTypeMap.
     */
    private val playbackTypeMap = mapOf(
        PlaybackEvent.Type.VIDEO_INITIALIZED to AxisEventPayload.TypeEnum.VIDEO_INITIALIZED,
        PlaybackEvent.Type.VIDEO_REQUESTED to AxisEventPayload.TypeEnum.VIDEO_REQUESTED,
        PlaybackEvent.Type.VIDEO_PROGRESSED to AxisEventPayload.TypeEnum.VIDEO_PROGRESSED,
        PlaybackEvent.Type.VIDEO_PLAYING to AxisEventPayload.TypeEnum.VIDEO_PLAYING,
        PlaybackEvent.Type.VIDEO_COMPLETED to AxisEventPayload.TypeEnum.VIDEO_COMPLETED,
        PlaybackEvent.Type.VIDEO_ERROR to AxisEventPayload.TypeEnum.VIDEO_ERROR,
        PlaybackEvent.Type.VIDEO_ACTIONED to AxisEventPayload.TypeEnum.VIDEO_ACTIONED,
        PlaybackEvent.Type.VIDEO_BUFFERING to AxisEventPayload.TypeEnum.VIDEO_BUFFERING,
        PlaybackEvent.Type.VIDEO_PAUSED to AxisEventPayload.TypeEnum.VIDEO_PAUSED,
        PlaybackEvent.Type.VIDEO_RESUMED to AxisEventPayload.TypeEnum.VIDEO_RESUMED,
        PlaybackEvent.Type.VIDEO_SEEKED to AxisEventPayload.TypeEnum.VIDEO_SEEKED,
        PlaybackEvent.Type.VIDEO_RESTARTED to AxisEventPayload.TypeEnum.VIDEO_RESTARTED,
        PlaybackEvent.Type.VIDEO_CHAINPLAYED to AxisEventPayload.TypeEnum.VIDEO_CHAINPLAYED,
        PlaybackEvent.Type.LINEAR_ASSET_STARTED to AxisEventPayload.TypeEnum.LINEAR_ASSET_STARTED,
        PlaybackEvent.Type.VIDEO_CONSIDERED_WATCHED to AxisEventPayload.TypeEnum.VIDEO_CONSIDERED_WATCHED
    )

    /**
     * Same lookup-or-throw rule as fromItemType, but against playbackTypeMap.
     */
    fun fromPlaybackType(type: PlaybackEvent.Type): AxisEventPayload.TypeEnum {
        return playbackTypeMap[type]
                ?: throw IllegalArgumentException(
                        MessageFormat.format(
                                EVENT_TYPE_PATTERN,
                                type,
                                ERROR_EVENT_TYPE_NOT_SUPPORTED
                        )
                )
    }
}
