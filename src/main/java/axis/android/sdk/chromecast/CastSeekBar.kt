/*
 * A seek bar that can be locked against touch: after setLinear(true), onTouchEvent handles no
 * event, so the user cannot drag the thumb, while code can still set its progress.
 */
package axis.android.sdk.chromecast

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

class CastSeekBar @JvmOverloads constructor(context: Context,
                                            attrs: AttributeSet? = null,
                                            defStyleAttr: Int = 0)
    : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private var isLinear = false

    fun setLinear(isLinear: Boolean) {
        this.isLinear = isLinear
    }
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (!isLinear) {
            super.onTouchEvent(event)
        } else {
            // Returning false without calling super skips drag handling and leaves the event to
            // parent views.
            false
        }
    }
}
