package com.cyvizo.renderer.data.repository;

import inject.ViewModelFactory;

import provider.InjectionProvider;

import com.cyvizo.renderer.data.api.CyviZoApi;

/**
 * Builds a PlanRepository from the API provider. Each get() asks the provider again and constructs
 * a new repository.
 */
public final class PlanRepository_Factory implements ViewModelFactory {
  private final InjectionProvider apiProvider;

  public PlanRepository_Factory(InjectionProvider apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PlanRepository get() {
    return newInstance((CyviZoApi) apiProvider.get());
  }

  public static PlanRepository_Factory create(InjectionProvider apiProvider) {
    return new PlanRepository_Factory(apiProvider);
  }

  public static PlanRepository newInstance(CyviZoApi api) {
    return new PlanRepository(api);
  }
}
