package com.cyvizo.renderer.ui.export;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Binds ExportViewModel into Hilt's view-model map within the view-model component so the Hilt
 * factory can create it by class.
 */
@InstallIn(ViewModelComponent.class)
public abstract class ExportViewModel_HiltModules$BindsModule {
  private ExportViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(ExportViewModel vm);
}
