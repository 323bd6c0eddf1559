/*
 * Sends three kinds of app events to Meta App Events. Each event carries a Bundle with a content
 * id and content type plus its own extras. All of them go through one logger, created lazily from
 * the injected context.
 */
package com.cyvizo.renderer.analytics

import android.content.Context
import android.os.Bundle

import dagger.hilt.android.qualifiers.ApplicationContext

import com.facebook.appevents.AppEventsLogger

/**
 * Wrapper around Meta App Events for app analytics.
 */
class MetaEventsManager(@ApplicationContext context: Context) {

    /**
     * The logger is built on the first event, so constructing the manager does no logger work.
     */
    private val logger: AppEventsLogger by lazy {
        AppEventsLogger.newLogger(context)
    }

    /**
     * Log user viewing a template.
     */
    fun logContentViewed(templateId: String) {
        val parameters = Bundle().apply {
            putString("fb_content_id", templateId)
            putString("fb_content_type", "template")
        }
        logger.logEvent("fb_mobile_content_view", parameters)
    }

    /**
     * Log successful video export for a template.
     */
    fun logExportCompleted(templateId: String, durationMs: Long) {
        val parameters = Bundle().apply {
            putString("fb_content_id", templateId)
            putString("fb_content_type", "video_export")
            // The duration is a Long parameter, unlike the string-only parameters of the other
            // events.
            putLong("duration_ms", durationMs)
        }
        logger.logEvent("export_completed", parameters)
    }

    /**
     * Log successful subscription purchase.
     */
    fun logSubscriptionPurchased(source: String, planName: String, amount: Number) {
        val parameters = Bundle().apply {
            putString("fb_content_id", planName)
            putString("fb_content_type", "subscription")
            putString("source", source)
        }
        // This overload records amount as the event's value; any Number becomes a Double, so an
        // Int 5 is sent as 5.0.
        logger.logEvent("Subscribe", amount.toDouble(), parameters)
    }

    companion object {
        /**
         * Each call creates a separate logger, independent of the lazy instance above.
         */
        @JvmStatic fun getLoggerInstance(context: Context): AppEventsLogger = AppEventsLogger.newLogger(context)
    }
}
