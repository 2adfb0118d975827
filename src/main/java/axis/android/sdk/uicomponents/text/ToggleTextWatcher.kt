/*
 * Reverts every edit while isEnabled is false: beforeTextChanged snapshots the text and
 * afterTextChanged writes that snapshot back over the whole Editable.
 */
package axis.android.sdk.uicomponents.text

import android.text.Editable

class ToggleTextWatcher : TextWatcherAdapter() {
    private var oldText = ""
    private var isChangeInProcess = false

    var isEnabled = true

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (!isChangeInProcess) {
            oldText = s.toString()
        }
    }

    override fun afterTextChanged(s: Editable) {
        if (!isEnabled && oldText != s.toString()) {
            // The flag keeps the watcher callbacks fired by the replace below from overwriting the
            // snapshot being restored.
            isChangeInProcess = true
            s.replace(0, s.length, oldText)
            isChangeInProcess = false
        }
    }
}
