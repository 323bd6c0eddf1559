package com.cyvizo.renderer.ads;

import R5.c_2;

import T5.a_2;

import android.content.Context;

import com.cyvizo.renderer.analytics.AnalyticsManager;
import com.cyvizo.renderer.analytics.CrashReporter;
import com.cyvizo.renderer.analytics.PerfTracer;

/**
 * Builds an AdManager from five dependencies. Each dependency is held as a provider and read only
 * when get() runs.
 */
public final class AdManager_Factory implements c_2<AdManager> {
  private final a_2<Context> contextProvider;

  private final a_2<SubscriptionManager> subscriptionManagerProvider;

  private final a_2<PerfTracer> perfTracerProvider;

  private final a_2<CrashReporter> crashReporterProvider;

  private final a_2<AnalyticsManager> analyticsManagerProvider;

  public AdManager_Factory(a_2<Context> contextProvider,
      a_2<SubscriptionManager> subscriptionManagerProvider,
      a_2<PerfTracer> perfTracerProvider,
      a_2<CrashReporter> crashReporterProvider,
      a_2<AnalyticsManager> analyticsManagerProvider) {
    this.contextProvider = contextProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.perfTracerProvider = perfTracerProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static AdManager_Factory create(a_2<Context> contextProvider,
      a_2<SubscriptionManager> subscriptionManagerProvider,
      a_2<PerfTracer> perfTracerProvider,
      a_2<CrashReporter> crashReporterProvider,
      a_2<AnalyticsManager> analyticsManagerProvider) {
    return new AdManager_Factory(contextProvider, subscriptionManagerProvider, perfTracerProvider, crashReporterProvider, analyticsManagerProvider);
  }

  /**
   * Argument order must match the AdManager constructor. This path takes ready-made values and
   * skips the providers.
   */
  public static AdManager newInstance(Context context,
      SubscriptionManager subscriptionManager, PerfTracer perfTracer,
      CrashReporter crashReporter, AnalyticsManager analyticsManager) {
    return new AdManager(context, subscriptionManager, perfTracer, crashReporter, analyticsManager);
  }

  @Override
  public AdManager get() {
    // Calls get() on all five providers every time, then constructs a new AdManager, so two calls
    // never return the same object.
    return newInstance(contextProvider.get(), subscriptionManagerProvider.get(), perfTracerProvider.get(), crashReporterProvider.get(), analyticsManagerProvider.get());
  }
}
