package com.renrovo.android.iam.core.api

import com.renrovo.android.iam.core.session.SessionProvider

/**
 * T is the service-specific API surface that services returns.
 */
interface IAMService<T : IAMServiceApi> {
    val name: String
    val version: String
    val services: T
    val sessionProvider: SessionProvider
    fun cleanup()
}
