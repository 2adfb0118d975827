package com.renrovo.android.iam.core.api

import com.renrovo.android.iam.core.session.SessionProvider

/**
 * T is the service-specific API surface that getServices returns.
 */
interface IAMService<T : IAMServiceApi> {
    fun getName(): String
    fun getVersion(): String
    fun getServices(): T
    fun getSessionProvider(): SessionProvider
    fun cleanup()
}
