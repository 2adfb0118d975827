/*
 * Builds combined events from several source events and wraps plain functions as Disposable
 * objects. Each combine overload creates a fresh Event, subscribes to every source so that any
 * source firing re-runs one shared trigger lambda, and that lambda reads each source through
 * `last` to assemble a tuple. A counter shared by the disposables added to each source disposes
 * the combined event once every source has been disposed. The final extension delivers an event's
 * non-null values to a handler through a block posted to DivaHandlers.main.
 */
package com.renrovo.divamobilelib.events

import com.renrovo.divamobilelib.utils.DivaHandlers

/**
 * wraps a function into a Disposable that invokes it when disposed
 *
 * @param function any function with no parameter
 */
fun disposableFun(function: () -> Unit): Disposable = object: Disposable {
    override fun dispose() { function() }
}

/**
 * combines different events to create a single event with one argument only
 *
 * @param evenList list of events where each one has only one argument
 */
fun combine(vararg evenList: Event<*>): Event<TupleN> {
    val event = Event<TupleN>()
    // The trigger and disposal lambdas reach the combined event only through streamWeak.get() with
    // a safe call, so once that returns null they do nothing.
    val streamWeak = Weak(event)

    val length = evenList.size
    // ArrayList(length) only reserves capacity and starts with size 0, so the loop below adds one
    // null per source; without it, the indexed writes in trigger would fail.
    val valuesList = ArrayList<Any?>(length)
    for (i in 0 until length) {
        valuesList.add(null)
    }

    // validElements counts how many `last` callbacks actually ran; for example, with two sources
    // where only the first has run its callback, the count is 1, not 2, and nothing is emitted.
    val trigger = {
        var validElements = 0
        for (i in 0 until length) {
            // Slot i always belongs to evenList[i], so the tuple keeps the argument order.
            evenList[i].last {
                valuesList[i] = it
                validElements++
            }
        }

        if (evenList.size == validElements)
            streamWeak.get()?.trigger(TupleN(ArrayList(valuesList)))
    }

    evenList.indices.forEach {
        // Every subscription is stored in the combined event's own disposables, and any source
        // firing re-reads all sources, not only the one that fired.
        event.disposables += evenList[it].subscribe { trigger() }
    }

    // This counter is shared by all the source disposables; with three sources, the first two
    // disposals bring it to 1 and only the third, reaching 0, disposes the combined event.
    var count = length
    val onDisposed = {
        count -= 1
        if (count == 0) {
            // Clearing drops the cached values once every source is gone.
            valuesList.clear()
            streamWeak.get()?.dispose()
        }
    }

    evenList.forEach {
        // Each source gets its own disposable, so the count falls by one per disposed source.
        it.disposables += disposableFun { onDisposed() }
    }

    return event
}

/**
 * combines two events to create a single one with two arguments
 */
fun <A, B> combine(a: Event<A>,
                   b: Event<B>,
                   replay: Boolean = false): Event<Tuple2<A, B>> {
    val event = Event<Tuple2<A, B>>()
    val streamWeak = Weak(event)

    // The nested `last` calls emit only from the innermost block, so a tuple is built only when
    // each source's callback runs.
    val trigger = {
        a.last { va ->
            b.last { vb ->
                streamWeak.get()?.trigger(Tuple2(va, vb))
            }
        }
    }

    event.disposables += a.subscribe { trigger() }
    event.disposables += b.subscribe { trigger() }

    // With replay set, the combination is attempted once right away instead of waiting for the
    // next source to fire.
    if (replay)
        trigger()

    // Two sources must be disposed before the combined event is disposed.
    var count = 2
    val onDisposed = {
        count -= 1
        if (count == 0) {
            streamWeak.get()?.dispose()
        }
    }

    a.disposables += disposableFun { onDisposed() }
    b.disposables += disposableFun { onDisposed() }

    return event
}

/**
 * combines three events to create a single one with three arguments
 */
fun <A, B, C> combine(a: Event<A>,
                      b: Event<B>,
                      c: Event<C>,
                      replay: Boolean = false): Event<Tuple3<A, B, C>> {
    val event = Event<Tuple3<A, B, C>>()
    val streamWeak = Weak(event)

    // This uses the same nesting as the two-event version, with c added innermost.
    val trigger = {
        a.last { va ->
            b.last { vb ->
                c.last { vc ->
                    streamWeak.get()?.trigger(Tuple3(va, vb, vc))
                }
            }
        }
    }

    event.disposables += a.subscribe { trigger() }
    event.disposables += b.subscribe { trigger() }
    event.disposables += c.subscribe { trigger() }

    if (replay)
        trigger()

    // Three source disposals are needed before the combined event is disposed.
    var count = 3
    val onDisposed = {
        count -= 1
        if (count == 0) {
            streamWeak.get()?.dispose()
        }
    }

    a.disposables += disposableFun { onDisposed() }
    b.disposables += disposableFun { onDisposed() }
    c.disposables += disposableFun { onDisposed() }

    return event
}

