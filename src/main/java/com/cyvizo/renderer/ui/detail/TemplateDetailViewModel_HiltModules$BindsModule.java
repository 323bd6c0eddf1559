package com.cyvizo.renderer.ui.detail;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class TemplateDetailViewModel_HiltModules$BindsModule {
  private TemplateDetailViewModel_HiltModules$BindsModule() {
  }

  /**
   * Places TemplateDetailViewModel into the Hilt view-model map used by the default factory.
   */
  @HiltViewModelMap
  public abstract ViewModel binds(TemplateDetailViewModel vm);
}
