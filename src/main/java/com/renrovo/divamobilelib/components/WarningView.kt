/*
 * A banner view that shows a warning message with an optional image and hides itself after a
 * delay. initialize subscribes to uiService.warningVisibleEvent. An event with a non-empty message
 * shows it and schedules a hide, while a null model or a null or empty message hides the view at
 * once. The view starts GONE when inflated and is set back to GONE on dispose.
 */
package com.renrovo.divamobilelib.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.extensions.bindView
import com.renrovo.divamobilelib.models.WarningModel
import com.renrovo.divamobilelib.ui.UIView
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.DivaModulesProvider

class WarningView @JvmOverloads constructor(context: Context,
                                            attrs: AttributeSet? = null,
                                            defStyleAttr: Int = 0)
    : UIView(context, attrs, defStyleAttr) {
    private val divaWarningImage: CachedImageView by bindView(R.id.diva_warning_image)
    private val divaWarningText: FontTextView by bindView(R.id.diva_warning_text)
    /**
     * One shared instance, so removeCallbacks can find and cancel the hide posted by an earlier
     * call.
     */
    private val hideRunnable = Runnable { hide() }

    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.diva_warning, this)
        visibility = View.GONE
    }

    override fun initialize(modulesProvider: DivaModulesProvider) {
        val handleWarningVisibleEvent: (WarningModel?) -> Unit = label@ { model: WarningModel? ->

            if (model?.message?.isEmpty() != false) {
                // Reached for a null model, a null message or an empty one, since each makes the
                // check above differ from false.
                hide()
                return@label
            } else {
                if (model.message?.isNotEmpty() == true){
                    showScheduleHide(model.imgRes, model.message)
                }
            }
        }
        addDisposable(modulesProvider.uiService.warningVisibleEvent.subscribe(this, handleWarningVisibleEvent))
    }

    /**
     * Each call replaces any hide still pending from an earlier call. For example, a warning shown at
     * 0 ms and another at 1500 ms are hidden at 3500 ms.
     */
    fun showScheduleHide(image: Int?, message: String, durationMs: Long = 2000L) {
        this.show(image, message)
        val main = DivaHandlers.main
        main.removeCallbacks(hideRunnable)
        main.postDelayed(hideRunnable, durationMs)
    }

    fun show(image: Int?, message: String) {
        // A null image also clears the old background, so the image from a previous warning does
        // not remain.
        if (image!=null){
            divaWarningImage.setBackgroundResource(image)
            divaWarningImage.visibility = View.VISIBLE
        }
        else{
            divaWarningImage.background = null
            divaWarningImage.visibility = View.GONE
        }
        divaWarningText.text = message
        this.visibility = View.VISIBLE
    }

    fun hide() {
        this.visibility = View.GONE
    }

    override fun dispose(){
        this.visibility = View.GONE
        super.dispose()
    }
}
