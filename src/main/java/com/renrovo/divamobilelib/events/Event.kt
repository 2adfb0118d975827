package com.renrovo.divamobilelib.events

/**
 * an event that handlers subscribe to; trigger hands the value to every subscription and keeps it as the last value
 *
 * A subscription made for a target holds it weakly: once the target is garbage collected the subscription is
 * dropped, unless it was made strong. A subscription without target is strong.
 */
open class Event<T> : Disposable {

    private val subscriptions = mutableListOf<Subscription<T>>()
    private var lastValue: Any? = NONE

    /** released together with this event */
    val disposables = mutableListOf<Disposable>()

    var debugKey: String? = null

    init {
        AllocationTracker.plus(this)
    }

    fun trigger(value: T) {
        lastValue = value
        val current = synchronized(subscriptions) { subscriptions.toList() }
        for (sub in current) {
            if (!sub.strong && sub.owner.get() == null) {
                unsubscribe(sub)
            } else {
                sub.handler(value)
            }
        }
    }

    fun subscribe(handler: (T) -> Unit): Subscription<T> = add(Subscription(Weak(null), this, true, handler))

    fun subscribe(target: Any, onNext: (T) -> Unit): Subscription<T> = subscribe(target, false, onNext)

    /** with immediate, the handler is also called at once with the last triggered value, if there is one */
    fun subscribe(immediate: Boolean, onNext: (T) -> Unit): Subscription<T> =
        subscribe(onNext).also { if (immediate) last(onNext) }

    fun subscribe(target: Any, strong: Boolean, handler: (T) -> Unit): Subscription<T> =
        add(Subscription(Weak(target), this, strong, handler))

    private fun add(sub: Subscription<T>): Subscription<T> {
        synchronized(subscriptions) { subscriptions.add(sub) }
        AllocationTracker.plus(sub)
        return sub
    }

    fun unsubscribe(subscription: Subscription<T>) {
        if (synchronized(subscriptions) { subscriptions.remove(subscription) }) AllocationTracker.minus(subscription)
    }

    /** drops every subscription made for the target */
    fun unsubscribe(target: Any) {
        val gone = synchronized(subscriptions) {
            subscriptions.filter { it.owner.get() === target }.also { subscriptions.removeAll(it) }
        }
        gone.forEach { AllocationTracker.minus(it) }
    }

    /** calls the handler with the last triggered value, if there is one */
    @Suppress("UNCHECKED_CAST")
    fun last(handler: (T) -> Unit) {
        val value = lastValue
        if (value !== NONE) handler(value as T)
    }

    /** true once a value has been triggered */
    val valuePresent: Boolean
        get() = lastValue !== NONE

    /**
     * an event triggered with transform(value) each time this one triggers; disposing this event
     * disposes it, and disposing it stops the transform
     */
    fun <R> map(transform: (T) -> R): Event<R> {
        val mapped = Event<R>()
        mapped.disposables += subscribe { mapped.trigger(transform(it)) }
        disposables += mapped
        return mapped
    }

    /** an event that passes on the next count values of this one, then stops */
    fun take(count: Int): Event<T> {
        val taken = Event<T>()
        var left = count
        var sub: Subscription<T>? = null
        sub = subscribe { value ->
            if (left <= 0) return@subscribe
            left--
            taken.trigger(value)
            if (left == 0) sub?.dispose()
        }
        taken.disposables += sub
        disposables += taken
        return taken
    }

    /** an event that passes on only the values differing from the last one passed on */
    fun distinct(): Event<T> {
        val distinct = Event<T>()
        distinct.disposables += subscribe { value ->
            var same = false
            distinct.last { same = it == value }
            if (!same) distinct.trigger(value)
        }
        disposables += distinct
        return distinct
    }

    override fun dispose() {
        val current = synchronized(subscriptions) { subscriptions.toList().also { subscriptions.clear() } }
        current.forEach { AllocationTracker.minus(it) }
        val owned = disposables.toList()
        disposables.clear()
        owned.forEach { it.dispose() }
        AllocationTracker.minus(this)
    }

    private companion object {
        val NONE = Any()
    }
}
