package axis.android.sdk.common.util

import io.reactivex.subjects.Subject

/**
 * Knows when the user last touched the app; the Application implements it.
 */
interface InteractionTracker {

    /**
     * Time of the last interaction, in milliseconds since the epoch.
     */
    var lastInteractionTime: Long

    /**
     * Emits on every interaction.
     */
    val interactions: Subject<Unit>

    fun updateLastInteractionTime()
}
