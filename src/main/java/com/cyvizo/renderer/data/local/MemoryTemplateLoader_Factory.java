package com.cyvizo.renderer.data.local;

import R5.c_2;

import T5.a_2;

import android.content.Context;

import com.cyvizo.renderer.analytics.PerfTracer;
import com.cyvizo.renderer.data.api.CyviZoApi;
import com.cyvizo.renderer.security.KeystoreManager;

/**
 * Builds a MemoryTemplateLoader from five dependencies, including a TemplateDownloadManager and a
 * KeystoreManager, each supplied through its own provider.
 */
public final class MemoryTemplateLoader_Factory implements c_2<MemoryTemplateLoader> {
  private final a_2<Context> contextProvider;

  private final a_2<CyviZoApi> apiProvider;

  private final a_2<TemplateDownloadManager> downloadManagerProvider;

  private final a_2<KeystoreManager> keystoreManagerProvider;

  private final a_2<PerfTracer> perfTracerProvider;

  public MemoryTemplateLoader_Factory(a_2<Context> contextProvider,
      a_2<CyviZoApi> apiProvider,
      a_2<TemplateDownloadManager> downloadManagerProvider,
      a_2<KeystoreManager> keystoreManagerProvider,
      a_2<PerfTracer> perfTracerProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.keystoreManagerProvider = keystoreManagerProvider;
    this.perfTracerProvider = perfTracerProvider;
  }

  public static MemoryTemplateLoader_Factory create(a_2<Context> contextProvider,
      a_2<CyviZoApi> apiProvider,
      a_2<TemplateDownloadManager> downloadManagerProvider,
      a_2<KeystoreManager> keystoreManagerProvider,
      a_2<PerfTracer> perfTracerProvider) {
    return new MemoryTemplateLoader_Factory(contextProvider, apiProvider, downloadManagerProvider, keystoreManagerProvider, perfTracerProvider);
  }

  public static MemoryTemplateLoader newInstance(Context context, CyviZoApi api,
      TemplateDownloadManager downloadManager, KeystoreManager keystoreManager,
      PerfTracer perfTracer) {
    // Argument order must follow the MemoryTemplateLoader constructor: context, api, download
    // manager, keystore manager, perf tracer.
    return new MemoryTemplateLoader(context, api, downloadManager, keystoreManager, perfTracer);
  }

  @Override
  public MemoryTemplateLoader get() {
    // Every call reads all five providers and constructs a new loader. Whether the download
    // manager is shared depends on what its provider returns.
    return newInstance(contextProvider.get(), apiProvider.get(), downloadManagerProvider.get(), keystoreManagerProvider.get(), perfTracerProvider.get());
  }
}
