/*
 * Collects entitlement errors: a null value allows playback, while a non-null error blocks
 * playback and is passed to the engine.
 */
package com.renrovo.divamobilelib

import com.renrovo.divacorelib.entitlement.EntitlementError
import kotlinx.coroutines.flow.FlowCollector

private class EntitlementErrorCollector(private val engine: DivaEngine) : FlowCollector<EntitlementError?> {
    override suspend fun emit(value: EntitlementError?) {
        engine.modulesProvider.mediaPlayerService.canPlay = value == null
        value?.let { engine.entitlementError(it) }
    }
}
