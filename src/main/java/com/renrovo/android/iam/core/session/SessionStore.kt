package com.renrovo.android.iam.core.session

import com.renrovo.android.iam.core.models.ServiceToken
import com.renrovo.android.iam.core.models.TokenScopeType

/**
 * Read-write counterpart of SessionProvider: saveToken and getToken default to the CATALOGUE_READ
 * scope, while removeToken needs an explicit scope; listeners use SessionProvider.Listener.
 */
interface SessionStore {
    fun addListener(listener: SessionProvider.Listener)
    fun isLoggedIn(): Boolean
    fun saveToken(newSession: ServiceToken, type: TokenScopeType = TokenScopeType.CATALOGUE_READ)
    fun getToken(type: TokenScopeType = TokenScopeType.CATALOGUE_READ): ServiceToken?
    fun getTokenMap(): Map<TokenScopeType, ServiceToken>
    fun removeToken(type: TokenScopeType): Boolean
    fun removeListener(listener: SessionProvider.Listener)
    fun destroy()
}
