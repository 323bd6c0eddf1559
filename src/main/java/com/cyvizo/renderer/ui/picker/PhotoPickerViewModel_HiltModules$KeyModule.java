package com.cyvizo.renderer.ui.picker;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class PhotoPickerViewModel_HiltModules$KeyModule {
    private PhotoPickerViewModel_HiltModules$KeyModule() {
    }

    /**
     * Registers the view-model key at the activity-retained scope. provide() always returns true.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
