/*
 * Describes video-consumption events by pairing the shared event info with a playback type. Types
 * that carry arguments give their event name, the category video and an action. The nested action
 * keys supply labels, and the milestones supply fixed progress points at 25, 50 and 75 percent.
 */
package com.renrovo.scale.analytics.definition.event

import com.renrovo.scale.analytics.definition.event.dto.EventInfo

/**
 * Defines an analytics event related to video consumption by the user. It contains the type of event and the data associated with it:
 * EventInfo and EventContext
 */
class PlaybackEvent(val type: Type, info: EventInfo) : AnalyticsEvent(info) {

    /**
     * lists the possible interaction of the user with a video item (e.g. Seek, Pause/Play)
     */
    enum class Type(val eventName: String = "", val eventCategory: String = "", val eventAction: String = "") {
        /**
         * Entries without arguments, like this one, get empty strings for name, category and
         * action.
         */
        VIDEO_INITIALIZED,
        VIDEO_REQUESTED("video_requested", "video", "requested"),
        /**
         * This progress type reports under the name video_consumption rather than one echoing the
         * entry.
         */
        VIDEO_PROGRESSED("video_consumption", "video", "consumption"),
        VIDEO_PLAYING("video_playing", "video", "playing"),
        VIDEO_COMPLETED("video_completed", "video", "completed"),
        VIDEO_ERROR("video_error", "video", "error"),
        VIDEO_ACTIONED,
        VIDEO_BUFFERING("video_buffering", "video", "buffering"),
        VIDEO_PAUSED("video_paused", "video", "paused"),
        VIDEO_RESUMED("video_resumed", "video", "resumed"),
        VIDEO_SEEKED,
        VIDEO_RESTARTED,
        VIDEO_CHAINPLAYED,
        LINEAR_ASSET_STARTED,
        VIDEO_CONSIDERED_WATCHED
    }

    enum class Action(val value: String) {
        VIDEO("video"),
        PATH("path"),
        WAIT_TIME("waitTime"),
        BIT_RATE("bitRate"),
        DURATION("duration"),
        SECONDS("seconds"),
        MINUTES("minutes"),
        PERCENT("percent"),
        COUNTDOWN("countdown"),
        NEXT_ITEM("next item"),
        ERROR("error"),
        ACTION("action"),
        VALUE("value"),
        FULLSCREEN("Fullscreen"),
        MUTE("Mute")
    }

    /**
     * All milestones share the category video and the action consumption_percent; only the name
     * and progress differ.
     */
    enum class PlaybackMilestone(val eventName: String, val eventCategory: String = "video", val eventAction: String = "consumption_percent", val progress: Int) {
        MILESTONE_25("video_milestones_25", progress = 25),
        MILESTONE_50("video_milestones_50", progress = 50),
        MILESTONE_75("video_milestones_75", progress = 75);

        companion object {
            /**
             * Matches only an exact percent, so 50 gives MILESTONE_50 while 49 or 51 give null.
             */
            fun valueOfPercent(percent: Int): PlaybackMilestone? {
                return values().find { it.progress == percent }
            }
        }
    }
}
