package com.pelberix.mtclient.sdk.networking

/**
 * System information (device and platform)
 */
data class SysInfo(val device: Device, val platform: Platform);
