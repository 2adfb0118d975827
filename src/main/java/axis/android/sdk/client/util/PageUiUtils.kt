/*
 * Turns server-driven layout values into concrete Android view state. It computes pixel sizes for
 * grid columns, carousel items and aspect-ratio images, maps alignment values onto text alignment,
 * gravity or RelativeLayout rules, and applies hex colors with opacity to text, backgrounds,
 * strokes, gradients and progress tints. The sizing methods chain: getCalculatedItemWidth resolves
 * dimension and integer resources, getColumnSize splits the screen width, and getItemWidth spans
 * an item across columns. The color setters share one pattern: parse only non-empty values, log
 * and skip on a bad format, and handle opacity separately. The object holds no mutable state, and
 * only setStrokeColorProperty writes back into its argument.
 */
package axis.android.sdk.client.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import axis.android.sdk.client.R
import axis.android.sdk.client.ui.page.PageTemplate
import axis.android.sdk.client.ui.pageentry.ColorProperty
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.client.ui.pageentry.PropertyValue
import axis.android.sdk.client.util.image.Image
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.service.model.ThemeColor
import axis.android.sdk.uicomponents.UiUtils

object PageUiUtils {

    /**
     * Tag for every log entry here, also used as the prefix of the zero-column exception message.
     */
    private val TAG = PageUiUtils::class.java.simpleName

    /**
     * Shared log message for each color string that Color.parseColor rejects.
     */
    private const val COLOR_PROPERTY_UPDATE_FAIL = "Color property update not successful"

    /**
     * Return the aspect width equivalent of height
     *
     * @param context the context
     * @param imageType the image type
     * @return The screen width integer
     */
    fun getAspectWidth(context: Context, imageType: ImageType): Int {
        // A scalingPreference of 1 multiplies the screen height by the ratio, and any other value
        // divides; e.g. height 2000 and ratio 0.5 give 1000 or 4000. The result is truncated, not
        // rounded.
        return (if (imageType.scalingPreference == 1) {
            UiUtils.getScreenHeight(context) * imageType.aspectRatio
        } else {
            UiUtils.getScreenHeight(context) / imageType.aspectRatio
        }).toInt()
    }

    /**
     * Return the aspect height equivalent of width
     *
     * @param context the context
     * @param imageType the image type
     * @return The aspect height integer
     */
    fun getAspectHeight(context: Context, imageType: ImageType): Int {
        // Same branch as getAspectWidth but based on screen width; e.g. width 1080 and ratio 2
        // give 2160 with preference 1, otherwise 540.
        return (if (imageType.scalingPreference == 1) {
            UiUtils.getScreenWidth(context) * imageType.aspectRatio
        } else {
            UiUtils.getScreenWidth(context) / imageType.aspectRatio
        }).toInt()
    }

    /**
     * @param context the context
     * @param offset the start/end offset size in pixels
     * @param numOfGridColumns the number of grid columns
     * @param gutterSize the gutter size in pixels
     * @return Calculated column size based on offset, number of columns and gutter size
     */
    @JvmStatic
    fun getColumnSize(context: Context, offset: Int, numOfGridColumns: Int, gutterSize: Int): Int {
        // Checked up front so a zero column count fails with a named message instead of a bare
        // division by zero.
        if (numOfGridColumns == 0) {
            throw ArithmeticException("$TAG numOfGridColumns can not be 0")
        }
        // Integer division truncates, and the gutter comes off each column; e.g. width 1080,
        // offset 40, 4 columns and gutter 10 give 1040 / 4 - 10 = 250. The result goes negative
        // when the gutter exceeds a column's share.
        return (UiUtils.getScreenWidth(context) - offset) / numOfGridColumns - gutterSize
    }

