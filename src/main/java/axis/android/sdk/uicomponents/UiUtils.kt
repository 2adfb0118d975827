package axis.android.sdk.uicomponents

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Insets
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.math.MathUtils
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.common.util.Patterns

import kotlin.jvm.JvmStatic

object UiUtils {
    private const val TAG = "UiUtils"
    /**
     * Baseline density: densityDpi / 160 is the dp-to-pixel scale.
     */
    private const val DENSITY_DEFAULT = 160.0f

    private const val SMOOTH_SCROLL_LEFT_OFFSET_PX = 150
    private const val HASH_AND_ALPHA_PREFIX_LENGTH = 3
    private const val MAX_ALPHA = 255
    private const val TABLET_MIN_SMALLEST_WIDTH_DP = 600

    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            // Insets are counted even while hidden, so the width does not change when the bars
            // toggle.
            val insets: Insets =
                windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout())
            val insetsWidth = insets.right + insets.left
            val b: Rect = windowMetrics.bounds
            return b.width() - insetsWidth
        } else {
            // A null display leaves the Point at 0, so 0 is returned.
            val screenPoint = Point()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay?.getSize(screenPoint)
            return screenPoint.x
        }
    }

    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets: Insets =
                windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout())
            val insetsWidth = insets.top + insets.bottom
            val b: Rect = windowMetrics.bounds
            return b.height() - insetsWidth
        } else {
            // A null display leaves y at 0.
            val screenPoint = Point()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay?.getSize(screenPoint)
            return screenPoint.y
        }
    }

    fun pixelsFromDp(context: Context, dp: Float): Float {
        val metrics = context.resources.displayMetrics
        // At 480 dpi, 10dp gives 30f pixels, unrounded.
        return dp * (metrics.densityDpi / DENSITY_DEFAULT)
    }

    @JvmStatic
    fun getDimensionRes(context: Context, dimenRes: Int): Float {
        return context.resources.getDimension(dimenRes)
    }

    fun getPixelDimensionRes(context: Context, dimenRes: Int): Int {
        return context.resources.getDimensionPixelSize(dimenRes)
    }

    @JvmStatic
    fun getIntegerRes(context: Context, integerRes: Int): Int {
        return context.resources.getInteger(integerRes)
    }

    @JvmStatic
    fun getStringRes(context: Context, stringRes: Int): String {

        return context.resources.getString(stringRes)
    }

    fun getStringRes(context: Context, string: Int, vararg formatArgs: Any): String {
        return context.resources.getString(string, *formatArgs)
    }

    fun getQuantityStringRes(
        context: Context,
        pluralsRes: Int,
        quantity: Int,
        vararg formatArgs: Any
    ): String {
        return context.resources.getQuantityString(pluralsRes, quantity, *formatArgs)
    }

    @JvmStatic
    fun isTablet(context: Context): Boolean {
        // smallestScreenWidthDp ignores orientation, so a device is classed the same in portrait
        // and landscape.
        return context.resources.configuration.smallestScreenWidthDp >= TABLET_MIN_SMALLEST_WIDTH_DP
    }

    fun getHexFromColorResource(context: Context, colorRes: Int): String {
        val colorValue = ContextCompat.getColor(context, colorRes)
        // Zero-padded to eight digits. Opaque red 0xFFFF0000 gives "#ffff0000", and an alpha
        // below 0x10 keeps its leading zero.
        return "#" + "%08x".format(colorValue)
    }

    fun getColorResource(context: Context, colorRes: Int): String {
        // substring(3) strips "#" and the two alpha digits, so "#ffff0000" becomes "#ff0000". This
        // assumes an eight-digit input.
        return "#" + getHexFromColorResource(context, colorRes).substring(HASH_AND_ALPHA_PREFIX_LENGTH)
    }

    /**
     * set relative layout rule.
     *
     * @param rule  should be one of [RelativeLayout]
     * @param view  the view that should be provided rule
     * @param isClear true if remove rule
     */
    fun setRelativeLayoutRule(rule: Int, view: View, isClear: Boolean) {
        // Layout params of any other type are only logged, and the view is left unchanged.
        try {
            val relativeLayoutParams: RelativeLayout.LayoutParams =
                view.layoutParams as RelativeLayout.LayoutParams
            if (isClear) {
                // A subject of 0 removes the rule.
                relativeLayoutParams.addRule(rule, 0)
            } else {
                // The single-argument form sets a verb rule such as ALIGN_PARENT_TOP to true;
                // anchor rules need an id.
                relativeLayoutParams.addRule(rule)
            }
        } catch (classCastException: ClassCastException) {
            AxisLogger.instance().e("Provided layout params are not of RelativeLayout ")
        }
    }

    /**
     * check text view lines count.
     *
     * @param textView text view thant have to bw checked
     * @param maxLineCount maxLineCount
     * @param listener Action1 it will take the first argument which represents the result after checking
     */
    fun checkTextViewLineCount(textView: TextView, maxLineCount: Int, listener: Action1<Boolean>) {
        // Posted so it runs after layout, because lineCount is 0 before then. The listener gets
        // true only when lines strictly exceed maxLineCount: 3 lines with a max of 3 gives false.
        textView.post {
            if (textView.lineCount > maxLineCount) {
                listener.call(true)
            } else {
                listener.call(false)
            }
        }
    }

    /**
     * display keyboard and focus on input text
     *
     * @param editText the active input text
     */
    fun showSoftKeyboard(editText: EditText) {
        val inputMethodManager =
            editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard appears only for a focused editText; this call does not request focus.
        inputMethodManager.showSoftInput(editText, 0)
    }

    /**
     * hide keyboard while focus on input text will be lost.
     *
     * @param view view lost the focus in our case it will EditText
     */
    fun hideSoftKeyboard(view: View) {
        val imm =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the view's window token, so the view must be attached for the keyboard to be
        // hidden.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Makes the status bar transparent and clears the light status bar appearance.
     *
     * @param activity activity
     */
    @Suppress("DEPRECATION")
    fun setStatusBarTransparent(activity: Activity) {

        val window: Window = activity.window
        val decorView = window.decorView

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val wic = decorView.windowInsetsController
            // Passing 0 with the light-status mask clears just that appearance bit.
            wic?.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            // Before R, the compat controller does the same through the legacy system UI flags.
            WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars = false
        }

        // The color is drawn only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // FLAG_TRANSLUCENT_STATUS is clear.
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Turns the translucent status bar on or off.
     *
     * @param isTranslucent true to make the status bar translucent
     * @param activity activity
     */
    @Suppress("DEPRECATION")
    fun setTranslucentStatusBar(isTranslucent: Boolean, activity: Activity) {

        if (isTranslucent) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            } else {
                // Using the flag as its own mask sets it without touching other window flags.
                activity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                )
            }
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
    }

    /**
     * set View content-description based on its container resource string
     *
     * @param isPrefix       if the container resource will be at beginning of the text or not
     * @param view           that the content description should be set for
     * @param additionalText view container resource
     * @param mainText       data that should be set with its container
     */
    fun setContentDescription(
        isPrefix: Boolean,
        view: View,
        additionalText: Int,
        mainText: String?
    ) {
        val context = view.context
        var contentDescription: String
        // A null mainText appears as the word null. With isPrefix, "Play" gives "Play <resource
        // text>".
        if (isPrefix) {
            contentDescription = "$mainText ${getStringRes(context, additionalText)}"
        } else {
            contentDescription = "${getStringRes(context, additionalText)} $mainText"
        }

        view.contentDescription = contentDescription


    }

    /**
     * set the drawable in top of the text view.
     *
     * @param drawableResId drawable res id
     * @param titleResId    title res id
     */
    fun TextView.setTopDrawable(@DrawableRes drawableResId: Int, @StringRes titleResId: Int) {
        // Passing null for the other sides clears any left, right or bottom drawable already set.
        setCompoundDrawablesWithIntrinsicBounds(
            null,
            ContextCompat.getDrawable(this.context, drawableResId),
            null,
            null
        )
        this.text = getStringRes(this.context, titleResId)
    }

    /**
     * given x and y returns whether view contains that point.
     *
     * @param view view
     * @param x    x value
     * @param y    y value
     * @return Boolean whether is contains x,y
     */
    fun wasTouchInView(view: View, x: Int, y: Int): Boolean {
        val viewRect = Rect()
        val loc = IntArray(2)
        // The rect is offset by the screen location, so x and y must be screen coordinates, such
        // as raw MotionEvent values. Example: a 50×50 view at (100, 200) contains (120, 230).
        view.getDrawingRect(viewRect)
        view.getLocationOnScreen(loc)
        viewRect.offset(loc[0], loc[1])
        return viewRect.contains(x, y)
    }

    @JvmStatic
    fun hideSystemUi(v: View, window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.let {
                it.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // IMMERSIVE_STICKY lets a swipe reveal the bars briefly before they hide again; the
            // LAYOUT flags lay content out as if the bars were absent.
            @Suppress("DEPRECATION")
            v.setSystemUiVisibility(
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LOW_PROFILE)
            )
        }
    }

    /**
     * check if string is in the format of email which is (string+@+string)
     *
     * @param email any string value
     * @return true after checking if the input string is valid email format
     */
    fun isValidEmail(email: String): Boolean {
        val pattern = Patterns.EMAIL_ADDRESS.pattern()
        // Regex.matches requires the whole string to match, so text that merely contains an
        // address is rejected.
        return Regex(pattern).matches(email)
    }

    /**
     * sets the dialog width in percentage for a given dialog window
     *
     * @param percentage the decimal value of what percent of the window the dialog occupies (0.0-1.0)
     */
    @JvmStatic
    fun setDialogWidthPercentage(dialog: Dialog, percentage: Double) {
        // A zero or negative percentage leaves the dialog untouched.
        if (percentage > 0.0) {
            val window: Window? = dialog.window
            if (window == null) {
                AxisLogger.instance().e(TAG, "window returned null from Dialog instance")
                return
            }
            val screenWidthPixels: Int
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Same width rule as getScreenWidth, read through the dialog's own window manager.
                val windowMetrics = window.windowManager.currentWindowMetrics
                val windowInsets = windowMetrics.windowInsets
                val insets: Insets =
                    windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout())
                val insetsWidth = insets.right + insets.left
                val b: Rect = windowMetrics.bounds
                screenWidthPixels = b.width() - insetsWidth
            } else {
                val screenPoint = Point()
                @Suppress("DEPRECATION")
                window.windowManager.defaultDisplay?.getSize(screenPoint)
                screenWidthPixels = screenPoint.x
            }
            // Values above 1 clamp to the full width; others are truncated, so 0.8 × 1080 gives
            // 864.
            val width: Int =
                if (percentage > 1) (1 * screenWidthPixels) else (percentage * screenWidthPixels).toInt()
            // The height follows content and the dialog is centered.
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
        }
    }

    /**
     * Applies a smooth scrolling animation towards the position chosen.
     *
     * @param context  the context for this app activity
     * @param listView the RecyclerView that contains the item to scroll to.
     * @param position the adapter position of the item to scroll to. Must be a valid position,
     * for scrolling to work properly.
     */
    fun smoothScroll(context: Context, listView: RecyclerView, position: Int) {
        // Ensure that valid index was provided.
        val viewHolder = listView.findViewHolderForAdapterPosition(position)
        // Null when the item is not laid out, for example when scrolled far away; then nothing
        // scrolls.
        if (viewHolder != null) {
            val location = IntArray(2)
            viewHolder.itemView.getLocationOnScreen(location)
            // Uses screen x. An item reaching the right edge is scrolled so its left lands 150px
            // from the left; one at or past the left edge is scrolled so its right edge meets
            // screenWidth. Example: width 1080, 300px item at x=1000 gives a scroll of 850; at
            // x=-100 it gives -880.
            val screenWidth = getScreenWidth(context)
            // Check if right side of the item view should be visible for smooth scrolling.
            if (location[0] + viewHolder.itemView.width >= screenWidth) {
                // scroll back the offset distance from left of the screen.
                listView.smoothScrollBy(location[0] - SMOOTH_SCROLL_LEFT_OFFSET_PX, 0)
            } else {
                // Check if left side of the item view should be visible for smooth scrolling.
                if (location[0] <= 0) {
                    // scroll forward the offset distance from right of the screen.
                    listView.smoothScrollBy(
                        -screenWidth + viewHolder.itemView.width + location[0],
                        0
                    )
                }
            }
        }
    }

    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        val resourceId = context.resources
            .getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }

        return result
    }


    /**
     * set opacity component to color.
     *
     * @param color the original color
     * @param opacity value between 0-1
     * @return the new color
     */
    fun setOpacityComponentToColor(@ColorInt color: Int, opacity: Float): Int {
        // Truncates, then clamps: 0.5 gives 127, 1.2 gives 255, and a negative opacity gives 0.
        val alpha = (opacity * MAX_ALPHA).toInt()
        val validAlpha = MathUtils.clamp(alpha, 0, MAX_ALPHA)
        return ColorUtils.setAlphaComponent(color, validAlpha)
    }

    /**
     * return weather app is rtl or no.
     *
     * @param context context
     * @return Boolean true if app is rtl
     */
    @JvmStatic
    fun isRtl(context: Context): Boolean {
        // Reads the resource configuration, not a specific view's resolved direction.
        return context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * return the bottom position of the view.
     *
     * @param view the view we need it's bottom position
     * @return int value the bottom position of given view
     */
    fun getBottomPositionRelativeToWindow(view: View): Int {
        val location = IntArray(2)
        // Window coordinates, not screen: a top at y=400 with a height of 120 gives 520.
        view.getLocationInWindow(location)
        return location[1] + view.height
    }
}
