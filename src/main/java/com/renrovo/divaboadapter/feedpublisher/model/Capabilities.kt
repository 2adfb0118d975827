/*
 * Boolean flags parsed from the video metadata JSON, one flag per named feature, none nullable.
 */
package com.renrovo.divaboadapter.feedpublisher.model

data class Capabilities(
    val cc: Boolean,
    val commentary: Boolean,
    val dataPanels: Boolean,
    val multicam: Boolean,
    val multicam360: Boolean,
    val score: Boolean,
    val timeline: Boolean,
    val xRay: Boolean
)
