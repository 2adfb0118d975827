package com.renrovo.android.iam.scale.service.identity.providers

import android.content.Context

import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.models.TokenResult
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.models.AuthRequestModel
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.models.AzureTokenRequest
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.models.AzureTokenResponse

/**
 * Each provider supplies the code-for-token exchange, cancellation of a running authentication and
 * the interactive authorization, whose result is delivered through the callback rather than
 * returned.
 */
internal interface IdentityProvider {

    /*
     * Requests an access token for the protected web API resources
     */
    suspend fun requestToken(request: AzureTokenRequest): AzureTokenResponse

    /**
     * Cancels the ongoing authentication.
     */
    fun cancelAuthentication(context: Context)

    /**
     * Authorize the user using a provider.
     */
    fun authorize(context: Context, config: Config, requestModel: AuthRequestModel, callback: ResultCallback<TokenResult>)
}
