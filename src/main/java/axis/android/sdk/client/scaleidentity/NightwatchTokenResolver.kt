/*
 * Supplies formatted access tokens from ScaleIAMService to a TokenResolver consumer. It reads the
 * stored session synchronously, or suspends until the service's refresh handler finishes.
 */
package axis.android.sdk.client.scaleidentity

import com.renrovo.android.iam.core.common.await
import com.renrovo.android.iam.scale.ScaleIAMService
import com.renrovo.android.nightwatch.models.TokenResolver

import javax.inject.Inject

class NightwatchTokenResolver @Inject constructor(private val scaleIAMService: ScaleIAMService) :
    TokenResolver {
    override fun getAccessToken(): String? {
        val session = this.scaleIAMService.sessionProvider.getToken()
        // Null when no session token is stored.
        return session?.formattedAccessToken
    }

    override suspend fun refreshToken(): String {
        return scaleIAMService.services.refreshTokenHandler
            .await()
            .formattedAccessToken
    }
}
