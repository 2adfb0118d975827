/*
 * Converts identity-service profile and device models into the SDK's ProfileDetail and Device
 * objects by creating a fresh instance and copying each field onto it.
 */
package axis.android.sdk.client.scaleidentity.account

import axis.android.sdk.service.model.Device
import axis.android.sdk.service.model.ProfileDetail

import com.renrovo.android.iam.scale.models.DeviceModel
import com.renrovo.android.iam.scale.models.ProfileModel

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

fun ProfileModel.toProfileDetail() = ProfileDetail().also {
    it.id = profileId
    it.name = profileName
    it.pinEnabled = pinProtected
    // The single profileType becomes a one-element segments list.
    it.segments = listOf(profileType)
    it.color = profileColor
}

fun DeviceModel.toDevice() = Device().also {
    it.id = deviceId
    it.name = deviceName
    // createdDateTime must match ISO date-time format, or Joda's parse throws
    // IllegalArgumentException.
    it.registrationDate = DateTime.parse(createdDateTime, ISODateTimeFormat.dateTime())
    it.type = deviceType
}
