/*
 * Lists the player display modes and groups them into fullscreen and embedded sets.
 */
package com.renrovo.divamobilelib.ui

enum class PlayerSizes {
    UNINITIALIZED,
    FULLSCREEN,
    EMBEDDED_FULLSCREEN,
    EMBEDDED_WINDOWED,
    EMBEDDED_MULTIVIDEO,
    MODALVIDEO;

    /**
     * EMBEDDED_FULLSCREEN belongs to both sets, and UNINITIALIZED belongs to neither.
     */
    val isFullscreen: Boolean get() {
        return listOf(EMBEDDED_FULLSCREEN, FULLSCREEN, MODALVIDEO).contains(this);
    }

    val isEmbedded: Boolean get() {
        return listOf(EMBEDDED_FULLSCREEN, EMBEDDED_WINDOWED, EMBEDDED_MULTIVIDEO).contains(this);
    }
}
