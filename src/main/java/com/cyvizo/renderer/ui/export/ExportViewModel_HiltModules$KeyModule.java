package com.cyvizo.renderer.ui.export;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Registers ExportViewModel's key in the activity-retained component; the binding itself lives in
 * BindsModule.
 */
@InstallIn(ActivityRetainedComponent.class)
public final class ExportViewModel_HiltModules$KeyModule {
  /**
   * Private constructor: only the static provide method is used.
   */
  private ExportViewModel_HiltModules$KeyModule() {
  }

  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
