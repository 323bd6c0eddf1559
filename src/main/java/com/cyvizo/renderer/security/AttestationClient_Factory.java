package com.cyvizo.renderer.security;

import di.InjectionProvider;

import factory.ViewModelFactory;

import com.cyvizo.renderer.analytics.PerfTracer;
import com.cyvizo.renderer.data.api.CyviZoApi;

/**
 * Supplies a new AttestationClient per get(). The key store manager and tracer come from
 * providers, so their sharing is decided there.
 */
public final class AttestationClient_Factory implements ViewModelFactory {
  private final InjectionProvider apiProvider;

  private final InjectionProvider keystoreManagerProvider;

  private final InjectionProvider perfTracerProvider;

  /**
   * The three providers are interchangeable by type. Keep the order api, keystore, tracer, or
   * get() fails on a cast.
   */
  public AttestationClient_Factory(InjectionProvider apiProvider,
      InjectionProvider keystoreManagerProvider, InjectionProvider perfTracerProvider) {
    this.apiProvider = apiProvider;
    this.keystoreManagerProvider = keystoreManagerProvider;
    this.perfTracerProvider = perfTracerProvider;
  }

  @Override
  public AttestationClient get() {
    // A provider yielding the wrong type throws ClassCastException before any client is built.
    return newInstance((CyviZoApi) apiProvider.get(), (KeystoreManager) keystoreManagerProvider.get(), (PerfTracer) perfTracerProvider.get());
  }

  public static AttestationClient_Factory create(InjectionProvider apiProvider,
      InjectionProvider keystoreManagerProvider, InjectionProvider perfTracerProvider) {
    return new AttestationClient_Factory(apiProvider, keystoreManagerProvider, perfTracerProvider);
  }

  public static AttestationClient newInstance(CyviZoApi api, KeystoreManager keystoreManager,
      PerfTracer perfTracer) {
    return new AttestationClient(api, keystoreManager, perfTracer);
  }
}
