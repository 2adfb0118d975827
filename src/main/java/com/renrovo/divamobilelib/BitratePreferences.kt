/*
 * A serializable holder for kbps bitrate limits and the starting-bitrate choice; each field is
 * nullable.
 */
package com.renrovo.divamobilelib

import java.io.Serializable

data class BitratePreferences(
    var maxBitrateKbps: Int?,
    var minBitrateKbps: Int?,
    var startingBitrateKbps: Int?,
    var useLastBitrateUsedAsStartingBitrate: Boolean?
): Serializable
