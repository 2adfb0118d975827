/*
 * Reports a fixed device type of Android mobile to any code that depends on DeviceContext.
 */
package axis.android.sdk.app.device

import axis.android.sdk.common.device.DeviceContext
import axis.android.sdk.common.device.DeviceType

class AppDeviceContext : DeviceContext {
    override val deviceType: DeviceType
        get() = DeviceType.ANDROID_MOBILE
}
