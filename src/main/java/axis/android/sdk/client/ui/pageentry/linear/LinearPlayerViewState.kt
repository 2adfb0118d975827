/*
 * Immutable snapshot of a linear player's stage, playback, visibility and casting status, plus the
 * current schedule and last PIN prompt kind. Equality and hashing look only at the schedule's id,
 * so two schedule objects that differ in other fields but share an id leave two snapshots equal.
 */
package axis.android.sdk.client.ui.pageentry.linear

import axis.android.sdk.common.playback.CastingStatus
import axis.android.sdk.service.model.ItemScheduleSummary

data class LinearPlayerViewState constructor(
        val state: State = State.NOT_INITIALIZED,
        val isPlaying: Boolean = true,
        val isHomePageVisible: Boolean = true,
        val isTabVisible: Boolean = true,
        val isResumed: Boolean = true,
        val castingStatus: CastingStatus = CastingStatus.NotConnected,
        val itemSchedule: ItemScheduleSummary? = null,
        val lastPinRequestType: PinRequestType? = null
) {
    /**
     * The player counts as visible only when the home page, its tab and the resumed flag are all
     * true; any one false hides it.
     */
    val isVisible
        get() = isHomePageVisible && isTabVisible && isResumed

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LinearPlayerViewState

        if (state != other.state) return false
        if (isPlaying != other.isPlaying) return false
        if (isHomePageVisible != other.isHomePageVisible) return false
        if (isTabVisible != other.isTabVisible) return false
        if (isResumed != other.isResumed) return false
        if (castingStatus != other.castingStatus) return false
        // Schedules are compared by id alone, and two null schedules match; hashCode hashes only
        // that id, so equal snapshots hash alike.
        if (itemSchedule?.id != other.itemSchedule?.id) return false
        if (lastPinRequestType != other.lastPinRequestType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + isPlaying.hashCode()
        result = 31 * result + isHomePageVisible.hashCode()
        result = 31 * result + isTabVisible.hashCode()
        result = 31 * result + isResumed.hashCode()
        result = 31 * result + castingStatus.hashCode()
        result = 31 * result + (itemSchedule?.id?.hashCode() ?: 0)
        result = 31 * result + (lastPinRequestType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return buildString {
            // The leading blank line starts the multi-line dump on its own line.
            appendLine()
            appendLine("State              : ${state.name}")
            appendLine("Is playing         : $isPlaying")
            appendLine("Home page visible  : $isHomePageVisible")
            appendLine("Tab visible        : $isTabVisible")
            appendLine("Is resumed         : $isResumed")
            // Prints the casting status's class name rather than its own text.
            appendLine("Casting status     : ${castingStatus::class.simpleName}")
            appendLine("Schedule id        : ${itemSchedule?.id}")
            appendLine("Pin request type   : $lastPinRequestType")
        }
    }
}
