package com.cyvizo.renderer.ui.plan;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class PlanViewModel_HiltModules$KeyModule {
    private PlanViewModel_HiltModules$KeyModule() {
    }

    /**
     * Puts PlanViewModel's key in the activity-retained key set. provide() always returns true.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {
        return true;
    }
}
