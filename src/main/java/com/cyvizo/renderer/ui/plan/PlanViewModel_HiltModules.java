/*
 * Makes PlanViewModel available to Hilt's view-model factory. The key module sits in the
 * activity-retained component and lists the class in the key set. The binds module sits in the
 * view-model component and maps the same class key to the constructed instance.
 */
package com.cyvizo.renderer.ui.plan;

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
public final class PlanViewModel_HiltModules {
    private PlanViewModel_HiltModules() {
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * Delegates to the component: the PlanViewModel it injects becomes this map entry's
         * ViewModel value.
         */
        @Binds
        @IntoMap
        @LazyClassKey(PlanViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(
                PlanViewModel vm);
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(PlanViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // Returns the constant true; the set is read for its keys.
            return true;
        }
    }
}
