package com.cyvizo.renderer.ranking;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = DatabaseCleanupWorker.class
)
public interface DatabaseCleanupWorker_HiltModule {
  /**
   * Binds the worker's assisted factory into the singleton component's worker factory map, under
   * the worker's class name.
   */
  @Binds
  @IntoMap
  @StringKey("com.cyvizo.renderer.ranking.DatabaseCleanupWorker")
  WorkerAssistedFactory bind(DatabaseCleanupWorker_AssistedFactory factory);
}
