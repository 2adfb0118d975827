/*
 * Reruns the header view's watch together evaluation on each emitted pair of API states, ignoring
 * the pair's values.
 */
package com.renrovo.divamobilelib.ui

import com.renrovo.divacorelib.api.common.DivaApiState
import kotlinx.coroutines.flow.FlowCollector

internal class WatchTogetherStateCollector(private val controlHeaderView: ControlHeaderView) : FlowCollector<Pair<DivaApiState, DivaApiState>> {

    override suspend fun emit(state: Pair<DivaApiState, DivaApiState>) {
        controlHeaderView.evaluateWatchTogetherLogic()
    }
}
