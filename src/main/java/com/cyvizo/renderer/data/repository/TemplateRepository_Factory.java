/*
 * Builds TemplateRepository instances for Dagger from two providers, one for the API client and
 * one for the download manager. get asks each provider on every call and hands both results to
 * newInstance, which calls the constructor directly. create only wraps the providers.
 */
package com.cyvizo.renderer.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.cyvizo.renderer.data.api.CyviZoApi;
import com.cyvizo.renderer.data.local.TemplateDownloadManager;

public final class TemplateRepository_Factory implements Factory {
  private final Provider apiProvider;

  /**
   * Read after apiProvider in get, because Java evaluates arguments left to right, so the API
   * client is obtained first.
   */
  private final Provider downloadManagerProvider;

  public TemplateRepository_Factory(Provider apiProvider,
      Provider downloadManagerProvider) {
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
      Provider apiProvider,
      Provider downloadManagerProvider) {
    return new TemplateRepository_Factory(apiProvider, downloadManagerProvider);
  }

  public static TemplateRepository newInstance(CyviZoApi api,
      TemplateDownloadManager downloadManager) {
    return new TemplateRepository(api, downloadManager);
  }
}
