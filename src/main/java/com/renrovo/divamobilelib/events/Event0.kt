/*
 * A payload-less event: complete triggers it with Unit, and subscribers' callbacks ignore that
 * argument; subscribeCompletion also posts its handler to DivaHandlers.main instead of running it
 * directly.
 */
package com.renrovo.divamobilelib.events

import com.renrovo.divamobilelib.utils.DivaHandlers

class Event0 : Event<Unit>() {

    fun interface Callback {
        fun invoke()
    }

    fun complete() = trigger(Unit)

    fun subscribe(target: Any, handler: Callback) {
        subscribe(target, false) { _ -> handler.invoke() }
    }

    fun subscribeCompletion(target: Any, handler: () -> Unit) {
        val sub = subscribe(target) { _ ->
            DivaHandlers.main.post { handler.invoke() }
        }
        // refresh the subscription's entry in the allocation tracker
        AllocationTracker.minus(sub)
        AllocationTracker.plus(sub)
    }
}
