package com.pelberix.mtclient.sdk.storage

import com.pelberix.mtclient.sdk.api.model.ExperienceState

/**
 * Experience states pinned for the current session, keyed by experience id.
 */
interface SessionRepository {
    /**
     * A copy of every pinned state.
     */
    val all: Map<String, ExperienceState>

    fun getItem(key: String): ExperienceState?
    fun setItem(key: String, value: ExperienceState)
    fun containsKey(key: String): Boolean
    fun clearAll()
}

private class SessionStore : SessionRepository {
    private val items = mutableMapOf<String, ExperienceState>()

    override val all: Map<String, ExperienceState>
        @Synchronized get() = items.toMap()

    @Synchronized
    override fun getItem(key: String): ExperienceState? = items[key]

    @Synchronized
    override fun setItem(key: String, value: ExperienceState) {
        items[key] = value
    }

    @Synchronized
    override fun containsKey(key: String): Boolean = items.containsKey(key)

    @Synchronized
    override fun clearAll() {
        items.clear()
    }
}

/**
 * The one session store of the process; it lives in memory only, so nothing outlives the process.
 */
val sessionStore: SessionRepository = SessionStore()
