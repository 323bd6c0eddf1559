package com.cyvizo.renderer;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in SingletonComponent. SingletonC implements it, and that is how CyviZoApp receives its
 * fields.
 */
@OriginatingElement(
    topLevelClass = CyviZoApp.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface CyviZoApp_GeneratedInjector {
  void injectCyviZoApp(CyviZoApp cyviZoApp);
}
