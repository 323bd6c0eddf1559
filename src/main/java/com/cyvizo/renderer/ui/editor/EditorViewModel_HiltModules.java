/*
 * Registers EditorViewModel with Hilt's view-model factory in two steps that share one class key.
 * The key set lives in the activity-retained component and marks the class as Hilt-made. The map
 * lives in each view-model component and yields the instance.
 */
package com.cyvizo.renderer.ui.editor;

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
public final class EditorViewModel_HiltModules {
    private EditorViewModel_HiltModules() {
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
      private BindsModule() {
      }

      /**
       * The instance comes from EditorViewModel's own injectable constructor, handed out as a
       * plain ViewModel.
       */
      @Binds
      @IntoMap
      @LazyClassKey(EditorViewModel.class)
      @HiltViewModelMap
      public abstract ViewModel binds(EditorViewModel vm);
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
      private KeyModule() {
      }

      @Provides
      @IntoMap
      @LazyClassKey(EditorViewModel.class)
      @HiltViewModelMap.KeySet
      public static boolean provide() {
        // A fixed true: the entry's key, not its value, places the class in the set.
        return true;
      }
    }
}
