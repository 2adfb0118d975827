/*
 * Re-evaluates watch-together signals on each state change, passing the emitted pair and whether
 * the current video metadata is 360; missing metadata counts as not 360.
 */
package com.renrovo.divamobilelib

import com.renrovo.divacorelib.metadataextensions.is360
import com.renrovo.divamobilelib.services.interfaces.IDivaFragment

internal suspend fun DivaEngine.observeWatchTogetherSignals(fragment: IDivaFragment, engine: DivaEngine) {
    fragment.api.watchTogether.stateChanged.collect { pair ->
        val videoMetadata = modulesProvider.videoMetadataService.videoMetadata
        engine.evaluateWatchTogetherSignals(
            videoMetadata?.is360() == true,
            pair
        )
    }
}
