/*
 * Top-level helpers for blank-string checks and for labelling the device by screen-size class and
 * density bucket.
 */
package com.renrovo.divacorelib.utils

import android.content.Context
import android.content.res.Configuration

fun isNullOrEmpty(target:String?) : Boolean {
    return target == null || target.length == 0
}

fun isNullOrWhiteSpace(target:String?) : Boolean {
    return isNullOrEmpty(target) || target is String && target.trim().length == 0
}

/**
 * Screen size classes LARGE and above map to "Tablet"; smaller ones map to "Smartphone".
 */
fun deviceType(ctx: Context) : String{
    val screenLayout = ctx.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
    val subtype = if (screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE) "Tablet" else "Smartphone"
    return subtype
}

fun deviceDensity(context: Context): String {
    val density = context.resources.displayMetrics.density
    return deviceDensityName(density)
}

/**
 * Picks the highest bucket whose threshold the density reaches: 2.625 gives "xhdpi", and 0.75
 * gives "ldpi".
 */
fun deviceDensityName(density: Float): String = when {
    density >= 4.0 -> "xxxhdpi"
    density >= 3.0 -> "xxhdpi"
    density >= 2.0 -> "xhdpi"
    density >= 1.5 -> "hdpi"
    density >= 1.0 -> "mdpi"
    else -> "ldpi"
}
