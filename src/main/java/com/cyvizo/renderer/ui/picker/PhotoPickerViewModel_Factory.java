package com.cyvizo.renderer.ui.picker;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

/**
 * Creates PhotoPickerViewModel from an application provider and a saved-state provider.
 */
public final class PhotoPickerViewModel_Factory implements R5.c_2 {
  private final T5.a_2 applicationProvider;

  private final T5.a_2 savedStateHandleProvider;

  public PhotoPickerViewModel_Factory(T5.a_2 applicationProvider,
      T5.a_2 savedStateHandleProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PhotoPickerViewModel get() {
    // Both providers share the type T5.a_2, so swapping them compiles. The swap only fails here,
    // at runtime, as a ClassCastException.
    return newInstance((Application) applicationProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static PhotoPickerViewModel_Factory create(T5.a_2 applicationProvider,
      T5.a_2 savedStateHandleProvider) {
    return new PhotoPickerViewModel_Factory(applicationProvider, savedStateHandleProvider);
  }

  /**
   * Static, so a caller that already holds both arguments can skip the providers.
   */
  public static PhotoPickerViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle) {
    return new PhotoPickerViewModel(application, savedStateHandle);
  }
}
