package com.cyvizo.renderer.ui.detail;

import com.cyvizo.renderer.analytics.AnalyticsManager;

/**
 * Assigns the analyticsManager field directly, so that field must stay visible within this
 * package.
 */
public final class TemplateDetailFragment_MembersInjector implements Q5.a_2 {
  private final T5.a_2 analyticsManagerProvider;

  public TemplateDetailFragment_MembersInjector(T5.a_2 analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static Q5.a_2 create(T5.a_2 analyticsManagerProvider) {
    return new TemplateDetailFragment_MembersInjector(analyticsManagerProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((TemplateDetailFragment) instance);
  }

  public void injectMembers(TemplateDetailFragment instance) {
    // Calls get() once per injection, so whether instances are shared depends on the provider's
    // binding.
    injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
  }

  public static void injectAnalyticsManager(TemplateDetailFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
