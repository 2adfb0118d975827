/*
 * Turns each analytics event into a tracker event name and parameter map, choosing the mapping by
 * the event's runtime type. Each branch fills category, action and sometimes label and value, or
 * returns a Failure without logging. logEvent then takes the event's context, sets user properties
 * on the tracker, adds page, entry and item dimensions to the same map, and finally logs the
 * event. User properties are always set before the event they accompany is logged.
 */
package com.renrovo.scale.analytics.firebase

import com.renrovo.scale.analytics.definition.contract.AnalyticsDispatcher
import com.renrovo.scale.analytics.definition.event.AnalyticsEvent
import com.renrovo.scale.analytics.definition.event.AppEvent
import com.renrovo.scale.analytics.definition.event.BrowseEvent
import com.renrovo.scale.analytics.definition.event.CategoryType
import com.renrovo.scale.analytics.definition.event.EcommerceEvent
import com.renrovo.scale.analytics.definition.event.ErrorEvent
import com.renrovo.scale.analytics.definition.event.ItemEvent
import com.renrovo.scale.analytics.definition.event.PlaybackEvent
import com.renrovo.scale.analytics.definition.event.UserEvent
import com.renrovo.scale.analytics.definition.event.metadata.EventContext
import com.renrovo.scale.analytics.definition.model.AnalyticsConstant
import com.renrovo.scale.analytics.definition.model.DispatchResult
import com.renrovo.scale.analytics.firebase.tracker.Tracker

open class FirebaseAnalyticsDispatcher(private val tracker: Tracker) : AnalyticsDispatcher {
    companion object {
        const val TAG = "FirebaseAnalyticsDispatcher"
    }

