package com.cyvizo.renderer.ui.profile;

import com.cyvizo.renderer.analytics.AnalyticsManager;

/**
 * Sets analyticsManager on a LegalFragment. The field is written directly, so it must stay
 * non-private.
 */
public final class LegalFragment_MembersInjector implements Q5.a_2 {
  private final T5.a_2 analyticsManagerProvider;

  public LegalFragment_MembersInjector(
      T5.a_2 analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static Q5.a_2 create(
      T5.a_2 analyticsManagerProvider) {
    return new LegalFragment_MembersInjector(analyticsManagerProvider);
  }

  public void injectMembers(Object instance) {
    // Any object that is not a LegalFragment fails here with ClassCastException.
    injectMembers((LegalFragment) instance);
  }

  public void injectMembers(LegalFragment instance) {
    injectAnalyticsManager(instance, (AnalyticsManager) analyticsManagerProvider.get());
  }

  public static void injectAnalyticsManager(LegalFragment instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
