/*
 * Keeps error and errorDescription as fields; neither is passed to ScaleException's constructor.
 */
package com.renrovo.android.iam.scale.service.identity.providers.adb2c.exception

import com.renrovo.android.iam.core.models.exceptions.ScaleException

class RedirectUriException(val error: String, val errorDescription: String) : ScaleException()
