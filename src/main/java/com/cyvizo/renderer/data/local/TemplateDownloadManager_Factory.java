package com.cyvizo.renderer.data.local;

import R5.c_2;

import T5.a_2;

import android.content.Context;

import com.cyvizo.renderer.analytics.AnalyticsManager;
import com.cyvizo.renderer.analytics.PerfTracer;
import com.cyvizo.renderer.data.api.CyviZoApi;

/**
 * Builds a TemplateDownloadManager from a Context, the CyviZoApi, a PerfTracer and an
 * AnalyticsManager, each held behind a provider.
 */
public final class TemplateDownloadManager_Factory implements c_2<TemplateDownloadManager> {
  private final a_2<Context> contextProvider;

  private final a_2<CyviZoApi> apiProvider;

  private final a_2<PerfTracer> perfTracerProvider;

  private final a_2<AnalyticsManager> analyticsManagerProvider;

  public TemplateDownloadManager_Factory(a_2<Context> contextProvider,
      a_2<CyviZoApi> apiProvider,
      a_2<PerfTracer> perfTracerProvider,
      a_2<AnalyticsManager> analyticsManagerProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.perfTracerProvider = perfTracerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static TemplateDownloadManager_Factory create(a_2<Context> contextProvider,
      a_2<CyviZoApi> apiProvider,
      a_2<PerfTracer> perfTracerProvider,
      a_2<AnalyticsManager> analyticsManagerProvider) {
    return new TemplateDownloadManager_Factory(contextProvider, apiProvider, perfTracerProvider, analyticsManagerProvider);
  }

  public static TemplateDownloadManager newInstance(Context context, CyviZoApi api,
      PerfTracer perfTracer, AnalyticsManager analyticsManager) {
    // Parameter order must match the TemplateDownloadManager constructor.
    return new TemplateDownloadManager(context, api, perfTracer, analyticsManager);
  }

  @Override
  public TemplateDownloadManager get() {
    // All four providers are read on each call, so every get() yields a new
    // TemplateDownloadManager.
    return newInstance(contextProvider.get(), apiProvider.get(), perfTracerProvider.get(), analyticsManagerProvider.get());
  }
}
