/*
 * Wraps the default Firebase Remote Config instance so the rest of the app reads feature flags and
 * tuning values through typed properties. The Firebase instance is fetched lazily on first use.
 * initialize applies a one-hour minimum fetch interval and waits for stored values to load,
 * guarded by a volatile flag and a mutex so that concurrent callers configure it once.
 * fetchAndActivate runs that setup first when needed, then pulls and activates new values. Every
 * property reads the currently active value on each access, with no caching, so results change
 * after an activation without recreating the manager.
 */
package com.cyvizo.renderer.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings

import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await

/**
 * Remote Config manager.
 * Initialization runs once and is guarded by a Mutex, which withLock
 * releases even if Firebase Remote Config throws.
 */
class RemoteConfigManager {

    /**
     * A Lazy delegate, so FirebaseRemoteConfig.getInstance() runs on the first read rather than at
     * construction; the default synchronized lazy mode makes concurrent first reads share one
     * call.
     */
    private val remoteConfigDelegate = lazy { getFirebaseRemoteConfig() }
    private val remoteConfig by remoteConfigDelegate

    /**
     * Set only after both Firebase tasks in initialize succeed; volatile so the unlocked checks in
     * initialize and fetchAndActivate see a write made on another thread.
     */
    @Volatile private var initialized = false
    private val initMutex = kotlinx.coroutines.sync.Mutex()

    /**
     * Applies the config settings once; later calls return immediately.
     */
    suspend fun initialize() {
        // Fast path that skips suspending on the mutex once setup has finished.
        if (initialized) return
        initMutex.withLock {
            // Re-check under the lock: a coroutine that waited while another finished setup
            // returns here instead of applying the settings twice; withLock is inline, so this
            // return leaves initialize and still releases the lock.
            if (initialized) return
            // Set minimum fetch interval to one hour
            val configSettings = remoteConfigSettings {
                minimumFetchIntervalInSeconds = 3600
            }
            remoteConfig.setConfigSettingsAsync(configSettings).await()

            // Waits until Firebase has loaded the activated and default values, so the getters
            // below read them rather than static defaults.
            remoteConfig.ensureInitialized().await()
            // If either await throws, this line is skipped and the flag stays false, so the next
            // call retries the whole setup while the exception propagates to the caller.
            initialized = true
        }
    }

    /**
     * Fetches and activates the latest config, initializing first if needed.
     */
    suspend fun fetchAndActivate(): Boolean {
        // The unlocked check only saves a call; a race here is resolved by the checks inside
        // initialize.
        if (!initialized) initialize()
        // Returns the Boolean from Firebase's task, true when this call activated newly fetched
        // values; a failed task surfaces as an exception from await.
        return remoteConfig.fetchAndActivate().await()
    }

    // --- Feature flags ---

    val isSmartRankingEnabled: Boolean
        get() = remoteConfig.getBoolean("feature_smart_ranking_enabled")

    val isNativeAdsEnabled: Boolean
        get() = remoteConfig.getBoolean("feature_native_ads_enabled")

    val isRewardedEnabled: Boolean
        get() = remoteConfig.getBoolean("feature_rewarded_enabled")

    val isInterstitialEnabled: Boolean
        get() = remoteConfig.getBoolean("feature_interstitial_enabled")

    val isRateAppPromptEnabled: Boolean
        get() = remoteConfig.getBoolean("feature_rate_app_prompt")

    val isEventBatchEnabled: Boolean
        get() = remoteConfig.getBoolean("feature_event_batch_enabled")

    val isCdnEnabled: Boolean
        get() = remoteConfig.getBoolean("feature_cdn_urls_enabled")

    val isWatermarkEnabled: Boolean
        get() = remoteConfig.getBoolean("feature_watermark_enabled")

    // --- Ranking config ---

    val coldStartMaxSessions: Int
        get() = remoteConfig.getLong("ranking_cold_start_max_sessions").toInt()

    /**
     * Returned as the raw remote string; any splitting into separate ids is left to callers.
     */
    val coldStartTemplateIds: String
        get() = remoteConfig.getString("ranking_cold_start_template_ids")

    /**
     * Like every Int property here, the stored Long is narrowed with toInt, which keeps the low 32
     * bits: a remote value of 4294967297 reads as 1.
     */
    val maxConsecutiveSameCat: Int
        get() = remoteConfig.getLong("ranking_max_consecutive_same_cat").toInt()

    /**
     * A key missing from both remote and in-app defaults comes back as Firebase's static default,
     * 0.0 for doubles, 0 for longs and false for booleans.
     */
    val explorationRate: Double
        get() = remoteConfig.getDouble("ranking_exploration_rate")

    /**
     * The suppression windows are returned as the raw Long with no unit conversion.
     */
    val suppressSeenHours: Long
        get() = remoteConfig.getLong("ranking_suppress_seen_hours")

    val suppressExportedDays: Long
        get() = remoteConfig.getLong("ranking_suppress_exported_days")

    val suppressStartedHours: Long
        get() = remoteConfig.getLong("ranking_suppress_started_hours")

    /**
     * The three weights are read independently; nothing here checks that they sum to any total.
     */
    val rankingWeightQuality: Double
        get() = remoteConfig.getDouble("ranking_weight_quality")

    val rankingWeightFreshness: Double
        get() = remoteConfig.getDouble("ranking_weight_freshness")

    val rankingWeightPersonal: Double
        get() = remoteConfig.getDouble("ranking_weight_personal")

    // --- UI config ---

    val templatesPerPage: Int
        get() = remoteConfig.getLong("ui_templates_per_page").toInt()

    val feedColumns: Int
        get() = remoteConfig.getLong("ui_feed_columns").toInt()

    val defaultResolution: String
        get() = remoteConfig.getString("ui_default_resolution")

    val maxCachedTemplates: Int
        get() = remoteConfig.getLong("ui_max_cached_templates").toInt()

    // --- Ad config ---

    val adInterstitialCooldown: Long
        get() = remoteConfig.getLong("ad_interstitial_cooldown_seconds")

    val adNativeFrequency: Int
        get() = remoteConfig.getLong("ad_native_frequency").toInt()

    // --- System config ---

    val minSupportedVersion: Int
        get() = remoteConfig.getLong("system_min_supported_version").toInt()

    val isCrashlyticsEnabled: Boolean
        get() = remoteConfig.getBoolean("system_crashlytics_enabled")

    val isPerfMonitoringEnabled: Boolean
        get() = remoteConfig.getBoolean("system_perf_monitoring_enabled")

    val eventBatchIntervalMs: Long
        get() = remoteConfig.getLong("system_event_batch_interval_ms")

    // --- Maintenance mode ---

    val isMaintenanceMode: Boolean
        get() = remoteConfig.getBoolean("system_maintenance_mode")

    val maintenanceMessage: String
        get() = remoteConfig.getString("system_maintenance_message")

    companion object {
        // Hands out the same default-app singleton that backs the properties, since getInstance
        // returns one instance per app; @JvmStatic lets Java call it as a static method.
        @JvmStatic fun provideInstance(): FirebaseRemoteConfig = getFirebaseRemoteConfig()
        private fun getFirebaseRemoteConfig(): FirebaseRemoteConfig {
            // The instance of the "firebase" namespace of the default app; throws if the default
            // app is not initialized.
            return FirebaseRemoteConfig.getInstance()
        }
    }
}
