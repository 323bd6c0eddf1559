package com.cyvizo.renderer.ranking

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cyvizo.renderer.data.local.db.UserInteractionDao
import java.util.concurrent.TimeUnit

/**
 * Daily pruning of the ranking database: interactions older than [RETENTION_DAYS] are deleted.
 * Built by WorkManager through [DatabaseCleanupWorker_AssistedFactory], which supplies the DAO.
 */
class DatabaseCleanupWorker(
    appContext: Context,
    params: WorkerParameters,
    private val interactionDao: UserInteractionDao
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // Strictly older: a row exactly at the cutoff stays.
        interactionDao.deleteOlderThan(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(RETENTION_DAYS))
        return Result.success()
    }

    companion object {
        const val RETENTION_DAYS = 30L
    }
}
