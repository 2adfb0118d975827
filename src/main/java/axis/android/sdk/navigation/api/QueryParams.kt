/*
 * Holds the string keys used in query parameter maps, such as channel, profile and schedule
 * values.
 */
package axis.android.sdk.navigation.api

object QueryParams {
    const val CHANNEL_ID = "channel_id"
    const val PROFILE_ID = "profile_id"
    const val SHOW_PIN_OVERLAY = "show_pin_overlay"
    const val SOURCE_SCHEDULE_BEHAVIOR = "source_schedule_behavior"
    const val SOURCE_SCHEDULE_STATUS = "source_schedule_status"
}
