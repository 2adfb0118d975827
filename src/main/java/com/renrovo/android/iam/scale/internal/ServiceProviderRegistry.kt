package com.renrovo.android.iam.scale.internal

import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.storage.Storage
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.service.identity.api.IdentityService

/**
 * Shared holder for the storage, logger, configuration, identity service
 * and ADB2C token data used across the service providers.
 */
internal object ServiceProviderRegistry {

    /**
     * These stay null until assigned, so every reader must handle null.
     */
    var storage: Storage? = null

    var logger: ILogger? = null

    var config: Config? = null

    var identityService: IdentityService? = null

    /**
     * One map shared by every reader; mutableMapOf keeps insertion order.
     */
    val adb2cTokenData = mutableMapOf<String, Any>()
}
