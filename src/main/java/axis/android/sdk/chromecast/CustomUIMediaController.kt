/*
 * Cast UI controller that enlarges the seek bar thumb while the user drags and restores the normal
 * thumb on release. The base handler runs before the swap when dragging starts and after it when
 * dragging stops, so the drawable change wraps the base tracking.
 */
package axis.android.sdk.chromecast

import android.app.Activity
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController

class CustomUIMediaController(activity: Activity) : UIMediaController(activity) {
    val activity : Activity
    init {
        this.activity = activity
    }
    override fun onSeekBarStartTrackingTouch(seekBar: SeekBar) {
        super.onSeekBarStartTrackingTouch(seekBar)
        seekBar.thumb = ContextCompat.getDrawable(activity,R.drawable.scrub_thumb_big)
    }
    override fun onSeekBarStopTrackingTouch(seekBar: SeekBar) {
        seekBar.thumb = ContextCompat.getDrawable(activity,R.drawable.scrub_thumb)
        super.onSeekBarStopTrackingTouch(seekBar)
    }
}
