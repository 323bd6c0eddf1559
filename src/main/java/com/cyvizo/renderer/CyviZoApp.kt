/*
 * Sets up the application process when it starts: Hilt injects the analytics, crash, config and
 * interaction-logging services, and onCreate uses them in a fixed order to tag crash reports and
 * analytics with device tier and subscription state, schedule daily database cleanup and start
 * background work. Shader cache setup and model copying run on the calling thread, while model
 * preloading, stale-file cleanup, subscription and plan sync, remote config fetch and key setup
 * each run in their own coroutine or thread, so onCreate does not wait for them. WorkManager takes
 * its worker factory from getWorkManagerConfiguration, which builds the cleanup worker with the
 * interaction DAO. Sentry options and the scrubbers that strip storage paths, IP addresses and
 * signed URL parameters sit here too.
 */
package com.cyvizo.renderer

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.cart.StartupFlags
import app.feed.impression.InteractionLogger
import app.feed.impression.recordSession
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.cyvizo.renderer.ads.SubscriptionManager
import com.cyvizo.renderer.analytics.AnalyticsManager
import com.cyvizo.renderer.analytics.CrashReporter
import com.cyvizo.renderer.analytics.PerfTracer
import com.cyvizo.renderer.billing.GooglePlayBillingManager
import com.cyvizo.renderer.config.RemoteConfigManager
import com.cyvizo.renderer.data.repository.PlanRepository
import com.cyvizo.renderer.ranking.DatabaseCleanupWorker
import com.cyvizo.renderer.ranking.DatabaseCleanupWorker_AssistedFactory
import com.cyvizo.renderer.ranking.DatabaseCleanupWorker_Factory
import javax.inject.Provider
import com.cyvizo.renderer.security.KeystoreManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.components.SingletonComponent
import io.sentry.Breadcrumb
import io.sentry.SentryEvent
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.fragment.FragmentLifecycleIntegration
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@HiltAndroidApp
class CyviZoApp : Hilt_CyviZoApp(), Configuration.Provider {

