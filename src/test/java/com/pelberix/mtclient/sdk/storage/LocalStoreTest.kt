package com.pelberix.mtclient.sdk.storage

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LocalStoreTest {
    private val store = getLocalStore()

    @Test
    fun valueExpiresAfterItsTimeToLive() {
        store.setItem("ttl", "short", 1)
        store.setItem("kept", "long")
        assertEquals("short", store.getItem("ttl"))

        Thread.sleep(1_100)

        assertNull(store.getItem("ttl"))
        assertEquals("long", store.getItem("kept"))
        store.removeItem("kept")
        assertNull(store.getItem("kept"))
    }
}
