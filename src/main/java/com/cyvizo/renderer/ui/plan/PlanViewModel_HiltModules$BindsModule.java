package com.cyvizo.renderer.ui.plan;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Adds PlanViewModel to Hilt's view-model map in the view-model component.
 */
@InstallIn(ViewModelComponent.class)
public abstract class PlanViewModel_HiltModules$BindsModule {
    private PlanViewModel_HiltModules$BindsModule() {
    }

    /**
     * Abstract binding. Hilt builds the instance from PlanViewModel's constructor.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(
            PlanViewModel vm);
}
