/*
 * Represents a token request outcome as either Success with a TokenResult or Failure with a
 * nullable error code and description.
 */
package com.renrovo.android.iam.scale.service.identity.providers.adb2c.models

import com.renrovo.android.iam.scale.models.TokenResult

sealed class TokenResultState {
    class Success(val result: TokenResult): TokenResultState()
    class Failure(val errorCode: String?, val errorDescription: String?): TokenResultState()
}
