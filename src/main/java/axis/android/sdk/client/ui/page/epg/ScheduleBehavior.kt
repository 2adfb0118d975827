/*
 * Action for the schedule list after a change: scroll, focus or nothing.
 */
package axis.android.sdk.client.ui.page.epg

enum class ScheduleBehavior {
    SCROLL_TO_FIRST_POSITION,
    FOCUS_ON_FIRST_POSITION,
    EMPTY_BEHAVIOR,
}
