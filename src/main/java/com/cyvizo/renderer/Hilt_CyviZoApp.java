/*
 * Owns the application's singleton component and injects the application's fields once.
 * generatedComponent asks componentManager, whose supplier builds the component with this
 * application as its context module; hiltInternalInject casts that component to the injector
 * interface and passes this instance.
 */
package com.cyvizo.renderer;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Application base that builds the singleton component on first use and injects CyviZoApp in
 * onCreate, before CyviZoApp's own onCreate body runs.
 */
public abstract class Hilt_CyviZoApp extends Application implements GeneratedComponentManagerHolder {
  /**
   * Set before the injector is called, so a repeated hiltInternalInject does nothing.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // Runs only when the manager first needs the component; Hilt_CyviZoApp.this is the
      // application, not the anonymous supplier.
      return DaggerCyviZoApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_CyviZoApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes first, so fields are already set when super.onCreate runs.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((CyviZoApp_GeneratedInjector) generatedComponent()).injectCyviZoApp(UnsafeCasts.<CyviZoApp>unsafeCast(this));
    }
  }
}
