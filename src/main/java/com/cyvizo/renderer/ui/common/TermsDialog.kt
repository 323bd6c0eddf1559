/*
 * Shows a consent dialog that the user cannot cancel, with two tappable links in its message, and
 * records acceptance in private shared preferences along with a terms version, so isAccepted
 * reports whether the current version was agreed to. show builds the dialog. "I Agree" runs
 * onAcceptClick, which stores acceptance, dismisses the dialog and runs onAccepted. "Disagree"
 * runs onDeclineClick, which opens a confirmation dialog. There, "Go Back" calls show again with
 * the same callbacks, and "Exit" ends the activity stack through onCloseClick.
 */
package com.cyvizo.renderer.ui.common

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder

object TermsDialog {

    /**
     * One preferences file holds both keys, and markAccepted always writes them together.
     */
    private const val PREFS_NAME = "cyvizo_prefs"
    private const val KEY_TERMS_ACCEPTED = "terms_accepted"
    private const val KEY_TERMS_VERSION = "terms_version"

    // Bump this to force all users to re-accept
    const val CURRENT_TERMS_VERSION = 1

    /**
     * Both conditions must hold: with a stored version of 1 and CURRENT_TERMS_VERSION raised to 2,
     * this returns false even though the flag is still true.
     */
    fun isAccepted(context: Context): Boolean {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getBoolean(KEY_TERMS_ACCEPTED, false) &&
               prefs.getInt(KEY_TERMS_VERSION, 0) >= CURRENT_TERMS_VERSION
    }

    /**
     * apply() writes to disk in the background but updates the in-memory preferences at once, so
     * isAccepted sees the new values right after this call.
     */
    private fun markAccepted(context: Context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_TERMS_ACCEPTED, true)
            .putInt(KEY_TERMS_VERSION, CURRENT_TERMS_VERSION)
            .apply()
    }

    // Always shows regardless of saved state
    fun show(activity: Activity, onAccepted: () -> Unit, onTermsClick: () -> Unit, onPrivacyClick: () -> Unit) {
        val message = SpannableString(
            "By using CyviZo, you agree to our Terms & Conditions and Privacy Policy."
        )

        // "Terms & Conditions" starts at index 34, so the span covers [34, 52);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        val termsIndex = message.indexOf("Terms & Conditions")
        message.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) { onTermsClick() }
        }, termsIndex, termsIndex + "Terms & Conditions".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // "Privacy Policy" starts at index 57, giving the span [57, 71) and leaving the final
        // period outside it.
        val privacyIndex = message.indexOf("Privacy Policy")
        message.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) { onPrivacyClick() }
        }, privacyIndex, privacyIndex + "Privacy Policy".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // setCancelable(false) blocks the back press and outside taps, so the dialog closes only
        // through its two buttons.
        val dialog = MaterialAlertDialogBuilder(activity, 2132017889)
            .setTitle("Terms & Conditions")
            .setMessage(message)
            .setPositiveButton("I Agree") { dialogInterface, which ->
                onAcceptClick(activity, onAccepted, onTermsClick, onPrivacyClick, dialogInterface, which)
            }
            .setNegativeButton("Disagree") { dialogInterface, which ->
                onDeclineClick(activity, onAccepted, onTermsClick, onPrivacyClick, dialogInterface, which)
            }
            .setCancelable(false)
            .create()

        // The message TextView is looked up only after show(), which is when the dialog builds its
        // content views.
        dialog.show()

        // Makes the clickable spans in the message react to taps
        (dialog.findViewById<TextView>(android.R.id.message))?.movementMethod =
            LinkMovementMethod.getInstance()
    }

    @JvmStatic
    fun onAcceptClick(
        activity: Activity, onAccepted: () -> Unit, onTermsClick: () -> Unit, onPrivacyClick: () -> Unit,
        dialogInterface: DialogInterface, which: Int
    ) {
        // Acceptance is saved before onAccepted runs, so a callback that checks isAccepted already
        // gets true.
        markAccepted(activity)
        dialogInterface.dismiss()
        onAccepted()
    }

    @JvmStatic
    fun onDeclineClick(
        activity: Activity, onAccepted: () -> Unit, onTermsClick: () -> Unit, onPrivacyClick: () -> Unit,
        dialogInterface: DialogInterface, which: Int
    ) {
        // The terms dialog is closed before the confirmation opens, so only one of the two is on
        // screen at a time.
        dialogInterface.dismiss()
        showDisagreeConfirmation(activity, onAccepted, onTermsClick, onPrivacyClick)
    }

    @JvmStatic
    fun onCloseClick(activity: Activity, dialogInterface: DialogInterface, which: Int) {
        // finishAffinity finishes this activity and the activities below it in the task that share
        // its affinity.
        activity.finishAffinity()
    }

    /** Dismisses the dialog, then runs the action. */
    @JvmStatic
    fun onActionClick(activity: Activity, action: () -> Unit, dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
        action()
    }

    private fun showDisagreeConfirmation(
        activity: Activity,
        onAccepted: () -> Unit,
        onTermsClick: () -> Unit,
        onPrivacyClick: () -> Unit
    ) {
        // This dialog cannot be cancelled either, so the user must pick "Go Back" or "Exit".
        MaterialAlertDialogBuilder(activity, 2132017889)
            .setTitle("Are you sure?")
            .setMessage("You need to accept our Terms & Conditions and Privacy Policy to use CyviZo.")
            .setPositiveButton("Go Back") { dialogInterface, _ ->
                dialogInterface.dismiss()
                // Builds a new terms dialog rather than reopening the dismissed one, so the
                // decline and go-back loop can repeat any number of times.
                show(activity, onAccepted, onTermsClick, onPrivacyClick)
            }
            .setNegativeButton("Exit") { dialogInterface, which -> onCloseClick(activity, dialogInterface, which) }
            .setCancelable(false)
            .create()
            .show()
    }
}
