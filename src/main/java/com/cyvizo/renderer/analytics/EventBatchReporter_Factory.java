package com.cyvizo.renderer.analytics;

import R5.c_2;

import T5.a_2;

import com.cyvizo.renderer.data.api.CyviZoApi;

/**
 * Builds an EventBatchReporter around the CyviZoApi. The API is read from its provider on each
 * get() call.
 */
public final class EventBatchReporter_Factory implements c_2<EventBatchReporter> {
  private final a_2<CyviZoApi> apiProvider;

  public EventBatchReporter_Factory(a_2<CyviZoApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static EventBatchReporter_Factory create(a_2<CyviZoApi> apiProvider) {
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
