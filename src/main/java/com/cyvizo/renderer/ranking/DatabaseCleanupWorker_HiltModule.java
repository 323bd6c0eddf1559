package com.cyvizo.renderer.ranking;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = DatabaseCleanupWorker.class
)
public interface DatabaseCleanupWorker_HiltModule {
  /**
   * Exposes the worker's assisted factory as a WorkerAssistedFactory in the singleton component.
   */
  WorkerAssistedFactory bind(DatabaseCleanupWorker_AssistedFactory factory);
}
