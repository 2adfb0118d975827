package com.renrovo.divamobilelib.events

/**
 * a class creating subscription to an event
 * @property owner weak reference to the class that is subscribing an event
 * @property event the event to subscribe
 * @property strong true if the sunscription is strong
 * @property handler the function to execute when the event is triggered
 *
 */

class Subscription<T>(var owner: Weak<Any?>,
                      var event: Event<T>,
                      val strong: Boolean,
                      val handler: (T) -> Unit): Disposable {

    var debugKey: String? = null

    /**
     * remove the subscription to the event
     */
    override fun dispose() {
        event.unsubscribe(this)
    }

    @Suppress("removal")
    protected fun finalize() {
        // A subscription that is garbage collected still unsubscribes itself from its event.
        dispose()
    }

    companion object {
        var registry: List<Any?> = emptyList()
    }
}
