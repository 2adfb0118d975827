/*
 * Runs DefaultSessionStore over a Storage kept in a map, checking that it holds one token per
 * TokenScopeType and tells listeners of each change. A token saved without a scope is stored and
 * read back under CATALOGUE_READ; the tests expect isLoggedIn to be false with no tokens and true
 * while that token is stored.
 */
package com.renrovo.android.iam.core.session

import com.renrovo.android.iam.core.models.ServiceToken
import com.renrovo.android.iam.core.models.TokenScopeType
import com.renrovo.android.iam.core.storage.Storage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DefaultSessionStoreTest {
    /** Keeps records in memory, as the encrypted preferences would keep them on disk. */
    private val records = mutableMapOf<String, Any?>()
    private val storage = object : Storage {
        override fun <T> save(key: String, record: T): Boolean { records[key] = record; return true }
        override fun exists(key: String) = records.containsKey(key)
        // A missing key gives null; a present one is cast to the requested class.
        override fun <T> get(key: String, clazz: Class<T>): T? = records[key]?.let { clazz.cast(it) }
        // Reports true only when the key existed.
        override fun remove(key: String) = records.remove(key) != null
        override fun getKeys(): Set<String> = records.keys
        override fun getRecords(): Map<String, *> = records
        override fun clear(): Boolean { records.clear(); return true }
    }
    /**
     * JUnit builds a new instance per test, so each test starts with an empty map and store.
     */
    private val store = DefaultSessionStore(storage)
    private val read = ServiceToken("r", "rr", "Bearer")
    private val write = ServiceToken("w", "wr", "Bearer")

    @Test
    fun keepsOneTokenPerScope() {
        assertFalse(store.isLoggedIn())

        store.saveToken(read)
        store.saveToken(write, TokenScopeType.SETTINGS_WRITE)

        assertTrue(store.isLoggedIn())
        assertEquals(read, store.getToken())
        // formattedAccessToken joins the token type and access token: Bearer and w give Bearer w.
        assertEquals("Bearer w", store.getToken(TokenScopeType.SETTINGS_WRITE)?.formattedAccessToken)
        assertEquals(mapOf(TokenScopeType.CATALOGUE_READ to read, TokenScopeType.SETTINGS_WRITE to write), store.getTokenMap())
    }

    @Test
    fun removeAndDestroyNotifyListeners() {
        var updates = 0
        store.addListener(object : SessionProvider.Listener {
            override fun onUpdate() { updates++ }
        })
        store.saveToken(read)
        store.saveToken(write, TokenScopeType.SETTINGS_WRITE)

        store.removeToken(TokenScopeType.SETTINGS_WRITE)
        assertNull(store.getToken(TokenScopeType.SETTINGS_WRITE))
        assertTrue(store.isLoggedIn())

        store.destroy()
        assertFalse(store.isLoggedIn())
        // Two saves, one remove and destroy notify once each, giving 4 updates.
        assertEquals(4, updates)
    }
}
