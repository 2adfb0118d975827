/*
 * Holds mutable playback analytics values, each nullable with a default, so Playback() needs no
 * arguments.
 */
package axis.android.sdk.client.analytics.model

/**
 * As a data class, equals and copy() cover all nine properties.
 */
data class Playback(
    var path: String? = "",
    var waitTime: Int? = 0,
    var bitRate: Int? = 0,
    var duration: Int? = 0,
    var seconds: Int? = 0,
    var minutes: Int? = 0,
    var percent: Int? = 0,
    var countDown: Int? = 0,
    var item: NextPlaybackItem? = null
)
