package com.cyvizo.renderer.ui.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(value={ActivityRetainedComponent.class})
public final class HomeViewModel_HiltModules$KeyModule {
    // Never instantiated.
    private HomeViewModel_HiltModules$KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
