/*
 * Looks up resources and device traits through the injected application context. Most calls
 * forward to UiUtils, while fonts and colours go through ResourcesCompat, which handles API-level
 * differences.
 */
package axis.android.sdk.client.ui.providers

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.FontRes
import androidx.annotation.IntegerRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat

import axis.android.sdk.common.di.qualifiers.ForApplication
import axis.android.sdk.uicomponents.UiUtils

import javax.inject.Inject

class ResourceProvider @Inject constructor(@ForApplication val applicationContext: Context) {
    fun isTablet() = UiUtils.isTablet(applicationContext)

    fun getInteger(@IntegerRes resId: Int) = UiUtils.getIntegerRes(applicationContext, resId)
    fun getDimen(@DimenRes resId: Int) = UiUtils.getDimensionRes(applicationContext, resId)

    /**
     * Returns a pixel-sized dimension, unlike getDimen, which forwards to UiUtils.getDimensionRes.
     */
    fun getPixelDimen(@DimenRes resId: Int) = UiUtils.getPixelDimensionRes(applicationContext, resId)
    fun getScreenWidth() = UiUtils.getScreenWidth(applicationContext)
    fun getString(@StringRes resId: Int) = UiUtils.getStringRes(applicationContext, resId)
    /**
     * The spread operator passes the format arguments on as separate values rather than as one
     * array.
     */
    fun getString(@StringRes resId: Int, vararg args: Any) = UiUtils.getStringRes(applicationContext, resId, *args)
    fun getQuantityString(@PluralsRes pluralResId: Int, quantity: Int, vararg args: Any) =
            UiUtils.getQuantityStringRes(applicationContext, pluralResId, quantity, *args)

    /**
     * Nullable because ResourcesCompat.getFont may return no typeface for the id.
     */
    fun getFont(@FontRes resId: Int): Typeface? = ResourcesCompat.getFont(applicationContext, resId)

    @ColorInt
    fun getColor(@ColorRes resId: Int) = getColor(resId, null)

    @ColorInt
    fun getColor(@ColorRes resId: Int, theme: Resources.Theme?) =
            ResourcesCompat.getColor(applicationContext.resources, resId, theme)

}
