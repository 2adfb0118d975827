package com.pelberix.mtclient.sdk.storage

import com.pelberix.mtclient.sdk.CommonUtils
import java.util.concurrent.TimeUnit

/**
 * Holds values for the life of the process, each optionally with a time to live.
 */
interface LocalStoreRepository {
    /**
     * Returns the value as it was set, or null when it is missing or its time to live has passed.
     */
    fun getItem(key: String): Any?

    /**
     * A ttlSec of null or 0 or less keeps the value until it is removed or replaced.
     */
    fun setItem(key: String, value: Any, ttlSec: Long? = null)

    fun removeItem(key: String)
}

/**
 * expiresAt is in epoch milliseconds; null never expires.
 */
private class LocalStoreEntry(val value: Any, val expiresAt: Long?)

private class LocalStore : LocalStoreRepository {
    private val items = mutableMapOf<String, LocalStoreEntry>()

    @Synchronized
    override fun getItem(key: String): Any? {
        val entry = items[key] ?: return null
        // An expired value is dropped on first read after its time to live.
        if (entry.expiresAt != null && CommonUtils.currentTimeMillis() >= entry.expiresAt) {
            items.remove(key)
            return null
        }
        return entry.value
    }

    @Synchronized
    override fun setItem(key: String, value: Any, ttlSec: Long?) {
        val expiresAt = ttlSec?.takeIf { it > 0 }?.let { CommonUtils.currentTimeMillis() + TimeUnit.SECONDS.toMillis(it) }
        items[key] = LocalStoreEntry(value, expiresAt)
    }

    @Synchronized
    override fun removeItem(key: String) {
        items.remove(key)
    }
}

private val localStore: LocalStoreRepository = LocalStore()

/**
 * The one local store of the process, shared by the session and analytics.
 */
fun getLocalStore(): LocalStoreRepository = localStore
