package com.cyvizo.renderer.ui.detail;

import androidx.lifecycle.ViewModel;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * The view model's Hilt modules: its key in the view-model key set, and its binding into the view-model map.
 */
public final class TemplateDetailViewModel_HiltModules {
    private TemplateDetailViewModel_HiltModules() {
    }

    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
      private BindsModule() {
      }

      /**
       * Places TemplateDetailViewModel into the Hilt view-model map used by the default factory.
       */
      @HiltViewModelMap
      public abstract ViewModel binds(TemplateDetailViewModel vm);
    }

    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
      private KeyModule() {
      }

      /**
       * Registers TemplateDetailViewModel's key in the activity-retained key set of Hilt view models.
       */
      @HiltViewModelMap.KeySet
      public static boolean provide() {
        return true;
      }
    }
}
