package axis.android.sdk.uicomponents.extension

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import axis.android.sdk.uicomponents.R
import axis.android.sdk.uicomponents.UiUtils
import com.google.android.material.appbar.AppBarLayout

private const val FADE_OUT_DURATION = 500L

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Visible when isVisible is true, gone otherwise.
 */
fun View.show(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Visible when isVisible is true, invisible (still taking its space) otherwise.
 */
fun View.invisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

/**
 * Fades the view out, then hides it and restores its alpha, so a later show() displays it fully.
 */
fun View.fadeOut() {
    animate().alpha(0f).setDuration(FADE_OUT_DURATION).withEndAction {
        hide()
        alpha = 1f
    }
}

/**
 * Sets the text and shows the view; when hideOnNullOrEmpty is true a null or empty text hides it
 * instead. The text colour is a colour resource (as PageUiUtils.getTextColor gives).
 */
fun TextView.setTextWithVisibility(title: CharSequence?, hideOnNullOrEmpty: Boolean = true, @ColorRes textColor: Int? = null) {
    text = title
    textColor?.let { setTextColorFromRes(it) }
    show(!hideOnNullOrEmpty || !title.isNullOrEmpty())
}

fun TextView.setTextWithVisibility(title: CharSequence?, @ColorRes textColor: Int) =
        setTextWithVisibility(title, true, textColor)

fun TextView.setTextWithVisibility(@StringRes textRes: Int) {
    setText(textRes)
    show()
}

fun TextView.setTextColorFromRes(@ColorRes colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}

fun TextView.fontBold() {
    typeface = ResourcesCompat.getFont(context, R.font.ubuntu_bold)
}

fun TextView.fontRegular() {
    typeface = ResourcesCompat.getFont(context, R.font.ubuntu_regular)
}

fun View.setBackgroundColorFromRes(@ColorRes colorRes: Int) {
    setBackgroundColor(ContextCompat.getColor(context, colorRes))
}

fun ImageView.setImageDrawable(@DrawableRes drawableRes: Int) {
    setImageDrawable(ContextCompat.getDrawable(context, drawableRes))
}

fun ImageView.setTintColor(@ColorInt color: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}

/**
 * Only the values given change; the others keep the view's current padding. start and end, when
 * given, are applied relative to the layout direction.
 */
fun View.updatePadding(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null,
                       start: Int? = null, end: Int? = null) {
    if (start != null || end != null) {
        setPaddingRelative(start ?: paddingStart, top ?: paddingTop, end ?: paddingEnd, bottom ?: paddingBottom)
    } else {
        setPadding(left ?: paddingLeft, top ?: paddingTop, right ?: paddingRight, bottom ?: paddingBottom)
    }
}

fun View.updatePaddingRelative(start: Int = paddingStart, top: Int = paddingTop, end: Int = paddingEnd,
                               bottom: Int = paddingBottom) {
    setPaddingRelative(start, top, end, bottom)
}

/**
 * Only the margins given change. Does nothing when the view's layout params have no margins.
 */
fun View.updateMargin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.setMargins(left ?: it.leftMargin, top ?: it.topMargin, right ?: it.rightMargin, bottom ?: it.bottomMargin)
        layoutParams = it
    }
}

/**
 * Copies the layout's constraints into a ConstraintSet, lets block change them and applies the
 * result.
 */
fun ConstraintLayout.updateLayout(block: ConstraintSet.() -> Unit) {
    ConstraintSet().apply {
        clone(this@updateLayout)
        block()
        applyTo(this@updateLayout)
    }
}

/**
 * The screen's area in pixels, from its top-left corner.
 */
fun getScreenRect(context: Context): Rect =
        Rect(0, 0, UiUtils.getScreenWidth(context), UiUtils.getScreenHeight(context))

/**
 * True when any part of the view, placed where it is on screen, lies inside rect.
 */
fun View.intersect(rect: Rect): Boolean {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return Rect.intersects(rect, Rect(location[0], location[1], location[0] + width, location[1] + height))
}

/**
 * A dimension resource holding a plain float (format="float").
 */
fun Resources.getDimensionFloat(@DimenRes dimenRes: Int): Float = ResourcesCompat.getFloat(this, dimenRes)

/**
 * Height of the display cutout above the view's window, 0 when there is none or the view is not
 * attached.
 */
fun View.topCutout(): Int =
        ViewCompat.getRootWindowInsets(this)?.displayCutout?.safeInsetTop ?: 0

/**
 * Whenever this view receives window insets, targetView's top padding becomes its original padding
 * plus the height of the system bars at the top.
 */
fun View.addSystemTopPadding(targetView: View) {
    val initialTopPadding = targetView.paddingTop
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        targetView.updatePadding(top = initialTopPadding + insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

val ViewGroup.children: Sequence<View>
    get() = (0 until childCount).asSequence().map { getChildAt(it) }

fun getChildren(viewGroup: ViewGroup): List<View> = viewGroup.children.toList()

fun RecyclerView.Adapter<*>.isEmpty(): Boolean = itemCount == 0

/**
 * The fragment a FragmentStateAdapter shows at position; it tags each one "f" plus its item id.
 */
fun ViewPager2.findFragment(fragmentManager: FragmentManager, position: Int): Fragment? =
        fragmentManager.findFragmentByTag("f" + (adapter?.getItemId(position) ?: position.toLong()))

/**
 * Stops the app bar from being dragged by touches on it; it still moves with the content's scroll.
 */
fun AppBarLayout.disableDraggingBehaviour() {
    val params = layoutParams as CoordinatorLayout.LayoutParams
    val behavior = params.behavior as? AppBarLayout.Behavior ?: AppBarLayout.Behavior().also { params.behavior = it }
    behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
    })
}
