/*
 * Entry point in the fragment component. Hilt_TemplatePageFragment.inject casts the component to
 * this interface and calls its single method to fill the page fragment's fields.
 */
package com.cyvizo.renderer.ui.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TemplatePageFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TemplatePageFragment_GeneratedInjector {
  void injectTemplatePageFragment(TemplatePageFragment templatePageFragment);
}
