package com.renrovo.scale.analytics.definition.event

import com.renrovo.scale.analytics.definition.event.dto.EventInfo

/**
 * The type is kept on this event, while info is handed on to AnalyticsEvent.
 */
class UserEvent(val type: Type, info: EventInfo) : AnalyticsEvent(info) {

    /**
     * Enumerates a list of the different kind of user event, including the event name, the event category and
     * the action name.
     *
     *  If a value for the category or the action name is not specified it will be given an empty string.
     *
     * Example:
     *      [UserEvent] type created with the [Type.USER_IDENTIFIED] will have the [Type.USER_IDENTIFIED.eventName] of
     *      'user_identified', a category of 'user' and an action of 'identified'.
     *
     * @param eventName the name of the event
     * @param eventCategory the name of the category of the event
     * @param eventAction the name of the action of the event
     *
     */
    enum class Type(val eventName: String = "", val eventCategory: String = "", val eventAction:String = "") {
        USER_IDENTIFIED("user_identified", "user", "identified"),
        /**
         * Only the event name is given here, so category and action default to empty strings.
         */
        USER_PROFILE_SELECTED("user_profile_selected"),
        USER_SIGNED_OUT("user_signed_out", "user", "signed out"),
        USER_ACTIONED("user_actioned"),
        USER_REGISTERING("user_registering"),
        USER_REGISTERED("user_registered")
    }

    /**
     * Values mix lowercase keys and capitalised labels, so compare against the exact string.
     */
    enum class Action(val value: String) {
        AUTO("auto"),
        PROFILE_ADDED("Profile Created"),
        PROFILE_MODIFIED("Profile Modified"),
        PROFILE_DELETED("Profile Deleted"),
        CHANGE_PIN("Pin changed"),
        ACTION("action"),
        VALUE("value")
    }

}
