package com.cyvizo.renderer.ui.editor;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Binds EditorViewModel into the Hilt view-model map for ViewModelComponent.
 */
@InstallIn(ViewModelComponent.class)
public abstract class EditorViewModel_HiltModules$BindsModule {
  /**
   * The class is abstract with a private constructor, so it can never be instantiated.
   */
  private EditorViewModel_HiltModules$BindsModule() {
  }

  @HiltViewModelMap
  public abstract ViewModel binds(EditorViewModel vm);
}
