package com.renrovo.scale.analytics.definition.event

import com.renrovo.scale.analytics.definition.event.dto.EventInfo

/**
 * Defines an analytics event related to the navigation through the catalogue of products available in the app.
 * It contains the type of event and the data associated with it: EventInfo and EventContext
 */
class BrowseEvent(val type: Type, info: EventInfo) : AnalyticsEvent(info) {

    /**
     * Types carry no names. The mTribes dispatcher maps both PAGE_VIEWED variants to
     * "page/viewed".
     */
    enum class Type{
        PAGE_VIEWED_DYNAMIC,
        PAGE_VIEWED_STATIC,
        SEARCHED,
        ENTRY_VIEWED,
        ENTRY_INTERACTED,
        DATE_SELECTED,
        CHANNEL_SELECTED,
        CTA_ACTIONED
    }

    /**
     * Values keep mixed casing, such as "ShowMore" and "resultsByType". Nothing here normalises
     * them, so changing the case changes the key.
     */
    enum class Action(val value: String) {
        TERM("term"),
        RESULTS("results"),
        RESULTS_BY_TYPE("resultsByType"),
        MOVIES("movies"),
        TV("tv"),
        PEOPLE("people"),
        ACTION("action"),
        SUB_ENTRY("subentry"),
        SHOW_MORE("ShowMore"),
        SUBSCRIBE("subscribe"),
        FULL_SCHEDULE("FullSchedule"),
        METADATA("Metadata")
    }

    enum class Details(val value: String){
        OLD_DATE("OldDate"),
        NEW_DATE("NewDate"),
        OLD_CHANNEL("OldChannel"),
        NEW_CHANNEL("NewChannel"),
        ACTION("action"),
        VALUE("value")
    }

    /**
     * Values are readable labels with spaces, not camelCase keys.
     */
    enum class SubEntry(val value: String) {
        DATE_CAROUSEL("Date carousel"),
        CHANNEL_CAROUSEL("Channel carousel"),
        SCHEDULE_CAROUSEL("Schedule carousel")
    }
}
