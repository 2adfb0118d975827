package com.renrovo.android.iam.scale.service.identity.providers.adb2c.exception

import com.renrovo.android.iam.core.models.exceptions.ScaleException

/**
 * @property message The error message indicating the reason for the token validation failure.
 */
class InvalidTokenScopeException(message: String?) : ScaleException(message)
