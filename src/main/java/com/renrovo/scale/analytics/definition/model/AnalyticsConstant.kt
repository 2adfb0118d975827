/*
 * Central keys and fixed values shared by analytics code: dimension and user-property names, event
 * parameter keys, category, action and event-name values, the fallback subscription label and a
 * posting delay in milliseconds.
 */
package com.renrovo.scale.analytics.definition.model

object AnalyticsConstant {
    /** Dimension keys */
    const val PAGE_TITLE_KEY: String = "page_title"
    const val PAGE_TEMPLATE_KEY: String = "page_template"
    const val ENTRY_TYPE_KEY: String = "entry_type"
    const val ENTRY_TITLE_KEY: String = "entry_title"
    const val ENTRY_POSITION_KEY: String = "entry_position"
    const val ENVIRONMENT_KEY: String = "environment"
    const val ITEM_ID_KEY: String = "item_id"
    const val ITEM_TITLE_KEY: String = "item_title"
    const val ITEM_TYPE_KEY: String = "item_type"
    const val ITEM_PATH_KEY: String = "item_path"

    /** User property keys */
    const val USER_USERID_KEY: String = "user_userId"
    const val USER_CLIENTID_KEY: String = "user_clientId"
    const val DEVICE_TYPE_KEY: String = "device_type"
    const val USER_SUBSCRIPTION_KEY: String = "user_subscription"
    const val USER_SEGMENTS_KEY: String = "user_segments"

    /** Event keys */
    const val EVENT_CATEGORY_KEY: String = "event_category"
    const val EVENT_ACTION_KEY: String = "event_action"
    const val EVENT_LABEL_KEY: String = "event_label"
    const val EVENT_VALUE_KEY: String = "event_value"

    /** Event category values */
    const val VIDEO_CATEGORY_KEY: String = "video"
    const val USER_CATEGORY_KEY: String = "user"
    const val APP_CATEGORY_KEY: String = "app"
    const val SEARCH_CATEGORY_KEY: String = "search"

    /** Event action values */
    const val CONSUMPTION_PERCENT_ACTION_KEY: String = "consumption_percent"
    const val ENTRY_ACTION_KEY: String = "entry"

    /** Event names values */
    const val CONTENT_SEARCHED_EVENT_KEY: String = "content_searched"
    const val ENTRY_VIEWED_EVENT_KEY: String = "entry_viewed"

    /** Anonymous user */
    const val ANONYMOUS_SUBS_VALUE: String = "Anonymous"

    /** Events delay */
    const val POST_EVENT_DELAY_MS: Long = 500

}
