/*
 * Runs a callback the first time an accessibility-focus event bubbles up to the root view. The
 * helper installs itself as the root's delegate when constructed.
 */
package axis.android.sdk.common.util

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent

class ScreenReaderFocusHelper(private val rootView: View,
                              private val block: () -> Unit) : View.AccessibilityDelegate() {

    init {
        rootView.accessibilityDelegate = this
    }

    override fun onRequestSendAccessibilityEvent(host: ViewGroup, child: View, event: AccessibilityEvent): Boolean {
        if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            // Detaching before calling block means later focus events no longer reach this
            // delegate, so block runs at most once per instance.
            rootView.accessibilityDelegate = null
            block()
        }
        // The event is still forwarded either way, so screen-reader behaviour is unchanged.
        return super.onRequestSendAccessibilityEvent(host, child, event)
    }
}
