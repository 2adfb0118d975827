/*
 * Context shortcuts for colors, dimensions, device type, orientation, screen size and locale,
 * mostly delegating to UiUtils, ContextCompat and the current Configuration.
 */
package axis.android.sdk.uicomponents.extension

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import axis.android.sdk.uicomponents.UiUtils
import java.util.Locale

@ColorInt
fun Context.getColorFromRes(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

fun Context.isTablet(): Boolean = UiUtils.isTablet(this)

fun Context.isPhone(): Boolean = !UiUtils.isTablet(this)

fun Context.isRtl(): Boolean = UiUtils.isRtl(this)

/**
 * Display.getSize reports the size usable by the app, which can leave out system bars.
 */
fun Context.getScreenWidth(): Int {
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        wm.defaultDisplay.getSize(size)
        return size.x
    }

val Context.screenHeight: Int
    get() {
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        wm.defaultDisplay.getSize(size)
        return size.y
    }

/**
 * The safe cast makes this false when the service is unavailable, since null never equals the TV
 * mode.
 */
fun Context.isTv(): Boolean = (getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager)?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION

fun Context.isPortrait(): Boolean = this.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

/**
 * screenWidthDp follows the current orientation, so rotating a device can change the result.
 */
fun Context.isWideScreen(): Boolean = this.resources.configuration.screenWidthDp >= 768

inline fun Context.getDimensionPx(dimenRes: Int): Int = this.resources.getDimensionPixelSize(dimenRes)

/**
 * Takes the first locale in the configuration's list; !! throws if that list is empty.
 */
val Context.locale: Locale
    get() = ConfigurationCompat.getLocales(this.resources.configuration)[0]!!
