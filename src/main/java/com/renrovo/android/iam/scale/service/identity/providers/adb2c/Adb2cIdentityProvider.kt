/*
 * Signs a user in with Azure AD B2C and exchanges codes for tokens. authorize picks the policy for
 * the configured tenant and reports an error at once when there is none. Otherwise it registers a
 * one-shot local broadcast receiver, then starts AuthorizationActivity, which broadcasts its
 * outcome on ACTION_UPDATE. The receiver maps that outcome to the callback. cancelAuthentication
 * sends ACTION_DISMISS_AUTH to that same activity. requestToken is separate from this flow: it
 * forwards a token request's fields to the API service.
 */
package com.renrovo.android.iam.scale.service.identity.providers.adb2c

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.renrovo.android.iam.core.common.safe
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.models.exceptions.ScaleException
import com.renrovo.android.iam.scale.models.Config
import com.renrovo.android.iam.scale.models.ErrorResult
import com.renrovo.android.iam.scale.models.TokenResult
import com.renrovo.android.iam.scale.service.identity.providers.IdentityProvider
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.api.AzureIdentityApiService
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.exception.Adb2cAuthCancelledException
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.exception.MissingAdb2cPolicyException
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.models.AuthRequestModel
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.models.AzureTokenRequest
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.models.AzureTokenResponse
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.ui.AuthorizationActivity

/**
 * Azure AD B2C identity provider. The interactive sign-in runs in [AuthorizationActivity], which
 * reports its result through a local broadcast; the code is exchanged through [apiService].
 */
internal class Adb2cIdentityProvider(
    private val apiService: AzureIdentityApiService
) : IdentityProvider {

    override suspend fun requestToken(request: AzureTokenRequest): AzureTokenResponse {
        // Fields are passed in the order the service expects. Every field except grantType goes
        // through safe().
        return apiService.requestToken(
            request.tenantDirectory.safe(),
            request.policy.safe(),
            request.clientId.safe(),
            request.scope.safe(),
            request.redirectUri.safe(),
            request.codeVerifier.safe(),
            request.code.safe(),
            request.grantType
        )
    }

    /**
     * The running AuthorizationActivity turns the dismiss broadcast into a cancelled result.
     */
    override fun cancelAuthentication(context: Context) {
        // Uses the application context, as authorize does, so both reach the same
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(context.applicationContext)
            .sendBroadcast(Intent(AuthorizationActivity.ACTION_DISMISS_AUTH))
    }

    /**
     * The callback is called once, with the first result the activity broadcasts.
     */
    override fun authorize(
        context: Context,
        config: Config,
        requestModel: AuthRequestModel,
        callback: ResultCallback<TokenResult>
    ) {
        val tenant = config.idpTenant
        val policy = requestModel.policyProvider.getPolicy(tenant.policies)
        // A null or empty policy ends here. No receiver is registered and no activity is started.
        if (policy.isNullOrEmpty()) {
            callback.onError(MissingAdb2cPolicyException("No ADB2C policy configured for this request."))
            return
        }

        val broadcastManager = LocalBroadcastManager.getInstance(context.applicationContext)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context, intent: Intent) {
                // Unregistering before handling means a second broadcast can never reach the
                // callback.
                broadcastManager.unregisterReceiver(this)

                // An intent without a result type is treated as failed.
                if (intent.getIntExtra(AuthorizationActivity.EXTRA_RESULT_TYPE, AuthorizationActivity.RESULT_TYPE_FAILED)
                    == AuthorizationActivity.RESULT_TYPE_OK
                ) {
                    // An OK broadcast must carry a TokenResult; a missing one throws here.
                    callback.onSuccess(intent.getParcelableExtra<TokenResult>(AuthorizationActivity.EXTRA_RESULT)!!)
                } else {
                    val error = intent.getParcelableExtra<ErrorResult>(AuthorizationActivity.EXTRA_RESULT)
                    // The cancelled error type becomes Adb2cAuthCancelledException. Any other
                    // type, or a missing ErrorResult, becomes ScaleException, whose message may
                    // then be null.
                    callback.onError(
                        if (error?.type == ErrorResult.ERROR_TYPE_AUTH_CANCELLED) Adb2cAuthCancelledException(error.message)
                        else ScaleException(error?.message)
                    )
                }
            }
        }
        // Registered before the activity starts, so its first broadcast cannot arrive while no one
        // is listening.
        broadcastManager.registerReceiver(receiver, IntentFilter(AuthorizationActivity.ACTION_UPDATE))

        // Scopes are formatted for the tenant, and the prompt type is passed as its type value.
        AuthorizationActivity.start(
            context,
            policy,
            requestModel.scopeProvider.format(tenant),
            requestModel.promptType.type,
            requestModel.language,
            requestModel.loginHint
        )
    }
}
