/*
 * The two device kinds the SDK tells apart: mobile and TV.
 */
package axis.android.sdk.common.device

enum class DeviceType {
    ANDROID_MOBILE,
    ANDROID_TV
}
