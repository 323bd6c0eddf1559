/*
 * Supplies AttestationClient instances built from the API client, a KeystoreManager and a
 * PerfTracer. create only stores the three providers. get resolves them in that order, casts them
 * and passes them to newInstance, which invokes the constructor.
 */
package com.cyvizo.renderer.security;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.cyvizo.renderer.analytics.PerfTracer;
import com.cyvizo.renderer.data.api.CyviZoApi;

public final class AttestationClient_Factory implements Factory {
  private final Provider apiProvider;

  private final Provider keystoreManagerProvider;

  private final Provider perfTracerProvider;

  public AttestationClient_Factory(Provider apiProvider,
      Provider keystoreManagerProvider, Provider perfTracerProvider) {
    this.apiProvider = apiProvider;
    this.keystoreManagerProvider = keystoreManagerProvider;
    this.perfTracerProvider = perfTracerProvider;
  }

  @Override
  public AttestationClient get() {
    // A new AttestationClient is built on each call. Whether its API, keystore and tracer are
    // shared with other clients depends on the providers given to create.
    return newInstance((CyviZoApi) apiProvider.get(), (KeystoreManager) keystoreManagerProvider.get(), (PerfTracer) perfTracerProvider.get());
  }

  public static AttestationClient_Factory create(Provider apiProvider,
      Provider keystoreManagerProvider, Provider perfTracerProvider) {
    return new AttestationClient_Factory(apiProvider, keystoreManagerProvider, perfTracerProvider);
  }

  public static AttestationClient newInstance(CyviZoApi api, KeystoreManager keystoreManager,
      PerfTracer perfTracer) {
    return new AttestationClient(api, keystoreManager, perfTracer);
  }
}
