/*
 * Checks, under Robolectric, what the application's start leaves behind, and runs one worker
 * directly. Each test reads the already started application and inspects it through ShadowLog
 * messages under the analytics, crash reporting and remote config tags, through shared
 * preferences, the WorkManager unique work queue and the interaction DAO. The cleanup test builds
 * WorkerParameters by hand, so the worker comes from the app's own worker factory rather than from
 * a WorkManager run.
 */
package com.cyvizo.renderer.jobs

import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.cyvizo.renderer.CyviZoApp
import com.cyvizo.renderer.data.local.db.UserInteraction
import com.cyvizo.renderer.ranking.DatabaseCleanupWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The background jobs as the app's start runs them, through the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    /**
     * Robolectric creates the application before each test, so its start-up work has already run
     * when a test body reads it; the cast fails if the manifest names another Application class.
     */
    private val app = RuntimeEnvironment.getApplication() as CyviZoApp

    /**
     * Returns only the message texts for one tag, in logging order; an empty list means nothing
     * was logged under it.
     */
    private fun logged(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test fun theStartReportsToAnalyticsAndCrashlyticsOnceAndEnqueuesTheCleanup() {
        val analytics = logged("FirebaseAnalytics")
        // The event prefix and the subscription field must appear in the same message; the device
        // tier value itself is not checked.
        assertTrue(analytics.any { it.startsWith("event app_open {device_tier=") && "subscription_status=free" in it })
        assertTrue("user property subscription_status=free" in analytics)
        // Meta events go to the real Facebook logger, initialised at start with the manifest's ids.
        assertTrue(com.facebook.FacebookSdk.isInitialized())
        assertEquals(app.getString(com.cyvizo.renderer.R.string.facebook_app_id), com.facebook.FacebookSdk.getApplicationId())
        // No assertion follows this call, so it only has to complete without throwing.
        com.cyvizo.renderer.analytics.MetaEventsManager(app).logExportCompleted("t01", 1_000L)
        val crashlytics = logged("FirebaseCrashlytics")
        // The count must be exactly one: a second verification message would mean the
        // once-per-install guard let it through twice.
        assertEquals(1, crashlytics.count { it.startsWith("non-fatal") && "Crashlytics setup verification" in it })
        // The once-per-install flag is kept, so a later start sends no second verification.
        assertTrue(app.getSharedPreferences("firebase_init", 0).getBoolean("crashlytics_verified", false))
        // get() blocks on the returned future; the name must match the unique work name used when
        // the cleanup is enqueued.
        val cleanup = WorkManager.getInstance(app).getWorkInfosForUniqueWork("ranking_db_cleanup").get()
        assertEquals(1, cleanup.size)
        // Either state passes, since the worker may already have started when the query runs.
        assertTrue(cleanup.single().state in setOf(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING))
    }

    @Test fun theCleanupWorkerRemovesOnlyInteractionsOlderThanThirtyDays() = runBlocking {
        val dao = app.interactionLogger.interactionDao
        val now = System.currentTimeMillis()
        // 31 days back is past the thirty-day cutoff and 29 days back is inside it, so exactly one
        // row should survive; a row at exactly thirty days is not tested.
        dao.insert(UserInteraction(templateId = "old", eventType = "impression", categories = "", timestamp = now - TimeUnit.DAYS.toMillis(31)))
        dao.insert(UserInteraction(templateId = "recent", eventType = "impression", categories = "", timestamp = now - TimeUnit.DAYS.toMillis(29)))
        val executor = Executors.newSingleThreadExecutor()
        // Both updaters throw, so a worker that reported progress or asked to run in the
        // foreground would fail the test.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), app.workManagerConfiguration.workerFactory,
            ProgressUpdater { _, _, _ -> error("no progress") }, ForegroundUpdater { _, _, _ -> error("no foreground") })
        // Built as WorkManager builds it: through the app's worker factory, which hands it the DAO.
        val worker = app.workManagerConfiguration.workerFactory
            .createWorkerWithDefaultFallback(app, DatabaseCleanupWorker::class.java.name, params) as DatabaseCleanupWorker
        assertEquals(androidx.work.ListenableWorker.Result.success(), worker.doWork())
        // A since-time of 0 covers every timestamp, so a surviving row of either name would show
        // up here.
        assertEquals(listOf("recent"), dao.getSeenTemplateIdsSince(0))
    }

    @Test fun remoteConfigIsFetchedAtStartAndReadsTheStaticDefaultsUntilAValueArrives() {
        val until = System.currentTimeMillis() + 5_000
        // Polls every 50 ms for up to five seconds, because the fetch at start is asynchronous and
        // may log after the test begins; if nothing arrives, the next assertion fails on an empty
        // list.
        while (logged("FirebaseRemoteConfig").isEmpty() && System.currentTimeMillis() < until) Thread.sleep(50)
        assertEquals(listOf("fetch skipped (no backend; minimum interval 3600 s)"), logged("FirebaseRemoteConfig"))
        with(app.remoteConfigManager) {
            // With no fetched values, each read falls back to the defaults, which read as false,
            // 0, 0.0 and empty here.
            assertFalse(isSmartRankingEnabled)
            assertEquals(0, templatesPerPage)
            assertEquals(0.0, rankingWeightQuality, 0.0)
            assertEquals("", coldStartTemplateIds)
        }
    }
}
