/*
 * Declares the Hilt entry point, installed in the fragment component, through which ExportFragment
 * has its fields injected.
 */
package com.cyvizo.renderer.ui.export;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ExportFragment.class
)
public interface ExportFragment_GeneratedInjector {
  void injectExportFragment(ExportFragment fragment);
}
