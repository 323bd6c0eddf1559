/*
 * Entry point installed in the fragment component that injects a SearchFragment;
 * Hilt_SearchFragment.inject casts its component to this and calls it.
 */
package com.cyvizo.renderer.ui.search;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SearchFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface SearchFragment_GeneratedInjector {
    void injectSearchFragment(SearchFragment searchFragment);
}
