package axis.android.sdk.uicomponents.text

import android.text.Editable
import android.text.TextWatcher

/**
 * No-op callbacks, so subclasses override only the text events they need.
 */
open class TextWatcherAdapter : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
    }
}
