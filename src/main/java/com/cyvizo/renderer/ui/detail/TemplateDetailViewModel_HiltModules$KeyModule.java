package com.cyvizo.renderer.ui.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class TemplateDetailViewModel_HiltModules$KeyModule {
  private TemplateDetailViewModel_HiltModules$KeyModule() {
  }

  /**
   * Registers TemplateDetailViewModel's key in the activity-retained key set of Hilt view models.
   */
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
