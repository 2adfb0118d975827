/*
 * Holds a required default list of source attributes and a nullable alternative list.
 */
package com.renrovo.divaboadapter.settings.model

data class VideoPlatformsPriority(
    val chromecast: List<VideoPlatformAttributes>?,
    val default: List<VideoPlatformAttributes>
)
