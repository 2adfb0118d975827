/*
 * Creates profile request handlers and gives each one the same coroutine scope, logger, API
 * service and token resolver that this provider was built with. Every call returns a new handler
 * instance. The list handler also keeps the request model passed in, so its query is fixed when
 * the handler is created.
 */
package com.renrovo.android.nightwatch.service.profile

import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.RequestHandler
import com.renrovo.android.nightwatch.models.ProfileListRequestModel
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.profile.api.NwProfileApiService
import com.renrovo.android.nightwatch.service.profile.handlers.NwGetProfileHandler
import com.renrovo.android.nightwatch.service.profile.handlers.NwGetProfileListHandler
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope

class NwProfileServiceProvider(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwProfileApiService,
    private val tokenResolver: TokenResolver
) {
    fun getProfileHandler(): RequestHandler<JsonObject> {
        return NwGetProfileHandler(scope, logger, apiService, tokenResolver)
    }

    fun getProfileListHandler(requestModel: ProfileListRequestModel): RequestHandler<JsonObject> {
        return NwGetProfileListHandler(scope, logger, apiService, tokenResolver, requestModel)
    }
}