    /**
     * Success means at least one tracker event was logged on this call; Failure carries a reason
     * string. Unsupported and Unavailable are never returned here.
     */
    override fun dispatchEvent(event: AnalyticsEvent): DispatchResult {
        if(event is AppEvent) {
            val type = event.type
            val params: MutableMap<String, Any?> = mutableMapOf<String, Any?>().apply {
                put(AnalyticsConstant.EVENT_CATEGORY_KEY, type.eventCategory)
                put(AnalyticsConstant.EVENT_ACTION_KEY, type.eventAction)
            }
            // App events are always logged, with category and action taken from the type.
            logEvent(CategoryType.APP, type.eventName, params, event.info.context)
            return DispatchResult.Success
        } else if(event is UserEvent) {
            val type = event.type
            return when (type) {
                // Only sign-in and sign-out are logged; every other user type yields Failure
                // without touching the tracker.
                UserEvent.Type.USER_IDENTIFIED, UserEvent.Type.USER_SIGNED_OUT -> {
                    val params: MutableMap<String, Any?> = mutableMapOf<String, Any?>().apply {
                        put(AnalyticsConstant.EVENT_CATEGORY_KEY, type.eventCategory)
                        put(AnalyticsConstant.EVENT_ACTION_KEY, type.eventAction)
                    };
                    logEvent(CategoryType.USER, type.eventName, params, event.info.context)
                    DispatchResult.Success
                }
                else -> DispatchResult.Failure("Event Ignored")
            }
        } else if (event is ItemEvent) {
            val type = event.type
            // Only watched, bookmarked and clicked items are logged.
            if (type !in listOf(ItemEvent.Type.ITEM_WATCHED, ItemEvent.Type.ITEM_BOOKMARKED, ItemEvent.Type.ITEM_CLICKED)){
                return DispatchResult.Failure("Ignored");
            } else {
                val label = event.info.context?.item?.title

                // The item title is the event label, so a null or empty title means nothing is
                // logged.
                if(label.isNullOrEmpty()) {
                    return DispatchResult.Failure("Item doesn't have title.")
                }
                val params: MutableMap<String, Any?> = mutableMapOf<String, Any?>().apply {
                    put(AnalyticsConstant.EVENT_CATEGORY_KEY, type.eventCategory)
                    put(AnalyticsConstant.EVENT_ACTION_KEY, type.eventAction)
                    put(AnalyticsConstant.EVENT_LABEL_KEY, label)
                    if(type == ItemEvent.Type.ITEM_BOOKMARKED) {
                        if (event.info.detail is Map<*, *>) {
                            // The detail map is keyed by the action's toString(); a missing key
                            // leaves the value parameter out entirely.
                            event.info.detail[ItemEvent.Action.IS_BOOKMARKED.toString()]?.let { value ->
                                val bookmarked = value as Boolean
                                put(AnalyticsConstant.EVENT_VALUE_KEY, value)
                            }
                        }
                    }
                }
                logEvent(CategoryType.ITEM, type.eventName, params, event.info.context)
                return DispatchResult.Success
            }
        } else if (event is BrowseEvent) {
            val type = event.type
             when (type) {
                BrowseEvent.Type.SEARCHED -> {
                    val params: MutableMap<String, Any?> = mutableMapOf<String, Any?>().apply {
                        put(AnalyticsConstant.EVENT_CATEGORY_KEY, AnalyticsConstant.USER_CATEGORY_KEY)
                        put(AnalyticsConstant.EVENT_ACTION_KEY, AnalyticsConstant.SEARCH_CATEGORY_KEY)
                        if (event.info.detail is Map<*, *>) {
                            // A missing TERM or RESULTS key still puts the key, with a null value,
                            // into the map.
                            put(AnalyticsConstant.EVENT_LABEL_KEY, event.info.detail[BrowseEvent.Action.TERM.toString()])
                            put(AnalyticsConstant.EVENT_VALUE_KEY, event.info.detail[BrowseEvent.Action.RESULTS.toString()])
                        }
                    }
                    logEvent(CategoryType.BROWSE, AnalyticsConstant.CONTENT_SEARCHED_EVENT_KEY, params, event.info.context)
                    return DispatchResult.Success
                }
                BrowseEvent.Type.ENTRY_VIEWED -> {
                    val label = event.info.context?.page?.title
                    if(!label.isNullOrEmpty()) {
                        val params: MutableMap<String, Any?> = mutableMapOf<String, Any?>().apply {
                            put(AnalyticsConstant.EVENT_CATEGORY_KEY, AnalyticsConstant.APP_CATEGORY_KEY)
                            put(AnalyticsConstant.EVENT_ACTION_KEY, AnalyticsConstant.ENTRY_ACTION_KEY)
                            put(AnalyticsConstant.EVENT_LABEL_KEY, label)
                        }
                        logEvent(CategoryType.BROWSE, AnalyticsConstant.ENTRY_VIEWED_EVENT_KEY, params, event.info.context)
                        return DispatchResult.Success
                    }
                }
                else -> {
                    return DispatchResult.Failure("Ignored")
                }
            }
        } else if (event is PlaybackEvent) {
            val type = event.type
            if (type.eventAction.isEmpty()) {
                return DispatchResult.Failure("Ignored")
            }

            // percent is null when detail is not a Map or has no PERCENT entry.
            val percent: Int? = (event.info.detail as? Map<*, *>)?.get(PlaybackEvent.Action.PERCENT.toString()) as Int?
            val milestone = percent?.let {
                // milestone is null whenever percent is null.
                PlaybackEvent.PlaybackMilestone.valueOfPercent(it)
            }
            val context = event.info.context

            // The milestone event is logged only for VIDEO_PROGRESSED, and it gets the same
            // context enrichment through logEvent.
            if (type == PlaybackEvent.Type.VIDEO_PROGRESSED && milestone!=null) {
                mutableMapOf<String, Any?>().apply {
                    put(AnalyticsConstant.EVENT_CATEGORY_KEY, milestone.eventCategory)
                    put(AnalyticsConstant.EVENT_ACTION_KEY, milestone.eventAction)
                    put(AnalyticsConstant.EVENT_LABEL_KEY, milestone.progress)
                    logEvent(CategoryType.PLAYBACK, milestone.eventName, this, context)
                }
            }

            // This second event is logged independently of the milestone event above and needs
            // both a non-empty item title and a percent; e.g. title "Pilot" at 50 gives label
            // "Pilot", value 50.
            val itemTitle = context?.item?.title
            if (!itemTitle.isNullOrEmpty() && percent!=null) {
                val params: MutableMap<String, Any?> = mutableMapOf<String, Any?>().apply {
                    put(AnalyticsConstant.EVENT_CATEGORY_KEY, type.eventCategory)
                    put(AnalyticsConstant.EVENT_ACTION_KEY, type.eventAction)
                    put(AnalyticsConstant.EVENT_LABEL_KEY, itemTitle)
                    put(AnalyticsConstant.EVENT_VALUE_KEY, percent)
                }

                logEvent(CategoryType.PLAYBACK, type.eventName, params, context)
                return DispatchResult.Success
            }

        } else if(event is ErrorEvent) {
            val type = event.type
            // Error events carry only a category, with no action, label or value.
            val params: MutableMap<String, Any?> = mutableMapOf<String, Any?>().apply {
                put(AnalyticsConstant.EVENT_CATEGORY_KEY, type.eventCategory)
            }
            logEvent(CategoryType.ERROR, type.eventName, params, event.info.context)
            return DispatchResult.Success
        } else if (event is EcommerceEvent) {

    }

        // Reached by any event type not matched above, and by branches that end without returning.
        return DispatchResult.Failure("Event can't be handled.")
    }

