/*
 * Registers SearchViewModel with Hilt under one class key used twice. The activity-retained key
 * module puts that key into the key set, telling the factory the class is Hilt-provided. The
 * view-model-component binds module maps the key to the instance that component builds.
 */
package com.cyvizo.renderer.ui.search;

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
public final class SearchViewModel_HiltModules {
    /**
     * Private so no instance exists; only the nested modules are used.
     */
    private SearchViewModel_HiltModules() {
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        /**
         * The injected SearchViewModel becomes this map entry's ViewModel value.
         */
        @Binds
        @IntoMap
        @LazyClassKey(SearchViewModel.class)
        @HiltViewModelMap
        public abstract ViewModel binds(SearchViewModel searchViewModel);
    }

    @Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoMap
        @LazyClassKey(SearchViewModel.class)
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // The value is always true; only the key's presence matters.
            return true;
        }
    }
}
