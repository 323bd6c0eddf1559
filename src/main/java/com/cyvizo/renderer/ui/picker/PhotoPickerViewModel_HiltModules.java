package com.cyvizo.renderer.ui.picker;

import androidx.lifecycle.ViewModel;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * The view model's Hilt modules: its key in the view-model key set, and its binding into the view-model map.
 */
public final class PhotoPickerViewModel_HiltModules {
    private PhotoPickerViewModel_HiltModules() {
    }

    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Abstract binding with no body. Hilt supplies the instance from PhotoPickerViewModel's
         * constructor.
         */
        @HiltViewModelMap
        public abstract ViewModel binds(
                PhotoPickerViewModel vm);
    }

    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * Registers the view-model key at the activity-retained scope. provide() always returns true.
         */
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }
}
