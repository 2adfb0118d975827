/*
 * Exposes a narrower view of a SessionStore: every method forwards directly to the wrapped store,
 * so listeners, login state and tokens are exactly those held there. It offers no way to save or
 * remove a single token, while destroy still clears the whole store and notifies listeners.
 */
package com.renrovo.android.iam.core.session

import com.renrovo.android.iam.core.models.ServiceToken
import com.renrovo.android.iam.core.models.TokenScopeType

class DefaultSessionProvider(private val sessionStore: SessionStore) : SessionProvider {
    override fun addListener(listener: SessionProvider.Listener) {
        sessionStore.addListener(listener)
    }

    override fun isLoggedIn(): Boolean {
        return sessionStore.isLoggedIn()
    }

    override fun getToken(type: TokenScopeType): ServiceToken? {
        return sessionStore.getToken(type)
    }

    override fun getTokenMap(): Map<TokenScopeType, ServiceToken> {
        return sessionStore.getTokenMap()
    }

    override fun removeListener(listener: SessionProvider.Listener) {
        sessionStore.removeListener(listener)
    }

    override fun destroy() {
        sessionStore.destroy()
    }
}
