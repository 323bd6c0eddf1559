package com.cyvizo.renderer.ui.search;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class SearchViewModel_HiltModules$BindsModule {
    private SearchViewModel_HiltModules$BindsModule() {
    }

    /**
     * Puts SearchViewModel into the Hilt view-model map so the Hilt factory can create it.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(SearchViewModel searchViewModel);
}
