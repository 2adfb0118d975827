/*
 * Wraps one analytics event key so that its callback runs at most once until reset is called.
 * trackAfter also needs another event to have fired already, which lets events be chained in
 * order.
 */
package com.renrovo.divamobilelib.services

class AnalyticTrackEvent(val key: String
                         ,val interactive: Boolean
) {
    var tracked = false
        private set

    fun singleTrack(eventArguments: Array<Map<String, Any>>, callback: (key: String, interactive: Boolean, eventArguments: Array<Map<String, Any>>) -> Unit) {
        if (!this.tracked) {
            // Because the flag is set before the callback runs, a call back into this event from
            // inside the callback does not fire it again.
            this.tracked = true
            callback(this.key, this.interactive, eventArguments)
        }
    }

    fun trackAfter(previousEvent: AnalyticTrackEvent, eventArguments: Array<Map<String, Any>>, callback: (key: String, interactive: Boolean, eventArguments: Array<Map<String, Any>>) -> Unit) {
        if (!this.tracked && previousEvent.tracked) {
            this.tracked = true
            callback(this.key, this.interactive, eventArguments)
        }
    }

    fun reset() {
        this.tracked = false
    }
}
