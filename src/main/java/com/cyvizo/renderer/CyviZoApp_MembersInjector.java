/*
 * Sets five fields of CyviZoApp (crash reporter, perf tracer, analytics, remote config and
 * interaction logger) from providers held since construction. injectMembers reads each provider
 * and passes the value to a static per-field setter. Those setters can also be called directly
 * with values from elsewhere.
 */
package com.cyvizo.renderer;

import app.feed.impression.InteractionLogger;

import com.cyvizo.renderer.analytics.AnalyticsManager;
import com.cyvizo.renderer.analytics.CrashReporter;
import com.cyvizo.renderer.analytics.PerfTracer;
import com.cyvizo.renderer.config.RemoteConfigManager;

/**
 * Field injector for CyviZoApp. Each provider is read once per injectMembers call, and the app
 * keeps whatever instance that read returned.
 */
public final class CyviZoApp_MembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider crashReporterProvider;

  private final javax.inject.Provider perfTracerProvider;

  private final javax.inject.Provider analyticsManagerProvider;

  private final javax.inject.Provider remoteConfigManagerProvider;

  private final javax.inject.Provider interactionLoggerProvider;

  /**
   * The providers are stored without null checks, so a null provider fails only later, with
   * NullPointerException inside injectMembers.
   */
  public CyviZoApp_MembersInjector(javax.inject.Provider crashReporterProvider,
      javax.inject.Provider perfTracerProvider,
      javax.inject.Provider analyticsManagerProvider,
      javax.inject.Provider remoteConfigManagerProvider,
      javax.inject.Provider interactionLoggerProvider) {
    this.crashReporterProvider = crashReporterProvider;
    this.perfTracerProvider = perfTracerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.interactionLoggerProvider = interactionLoggerProvider;
  }

  /**
   * Factory equivalent to the constructor, taking the providers in the same order.
   */
  public static dagger.MembersInjector create(
      javax.inject.Provider crashReporterProvider,
      javax.inject.Provider perfTracerProvider,
      javax.inject.Provider analyticsManagerProvider,
      javax.inject.Provider remoteConfigManagerProvider,
      javax.inject.Provider interactionLoggerProvider) {
    return new CyviZoApp_MembersInjector(crashReporterProvider, perfTracerProvider, analyticsManagerProvider, remoteConfigManagerProvider, interactionLoggerProvider);
  }

  /**
   * The untyped entry point casts its argument. Any instance that is not a CyviZoApp fails with
   * ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((CyviZoApp) instance);
  }

  /**
   * The fields are filled in this fixed order. If a provider throws, fields set before it keep
   * their new values and the rest keep their old ones.
   */
  public void injectMembers(CyviZoApp instance) {
    // The providers are untyped, so one that returns the wrong type fails with ClassCastException
    // at this cast, before its field is written.
    injectCrashReporter(instance, (CrashReporter) crashReporterProvider.get());
    injectPerfTracer(instance, (PerfTracer) perfTracerProvider.get());
    injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
    injectRemoteConfigManager(instance, (RemoteConfigManager) remoteConfigManagerProvider.get());
    injectInteractionLogger(instance, (InteractionLogger) interactionLoggerProvider.get());
  }

  /**
   * These setters write the fields directly, so each field must stay reachable from this package.
   * Making one private in CyviZoApp breaks this class. Each call overwrites whatever the field
   * held before.
   */
  public static void injectAnalyticsManager(CyviZoApp instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectCrashReporter(CyviZoApp instance, CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }

  public static void injectInteractionLogger(CyviZoApp instance,
      InteractionLogger interactionLogger) {
    instance.interactionLogger = interactionLogger;
  }

  public static void injectPerfTracer(CyviZoApp instance, PerfTracer perfTracer) {
    instance.perfTracer = perfTracer;
  }

  public static void injectRemoteConfigManager(CyviZoApp instance,
      RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }
}
