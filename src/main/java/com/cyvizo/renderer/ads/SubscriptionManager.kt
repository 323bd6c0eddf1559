/*
 * Keeps subscription state in a private SharedPreferences file so it persists across app restarts.
 * Each property reads its preference on every get and writes it with apply on every set. The
 * activation methods and syncFromBackend are the paths that change that state. NativeAdLoader
 * checks isSubscribed to skip loading ads.
 */
package com.cyvizo.renderer.ads

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SubscriptionManager @Inject constructor(
    @ApplicationContext context: Context
) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("cyvizo_prefs", Context.MODE_PRIVATE)

    val deviceId: String = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ANDROID_ID
    )

    /**
     * This defaults to false when the key is absent, so a fresh install is treated as not
     * subscribed.
     */
    var isSubscribed: Boolean
        get() = prefs.getBoolean(KEY_SUBSCRIBED, false)
        set(value) = prefs.edit().putBoolean(KEY_SUBSCRIBED, value).apply()

    var subscriptionExpiry: String?
        get() = prefs.getString(KEY_SUB_EXPIRY, null)
        set(value) = prefs.edit().putString(KEY_SUB_EXPIRY, value).apply()

    var subscriptionSource: String?
        get() = prefs.getString(KEY_SUB_SOURCE, null)
        set(value) = prefs.edit().putString(KEY_SUB_SOURCE, value).apply()

    /** Epoch millis of the current Google Play subscription expiry. 0 if never set. */
    var googlePlayExpiryMillis: Long
        get() = prefs.getLong(KEY_GP_EXPIRY, 0L)
        set(value) = prefs.edit().putLong(KEY_GP_EXPIRY, value).apply()

    /** Whether payments are enabled. */
    var paymentsEnabled: Boolean
        get() = prefs.getBoolean(KEY_PAYMENTS_ENABLED, false)
        set(value) = prefs.edit().putBoolean(KEY_PAYMENTS_ENABLED, value).apply()

    /**
     * Makes three separate apply writes and leaves the string subscriptionExpiry untouched.
     */
    fun activateGooglePlaySubscription(expiryMillis: Long) {
        isSubscribed = true
        subscriptionSource = "google_play"
        googlePlayExpiryMillis = expiryMillis
    }

    /**
     * Records no expiry, so both stored expiry values keep whatever they held before.
     */
    fun activateUpiSubscription() {
        isSubscribed = true
        subscriptionSource = "upi"
    }

    /**
     * When subscribed is false, only the flag is cleared and the old source and expiry stay
     * stored. When it is true, a null source or expiry removes that key.
     */
    fun syncFromBackend(subscribed: Boolean, source: String?, expiry: String?) {
        isSubscribed = subscribed
        if (subscribed) {
            subscriptionSource = source
            subscriptionExpiry = expiry
        }
    }

    companion object {
        private const val KEY_SUBSCRIBED = "is_subscribed"
        private const val KEY_SUB_EXPIRY = "subscription_expiry"
        private const val KEY_SUB_SOURCE = "subscription_source"
        private const val KEY_GP_EXPIRY = "gp_sub_expiry"
        private const val KEY_PAYMENTS_ENABLED = "payments_enabled"
    }
}
