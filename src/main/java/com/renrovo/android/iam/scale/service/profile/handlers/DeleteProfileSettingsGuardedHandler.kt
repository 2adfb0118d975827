/*
 * Deletes the guarded profile settings of one `profileId` for the configured tenant. The handler
 * asks the base class's `getOrThrowInvalidToken` for a token and makes the delete call on
 * `Dispatchers.IO`. It then reports the outcome through a Boolean `ResultCallback`. A successful
 * response gives `true`, while a non-successful response or a thrown exception goes to `onError`
 * with a message from `ErrorHelper`, so `false` is never delivered.
 */
package com.renrovo.android.iam.scale.service.profile.handlers

import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.core.converter.DataConverter
import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.session.SessionStore
import com.renrovo.android.iam.scale.base.BaseScopedAuthRequestHandler
import com.renrovo.android.iam.scale.helpers.ErrorHelper
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.service.profile.api.ScaleProfileApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteProfileSettingsGuardedHandler(
    private val scope: CoroutineScope,
    private val config: Config,
    private val sessionStore: SessionStore,
    private val converter: DataConverter,
    private val apiService: ScaleProfileApiService,
    private val logger: ILogger,
    private val profileId: String
) : BaseScopedAuthRequestHandler<Boolean>(scope, logger, sessionStore) {

    override suspend fun executeInternal(callback: ResultCallback<Boolean>) {
        logger.d("Deleting ProfileSettingsGuarded...")

        try {
            // The delete only runs inside this block, using the `formattedAccessToken` of the
            // token it receives rather than a raw token.
            getOrThrowInvalidToken(callback) { token ->
                val tenantId = config.tenantId
                val formattedAccessToken = token.formattedAccessToken

                val response = withContext(Dispatchers.IO) {
                    apiService.deleteProfileSettingsGuarded(
                        formattedAccessToken,
                        tenantId,
                        profileId
                    )
                }

                if (response.isSuccessful) {
                    logger.d("ProfileSettingsGuarded deleted successfully!")

                    callback.onSuccess(true)
                }
                else {
                    // The fallback text is passed to `ErrorHelper.ofResponse` with the response
                    // and converter, and the resulting message is both logged and wrapped.
                    val errorMessage = ErrorHelper.ofResponse(response, converter, "Can't delete ProfileSettingsGuarded.")

                    logger.e(errorMessage)

                    callback.onError(Exception(errorMessage))
                }
            }
        }
        catch (e: Exception) {
            // Unlike the response branch, `ofException` is called here without the converter. The
            // catch also covers exceptions from the token helper and from callbacks invoked inside
            // the try.
            val errorString = ErrorHelper.ofException(e).toJson()

            e.printStackTrace()
            logger.e(errorString)

            callback.onError(Exception(errorString))
        }
    }
}
