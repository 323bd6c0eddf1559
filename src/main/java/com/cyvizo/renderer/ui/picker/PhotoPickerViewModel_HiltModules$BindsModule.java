package com.cyvizo.renderer.ui.picker;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Adds PhotoPickerViewModel to Hilt's view-model map inside the view-model component.
 */
@InstallIn(ViewModelComponent.class)
public abstract class PhotoPickerViewModel_HiltModules$BindsModule {
    private PhotoPickerViewModel_HiltModules$BindsModule() {
    }

    /**
     * Abstract binding with no body. Hilt supplies the instance from PhotoPickerViewModel's
     * constructor.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(
            PhotoPickerViewModel vm);
}
