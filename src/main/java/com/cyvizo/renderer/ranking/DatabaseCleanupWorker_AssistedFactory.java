package com.cyvizo.renderer.ranking;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * Makes a DatabaseCleanupWorker for WorkManager from its context and parameters; the DAO comes from
 * the graph.
 */
public interface DatabaseCleanupWorker_AssistedFactory extends WorkerAssistedFactory<DatabaseCleanupWorker> {
}
