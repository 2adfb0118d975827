/*
 * Builds the SysInfo payload from the device's category, model, real display resolution and
 * manufacturer, plus ROM and platform values from PlatformUtils. The category comes from a fixed
 * chain of checks on UI mode, platform type and physical screen diagonal.
 */
package com.pelberix.mtclient.sdk

import android.content.Context
import android.content.res.Configuration.UI_MODE_TYPE_DESK
import android.content.res.Configuration.UI_MODE_TYPE_TELEVISION
import android.content.res.Configuration.UI_MODE_TYPE_VR_HEADSET
import android.content.res.Configuration.UI_MODE_TYPE_WATCH
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics

import com.pelberix.mtclient.sdk.networking.Device
import com.pelberix.mtclient.sdk.networking.Platform
import com.pelberix.mtclient.sdk.networking.SysInfo

import kotlin.math.pow
import kotlin.math.sqrt

internal object DeviceUtils {
    private const val DEVICE_DIAGONAL_MIN = 6.5

    private fun isDesktop(context: Context) = context.uiModeType() == UI_MODE_TYPE_DESK

    /**
     * The physical size is pixels divided by dpi on each axis. For example, 1080x1920 at 480 dpi
     * gives 2.25 by 4 inches, a diagonal of about 4.59, which is below 6.5 and so not a tablet.
     */
    private fun isTablet(context: Context) = DisplayMetrics().let {
        context.defaultDisplay().getMetrics(it)
        val yInches = it.heightPixels / it.ydpi
        val xInches = it.widthPixels / it.xdpi

        sqrt(yInches.toDouble().pow(2) + xInches.pow(2)) >= DEVICE_DIAGONAL_MIN
    }

    /**
     * Any platform type other than ANDROID is treated as TV, whatever the UI mode.
     */
    private fun isTv(context: Context) =
            context.uiModeType() == UI_MODE_TYPE_TELEVISION ||
                    PlatformUtils.getType(context) != PlatformUtils.Type.ANDROID

    /**
     * The VR headset UI mode constant exists only from API 26, so older devices never match.
     */
    private fun isVr(context: Context) = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            context.uiModeType() == UI_MODE_TYPE_VR_HEADSET

    private fun isWatch(context: Context) = context.uiModeType() == UI_MODE_TYPE_WATCH

    fun createSysInfo(context: Context) = SysInfo(
            Device(
                    getCategory(context).value,
                    getModel(),
                    getResolution(context),
                    getResolution(context),
                    getVendor()
            ),
            Platform(
                    PlatformUtils.rom,
                    PlatformUtils.romVendor,
                    PlatformUtils.getType(context).value,
                    PlatformUtils.romVendor,
                    PlatformUtils.version
            )
    )

    enum class Category(val value: String) {
        TV("tv"),
        MOBILE("mobile"),
        TABLET("tablet"),
        WATCH("watch"),
        VR("vr"),
        DESKTOP("desktop"),
        UNKNOWN("unknown")
    }

    /**
     * The order decides ties: TV wins over every other check, and the screen-size test runs only
     * after all UI-mode checks fail.
     */
    fun getCategory(context: Context) = when {
        isTv(context) -> Category.TV
        isWatch(context) -> Category.WATCH
        isVr(context) -> Category.VR
        isDesktop(context) -> Category.DESKTOP
        isTablet(context) -> Category.TABLET
        // Whatever is under the diagonal threshold falls to MOBILE.
        !isTablet(context) -> Category.MOBILE
        else -> Category.UNKNOWN
    }

    fun getModel(): String = Build.MODEL

    /**
     * getRealSize reports the full display without subtracting system bars, formatted as width by
     * height, e.g. "1080x1920".
     */
    fun getResolution(context: Context) = Point().let {
        context.defaultDisplay().getRealSize(it)
        "${it.x}x${it.y}"
    }

    fun getVendor(): String = Build.MANUFACTURER
}
