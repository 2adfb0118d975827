/*
 * Counts live subscriptions and event streams per call site that created them, so that unbalanced
 * create and release pairs show up as leaks. The plus operators raise a counter keyed by a short
 * caller trace and store that key on the object. The minus operators lower the counter through the
 * stored key and then clear it, so a repeated release does nothing. Object tracking is skipped
 * entirely while DEBUG is false. report lists every key whose count is not zero.
 */
package com.renrovo.divamobilelib.events

object AllocationTracker {
        val DEBUG = false

        var map = mutableMapOf<String, Int>()

        operator fun plus(key: String) {
            val n = map[key] ?: 0
            map[key] = n + 1
        }

        operator fun minus(key: String) {
            // Only keys already present are decremented; an unknown key is ignored rather than
            // stored as -1.
            map[key]?.also { n ->
                map[key] = n - 1
            }
        }

        // Short caller trace: frames 2 up to 9, one "Class.method:line" per line
        inline fun generate(): String {
            val stackTrace = Thread.currentThread().stackTrace
            // The cap keeps traces short, and a stack of 6 frames yields only frames 2 to 5.
            return (2 until minOf(stackTrace.size, 10))
                .map { stackTrace[it] }
                .map { "${it.className.substringAfterLast(".")}.${it.methodName}:${it.lineNumber}" }.joinToString("\n  ")

        }

        operator fun plus(sub: Subscription<*>) {
            if (!DEBUG) {
                return
            }

            val key = "Subscription ${generate()}"
            // The key is kept on the object so that minus lowers this same entry, even though the
            // release happens from a different trace.
            sub.debugKey = key
            plus(key)
        }

        operator fun minus(sub: Subscription<*>) {
            if (!DEBUG) {
                return
            }

            sub.debugKey?.also {
                minus(it)
                sub.debugKey = null
            }
        }

        operator fun plus(event: Event<*>) {
            if (!DEBUG) {
                return
            }

            val key = "Stream ${generate()}"
            event.debugKey = key
            plus(key)
        }

        operator fun minus(event: Event<*>) {
            if (!DEBUG) {
                return
            }

            event.debugKey?.also {
                minus(it)
                event.debugKey = null
            }
        }

        fun report(doThrow: Boolean = false): Int {
            // Negative counts also report as leaks, since only exact zero is filtered out.
            val data = map.filterValues { n -> n != 0 }

            var leaking = 0
            var found = false
            data.forEach { (key, value) ->
                if (value != 0) {
                    leaking += 1
                    println("leak:" + key.replace("\n", " "))
                    found = true
                }
            }
            if (found) {
                println("leaking stream handlers")
                if (doThrow) {
                    // Counts are cleared before throwing, so a later report starts from empty.
                    map.clear()
                    throw IllegalStateException("leaking stream handlers")
                }
            }
            // This is the number of distinct leaking call sites, not the number of leaked objects.
            return leaking
        }
    }
