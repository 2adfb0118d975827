/*
 * Bundles the optional session, user, page, entry and item metadata attached to an event; the
 * nested Builder lets callers set any subset before build, and every part left unset stays null.
 */
package com.renrovo.scale.analytics.definition.event.metadata

import com.renrovo.scale.analytics.definition.event.metadata.app.AppSession
import com.renrovo.scale.analytics.definition.event.metadata.entry.EntryInfo
import com.renrovo.scale.analytics.definition.event.metadata.item.ItemInfo
import com.renrovo.scale.analytics.definition.event.metadata.page.PageInfo
import com.renrovo.scale.analytics.definition.event.metadata.user.UserInfo

data class EventContext(
    val session: AppSession? = null,
    val user: UserInfo? = null,
    val page: PageInfo? = null,
    val entry: EntryInfo? = null,
    val item: ItemInfo? = null
) {
    class Builder {
        private var session: AppSession? = null
        private var user: UserInfo? = null
        private var page: PageInfo? = null
        private var entry: EntryInfo? = null
        private var item: ItemInfo? = null

        /**
         * Each setter accepts null, so a part set earlier can be cleared, and apply returns the
         * same Builder for chaining.
         */
        fun setSession(session: AppSession?) = apply { this.session = session }

        fun setUser(user: UserInfo?) = apply { this.user = user }

        fun setPage(page: PageInfo?) = apply { this.page = page }

        fun setEntry(entry: EntryInfo?) = apply { this.entry = entry }

        fun setItem(item: ItemInfo?) = apply { this.item = item }

        /**
         * Reads the current fields on each call, so one Builder can produce several contexts.
         */
        fun build(): EventContext {
            return EventContext(session, user, page, entry, item)
        }
    }
}
