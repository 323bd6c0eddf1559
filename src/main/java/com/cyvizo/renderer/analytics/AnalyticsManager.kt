package com.cyvizo.renderer.analytics

import firebasecore.CoreApp

import analyticsstate.AnalyticsHolder

import android.os.Bundle

import com.google.android.gms.internal.measurement.f0_2
import com.google.android.gms.internal.measurement.i0_2
import com.google.android.gms.internal.measurement.k0_2
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Wrapper around Firebase Analytics for custom event tracking.
 */
class AnalyticsManager {

    /**
     * Lazy delegates to a process-wide holder, so every AnalyticsManager shares one
     * FirebaseAnalytics; the lazy lock alone guards only this object.
     */
    private val analytics: FirebaseAnalytics by lazy {
        // Shared instance, created once under the holder's lock
        if (AnalyticsHolder.instance == null) {
            synchronized(AnalyticsHolder.lock) {
                // Re-checked under the lock so two threads that both saw null do not each create
                // an instance.
                if (AnalyticsHolder.instance == null) {
                    val app = CoreApp.getInstance()
                    // If this throws, nothing is stored and the next access retries.
                    app.checkActive()
                    AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.context)
                }
            }
        }
        AnalyticsHolder.instance!!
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

        val measurement: f0_2 = analytics.a
        measurement.f(i0_2(measurement, null, name, bundle, false, 2))
    }

    /**
     * Set user ID for analytics.
     */
    fun setUserId(userId: String?) {
        val measurement: f0_2 = analytics.a
        measurement.f(k0_2(measurement, userId, 0))
    }

    /**
     * Set user properties.
     */
    fun setUserProperty(name: String, value: String?) {
        val measurement: f0_2 = analytics.a
        measurement.f(i0_2(measurement, null, name, value, false, 0))
    }
}
