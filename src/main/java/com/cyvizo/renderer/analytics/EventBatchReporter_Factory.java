package com.cyvizo.renderer.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.cyvizo.renderer.data.api.CyviZoApi;

/**
 * Builds an EventBatchReporter around the CyviZoApi. The API is read from its provider on each
 * get() call.
 */
public final class EventBatchReporter_Factory implements Factory<EventBatchReporter> {
  private final Provider<CyviZoApi> apiProvider;

  public EventBatchReporter_Factory(Provider<CyviZoApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static EventBatchReporter_Factory create(Provider<CyviZoApi> apiProvider) {
    return new EventBatchReporter_Factory(apiProvider);
  }

  public static EventBatchReporter newInstance(CyviZoApi api) {
    return new EventBatchReporter(api);
  }

  @Override
  public EventBatchReporter get() {
    return newInstance(apiProvider.get());
  }
}
