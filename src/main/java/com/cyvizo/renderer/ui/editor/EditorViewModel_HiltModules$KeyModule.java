package com.cyvizo.renderer.ui.editor;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Adds EditorViewModel to Hilt's view-model key set at activity-retained scope. The returned value
 * is always true.
 */
@InstallIn(ActivityRetainedComponent.class)
public final class EditorViewModel_HiltModules$KeyModule {
  private EditorViewModel_HiltModules$KeyModule() {
  }

  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
