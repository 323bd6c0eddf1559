/*
 * Creates AdManager objects for Dagger dependency injection. Five providers (context, subscription
 * manager, perf tracer, crash reporter, analytics manager) are stored at construction but not read
 * then; each get() call asks every provider for a value and passes the values, in constructor
 * order, to newInstance, which builds a fresh AdManager.
 */
package com.cyvizo.renderer.ads;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.cyvizo.renderer.analytics.AnalyticsManager;
import com.cyvizo.renderer.analytics.CrashReporter;
import com.cyvizo.renderer.analytics.PerfTracer;

public final class AdManager_Factory implements Factory<AdManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<PerfTracer> perfTracerProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AdManager_Factory(Provider<Context> contextProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<PerfTracer> perfTracerProvider,
      Provider<CrashReporter> crashReporterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.contextProvider = contextProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.perfTracerProvider = perfTracerProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Static alternative to the constructor; it only forwards the same five providers.
   */
  public static AdManager_Factory create(Provider<Context> contextProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<PerfTracer> perfTracerProvider,
      Provider<CrashReporter> crashReporterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AdManager_Factory(contextProvider, subscriptionManagerProvider, perfTracerProvider, crashReporterProvider, analyticsManagerProvider);
  }

  /**
   * Takes already-resolved dependencies instead of providers, for callers that have the objects in
   * hand.
   */
  public static AdManager newInstance(Context context,
      SubscriptionManager subscriptionManager, PerfTracer perfTracer,
      CrashReporter crashReporter, AnalyticsManager analyticsManager) {
    return new AdManager(context, subscriptionManager, perfTracer, crashReporter, analyticsManager);
  }

  @Override
  public AdManager get() {
    // Providers are read left to right in argument order, one get() each per call, and newInstance
    // uses new, so every call constructs a separate AdManager.
    return newInstance(contextProvider.get(), subscriptionManagerProvider.get(), perfTracerProvider.get(), crashReporterProvider.get(), analyticsManagerProvider.get());
  }
}
