/*
 * Shows the current error from the error service as a message with an optional button, and hides
 * it again. initialize subscribes to error events and player state changes. The lateinit text and
 * button fields must be assigned by inflateLayout before any error arrives, or access throws.
 * Dismissing, by button click or when playback resumes, hides the view, runs the error's callback
 * and clears the service.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.renrovo.divacorelib.models.State
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.services.ErrorService
import com.renrovo.divamobilelib.services.providers.MediaPlayerService
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.Tuple

class ControlErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : UIView(context, attrs, defStyleAttr) {

    lateinit var errorMessageTextView: TextView
    lateinit var errorButtonButton: Button
    /**
     * Kept so dismiss can reach the current error; null before initialize and after dispose, when
     * dismiss only hides the view.
     */
    private var errorService: ErrorService? = null
    private var mediaPlayerService: MediaPlayerService? = null

    override fun initialize(modulesProvider: DivaModulesProvider) {
        errorService = modulesProvider.errorService
        addDisposable(errorService?.onError?.subscribe {
            updateError(it)
        })

        mediaPlayerService = modulesProvider.mediaPlayerService
        addDisposable(mediaPlayerService?.stateChanged?.subscribe {
            onMediaPlayerStateChanged(it)
        })
    }

    override fun inflateLayout(context: Context) {
        View.inflate(this.context, R.layout.diva_control_error_view, this)
        errorMessageTextView = findViewById(R.id.message)
        errorButtonButton = findViewById(R.id.button)
        errorButtonButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Drops the service references and click listener before the base dispose; the subscriptions
     * were registered through addDisposable.
     */
    override fun dispose() {
        errorService = null
        errorButtonButton.setOnClickListener(null)
        mediaPlayerService = null
        super.dispose()
    }

    private fun updateError(error: ErrorService.Error?) {
        // A null error hides the view without running any callback or clearing the service.
        if (error == null) {
            visibility = View.GONE
            return
        }

        errorMessageTextView.text = error.message
        // With no ok text the button becomes INVISIBLE rather than GONE, so it keeps its space in
        // the layout.
        if (!Commons.Strings.isNullOrEmpty(error.ok)) {
            errorButtonButton.text = error.ok
            errorButtonButton.visibility = View.VISIBLE
        } else {
            errorButtonButton.text = ""
            errorButtonButton.visibility = View.INVISIBLE
        }
        visibility = View.VISIBLE
    }

    fun dismiss() {
        visibility = View.GONE
        // The callback runs before clear, while the service still holds the error.
        errorService?.error?.callback?.invoke()
        errorService?.clear()
    }

    private fun onMediaPlayerStateChanged(state: Tuple.Tuple2<State, State>) {
        // Only PLAYING or BUFFERING in second dismiss, which also invokes the error's callback.
        if (state.second == State.PLAYING || state.second == State.BUFFERING) {
            dismiss()
        }
    }

}
