/*
 * A ScaleException subtype whose optional message goes straight to ScaleException's constructor.
 */
package com.renrovo.android.iam.scale.service.identity.providers.adb2c.exception

import com.renrovo.android.iam.core.models.exceptions.ScaleException

class Adb2cAuthCancelledException(message: String?) : ScaleException(message)