    /**
     * @param context the context
     * @param offset the start/end offset resource
     * @param numOfGridColumns the number of grid columns resource
     * @param gutterSize the gutter size resource
     * @param numOfItemColumns The number of columns the item should occupy
     * @return Calculated item width based on column size, number of columns and gutter size
     */
    @JvmStatic
    fun getCalculatedItemWidth(context: Context, offset: Int, numOfGridColumns: Int, gutterSize: Int, numOfItemColumns: Int): Int {
        // In this overload offset, numOfGridColumns and gutterSize are resource ids, not pixel
        // values; dimensions are truncated to whole pixels before use.
        val offsetPixelSize = UiUtils.getDimensionRes(context, offset).toInt()
        val numOfGridColumnsInt = UiUtils.getIntegerRes(context, numOfGridColumns)
        val gutterSizePixelSize = UiUtils.getDimensionRes(context, gutterSize).toInt()
        // Feeds the resolved column size into getItemWidth; with the figures from getColumnSize,
        // an item spanning 2 columns is 2 * 250 + 10 = 510 pixels.
        return getItemWidth(numOfItemColumns, getColumnSize(context, offsetPixelSize, numOfGridColumnsInt, gutterSizePixelSize), gutterSizePixelSize)
    }

    /**
     * @param context the context
     * @param offset the start/end offset size
     * @param itemPadding the padding size
     * @param gridItems the number of items to be displayed
     * @return Calculated item width for 'n' items to be shown on a carousel based on  offset, padding and  number of items.
     */
    @JvmStatic
    fun getCalculatedItemWidth(context: Context, offset: Int, itemPadding: Int, gridItems: Int): Int {
        // offset and itemPadding are dimension resource ids; the offset counts twice for both
        // edges and the padding twice per item.
        val screenWidth = UiUtils.getScreenWidth(context)
        val offsetPixelSize = UiUtils.getDimensionRes(context, offset).toInt() * 2
        val itemPaddingPixelSize = UiUtils.getDimensionRes(context, itemPadding).toInt() * 2 * gridItems

        // Guards only the division below; the products above are simply zero when there are no
        // items.
        if (gridItems == 0) {
            throw ArithmeticException("gridItems should not be 0")
        }
        // e.g. width 1080, offset 16, padding 4 and 3 items give (1080 - 32 - 24) / 3 = 341 after
        // truncation.
        return (screenWidth - offsetPixelSize - itemPaddingPixelSize) / gridItems
    }

    /**
     * @param imageType the type of image
     * @param width expected width
     * @return equivalent height according to aspect ratio
     */
    fun getAspectHeight(imageType: ImageType, width: Int): Int {
        // Unlike the screen-based variants, this always divides and rounds to the nearest pixel;
        // e.g. width 1600 at ratio 1.6 gives 1000.
        return Math.round(width / imageType.aspectRatio).toInt()
    }

    /**
     * @param imageType the type of image
     * @param height expected height
     * @return equivalent width according to aspect ratio
     */
    @JvmStatic
    fun getAspectWidth(imageType: ImageType, height: Int): Int {
        // Inverse of getAspectHeight, also rounded; e.g. height 900 at ratio 1.6 gives 1440.
        return Math.round(height * imageType.aspectRatio)
    }

    fun setTextAlignment(alignmentProperty: PropertyValue, textView: TextView) {
        // Only LEFT, CENTER and RIGHT are mapped; every other value, vertical ones included, falls
        // back to view start, which follows layout direction.
        when (alignmentProperty) {
            PropertyValue.LEFT -> textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            PropertyValue.CENTER -> textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
            PropertyValue.RIGHT -> textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
            else -> textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }
    }

    fun setLinearLayoutGravity(alignmentProperty: PropertyValue, layout: LinearLayout) {
        // Sets the gravity of the layout's children; TOP, MIDDLE and BOTTOM replace any horizontal
        // gravity rather than combining with it, and unknown values fall back to START.
        when (alignmentProperty) {
            PropertyValue.LEFT -> layout.gravity = Gravity.START
            PropertyValue.CENTER -> layout.gravity = Gravity.CENTER_HORIZONTAL
            PropertyValue.RIGHT -> layout.gravity = Gravity.END
            PropertyValue.TOP -> layout.gravity = Gravity.TOP
            PropertyValue.MIDDLE -> layout.gravity = Gravity.CENTER_VERTICAL
            PropertyValue.BOTTOM -> layout.gravity = Gravity.BOTTOM
            else -> layout.gravity = Gravity.START
        }
    }

