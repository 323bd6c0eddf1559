/*
 * Entry point on the fragment component. Hilt_PlanFragment.inject casts the component to this
 * interface and calls it with itself to populate PlanFragment's injected fields.
 */
package com.cyvizo.renderer.ui.plan;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PlanFragment.class
)
public interface PlanFragment_GeneratedInjector {
  void injectPlanFragment(PlanFragment planFragment);
}
