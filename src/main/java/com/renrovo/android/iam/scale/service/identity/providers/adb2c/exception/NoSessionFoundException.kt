package com.renrovo.android.iam.scale.service.identity.providers.adb2c.exception

import com.renrovo.android.iam.core.models.exceptions.ScaleException

/**
 * Exception thrown when no session is found during the authentication process.
 * This exception is a subclass of ScaleException and extends the base exception class.
 *
 */
internal class NoSessionFoundException(message: String?) : ScaleException(message)
