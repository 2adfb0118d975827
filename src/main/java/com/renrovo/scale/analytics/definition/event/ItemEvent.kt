package com.renrovo.scale.analytics.definition.event

import com.renrovo.scale.analytics.definition.event.dto.EventInfo

/**
 * Defines an analytics event related to the product that a user is interacting. It contains the type of event and the data associated with it:
 * EventInfo and EventContext
 */
class ItemEvent(val type: Type, info: EventInfo) : AnalyticsEvent(info) {

    /**
     * lists the possible interaction of the user with a product (e.g. Click, Bookmark)
     */
    enum class Type(val eventName: String = "", val eventCategory: String = "", val eventAction: String = "") {
        /**
         * Only CLICKED, WATCHED and BOOKMARKED set names; the rest keep empty strings, so check
         * for empty before use.
         */
        ITEM_VIEWED,
        ITEM_FOCUSED,
        ITEM_CLICKED("item_clicked", "item", "clicked"),
        ITEM_DETAIL_VIEWED,
        ITEM_OVERLAY_VIEWED,
        ITEM_WATCHED("item_watched", "item", "watched"),
        ITEM_ACTIONED,
        /**
         * Bookmarking is reported under the name "item_favourited".
         */
        ITEM_BOOKMARKED("item_favourited", "item", "favourited"),
        ITEM_FOLLOWED,
        ITEM_RATED,
        ITEM_OFFERED,
        ITEM_RENTED,
        ITEM_OWNED
    }

    enum class Action(val value: String) {
        POSITION("position"),
        IMAGE("image"),
        IS_BOOKMARKED("isBookMarked"),
        IS_FOLLOWED("isFollowed"),
        RATING("rating"),
        OFFER("offer"),
        /**
         * These two values are readable phrases with spaces, not camelCase keys.
         */
        PROFILE_DELETED("Profile Deleted"),
        CHANGE_PIN("Pin changed"),
        ACTION("action"),
        VALUE("value"),
        TITLE("title"),
        TYPE("type"),
        SKU("sku"),
        PRICE("price"),
        CURRENCY("currency")
    }
}
