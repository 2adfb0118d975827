package axis.android.sdk.app.ui.dialogs.util

import android.app.Dialog
import android.view.View

object DialogUtil {

    // Lay the dialog out in the direction of the current locale
    fun setLayoutDirection(dialog: Dialog) {
        // Does nothing when the dialog has no window yet.
        dialog.window?.apply {
            decorView.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
        }
    }
}
