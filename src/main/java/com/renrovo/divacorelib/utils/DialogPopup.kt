/*
 * Builds, shows and returns platform AlertDialogs. show gives a plain message with a single
 * button. confirm asks for confirmation and runs a callback only on the positive button.
 */
package com.renrovo.divacorelib.utils

import android.app.AlertDialog
import android.content.Context

object DialogPopup {
    @JvmStatic
    fun show(context: Context?, title: String?, message: String?) : AlertDialog {
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setTitle(title)
        alertDialogBuilder.setMessage(message)
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setPositiveButton("Ok") { dialog, _ ->
            dialog.dismiss()
        }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()

        return alertDialog
    }

    @JvmStatic
    fun confirm(context: Context?, title: String?, message: String?, positiveButtonLabel:String? = null, negativeButtonLabel:String? = null, callback : () -> Unit) : AlertDialog {
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setTitle(title)
        alertDialogBuilder.setMessage(message)
        alertDialogBuilder.setCancelable(true)
        val positive = positiveButtonLabel ?: "Continue"
        val negative = negativeButtonLabel ?: "Cancel"
        alertDialogBuilder.setNegativeButton(negative) { dialog, _ ->
            dialog.dismiss()
        }
        // The callback runs before the dialog is dismissed.
        alertDialogBuilder.setPositiveButton(positive) { dialog, _ ->
            callback()
            dialog.dismiss()
        }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()

        return alertDialog

    }
}