/**
 * combines four events to create a single one with four arguments
 */
fun <A, B, C, D> combine(a: Event<A>,
                         b: Event<B>,
                         c: Event<C>,
                         d: Event<D>): Event<Tuple4<A, B, C, D>> {
    // This overload and the five- and six-event versions have no replay flag, so they first emit
    // only after a source fires.
    val event = Event<Tuple4<A, B, C, D>>()
    val streamWeak = Weak(event)

    val trigger = {
        a.last { va ->
            b.last { vb ->
                c.last { vc ->
                    d.last { vd ->
                        streamWeak.get()?.trigger(Tuple4(va, vb, vc, vd))
                    }
                }
            }
        }
    }

    event.disposables += a.subscribe { trigger() }
    event.disposables += b.subscribe { trigger() }
    event.disposables += c.subscribe { trigger() }
    event.disposables += d.subscribe { trigger() }

    // The counter starts at the number of sources, here four.
    var count = 4
    val onDisposed = {
        count -= 1
        if (count == 0) {
            streamWeak.get()?.dispose()
        }
    }

    a.disposables += disposableFun { onDisposed() }
    b.disposables += disposableFun { onDisposed() }
    c.disposables += disposableFun { onDisposed() }
    d.disposables += disposableFun { onDisposed() }

    return event
}

/**
 * combines five events to create a single one with five arguments
 */
fun <A, B, C, D, E> combine(a: Event<A>,
                            b: Event<B>,
                            c: Event<C>,
                            d: Event<D>,
                            e: Event<E>): Event<Tuple5<A, B, C, D, E>> {
    val event = Event<Tuple5<A, B, C, D, E>>()
    val streamWeak = Weak(event)

    // Five levels of nested `last` calls feed the innermost emit in the order a to e.
    val trigger = {
        a.last { va ->
            b.last { vb ->
                c.last { vc ->
                    d.last { vd ->
                        e.last { ve ->
                            streamWeak.get()?.trigger(Tuple5(va, vb, vc, vd, ve))
                        }
                    }
                }
            }
        }
    }

    event.disposables += a.subscribe { trigger() }
    event.disposables += b.subscribe { trigger() }
    event.disposables += c.subscribe { trigger() }
    event.disposables += d.subscribe { trigger() }
    event.disposables += e.subscribe { trigger() }

    var count = 5
    val onDisposed = {
        count -= 1
        if (count == 0) {
            streamWeak.get()?.dispose()
        }
    }

    a.disposables += disposableFun { onDisposed() }
    b.disposables += disposableFun { onDisposed() }
    c.disposables += disposableFun { onDisposed() }
    d.disposables += disposableFun { onDisposed() }
    e.disposables += disposableFun { onDisposed() }

    return event
}

/**
 * combines six events to create a single one with six arguments
 */
fun <A, B, C, D, E, F> combine(a: Event<A>,
                               b: Event<B>,
                               c: Event<C>,
                               d: Event<D>,
                               e: Event<E>,
                               f: Event<F>): Event<Tuple6<A, B, C, D, E, F>> {
    val event = Event<Tuple6<A, B, C, D, E, F>>()
    val streamWeak = Weak(event)

    // Tuple6 gets values in parameter order a through f, whichever source fired.
    val trigger = {
        a.last { va ->
            b.last { vb ->
                c.last { vc ->
                    d.last { vd ->
                        e.last { ve ->
                            f.last { vf ->
                                streamWeak.get()?.trigger(Tuple6(va, vb, vc, vd, ve, vf))
                            }
                        }
                    }
                }
            }
        }
    }

    event.disposables += a.subscribe { trigger() }
    event.disposables += b.subscribe { trigger() }
    event.disposables += c.subscribe { trigger() }
    event.disposables += d.subscribe { trigger() }
    event.disposables += e.subscribe { trigger() }
    event.disposables += f.subscribe { trigger() }

    var count = 6
    val onDisposed = {
        count -= 1
        if (count == 0) {
            streamWeak.get()?.dispose()
        }
    }

    a.disposables += disposableFun { onDisposed() }
    b.disposables += disposableFun { onDisposed() }
    c.disposables += disposableFun { onDisposed() }
    d.disposables += disposableFun { onDisposed() }
    e.disposables += disposableFun { onDisposed() }
    f.disposables += disposableFun { onDisposed() }

    return event
}

/**
 * subscribes the handler so that it runs on the main thread, skipping null values
 */
fun <T> Event<T>.subscribeCompletion(target: Any, handler: (T) -> Unit): Subscription<T> {
    val sub = subscribe(target) {
        // The handler runs inside the posted block, not directly inside the event's own dispatch
        // call.
        DivaHandlers.main.post {
            // Null values are still posted but then dropped here, so the handler only ever
            // receives non-null values.
            it?.let {
                handler(it)
            }
        }
    }
    AllocationTracker.minus(sub)
    AllocationTracker.plus(sub)
    return sub
}
