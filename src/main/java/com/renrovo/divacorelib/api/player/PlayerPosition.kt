/*
 * Pairs a Long position with a Date position as immutable data.
 */
package com.renrovo.divacorelib.api.player

import java.util.Date

data class PlayerPosition(val relativePosition: Long, val absolutePosition: Date)
