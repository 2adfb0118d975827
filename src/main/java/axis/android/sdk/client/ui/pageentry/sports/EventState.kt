/*
 * Event lifecycle states, each printing as its lowercase state string.
 */
package axis.android.sdk.client.ui.pageentry.sports

enum class EventState(val state: String) {
    UPCOMING("upcoming"), LIVE("live"), PAST("past"), INVALID("invalid");

    override fun toString(): String = state
}
