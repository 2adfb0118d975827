/*
 * Kinds of device, split by form factor (phone, tablet, TV) and by vendor or platform, with each
 * pairing a lowercase snake_case type key with a readable description.
 */
package com.renrovo.android.iam.core.models

/**
 * Enum class representing the type of device we are on
 */
enum class DeviceType(val type: String, val description: String) {
    PHONE_ANDROID("phone_android", "Android Phone"),
    PHONE_HUAWEI("phone_huawei", "Huawei Phone"),

    TABLET_ANDROID("tablet_android", "Android Tablet"),
    TABLET_HUAWEI("tablet_huawei", "Huawei Tablet"),

    TV_ANDROID("tv_android", "Android TV"),
    TV_ANDROID_OT("tv_android_ot", "Android Launcher"),
    TV_FIRE("tv_fire", "Fire TV"),
    TV_SAMSUNG("tv_samsung", "Samsung TV"),
    TV_HISENSE("tv_hisense", "Hisense TV"),
    TV_GENERIC("tv_generic", "Generic TV")
}