    /**
     * Hilt fills these lateinit fields during super.onCreate(); reading any of them before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var perfTracer: PerfTracer
    @Inject lateinit var crashReporter: CrashReporter
    @Inject lateinit var remoteConfigManager: RemoteConfigManager
    @Inject lateinit var analyticsManager: AnalyticsManager
    @Inject lateinit var interactionLogger: InteractionLogger

    /**
     * WorkManager builds workers through their assisted factories, as the Hilt worker modules bind
     * them (DatabaseCleanupWorker_HiltModule); the cleanup worker gets the interaction DAO.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setWorkerFactory(HiltWorkerFactory(mapOf(
                DatabaseCleanupWorker::class.java.name to Provider {
                    // The map key is the worker's class name, which HiltWorkerFactory matches
                    // against the requested worker class; the lambda reads
                    // interactionLogger.interactionDao each time a worker is built, so the
                    // injected logger must already be set.
                    DatabaseCleanupWorker_AssistedFactory { context, params ->
                        DatabaseCleanupWorker_Factory.create { interactionLogger.interactionDao }.get(context, params)
                    }
                }
            )))
            .build()

    /**
     * Accessors into the singleton component, read through EntryPointAccessors.fromApplication in
     * onCreate and syncSubscriptionState.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface AppEntryPoint {
        fun googlePlayBillingManager(): GooglePlayBillingManager
        fun subscriptionManager(): SubscriptionManager
        fun planRepository(): PlanRepository
    }

    /**
     * Lets callers holding the application reach the KeystoreManager binding through
     * EntryPointAccessors.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface KeystoreManagerEntryPoint {
        fun keystoreManager(): KeystoreManager
    }

    private fun initSecurityKeys() {
        // The scope has no parent job, so onCreate returns at once and nothing here cancels the
        // key work.
        CoroutineScope(Dispatchers.Default).launch {
            EnsureAesWrapKeyCoroutine(this@CyviZoApp, null).invokeSuspend(Unit)
        }
    }

    // ─── Shader cache ────────────────────────────────────────────────────────────
    // Points the native renderer at an on-disk shader cache directory.

    private fun initShaderCache() {
        // The cacheDir on the right is still the Context property, because the local of the same
        // name only exists once this line completes; mkdirs() does nothing when the directory is
        // already there.
        val cacheDir = File(cacheDir, "shader_cache").also { it.mkdirs() }
        CyviZoRendererNative.nativeInitShaderCache(cacheDir.absolutePath)
    }

    // ─── Segmentation model extraction ────────────────────────────────────────────

    private fun extractSegmentModel() {
        // One try covers both models: a failure while copying the main model skips the head model
        // and its path, and the preload thread is never started.
        try {
            // Main segmentation model
            val mainFile = File(filesDir, "models/seg_model.mnn")
            // Copying happens only when the final file is missing, so later launches reuse it; a
            // .part left by an interrupted run is overwritten by outputStream() on the next
            // attempt.
            if (!mainFile.exists()) {
                mainFile.parentFile?.mkdirs()
                // Copied under a temporary name and renamed when complete, so a copy cut short
                // (process killed, storage full) never stands as the model.
                val partFile = File(mainFile.path + ".part")
                assets.open("models/seg_model.mnn").use { input ->
                    partFile.outputStream().use { output -> input.copyTo(output, bufferSize = 8192) }
                }
                partFile.renameTo(mainFile)
                Log.i("CyviZoApp", "Extracted seg_model.mnn to ${mainFile.absolutePath}")
            }
            // Assigned whether the file was just copied or already present; the preload thread
            // reads these shared properties back.
            CyviZoRendererNative.segmentModelPath = mainFile.absolutePath

            // Head segmentation model
            val headFile = File(filesDir, "models/seg_model_head.mnn")
            if (!headFile.exists()) {
                headFile.parentFile?.mkdirs()
                val partFile = File(headFile.path + ".part")
                assets.open("models/seg_model_head.mnn").use { input ->
                    partFile.outputStream().use { output -> input.copyTo(output, bufferSize = 8192) }
                }
                partFile.renameTo(headFile)
                Log.i("CyviZoApp", "Extracted seg_model_head.mnn to ${headFile.absolutePath}")
            }
            CyviZoRendererNative.segmentHeadModelPath = headFile.absolutePath

            // Pre-load both models on a background thread
            Thread {
                // Preloading runs off the thread that called onCreate; an exception from the first
                // call skips the second, and the failure is only reported.
                try {
                    CyviZoRendererNative.segmentModelPath?.let { path ->
                        CyviZoRendererNative.nativePreloadSegmentModel(path, 0)
                    }
                    CyviZoRendererNative.segmentHeadModelPath?.let { path ->
                        CyviZoRendererNative.nativePreloadSegmentModel(path, 6)
                    }
                } catch (e: Exception) {
                    crashReporter.recordException("Failed to preload segment models", e)
                }
            }.start()
        } catch (e: Exception) {
            // Catches asset and storage errors so extraction cannot crash onCreate; any path not
            // yet assigned stays unset for this run.
            crashReporter.recordException("Segment model extraction failed", e)
        }
    }

    // ─── Startup sync (non-blocking) ──────────────────────────────────────────────

    private fun syncSubscriptionState() {
        // Runs on IO in its own scope; queryPurchases() sits outside the try, so if it throws,
        // refresh() is not reached.
        CoroutineScope(Dispatchers.IO).launch {
            val entryPoint = EntryPointAccessors.fromApplication(this@CyviZoApp, AppEntryPoint::class.java)
            entryPoint.googlePlayBillingManager().queryPurchases()
            // refresh() runs only after queryPurchases() returns, within the same coroutine. With
            // no network it fails; the plans screen loads them when opened, so that is recorded
            // rather than left to end the process.
            try {
                entryPoint.planRepository().refresh()
            } catch (e: Exception) {
                crashReporter.recordException("Startup plan sync failed", e)
            }
        }
    }

    // ─── Stale cache cleanup (non-blocking) ───────────────────────────────────────

    private fun cleanStaleCacheFiles() {
        // Only top-level entries of cacheDir are checked, by exact case-sensitive extension, so
        // shader_cache and other subdirectories stay and a file named clip.MP4 is kept; matching
        // media files go whatever their age.
        CoroutineScope(Dispatchers.IO).launch {
            // Remove leftover media files from the cache directory
            cacheDir.listFiles()?.forEach { file ->
                if (file.extension in listOf("mp4", "wav", "aac", "opus")) {
                    file.delete()
                }
            }

            // Without external storage the temp_captures pass ends here; the internal media pass
            // above has already run.
            val externalCacheDir = externalCacheDir ?: return@launch
            val tempCaptures = File(externalCacheDir, "temp_captures")
            if (!tempCaptures.exists() || !tempCaptures.isDirectory) return@launch

            // 5 × 3600 × 1000 = 18,000,000 ms; with now at 100,000,000 the cutoff is 82,000,000,
            // so a file modified at 81,999,999 is deleted and one at 82,000,000 stays, since the
            // test is strictly less-than.
            val cutoffTime = System.currentTimeMillis() - (5L * 3600L * 1000L) // 5 hours ago

            // Depth-first: children are handled before the directory's own emptiness is checked,
            // so a tree of only old files is removed bottom-up; a directory left empty goes
            // whatever its age, while tempCaptures itself is never deleted.
            fun deleteOldFilesRecursive(dir: File) {
                dir.listFiles()?.forEach { file ->
                    if (file.isDirectory) {
                        deleteOldFilesRecursive(file)
                        // If the directory is empty after recursion, delete it
                        if (file.listFiles()?.isEmpty() == true) {
                            file.delete()
                        }
                    } else if (file.lastModified() < cutoffTime) {
                        file.delete()
                    }
                }
            }

            deleteOldFilesRecursive(tempCaptures)
        }
    }
    override fun onCreate() {
        // Must stay first, since Hilt injection happens here and every step below reads injected
        // fields.
        super.onCreate()
        // What Firebase's and Facebook's init providers do on a device (library manifests are not merged here)
        FirebaseApp.initializeApp(this)
        @Suppress("DEPRECATION") com.facebook.FacebookSdk.sdkInitialize(this)

        // ── Crashlytics custom keys ──────────────────────────────────────

        val versionName = "1.17"
        crashReporter.setCustomKey("app_version", versionName)
        crashReporter.setCustomKey("build_type", "release")

        val actManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        actManager.getMemoryInfo(memInfo)
        // totalMem is in bytes, so dividing by 1024³ gives GiB, e.g. 4,294,967,296 → 4.0 → "mid";
        // below 3.0 is low, 3.0 up to below 6.0 is mid, 6.0 and up is high, so 5.6 is mid.
        val totalRamGb = memInfo.totalMem / (1024.0 * 1024.0 * 1024.0)
        val deviceTier = when {
            totalRamGb < 3.0 -> "low"
            totalRamGb < 6.0 -> "mid"
            else -> "high"
        }
        crashReporter.setCustomKey("device_tier", deviceTier)
        // Formatted to one decimal in the default locale, e.g. 5.63 becomes "5.6".
        crashReporter.setCustomKey("total_ram_gb", "%.1f".format(totalRamGb))

        val appEntryPoint = EntryPointAccessors.fromApplication(this, AppEntryPoint::class.java)
        val subMgr = appEntryPoint.subscriptionManager()
        // The same deviceId serves as user id for both crash reports and analytics, linking the
        // two for one install.
        val userId = subMgr.deviceId
        crashReporter.setUserId(userId)

        // ── Analytics ───────────────────────────────────────────────────
        analyticsManager.setUserId(userId)
        analyticsManager.setUserProperty("device_tier", deviceTier)
        analyticsManager.setUserProperty("app_version", versionName)
        // Subscription state is read once here; a change later in the session is not reflected in
        // these properties.
        analyticsManager.setUserProperty("subscription_status", if (subMgr.isSubscribed) "premium" else "free")
        analyticsManager.setUserProperty("subscription_source", subMgr.subscriptionSource ?: "none")
        analyticsManager.logEvent("app_open", mapOf(
            "device_tier" to deviceTier,
            "subscription_status" to if (subMgr.isSubscribed) "premium" else "free",
        ))

        // ── Crashlytics setup verification (one-time) ───────────────────
        // Sends a test non-fatal once after a fresh install.
        val prefs = getSharedPreferences("firebase_init", Context.MODE_PRIVATE)
        // The flag is written only after the test non-fatal is recorded; apply() saves it
        // asynchronously, so a process killed right after may send the test again next launch.
        if (!prefs.getBoolean("crashlytics_verified", false)) {
            crashReporter.recordException(
                "Crashlytics setup verification",
                RuntimeException("Test non-fatal \u2014 confirms Crashlytics is working")
            )
            prefs.edit().putBoolean("crashlytics_verified", true).apply()
        }

        // Remote config fetch (non-blocking)
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            remoteConfigManager.fetchAndActivate()
        }

        // Set after crash keys, analytics and the config fetch launch, but before the worker,
        // Sentry, ads and native setup below.
        StartupFlags.appInitialized = true
        // pendingKeys is cleared before recordSession is launched on the logger's own scope, so
        // the session starts with no pending keys.
        interactionLogger.let { logger ->
            logger.pendingKeys.clear()
            logger.scope.launch { logger.recordSession() }
        }

        // RankingDatabase cleanup worker (daily)
        val cleanupRequest = PeriodicWorkRequestBuilder<DatabaseCleanupWorker>(1, TimeUnit.DAYS)
            .build()
        // KEEP leaves an already enqueued ranking_db_cleanup in place, so calling this on every
        // launch neither resets the one-day period nor adds duplicates.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "ranking_db_cleanup",
            ExistingPeriodicWorkPolicy.KEEP,
            cleanupRequest
        )

        initSentry()
        MobileAds.initialize(this)

        // Each step below is preceded by a crash log line, so a report from a crash inside one
        // shows the last step reached.
        crashReporter.log("CyviZoApp: initShaderCache()")
        initShaderCache()
        crashReporter.log("CyviZoApp: extractSegmentModel()")
        extractSegmentModel()
        crashReporter.log("CyviZoApp: cleanStaleCacheFiles()")
        cleanStaleCacheFiles()
        crashReporter.log("CyviZoApp: syncSubscriptionState()")
        syncSubscriptionState()
        crashReporter.log("CyviZoApp: initSecurityKeys()")
        initSecurityKeys()
    }

    // ── Sentry crash reporting ───────────────────────────────────────────────
    // Captures native crashes, ANRs (5s timeout), and JVM exceptions with
    // scrubbed event data.

    private val dsn = ""

    /**
     * dsn is checked before any Sentry call, so nothing from the SDK is set up when it is blank.
     */
    private fun initSentry() {
        // Empty DSN: skip Sentry initialization entirely
        if (dsn.isBlank()) return

        SentryAndroid.init(this, AndroidLogger(), SentryOptionsConfigurer(this))
    }

