/*
 * Holds overlay fields for analytics. time_spent defaults to the current epoch milliseconds cut
 * down to the low 32 bits of an Int.
 */
package com.renrovo.divamobilelib.models

import com.renrovo.divamobilelib.services.MenuItemType

data class AnalyticOverlayDataModel (
    var overlay_id: String = "",
    var overlay_template: String = "",
    var overlay_mode: String = "",
    var overlay_type: MenuItemType? = null,
    var time_spent: Int = System.currentTimeMillis().toInt()
)
