/*
 * Builds DatabaseCleanupWorker instances from a Context and WorkerParameters supplied on each call
 * plus a UserInteractionDao fetched from the stored provider.
 */
package com.cyvizo.renderer.ranking;

import javax.inject.Provider;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.cyvizo.renderer.data.local.db.UserInteractionDao;

public final class DatabaseCleanupWorker_Factory {
  private final Provider interactionDaoProvider;

  public DatabaseCleanupWorker_Factory(Provider interactionDaoProvider) {
    this.interactionDaoProvider = interactionDaoProvider;
  }

  /**
   * Context and params come from the caller, not the graph, so this takes arguments instead of
   * overriding a no-argument get; the DAO provider is read on every call and a new worker is built
   * each time.
   */
  public DatabaseCleanupWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, (UserInteractionDao) interactionDaoProvider.get());
  }

  public static DatabaseCleanupWorker_Factory create(
      Provider interactionDaoProvider) {
    return new DatabaseCleanupWorker_Factory(interactionDaoProvider);
  }

  public static DatabaseCleanupWorker newInstance(Context appContext, WorkerParameters params,
      UserInteractionDao interactionDao) {
    return new DatabaseCleanupWorker(appContext, params, interactionDao);
  }
}
