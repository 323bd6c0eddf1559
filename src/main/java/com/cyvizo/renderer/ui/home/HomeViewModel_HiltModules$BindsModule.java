package com.cyvizo.renderer.ui.home;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(value={ViewModelComponent.class})
public abstract class HomeViewModel_HiltModules$BindsModule {
    // Never instantiated. It only declares the binding.
    private HomeViewModel_HiltModules$BindsModule() {
    }

    // Puts HomeViewModel into the ViewModel map used by ViewModelComponent.
    @HiltViewModelMap
    public abstract ViewModel binds(HomeViewModel homeViewModel);
}