    fun setRelativeLayoutRules(alignmentProperty: PropertyValue, view: View) {
        try {
            // The cast fails when the view's params are not RelativeLayout params; that case is
            // logged below and no rule is set.
            val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
            // addRule adds to the params the view already holds, so rules from earlier calls stay
            // in force; unknown values default to bottom alignment, unlike the START default of
            // the gravity setters.
            when (alignmentProperty) {
                PropertyValue.LEFT -> layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                PropertyValue.CENTER -> layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                PropertyValue.RIGHT -> layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                PropertyValue.TOP -> layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                PropertyValue.MIDDLE -> layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                PropertyValue.BOTTOM -> layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                else -> layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
        } catch (e: ClassCastException) {
            AxisLogger.instance().e(TAG, e.message, e)
        }

    }

    fun setLinearLayoutRules(alignmentProperty: PropertyValue, view: View) {
        try {
            // Sets the view's own gravity inside a LinearLayout parent; other params types are
            // logged and ignored, and unknown values default to BOTTOM.
            val layoutParams = view.layoutParams as LinearLayout.LayoutParams
            when (alignmentProperty) {
                PropertyValue.LEFT -> layoutParams.gravity = Gravity.START
                PropertyValue.CENTER -> layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                PropertyValue.RIGHT -> layoutParams.gravity = Gravity.END
                PropertyValue.TOP -> layoutParams.gravity = Gravity.TOP
                PropertyValue.MIDDLE -> layoutParams.gravity = Gravity.CENTER_VERTICAL
                PropertyValue.BOTTOM -> layoutParams.gravity = Gravity.BOTTOM
                else -> layoutParams.gravity = Gravity.BOTTOM
            }
        } catch (e: ClassCastException) {
            AxisLogger.instance().e(TAG, e.message, e)
        }

    }

    fun setTextColorProperty(textView: TextView, colorProperty: ColorProperty) {
        // A null or empty color leaves the text color untouched, but the opacity below is still
        // applied.
        if (StringUtils.isNotNullNorEmpty(colorProperty.color)) {
            try {
                textView.setTextColor(Color.parseColor(colorProperty.color))
            } catch (e: IllegalArgumentException) {
                AxisLogger.instance().e(TAG, COLOR_PROPERTY_UPDATE_FAIL, e)
            }

        }
        // Runs even when the color was missing or failed to parse, so an opacity alone can still
        // fade the view.
        setOpacity(textView, colorProperty)
    }

    fun setTextColorPropertySafe(textView: TextView, colorProperty: ColorProperty) {
        // Unlike setTextColorProperty, a missing color skips the opacity as well.
        if (StringUtils.isNotNullNorEmpty(colorProperty.color)) {
            setTextColorProperty(textView, colorProperty)
        }
    }

    fun setBackgroundColorProperty(view: View, colorProperty: ColorProperty) {
        if (StringUtils.isNotNullNorEmpty(colorProperty.color)) {
            try {
                view.setBackgroundColor(Color.parseColor(colorProperty.color))
            } catch (e: IllegalArgumentException) {
                AxisLogger.instance().e(TAG, COLOR_PROPERTY_UPDATE_FAIL, e)
            }

        }
        // Opacity becomes the alpha of the whole view, so its content fades too, not just the
        // background.
        setOpacity(view, colorProperty)
    }

    /**
     * Drawable variant used by setButtonBackground; it sets only the fill and leaves opacity to
     * the caller.
     */
    private fun setBackgroundColorProperty(view: GradientDrawable, colorProperty: ColorProperty) {
        if (StringUtils.isNotNullNorEmpty(colorProperty.color)) {
            try {
                view.setColor(Color.parseColor(colorProperty.color))
            } catch (e: IllegalArgumentException) {
                AxisLogger.instance().e(TAG, COLOR_PROPERTY_UPDATE_FAIL, e)
            }

        }
    }

    fun setOpacity(view: View, colorProperty: ColorProperty) {
        if (colorProperty.opacity != null) {
            // ColorProperty opacity is a percentage: 50 becomes alpha 0.5.
            view.alpha = (colorProperty.opacity!! / 100.0f).toFloat()
        }
    }

    fun setTextThemeColor(textView: TextView, themeColor: ThemeColor) {
        if (StringUtils.isNotNullNorEmpty(themeColor.value)) {
            try {
                textView.setTextColor(Color.parseColor(themeColor.value))
            } catch (e: IllegalArgumentException) {
                AxisLogger.instance().e(TAG, COLOR_PROPERTY_UPDATE_FAIL, e)
            }

        }
        // ThemeColor opacity is already a 0 to 1 fraction and goes straight to alpha, unlike the
        // percentage in ColorProperty.
        themeColor.opacity?.let {
            textView.alpha = it
        }
    }

    @JvmStatic
    @JvmOverloads
    fun setBackgroundThemeColor(view: View, themeColor: ThemeColor, isOpacityEnabled: Boolean = true) {
        if (StringUtils.isNotNullNorEmpty(themeColor.value)) {
            try {
                view.setBackgroundColor(Color.parseColor(themeColor.value))
            } catch (e: IllegalArgumentException) {
                AxisLogger.instance().e(TAG, COLOR_PROPERTY_UPDATE_FAIL, e)
            }

        }
        // Opacity is applied as view alpha even when the color failed to parse; passing false
        // leaves alpha untouched.
        if (isOpacityEnabled && themeColor.opacity != null) {
            themeColor.opacity?.let {
                view.alpha = (it)
            }
        }
    }

    /**
     * An argument whose static type is ProgressBar selects this overload over the View one, so the
     * progress is tinted instead of a background being set.
     */
    fun setBackgroundThemeColor(progressBar: ProgressBar, themeColor: ThemeColor) {
        // Resolves to the three-argument ProgressBar overload below, not the View version, because
        // the argument type is more specific.
        setBackgroundThemeColor(progressBar, themeColor, true)
    }

    fun setBackgroundThemeColor(progressBar: ProgressBar, themeColor: ThemeColor, isOpacityEnabled: Boolean) {
        if (StringUtils.isNotNullNorEmpty(themeColor.value)) {
            try {
                val color = Color.parseColor(themeColor.value)
                // Opacity is folded into the tint color through UiUtils rather than set as view
                // alpha; with opacity disabled or null, the parsed color is used as is.
                val finalDrawableColor = if (isOpacityEnabled && themeColor.opacity != null) {
                    UiUtils.setOpacityComponentToColor(color, themeColor.opacity!!)
                } else {
                    color
                }
                progressBar.progressTintList = ColorStateList.valueOf(finalDrawableColor)
            } catch (e: IllegalArgumentException) {
                AxisLogger.instance().e(TAG, COLOR_PROPERTY_UPDATE_FAIL, e)
            }

        }
    }

    fun setThemeColorWithBackgroundAlpha(view: View, themeColor: ThemeColor) {
        if (StringUtils.isNotNullNorEmpty(themeColor.value)) {
            try {
                view.setBackgroundColor(Color.parseColor(themeColor.value))
            } catch (e: IllegalArgumentException) {
                AxisLogger.instance().e(TAG, COLOR_PROPERTY_UPDATE_FAIL, e)
            }

        }
        // Alpha goes on the background drawable only, so the view's content stays opaque; opacity
        // 0.5 gives 127 after truncation. A null background, such as after a failed parse with no
        // prior background, skips this step.
        if (themeColor.opacity != null && view.background != null) {
            view.background.alpha = (themeColor.opacity!! * 255).toInt()
        }
    }

    @JvmStatic
    fun setGradientDrawable(view: View, themeColor: ThemeColor, orientation: GradientDrawable.Orientation?) {
        if (StringUtils.isNotNullNorEmpty(themeColor.value)) {
            try {
                // Fades from the theme color at the start of the orientation to fully transparent
                // at the end; the new drawable replaces any existing background, and the theme
                // opacity is not used.
                val colors = intArrayOf(Color.parseColor(themeColor.value), Color.TRANSPARENT)
                val gradientDrawable = GradientDrawable(orientation, colors)
                gradientDrawable.shape = GradientDrawable.RECTANGLE
                gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                view.background = gradientDrawable
            } catch (e: IllegalArgumentException) {
                AxisLogger.instance().e(TAG, COLOR_PROPERTY_UPDATE_FAIL, e)
            }
        }
    }

    fun openExternalUrl(context: Context, path: String) {
        var path = path
        if (!URLUtil.isHttpUrl(path) && !URLUtil.isHttpsUrl(path)) {
            path = "http://$path"
        }
        try {
            // Only the case where no app can handle the intent is caught and logged.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(path)))
        } catch (e: ActivityNotFoundException) {
            AxisLogger.instance().e(TAG, "URL path is not valid", e)
        }

    }

    /**
     * Checks whether the supplied image type is available in the given images.
     * A null images map means no image is available.
     */
    @JvmStatic
    fun isImageAvailable(imageType: ImageType, images: Map<String, String>?): Boolean {
        // The map is looked up with the string form of the image type, so a match depends on the
        // key that ImageType.toString produces.
        return images != null && images.containsKey(imageType.toString())
    }

    fun setButtonBackground(view: View, backgroundColorProperty: ColorProperty) {
        try {
            // The cast fails, and is logged below, when the view's background is not a
            // GradientDrawable.
            val graduatedBackgroundGroup = view.background as GradientDrawable
            // mutate() gives this view its own drawable state, so recoloring does not leak into
            // other views built from the same drawable resource.
            graduatedBackgroundGroup.mutate()

            // Without a color nothing changes, not even the opacity.
            if (StringUtils.isNotNullNorEmpty(backgroundColorProperty.color)) {
                PageUiUtils.setBackgroundColorProperty(graduatedBackgroundGroup, backgroundColorProperty)
                setOpacity(view, backgroundColorProperty)
            }
        } catch (e: ClassCastException) {
            AxisLogger.instance().e(TAG, "gradient drawable does not exist for the button", e)
        }

    }

    fun setStrokeColorProperty(view: View, strokeColorProperty: ColorProperty, defaultColor: Int, dimenRes: Int) {
        try {
            val graduatedBackgroundGroup = view.background as GradientDrawable
            graduatedBackgroundGroup.mutate()

            // A missing stroke color is filled in from the defaultColor resource and written back
            // into strokeColorProperty, so the caller's object keeps that default afterwards.
            if (strokeColorProperty.color.isNullOrEmpty()) {
                strokeColorProperty.color = UiUtils.getHexFromColorResource(view.context, defaultColor)
            }

            // Stroke width comes from dimenRes, truncated to whole pixels.
            graduatedBackgroundGroup.setStroke(view.context.resources.getDimension(dimenRes).toInt(),
                    Color.parseColor(strokeColorProperty.color))
        } catch (e: ClassCastException) {
            AxisLogger.instance().e(TAG, "gradient drawable does not exist for the button", e)
        } catch (e: IllegalArgumentException) {
            AxisLogger.instance().e(TAG, COLOR_PROPERTY_UPDATE_FAIL, e)
        }
    }

    /**
     * Builds an image url using the specified image path
     */
    fun buildImageTypeUrl(imageType: ImageType?, url: String?): String {
        // A null imageType throws NullPointerException here; the url is passed on as is.
        return Image(imageType!!, url).buildUri().toString()
    }

    /**
     * Converts alignment values from server into local text alignment constants
     */
    fun convertTextAlignment(alignment: PropertyValue?): Int {
        // Same mapping as setTextAlignment, but it returns the constant and accepts null, which
        // yields view start.
        var textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        if (PropertyValue.CENTER == alignment) {
            textAlignment = View.TEXT_ALIGNMENT_CENTER
        } else if (PropertyValue.RIGHT == alignment) {
            textAlignment = View.TEXT_ALIGNMENT_VIEW_END
        }
        return textAlignment
    }

    fun getTextColor(page: Page, pageEntry: PageEntry): Int {
        // Returns a color resource id, not a color int. Black applies only to entries on ACCOUNT
        // pages whose template is none of AH_1, AH_2 or AH_3; every other case gets white_one.
        return if (PageTemplate.fromString(page.template) == PageTemplate.ACCOUNT &&
                PageEntryTemplate.fromString(pageEntry.template) != PageEntryTemplate.AH_1 &&
                PageEntryTemplate.fromString(pageEntry.template) != PageEntryTemplate.AH_2 &&
                PageEntryTemplate.fromString(pageEntry.template) != PageEntryTemplate.AH_3) {
            R.color.black
        } else {
            R.color.white_one
        }
    }

    /**
     * @param numOfItemColumns The number of columns the item should occupy.
     * @param columnSize calculated column size based on offset, numOfColumns, gutter size
     * @param gutterSize is the space between items
     * @return Item width
     */
    @JvmStatic
    fun getItemWidth(numOfItemColumns: Int, columnSize: Int, gutterSize: Int): Int {
        // The item covers its columns plus the gutters between them, one fewer than its column
        // count; e.g. 3 columns of 250 with gutter 10 give 770. With 1 column the result equals
        // columnSize.
        return (columnSize * numOfItemColumns) + (gutterSize * (numOfItemColumns - 1))
    }

}
