package com.cyvizo.renderer.ui.common

import review.ReviewDetails
import review.ReviewRequest
import review.ReviewResultReceiver
import review.ReviewServiceClient

import service.ServiceLogger
import service.ServiceRequestRunnable

import text.StringFormatter

import tasks.ResultSource
import tasks.ResultTaskImpl

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.work.z_2

import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.H1_2
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.android.play.core.review.ReviewException

import dagger.hilt.android.qualifiers.ApplicationContext

import dialog.DialogBuilder

import errors.ReviewErrorCodes

import io.sentry.android.core.r_2

import java.util.Locale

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
        val builder = DialogBuilder(activity, 2132017889)
            .setTitle("Enjoying CyviZo?")
        val params = builder.params
        params.message = "We'd love to hear what you think!"
        params.positiveButtonText = "Love it!"
        // Each button dismisses the dialog before acting.
        params.positiveButtonListener = DialogInterface.OnClickListener { d, _ -> d.dismiss(); launchInAppReview(activity) }
        params.negativeButtonText = "Not really"
        params.negativeButtonListener = DialogInterface.OnClickListener { d, _ -> d.dismiss(); openFeedbackEmail(activity) }
        params.neutralButtonText = "Later"
        params.neutralButtonListener = DialogInterface.OnClickListener { d, _ -> d.dismiss() }
        params.cancelable = true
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

        val client = ReviewServiceClient(activity.applicationContext ?: activity)
        val reviewManager = H1_2()
        // Main-looper handler, later given to ReviewResultReceiver to complete launchSource.
        reviewManager.H = Handler(Looper.getMainLooper())
        reviewManager.G = client
        val requestClient = reviewManager.G as ReviewServiceClient
        val logger = ReviewServiceClient.logger
        logger.log("requestInAppReview (%s)", arrayOf<Any?>(requestClient.packageName))
        val serviceManager = requestClient.serviceManager
        val request: ResultTaskImpl
        // This path yields an already-failed task, so the completion listener falls back to the
        // Play Store listing.
        if (serviceManager == null) {
            // No usable Play Store: fail the request with an error status
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                r_2.c(
                    "PlayCore",
                    ServiceLogger.format(
                        logger.tag,
                        "Play Store app is either not installed or not the official version",
                        arrayOf<Any?>()
                    )
                )
            }
            val errorCode = -1
            val errorNames = ReviewErrorCodes.names
            // The code's name and anchor are appended only when ReviewErrorCodes.names has an
            // entry for it.
            val message = String.format(
                Locale.getDefault(),
                "Review Error(%d): %s",
                errorCode,
                if (!errorNames.containsKey(errorCode)) ""
                else StringFormatter.concatFour(
                    errorNames[errorCode] as String,
                    " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#",
                    ReviewErrorCodes.anchors[errorCode] as String,
                    ")"
                )
            )
            request = z_2.k(ReviewException(Status(-1, message, null, null)))
        } else {
            val source = ResultSource()
            val reviewRequest = ReviewRequest(requestClient, source, source)
            // The request runs on the service manager's handler; its result arrives through
            // source.task.
            serviceManager.getHandler().post(ServiceRequestRunnable(serviceManager, source, source, reviewRequest))
            request = source.task
        }
        request.addOnCompleteListener { task ->
            if (task.isSuccessful()) {
                val reviewDetails = task.getResult() as ReviewDetails
                val launch: ResultTaskImpl
                // With skipDialog set, no review activity is started and the listing opens right
                // away.
                if (reviewDetails.skipDialog) {
                    launch = z_2.l(null)
                } else {
                    val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                    intent.putExtra("confirmation_intent", reviewDetails.confirmationIntent)
                    intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                    val launchSource = ResultSource()
                    val handler = reviewManager.H as Handler
                    intent.putExtra("result_receiver", ReviewResultReceiver(handler, launchSource))
                    activity.startActivity(intent)
                    launch = launchSource.task
                }
                // Runs whether the launch task succeeds or fails, since the result is not checked.
                launch.addOnCompleteListener {
                    openPlayStoreListing(activity)
                }
            } else {
                // Request failed; fall back to Play Store listing
                openPlayStoreListing(activity)
            }
        }
    }

    /** Opens the device email client with a pre-filled feedback message. */
    private fun openFeedbackEmail(activity: Activity) {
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
