/*
 * Fetches one page of profiles using the filters, paging and ordering held in the request model
 * given at construction. It follows the same steps as the single-profile handler: resolve a token,
 * make the call on the IO dispatcher, then report the result through the callback.
 */
package com.renrovo.android.nightwatch.service.profile.handlers

import com.renrovo.android.iam.core.base.BaseRequestHandler
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.nightwatch.helpers.NwErrorHelper
import com.renrovo.android.nightwatch.models.ProfileListRequestModel
import com.renrovo.android.nightwatch.models.TokenResolver
import com.renrovo.android.nightwatch.service.profile.api.NwProfileApiService
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NwGetProfileListHandler(
    private val scope: CoroutineScope,
    private val logger: ILogger,
    private val apiService: NwProfileApiService,
    private val tokenResolver: TokenResolver,
    private val requestModel: ProfileListRequestModel
) : BaseRequestHandler<JsonObject>(scope, logger) {

    override suspend fun executeInternal(callback: ResultCallback<JsonObject>) {
        logger.d("Getting Profile List...")
        try {
            val token = tokenResolver.getAccessToken()

            val response: JsonObject = withContext(Dispatchers.IO) {
                // Arguments are passed by position in the interface's declared order. If a
                // parameter in NwProfileApiService is added or reordered, this call must change to
                // match, or values of the same type will compile and land in the wrong query
                // parameter. Because every argument is supplied here, the interface defaults are
                // never used.
                apiService.getProfileList(
                    token,
                    requestModel.ids,
                    requestModel.include,
                    requestModel.showItemType,
                    requestModel.orderBy,
                    requestModel.completed,
                    requestModel.page,
                    requestModel.pageSize,
                    requestModel.order,
                    requestModel.itemType,
                    requestModel.maxRating,
                    requestModel.sub,
                    requestModel.device,
                    requestModel.segments,
                    requestModel.lang,
                    requestModel.audience,
                    requestModel.ff
                )
            }

            logger.d("ProfileList received Successfully!")
            callback.onSuccess(response)

        } catch (e: Exception) {
            // Failures from token lookup, the request itself or response parsing all arrive here.
            // A message from NwErrorHelper replaces the original exception, and without one the
            // original exception is forwarded.
            val exceptionError = NwErrorHelper.extractResponseError(e)
            e.printStackTrace()
            logger.e(e.message)
            callback.onError(exceptionError.message?.let { Exception(it) } ?: e)
        }
    }
}
