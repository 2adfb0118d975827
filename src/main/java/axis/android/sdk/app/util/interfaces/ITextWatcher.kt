package axis.android.sdk.app.util.interfaces

import android.text.TextWatcher

/**
 * TextWatcher whose implementers only react to afterTextChanged.
 */
interface ITextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
