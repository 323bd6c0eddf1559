/*
 * Registers PhotoPickerViewModel with Hilt. KeyModule, in the activity-retained component, adds
 * the class to the key set the view-model factory consults. BindsModule, in the view-model
 * component, puts the instance built there into the view-model map under that same class key.
 */
package com.cyvizo.renderer.ui.picker;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * The view model's Hilt modules: its key in the view-model key set, and its binding into the view-model map.
 */
public final class PhotoPickerViewModel_HiltModules {
    private PhotoPickerViewModel_HiltModules() {
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Abstract binding: no code runs, the component supplies the PhotoPickerViewModel it
         * constructs as a ViewModel.
         */
        @Binds
        @IntoMap
        @LazyClassKey(PhotoPickerViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(
                PhotoPickerViewModel vm);
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(PhotoPickerViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // Always true; presence of the class key in the set is the information.
            return true;
        }
    }
}
