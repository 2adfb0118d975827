/*
 * Request body with an optional custom device name, null by default.
 */
package com.renrovo.android.iam.scale.models

data class DeviceRequestModel(val custom_device_name: String? = null)
