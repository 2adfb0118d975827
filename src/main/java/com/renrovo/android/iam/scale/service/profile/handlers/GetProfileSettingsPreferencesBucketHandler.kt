/*
 * Fetches one named preferences bucket of the tenant's profile settings and passes the untyped
 * result to a callback. The bucket name is fixed when the handler is built. executeInternal reads
 * the tenant id from Config, gets an access token, and calls the API on the IO dispatcher. The
 * DataConverter is used only when shaping an error, never on the success path.
 */
package com.renrovo.android.iam.scale.service.profile.handlers

import com.renrovo.android.iam.core.base.BaseAuthRequestHandler
import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.core.converter.DataConverter
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.helpers.ErrorHelper
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.service.profile.api.ScaleProfileApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetProfileSettingsPreferencesBucketHandler(
    scope: CoroutineScope,
    private val config: Config,
    sessionStore: SessionStore,
    private val converter: DataConverter,
    private val apiService: ScaleProfileApiService,
    private val logger: ILogger,
    private val bucket: String,
) : BaseAuthRequestHandler<Any>(scope, logger, sessionStore) {

    @Throws(Exception::class)
    override suspend fun executeInternal(callback: ResultCallback<Any>) {
        logger.d("Getting ProfileSettingsPreferencesBucket...")
        try {
            val tenantId = config.tenantId
            val data: Any = withContext(Dispatchers.IO) {
                apiService.getProfileSettingsPreferencesBucket(getAccessToken(), tenantId, bucket)
            }
            logger.d("ProfileSettingsPreferencesBucket received Successfully!")

            callback.onSuccess(data)
        } catch (e: Exception) {
            // The converter is passed to ErrorHelper here, unlike the other two handlers, so the
            // resulting error JSON may be shaped differently.
            val message = ErrorHelper.ofException(e, converter).toJson()
            e.printStackTrace()
            // Only the raw exception message is logged, not the JSON built above; the callback
            // still receives the JSON form.
            logger.e(e.message)
            callback.onError(Exception(message))
        }
    }
}
