/*
 * Caches up to 30 entries in least-recently-accessed order and drops entries older than a fixed
 * age. put stamps each key with currentTime plus cacheMaxAgeMillis in a side map, and get first
 * sweeps out every key whose stamp has passed before reading. currentTime can be overridden to
 * supply another clock.
 */
package axis.android.sdk.client.ui.pageentry.linear.schedule

import axis.android.sdk.client.ui.pageentry.linear.getCurrentTimeMillis

import java.util.HashMap
import java.util.LinkedHashMap

internal open class ExpiringLruMap<K, V>(val cacheMaxAgeMillis: Long) :
        LinkedHashMap<K, V>(INITIAL_CAPACITY, LOAD_FACTOR, ACCESS_ORDER),
        ExpiringMap<K, V> {

    private val expirationMap: HashMap<K, Long> = HashMap()

    companion object {
        private const val MAX_CACHE_SIZE = 30
        private const val INITIAL_CAPACITY = 10
        private const val LOAD_FACTOR = 0.75f
        private const val ACCESS_ORDER = true
    }

    /**
     * LinkedHashMap calls this after each insertion; with access order on, adding a 31st entry
     * evicts the one read or written longest ago.
     */
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K?, V?>?): Boolean {
        return size > MAX_CACHE_SIZE
    }

    @Synchronized
    override fun put(key: K, value: V): V? {
        expirationMap[key] = expirationTime()
        return super.put(key, value)
    }

    @Synchronized
    override fun get(key: K): V? {
        removeAllExpired()
        return super.get(key)
    }

    fun getExpirationTime(key: K) = expirationMap[key]

    @Synchronized
    override fun clear() {
        expirationMap.clear()
        super.clear()
    }

    open fun currentTime(): Long = getCurrentTimeMillis()

    private fun expirationTime() = currentTime() + cacheMaxAgeMillis

    private fun removeAllExpired() {
        val currentTime = currentTime()
        val iterator = expirationMap.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            // The comparison is strict: an entry stamped 1000 is still returned at time 1000 and
            // dropped at 1001.
            if (currentTime > entry.value) {
                super.remove(entry.key)
                iterator.remove()
            }
        }
    }
}
