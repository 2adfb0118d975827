package com.renrovo.android.iam.scale.service.identity.providers.adb2c.vm

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renrovo.android.iam.core.common.toJson
import com.renrovo.android.iam.scale.helpers.ErrorHelper
import com.renrovo.android.iam.scale.internal.ServiceProviderRegistry
import com.renrovo.android.iam.scale.models.TokenRequestModel
import com.renrovo.android.iam.scale.service.identity.api.IdentityService
import com.renrovo.android.iam.scale.service.identity.providers.adb2c.models.TokenResultState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class AuthViewModel(
    private val identityService: IdentityService,
    private val tokenRequestProvider: (() -> TokenRequestModel),
) : ViewModel() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val _tokenResultState = MutableLiveData<TokenResultState>()
    val tokenResultState: LiveData<TokenResultState>
        get() = _tokenResultState

    /**
     * Handles the redirect uri by extracting information from the redirect uri you provided when initiating
     * the issuing of the authorization request.
     *
     * @param url The url provided from the Authorization server
     * @param expectedState The state sent in the authorization request; a code is only exchanged
     * when the redirect carries this same state.
     */
    fun handleRedirectUri(url: String, expectedState: String?) {
        val uri = Uri.parse(url)
        val queryParameters = uri.queryParameterNames.associateWith { uri.getQueryParameter(it) }

        if (queryParameters.containsKey("code") && expectedState != null && queryParameters["state"] == expectedState) {
            val authorizationCode = uri.getQueryParameter("code")

            handleAuthorization(authorizationCode)


        } else {
            // something wrong happened while authorizing
            // show the error to the user together with the possible description.
            val error = queryParameters["error"] ?: "authorization_failed"
            val errorDescription = queryParameters["error_description"]
                ?: "The authorization server returned an invalid response."

            ServiceProviderRegistry.logger?.d("Authorization Failed: $errorDescription")

            _tokenResultState.value = TokenResultState.Failure(error, errorDescription)


        }
    }

    private fun handleAuthorization(authorizationCode: String?) {

        ServiceProviderRegistry.logger?.d("Handling authorization ...")

        scope.launch {

            try {
                val request = tokenRequestProvider.invoke()
                val tokenResult = identityService.requestToken(
                    request = request,
                    code = authorizationCode.orEmpty()
                )

                _tokenResultState.value = TokenResultState.Success(tokenResult)


            } catch (e: Exception) {
                val error = "token_error"
                val failure = TokenResultState.Failure(
                    error, ErrorHelper.ofException(e).toJson()
                )

                ServiceProviderRegistry.logger?.d("Authorization Failed: ${failure.errorDescription}")

                _tokenResultState.value = failure
            }

        }
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}
