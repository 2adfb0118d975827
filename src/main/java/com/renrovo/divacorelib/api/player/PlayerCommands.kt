/*
 * A closed set of player commands, each an immutable data class. Every command carries an
 * interactive flag defaulting to false, and the sealed parent lets a `when` over it be exhaustive.
 */
package com.renrovo.divacorelib.api.player

import java.util.Date

sealed class PlayerCommands {

    data class play(val interactive: Boolean = false): PlayerCommands()
    data class pause(val interactive: Boolean = false): PlayerCommands()
    data class mute(val value: Boolean, val interactive: Boolean = false): PlayerCommands()
    /**
     * seek takes a Long position, while seekAbsolute takes a Date.
     */
    data class seek(val value: Long, val interactive: Boolean = false): PlayerCommands()
    data class seekAbsolute(val value: Date, val interactive: Boolean = false): PlayerCommands()
    data class playbackRate(val value: Float, val interactive: Boolean = false): PlayerCommands()
    data class volume(val value: Float, val interactive: Boolean = false): PlayerCommands()
    /**
     * Both deeplinks default to null, and preroll is nullable but defaults to true.
     */
    data class videoSwitch(val videoId: String, val absoluteDeeplink: Date? = null, val relativeDeeplink: Long? = null, val preroll: Boolean? = true, val interactive: Boolean = false): PlayerCommands()

}
