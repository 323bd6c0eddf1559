/*
 * Declares the entry point that Hilt's service component implements to inject dependencies into a
 * RenderService instance.
 */
package com.cyvizo.renderer.renderer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RenderService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface RenderService_GeneratedInjector {
  void injectRenderService(RenderService renderService);
}
