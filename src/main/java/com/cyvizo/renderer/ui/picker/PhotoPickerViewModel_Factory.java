/*
 * Builds PhotoPickerViewModel from an Application and a SavedStateHandle. get reads each provider
 * at call time and passes both values to newInstance, so every get call produces a new view model.
 * create and the constructor only store the providers.
 */
package com.cyvizo.renderer.ui.picker;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

public final class PhotoPickerViewModel_Factory implements dagger.internal.Factory {
  private final javax.inject.Provider applicationProvider;

  private final javax.inject.Provider savedStateHandleProvider;

  public PhotoPickerViewModel_Factory(javax.inject.Provider applicationProvider,
      javax.inject.Provider savedStateHandleProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PhotoPickerViewModel get() {
    // Both providers share the type javax.inject.Provider, so swapping them compiles. The swap only fails here,
    // at runtime, as a ClassCastException.
    return newInstance((Application) applicationProvider.get(), (SavedStateHandle) savedStateHandleProvider.get());
  }

  public static PhotoPickerViewModel_Factory create(javax.inject.Provider applicationProvider,
      javax.inject.Provider savedStateHandleProvider) {
    // Static equivalent of the constructor; it keeps the same argument order.
    return new PhotoPickerViewModel_Factory(applicationProvider, savedStateHandleProvider);
  }

  public static PhotoPickerViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle) {
    // Constructs the view model directly from ready values, without going through the providers.
    return new PhotoPickerViewModel(application, savedStateHandle);
  }
}
