package com.cyvizo.renderer.ui.editor;

import androidx.lifecycle.ViewModel;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * The view model's Hilt modules: its key in the view-model key set, and its binding into the view-model map.
 */
public final class EditorViewModel_HiltModules {
    private EditorViewModel_HiltModules() {
    }

    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
      /**
       * The class is abstract with a private constructor, so it can never be instantiated.
       */
      private BindsModule() {
      }

      @HiltViewModelMap
      public abstract ViewModel binds(EditorViewModel vm);
    }

    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
      private KeyModule() {
      }

      @HiltViewModelMap.KeySet
      public static boolean provide() {
        return true;
      }
    }
}
