/*
 * Helpers for video titles, device classification, IP-address checks and highlight colors. The IP
 * check relies on two regex patterns compiled once when the object initializes. The title and
 * color helpers read the core library's settings, metadata and play-by-play models. Color lookup
 * passes the stored string through the resolver before parsing it, then falls back step by step to
 * a fixed color.
 */
package com.renrovo.divamobilelib.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import com.renrovo.divacorelib.models.SettingClean
import com.renrovo.divacorelib.models.VideoListClean
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divacorelib.pushengine.PlayByPlay
import com.renrovo.divacorelib.pushengine.PlayByPlayBodySrm
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.services.StringResolverService
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import kotlin.jvm.JvmStatic

object Misc {
    private lateinit var validIpv4Pattern: Pattern
    private lateinit var validIpv6Pattern: Pattern
    private const val ipv4Pattern = "(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])"
    /**
     * Only the full form of eight groups of 1 to 4 hex digits matches, so compressed forms such as
     * "::1" are rejected.
     */
    private const val ipv6Pattern = "([0-9a-f]{1,4}:){7}([0-9a-f]){1,4}"

    init {
        try {
            validIpv4Pattern = Pattern.compile(ipv4Pattern, Pattern.CASE_INSENSITIVE)
            validIpv6Pattern = Pattern.compile(ipv6Pattern, Pattern.CASE_INSENSITIVE)
        } catch (e: PatternSyntaxException) {
            // we do nothing here
        }
    }

    /**
     * A null model and a null or empty title both give an empty string.
     */
    fun getVideoTitle(videoMetadataModel: VideoMetadataClean?): String = if (videoMetadataModel?.title.isNullOrEmpty()) "" else videoMetadataModel?.title.orEmpty()

    @JvmStatic
    fun getVideoTitle(settingsModel: SettingClean?, videoMetadataModel: VideoMetadataClean?, scorePbP: PlayByPlay?): String {
        // Without settings or a play-by-play event the metadata title is used; otherwise a score
        // line such as "Team A 2 – 1 Team B" is built.
        return if (settingsModel == null || scorePbP == null) {
            getVideoTitle(videoMetadataModel)
        } else {
            // The body must be the SRM kind, since this cast throws for any other body type.
            val body = scorePbP.body as PlayByPlayBodySrm
            "${body.opponentNameA} ${body.scoreA} – ${body.scoreB} ${body.opponentNameB}"
        }
    }

    /**
     * Large and extra-large screen size classes count as tablets, while small and normal ones
     * count as smartphones.
     */
    fun deviceType(ctx: Context): String = if ((ctx.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
    ) "Tablet" else "Smartphone"

    fun deviceDensity(context: Context): String = deviceDensityName(context.resources.displayMetrics.density)

    @JvmStatic
    private fun deviceDensityName(density: Float): String {
        // Branches are checked from the highest density down, so each covers a half-open range;
        // for example 2.625 gives "xhdpi" and 0.75 gives "ldpi".
        return when {
            density >= 4.0 -> "xxxhdpi"
            density >= 3.0 -> "xxhdpi"
            density >= 2.0 -> "xhdpi"
            density >= 1.5 -> "hdpi"
            density >= 1.0 -> "mdpi"
            else -> "ldpi"
        }
    }

    @JvmStatic
    fun isIpAddress(ipAddress: String?): Boolean {
        // IPv4 is tried before IPv6, and null is never treated as an address.
        if (ipAddress == null) return false
        if (validIpv4Pattern.matcher(ipAddress).matches()) {
            return true
        }
        return validIpv6Pattern.matcher(ipAddress).matches()
    }

    fun getColorWithAlpha(color: Int, ratio: Float): Int {
        // Only alpha is scaled and the RGB channels are kept, so alpha 200 at ratio 0.5 gives 100.
        val alpha = Math.round(Color.alpha(color) * ratio)
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        return Color.argb(alpha, r, g, b)
    }

    fun getVideoListColor(activity: Activity, videoList: VideoListClean?, settings: SettingClean, resolver: StringResolverService): Int {
        val isSmartphone = Commons.Android.isSmartPhone(activity)
        var color: Int = if (videoList != null) {
            // Smartphones use the list's light highlight variant and other devices use the regular
            // one.
            val highlightColor = if (isSmartphone) videoList.highlightColorLight else videoList.highlightColor
            val resolvedColor = resolver.resolve(highlightColor)
            val extractedColor = Commons.Colors.parseColor(resolvedColor)

            // Fallback order is the list's own color, then the settings base3 color, then the
            // fixed default.
            extractedColor ?: (Commons.Colors.parseColor(settings.colours.base3) ?: Color.parseColor("#EEE60C"))
        } else {
            // With no video list the overlay highlight foreground from settings is used, again
            // taking the light variant on smartphones, and there is no base3 step before the fixed
            // default.
            val highlightColor: String? =
                if (isSmartphone) settings.colours.overlayHighlightFgLight else settings.colours.overlayHighlightFg

            val extractedColor = Commons.Colors.parseColor(highlightColor)
            extractedColor ?: Color.parseColor("#EEE60C")
        }
        return color
    }
}
