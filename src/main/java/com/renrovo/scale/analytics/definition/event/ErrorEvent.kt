package com.renrovo.scale.analytics.definition.event

import com.renrovo.scale.analytics.definition.event.dto.EventInfo

/**
 * Defines an analytics event related to error in the application. It's used to signal that the user is experiencing an error (e.g. 404)
 * It contains the type of event and the data associated with it: EventInfo and EventContext
 */
class ErrorEvent(val type: Type, info: EventInfo) : AnalyticsEvent(info) {

     /**
      * Every type defaults its category to "error", matching CategoryType.ERROR. Names are title
      * case with spaces.
      */
     enum class Type (val eventName: String, val eventCategory: String = "error") {
        SERVER_ERROR("Server Error"),
        CLIENT_ERROR("Client Error"),
        SYSTEM_ERROR("System Error"),
        UNKNOWN_ERROR("Unknown Error"),
        RESOURCE_ERROR("Resource Error")
    }

    enum class Action(val value: String) {
        TYPE("type"),
        STATUS("status"),
        MESSAGE("message"),
        PATH("path"),
        DATA("data"),
        IS_FATAL("isFatal"),
        CODE("code")
    }
}
