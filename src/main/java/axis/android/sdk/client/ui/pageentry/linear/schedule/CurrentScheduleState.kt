package axis.android.sdk.client.ui.pageentry.linear.schedule

/**
 * NOT_INITIALIZED makes ScheduleManager publish the next computed schedule even when its id is
 * unchanged.
 */
internal enum class CurrentScheduleState {
    // schedule info not yet fetched
    NOT_INITIALIZED,

    // schedule info fetched, but schedule not available
    SCHEDULE_UNAVAILABLE,

    // schedule info fetched and schedule available
    SCHEDULE_AVAILABLE
}
