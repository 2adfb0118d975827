/*
 * Immutable record pairing an overlay id with its time code and track.
 */
package com.renrovo.divamobilelib.services.PushEngine

import java.util.Date

data class DataOverlay(val id: String,
                       val timeCode: Date,
                       val trackId: String)
