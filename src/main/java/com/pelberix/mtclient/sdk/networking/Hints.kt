package com.pelberix.mtclient.sdk.networking

/**
 * Hint headers used for sending information of the running environment of the SDK.
 */
object Hints {
    /**
     * Device's category.
     */
    const val DEVICE_CATEGORY = "x-mt.hints.dev.cat"

    /**
     * Device's model.
     */
    const val DEVICE_MODEL = "x-mt.hints.dev.model"

    /**
     * Device's resolution.
     */
    const val DEVICE_RESOLUTION = "x-mt.hints.dev.res"

    /**
     * Device's screen size.
     */
    const val DEVICE_SCREEN_SIZE = "x-mt.hints.scsz"

    /**
     * Device's vendor.
     */
    const val DEVICE_VENDOR = "x-mt.hints.dev.vend"

    /**
     * Platform's ROM.
     */
    const val PLATFORM_ROM = "x-mt.hints.rom"

    /**
     * Platform's ROM vendor.
     */
    const val PLATFORM_ROM_VENDOR = "x-mt.hints.rom.vend"

    /**
     * Platform's type.
     */
    const val PLATFORM_TYPE = "x-mt.hints.plt.type"

    /**
     * Platform's vendor.
     */
    const val PLATFORM_VENDOR = "x-mt.hints.plt.vendor"

    /**
     * Platform's version.
     */
    const val PLATFORM_VERSION = "x-mt.hints.plt.ver"
}
