/*
 * Plain device record that is not a data class, so equality is by reference.
 */
package com.renrovo.android.iam.scale.models

class DeviceModel(val tenantId: String,
                  val accountId: String,
                  val deviceId: String,
                  val deviceType: String,
                  val deviceName: String,
                  val createdDateTime: String)
