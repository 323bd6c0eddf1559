package com.cyvizo.renderer;

import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroidOptions;

/**
 * Keeps the app so that Sentry option setup runs in CyviZoApp.configureSentryOptions.
 */
public final class SentryOptionsConfigurer implements Sentry.OptionsConfiguration<SentryAndroidOptions> {
  public final CyviZoApp app;

  public SentryOptionsConfigurer(CyviZoApp app) {
    this.app = app;
  }

  @Override
  public void configure(SentryAndroidOptions sentryAndroidOptions) {
    CyviZoApp.configureSentryOptions(this.app, sentryAndroidOptions);
  }
}
