/*
 * Streaming kinds, each with an advType string; both live kinds share "LIVE".
 */
package com.renrovo.divacorelib.metadataextensions

enum class StreamingType(val advType: String) {
    ON_DEMAND("ONDEMAND"),
    LIVE_SYNC("LIVE"),
    LIVE_ASYNC("LIVE")
}
