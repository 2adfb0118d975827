/*
 * Keeps one ServiceToken per TokenScopeType in a Storage, under a key built from the scope id, and
 * tells registered listeners after each save, removal or clear. Reads never notify. Listeners live
 * only in memory, while tokens persist in the storage.
 */
package com.renrovo.android.iam.core.session

import com.renrovo.android.iam.core.models.ServiceToken
import com.renrovo.android.iam.core.models.TokenScopeType
import com.renrovo.android.iam.core.storage.Storage

class DefaultSessionStore(private val storage: Storage) : SessionStore {
    companion object {
        private const val STORAGE_KEY_TOKEN = "storage_key_token"
    }

    private val listeners: MutableList<SessionProvider.Listener> = mutableListOf()

    /**
     * For a scope with id "x" the key is "storage_key_token.x", so two scopes with the same id
     * would overwrite each other.
     */
    private fun formatKey(type: TokenScopeType) = "$STORAGE_KEY_TOKEN.${type.id}"

    override fun addListener(listener: SessionProvider.Listener) {
        listeners.add(listener)
    }

    /**
     * True as soon as any scope has a token, not only the default scope.
     */
    override fun isLoggedIn(): Boolean = TokenScopeType.values().any { storage.exists(formatKey(it)) }

    override fun saveToken(newSession: ServiceToken, type: TokenScopeType) {
        val key = formatKey(type)
        storage.save(key, newSession)
        notifyUpdate()
    }

    override fun getToken(type: TokenScopeType): ServiceToken? {
        val key = formatKey(type)
        return storage.get(key, ServiceToken::class.java)
    }

    /**
     * Scopes with no stored token are left out, so the map can be empty.
     */
    override fun getTokenMap(): Map<TokenScopeType, ServiceToken> {
        val result = mutableMapOf<TokenScopeType, ServiceToken>()
        TokenScopeType.values().forEach {
            val key = formatKey(it)
            storage.get(key, ServiceToken::class.java)?.let { token ->
                result[it] = token
            }
        }
        return result
    }

    override fun removeToken(type: TokenScopeType): Boolean {
        val key = formatKey(type)
        val result = storage.remove(key)
        // Listeners are notified even when nothing was removed.
        notifyUpdate()
        return result
    }

    override fun removeListener(listener: SessionProvider.Listener) {
        listeners.remove(listener)
    }

    override fun destroy() {
        // Clears the whole storage, not only the token keys, then notifies listeners.
        storage.clear()
        notifyUpdate()
    }

    private fun notifyUpdate() {
        listeners.forEach { it.onUpdate() }
    }
}
