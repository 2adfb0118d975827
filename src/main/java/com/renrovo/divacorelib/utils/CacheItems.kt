/*
 * Caches many values by nullable key in a map. get invokes the callback at once, with the stored
 * value or with null when the key is absent, so a stored null looks like a miss.
 */
package com.renrovo.divacorelib.utils

class CacheItems<T> {
    private var stored: MutableMap<String?, T> = mutableMapOf()

    fun set(key: String?, value: T) {
        stored[key] = value
    }

    fun get(key: String?, callback: (T?) -> Unit) {
        stored.let { map ->
            if (map.isNotEmpty() && map.containsKey(key)) {
                callback.invoke(map[key])
            } else
                callback.invoke(null)
        }
    }

    fun clean() {
        stored = mutableMapOf()
    }
}
