/*
 * Converts a density-independent pixel count to whole device pixels using the context's display
 * metrics.
 */
package com.renrovo.divamobilelib.ui.cascade.internal

import android.content.Context
import android.util.TypedValue

internal fun Context.dip(dp: Int): Int {
    val currentMetricsValue = resources.displayMetrics
    val floatDP = dp.toFloat()
    val calcDP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, floatDP, currentMetricsValue)
    // toInt truncates, so 1dp at density 1.5 gives 1 pixel, not 2.
    return calcDP.toInt()
}
