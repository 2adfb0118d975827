package com.renrovo.scale.analytics.definition.event

import com.renrovo.scale.analytics.definition.event.dto.EventInfo

/**
 * Defines an analytics event related to the entire application if it is wrapped in a single activity,
 * or related to the current activity. It contains the type of event and the data associated with it:
 * EventInfo and EventContext
 */
class AppEvent(val type: Type, info: EventInfo) : AnalyticsEvent(info) {

    /**
     * Defines the list of possible applications events types
     */
    enum class Type (val eventName: String = "", val eventCategory: String = "", val eventAction: String = "") {
        /**
         * Each eventName is eventCategory and eventAction joined by an underscore. Every type sets
         * all three, so none falls back to the empty defaults.
         */
        APP_STARTED("app_started", "app", "started"),
        APP_READY("app_ready", "app", "ready"),
        APP_SUSPENDED("app_suspended", "app", "suspended"),
        APP_RESTORED("app_restored", "app", "restored"),
        APP_CLOSED("app_closed", "app", "closed"),
        APP_OFFLINE("app_offline", "app", "offline"),
        APP_ONLINE("app_online", "app", "online")
    }

}
