/*
 * Re-evaluates start alerts for each safe-to-draw value, paired with the current watch-together
 * state.
 */
package com.renrovo.divamobilelib

import androidx.lifecycle.lifecycleScope
import com.renrovo.divamobilelib.services.interfaces.IDivaFragment
import kotlinx.coroutines.launch

internal class StartAlertsHandler(
    private val fragment: IDivaFragment,
    private val engine: DivaEngine,
) : (Boolean) -> Unit {
    override fun invoke(safeToDraw: Boolean) {
        // Skipped when the fragment is null; the lifecycle scope cancels the work along with the
        // fragment.
        fragment.fragment?.lifecycleScope?.launch {
            engine.evaluateStartAlertsFeature(
                safeToDraw,
                fragment.api.watchTogether.getState(),
            )
        }
    }
}
