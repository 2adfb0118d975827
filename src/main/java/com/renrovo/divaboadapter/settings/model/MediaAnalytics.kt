/*
 * Pairs two optional analytics settings objects, either or both of which may be null.
 */
package com.renrovo.divaboadapter.settings.model

data class MediaAnalytics(
    val conviva: Conviva?,
    val youbora: Youbora?
)
