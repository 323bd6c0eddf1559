package com.cyvizo.renderer.data.repository;

import inject.ViewModelFactory;

import provider.InjectionProvider;

import com.cyvizo.renderer.data.api.CyviZoApi;
import com.cyvizo.renderer.data.local.TemplateDownloadManager;

/**
 * Builds a TemplateRepository from two providers. Each get() asks both providers again and returns
 * a new repository.
 */
public final class TemplateRepository_Factory implements ViewModelFactory {
  private final InjectionProvider apiProvider;

  private final InjectionProvider downloadManagerProvider;

  public TemplateRepository_Factory(InjectionProvider apiProvider,
      InjectionProvider downloadManagerProvider) {
    this.apiProvider = apiProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public TemplateRepository get() {
    // The casts assume apiProvider yields a CyviZoApi and downloadManagerProvider a
    // TemplateDownloadManager. A mismatch throws ClassCastException here.
    return newInstance((CyviZoApi) apiProvider.get(),
        (TemplateDownloadManager) downloadManagerProvider.get());
  }

  public static TemplateRepository_Factory create(
      InjectionProvider apiProvider,
      InjectionProvider downloadManagerProvider) {
    return new TemplateRepository_Factory(apiProvider, downloadManagerProvider);
  }

  public static TemplateRepository newInstance(CyviZoApi api,
      TemplateDownloadManager downloadManager) {
    return new TemplateRepository(api, downloadManager);
  }
}
