/*
 * Collects the watch together state flow, re-evaluating the header view per emission; suspends
 * until the flow completes.
 */
package com.renrovo.divamobilelib.ui

import com.renrovo.divamobilelib.utils.DivaModulesProvider

internal suspend fun collectWatchTogetherStateChanges(
    modulesProvider: DivaModulesProvider,
    controlHeaderView: ControlHeaderView
) {
    modulesProvider.fragment.api.watchTogether.stateChanged.collect(
        WatchTogetherStateCollector(
            controlHeaderView
        )
    )
}
