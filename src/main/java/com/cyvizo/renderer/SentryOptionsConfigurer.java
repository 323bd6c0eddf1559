package com.cyvizo.renderer;

import io.sentry.P0_2;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.o1_2;
import io.sentry.r1_2;
import io.sentry.z1_2;

/**
 * Keeps the app so that Sentry option setup runs in CyviZoApp.configureSentryOptions.
 */
public final class SentryOptionsConfigurer implements r1_2, o1_2, P0_2 {
  public final CyviZoApp app;

  public SentryOptionsConfigurer(CyviZoApp app) {
    this.app = app;
  }

  /**
   * If the options passed are not SentryAndroidOptions, the cast throws ClassCastException.
   */
  @Override
  public void f(z1_2 sentryAndroidOptions) {
    CyviZoApp.configureSentryOptions(this.app, (SentryAndroidOptions) sentryAndroidOptions);
  }
}