    /**
     * With a null context the params go to the tracker unchanged and no user properties are
     * touched.
     */
    private fun logEvent(
        type: CategoryType,
        name: String,
        params: MutableMap<String, Any?>,
        context: EventContext?
    ) {
        context?.let {
            fillUserProperties(it)
            fillDimensions(params, it)
        }
        tracker.logEvent(name, params)
    }

    private fun fillUserProperties(eventContext: EventContext) {

        // Each property is set only when its enclosing session, app or user object is present.
        eventContext.session?.let {
            tracker.setUserProperty(AnalyticsConstant.DEVICE_TYPE_KEY, it.userAgent)

            it.app?.let {
                tracker.setUserProperty(AnalyticsConstant.ENVIRONMENT_KEY, it.env)
            }
        }

        eventContext.user?.let {
            tracker.setUserProperty(AnalyticsConstant.USER_USERID_KEY, it.userId)
            tracker.setUserProperty(AnalyticsConstant.USER_CLIENTID_KEY, it.clientId)

            // A user with no planId is reported as Anonymous.
            tracker.setUserProperty(
                AnalyticsConstant.USER_SUBSCRIPTION_KEY,
                it.planId ?: AnalyticsConstant.ANONYMOUS_SUBS_VALUE
            )

            // Account segments come first, then each profile's segments in profile order; e.g.
            // account "a" and profiles with "b" and null give "a,b".
            val segments = mutableListOf<String>()

            // An empty account segments string is skipped, so no leading comma appears.
            it.accountSegments?.takeIf { it.isNotEmpty() }?.let {
                segments.add(it)
            }

            (it.profiles)?.asSequence()?.mapNotNull { profile -> profile.segments }?.toList()
                ?.let { if (it.isNotEmpty()) segments.addAll(it) }

            tracker.setUserProperty(AnalyticsConstant.USER_SEGMENTS_KEY, segments.joinToString(","))
        }
    }

    /**
     * Only non-null fields are written, so absent context fields add no keys. These dimension keys
     * differ from the event_* keys, so the category, action, label and value set earlier stay
     * intact.
     */
    private fun fillDimensions(
        params: MutableMap<String, Any?>,
        eventContext: EventContext
    ) {
        eventContext.page?.let {
            it.template?.name?.let { params[AnalyticsConstant.PAGE_TEMPLATE_KEY] = it }
            it.title?.let { params[AnalyticsConstant.PAGE_TITLE_KEY] = it }
        }

        eventContext.entry?.let {
            it.type?.let { params[AnalyticsConstant.ENTRY_TYPE_KEY] = it }
            it.title?.let { params[AnalyticsConstant.ENTRY_TITLE_KEY] = it }
            it.position?.let { params[AnalyticsConstant.ENTRY_POSITION_KEY] = it }
        }

        eventContext.item?.let {
            it.id?.let { params[AnalyticsConstant.ITEM_ID_KEY] = it }
            it.title?.let { params[AnalyticsConstant.ITEM_TITLE_KEY] = it }
            it.type?.let { params[AnalyticsConstant.ITEM_TYPE_KEY] = it }
            it.path?.let { params[AnalyticsConstant.ITEM_PATH_KEY] = it }
        }
    }

    /**
     * Fixed name identifying this dispatcher.
     */
    override val identity: String
        get() = "firebase-dispatcher"
}
