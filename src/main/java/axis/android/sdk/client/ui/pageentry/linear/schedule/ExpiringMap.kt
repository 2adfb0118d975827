package axis.android.sdk.client.ui.pageentry.linear.schedule

/**
 * Map whose entries stop being returned by get after an age limit. ExpiringLruMap implements it
 * and also limits size.
 */
internal interface ExpiringMap<K, V> {

    /**
     * Associates the specified value with the specified key in this map.
     *
     * @param key   key to be associated with the specified value
     * @param value value to be associated with the specified key
     * @return the previous value associated with the specified key, or
     * `null` if there is no mapping for the key
     */
    fun put(key: K, value: V): V?

    /**
     * Returns the value to which the specified key is mapped.
     *
     * @param key the key whose associated value is to be returned
     * @return the value to which the specified key is mapped, or
     * `null` if there is no mapping for the key
     */
    operator fun get(key: K): V?

    /**
     * Removes all of the mappings from this map.
     * The map will be empty after this call returns.
     */
    fun clear()

}
