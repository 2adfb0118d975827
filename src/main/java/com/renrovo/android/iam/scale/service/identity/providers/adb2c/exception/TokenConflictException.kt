package com.renrovo.android.iam.scale.service.identity.providers.adb2c.exception

import com.renrovo.android.iam.core.models.exceptions.ScaleException

/**
 * Exception class for token conflicts.
 *
 * @property message The error message indicating the token conflict.
 */
class TokenConflictException(message: String?) : ScaleException(message)
