/*
 * Re-evaluates start alerts on every watch-together state change.
 */
package com.renrovo.divamobilelib

import com.renrovo.divamobilelib.services.interfaces.IDivaFragment

internal suspend fun DivaEngine.observeWatchTogetherState(fragment: IDivaFragment, engine: DivaEngine) {
    fragment.api.watchTogether.stateChanged.collect {
        // The emitted value is ignored; getState() and the current safe-to-draw flag are read
        // afresh.
        engine.evaluateStartAlertsFeature(
            modulesProvider.mediaPlayerService.safeToDraw,
            fragment.api.watchTogether.getState()
        )
    }
}
