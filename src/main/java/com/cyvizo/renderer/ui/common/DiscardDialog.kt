package com.cyvizo.renderer.ui.common

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * Shared "Discard Video?" confirmation dialog.
 *
 * Shows an [AlertDialog] with:
 * - Title: "Discard Video?"
 * - Message: "Video will be discarded after exiting, are you sure you want to start again?"
 * - Positive (OK): dismisses the dialog and invokes [onConfirm]
 * - Negative (Cancel): dismisses the dialog without side effects
 */
object DiscardDialog {

    /**
     * Shows the discard confirmation dialog.
     *
     * @param context The context to show the dialog in.
     * @param onConfirm Called when the user taps OK.
     */
    fun show(context: Context, onConfirm: () -> Unit) {
        // 2132017889 is the app's dialog theme style resource
        AlertDialog.Builder(context, 2132017889)
            .setTitle("Discard Video?")
            .setMessage("Video will be discarded after exiting, are you sure you want to start again?")
            .setPositiveButton("OK") { di, which -> onDiscardClick(onConfirm, di, which) }
            .setNegativeButton("Cancel") { di, which -> onCancelClick(di, which) }
            .setCancelable(true)
            .show()
    }

    @JvmStatic
    fun onDiscardClick(onConfirm: () -> Unit, di: DialogInterface, which: Int) {
        di.dismiss()
        // The dialog is dismissed before onConfirm runs. Back or an outside touch cancels
        // like Cancel and never calls onConfirm.
        onConfirm()
    }

    @JvmStatic
    fun onCancelClick(di: DialogInterface, which: Int) {
        di.dismiss()
    }
}
