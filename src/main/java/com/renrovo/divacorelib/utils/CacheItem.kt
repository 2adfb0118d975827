/*
 * Caches a single value under a single key, and each set replaces the earlier pair. get passes the
 * value to the callback only on an exact key match, a null key included, and passes null
 * otherwise.
 */
package com.renrovo.divacorelib.utils

class CacheItem<T> {
    private var stored: Pair<String?, T>? = null

    fun set(key: String?, value: T) {
        stored = Pair(key, value)
    }

    fun get(key: String?, callback: (T?) -> Unit) {
        stored.let {
            if (it != null && it.first == key) {
                callback.invoke(it.second)
            } else {
                callback.invoke(null)
            }
        }
    }

    fun clean() {
        stored = null
    }
}
