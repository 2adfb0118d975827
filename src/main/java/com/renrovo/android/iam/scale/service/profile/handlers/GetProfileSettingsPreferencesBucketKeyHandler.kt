/*
 * Reads a single key inside a named preferences bucket of the tenant's profile settings. Bucket
 * and key are fixed at construction, so looking up a different key requires a new handler
 * instance. executeInternal resolves the tenant id and access token, makes the API call on the IO
 * dispatcher, and returns the untyped value through onSuccess. Any exception becomes a
 * JSON-formatted message delivered through onError.
 */
package com.renrovo.android.iam.scale.service.profile.handlers

import com.renrovo.android.iam.core.base.BaseAuthRequestHandler
import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.helpers.ErrorHelper
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.service.profile.api.ScaleProfileApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetProfileSettingsPreferencesBucketKeyHandler(
    scope: CoroutineScope,
    private val config: Config,
    sessionStore: SessionStore,
    private val apiService: ScaleProfileApiService,
    private val logger: ILogger,
    private val bucket: String,
    private val key: String,
) : BaseAuthRequestHandler<Any>(scope, logger, sessionStore) {

    @Throws(Exception::class)
    override suspend fun executeInternal(callback: ResultCallback<Any>) {
        logger.d("Getting ProfileSettingsPreferencesBucket...")
        try {
            val tenantId = config.tenantId
            val dataDynamic: Any = withContext(Dispatchers.IO) {
                // Bucket and key are passed to the API exactly as given, with no trimming or empty
                // check here, so blank values are left for the service to reject.
                apiService.getProfileSettingsPreferencesBucketKey(getAccessToken(), tenantId, bucket, key)
            }
            logger.d("ProfileSettingsPreferencesBucket received successfully!")
            callback.onSuccess(dataDynamic)
        } catch (e: Exception) {
            // ofException is called without a converter, as in the plain settings handler rather
            // than the bucket handler.
            val message = ErrorHelper.ofException(e).toJson()
            e.printStackTrace()
            logger.e(message)
            callback.onError(Exception(message))
        }
    }
}
