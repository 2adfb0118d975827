/*
 * Holds two mutable playback flags: Chromecast mode and HDR mode.
 */
package com.renrovo.divacorelib.models

data class PlaybackState(
    var chromecastMode: Boolean,
    var hdrMode: Boolean
)
