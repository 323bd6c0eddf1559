/*
 * Builds PlanRepository instances for Dagger: get takes a CyviZoApi from the stored provider and
 * passes it to newInstance, so each call creates a new repository. create only wraps a provider in
 * a factory.
 */
package com.cyvizo.renderer.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.cyvizo.renderer.data.api.CyviZoApi;

public final class PlanRepository_Factory implements Factory {
  private final Provider apiProvider;

  public PlanRepository_Factory(Provider apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PlanRepository get() {
    return newInstance((CyviZoApi) apiProvider.get());
  }

  public static PlanRepository_Factory create(Provider apiProvider) {
    return new PlanRepository_Factory(apiProvider);
  }

  public static PlanRepository newInstance(CyviZoApi api) {
    return new PlanRepository(api);
  }
}
