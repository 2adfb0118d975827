/*
 * Reports which kind of device the app is running on.
 */
package axis.android.sdk.common.device

interface DeviceContext {
    val deviceType: DeviceType
}
