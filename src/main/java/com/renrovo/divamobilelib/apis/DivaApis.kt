/*
 * Adds a lazily created watch-together API to the shared API set and disposes it before the base
 * set.
 */
package com.renrovo.divamobilelib.apis

import com.renrovo.divacorelib.api.DivaApisBase
import kotlinx.coroutines.CoroutineScope

class DivaApis(scope: CoroutineScope) : DivaApisBase(scope) {
    val watchTogether: WatchTogetherApi by lazy { WatchTogetherApi(scope) }

    override fun dispose() {
        // If nothing has read the property yet, this first read creates the API just so it can be
        // disposed.
        watchTogether.dispose()

        super.dispose()
    }
}
