package com.renrovo.android.iam.scale.service.identity.providers.adb2c.exception

import com.renrovo.android.iam.core.models.exceptions.ScaleException

/**
 * @property message The error message indicating the reason for the missing policy.
 */
class MissingAdb2cPolicyException(message: String?) : ScaleException(message)
