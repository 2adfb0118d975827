/*
 * Three named placements for a floating panel relative to the player.
 */
package com.renrovo.divacorelib.plugins.enums

enum class FloatingPanelPositionPlugin {
    INSIDE_PLAYER,
    INSIDE_PLAYER_SAFEAREA,
    OUTSIDE_PLAYER
}
