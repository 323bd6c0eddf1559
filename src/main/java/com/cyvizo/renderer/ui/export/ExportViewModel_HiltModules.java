/*
 * Lets Hilt's view-model factory create ExportViewModel. The activity-retained key module lists
 * its class as one Hilt provides. The view-model-component binds module supplies the instance
 * under that same class key, so the two entries meet by key.
 */
package com.cyvizo.renderer.ui.export;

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
public final class ExportViewModel_HiltModules {
    private ExportViewModel_HiltModules() {
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
      private BindsModule() {
      }

      /**
       * Maps the ExportViewModel class key to the component-built instance, upcast to ViewModel.
       */
      @Binds
      @IntoMap
      @LazyClassKey(ExportViewModel.class)
      @HiltViewModelMap
      public abstract ViewModel binds(ExportViewModel vm);
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
      private KeyModule() {
      }

      @Provides
      @IntoMap
      @LazyClassKey(ExportViewModel.class)
      @HiltViewModelMap.KeySet
      public static boolean provide() {
        // The boolean carries no choice; it is always true.
        return true;
      }
    }
}
