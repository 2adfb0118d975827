/*
 * Reports device platform details taken from android.os.Build. It also classifies the device as
 * Fire TV, Android TV or plain Android, using the model name and package manager feature checks.
 */
package com.pelberix.mtclient.sdk

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object PlatformUtils {

    /**
     * Read once, when the object is first initialised.
     */
    private val AMAZON_MODEL = Build.MODEL

    private fun isAndroidTv(context: Context): Boolean {
        val pm = context.packageManager
        return pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
    }

    private fun isFireTv(context: Context): Boolean {
        return AMAZON_MODEL == "AFTN" || context.packageManager.hasSystemFeature(AMAZON_FEATURE_FIRE_TV)
    }

    private const val AMAZON_FEATURE_FIRE_TV = "amazon.hardware.fire_tv"


    val rom: String
        get() = Build.VERSION.RELEASE

    /**
     * The checks run in order, so a device that passes both the Fire TV test and the leanback test
     * is reported as FIRE_TV. For example, model AFTN returns FIRE_TV without any feature lookup.
     */
    fun getType(context: Context): Type {
        return if (isFireTv(context)) {
            Type.FIRE_TV
        } else if (isAndroidTv(context)) {
            Type.ANDROID_TV
        } else {
            Type.ANDROID
        }
    }

    val version: String
        get() = Build.VERSION.BASE_OS

    val romVendor: String
        get() = Build.BRAND

    /**
     * Each type carries a lowercase string form in value.
     */
    enum class Type(val value: String) {
        ANDROID("android"),
        ANDROID_TV("androidtv"),
        FIRE_TV("firetv")
    }
}
