/*
 * Reacts to safe-to-draw values: on true, it disposes the subscription held in the shared
 * reference and clears the engine's deep link.
 */
package com.renrovo.divamobilelib

import com.renrovo.divamobilelib.events.Subscription
import kotlin.jvm.internal.Ref

private class DeepLinkResetHandler(
    private val sub: Ref.ObjectRef<Subscription<Boolean>?>,
    private val engine: DivaEngine,
) : (Boolean) -> Unit {
    override fun invoke(safeToDraw: Boolean) {
        if (safeToDraw) {
            sub.element?.dispose()
            engine.deepLink = null
        }
    }
}
