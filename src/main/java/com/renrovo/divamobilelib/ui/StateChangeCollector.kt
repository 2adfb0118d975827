/*
 * Reacts to every watch-together state pair emitted to it by posting to DivaHandlers.main, 100 ms
 * later, a moveSeekTo of the player's current time on the seek view. The emitted pair itself is
 * never read.
 */
package com.renrovo.divamobilelib.ui

import com.renrovo.divacorelib.api.common.DivaApiState
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import kotlinx.coroutines.flow.FlowCollector

internal class StateChangeCollector(
    private val seekView: ControlBarSeekView,
    private val modulesProvider: DivaModulesProvider
) : FlowCollector<Pair<DivaApiState, DivaApiState>> {

    override suspend fun emit(value: Pair<DivaApiState, DivaApiState>) {
        DivaHandlers.main.postDelayed(
            {
                modulesProvider.let { seekView.moveSeekTo(it.mediaPlayerService.currentTime) }
            }, 100)
    }

}
