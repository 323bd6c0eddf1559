/*
 * Supplies TemplateDownloadManager objects to Dagger. The providers are stored at construction
 * without being read; get() resolves them left to right (context, API, perf tracer, analytics
 * manager) and hands the values to newInstance, so each call yields a new manager and a failing
 * provider aborts the call before construction.
 */
package com.cyvizo.renderer.data.local;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.cyvizo.renderer.analytics.AnalyticsManager;
import com.cyvizo.renderer.analytics.PerfTracer;
import com.cyvizo.renderer.data.api.CyviZoApi;

/**
 * Builds a TemplateDownloadManager from a Context, the CyviZoApi, a PerfTracer and an
 * AnalyticsManager, each held behind a provider.
 */
public final class TemplateDownloadManager_Factory implements Factory<TemplateDownloadManager> {
  private final Provider<Context> contextProvider;

  private final Provider<CyviZoApi> apiProvider;

  private final Provider<PerfTracer> perfTracerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public TemplateDownloadManager_Factory(Provider<Context> contextProvider,
      Provider<CyviZoApi> apiProvider,
      Provider<PerfTracer> perfTracerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.perfTracerProvider = perfTracerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Static counterpart of the constructor that only forwards the four providers, unchanged.
   */
  public static TemplateDownloadManager_Factory create(Provider<Context> contextProvider,
      Provider<CyviZoApi> apiProvider,
      Provider<PerfTracer> perfTracerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TemplateDownloadManager_Factory(contextProvider, apiProvider, perfTracerProvider, analyticsManagerProvider);
  }

  /**
   * Bypasses the providers for callers that already hold all four dependencies.
   */
  public static TemplateDownloadManager newInstance(Context context, CyviZoApi api,
      PerfTracer perfTracer, AnalyticsManager analyticsManager) {
    return new TemplateDownloadManager(context, api, perfTracer, analyticsManager);
  }

  @Override
  public TemplateDownloadManager get() {
    // Every call reads all four providers again; nothing is cached between calls.
    return newInstance(contextProvider.get(), apiProvider.get(), perfTracerProvider.get(), analyticsManagerProvider.get());
  }
}
