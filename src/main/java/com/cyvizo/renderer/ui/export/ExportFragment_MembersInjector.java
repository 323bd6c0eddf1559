/*
 * Fills ExportFragment's analyticsManager field: injectMembers resolves the provider and passes
 * the result to the static setter, which can also be called directly with a ready value.
 */
package com.cyvizo.renderer.ui.export;

import com.cyvizo.renderer.analytics.AnalyticsManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ExportFragment_MembersInjector implements MembersInjector<ExportFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ExportFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<ExportFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ExportFragment_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(ExportFragment instance) {
    // The provider is queried on every injection, so whether instances are shared depends on how
    // the binding is scoped.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectAnalyticsManager(ExportFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
