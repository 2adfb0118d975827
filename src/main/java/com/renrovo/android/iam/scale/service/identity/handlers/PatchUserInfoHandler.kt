/*
 * Sends a caller-supplied JSON body to the identity service's user-info patch call for the
 * configured tenant, authenticated with the current access token, and reports the outcome through
 * a Boolean callback. Every path ends in exactly one callback call: success for a successful
 * response, an error built from the response otherwise, or an error built from any thrown
 * exception.
 */
package com.renrovo.android.iam.scale.service.identity.handlers

import com.renrovo.android.iam.core.base.BaseAuthRequestHandler
import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.core.converter.DataConverter
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.helpers.ErrorHelper
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.service.identity.api.IdentityService
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PatchUserInfoHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val converter: DataConverter,
    private val logger: ILogger,
    private val apiService: IdentityService,
    private val requestModel: JsonObject,
) : BaseAuthRequestHandler<Boolean>(
    scope,
    logger,
    sessionStore
) {
    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Patching UserInfo...")

        try {
            val tenant = config.tenantId

            // The blocking network call runs on Dispatchers.IO so the caller's dispatcher stays
            // free.
            val response = withContext(Dispatchers.IO) {
                apiService.patchUserInfo(tenant, getAccessToken(), requestModel)
            }

            // The callback only ever receives true, since failures go through onError rather than
            // onSuccess(false).
            if (response.isSuccessful) {
                callback.onSuccess(true)
                logger.d("UserInfo patched Successfully!")
            } else {
                // The error text comes from ErrorHelper, given the failed response, the converter
                // and a fixed fallback message.
                val error = ErrorHelper.ofResponse(
                    response,
                    converter,
                    "Can't patch UserInfo."
                )

                logger.e(error)

                callback.onError(Exception(error))
            }
        } catch (e: Exception) {
            // This also catches failures from getAccessToken and network errors, and turns them
            // into a JSON error message.
            val error = ErrorHelper.ofException(e, converter).toJson()
            e.printStackTrace()
            logger.e(e.message)
            callback.onError(Exception(error))
        }

    }
}
