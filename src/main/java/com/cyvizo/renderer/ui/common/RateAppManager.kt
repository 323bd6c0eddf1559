package com.cyvizo.renderer.ui.common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.review.ReviewManagerFactory

import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * Manages the in-app rating flow.
 *
 * Behavior:
 * - After 3 successful video exports, shows a sentiment dialog.
 * - Positive sentiment → launches the Google Play in-app review flow.
 * - Negative sentiment → opens a feedback email.
 * - Won't prompt again once rated, nor within 30 days of the last prompt.
 */
class RateAppManager(
    @ApplicationContext private val context: Context
) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    companion object {
        @JvmStatic
        fun onSentimentPositiveClick(manager: RateAppManager, activity: Activity, d: DialogInterface, which: Int) {
            d.dismiss(); manager.launchInAppReview(activity)
        }

        @JvmStatic
        fun onSentimentNegativeClick(manager: RateAppManager, activity: Activity, d: DialogInterface, which: Int) {
            d.dismiss(); manager.openFeedbackEmail(activity)
        }

        @JvmStatic
        fun onSentimentDismissClick(d: DialogInterface, which: Int) {
            d.dismiss()
        }

        private const val PREFS_NAME = "cyvizo_prefs"
        private const val KEY_EXPORT_COUNT = "rate_export_count"
        private const val KEY_LAST_PROMPT_TIME = "rate_last_prompt"
        private const val KEY_RATED = "rate_completed"

        private const val MIN_EXPORTS_BEFORE_PROMPT = 3
        // 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms, which exceeds Int.MAX_VALUE, so the Long
        // literal is needed.
        private const val COOLDOWN_MS = 30L * 24 * 60 * 60 * 1000 // 30 days
    }

    /** Call this after a successful video export. */
    fun onVideoExported() {
        // The count keeps growing after the threshold; only whether it reaches 3 matters.
        val count = prefs.getInt(KEY_EXPORT_COUNT, 0) + 1
        prefs.edit().putInt(KEY_EXPORT_COUNT, count).apply()
    }

    /** Returns true if we should show the rating dialog right now. */
    fun shouldPrompt(): Boolean {
        if (prefs.getBoolean(KEY_RATED, false)) return false
        val count = prefs.getInt(KEY_EXPORT_COUNT, 0)
        if (count < MIN_EXPORTS_BEFORE_PROMPT) return false
        val lastPrompt = prefs.getLong(KEY_LAST_PROMPT_TIME, 0L)
        // With no stored prompt time the default 0 passes the cooldown. A clock set backwards
        // gives a negative difference and suppresses the prompt.
        return System.currentTimeMillis() - lastPrompt >= COOLDOWN_MS
    }

    /**
     * Shows the three-option sentiment dialog.
     * Positive → in-app review. Negative → feedback email. Later → dismiss.
     */
    fun showSentimentDialog(activity: Activity) {
        // Recorded when shown, before any choice, so "Later" or cancelling still starts the
        // cooldown.
        prefs.edit().putLong(KEY_LAST_PROMPT_TIME, System.currentTimeMillis()).apply()

        // 2132017889 is the app's dialog theme style resource
        val builder = MaterialAlertDialogBuilder(activity, 2132017889)
            .setTitle("Enjoying CyviZo?")
            .setMessage("We'd love to hear what you think!")
            // Each button dismisses the dialog before acting.
            .setPositiveButton("Love it!", RateAppClickListener(this, activity, 0))
            .setNegativeButton("Not really", RateAppClickListener(this, activity, 1))
            .setNeutralButton("Later", DiscardOrRateClickListener(1))
            .setCancelable(true)
        val dialog = builder.create()

        dialog.show()
    }

    /**
     * Requests and launches the Google Play in-app review flow, then opens the
     * Play Store listing once the flow completes. Falls back to the Play Store
     * listing if the review request fails.
     * Marks the app as "rated" regardless of the outcome, so we don't nag again.
     */
    fun launchInAppReview(activity: Activity) {
        // Set before the request, so a failed request or a missing Play Store still stops future
        // prompts.
        prefs.edit().putBoolean(KEY_RATED, true).apply()

        val reviewManager = ReviewManagerFactory.create(activity.applicationContext ?: activity)
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Runs whether the launch task succeeds or fails, since the result is not checked.
                reviewManager.launchReviewFlow(activity, task.result).addOnCompleteListener {
                    openPlayStoreListing(activity)
                }
            } else {
                // Request failed; fall back to Play Store listing
                openPlayStoreListing(activity)
            }
        }
    }

    /** Opens the device email client with a pre-filled feedback message. */
    internal fun openFeedbackEmail(activity: Activity) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
            putExtra(Intent.EXTRA_SUBJECT, "CyviZo Feedback")
        }
        // Without an email app nothing happens.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }

    /** Opens the Play Store listing for CyviZo. */
    private fun openPlayStoreListing(activity: Activity) {
        val packageName = activity.packageName
        // Tries the market: scheme first and falls back to the web listing only when no activity
        // handles it.
        try {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            )
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }
}