    /**
     * Scrub internal storage paths from exception messages before sending to Sentry.
     */
    private fun scrubSensitiveData(event: SentryEvent): SentryEvent {
        // [^\s]+ takes everything up to the next whitespace, so "open failed:
        // /data/data/x/files/models/seg_model.mnn (No such file)" becomes "open failed:
        // [redacted-path] (No such file)"; null messages stay null.
        event.exceptions?.forEach { exception ->
            exception.value = exception.value?.let { value ->
                value
                    .replace(Regex("/data/data/[^\\s]+"), "[redacted-path]")
                    .replace(Regex("/storage/emulated/[^\\s]+"), "[redacted-path]")
            }
        }
        // Clear the sensitive field on the event's attached protocol object
        event.user?.ipAddress = null
        // The event is changed in place and returned rather than null, so scrubbing never drops an
        // event.
        return event
    }

    /**
     * Scrub breadcrumbs before they're attached to events.
     * Removes signed S3 URL parameters and API key headers.
     */
    private fun scrubBreadcrumb(breadcrumb: Breadcrumb): Breadcrumb {
        // Only a String url entry is touched; breadcrumbs without one, or holding another type,
        // pass through unchanged.
        val url = breadcrumb.data["url"] as? String
        if (url != null) {
            // Strip query parameters from signed S3 URLs
            val cleaned = url
                .replace(Regex("[?&]X-Amz-Credential=[^&]+"), "")
                .replace(Regex("[?&]X-Amz-Signature=[^&]+"), "")
                .replace(Regex("[?&]X-Amz-Security-Token=[^&]+"), "")
                .replace(Regex("X-Api-Key:\\s*\\S+"), "X-Api-Key: [redacted]")
            // Example: "/o?a=1&X-Amz-Signature=abc&X-Amz-Security-Token=t" loses
            // "&X-Amz-Signature=abc", then "&X-Amz-Security-Token=t", leaving "/o?a=1".
            breadcrumb.data["url"] = cleaned
        }
        return breadcrumb
    }

