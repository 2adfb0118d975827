/*
 * Exposes the webhooks service's account-deletion handler and passes it the scope, config, session
 * store, converter, logger and API service that this provider was built with. Because the
 * constructor is internal, instances can only be created inside this module.
 */
package com.renrovo.android.iam.scale.service.webhooks

import com.renrovo.android.iam.core.base.BaseServiceProvider
import com.renrovo.android.iam.core.converter.DataConverter
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.RequestHandler
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.service.webhooks.api.ScaleWebhooksApiService
import com.renrovo.android.iam.scale.service.webhooks.handlers.DeleteAccountHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Provides the request handlers of the webhooks service.
 */
class WebhooksServiceProvider internal constructor(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val converter: DataConverter,
    private val logger: ILogger,
    private val apiService: ScaleWebhooksApiService
) : BaseServiceProvider() {

    /**
     * The getter builds a new DeleteAccountHandler on every read, so no two callers share one
     * handler; it passes logger before converter, unlike the constructor order here.
     */
    val deleteAccountHandler: RequestHandler<Boolean>
        get() = DeleteAccountHandler(scope, config, sessionStore, logger, converter, apiService)
}
