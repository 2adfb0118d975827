/*
 * Supplies a sports event's current state on demand to UI code.
 */
package axis.android.sdk.client.base.largelist.entrymapping.helpers

import axis.android.sdk.client.ui.pageentry.sports.SportsEventState

interface SportsEventStateProvider {
    fun getEventState(): SportsEventState
}
