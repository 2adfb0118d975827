/*
 * Maps each event category to a short key and a readable description. Playback uses the key video,
 * as the playback event types do.
 */
package com.renrovo.scale.analytics.definition.event

/**
 * enumeration for providing event categories (e.g. Application)
 */
enum class CategoryType(val category: String, val description: String) {
    APP("app", "Application"),
    BROWSE("browse", "Browse"),
    ITEM("item", "Item"),
    PLAYBACK("video", "Playback"),
    USER("user", "User"),
    ECOMMERCE("ecommerce", "Ecommerce"),
    ERROR("error", "Service Error"),
    OTHER("other", "Other")
}