    companion object {
        /**
         * Static bridge that lets code holding the app instance reach the private
         * configureSentryOptions from outside the class.
         */
        @JvmStatic fun configureSentryOptions(app: CyviZoApp, options: SentryAndroidOptions) = app.configureSentryOptions(options)
        private const val MAX_CACHED_TEMPLATES = 5
    }

    /**
     * setBeforeSend and setBeforeBreadcrumb route each event and breadcrumb through the scrubbers
     * above; both lambdas ignore the hint argument.
     */
    private fun configureSentryOptions(options: SentryAndroidOptions) {
        options.dsn              = dsn
        options.environment      = "production"
        options.release          = "com.cyvizo.renderer@1.17+17"
        options.isEnableAutoSessionTracking = true
        options.isAnrEnabled     = true
        // The main thread must be blocked for at least 5,000 ms before an ANR is reported.
        options.anrTimeoutIntervalMillis = 5000L
        options.isEnableNdk      = true   // native crash capture
        options.tracesSampleRate = 0.10   // 10 % of transactions → performance traces

        // Screenshots and view hierarchy go with events; beforeSend scrubs only exception text and
        // the user IP, not these attachments.
        options.isAttachScreenshot = true
        options.isAttachViewHierarchy = true
        // ── Navigation breadcrumbs (Fragment lifecycle) ────────────────
        options.addIntegration(FragmentLifecycleIntegration(this@CyviZoApp))

        options.setBeforeSend { event, _ -> scrubSensitiveData(event) }

        // Strip PII from breadcrumbs (e.g., signed S3 URLs)
        options.setBeforeBreadcrumb { breadcrumb, _ -> scrubBreadcrumb(breadcrumb) }
    }
}
