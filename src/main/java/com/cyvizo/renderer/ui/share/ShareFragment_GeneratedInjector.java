/*
 * Hilt entry point installed in FragmentComponent. Hilt_ShareFragment.inject casts the component
 * to this interface and calls injectShareFragment to fill the fragment's fields.
 */
package com.cyvizo.renderer.ui.share;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ShareFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface ShareFragment_GeneratedInjector {
  void injectShareFragment(ShareFragment shareFragment);
}
