/*
 * Turns analytics events into tracking calls on a client session. dispatchEvent derives an event
 * name from the event's type string. It gathers optional item type, title and genre pairs from the
 * event's context into metadata, then tracks both on the session read once at construction. Events
 * without a type return unsupported, and nothing is tracked for them.
 */
package com.renrovo.mtribes.mtanalytics

import android.content.Context
import com.renrovo.scale.analytics.definition.contract.AnalyticsDispatcher
import com.renrovo.scale.analytics.definition.event.AnalyticsEvent
import com.renrovo.scale.analytics.definition.model.DispatchResult
import com.pelberix.mtclient.sdk.Client
import com.pelberix.mtclient.sdk.analytics.model.EventMetadata
import com.pelberix.mtclient.sdk.analytics.model.PairList
import com.pelberix.mtclient.sdk.api.model.Fallbacks

class MTDispatcher(private val client: Client) : AnalyticsDispatcher {

    private val session = client.session

    /**
     * Builds and initializes the client with the given context before the primary constructor
     * reads its session.
     */
    constructor(context: Context, apiKey: String) : this(Client(apiKey, Fallbacks(0, "{}")).apply { init(context) })

    override fun dispatchEvent(event: AnalyticsEvent): DispatchResult {
        val eventType = resolveMtribesEventType(event) ?: return DispatchResult.Unsupported
        val eventMetadata = EventMetadata(resolveItemType(event), resolveTitle(event), resolveGenre(event))

        session.track(eventType, eventMetadata)

        return DispatchResult.Success
    }

    /**
     * Worked example: PAGE_VIEWED_DYNAMIC first loses its suffix, leaving PAGE_VIEWED. Only the
     * final underscore segment turns into a slash segment, which after lowercasing gives
     * page/viewed. A leading user_ is dropped last.
     */
    private fun resolveMtribesEventType(event: AnalyticsEvent): String? {
        event.info.type?.let {
            // Removes trailing ’_DYNAMIC’ and ‘_STATIC’ from the allowed types
            val cleanedType = it.removeSuffix("_DYNAMIC").removeSuffix("_STATIC")
            // General Root Entry Event Type: <category>_<action>
            // mTribes Event Type: <category>/<action>
            return Regex("_[a-zA-Z0-9]*$").replace(cleanedType) { match -> match.value.replaceFirst('_', '/') }.lowercase().removePrefix("user_")
        }

        return null
    }

    private fun resolveItemType(event: AnalyticsEvent): PairList? {
        event.info.context?.item?.type?.let {
            return PairList("item_type", listOf(it))
        }

        return null
    }

    /**
     * Returns the first title found, preferring item over entry over page.
     */
    private fun resolveTitle(event: AnalyticsEvent): PairList? {
        event.info.context?.item?.title?.let {
            return PairList("item_title", listOf(it))
        }

        event.info.context?.entry?.title?.let {
            return PairList("entry_title", listOf(it))
        }

        event.info.context?.page?.title?.let {
            return PairList("page_title", listOf(it))
        }

        return null
    }

    private fun resolveGenre(event: AnalyticsEvent): PairList? {
        event.info.context?.item?.genres?.let { return PairList("genre", it) }

        return null
    }
}
