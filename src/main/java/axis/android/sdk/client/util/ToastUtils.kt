package axis.android.sdk.client.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import axis.android.sdk.uicomponents.UiUtils

/**
 * A utility for easily showing toast message
 * @constructor returns an instance of ToastUtils
 */
object ToastUtils {

    /**
     * Shows a toast with a short duration
     * @param context a reference to context
     * @param message message to display
     */
    fun showShortToast(context: Context, message: String) {
        show(Toast.makeText(context, message, Toast.LENGTH_SHORT))
    }

    /**
     * Shows a toast with a short duration
     * @param context a reference to context
     * @param message message to display
     */
    fun showShortToast(context: Context, @StringRes message: Int) = showShortToast(context, UiUtils.getStringRes(context, message))

    /**
     * Shows a toast with a long duration
     * @param context a reference to context
     * @param message message to display
     */
    fun showLongToast(context: Context, message: String) {
        show(Toast.makeText(context, message, Toast.LENGTH_LONG))
    }

    /**
     * Shows a toast with a long duration
     * @param context a reference to context
     * @param message message to display
     */
    fun showLongToast(context: Context, @StringRes message: Int) = showLongToast(context, UiUtils.getStringRes(context, message))

    /**
     * Every overload ends here, so behaviour shared by all toasts belongs in this one place.
     */
    private fun show(toast: Toast) {
        toast.show()
    }
}
