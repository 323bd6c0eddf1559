package com.cyvizo.renderer.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Wrapper around Firebase Crashlytics for crash reporting and custom logs.
 */
class CrashReporter {

    /**
     * Resolved on first use, so constructing a CrashReporter touches nothing in Crashlytics.
     */
    private val crashlytics: FirebaseCrashlytics by lazy {
        provideInstance()
    }

    /**
     * Log a breadcrumb message without creating a fatal report.
     */
    fun log(message: String) {
        crashlytics.log(message)
    }

    /**
     * Record a non-fatal exception.
     */
    fun recordException(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }

    /**
     * Record a non-fatal exception with a custom message.
     */
    fun recordException(message: String, throwable: Throwable) {
        // Logged first so the message comes before the exception in the breadcrumb log.
        crashlytics.log(message)
        crashlytics.recordException(throwable)
    }

    /**
     * Set a custom key-value pair attached to all future reports.
     */
    fun setCustomKey(key: String, value: String) {
        // Overloads keep String, Boolean and Int values typed instead of converting them to text.
        crashlytics.setCustomKey(key, value)
    }

    /**
     * Set a custom key-value pair attached to all future reports.
     */
    fun setCustomKey(key: String, value: Boolean) {
        crashlytics.setCustomKey(key, value)
    }

    /**
     * Set a custom key-value pair attached to all future reports.
     */
    fun setCustomKey(key: String, value: Int) {
        crashlytics.setCustomKey(key, value)
    }

    /**
     * Set user identifier for crash grouping.
     */
    fun setUserId(deviceId: String) {
        // The device id is what is passed as the Crashlytics user identifier.
        crashlytics.setUserId(deviceId)
    }

    /**
     * Enable or disable Crashlytics collection.
     */
    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        crashlytics.setCrashlyticsCollectionEnabled(enabled)
    }

    companion object {
        @JvmStatic fun provideInstance(): FirebaseCrashlytics =
            FirebaseCrashlytics.getInstance()
    }
}
