package com.renrovo.android.iam.core.session

import com.renrovo.android.iam.core.models.ServiceToken
import com.renrovo.android.iam.core.models.TokenScopeType

/**
 * Gives read access to stored session tokens plus change listening. Listener.onUpdate carries no
 * data, so a listener must call getToken or getTokenMap again to see what changed.
 */
interface SessionProvider {

    interface Listener {
        fun onUpdate()
    }

    fun addListener(listener: Listener)
    fun isLoggedIn(): Boolean
    fun getToken(type: TokenScopeType = TokenScopeType.CATALOGUE_READ): ServiceToken?
    fun getTokenMap(): Map<TokenScopeType, ServiceToken>
    fun removeListener(listener: Listener)
    fun destroy()
}
