/*
 * Read-only event payload assembled through the nested Builder, whose chained setters each return
 * the same Builder before build creates the instance.
 */
package com.renrovo.scale.analytics.definition.event.dto

import com.renrovo.scale.analytics.definition.event.metadata.EventContext

class EventInfo private constructor (
    val type: String? = null,
    val context: EventContext? = null,
    val detail: Any? = null,
    val target: List<String> = listOf(),
    val timestamp: Long = System.currentTimeMillis()
) {
    class Builder {
        private var type: String? = null
        private var context: EventContext? = null
        private var detail: Any? = null
        private val target = mutableListOf<String>()

        fun setType(type: String): Builder {
            this.type = type
            return this
        }

        fun setContext(context: EventContext): Builder {
            this.context = context
            return this
        }

        fun setDetail(detail: Any?): Builder {
            this.detail = detail
            return this
        }

        /**
         * Replaces rather than appends, so calling it twice keeps only the second list.
         */
        fun setTargets(targets: List<String>): Builder {
            this.target.clear()
            this.target.addAll(targets)
            return this
        }

        fun build(): EventInfo {
            // Copies the target list so later Builder changes leave this instance untouched;
            // timestamp is read from the clock at this call.
            return EventInfo(type, context, detail, target.toList())
        }
    }
}
