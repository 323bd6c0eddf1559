/*
 * Dagger factory for MemoryTemplateLoader, which depends on a Context, the CyviZoApi, a
 * TemplateDownloadManager, a KeystoreManager and a PerfTracer. The five providers are kept
 * unresolved until get(), which reads each one once, in constructor order, and passes the values
 * to newInstance to build a new loader. Deferring the reads means the dependencies are fetched
 * only when a loader is actually requested.
 */
package com.cyvizo.renderer.data.local;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.cyvizo.renderer.analytics.PerfTracer;
import com.cyvizo.renderer.data.api.CyviZoApi;
import com.cyvizo.renderer.security.KeystoreManager;

public final class MemoryTemplateLoader_Factory implements Factory<MemoryTemplateLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<CyviZoApi> apiProvider;

  private final Provider<TemplateDownloadManager> downloadManagerProvider;

  private final Provider<KeystoreManager> keystoreManagerProvider;

  private final Provider<PerfTracer> perfTracerProvider;

  public MemoryTemplateLoader_Factory(Provider<Context> contextProvider,
      Provider<CyviZoApi> apiProvider,
      Provider<TemplateDownloadManager> downloadManagerProvider,
      Provider<KeystoreManager> keystoreManagerProvider,
      Provider<PerfTracer> perfTracerProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.keystoreManagerProvider = keystoreManagerProvider;
    this.perfTracerProvider = perfTracerProvider;
  }

  public static MemoryTemplateLoader_Factory create(Provider<Context> contextProvider,
      Provider<CyviZoApi> apiProvider,
      Provider<TemplateDownloadManager> downloadManagerProvider,
      Provider<KeystoreManager> keystoreManagerProvider,
      Provider<PerfTracer> perfTracerProvider) {
    return new MemoryTemplateLoader_Factory(contextProvider, apiProvider, downloadManagerProvider, keystoreManagerProvider, perfTracerProvider);
  }

  /**
   * Builds a loader from already-resolved dependencies; the parameter order mirrors the
   * MemoryTemplateLoader constructor.
   */
  public static MemoryTemplateLoader newInstance(Context context, CyviZoApi api,
      TemplateDownloadManager downloadManager, KeystoreManager keystoreManager,
      PerfTracer perfTracer) {
    return new MemoryTemplateLoader(context, api, downloadManager, keystoreManager, perfTracer);
  }

  @Override
  public MemoryTemplateLoader get() {
    // Provider reads run left to right on each call; a provider that throws ends the call before
    // any MemoryTemplateLoader is created.
    return newInstance(contextProvider.get(), apiProvider.get(), downloadManagerProvider.get(), keystoreManagerProvider.get(), perfTracerProvider.get());
  }
}
