/*
 * Adds the device and platform fields of a SysInfo, read once at construction, as ten hint headers
 * to each outgoing request, which is rebuilt with its original method and body and then passed
 * down the chain.
 */
package com.pelberix.mtclient.sdk.networking

import okhttp3.Interceptor
import okhttp3.Response

/**
 * HTTP interceptor to decorate request with data blocks like hints headers.
 *
 * @param sysInfo SysInfo instance containing running system information
 */
class HintsInterceptor(sysInfo: SysInfo) : Interceptor {
    private val device: Device
    private val platform: Platform
    
    init {
        device = sysInfo.device
        platform = sysInfo.platform
    }
    
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // addHeader appends, so a header already on the request keeps its old value next to the
        // new one.
        val newRequest = request.newBuilder()
            .addHeader(Hints.DEVICE_CATEGORY, device.category)
            .addHeader(Hints.DEVICE_MODEL, device.model)
            .addHeader(Hints.DEVICE_RESOLUTION, device.resolution)
            .addHeader(Hints.DEVICE_SCREEN_SIZE, device.screenSize)
            .addHeader(Hints.DEVICE_VENDOR, device.vendor)
            .addHeader(Hints.PLATFORM_ROM, platform.rom)
            .addHeader(Hints.PLATFORM_ROM_VENDOR, platform.romVendor)
            .addHeader(Hints.PLATFORM_TYPE, platform.type)
            .addHeader(Hints.PLATFORM_VENDOR, platform.vendor)
            .addHeader(Hints.PLATFORM_VERSION, platform.version)
            .method(request.method, request.body)
            .build()
        // The response from the rest of the chain is returned unchanged.
        return chain.proceed(newRequest);
    }
}
