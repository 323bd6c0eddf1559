package com.cyvizo.renderer.analytics

import android.os.Bundle

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Wrapper around Firebase Analytics for custom event tracking.
 */
class AnalyticsManager {

    /**
     * FirebaseAnalytics.getInstance is process-wide, so every AnalyticsManager shares one
     * FirebaseAnalytics.
     */
    private val analytics: FirebaseAnalytics by lazy {
        provideInstance()
    }

    /**
     * Log a custom event.
     */
    fun logEvent(name: String, params: Map<String, Any> = emptyMap()) {
        val bundle = Bundle()
        for ((key, value) in params) {
            // Values of any other type, such as a List or nested Map, are skipped silently.
            when (value) {
                is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putFloat(key, value)
                is Boolean -> bundle.putBoolean(key, value)
            }
        }

        analytics.logEvent(name, bundle)
    }

    /**
     * Set user ID for analytics.
     */
    fun setUserId(userId: String?) {
        analytics.setUserId(userId)
    }

    /**
     * Set user properties.
     */
    fun setUserProperty(name: String, value: String?) {
        analytics.setUserProperty(name, value)
    }

    companion object {
        @JvmStatic fun provideInstance(): FirebaseAnalytics =
            FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
    }
}
