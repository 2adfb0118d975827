/*
 * Closed set of player requests: play, pause, or seek to a position.
 */
package com.renrovo.divacorelib.api.player

sealed class PlayerAction{
    object play : PlayerAction()
    object pause : PlayerAction()
    data class seek(val position: PlayerPosition) : PlayerAction()
}
