/*
 * Sets TemplateDetailFragment's analyticsManager field from a provider. Each injectMembers call
 * asks the provider again, so whether the fragment gets a shared instance depends on the
 * provider's scope.
 */
package com.cyvizo.renderer.ui.detail;

import com.cyvizo.renderer.analytics.AnalyticsManager;

public final class TemplateDetailFragment_MembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider analyticsManagerProvider;

  public TemplateDetailFragment_MembersInjector(javax.inject.Provider analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static dagger.MembersInjector create(javax.inject.Provider analyticsManagerProvider) {
    return new TemplateDetailFragment_MembersInjector(analyticsManagerProvider);
  }

  public void injectMembers(Object instance) {
    // Any instance that is not a TemplateDetailFragment fails here with ClassCastException.
    injectMembers((TemplateDetailFragment) instance);
  }

  public void injectMembers(TemplateDetailFragment instance) {
    injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
  }

  /**
   * Static so other code can set the field directly; the field must be visible to this package.
   */
  public static void injectAnalyticsManager(TemplateDetailFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
