package axis.android.sdk.uicomponents.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/**
 * The app's rating bar, used by the rating layouts.
 */
class AxisRatingBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : AppCompatRatingBar(context, attrs)
