/*
 * Makes TemplateDetailViewModel creatable through Hilt. One module, in the activity-retained
 * component, adds its class to the set of keys Hilt's view-model factory accepts. The other, in
 * the view-model component, maps the same class key to the instance that component builds.
 */
package com.cyvizo.renderer.ui.detail;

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
public final class TemplateDetailViewModel_HiltModules {
    private TemplateDetailViewModel_HiltModules() {
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
      private BindsModule() {
      }

      @Binds
      @IntoMap
      @LazyClassKey(TemplateDetailViewModel.class)
      @HiltViewModelMap
      public abstract ViewModel binds(TemplateDetailViewModel vm);
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
      private KeyModule() {
      }

      @Provides
      @IntoMap
      @LazyClassKey(TemplateDetailViewModel.class)
      @HiltViewModelMap.KeySet
      public static boolean provide() {
        // Only the key matters to the key set; the value is always the constant true.
        return true;
      }
    }
}
