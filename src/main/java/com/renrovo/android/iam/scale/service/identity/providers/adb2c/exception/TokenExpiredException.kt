package com.renrovo.android.iam.scale.service.identity.providers.adb2c.exception

import com.renrovo.android.iam.core.models.exceptions.ScaleException

/**
 * @property message The message describing the cause of the TokenExpiredException.
 */
class TokenExpiredException(message: String?) : ScaleException(message)
