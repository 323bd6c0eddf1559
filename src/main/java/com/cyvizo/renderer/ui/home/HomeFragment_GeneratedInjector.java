/*
 * Entry point installed in the fragment component. Hilt_HomeFragment casts its generated component
 * to this type and calls injectHomeFragment during attach.
 */
package com.cyvizo.renderer.ui.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(value={FragmentComponent.class})
@OriginatingElement(topLevelClass=HomeFragment.class)
public interface HomeFragment_GeneratedInjector {
    public void injectHomeFragment(HomeFragment fragment);
}
