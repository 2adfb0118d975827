/*
 * Lists the values a PlayByPlay item's type can take.
 */
package com.renrovo.divacorelib.pushengine

enum class PlayByPlayItemType {
    PBP,
    COM,
    SRM,
    CHP,
    ALERT,
    UNKNOWN
}
