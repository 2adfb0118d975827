/*
 * Shows the view at once when modal video mode turns on, and when the mode turns off it fades the
 * view out over 600 ms and then removes it from layout.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.DivaModulesProvider

class ModalVideoHostView : UIView {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr)

    override fun initialize(modulesProvider: DivaModulesProvider) {
        visibility = View.GONE

        val handlers = DivaHandlers()
        var animation = animate()
        addDisposable(modulesProvider.modalVideoService.modalVideoModeChange
                .subscribe { on ->
                    if (on) {
                        // Drops the pending GONE from an earlier fade-out, so it cannot hide the
                        // view after it has been shown again.
                        handlers.removeCallbacksAndMessages()
                        visibility = View.VISIBLE
                        alpha = 1.0f
                        animation.cancel()
                    } else {
                        animation.cancel()
                        animation = animate().alpha(0f).setDuration(600)
                        animation.start()
                        // The delay matches the fade duration, so the view leaves layout once it
                        // is fully transparent.
                        handlers.main.postDelayed({ visibility = View.GONE }, 600)
                    }
                }
        )
    }
}
